/*
 * Exposes dialog_red_home's ImageView closeButton and TextView confirmButton as final fields and
 * declares no bindable variables. All button behaviour is wired by whoever holds the binding. The
 * static overloads go to ViewDataBinding's inflateInternal or bind with this layout id. When no
 * component is given, they use DataBindingUtil's default component.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

/**
 * Base binding for dialog_red_home.
 */
public abstract class DialogRedHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView confirmButton;

  /**
   * closeButton is an ImageView here, unlike the TextView of the same name in
   * dialog_red_fall_result, so code shared between the two dialogs cannot treat it as one type.
   */
  protected DialogRedHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeButton, TextView confirmButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
  }

  @NonNull
  public static DialogRedHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRedHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRedHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRedHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal receives the component unchanged; null is allowed.
    return ViewDataBinding.<DialogRedHomeBinding>inflateInternal(inflater, R.layout.dialog_red_home, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogRedHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogRedHomeBinding>inflateInternal(inflater, R.layout.dialog_red_home, null, false, component);
  }

  @NonNull
  @Deprecated
  public static DialogRedHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on bind returning this layout's binding type for the layout id.
    return (DialogRedHomeBinding)bind(component, view, R.layout.dialog_red_home);
  }
}
