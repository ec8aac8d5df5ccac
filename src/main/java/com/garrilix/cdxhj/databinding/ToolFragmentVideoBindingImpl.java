/*
 * Concrete binding for tool_fragment_video: it finds the root and the frame, stores the two
 * variables through setVariable or the typed setters, and runs binding passes that change no view.
 * The dirty flags still go through the usual cycle, set by invalidateAll and cleared by
 * executeBindings. As a result, hasPendingBindings reports true only until the first pass.
 */
package com.garrilix.cdxhj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.cdxhj.BR;
import com.garrilix.cdxhj.R;

/**
 * tool_fragment_video has no expressions: the variables are only kept.
 */
public class ToolFragmentVideoBindingImpl extends ToolFragmentVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The frame takes slot 1 because slot 0 is the root, found by its layout tag, so
        // mapBindings needs two slots.
        sViewsWithIds.put(R.id.videoFragmentLay, 1);
    }

    // 0x1 viewModel, 0x2 proxyClick, 0x4 invalidate all
    private long mDirtyFlags = -1;

    public ToolFragmentVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 2 covers slots 0 and 1, so a higher id slot would need a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ToolFragmentVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        // The root's layout tag was just cleared for app use, and setRootTag then marks the root
        // so a later bind on it finds this binding.
        setRootTag(root);
        // Leaves 0x4 set and schedules a pass, which only clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidate-all bit is ever set, since the setters below touch no flags.
                mDirtyFlags = 0x4L;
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
        // Any id other than BR.vm or BR.click returns false and stores nothing.
        if (BR.vm == variableId) {
            setViewModel((com.garrilix.cdxhj.viewmodel.ToolVideoViewModel) variable);
        }
        else if (BR.click == variableId) {
            setProxyClick((com.garrilix.cdxhj.ui.fragment.ToolVideoFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.cdxhj.viewmodel.ToolVideoViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    @Override
    public void setProxyClick(@Nullable com.garrilix.cdxhj.ui.fragment.ToolVideoFragment.ProxyClick ProxyClick) {
        // Only stored, with no rebind, since no binding reads it.
        this.mProxyClick = ProxyClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because the constructor passes a watched field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass has nothing to apply, so it only clears the flags, which makes
            // hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
}
