/*
 * Types the tool_fragment_video layout, whose one named view is the FrameLayout videoFragmentLay.
 * It also holds the layout's two variables, a ToolVideoViewModel and a
 * ToolVideoFragment.ProxyClick. The static factories inflate or bind that one layout and return
 * this type. Setting the variables is left to the subclass, and the getters return whatever it
 * last stored, null at first.
 */
package com.garrilix.cdxhj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.cdxhj.R;
import com.garrilix.cdxhj.ui.fragment.ToolVideoFragment;
import com.garrilix.cdxhj.viewmodel.ToolVideoViewModel;

public abstract class ToolFragmentVideoBinding extends ViewDataBinding {
  /**
   * The only view exposed by name; any other view of the layout is reached through getRoot().
   */
  @NonNull
  public final FrameLayout videoFragmentLay;

  @Bindable
  protected ToolVideoViewModel mViewModel;

  @Bindable
  protected ToolVideoFragment.ProxyClick mProxyClick;

  /**
   * Takes the frame from the subclass, which finds it by id before this constructor runs.
   */
  protected ToolFragmentVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout videoFragmentLay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoFragmentLay = videoFragmentLay;
  }

  @Nullable
  public ToolVideoViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public ToolVideoFragment.ProxyClick getProxyClick() {
    return mProxyClick;
  }

  public abstract void setViewModel(@Nullable ToolVideoViewModel viewModel);

  public abstract void setProxyClick(@Nullable ToolVideoFragment.ProxyClick proxyClick);

  @NonNull
  public static ToolFragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default binding component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add getRoot() to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentVideoBinding bind(@NonNull View view) {
    // Wraps an existing root view of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated variants hold the actual call, and the fixed layout id ties every instance to
    // tool_fragment_video.
    return ViewDataBinding.<ToolFragmentVideoBinding>inflateInternal(inflater, R.layout.tool_fragment_video, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ToolFragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentVideoBinding>inflateInternal(inflater, R.layout.tool_fragment_video, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ToolFragmentVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from this layout; a view from another layout does not
    // produce this binding.
    return (ToolFragmentVideoBinding)bind(component, view, R.layout.tool_fragment_video);
  }
}
