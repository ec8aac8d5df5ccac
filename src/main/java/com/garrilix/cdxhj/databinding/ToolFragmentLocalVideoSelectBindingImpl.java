/*
 * Binds the local-video-selection screen's views to a LocalVideoSelectViewModel and a
 * LocalVideoSelectFragment.LocalVideoSelectHandler, and drives an included title bar binding.
 * Setters and LiveData callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits, then updates only the views whose inputs
 * changed. The action text's enabled state follows vm.selectedCount. Its click goes through
 * mCallback to _internalCallbackOnClick, which calls the handler's onConfirm. The title bar
 * binding is invalidated, checked for pending work, given the lifecycle owner and executed
 * together with this one.
 */
package com.garrilix.cdxhj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.garrilix.cdxhj.R;
import com.garrilix.cdxhj.BR;
import com.garrilix.cdxhj.ui.fragment.LocalVideoSelectFragment;
import com.garrilix.cdxhj.viewmodel.LocalVideoSelectViewModel;

import unnamed.ClickDispatcher;

public class ToolFragmentLocalVideoSelectBindingImpl extends ToolFragmentLocalVideoSelectBinding implements ClickDispatcher.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five binding slots; slot 0, the root, includes title_bar_white, and that child binding
        // lands in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar_white"},
            new int[] {2},
            new int[] {com.example.library_mvvm.R.layout.title_bar_white});
        // Views that have ids but no binding expressions get fixed slots: the list in 3 and the
        // empty-state layout in 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.videosRv, 3);
        sViewsWithIds.put(R.id.emptyListLay, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mContainer;
    @NonNull
    private final android.widget.TextView mActionText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public ToolFragmentLocalVideoSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 5-entry array by slot, which the
        // private constructor then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ToolFragmentLocalVideoSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches the two observed fields handled in onFieldChange: 0
        // is the title bar and 1 is vm.selectedCount. The casts must follow the superclass
        // constructor's parameter order.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[4]
            , (com.example.library_mvvm.databinding.TitleBarWhiteBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // Registering the included binding lets its changes come back through onFieldChange as
        // local field 0.
        setContainedBinding(this.mTitleBar);
        this.mContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout-time binding tag on each view this class binds itself.
        this.mContainer.setTag(null);
        this.mActionText = (android.widget.TextView) bindings[1];
        this.mActionText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickDispatcher(this, 1);
        // Leaves only bit 0x10 set, so the first executeBindings runs every block, including
        // attaching the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 alone passes both the 0x16 and 0x10 tests in
                // executeBindings, so every view is refreshed.
                mDirtyFlags = 0x10L;
        }
        // The title bar keeps its own dirty state, so it has to be invalidated separately.
        mTitleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title bar also counts, even when this binding's own flags
        // are clear.
        if (mTitleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any variable id other than vm and click returns false, telling the caller this layout
        // does not declare it.
        if (BR.vm == variableId) {
            setViewModel((LocalVideoSelectViewModel) variable);
        }
        else if (BR.click == variableId) {
            setHandler((LocalVideoSelectFragment.LocalVideoSelectHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LocalVideoSelectViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is inside the 0x16 mask, so a new view model re-reads selectedCount and moves
            // the LiveData observer to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable LocalVideoSelectFragment.LocalVideoSelectHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // 0x8 is in no executeBindings mask: the handler is read only when a click arrives, so
            // changing it needs no view update.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // LiveData observation needs a lifecycle owner; passing it on lets the included title bar
        // observe as well.
        super.setLifecycleOwner(lifecycleOwner);
        mTitleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns true only when a change marked something dirty, which makes the base class
        // schedule a rebind; unknown field ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.example.library_mvvm.databinding.TitleBarWhiteBinding) object, fieldId);
            case 1 :
                return onChangeLiveDataCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.example.library_mvvm.databinding.TitleBarWhiteBinding TitleBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x1 is outside the 0x16 mask, so a title bar change does no work here beyond
                    // the executeBindingsOn call at the end.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveDataCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> LiveDataCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x2 is in the 0x16 mask, so a new selectedCount value re-evaluates the
                    // action text's enabled state.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: a change that arrives while views are being updated
        // sets fresh bits and gets another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Integer> liveDataCount = null;
        boolean liveDataCountInt0OptionalNotNullLiveDataCountGetValueGreaterThanEqual0 = false;
        int liveDataCountGetValueUnboxed = 0;
        java.lang.Integer liveDataCountInt0 = 0;
        LocalVideoSelectViewModel vm = mViewModel;
        java.lang.Integer liveDataCountGetValue = null;

        // 0x16 is the union of selectedCount (0x2), vm (0x4) and invalidateAll (0x10).
        if ((dirtyFlags & 0x16L) != 0) {



                if (vm != null) {
                    // read vm.selectedCount
                    liveDataCount = vm.getSelectedCount();
                }
                // Runs even when liveDataCount is null, replacing whatever LiveData local field 1
                // observed before.
                updateLiveDataRegistration(1, liveDataCount);


                if (liveDataCount != null) {
                    // read vm.selectedCount.getValue()
                    liveDataCountGetValue = liveDataCount.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.selectedCount.getValue())
                liveDataCountGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(liveDataCountGetValue);


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.selectedCount.getValue()) >= 0
                liveDataCountInt0OptionalNotNullLiveDataCountGetValueGreaterThanEqual0 = (liveDataCountGetValueUnboxed) >= (liveDataCountInt0);
            if((dirtyFlags & 0x16L) != 0) {
                if(liveDataCountInt0OptionalNotNullLiveDataCountGetValueGreaterThanEqual0) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // Example: a null view model, null LiveData or null value unboxes to 0, and 0 >= 0 is
            // true, so the text is enabled; only a negative count such as -1 disables it.
            this.mActionText.setEnabled(liveDataCountInt0OptionalNotNullLiveDataCountGetValueGreaterThanEqual0);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Attached only on a full invalidate; the listener object never changes because it
            // reads mHandler at click time.
            this.mActionText.setOnClickListener(mCallback);
        }
        // Runs the included title bar's pending bindings after this layout's own views.
        executeBindingsOn(mTitleBar);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        LocalVideoSelectFragment.LocalVideoSelectHandler handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        handlerJavaLangObjectNull = (handler) != (null);
        // With no handler set, the click is ignored.
        if (handlerJavaLangObjectNull) {

            handler.onConfirm();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): vm.selectedCount
        flag 2 (0x4L): vm
        flag 3 (0x8L): click
        flag 4 (0x10L): invalidateAll
        flag 5 (0x20L): vm.selectedCount.getValue() >= 0 is false
        flag 6 (0x40L): vm.selectedCount.getValue() >= 0 is true
    flag mapping end*/
}
