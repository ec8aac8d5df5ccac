/*
 * Holds the views of dialog_newer_sign_in and two bindable values, a click handler and jlspNum. A
 * concrete subclass reacts to these values through setHandler and setJlspNum. All the static
 * inflate and bind methods end in ViewDataBinding's inflateInternal or bind with this layout id.
 * The shorter overloads fill in DataBindingUtil's default component.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.walk.R;
import com.garrilix.walk.dialogk.NewerSignInDialog;
import com.garrilix.walk.widget.SmallTrackSwitch;

/**
 * Base binding for dialog_newer_sign_in.
 */
public abstract class DialogNewerSignInBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView signButton;

  @NonNull
  public final TextView signStateText;

  @NonNull
  public final SmallTrackSwitch signSwitch;

  @NonNull
  public final TextView titleText;

  /**
   * Set through the subclass's setHandler and read back by getHandler.
   */
  @Bindable
  protected NewerSignInDialog.SignClickHandler mHandler;

  /**
   * Null when unset; the subclass treats null the same as zero when it picks the sign button text.
   */
  @Bindable
  protected Integer mJlspNum;

  /**
   * Each view argument is kept as a final field, so the set of views is fixed once the binding is
   * built. _localFieldCount goes straight to ViewDataBinding.
   */
  protected DialogNewerSignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, ImageView closeButton, RecyclerView recyclerView, TextView signButton,
      TextView signStateText, SmallTrackSwitch signSwitch, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.closeButton = closeButton;
    this.recyclerView = recyclerView;
    this.signButton = signButton;
    this.signStateText = signStateText;
    this.signSwitch = signSwitch;
    this.titleText = titleText;
  }

  /**
   * Abstract because the subclass decides what a new handler triggers; getHandler only returns the
   * last stored value.
   */
  public abstract void setHandler(@Nullable NewerSignInDialog.SignClickHandler handler);

  @Nullable
  public NewerSignInDialog.SignClickHandler getHandler() {
    return mHandler;
  }

  /**
   * Abstract because the subclass decides how a new value reaches the views; getJlspNum only
   * returns the last stored value, which may be null.
   */
  public abstract void setJlspNum(@Nullable Integer jlspNum);

  @Nullable
  public Integer getJlspNum() {
    return mJlspNum;
  }

  /**
   * With attachToRoot true, the inflated layout is added to root. Otherwise root only supplies
   * layout parameters, and the caller adds getRoot itself.
   */
  @NonNull
  public static DialogNewerSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogNewerSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogNewerSignInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNewerSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component, which may be null, is passed to inflateInternal unchanged together with this
    // layout id.
    return ViewDataBinding.<DialogNewerSignInBinding>inflateInternal(inflater, R.layout.dialog_newer_sign_in, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogNewerSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogNewerSignInBinding>inflateInternal(inflater, R.layout.dialog_newer_sign_in, null, false, component);
  }

  @NonNull
  @Deprecated
  public static DialogNewerSignInBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on bind returning this layout's binding type for the given layout id.
    return (DialogNewerSignInBinding)bind(component, view, R.layout.dialog_newer_sign_in);
  }
}
