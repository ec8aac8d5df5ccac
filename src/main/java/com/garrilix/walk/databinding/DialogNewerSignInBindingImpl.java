/*
 * Connects the sign-in dialog's views to its handler and jlspNum through a dirty-flag bitmask.
 * setJlspNum sets bit 0x2 and invalidateAll sets bit 0x4. executeBindings reads and clears the
 * mask under a lock before it touches any view. The two click listeners are built once in the
 * constructor and attached only on a pass that sees 0x4. Each tap looks up the current handler at
 * click time, so setHandler only stores the value and schedules nothing.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.walk.BR;
import com.garrilix.walk.R;
import com.garrilix.walk.dialogk.NewerSignInDialog;
import com.garrilix.walk.widget.SmallTrackSwitch;

/**
 * Binds the newcomer sign-in dialog: taps on signButton and closeButton reach the handler's
 * onSignClick and onCloseClick, and the sign button says whether signing plays a reward video
 * (jlspNum above 0).
 */
public class DialogNewerSignInBindingImpl extends DialogNewerSignInBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 7 are found by view id; a view with an id not listed here is not captured.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleText, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.signSwitch, 5);
        sViewsWithIds.put(R.id.signStateText, 6);
        sViewsWithIds.put(R.id.adContainer, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    /**
     * The array size 8 must cover the highest slot used, 7. mapBindings fills the array before the
     * private constructor casts each entry.
     */
    public DialogNewerSignInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root; signButton (1) and closeButton (2) are found by tag, the rest by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogNewerSignInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: slot 7 becomes
        // adContainer and slot 1 becomes signButton. A wrong index would fail the cast or wire the
        // wrong view.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (SmallTrackSwitch) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tags on the root and the two buttons.
        this.mboundView0.setTag(null);
        this.signButton.setTag(null);
        this.closeButton.setTag(null);
        // Marks the root view with this binding.
        setRootTag(root);
        // listeners
        mCallback1 = new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View callbackArg_0) {
                _internalCallbackOnClick(1, callbackArg_0);
            }
        };
        mCallback2 = new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View callbackArg_0) {
                _internalCallbackOnClick(2, callbackArg_0);
            }
        };
        // Schedules the first pass; without it, neither the listeners nor the button text would be
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: bit 0x4 alone is enough, because the text check in
                // executeBindings tests 0x6, which includes 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the mask under the same monitor that the setters and executeBindings use when they
        // change it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setHandler((NewerSignInDialog.SignClickHandler) variable);
        }
        else if (BR.jlspNum == variableId) {
            setJlspNum((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable NewerSignInDialog.SignClickHandler Handler) {
        this.mHandler = Handler;
    }

    @Override
    public void setJlspNum(@Nullable Integer JlspNum) {
        this.mJlspNum = JlspNum;
        synchronized(this) {
            // Sets only the text bit, so the next pass rewrites signButton's text and leaves the
            // listeners as they are.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of BR.jlspNum about the change, then requests a pass so the new value
        // reaches the button.
        notifyPropertyChanged(BR.jlspNum);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the mask and clears it under the lock. A setter that runs during
            // this pass then sets a fresh bit and gets a pass of its own instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer jlspNum = mJlspNum;
        // Runs on a jlspNum change or on a full invalidate. For example, jlspNum 3 picks
        // sign_in_with_video, while 0, a negative value or null picks sign_in_now.
        if ((dirtyFlags & 0x6L) != 0) {

            this.signButton.setText(jlspNum != null && jlspNum > 0
                    ? R.string.sign_in_with_video : R.string.sign_in_now);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.closeButton.setOnClickListener(mCallback2);
            this.signButton.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        NewerSignInDialog.SignClickHandler handler = mHandler;
        // A tap before any handler is set does nothing. Any sourceId other than 1 is treated as
        // the close button.
        if ((handler) != (null)) {
            if (sourceId == 1) {
                handler.onSignClick();
            } else {
                handler.onCloseClick();
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): jlspNum
        flag 2 (0x4L): null
    flag mapping end*/
}
