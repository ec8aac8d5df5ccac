/*
 * Turns a layout resource id plus an inflated root view into the matching generated binding class
 * for this module's 13 layouts. A static table maps each R.layout id to a small local constant.
 * getDataBinder switches on that constant and checks the root view's tag string before it
 * constructs the binding, while getLayoutId does the reverse lookup from tag string to layout id.
 * BrLookup names bindable property ids for convertBrIdToString, and collectDependencies lists the
 * mappers of other packages. All tables are filled once in static initializers and are only read
 * afterwards.
 */
package com.garrilix.cdxhj;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.cdxhj.databinding.DialogVideoGuideBindingImpl;
import com.garrilix.cdxhj.databinding.FragmentLogOutBindingImpl;
import com.garrilix.cdxhj.databinding.FragmentToolChargeAnimBindingImpl;
import com.garrilix.cdxhj.databinding.ItemSelectVideoListBindingImpl;
import com.garrilix.cdxhj.databinding.ToolAboutUsFragmentBindingImpl;
import com.garrilix.cdxhj.databinding.ToolFragmentDeviceInfoDetailBindingImpl;
import com.garrilix.cdxhj.databinding.ToolFragmentLocalVideoPreviewBindingImpl;
import com.garrilix.cdxhj.databinding.ToolFragmentLocalVideoSelectBindingImpl;
import com.garrilix.cdxhj.databinding.ToolFragmentMainBindingImpl;
import com.garrilix.cdxhj.databinding.ToolFragmentUserBindingImpl;
import com.garrilix.cdxhj.databinding.ToolFragmentVideoBindingImpl;
import com.garrilix.cdxhj.databinding.ToolFragmentVideoDetailBindingImpl;
import com.garrilix.cdxhj.databinding.ToolFragmentVideoListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * treats 0 as a layout that is not this module's. Each layout needs a distinct positive value
   * here and a case in the switch.
   */
  private static final int LAYOUT_DIALOGVIDEOGUIDE = 1;

  private static final int LAYOUT_FRAGMENTLOGOUT = 2;

  private static final int LAYOUT_FRAGMENTTOOLCHARGEANIM = 3;

  private static final int LAYOUT_ITEMSELECTVIDEOLIST = 4;

  private static final int LAYOUT_TOOLABOUTUSFRAGMENT = 5;

  private static final int LAYOUT_TOOLFRAGMENTDEVICEINFODETAIL = 6;

  private static final int LAYOUT_TOOLFRAGMENTLOCALVIDEOPREVIEW = 7;

  private static final int LAYOUT_TOOLFRAGMENTLOCALVIDEOSELECT = 8;

  private static final int LAYOUT_TOOLFRAGMENTMAIN = 9;

  private static final int LAYOUT_TOOLFRAGMENTUSER = 10;

  private static final int LAYOUT_TOOLFRAGMENTVIDEO = 11;

  private static final int LAYOUT_TOOLFRAGMENTVIDEODETAIL = 12;

  private static final int LAYOUT_TOOLFRAGMENTVIDEOLIST = 13;

  /**
   * Sized for the 13 layouts. Keys are the app's R.layout values and values are the constants
   * above, so a new layout needs an entry here, an entry in InnerLayoutIdLookup, and a case in the
   * single-view getDataBinder.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    // Each put pairs an R.layout id with its local constant. Putting the same layout twice would
    // keep only the last value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_video_guide, LAYOUT_DIALOGVIDEOGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_log_out, LAYOUT_FRAGMENTLOGOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tool_charge_anim, LAYOUT_FRAGMENTTOOLCHARGEANIM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_video_list, LAYOUT_ITEMSELECTVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_about_us_fragment, LAYOUT_TOOLABOUTUSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_device_info_detail, LAYOUT_TOOLFRAGMENTDEVICEINFODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_local_video_preview, LAYOUT_TOOLFRAGMENTLOCALVIDEOPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_local_video_select, LAYOUT_TOOLFRAGMENTLOCALVIDEOSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_main, LAYOUT_TOOLFRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_user, LAYOUT_TOOLFRAGMENTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_video, LAYOUT_TOOLFRAGMENTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_video_detail, LAYOUT_TOOLFRAGMENTVIDEODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_video_list, LAYOUT_TOOLFRAGMENTVIDEOLIST);
  }

  /**
   * Holds the names behind bindable property ids. convertBrIdToString returns null for any id
   * outside 0 to 16, because SparseArray.get yields null for missing keys.
   */
  private static class BrLookup {
    /**
     * Keys are BR ids and must match the constants in BR, e.g. 2 is "click" and 15 is "vm".
     */
    private static final SparseArray<String> sKeys = new SparseArray<String>(17);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "callback");
      sKeys.put(2, "click");
      sKeys.put(3, "controller");
      sKeys.put(4, "errorDes");
      sKeys.put(5, "errorDescription");
      sKeys.put(6, "index");
      sKeys.put(7, "isOpen");
      sKeys.put(8, "item");
      sKeys.put(9, "mResource");
      sKeys.put(10, "mWithdrawWay");
      sKeys.put(11, "resource");
      sKeys.put(12, "seeVideo");
      sKeys.put(13, "type");
      sKeys.put(14, "userRankBean");
      sKeys.put(15, "vm");
      sKeys.put(16, "withdrawWay");
    }
  }

  /**
   * Reverse table for getLayoutId. Its keys are exactly the tag strings that getDataBinder accepts
   * for each layout, so a tag and its layout id must be changed in both places together.
   */
  private static class InnerLayoutIdLookup {
    private static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/dialog_video_guide_0", R.layout.dialog_video_guide);
      sKeys.put("layout/fragment_log_out_0", R.layout.fragment_log_out);
      sKeys.put("layout/fragment_tool_charge_anim_0", R.layout.fragment_tool_charge_anim);
      sKeys.put("layout/item_select_video_list_0", R.layout.item_select_video_list);
      sKeys.put("layout/tool_about_us_fragment_0", R.layout.tool_about_us_fragment);
      sKeys.put("layout/tool_fragment_device_info_detail_0", R.layout.tool_fragment_device_info_detail);
      sKeys.put("layout/tool_fragment_local_video_preview_0", R.layout.tool_fragment_local_video_preview);
      sKeys.put("layout/tool_fragment_local_video_select_0", R.layout.tool_fragment_local_video_select);
      sKeys.put("layout/tool_fragment_main_0", R.layout.tool_fragment_main);
      sKeys.put("layout/tool_fragment_user_0", R.layout.tool_fragment_user);
      sKeys.put("layout/tool_fragment_video_0", R.layout.tool_fragment_video);
      sKeys.put("layout/tool_fragment_video_detail_0", R.layout.tool_fragment_video_detail);
      sKeys.put("layout/tool_fragment_video_list_0", R.layout.tool_fragment_video_list);
    }
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Lists eight mappers from other packages, matching the initial capacity of 8. A further
    // dependency's mapper has to be added here to be returned.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.common.withdraw.DataBinderMapperImpl());
    result.add(new com.example.library_mvvm.DataBinderMapperImpl());
    result.add(new com.garrilix.answer.DataBinderMapperImpl());
    result.add(new com.garrilix.common.DataBinderMapperImpl());
    result.add(new com.garrilix.walk.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_log_out maps to 2 and selects the fragment_log_out case. An
    // id that is not in the table gives 0, skips the tag check and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag must be set before this call. A null tag throws RuntimeException even
      // for a known layout, while a non-null but different tag throws IllegalArgumentException
      // naming the layout and the tag received.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGVIDEOGUIDE: {
          // With the literal on the left, equals runs on the String, so a tag of any type is
          // compared without a cast. Only the exact string registered in InnerLayoutIdLookup
          // builds the binding.
          if("layout/dialog_video_guide_0".equals(tag)) {
            return new DialogVideoGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_video_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGOUT: {
          if("layout/fragment_log_out_0".equals(tag)) {
            return new FragmentLogOutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_log_out is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOOLCHARGEANIM: {
          if("layout/fragment_tool_charge_anim_0".equals(tag)) {
            return new FragmentToolChargeAnimBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tool_charge_anim is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTVIDEOLIST: {
          if("layout/item_select_video_list_0".equals(tag)) {
            return new ItemSelectVideoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_video_list is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLABOUTUSFRAGMENT: {
          if("layout/tool_about_us_fragment_0".equals(tag)) {
            return new ToolAboutUsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_about_us_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTDEVICEINFODETAIL: {
          if("layout/tool_fragment_device_info_detail_0".equals(tag)) {
            return new ToolFragmentDeviceInfoDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_device_info_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTLOCALVIDEOPREVIEW: {
          if("layout/tool_fragment_local_video_preview_0".equals(tag)) {
            return new ToolFragmentLocalVideoPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_local_video_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTLOCALVIDEOSELECT: {
          if("layout/tool_fragment_local_video_select_0".equals(tag)) {
            return new ToolFragmentLocalVideoSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_local_video_select is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTMAIN: {
          if("layout/tool_fragment_main_0".equals(tag)) {
            return new ToolFragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTUSER: {
          if("layout/tool_fragment_user_0".equals(tag)) {
            return new ToolFragmentUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_user is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTVIDEO: {
          if("layout/tool_fragment_video_0".equals(tag)) {
            return new ToolFragmentVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_video is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTVIDEODETAIL: {
          if("layout/tool_fragment_video_detail_0".equals(tag)) {
            return new ToolFragmentVideoDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_video_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTVIDEOLIST: {
          if("layout/tool_fragment_video_list_0".equals(tag)) {
            return new ToolFragmentVideoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_video_list is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts not in INTERNAL_LAYOUT_ID_LOOKUP, since every known case either
    // returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This multi-root variant returns null for a null or empty array and reads the tag only from
    // the first view.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout has a case here, so a known layout whose first view is tagged still falls
      // through to null. Only a missing tag on that view throws.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for a null tag or for any tag not in the table, the same value SparseIntArray uses
    // for a missing key, so 0 means no layout in this module. For example,
    // "layout/tool_fragment_main_0" returns R.layout.tool_fragment_main.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check is needed because unboxing a missing Integer would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for ids with no entry, such as 17 or any negative id.
    String tmpVal = BrLookup.sKeys.get(localId);
    return tmpVal;
  }
}
