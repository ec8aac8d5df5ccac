/*
 * Declares the typed handle for fragment_wallpaper_detail: three view fields plus the view model
 * and click proxy variables, whose setters a concrete subclass provides. The static inflate and
 * bind factories pass this layout's id to ViewDataBinding, which builds the binding that matches
 * the layout. That result is cast back to this type for the caller.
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

import com.hjq.bar.TitleBar;

/**
 * Base type for the wallpaper pager layout: the container the pager goes into, the status bar
 * spacer and the title bar.
 */
public abstract class FragmentWallpaperDetailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Read by the concrete binding on each rebind to reach isShowAllScreen. It changes only through
   * setViewModel, which also marks the binding dirty.
   */
  @Bindable
  protected com.garrilix.walk.home.viewmodel.WallpaperDetailViewModel mViewModel;

  /**
   * Held for the layout's click handling. Setting it doesn't schedule a rebind in the concrete
   * binding.
   */
  @Bindable
  protected com.garrilix.walk.home.fragment.WallpaperDetailFragment.ClickProxy mClick;

  protected FragmentWallpaperDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
      , FrameLayout flContainer
      , FrameLayout flTranslucent
      , TitleBar titleBar
      ) {
    // _localFieldCount is how many observable slots the base class tracks for this binding. The
    // concrete subclass passes 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.flTranslucent = flTranslucent;
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(@Nullable com.garrilix.walk.home.viewmodel.WallpaperDetailViewModel viewModel);

  public abstract void setClick(@Nullable com.garrilix.walk.home.fragment.WallpaperDetailFragment.ClickProxy click);

  @NonNull
  public static FragmentWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null unless the app set one.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static FragmentWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. The cast assumes the layout id
    // maps to a subclass of this type.
    return (FragmentWallpaperDetailBinding) ViewDataBinding.inflateInternal(inflater, com.garrilix.walk.R.layout.fragment_wallpaper_detail, root, attachToRoot, component);
  }
  public static FragmentWallpaperDetailBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static FragmentWallpaperDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_wallpaper_detail. The layout id tells the
    // library which binding class to build.
    return (FragmentWallpaperDetailBinding)bind(component, view, com.garrilix.walk.R.layout.fragment_wallpaper_detail);
  }
}
