/*
 * Exposes final, typed references to views of the main_charge_item_layout layout. These include a
 * HomeBatteryView, five Lottie animation views, a CountdownView, a ViewFlipper, three ShapeText
 * views, and many plain ImageView, TextView and container views. A concrete subclass locates the
 * views and passes them by position to the protected constructor, which copies them into fields.
 * The static inflate and bind methods create or attach that subclass through ViewDataBinding using
 * this layout's resource id. This class sets no values, listeners or animations, so whatever these
 * views show is driven by the code that holds the binding.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.iwgang.countdownview.CountdownView;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.common.widget.StatusBarHeightView;
import com.garrilix.walk.R;
import com.garrilix.walk.home.view.HomeBatteryView;

public abstract class MainChargeItemLayoutBinding extends ViewDataBinding {

    /**
     * HomeBatteryView comes from the app's home.view package; the binding only holds the reference
     * and sets no state on it.
     */
    @NonNull
    public final HomeBatteryView batteryView;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final ImageView firstImageView;

    @NonNull
    public final ImageView secondImageView;

    /**
     * Container references are kept so callers can show, hide or resize whole groups of child
     * views at once.
     */
    @NonNull
    public final ConstraintLayout constraintLayout1;

    /**
     * Only the view is held here. Nothing in this class loads or starts an animation, so playback
     * of this and the other Lottie views is up to the caller.
     */
    @NonNull
    public final LottieAnimationView firstLottieView;

    /**
     * ShapeTextView from the hjq shape library; like every field here it is final and assigned
     * once in the constructor.
     */
    @NonNull
    public final ShapeTextView firstShapeText;

    @NonNull
    public final ConstraintLayout constraintLayout2;

    @NonNull
    public final LottieAnimationView secondLottieView;

    @NonNull
    public final LottieAnimationView thirdLottieView;

    @NonNull
    public final LottieAnimationView fourthLottieView;

    @NonNull
    public final LottieAnimationView fifthLottieView;

    @NonNull
    public final ImageView thirdImageView;

    @NonNull
    public final RelativeLayout relativeLayout1;

    @NonNull
    public final TextView thirdTextView;

    /**
     * CountdownView from the cn.iwgang countdownview library. No time is set here, so the caller
     * supplies and starts any countdown.
     */
    @NonNull
    public final CountdownView countdownView;

    @NonNull
    public final ShapeTextView secondShapeText;

    @NonNull
    public final ImageView fourthImageView;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final ImageView fifthImageView;

    @NonNull
    public final TextView fourthTextView;

    /**
     * The sixth to thirteenth image views are separate fields, and each one is reached only
     * through its own name.
     */
    @NonNull
    public final ImageView sixthImageView;

    @NonNull
    public final ImageView seventhImageView;

    @NonNull
    public final ImageView eighthImageView;

    @NonNull
    public final ImageView ninthImageView;

    @NonNull
    public final ImageView tenthImageView;

    @NonNull
    public final ImageView eleventhImageView;

    @NonNull
    public final ImageView twelfthImageView;

    @NonNull
    public final ImageView thirteenthImageView;

    /**
     * The second to fifth RelativeLayout containers; the binding gives them no behaviour beyond
     * the reference.
     */
    @NonNull
    public final RelativeLayout relativeLayout2;

    @NonNull
    public final RelativeLayout relativeLayout3;

    @NonNull
    public final RelativeLayout relativeLayout4;

    @NonNull
    public final RelativeLayout relativeLayout5;

    @NonNull
    public final TextView fifthTextView;

    @NonNull
    public final TextView sixthTextView;

    @NonNull
    public final TextView seventhTextView;

    @NonNull
    public final TextView eighthTextView;

    @NonNull
    public final TextView ninthTextView;

    @NonNull
    public final TextView tenthTextView;

    @NonNull
    public final TextView eleventhTextView;

    /**
     * The binding neither adds children to this ViewFlipper nor starts or stops its flipping;
     * those come from the layout or from callers.
     */
    @NonNull
    public final ViewFlipper viewFlipper;

    @NonNull
    public final ShapeTextView thirdShapeText;

    /**
     * Arguments are positional and many share a type. A subclass that swaps two TextView or
     * ImageView arguments still compiles, but the fields then point at the wrong views. Every
     * field is assigned only here, which is why the order has to be exact.
     */
    protected MainChargeItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, HomeBatteryView batteryView, TextView firstTextView, TextView secondTextView, ImageView firstImageView, ImageView secondImageView, ConstraintLayout constraintLayout1, LottieAnimationView firstLottieView, ShapeTextView firstShapeText, ConstraintLayout constraintLayout2, LottieAnimationView secondLottieView, LottieAnimationView thirdLottieView, LottieAnimationView fourthLottieView, LottieAnimationView fifthLottieView, ImageView thirdImageView, TextView otherTextView, RelativeLayout relativeLayout1, TextView thirdTextView, CountdownView countdownView, ShapeTextView secondShapeText, ImageView fourthImageView, View childView1, View childView2, View childView3, View childView4, View childView5, View childView6, Guideline guideline1, Guideline guideline2, Guideline guideline3, Guideline guideline4, LinearLayout linearLayout, ConstraintLayout constraintLayout3, ImageView fifthImageView, TextView fourthTextView, ConstraintLayout constraintLayout4, ImageView sixthImageView, ImageView seventhImageView, ImageView eighthImageView, ImageView ninthImageView, ImageView tenthImageView, ImageView eleventhImageView, ImageView twelfthImageView, ImageView thirteenthImageView, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, RelativeLayout relativeLayout5, TextView fifthTextView, TextView sixthTextView, TextView seventhTextView, TextView eighthTextView, StatusBarHeightView statusBarHeightView, TextView ninthTextView, TextView tenthTextView, TextView eleventhTextView, ViewFlipper viewFlipper, ShapeLinearLayout shapeLinearLayout, ShapeTextView thirdShapeText) {
        // _localFieldCount goes to ViewDataBinding, which uses it to size its tracking of observed
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.batteryView = batteryView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.constraintLayout1 = constraintLayout1;
        this.firstLottieView = firstLottieView;
        this.firstShapeText = firstShapeText;
        this.constraintLayout2 = constraintLayout2;
        this.secondLottieView = secondLottieView;
        this.thirdLottieView = thirdLottieView;
        this.fourthLottieView = fourthLottieView;
        this.fifthLottieView = fifthLottieView;
        this.thirdImageView = thirdImageView;
        this.relativeLayout1 = relativeLayout1;
        this.thirdTextView = thirdTextView;
        this.countdownView = countdownView;
        this.secondShapeText = secondShapeText;
        this.fourthImageView = fourthImageView;
        this.linearLayout = linearLayout;
        this.fifthImageView = fifthImageView;
        this.fourthTextView = fourthTextView;
        this.sixthImageView = sixthImageView;
        this.seventhImageView = seventhImageView;
        this.eighthImageView = eighthImageView;
        this.ninthImageView = ninthImageView;
        this.tenthImageView = tenthImageView;
        this.eleventhImageView = eleventhImageView;
        this.twelfthImageView = twelfthImageView;
        this.thirteenthImageView = thirteenthImageView;
        this.relativeLayout2 = relativeLayout2;
        this.relativeLayout3 = relativeLayout3;
        this.relativeLayout4 = relativeLayout4;
        this.relativeLayout5 = relativeLayout5;
        this.fifthTextView = fifthTextView;
        this.sixthTextView = sixthTextView;
        this.seventhTextView = seventhTextView;
        this.eighthTextView = eighthTextView;
        this.ninthTextView = ninthTextView;
        this.tenthTextView = tenthTextView;
        this.eleventhTextView = eleventhTextView;
        this.viewFlipper = viewFlipper;
        this.thirdShapeText = thirdShapeText;
    }

    @Deprecated
    @NonNull
    public static MainChargeItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates main_charge_item_layout and returns its binding. parent and attach flag act as
        // in LayoutInflater.inflate, and component is the data binding component to use.
        return ViewDataBinding.<MainChargeItemLayoutBinding>inflateInternal(inflater, R.layout.main_charge_item_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static MainChargeItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and false, so the returned root is detached and gets no
        // parent-derived layout params.
        return ViewDataBinding.<MainChargeItemLayoutBinding>inflateInternal(inflater, R.layout.main_charge_item_layout, null, false, component);
    }

    @Deprecated
    public static MainChargeItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from main_charge_item_layout instead of inflating a new
        // tree, and casts the result to this type.
        return (MainChargeItemLayoutBinding)bind(component, view, R.layout.main_charge_item_layout);
    }

    @NonNull
    public static MainChargeItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Same inflate as the four-argument overload, with DataBindingUtil.getDefaultComponent()
        // supplied so callers need no component of their own.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainChargeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent using the default component; attach the returned root to a
        // parent yourself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MainChargeItemLayoutBinding bind(@NonNull View view) {
        // Binds an existing main_charge_item_layout view through the default component, for views
        // inflated elsewhere, such as by a list adapter.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

}
