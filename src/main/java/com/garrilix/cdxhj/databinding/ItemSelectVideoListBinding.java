/*
 * Holds direct references to the three views of the item_select_video_list layout, a duration text
 * and two images, and offers static factories that inflate that layout or attach to a view already
 * inflated from it. Each short factory adds DataBindingUtil's default component and forwards to a
 * longer overload, which hands the layout id to ViewDataBinding so it can build the concrete
 * binding.
 */
package com.garrilix.cdxhj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.cdxhj.R;

public abstract class ItemSelectVideoListBinding extends ViewDataBinding {
  @NonNull
  public final TextView durationTv;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final ImageView preViewIv;

  /**
   * Subclasses pass in the views they looked up. The local field count goes straight to
   * ViewDataBinding and sets how many observable fields it can track.
   */
  protected ItemSelectVideoListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView durationTv, ImageView logoView, ImageView preViewIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.durationTv = durationTv;
    this.logoView = logoView;
    this.preViewIv = preViewIv;
  }

  @NonNull
  public static ItemSelectVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSelectVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSelectVideoListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through unchanged, so they mean what they mean to the
    // inflater.
    return ViewDataBinding.<ItemSelectVideoListBinding>inflateInternal(inflater, R.layout.item_select_video_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemSelectVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a tree with no parent, which the caller must
    // add itself.
    return ViewDataBinding.<ItemSelectVideoListBinding>inflateInternal(inflater, R.layout.item_select_video_list, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ItemSelectVideoListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an item_select_video_list tree.
    return (ItemSelectVideoListBinding)bind(component, view, R.layout.item_select_video_list);
  }
}
