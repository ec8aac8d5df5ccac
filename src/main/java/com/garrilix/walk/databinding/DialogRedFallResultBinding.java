/*
 * Exposes the two views of dialog_red_fall_result, a TextView redValue and a TextView closeButton,
 * and has no bindable variables. Callers set text and listeners on these fields directly. Every
 * inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with this layout id.
 * The shorter overloads supply DataBindingUtil's default component.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

/**
 * Base binding for dialog_red_fall_result.
 */
public abstract class DialogRedFallResultBinding extends ViewDataBinding {
  @NonNull
  public final TextView redValue;

  @NonNull
  public final TextView closeButton;

  /**
   * Both views arrive already resolved and are kept as final fields, so the binding never looks
   * them up again.
   */
  protected DialogRedFallResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView redValue, TextView closeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.redValue = redValue;
    this.closeButton = closeButton;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller must add getRoot
   * itself.
   */
  @NonNull
  public static DialogRedFallResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRedFallResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRedFallResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRedFallResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component, which may be null, is passed to inflateInternal unchanged.
    return ViewDataBinding.<DialogRedFallResultBinding>inflateInternal(inflater, R.layout.dialog_red_fall_result, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogRedFallResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogRedFallResultBinding>inflateInternal(inflater, R.layout.dialog_red_fall_result, null, false, component);
  }

  @NonNull
  @Deprecated
  public static DialogRedFallResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on bind returning this layout's binding type for the layout id.
    return (DialogRedFallResultBinding)bind(component, view, R.layout.dialog_red_fall_result);
  }
}
