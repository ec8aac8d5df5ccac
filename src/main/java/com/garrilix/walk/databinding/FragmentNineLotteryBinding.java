/*
 * Holds references to the thirteen views of fragment_nine_lottery and has no bindable variables.
 * The views include a GridView lotteryGrid, a MarqueeView, a Lottie animation view for the gift
 * layer and two ad containers. The constructor keeps each view it receives as a final field. Every
 * static inflate or bind overload reaches ViewDataBinding's inflateInternal or bind with this
 * layout id, and the short forms use DataBindingUtil's default component.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

/**
 * Abstract: a concrete binding locates the views in the inflated layout and passes them to the
 * constructor.
 */
public abstract class FragmentNineLotteryBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so callers can only size, show or hide it, without any widget-specific
   * methods.
   */
  @NonNull
  public final android.view.View flStatusBar;

  @NonNull
  public final android.widget.TextView backButton;

  @NonNull
  public final android.widget.LinearLayout lunboContainer;

  @NonNull
  public final com.garrilix.walk.widget.MarqueeView marqueeView;

  @NonNull
  public final android.widget.TextView countText;

  @NonNull
  public final android.widget.TextView adText;

  /**
   * A GridView, so its cells come from an adapter that the holder of the binding sets, not from
   * the layout.
   */
  @NonNull
  public final android.widget.GridView lotteryGrid;

  @NonNull
  public final android.widget.ImageView startButton;

  /**
   * autoLotteryButton is the LinearLayout container and autoLotteryIcon is a separate ImageView
   * field, so the icon can be changed without going through the container.
   */
  @NonNull
  public final android.widget.LinearLayout autoLotteryButton;

  @NonNull
  public final android.widget.ImageView autoLotteryIcon;

  @NonNull
  public final android.widget.FrameLayout bottomAdContainer;

  @NonNull
  public final android.widget.FrameLayout giftLayout;

  /**
   * A LottieAnimationView from the Lottie library, kept as a field separate from its giftLayout
   * FrameLayout.
   */
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView giftAnimationView;

  /**
   * The thirteen views must arrive in exactly this order. Each is stored unchanged, and none is
   * checked for null here.
   */
  protected FragmentNineLotteryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View flStatusBar,
      android.widget.TextView backButton,
      android.widget.LinearLayout lunboContainer,
      com.garrilix.walk.widget.MarqueeView marqueeView,
      android.widget.TextView countText,
      android.widget.TextView adText,
      android.widget.GridView lotteryGrid,
      android.widget.ImageView startButton,
      android.widget.LinearLayout autoLotteryButton,
      android.widget.ImageView autoLotteryIcon,
      android.widget.FrameLayout bottomAdContainer,
      android.widget.FrameLayout giftLayout,
      com.airbnb.lottie.LottieAnimationView giftAnimationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flStatusBar = flStatusBar;
    this.backButton = backButton;
    this.lunboContainer = lunboContainer;
    this.marqueeView = marqueeView;
    this.countText = countText;
    this.adText = adText;
    this.lotteryGrid = lotteryGrid;
    this.startButton = startButton;
    this.autoLotteryButton = autoLotteryButton;
    this.autoLotteryIcon = autoLotteryIcon;
    this.bottomAdContainer = bottomAdContainer;
    this.giftLayout = giftLayout;
    this.giftAnimationView = giftAnimationView;
  }

  @NonNull
  public static FragmentNineLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNineLotteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNineLotteryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNineLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component, which may be null, is passed to inflateInternal unchanged.
    return ViewDataBinding.<FragmentNineLotteryBinding>inflateInternal(inflater, R.layout.fragment_nine_lottery, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentNineLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, with no parent and no attaching.
    return ViewDataBinding.<FragmentNineLotteryBinding>inflateInternal(inflater, R.layout.fragment_nine_lottery, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentNineLotteryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on bind returning this layout's binding type for the layout id.
    return (FragmentNineLotteryBinding)bind(component, view, R.layout.fragment_nine_lottery);
  }
}
