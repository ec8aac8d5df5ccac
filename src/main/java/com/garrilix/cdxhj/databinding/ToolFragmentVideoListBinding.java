/*
 * Declares the view fields and the bindable view model for the video-list layout, plus static ways
 * to obtain a binding. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.tool_fragment_video_list, and bind attaches to a view tree that was already inflated. A
 * concrete subclass fills the view fields and implements the two setters.
 */
package com.garrilix.cdxhj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ToolFragmentVideoListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivChargeIcon;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView progressText;

  @NonNull
  public final ViewPager2 videoViewPager;

  /**
   * Held for the subclass to read during binding. Among the shown setters, only setViewModel
   * writes it.
   */
  @Bindable
  
  protected com.garrilix.cdxhj.viewmodel.ToolVideoDetailViewModel viewModel;

  
  /**
   * Subclasses pass their number of observed LiveData slots and the views found by mapBindings.
   * The fields are final, so these references stay fixed for the binding's life.
   */
  protected ToolFragmentVideoListBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.appcompat.widget.AppCompatImageView ivChargeIcon
      , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
      , androidx.appcompat.widget.AppCompatTextView progressText
      , androidx.viewpager2.widget.ViewPager2 videoViewPager
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivChargeIcon = ivChargeIcon;
    this.refreshLayout = refreshLayout;
    this.progressText = progressText;
    this.videoViewPager = videoViewPager;
  }

  
    public abstract void setProxyClick(@Nullable com.garrilix.cdxhj.ui.fragment.ToolVideoListFragment.ProxyClick proxyClick) ;
    public abstract void setViewModel(@Nullable com.garrilix.cdxhj.viewmodel.ToolVideoDetailViewModel viewModel) ;
    

  
    

  /**
   * Overloads without a component argument pass DataBindingUtil's default component on to the
   * overload that takes one.
   */
  @NonNull
  public static ToolFragmentVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ToolFragmentVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast succeeds when inflateInternal builds the binding class registered for this layout
    // id.
    return (ToolFragmentVideoListBinding) ViewDataBinding.inflateInternal(inflater, com.garrilix.cdxhj.R.layout.tool_fragment_video_list, root, attachToRoot, component);
  }
  @NonNull
  public static ToolFragmentVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ToolFragmentVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root's layout params are not resolved
    // against a container.
    return (ToolFragmentVideoListBinding) ViewDataBinding.inflateInternal(inflater, com.garrilix.cdxhj.R.layout.tool_fragment_video_list, null, false, component);
  }
  public static ToolFragmentVideoListBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ToolFragmentVideoListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ToolFragmentVideoListBinding)bind(component, view, com.garrilix.cdxhj.R.layout.tool_fragment_video_list);
  }
}
