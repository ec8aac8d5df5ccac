/*
 * Base binding for dialog_video_guide. It exposes the view with id rootLayout and offers static
 * inflate and bind entry points. The short overloads pass DataBindingUtil's default component to
 * the deprecated ones, which inflate R.layout.dialog_video_guide through inflateInternal or bind
 * an existing view. DialogVideoGuideBindingImpl supplies the binding behaviour.
 */
package com.garrilix.cdxhj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.cdxhj.R;

public abstract class DialogVideoGuideBinding extends ViewDataBinding {
  @NonNull
  public final View rootLayout;

  protected DialogVideoGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static DialogVideoGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogVideoGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogVideoGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVideoGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogVideoGuideBinding>inflateInternal(inflater, R.layout.dialog_video_guide, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogVideoGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with no parent leaves the root's layout_ attributes without LayoutParams until the
    // caller adds the view to a container.
    return ViewDataBinding.<DialogVideoGuideBinding>inflateInternal(inflater, R.layout.dialog_video_guide, null, false, component);
  }

  @NonNull
  @Deprecated
  public static DialogVideoGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves to ViewDataBinding's three-argument bind. The cast assumes the view is the root of
    // a dialog_video_guide layout.
    return (DialogVideoGuideBinding)bind(component, view, R.layout.dialog_video_guide);
  }
}
