/*
 * Base binding for the local video preview layout. It keeps the SurfaceView as a public final
 * field and holds two bindable variables, the preview view model and the player action handler.
 * The getters read those fields directly; setting them is left to the subclass, whose setters also
 * mark the binding dirty. The static inflate and bind methods add the default component and reach
 * ViewDataBinding with R.layout.tool_fragment_local_video_preview.
 */
package com.garrilix.cdxhj.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.cdxhj.R;
import com.garrilix.cdxhj.ui.fragment.LocalVideoPreviewFragment;
import com.garrilix.cdxhj.viewmodel.LocalVideoPreviewViewModel;

public abstract class ToolFragmentLocalVideoPreviewBinding extends ViewDataBinding {
  /**
   * The only view exposed publicly; the subclass keeps the layout's other views in private fields.
   */
  @NonNull
  public final SurfaceView videoSurfaceView;

  /**
   * The subclass announces a replacement of this field under BR.vm.
   */
  @Bindable
  protected LocalVideoPreviewViewModel mViewModel;

  /**
   * The subclass announces a replacement of this field under BR.click.
   */
  @Bindable
  protected LocalVideoPreviewFragment.PlayerActionHandler mClickHandler;

  protected ToolFragmentLocalVideoPreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SurfaceView videoSurfaceView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoSurfaceView = videoSurfaceView;
  }

  @Nullable
  public LocalVideoPreviewViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public LocalVideoPreviewFragment.PlayerActionHandler getClickHandler() {
    return mClickHandler;
  }

  /**
   * Implementations must store the argument in mViewModel, because getViewModel and the subclass's
   * bindings and click code read that field.
   */
  public abstract void setViewModel(@Nullable LocalVideoPreviewViewModel viewModel);

  public abstract void setClickHandler(@Nullable LocalVideoPreviewFragment.PlayerActionHandler clickHandler);

  @NonNull
  public static ToolFragmentLocalVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is read again on every call and passed to the deprecated overload
    // below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentLocalVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentLocalVideoPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentLocalVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentLocalVideoPreviewBinding>inflateInternal(inflater, R.layout.tool_fragment_local_video_preview, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ToolFragmentLocalVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentLocalVideoPreviewBinding>inflateInternal(inflater, R.layout.tool_fragment_local_video_preview, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ToolFragmentLocalVideoPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a tool_fragment_local_video_preview tree.
    return (ToolFragmentLocalVideoPreviewBinding)bind(component, view, R.layout.tool_fragment_local_video_preview);
  }
}
