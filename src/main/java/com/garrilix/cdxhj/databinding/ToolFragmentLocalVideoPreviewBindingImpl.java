/*
 * Concrete preview binding. It maps the root frame, two texts and the SurfaceView, creates two
 * click dispatchers, and turns variable changes into dirty bits that executeBindings consumes.
 * When the view model, its isPlaying LiveData or everything is dirty, it re-registers that
 * LiveData in observer slot 0 and sets the first text's visibility from its value. Listeners are
 * attached only on a full invalidate. Clicks come back through _internalCallbackOnClick, which
 * reads the handler and view model at click time rather than values cached during binding.
 */
package com.garrilix.cdxhj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.cdxhj.BR;
import com.garrilix.cdxhj.R;
import com.garrilix.cdxhj.ui.fragment.LocalVideoPreviewFragment;
import com.garrilix.cdxhj.viewmodel.LocalVideoPreviewViewModel;

import unnamed.ClickDispatcher;

/**
 * Binds the local video preview layout: the play mark shows while vm.isPlaying is false, a tap on
 * the screen calls onPlayToggled with the opposite of vm.isPlaying, and the close text calls
 * onClose.
 */
public class ToolFragmentLocalVideoPreviewBindingImpl extends ToolFragmentLocalVideoPreviewBinding implements ClickDispatcher.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the SurfaceView is looked up by id, in slot 3. Slots 0 to 2 hold the root and the
        // two texts, which the constructor reads by index.
        sViewsWithIds.put(R.id.videoSurfaceView, 3);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ToolFragmentLocalVideoPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are requested: the root, the two texts and the SurfaceView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ToolFragmentLocalVideoPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: slot 0 is vm.isPlaying.
        super(bindingComponent, root, 1
            , (android.view.SurfaceView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // The three views' tags are cleared after lookup, and setRootTag then attaches this
        // binding to root.
        setRootTag(root);
        // listeners
        mCallback1 = new ClickDispatcher(this, 1);
        // Source ids 1 and 2 are what _internalCallbackOnClick switches on: 1 is set on the root
        // and 2 on the close text. Both dispatchers are created before invalidateAll, so they
        // exist when the first pass attaches them.
        mCallback2 = new ClickDispatcher(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone triggers every branch of executeBindings, because it is part of the
                // 0xb mask and is also the listener test.
                mDirtyFlags = 0x8L;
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
        // Variable ids other than BR.vm and BR.click return false.
        if (BR.vm == variableId) {
            setViewModel((LocalVideoPreviewViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClickHandler((LocalVideoPreviewFragment.PlayerActionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LocalVideoPreviewViewModel ViewModel) {
        // Setting 0x2 makes the next pass re-read isPlaying from the new view model and move the
        // observer to it. notifyPropertyChanged then tells this binding's own observers about
        // BR.vm.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        // requestRebind schedules a pass rather than binding now.
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable LocalVideoPreviewFragment.PlayerActionHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // 0x4 lies outside the 0xb mask, so a new handler alone changes no view. Clicks read
            // mClickHandler at the moment they happen.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered field, so any other id returns false and is
                // ignored.
                return onChangeVmIsPlaying((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmIsPlaying(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsPlaying, int fieldId) {
        // Only a whole-object change of the LiveData marks 0x1; any other fieldId returns false
        // and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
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
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIsPlaying = null;
        java.lang.Boolean vmIsPlayingGetValue = null;
        int vmIsPlayingViewGONEViewVISIBLE = 0;
        LocalVideoPreviewViewModel vm = mViewModel;

        // 0xb = 0x1 | 0x2 | 0x8: vm.isPlaying changed, the vm was replaced, or a full invalidate.
        if ((dirtyFlags & 0xbL) != 0) {

                // A null view model leaves vmIsPlaying null. Slot 0 is then registered with null,
                // and safeUnbox(null) yields false, so the play mark becomes visible.
                if (vm != null) {
                    // read vm.isPlaying()
                    vmIsPlaying = vm.isPlaying();
                }
                // Slot 0 is pointed at the current LiveData on every pass, so after a view model
                // swap, changes come from the new view model's LiveData.
                updateLiveDataRegistration(0, vmIsPlaying);


                if (vmIsPlaying != null) {
                    // read vm.isPlaying().getValue()
                    vmIsPlayingGetValue = vmIsPlaying.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isPlaying().getValue()) ? View.GONE : View.VISIBLE
                vmIsPlayingViewGONEViewVISIBLE = ((androidx.databinding.ViewDataBinding.safeUnbox(vmIsPlayingGetValue)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

                // Listeners are set only when 0x8 is dirty, which happens at construction and on
                // invalidateAll. A later setViewModel does not reattach them.
                this.mboundView0.setOnClickListener(mCallback1);
                this.mboundView2.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xbL) != 0) {

                // Example: isPlaying true gives GONE and hides the play mark; false or null gives
                // VISIBLE.
                this.mboundView1.setVisibility(vmIsPlayingViewGONEViewVISIBLE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to the dispatcher: 1 from the root and 2 from the close
        // text. Any other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                LocalVideoPreviewFragment.PlayerActionHandler clickHandler = mClickHandler;
                LocalVideoPreviewViewModel vm = mViewModel;
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIsPlaying = null;
                java.lang.Boolean vmIsPlayingGetValue = null;

                // Without a handler the tap is dropped. Without a view model, or with a null
                // value, safeUnbox gives false, so onPlayToggled receives true.
                if ((clickHandler) != (null)) {
                    if ((vm) != (null)) {
                        // read vm.isPlaying()
                        vmIsPlaying = vm.isPlaying();
                        if ((vmIsPlaying) != (null)) {
                            // read vm.isPlaying().getValue()
                            vmIsPlayingGetValue = vmIsPlaying.getValue();
                        }
                    }
                    // clickHandler.onPlayToggled(!vm.isPlaying)
                    clickHandler.onPlayToggled(!androidx.databinding.ViewDataBinding.safeUnbox(vmIsPlayingGetValue));
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                LocalVideoPreviewFragment.PlayerActionHandler clickHandler = mClickHandler;

                // The close tap needs no view model; only the handler is checked.
                if ((clickHandler) != (null)) {
                    clickHandler.onClose();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.isPlaying
        flag 1 (0x2L): vm
        flag 2 (0x4L): clickHandler
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
