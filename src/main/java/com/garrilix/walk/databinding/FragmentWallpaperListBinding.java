/*
 * Declares the typed handle for fragment_wallpaper_list: the status bar spacer, the refresh layout
 * and the RecyclerView, plus view model and click proxy variables whose setters a concrete
 * subclass provides. The inflate and bind factories pass this layout's id to ViewDataBinding,
 * which builds the binding that matches the layout. That result is cast back to this type.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Base type for the wallpaper list layout: the status bar spacer, the refresh layout and the grid.
 */
public abstract class FragmentWallpaperListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvWallpaper;

  /**
   * Stored by the concrete setViewModel. No layout expression reads it, so changing it redraws
   * nothing.
   */
  @Bindable
  protected com.garrilix.walk.home.viewmodel.WallpaperListViewModel mViewModel;

  /**
   * Stored in the same way as the view model, and it also triggers no rebind.
   */
  @Bindable
  protected com.garrilix.walk.home.fragment.WallpaperListFragment.ClickProxy mClick;

  protected FragmentWallpaperListBinding(Object _bindingComponent, View _root, int _localFieldCount
      , FrameLayout flTranslucent
      , SmartRefreshLayout refreshLayout
      , RecyclerView rvWallpaper
      ) {
    // The concrete subclass passes 0 here, because the layout observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.flTranslucent = flTranslucent;
    this.refreshLayout = refreshLayout;
    this.rvWallpaper = rvWallpaper;
  }

  public abstract void setViewModel(@Nullable com.garrilix.walk.home.viewmodel.WallpaperListViewModel viewModel);

  public abstract void setClick(@Nullable com.garrilix.walk.home.fragment.WallpaperListFragment.ClickProxy click);

  @NonNull
  public static FragmentWallpaperListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null unless the app set one.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static FragmentWallpaperListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. The cast assumes the layout id
    // maps to a subclass of this type.
    return (FragmentWallpaperListBinding) ViewDataBinding.inflateInternal(inflater, com.garrilix.walk.R.layout.fragment_wallpaper_list, root, attachToRoot, component);
  }
  public static FragmentWallpaperListBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static FragmentWallpaperListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_wallpaper_list. The layout id selects the
    // binding class.
    return (FragmentWallpaperListBinding)bind(component, view, com.garrilix.walk.R.layout.fragment_wallpaper_list);
  }
}
