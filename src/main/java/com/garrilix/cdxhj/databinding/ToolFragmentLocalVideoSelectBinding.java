/*
 * Gives typed access to the views of the tool_fragment_local_video_select layout and holds its two
 * bound variables, the picker's view model and its click handler. The static inflate methods
 * inflate that layout and return this type, while bind wraps a view already inflated from it. The
 * setters are abstract, so a subclass decides when changed variables reach the views. The getters
 * only return what was last set.
 */
package com.garrilix.cdxhj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.library_mvvm.databinding.TitleBarWhiteBinding;
import com.garrilix.cdxhj.R;
import com.garrilix.cdxhj.ui.fragment.LocalVideoSelectFragment;
import com.garrilix.cdxhj.viewmodel.LocalVideoSelectViewModel;

public abstract class ToolFragmentLocalVideoSelectBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout emptyListLay;

  /**
   * Binding of the included title bar, so its own views, such as tvTitle and tvBack, are reached
   * through it rather than by id here.
   */
  @NonNull
  public final TitleBarWhiteBinding mTitleBar;

  @NonNull
  public final RecyclerView videosRv;

  /**
   * Both variables start null and stay null until the subclass setters run, so the getters may
   * return null before then.
   */
  @Bindable
  protected LocalVideoSelectViewModel mViewModel;

  @Bindable
  protected LocalVideoSelectFragment.LocalVideoSelectHandler mHandler;

  /**
   * The view arguments must arrive in this parameter order. The local field count tells the base
   * class how many observable fields it will watch.
   */
  protected ToolFragmentLocalVideoSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout emptyListLay, TitleBarWhiteBinding mTitleBar,
      RecyclerView videosRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyListLay = emptyListLay;
    this.mTitleBar = mTitleBar;
    this.videosRv = videosRv;
  }

  @Nullable
  public LocalVideoSelectViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public LocalVideoSelectFragment.LocalVideoSelectHandler getHandler() {
    return mHandler;
  }

  public abstract void setViewModel(@Nullable LocalVideoSelectViewModel viewModel);

  public abstract void setHandler(@Nullable LocalVideoSelectFragment.LocalVideoSelectHandler handler);

  @NonNull
  public static ToolFragmentLocalVideoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default binding component from DataBindingUtil, which may be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentLocalVideoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no parent layout params apply and the
    // caller adds getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentLocalVideoSelectBinding bind(@NonNull View view) {
    // Wraps an existing root view of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentLocalVideoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with a fixed layout id, so this type only ever wraps that one
    // layout.
    return ViewDataBinding.<ToolFragmentLocalVideoSelectBinding>inflateInternal(inflater, R.layout.tool_fragment_local_video_select, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ToolFragmentLocalVideoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentLocalVideoSelectBinding>inflateInternal(inflater, R.layout.tool_fragment_local_video_select, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ToolFragmentLocalVideoSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is against this layout id, so a view inflated from another layout does not yield
    // this binding.
    return (ToolFragmentLocalVideoSelectBinding)bind(component, view, R.layout.tool_fragment_local_video_select);
  }
}
