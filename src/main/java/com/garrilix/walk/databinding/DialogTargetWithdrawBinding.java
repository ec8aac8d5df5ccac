/*
 * Holds dialog_target_withdraw's amount, close and withdraw text views and the bindable
 * TargetWithdrawDialog.ClickHandler, which the subclass routes button taps to. Unlike the other
 * dialog bindings here, it offers no parentless inflate. It has only inflate with a parent and
 * bind, each in a default-component form and a deprecated form that takes the component.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;
import com.garrilix.walk.dialog.TargetWithdrawDialog;

/**
 * Base binding for dialog_target_withdraw.
 */
public abstract class DialogTargetWithdrawBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView withdrawButton;

  /**
   * Read by the subclass when a button is tapped, so the handler can be replaced at any time after
   * binding.
   */
  @Bindable
  protected TargetWithdrawDialog.ClickHandler mClickHandler;

  /**
   * The three views are stored in this order: amountText, closeButton, withdrawButton. The
   * subclass must pass them in the same order.
   */
  protected DialogTargetWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amountText, TextView closeButton, TextView withdrawButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountText = amountText;
    this.closeButton = closeButton;
    this.withdrawButton = withdrawButton;
  }

  /**
   * Abstract because the subclass decides what storing a new handler triggers; getClickHandler
   * only returns the last stored value.
   */
  public abstract void setClickHandler(@Nullable TargetWithdrawDialog.ClickHandler clickHandler);

  @Nullable
  public TargetWithdrawDialog.ClickHandler getClickHandler() {
    return mClickHandler;
  }

  @NonNull
  public static DialogTargetWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller adds getRoot
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogTargetWithdrawBinding bind(@NonNull View view) {
    // Wraps a view hierarchy already inflated from dialog_target_withdraw.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTargetWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component, which may be null, is passed to inflateInternal unchanged.
    return ViewDataBinding.<DialogTargetWithdrawBinding>inflateInternal(inflater, R.layout.dialog_target_withdraw, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogTargetWithdrawBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogTargetWithdrawBinding)bind(component, view, R.layout.dialog_target_withdraw);
  }
}
