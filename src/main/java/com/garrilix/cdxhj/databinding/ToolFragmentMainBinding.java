/*
 * Abstract data-binding class for the tool_fragment_main layout. It holds the views other code
 * reaches directly, the bindable handler and view model, and static factories that inflate or bind
 * that layout. The factories without a component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads, which hand off to the ViewDataBinding base with
 * R.layout.tool_fragment_main. Subclasses such as ToolFragmentMainBindingImpl supply the setters
 * and the binding logic.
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

import com.garrilix.cdxhj.R;
import com.garrilix.cdxhj.ui.fragment.ToolMainFragment;
import com.garrilix.cdxhj.viewmodel.ToolMainViewModel;
import com.garrilix.walk.home.view.BatteryProgressView;
import com.stx.xhb.androidx.XBanner;

public abstract class ToolFragmentMainBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final BatteryProgressView batteryView;

  @NonNull
  public final ConstraintLayout clickLayout;

  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final XBanner xBanner;

  /**
   * In ToolFragmentMainBindingImpl this is read only when clickLayout is clicked, so it may stay
   * null until setHandler is called.
   */
  @Bindable
  protected ToolMainFragment.LocalVideoPicker mHandler;

  @Bindable
  protected ToolMainViewModel mViewModel;

  /**
   * Receives every view the subclass passes in a fixed order, but keeps only the four that are
   * public fields; the image and text views are accepted only to fit that order.
   */
  protected ToolFragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView appCompatImageView, AppCompatImageView xhbNavInChainImg,
      AppCompatImageView appCompatImageView3, AppCompatImageView appCompatImageView4,
      BatteryProgressView batteryView, ConstraintLayout clickLayout, FrameLayout flTranslucent,
      TextView textView8, TextView textView9, XBanner xBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.batteryView = batteryView;
    this.clickLayout = clickLayout;
    this.flTranslucent = flTranslucent;
    this.xBanner = xBanner;
  }

  public abstract void setViewModel(@Nullable ToolMainViewModel viewModel);

  public abstract void setHandler(@Nullable ToolMainFragment.LocalVideoPicker handler);

  @NonNull
  public static ToolFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed through unchanged: with true the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths end here with the layout id, so the returned binding always belongs to
    // tool_fragment_main.
    return ViewDataBinding.<ToolFragmentMainBinding>inflateInternal(inflater, R.layout.tool_fragment_main, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ToolFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the returned root view
    // itself.
    return ViewDataBinding.<ToolFragmentMainBinding>inflateInternal(inflater, R.layout.tool_fragment_main, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ToolFragmentMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree already inflated from tool_fragment_main; the base class resolves the
    // binding for that layout id and the result is cast to this type.
    return (ToolFragmentMainBinding)bind(component, view, R.layout.tool_fragment_main);
  }
}
