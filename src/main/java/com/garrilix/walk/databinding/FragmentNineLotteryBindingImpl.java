/*
 * Gives fragment_nine_lottery's views typed fields and does no work on rebind. The public
 * constructor walks the inflated tree once through mapBindings, which fills a 14-slot array from
 * sViewsWithIds. The private constructor passes slots 1 to 13 to FragmentNineLotteryBinding's
 * constructor in its parameter order, and slot 0 holds the root FrameLayout. Nothing is observed,
 * so setVariable and onFieldChange refuse everything and executeBindings only clears the flag that
 * invalidateAll set.
 */
package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

/**
 * fragment_nine_lottery has no variables and no expressions: its views are found by id.
 */
public class FragmentNineLotteryBindingImpl extends FragmentNineLotteryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Each number must match
     * the bindings[] index cast in the private constructor. Adding a view means a new entry here,
     * a count above 14 and a new argument below.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flStatusBar, 1);
        sViewsWithIds.put(R.id.backButton, 2);
        sViewsWithIds.put(R.id.lunboContainer, 3);
        sViewsWithIds.put(R.id.marqueeView, 4);
        sViewsWithIds.put(R.id.countText, 5);
        sViewsWithIds.put(R.id.adText, 6);
        sViewsWithIds.put(R.id.lotteryGrid, 7);
        sViewsWithIds.put(R.id.startButton, 8);
        sViewsWithIds.put(R.id.autoLotteryButton, 9);
        sViewsWithIds.put(R.id.autoLotteryIcon, 10);
        sViewsWithIds.put(R.id.bottomAdContainer, 11);
        sViewsWithIds.put(R.id.giftLayout, 12);
        sViewsWithIds.put(R.id.giftAnimationView, 13);
    }

    // 0x1 invalidate all
    private long mDirtyFlags = -1;

    public FragmentNineLotteryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the highest slot, 13, plus one, so the array has room for the root at 0 and every
        // id view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentNineLotteryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding tracks. The casts follow the base
        // constructor's parameter order, not the order of the ids.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.garrilix.walk.widget.MarqueeView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.GridView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[12]
            , (com.airbnb.lottie.LottieAnimationView) bindings[13]
            );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view, so the library can find it later from that view.
        setRootTag(root);
        // Sets the only flag and asks for a rebind, so hasPendingBindings reports true until the
        // first executeBindings clears it.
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
            // Stays true from invalidateAll until executeBindings sets the flags back to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for every id because the layout declares no variables. A caller passing vm
        // or click here is told that nothing was set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
