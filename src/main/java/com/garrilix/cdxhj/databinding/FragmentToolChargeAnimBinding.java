/*
 * Base binding for fragment_tool_charge_anim. It exposes its SurfaceView as playerView and
 * provides the usual static inflate and bind entry points. The no-component overloads pass
 * DataBindingUtil's default component to the deprecated overloads. Those inflate
 * R.layout.fragment_tool_charge_anim through inflateInternal or bind an existing view through
 * ViewDataBinding's three-argument bind.
 */
package com.garrilix.cdxhj.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.cdxhj.R;

/**
 * Base binding for fragment_tool_charge_anim: the full-screen surface the charge video plays on.
 * The layout has no variables.
 */
public abstract class FragmentToolChargeAnimBinding extends ViewDataBinding {
  @NonNull
  public final SurfaceView playerView;

  protected FragmentToolChargeAnimBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SurfaceView playerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerView = playerView;
  }

  @NonNull
  public static FragmentToolChargeAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentToolChargeAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentToolChargeAnimBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentToolChargeAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root. The returned binding still
    // belongs to the layout, not to root.
    return ViewDataBinding.<FragmentToolChargeAnimBinding>inflateInternal(inflater, R.layout.fragment_tool_charge_anim, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentToolChargeAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentToolChargeAnimBinding>inflateInternal(inflater, R.layout.fragment_tool_charge_anim, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentToolChargeAnimBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view that is the root of fragment_tool_charge_anim.
    return (FragmentToolChargeAnimBinding)bind(component, view, R.layout.fragment_tool_charge_anim);
  }
}
