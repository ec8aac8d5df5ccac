/*
 * Abstract data-binding class for the tool_fragment_user layout, exposing five of its views as
 * public fields and a bindable ToolUserViewModel. Its factories follow one path: the overloads
 * without a component fill in DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * ones. Those call the ViewDataBinding base with R.layout.tool_fragment_user. Subclasses implement
 * the view-model and handler setters and the actual binding work.
 */
package com.garrilix.cdxhj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.cdxhj.R;
import com.garrilix.cdxhj.ui.fragment.ToolUserFragment;
import com.garrilix.cdxhj.viewmodel.ToolUserViewModel;

public abstract class ToolFragmentUserBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView2;

  /**
   * Protected so a concrete subclass can read it while binding; it may be null until setViewModel
   * is called.
   */
  @Bindable
  protected ToolUserViewModel mViewModel;

  /**
   * clickLayout and appCompatImageView are accepted to fit the fixed parameter order but are not
   * stored.
   */
  protected ToolFragmentUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clickLayout, FrameLayout frameLayout, TextView textView,
      AppCompatImageView imageView, RecyclerView recyclerView, AppCompatImageView appCompatImageView,
      TextView textView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.textView = textView;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.textView2 = textView2;
  }

  public abstract void setViewModel(@Nullable ToolUserViewModel viewModel);

  /**
   * Takes a ToolUserFragment.LogOutNavigator; this class declares no field for it, so how it is
   * kept is up to the subclass.
   */
  public abstract void setHandler(@Nullable ToolUserFragment.LogOutNavigator handler);

  @NonNull
  public static ToolFragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentUserBinding>inflateInternal(inflater, R.layout.tool_fragment_user, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ToolFragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller places the root view.
    return ViewDataBinding.<ToolFragmentUserBinding>inflateInternal(inflater, R.layout.tool_fragment_user, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ToolFragmentUserBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated tool_fragment_user view tree and casts the result to this type.
    return (ToolFragmentUserBinding)bind(component, view, R.layout.tool_fragment_user);
  }
}
