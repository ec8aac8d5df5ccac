/*
 * Builds the task dialog's binding from its tagged views and keeps it in step with two variables.
 * setType and setResource set bits in mDirtyFlags and request a rebind. executeBindings takes and
 * clears the bits under the lock, works out the tab selection and the error line, then writes only
 * the views whose bits were set. Tab taps go through two ClickDispatcher listeners into
 * _internalCallbackOnClick, which forwards them to the current click handler. setViewModel and
 * setClick only store their values.
 */
package com.garrilix.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garrilix.answer.BR;
import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog;
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel;
import com.garrilix.common.bean.qcjb.GameTaskBean;
import com.garrilix.common.network.Resource;
import com.garrilix.common.network.Status;

import unnamed.ClickDispatcher;

/**
 * Binds the task dialog: the tab matching type is selected, taps on the tabs reach the click
 * handler, and a failed resource shows its message.
 */
public class DialogGameTaskBindingImpl extends DialogGameTaskBinding implements ClickDispatcher.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 3 are found by layout tag, 4 and 5 by id.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers are positions in the array from mapBindings. The constructor casts by these
        // positions, so a change here must match there.
        sViewsWithIds.put(R.id.swipeRefresh, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    public DialogGameTaskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the slot count, 0 to 5: the root, the two tabs and the error line found by tag,
        // then the two views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogGameTaskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (RecyclerView) bindings[5]
            , (SwipeRefreshLayout) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The layout tags served only to find these views, so they are cleared now that the fields
        // hold them.
        this.mboundView0.setTag(null);
        this.errorTv.setTag(null);
        this.tabFirst.setTag(null);
        this.tabSecond.setTag(null);
        // Stores this binding on the root view so it can be looked up from the root later.
        setRootTag(root);
        // listeners
        mCallback1 = new ClickDispatcher(this, 1);
        mCallback2 = new ClickDispatcher(this, 2);
        // Runs after the listeners exist, because the first executeBindings attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 4 is set, yet each group in executeBindings tests a mask that includes
                // 0x10. A full invalidation therefore redraws the tabs, the error line and the
                // listeners together.
                mDirtyFlags = 0x10L;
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
        // Ids are compared with BR; an unknown id leaves everything untouched and returns false.
        boolean variableSet = true;
        if (BR.type == variableId) {
            setType((Integer) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((AnswerHomeViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((GameTaskDialog.TabClickHandler) variable);
        }
        else if (BR.resource == variableId) {
            setResource((Resource<GameTaskBean.Result>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setType(@Nullable Integer Type) {
        this.mType = Type;
        synchronized(this) {
            // Bit 0x1 marks type. The lock keeps this from racing executeBindings, which reads and
            // zeroes the flags under the same lock.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.type);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable AnswerHomeViewModel ViewModel) {
        // Stores only: no flag is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }
    @Override
    public void setClick(@Nullable GameTaskDialog.TabClickHandler Click) {
        this.mClick = Click;
    }
    @Override
    public void setResource(@Nullable Resource<GameTaskBean.Result> Resource) {
        this.mResource = Resource;
        synchronized(this) {
            // Bit 0x8 marks resource; executeBindings picks it up through the 0x18 mask.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.resource);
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
            // Taking the flags and zeroing them in one locked step means a setter called during
            // the bind marks a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer type = mType;
        Resource<GameTaskBean.Result> resource = mResource;
        boolean firstSelected = false;
        boolean secondSelected = false;
        int errorVisibility = 0;
        String errorText = null;

        if ((dirtyFlags & 0x11L) != 0) {
                // safeUnbox turns a null type into 0, so null selects neither tab.
                int typeValue = ViewDataBinding.safeUnbox(type);
                // Example: after setType(2) the flags are 0x1. 0x1 & 0x11 is non-zero, so
                // tabSecond is selected and tabFirst cleared. 0x1 & 0x18 and 0x1 & 0x10 are zero,
                // so the error line and listeners stay as they were.
                firstSelected = typeValue == 1;
                secondSelected = typeValue == 2;
        }
        if ((dirtyFlags & 0x18L) != 0) {
                Status status = resource != null ? resource.getStatus() : null;
                // A null resource gives a null status, so the error line is GONE and its text
                // null.
                errorVisibility = status == Status.ERROR ? View.VISIBLE : View.GONE;
                errorText = resource != null ? resource.getMessage() : null;
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {
            // Listeners are set only on a full invalidation, since mCallback1 and mCallback2 are
            // final and never change.
            this.tabFirst.setOnClickListener(mCallback1);
            this.tabSecond.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.tabFirst.setSelected(firstSelected);
            this.tabSecond.setSelected(secondSelected);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.errorTv, errorText);
            this.errorTv.setVisibility(errorVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // The handler is read into a local once, so the null check and the call see the same
        // object; with no handler the tap is dropped.
        GameTaskDialog.TabClickHandler click = mClick;
        if (click != null) {
            // Any sourceId other than 1 goes to the second tab; only 1 and 2 are registered in the
            // constructor.
            if (sourceId == 1) {
                click.onFirstTabClick();
            } else {
                click.onSecondTabClick();
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): type
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): click
        flag 3 (0x8L): resource
        flag 4 (0x10L): null
    flag mapping end*/
}
