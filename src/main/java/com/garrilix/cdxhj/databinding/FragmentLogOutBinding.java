/*
 * Base binding for fragment_log_out. It exposes the log-out TextView and the click handler
 * variable, and its static inflate and bind methods reach the layout through inflateInternal or
 * ViewDataBinding's bind. The short overloads use DataBindingUtil's default component.
 * FragmentLogOutBindingImpl implements setHandler and wires the click.
 */
package com.garrilix.cdxhj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.cdxhj.R;
import androidx.databinding.Bindable;

import com.garrilix.cdxhj.ui.fragment.LogOutFragment;

/**
 * Base binding for fragment_log_out.
 */
public abstract class FragmentLogOutBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final TextView tvLogOut;

  /**
   * The implementation reads this at click time, not bind time, so it may be set before or after
   * the view is shown. A null handler makes clicks do nothing.
   */
  @Bindable
  protected LogOutFragment.ClickHandler mHandler;

  protected FragmentLogOutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvLogOut) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLogOut = tvLogOut;
  }

  /**
   * Reached through setVariable with BR.click as well as by a direct call.
   */
  public abstract void setHandler(@Nullable LogOutFragment.ClickHandler handler);

  @NonNull
  public static FragmentLogOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLogOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLogOutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLogOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLogOutBinding>inflateInternal(inflater, R.layout.fragment_log_out, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentLogOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with no parent leaves the root's layout_ attributes unapplied until the caller
    // adds the view to a container.
    return ViewDataBinding.<FragmentLogOutBinding>inflateInternal(inflater, R.layout.fragment_log_out, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentLogOutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a fragment_log_out layout.
    return (FragmentLogOutBinding)bind(component, view, R.layout.fragment_log_out);
  }
}
