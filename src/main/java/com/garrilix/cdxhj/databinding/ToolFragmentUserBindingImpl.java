/*
 * Wires the user tab's layout to its two variables by collecting its eight views into typed
 * fields. The only live binding is the click listener on clickLayout, which calls logOut on
 * whatever handler is set when the click happens. Dirty flags, guarded by this object, decide what
 * the next pass does: invalidateAll marks everything, requestRebind schedules the pass, and
 * executeBindings clears the flags and attaches the listener. The view model is stored but read by
 * nothing here.
 */
package com.garrilix.cdxhj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.cdxhj.BR;
import com.garrilix.cdxhj.R;
import com.garrilix.cdxhj.ui.fragment.ToolUserFragment;
import com.garrilix.cdxhj.viewmodel.ToolUserViewModel;

/**
 * Binds the 我的 tab: clicks on clickLayout reach the handler's logOut.
 */
public class ToolFragmentUserBindingImpl extends ToolFragmentUserBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 and 1 (root, clickLayout) are found by layout tag, slots 2..7 by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.frameLayout, 2);
        sViewsWithIds.put(R.id.textView, 3);
        sViewsWithIds.put(R.id.imageView, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.appCompatImageView, 6);
        sViewsWithIds.put(R.id.textView2, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mClickLayout;
    // variables
    @Nullable
    private ToolUserFragment.LogOutNavigator mHandler;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public ToolFragmentUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 8 must cover the highest slot in use, 7, or the casts below would
        // index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ToolFragmentUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable field is watched, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag that mapBindings matched frees the view's tag for other use.
        this.mboundView0.setTag(null);
        this.mClickLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mClickLayout.setTag(null);
        // Marks the root as belonging to this binding, so a later bind on the same root finds it.
        setRootTag(root);
        // listeners
        mCallback = new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View callbackArg_0) {
                // Source id 1 stands for clickLayout, and the callback needs no switch because it
                // is the only source.
                _internalCallbackOnClick(1, callbackArg_0);
            }
        };
        // Runs after mCallback is assigned, so the first binding pass has a non-null listener to
        // attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate-all bit, replacing any others, because executeBindings
                // tests just 0x4 and that pass redoes everything.
                mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings rather than running it, so several changes before the next
        // frame give one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, with 0x4 set, until the first pass clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // vm and click are this layout's variable ids, and the typed setters make a wrongly typed
        // value fail at the cast.
        if (BR.vm == variableId) {
            setViewModel((ToolUserViewModel) variable);
        }
        else if (BR.click == variableId) {
            setHandler((ToolUserFragment.LogOutNavigator) variable);
        }
        else {
            // False tells the caller this layout has no such variable, and nothing is stored.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ToolUserViewModel ViewModel) {
        // No flag is set and no rebind requested, since no expression in this layout reads the
        // view model.
        this.mViewModel = ViewModel;
    }
    @Override
    public void setHandler(@Nullable ToolUserFragment.LogOutNavigator Handler) {
        // The click callback reads mHandler when it fires, so nothing needs rebinding.
        this.mHandler = Handler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // Always false because, with no watched fields, no change can make the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared in one locked step, so a flag set while the views update
        // starts another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached on the first pass and again after each invalidateAll, so clicks before the
            // first pass runs reach no listener.
            this.mClickLayout.setOnClickListener(mCallback);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        ToolUserFragment.LogOutNavigator handler = mHandler;
        // A null handler makes the click do nothing.
        if ((handler) != (null)) {

            handler.logOut();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): click
        flag 2 (0x4L): null
    flag mapping end*/
}
