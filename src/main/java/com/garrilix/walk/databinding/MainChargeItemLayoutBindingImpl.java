/*
 * Gives each view of main_charge_item_layout a typed field and does nothing on rebind. The public
 * constructor has mapBindings walk the inflated tree once and fill a 59-slot array, placing every
 * view listed in sViewsWithIds at its slot and the root at slot 0. The private constructor then
 * casts slots 1 to 58 and passes them, in that order, to MainChargeItemLayoutBinding's
 * constructor. There are no variables or observed fields: setVariable and onFieldChange refuse
 * everything, and executeBindings only clears the flag that invalidateAll set.
 */
package com.garrilix.walk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import cn.iwgang.countdownview.CountdownView;
import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.common.widget.StatusBarHeightView;
import com.garrilix.walk.home.view.HomeBatteryView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

/**
 * main_charge_item_layout has no variables and no expressions: every view is found by its id.
 */
public class MainChargeItemLayoutBindingImpl extends MainChargeItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each slot number here is the index read back in the private constructor. An entry and its
     * cast must change together, or a view lands in the wrong field or fails its cast.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Numbering starts at 1 because slot 0 is taken by the root view.
        sViewsWithIds.put(R.id.batteryView, 1);
        sViewsWithIds.put(R.id.firstTextView, 2);
        sViewsWithIds.put(R.id.secondTextView, 3);
        sViewsWithIds.put(R.id.firstImageView, 4);
        sViewsWithIds.put(R.id.secondImageView, 5);
        sViewsWithIds.put(R.id.constraintLayout1, 6);
        sViewsWithIds.put(R.id.firstLottieView, 7);
        sViewsWithIds.put(R.id.firstShapeText, 8);
        sViewsWithIds.put(R.id.constraintLayout2, 9);
        sViewsWithIds.put(R.id.secondLottieView, 10);
        sViewsWithIds.put(R.id.thirdLottieView, 11);
        sViewsWithIds.put(R.id.fourthLottieView, 12);
        sViewsWithIds.put(R.id.fifthLottieView, 13);
        sViewsWithIds.put(R.id.thirdImageView, 14);
        sViewsWithIds.put(R.id.otherTextView, 15);
        sViewsWithIds.put(R.id.relativeLayout1, 16);
        sViewsWithIds.put(R.id.thirdTextView, 17);
        sViewsWithIds.put(R.id.countdownView, 18);
        sViewsWithIds.put(R.id.secondShapeText, 19);
        sViewsWithIds.put(R.id.fourthImageView, 20);
        sViewsWithIds.put(R.id.childView1, 21);
        sViewsWithIds.put(R.id.childView2, 22);
        sViewsWithIds.put(R.id.childView3, 23);
        sViewsWithIds.put(R.id.childView4, 24);
        sViewsWithIds.put(R.id.childView5, 25);
        sViewsWithIds.put(R.id.childView6, 26);
        // Slots 27 to 30 are cast to Guideline below. A view of another class under one of these
        // ids would throw a ClassCastException in the constructor.
        sViewsWithIds.put(R.id.guideline1, 27);
        sViewsWithIds.put(R.id.guideline2, 28);
        sViewsWithIds.put(R.id.guideline3, 29);
        sViewsWithIds.put(R.id.guideline4, 30);
        sViewsWithIds.put(R.id.linearLayout, 31);
        sViewsWithIds.put(R.id.constraintLayout3, 32);
        sViewsWithIds.put(R.id.fifthImageView, 33);
        sViewsWithIds.put(R.id.fourthTextView, 34);
        sViewsWithIds.put(R.id.constraintLayout4, 35);
        sViewsWithIds.put(R.id.sixthImageView, 36);
        sViewsWithIds.put(R.id.seventhImageView, 37);
        sViewsWithIds.put(R.id.eighthImageView, 38);
        sViewsWithIds.put(R.id.ninthImageView, 39);
        sViewsWithIds.put(R.id.tenthImageView, 40);
        sViewsWithIds.put(R.id.eleventhImageView, 41);
        sViewsWithIds.put(R.id.twelfthImageView, 42);
        sViewsWithIds.put(R.id.thirteenthImageView, 43);
        sViewsWithIds.put(R.id.relativeLayout2, 44);
        sViewsWithIds.put(R.id.relativeLayout3, 45);
        sViewsWithIds.put(R.id.relativeLayout4, 46);
        sViewsWithIds.put(R.id.relativeLayout5, 47);
        sViewsWithIds.put(R.id.fifthTextView, 48);
        sViewsWithIds.put(R.id.sixthTextView, 49);
        sViewsWithIds.put(R.id.seventhTextView, 50);
        sViewsWithIds.put(R.id.eighthTextView, 51);
        // The slot order follows this list, not the view types. This StatusBarHeightView sits
        // between text views at 52, and its cast below sits at the same position.
        sViewsWithIds.put(R.id.statusBarHeightView, 52);
        sViewsWithIds.put(R.id.ninthTextView, 53);
        sViewsWithIds.put(R.id.tenthTextView, 54);
        sViewsWithIds.put(R.id.eleventhTextView, 55);
        sViewsWithIds.put(R.id.viewFlipper, 56);
        sViewsWithIds.put(R.id.shapeLinearLayout, 57);
        // 58 is the highest slot, so mapBindings is given 59 as the array size.
        sViewsWithIds.put(R.id.thirdShapeText, 58);
    }

    // 0x1 invalidate all
    private long mDirtyFlags = -1;

    public MainChargeItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 59 covers slots 0 to 58. A new view needs both a new entry in sViewsWithIds and a larger
        // count here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 59, sIncludes, sViewsWithIds));
    }
    private MainChargeItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields. The 58 casts must stay in the base
        // constructor's parameter order; for example, bindings[18] must be the CountdownView and
        // bindings[56] the ViewFlipper.
        super(bindingComponent, root, 0
            , (HomeBatteryView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ConstraintLayout) bindings[6]
            , (LottieAnimationView) bindings[7]
            , (ShapeTextView) bindings[8]
            , (ConstraintLayout) bindings[9]
            , (LottieAnimationView) bindings[10]
            , (LottieAnimationView) bindings[11]
            , (LottieAnimationView) bindings[12]
            , (LottieAnimationView) bindings[13]
            , (ImageView) bindings[14]
            , (TextView) bindings[15]
            , (RelativeLayout) bindings[16]
            , (TextView) bindings[17]
            , (CountdownView) bindings[18]
            , (ShapeTextView) bindings[19]
            , (ImageView) bindings[20]
            , (View) bindings[21]
            , (View) bindings[22]
            , (View) bindings[23]
            , (View) bindings[24]
            , (View) bindings[25]
            , (View) bindings[26]
            , (Guideline) bindings[27]
            , (Guideline) bindings[28]
            , (Guideline) bindings[29]
            , (Guideline) bindings[30]
            , (LinearLayout) bindings[31]
            , (ConstraintLayout) bindings[32]
            , (ImageView) bindings[33]
            , (TextView) bindings[34]
            , (ConstraintLayout) bindings[35]
            , (ImageView) bindings[36]
            , (ImageView) bindings[37]
            , (ImageView) bindings[38]
            , (ImageView) bindings[39]
            , (ImageView) bindings[40]
            , (ImageView) bindings[41]
            , (ImageView) bindings[42]
            , (ImageView) bindings[43]
            , (RelativeLayout) bindings[44]
            , (RelativeLayout) bindings[45]
            , (RelativeLayout) bindings[46]
            , (RelativeLayout) bindings[47]
            , (TextView) bindings[48]
            , (TextView) bindings[49]
            , (TextView) bindings[50]
            , (TextView) bindings[51]
            , (StatusBarHeightView) bindings[52]
            , (TextView) bindings[53]
            , (TextView) bindings[54]
            , (TextView) bindings[55]
            , (ViewFlipper) bindings[56]
            , (ShapeLinearLayout) bindings[57]
            , (ShapeTextView) bindings[58]
            );
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view, so the library can find it from that view later.
        setRootTag(root);
        // Marks the single flag so the first executeBindings runs and clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until executeBindings resets the flag to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for every id, since the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no field change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions, clearing the flag is all a rebind does.
            mDirtyFlags = 0;
        }
    }
}
