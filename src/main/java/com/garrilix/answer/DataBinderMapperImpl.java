/*
 * Resolves this module's two bound layouts, the task dialog and the quiz page, to their generated
 * bindings. A layout id is first narrowed to a local constant through INTERNAL_LAYOUT_ID_LOOKUP.
 * The root view's tag is then checked against the one expected for that layout before the Impl is
 * built. getLayoutId runs the reverse way from tag to layout id, and convertBrIdToString names the
 * ids in BR.
 */
package com.garrilix.answer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.databinding.DialogGameTaskBindingImpl;
import com.garrilix.answer.databinding.FragmentAnswerQyBindingImpl;

import java.util.HashMap;

/**
 * Maps this module's layouts to their bindings. Adding a layout needs a constant, an entry in both
 * lookups and a switch case.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // quiz pages
  private static final int LAYOUT_DIALOGGAMETASK = 1;

  /**
   * Local constants start at 1 because 0 means not found.
   */
  private static final int LAYOUT_FRAGMENTANSWERQY = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    // quiz pages
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_game_task, LAYOUT_DIALOGGAMETASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_answer_qy, LAYOUT_FRAGMENTANSWERQY);
  }

  private static class BrLookup {
    private static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      // quiz pages
      sKeys.put(1, "click");
      sKeys.put(2, "fragment");
      sKeys.put(3, "resource");
      sKeys.put(4, "type");
      sKeys.put(5, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    private static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      // quiz pages
      sKeys.put("layout/dialog_game_task_0", R.layout.dialog_game_task);
      sKeys.put("layout/fragment_answer_qy_0", R.layout.fragment_answer_qy);
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id missing from the table reads as 0 and goes straight to null, leaving the layout to
    // another mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // Every bound layout root carries its tag, so a missing one is an error, not a miss.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // quiz pages
        case  LAYOUT_DIALOGGAMETASK: {
          if("layout/dialog_game_task_0".equals(tag)) {
            return new DialogGameTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_game_task is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTANSWERQY: {
          // Example: fragment_answer_qy maps to 2, and only a root tagged
          // layout/fragment_answer_qy_0 reaches the constructor. Anything else throws with the
          // received tag in the message.
          if("layout/fragment_answer_qy_0".equals(tag)) {
            return new FragmentAnswerQyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_answer_qy is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Neither layout is multi-root, so the array form always gives null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null or unknown tags give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Keys 0 to 5 mirror BR; any other id gives null.
    String tmpVal = BrLookup.sKeys.get(localId);
    return tmpVal;
  }
}
