/*
 * Turns a layout resource id into this module's binding in two steps. INTERNAL_LAYOUT_ID_LOOKUP
 * maps the resource id to a local constant from 1 to 10, and the switch on that constant checks
 * the root view's tag before constructing the matching BindingImpl. getLayoutId goes the other
 * way, from a root tag to the resource id, and convertBrIdToString names a binding variable id.
 * Anything outside these tables answers null or 0, which the data binding library reads as not
 * handled by this mapper.
 */
package com.garrilix.walk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.databinding.DialogNewerSignInBindingImpl;
import com.garrilix.walk.databinding.DialogRedFallResultBindingImpl;
import com.garrilix.walk.databinding.DialogRedHomeBindingImpl;
import com.garrilix.walk.databinding.FragmentNineLotteryBindingImpl;
import com.garrilix.walk.databinding.FragmentWallpaperDetailBindingImpl;
import com.garrilix.walk.databinding.FragmentWallpaperListBindingImpl;
import com.garrilix.walk.databinding.ItemTwoSignIn0BindingImpl;
import com.garrilix.walk.databinding.ItemTwoSignIn1BindingImpl;
import com.garrilix.walk.databinding.DialogTargetWithdrawBindingImpl;
import com.garrilix.walk.databinding.MainChargeItemLayoutBindingImpl;

import java.util.HashMap;

/**
 * Maps this module's layouts to their bindings. Adding a layout needs a constant, an entry in both
 * lookups and a switch case.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to
   * mean not found.
   */
  private static final int LAYOUT_DIALOGNEWERSIGNIN = 1;

  private static final int LAYOUT_DIALOGREDFALLRESULT = 2;

  private static final int LAYOUT_DIALOGREDHOME = 3;

  private static final int LAYOUT_FRAGMENTNINELOTTERY = 4;

  private static final int LAYOUT_FRAGMENTWALLPAPERDETAIL = 5;

  private static final int LAYOUT_FRAGMENTWALLPAPERLIST = 6;

  private static final int LAYOUT_ITEMTWOSIGNIN0 = 7;

  private static final int LAYOUT_ITEMTWOSIGNIN1 = 8;

  private static final int LAYOUT_MAINCHARGEITEMLAYOUT = 9;

  private static final int LAYOUT_DIALOGTARGETWITHDRAW = 10;

  /**
   * Its keys are R.layout ids, so the table is filled at class load instead of being written as
   * constants.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_newer_sign_in, LAYOUT_DIALOGNEWERSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_red_fall_result, LAYOUT_DIALOGREDFALLRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_red_home, LAYOUT_DIALOGREDHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nine_lottery, LAYOUT_FRAGMENTNINELOTTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallpaper_detail, LAYOUT_FRAGMENTWALLPAPERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallpaper_list, LAYOUT_FRAGMENTWALLPAPERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_two_sign_in_0, LAYOUT_ITEMTWOSIGNIN0);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_two_sign_in_1, LAYOUT_ITEMTWOSIGNIN1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_charge_item_layout, LAYOUT_MAINCHARGEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_target_withdraw, LAYOUT_DIALOGTARGETWITHDRAW);
  }

  /**
   * As a nested class, its table loads only when convertBrIdToString first runs.
   */
  private static class BrLookup {
    private static final SparseArray<String> sKeys = new SparseArray<String>();

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "handler");
      sKeys.put(2, "jlspNum");
      sKeys.put(3, "clickHandler");
    }
  }

  /**
   * The keys are each layout's path plus the suffix _0, the same strings that getDataBinder
   * compares the root tag with.
   */
  private static class InnerLayoutIdLookup {
    private static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/dialog_newer_sign_in_0", R.layout.dialog_newer_sign_in);
      sKeys.put("layout/dialog_red_fall_result_0", R.layout.dialog_red_fall_result);
      sKeys.put("layout/dialog_red_home_0", R.layout.dialog_red_home);
      sKeys.put("layout/fragment_nine_lottery_0", R.layout.fragment_nine_lottery);
      sKeys.put("layout/fragment_wallpaper_detail_0", R.layout.fragment_wallpaper_detail);
      sKeys.put("layout/fragment_wallpaper_list_0", R.layout.fragment_wallpaper_list);
      sKeys.put("layout/item_two_sign_in_0_0", R.layout.item_two_sign_in_0);
      sKeys.put("layout/item_two_sign_in_1_0", R.layout.item_two_sign_in_1);
      sKeys.put("layout/main_charge_item_layout_0", R.layout.main_charge_item_layout);
      sKeys.put("layout/dialog_target_withdraw_0", R.layout.dialog_target_withdraw);
    }
  }

  /**
   * Called with an inflated root view and its layout id; answers the binding for that view, or
   * null when the layout is not one of this module's.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module is not in the table and gives 0, skipping straight to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Every case compares the tag with a string, so an untagged root is refused up front with a
      // RuntimeException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGNEWERSIGNIN: {
          // Only the exact tag builds the binding: a root tagged layout/dialog_red_home_0 handed
          // in with dialog_newer_sign_in's id throws IllegalArgumentException instead of binding
          // the wrong views.
          if("layout/dialog_newer_sign_in_0".equals(tag)) {
            return new DialogNewerSignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_newer_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREDFALLRESULT: {
          if("layout/dialog_red_fall_result_0".equals(tag)) {
            return new DialogRedFallResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_red_fall_result is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREDHOME: {
          if("layout/dialog_red_home_0".equals(tag)) {
            return new DialogRedHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_red_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNINELOTTERY: {
          if("layout/fragment_nine_lottery_0".equals(tag)) {
            return new FragmentNineLotteryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nine_lottery is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLPAPERDETAIL: {
          if("layout/fragment_wallpaper_detail_0".equals(tag)) {
            return new FragmentWallpaperDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallpaper_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLPAPERLIST: {
          if("layout/fragment_wallpaper_list_0".equals(tag)) {
            return new FragmentWallpaperListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallpaper_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTWOSIGNIN0: {
          if("layout/item_two_sign_in_0_0".equals(tag)) {
            return new ItemTwoSignIn0BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_two_sign_in_0 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTWOSIGNIN1: {
          if("layout/item_two_sign_in_1_0".equals(tag)) {
            return new ItemTwoSignIn1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_two_sign_in_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINCHARGEITEMLAYOUT: {
          if("layout/main_charge_item_layout_0".equals(tag)) {
            return new MainChargeItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_charge_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTARGETWITHDRAW: {
          if("layout/dialog_target_withdraw_0".equals(tag)) {
            return new DialogTargetWithdrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_target_withdraw is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for unknown layout ids, since each known id either returns a binding or throws
    // above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Layouts inflated as several root views are not mapped here, so every such request gets null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag answers 0, as an unknown tag does.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for an id outside 0 to 3.
    return BrLookup.sKeys.get(localId);
  }
}
