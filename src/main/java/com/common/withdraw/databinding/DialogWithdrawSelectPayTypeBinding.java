/*
 * Exposes the six views of dialog_withdraw_select_pay_type as final fields and offers the usual
 * inflate and bind entry points. Calls without a component fill in DataBindingUtil's default one
 * and forward to the deprecated overloads. Those pass R.layout.dialog_withdraw_select_pay_type to
 * ViewDataBinding, where the app mapper checks the root tag and builds
 * DialogWithdrawSelectPayTypeBindingImpl. That subclass finds these views by id and passes them to
 * the constructor.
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
 * Callers get instances only from the statics; the protected constructor is for the Impl.
 */
public abstract class DialogWithdrawSelectPayTypeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnClose;

  @NonNull
  public final android.widget.TextView cbWechat;

  @NonNull
  public final android.widget.TextView layoutWechatTip;

  @NonNull
  public final android.widget.TextView cbAlipay;

  @NonNull
  public final android.widget.TextView layoutAlipayTip;

  @NonNull
  public final android.widget.TextView btnConfirm;

  /**
   * The views arrive in the order of the Impl's slots 1 to 6, and all are TextViews, so swapping
   * two arguments would still compile but bind the wrong view.
   */
  protected DialogWithdrawSelectPayTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnClose,
      android.widget.TextView cbWechat,
      android.widget.TextView layoutWechatTip,
      android.widget.TextView cbAlipay,
      android.widget.TextView layoutAlipayTip,
      android.widget.TextView btnConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.cbWechat = cbWechat;
    this.layoutWechatTip = layoutWechatTip;
    this.cbAlipay = cbAlipay;
    this.layoutAlipayTip = layoutAlipayTip;
    this.btnConfirm = btnConfirm;
  }

  @NonNull
  public static DialogWithdrawSelectPayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent lets the inflater give the root layout params from it even when
    // attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogWithdrawSelectPayTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogWithdrawSelectPayTypeBinding bind(@NonNull View view) {
    // The view must already be inflated from this layout, with its root tag still in place.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWithdrawSelectPayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogWithdrawSelectPayTypeBinding>inflateInternal(inflater, R.layout.dialog_withdraw_select_pay_type, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogWithdrawSelectPayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogWithdrawSelectPayTypeBinding>inflateInternal(inflater, R.layout.dialog_withdraw_select_pay_type, null, false, component);
  }

  @NonNull
  @Deprecated
  public static DialogWithdrawSelectPayTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // A view from another layout fails the tag check in the mapper, which throws before this cast.
    return (DialogWithdrawSelectPayTypeBinding)bind(component, view, R.layout.dialog_withdraw_select_pay_type);
  }
}
