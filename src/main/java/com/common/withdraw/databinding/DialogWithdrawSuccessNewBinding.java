/*
 * Holds the six views of dialog_withdraw_success_new and creates bindings for that layout. The
 * short inflate and bind overloads supply DataBindingUtil's default component and forward to the
 * deprecated ones. Those hand the layout id to ViewDataBinding, whose mapper checks the root tag
 * and builds DialogWithdrawSuccessNewBindingImpl. That subclass locates the views by id, and the
 * constructor stores each one exactly once.
 */
package com.common.withdraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.withdraw.R;

/**
 * Abstract: only the Impl, which finds the views, can call the constructor, and callers go through
 * the statics.
 */
public abstract class DialogWithdrawSuccessNewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvMoney;

  @NonNull
  public final android.widget.TextView tvPayIcon;

  @NonNull
  public final android.widget.TextView tvMessage;

  @NonNull
  public final android.widget.TextView btnClose;

  @NonNull
  public final android.widget.TextView btnConfirm;

  /**
   * The Impl passes its array slots 1 to 6 in this parameter order; since all six are TextViews,
   * the compiler would not catch a swap.
   */
  protected DialogWithdrawSuccessNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvTitle,
      android.widget.TextView tvMoney,
      android.widget.TextView tvPayIcon,
      android.widget.TextView tvMessage,
      android.widget.TextView btnClose,
      android.widget.TextView btnConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvMoney = tvMoney;
    this.tvPayIcon = tvPayIcon;
    this.tvMessage = tvMessage;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
  }

  @NonNull
  public static DialogWithdrawSuccessNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated root to root; false uses root only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogWithdrawSuccessNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container, and the caller must attach
    // it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogWithdrawSuccessNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWithdrawSuccessNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogWithdrawSuccessNewBinding>inflateInternal(inflater, R.layout.dialog_withdraw_success_new, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogWithdrawSuccessNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogWithdrawSuccessNewBinding>inflateInternal(inflater, R.layout.dialog_withdraw_success_new, null, false, component);
  }

  @NonNull
  @Deprecated
  public static DialogWithdrawSuccessNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper throws on a tag from another layout, so the cast only meets this layout's Impl.
    return (DialogWithdrawSuccessNewBinding)bind(component, view, R.layout.dialog_withdraw_success_new);
  }
}
