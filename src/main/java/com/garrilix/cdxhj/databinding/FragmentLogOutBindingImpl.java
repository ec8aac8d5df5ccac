/*
 * Binds fragment_log_out. The constructor maps the LinearLayout root and tvLogOut, builds one
 * click listener and marks flag 0x2 dirty. The first executeBindings attaches that listener to
 * tvLogOut. Each click then goes through _internalCallbackOnClick, which reads the current handler
 * at that moment. Changing the handler needs no rebind.
 */
package com.garrilix.cdxhj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.cdxhj.BR;
import com.garrilix.cdxhj.ui.fragment.LogOutFragment;

/**
 * Binds the log-out page: clicks on tvLogOut reach the handler's logOut.
 */
public class FragmentLogOutBindingImpl extends FragmentLogOutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public FragmentLogOutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, slot 1 tvLogOut; both are found by layout tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentLogOutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        // The cast requires the layout's root to be a LinearLayout; any other root throws
        // ClassCastException here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLogOut.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View callbackArg_0) {
                _internalCallbackOnClick(1, callbackArg_0);
            }
        };
        // Sets flag 0x2, the bit executeBindings tests before attaching the listener. The all-ones
        // initial value of mDirtyFlags is already in place here, because field initializers run
        // before this body.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // BR.click is 2. Any other id, such as BR.vm, returns false so the caller knows the
        // variable does not belong to this layout.
        if (BR.click == variableId) {
            setHandler((LogOutFragment.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable LogOutFragment.ClickHandler Handler) {
        // Sets no dirty bit and sends no change notification, because only the click callback
        // reads mHandler.
        this.mHandler = Handler;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the 0x2 bit from invalidateAll attaches the listener. setHandler sets no bit, so
        // the listener is attached once and keeps reading mHandler.
        if ((dirtyFlags & 0x2L) != 0) {

            this.tvLogOut.setOnClickListener(mCallback);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        LogOutFragment.ClickHandler handler = mHandler;
        if ((handler) != (null)) {

            handler.logOut();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
