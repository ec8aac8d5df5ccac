/*
 * Types the tool_fragment_video_detail layout by exposing eight named views: a ConstraintLayout,
 * six ShapeTextView and ImageView items, and the SurfaceView videoSurfaceView. It also holds the
 * layout's two variables, a ToolVideoDetailViewModel and a ToolVideoDetailFragment.ProxyClick,
 * whose setters the subclass supplies. The static factories inflate or bind that one layout and
 * return this type.
 */
package com.garrilix.cdxhj.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.cdxhj.R;
import com.garrilix.cdxhj.ui.fragment.ToolVideoDetailFragment;
import com.garrilix.cdxhj.viewmodel.ToolVideoDetailViewModel;
import com.hjq.shape.view.ShapeTextView;

public abstract class ToolFragmentVideoDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clEdit;

  @NonNull
  public final ShapeTextView tvCharge;

  @NonNull
  public final ShapeTextView tvClose;

  @NonNull
  public final ShapeTextView tvDownload;

  @NonNull
  public final ShapeTextView tvEdit;

  /**
   * Typed ImageView rather than ShapeTextView like its neighbours, so text calls do not apply to
   * it.
   */
  @NonNull
  public final ImageView tvSetCharge;

  @NonNull
  public final ShapeTextView tvState;

  /**
   * A player handed this view renders into its surface, which exists only while the view is
   * attached and shown.
   */
  @NonNull
  public final SurfaceView videoSurfaceView;

  /**
   * Unlike the other bindings here, these variable fields carry no m prefix, and the subclass
   * assigns viewModel and proxyClick directly.
   */
  @Bindable
  protected ToolVideoDetailViewModel viewModel;

  @Bindable
  protected ToolVideoDetailFragment.ProxyClick proxyClick;

  /**
   * The subclass must pass the eight views in this parameter order, since swapping two
   * ShapeTextViews would still compile.
   */
  protected ToolFragmentVideoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clEdit, ShapeTextView tvCharge, ShapeTextView tvClose,
      ShapeTextView tvDownload, ShapeTextView tvEdit, ImageView tvSetCharge, ShapeTextView tvState,
      SurfaceView videoSurfaceView) {
    // The local field count comes from the subclass and sizes the base class's table of watched
    // observables.
    super(_bindingComponent, _root, _localFieldCount);
    this.clEdit = clEdit;
    this.tvCharge = tvCharge;
    this.tvClose = tvClose;
    this.tvDownload = tvDownload;
    this.tvEdit = tvEdit;
    this.tvSetCharge = tvSetCharge;
    this.tvState = tvState;
    this.videoSurfaceView = videoSurfaceView;
  }

  @Nullable
  public ToolVideoDetailViewModel getViewModel() {
    return viewModel;
  }

  @Nullable
  public ToolVideoDetailFragment.ProxyClick getProxyClick() {
    return proxyClick;
  }

  public abstract void setViewModel(@Nullable ToolVideoDetailViewModel viewModel);

  public abstract void setProxyClick(@Nullable ToolVideoDetailFragment.ProxyClick proxyClick);

  @NonNull
  public static ToolFragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller attaches getRoot().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentVideoDetailBinding bind(@NonNull View view) {
    // For a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path reaches this call with the fixed layout id.
    return ViewDataBinding.<ToolFragmentVideoDetailBinding>inflateInternal(inflater, R.layout.tool_fragment_video_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ToolFragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentVideoDetailBinding>inflateInternal(inflater, R.layout.tool_fragment_video_detail, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ToolFragmentVideoDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // A view not inflated from tool_fragment_video_detail does not produce this binding, so the
    // cast never sees another type.
    return (ToolFragmentVideoDetailBinding)bind(component, view, R.layout.tool_fragment_video_detail);
  }
}
