/*
 * Binds the video-detail screen's layout to a ToolVideoDetailViewModel and a ProxyClick handler.
 * Setting either variable, or a change in one of the two observed Boolean LiveData, raises a bit
 * in mDirtyFlags and requests a rebind. executeBindings later snapshots those bits and updates
 * only the affected views. The playing LiveData drives tvState's visibility, and the switch
 * LiveData shows mboundView4 and mboundView6 against mboundView5. Seven click listeners are
 * created once in the constructor, and every one routes through _internalCallbackOnClick, which
 * picks a ProxyClick method by the id that listener was built with.
 */
package com.garrilix.cdxhj.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.garrilix.cdxhj.BR;
import com.garrilix.cdxhj.R;

/**
 * Implements the dispatcher's Listener so that each ClickDispatcher built in the constructor calls
 * back into _internalCallbackOnClick with its own id.
 */
public class ToolFragmentVideoDetailBindingImpl extends ToolFragmentVideoDetailBinding implements unnamed.ClickDispatcher.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Views that carry an id but no binding expression get fixed slots in the bindings array.
        // The surface view takes 10 and the edit container takes 11, after the tagged views at 0
        // to 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.videoSurfaceView, 10);
        sViewsWithIds.put(R.id.clEdit, 11);
    }


    // 0x1 firstState, 0x2 secondState, 0x4 viewModel, 0x8 proxyClick, 0x10 invalidate all
    private long mDirtyFlags = -1;

    
    @NonNull
    private final ConstraintLayout mboundView0;
    
    @NonNull
    private final FrameLayout mboundView4;
    @NonNull
    private final ImageView mboundView5;
    @NonNull
    private final ImageView mboundView6;
    /**
     * Each callback is one ClickDispatcher holding the number in its name, and that number is the
     * sourceId switched on in _internalCallbackOnClick.
     */
    @Nullable

    private final View.OnClickListener mCallback7;
    @Nullable

    private final View.OnClickListener mCallback5;
    @Nullable

    private final View.OnClickListener mCallback3;
    @Nullable

    private final View.OnClickListener mCallback1;
    @Nullable

    private final View.OnClickListener mCallback6;
    @Nullable

    private final View.OnClickListener mCallback4;
    @Nullable

    private final View.OnClickListener mCallback2;



    /**
     * mapBindings walks the inflated tree and fills a 12-slot array, indexed by the layout's
     * binding tags and by sViewsWithIds, which the private constructor then unpacks.
     */
    public ToolFragmentVideoDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ToolFragmentVideoDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 gives the base class two observer slots, matching the firstState (0) and
        // secondState (1) LiveData registrations in executeBindings. Each cast must match the view
        // type in its slot, or construction fails with ClassCastException.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.hjq.shape.view.ShapeTextView) bindings[8]
            , (com.hjq.shape.view.ShapeTextView) bindings[9]
            , (com.hjq.shape.view.ShapeTextView) bindings[7]
            , (com.hjq.shape.view.ShapeTextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.hjq.shape.view.ShapeTextView) bindings[2]
            , (android.view.SurfaceView) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvCharge.setTag(null);
        this.tvEdit.setTag(null);
        this.tvClose.setTag(null);
        this.tvDownload.setTag(null);
        this.tvState.setTag(null);
        this.tvSetCharge.setTag(null);
        // Associates the root view with this binding object so lookups by root can find it.
        setRootTag(root);
        // listeners
        mCallback7 = new unnamed.ClickDispatcher(this, 7);
        mCallback5 = new unnamed.ClickDispatcher(this, 5);
        mCallback3 = new unnamed.ClickDispatcher(this, 3);
        mCallback1 = new unnamed.ClickDispatcher(this, 1);
        mCallback6 = new unnamed.ClickDispatcher(this, 6);
        mCallback4 = new unnamed.ClickDispatcher(this, 4);
        mCallback2 = new unnamed.ClickDispatcher(this, 2);
        // This call must come after the callbacks exist, because the first executeBindings pass
        // attaches the listeners from these fields. It replaces the initial -1 flags with only the
        // invalidate-all bit 0x10, which executeBindings widens to every view through its masks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning exactly 0x10 instead of OR-ing is enough, because every mask in
                // executeBindings that updates views includes 0x10.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts as pending, including one raised by a LiveData change since the last
     * pass. The read holds the same lock as the writes in the setters and change handlers.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a value by its BR id. Returning false for any other id tells the caller this layout
     * declares no such variable. A value of the wrong type for vm or click throws
     * ClassCastException here.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setViewModel((com.garrilix.cdxhj.viewmodel.ToolVideoDetailViewModel) variable);
        }
        else if (BR.click == variableId) {
            setProxyClick((com.garrilix.cdxhj.ui.fragment.ToolVideoDetailFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.cdxhj.viewmodel.ToolVideoDetailViewModel ViewModel) {
        // The field is written before the dirty bit so the requested rebind reads the new view
        // model. Bit 0x4 lies in both the 0x15 and 0x16 masks, so both LiveData are re-read and
        // re-registered.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setProxyClick(@Nullable com.garrilix.cdxhj.ui.fragment.ToolVideoDetailFragment.ProxyClick ProxyClick) {
        // proxyClick is read only when a click arrives, so bit 0x8 matches no view update in
        // executeBindings.
        this.proxyClick = ProxyClick;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is the playing LiveData
        // and 1 is the switch LiveData. Returning true asks the base class for a rebind, while
        // unknown slots return false and request none.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFirstState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelSecondState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFirstState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelFirstState, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1, and any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSecondState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change that arrives while views update
        // sets a fresh bit and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelFirstStateGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSecondState = null;
        int viewModelFirstStateViewINVISIBLEViewVISIBLE = 0;
        int viewModelSecondStateViewINVISIBLEViewVISIBLE = 0;
        int viewModelSecondStateViewVISIBLEViewINVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFirstState = null;
        com.garrilix.cdxhj.viewmodel.ToolVideoDetailViewModel viewModel = this.viewModel;
        java.lang.Boolean viewModelSecondStateGetValue = null;

        // 0x17 is the union of firstState, secondState, viewModel and invalidate-all, so a lone
        // proxyClick bit (0x8) skips all reading.
        if ((dirtyFlags & 0x17L) != 0) {


                // 0x15 is hit when firstState, viewModel or invalidate-all changed. For example, a
                // new view model (0x4) enters both this block and the 0x16 block.
                if ((dirtyFlags & 0x15L) != 0) {

                        if (viewModel != null) {
                            // read ViewModel.firstState
                            viewModelFirstState = viewModel.getPlayingLiveData();
                        }
                        // Points slot 0 at whatever LiveData the current view model returns, so
                        // that object's later updates reach onFieldChange. With no view model,
                        // null is passed.
                        updateLiveDataRegistration(0, viewModelFirstState);


                    if (viewModelFirstState != null) {
                        // read ViewModel.firstState.getValue()
                        viewModelFirstStateGetValue = viewModelFirstState.getValue();
                    }
                    // read ViewModel.firstState.getValue() == false
                    boolean viewModelFirstStateGetValueEmpty = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFirstStateGetValue) == false;
                    // safeUnbox above maps a null Boolean to false, so a missing view model or an
                    // unset value makes tvState INVISIBLE. Only true makes it VISIBLE.
                    if((dirtyFlags & 0x15L) != 0) {
                        if(viewModelFirstStateGetValueEmpty) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }


                        // read ViewModel.firstState.getValue() == false ? View.INVISIBLE : View.VISIBLE
                        viewModelFirstStateViewINVISIBLEViewVISIBLE = ((viewModelFirstStateGetValueEmpty) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                }
                if ((dirtyFlags & 0x16L) != 0) {

                        if (viewModel != null) {
                            // read ViewModel.secondState
                            viewModelSecondState = viewModel.getSwitchLiveData();
                        }
                        // Slot 1 follows the switch LiveData the same way slot 0 follows the
                        // playing one.
                        updateLiveDataRegistration(1, viewModelSecondState);


                        if (viewModelSecondState != null) {
                            // read ViewModel.secondState.getValue()
                            viewModelSecondStateGetValue = viewModelSecondState.getValue();
                        }
                        // read ViewModel.secondState.getValue() == false
                        boolean viewModelSecondStateGetValueEmpty = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSecondStateGetValue) == false;
                        // One boolean drives opposite visibilities. False makes mboundView4 and
                        // mboundView6 VISIBLE and mboundView5 INVISIBLE, and true does the
                        // reverse, so exactly one of mboundView4 and mboundView5 shows.
                        if((dirtyFlags & 0x16L) != 0) {
                            if(viewModelSecondStateGetValueEmpty) {
                                    dirtyFlags |= 0x20L;
                                    dirtyFlags |= 0x80L;
                            }
                            else {
                                    dirtyFlags |= 0x40L;
                                    dirtyFlags |= 0x100L;
                            }
                        }


                            // read ViewModel.secondState.getValue() == false ? View.INVISIBLE : View.VISIBLE
                            viewModelSecondStateViewINVISIBLEViewVISIBLE = ((viewModelSecondStateGetValueEmpty) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                            // read ViewModel.secondState.getValue() == false ? View.VISIBLE : View.INVISIBLE
                            viewModelSecondStateViewVISIBLEViewINVISIBLE = ((viewModelSecondStateGetValueEmpty) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {

                // Listeners are attached only on the invalidate-all pass and never need replacing,
                // because each one reads proxyClick at click time. mboundView6 and tvState receive
                // only visibility.
                this.mboundView4.setOnClickListener(mCallback3);
                this.mboundView5.setOnClickListener(mCallback4);
                this.tvCharge.setOnClickListener(mCallback6);
                this.tvEdit.setOnClickListener(mCallback7);
                this.tvClose.setOnClickListener(mCallback5);
                this.tvDownload.setOnClickListener(mCallback2);
                this.tvSetCharge.setOnClickListener(mCallback1);
        }
        // These locals were computed under the identical mask above, so they hold real values
        // whenever this block runs.
        if ((dirtyFlags & 0x16L) != 0) {

                this.mboundView4.setVisibility(viewModelSecondStateViewVISIBLEViewINVISIBLE);
                this.mboundView5.setVisibility(viewModelSecondStateViewINVISIBLEViewVISIBLE);
                this.mboundView6.setVisibility(viewModelSecondStateViewVISIBLEViewINVISIBLE);
            
        }
        if ((dirtyFlags & 0x15L) != 0) {

                this.tvState.setVisibility(viewModelFirstStateViewINVISIBLEViewVISIBLE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId maps to a view as follows: 1 tvSetCharge, 2 tvDownload, 3 mboundView4, 4
        // mboundView5, 5 tvClose, 6 tvCharge, 7 tvEdit. Any other id matches no case and does
        // nothing.
        switch(sourceId) {
            case 7: {
                // localize variables for thread safety
                boolean proxyClickProxyClickShowEditDialogBooleanNullToolVideoDetailFragmentProxyClickProxyClickNull = false;
                // proxyClick is copied to a local once, so a concurrent setProxyClick(null) cannot
                // empty it between the null check and the call. With no handler set, the click is
                // ignored.
                com.garrilix.cdxhj.ui.fragment.ToolVideoDetailFragment.ProxyClick proxyClick = this.proxyClick;
                // ProxyClick != null
                proxyClickProxyClickShowEditDialogBooleanNullToolVideoDetailFragmentProxyClickProxyClickNull = (proxyClick) != (null);
                if (proxyClickProxyClickShowEditDialogBooleanNullToolVideoDetailFragmentProxyClickProxyClickNull) {
                    proxyClick.toEdit();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                boolean proxyClickCloseBooleanNullToolVideoDetailFragmentProxyClickNull = false;
                com.garrilix.cdxhj.ui.fragment.ToolVideoDetailFragment.ProxyClick proxyClick = this.proxyClick;
                // ProxyClick != null
                proxyClickCloseBooleanNullToolVideoDetailFragmentProxyClickNull = (proxyClick) != (null);
                if (proxyClickCloseBooleanNullToolVideoDetailFragmentProxyClickNull) {
                    proxyClick.close();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.garrilix.cdxhj.ui.fragment.ToolVideoDetailFragment.ProxyClick proxyClick = this.proxyClick;
                // ProxyClick != null
                boolean proxyClickToggleVideoSwitchProxyClickNull = (proxyClick) != (null);
                if (proxyClickToggleVideoSwitchProxyClickNull) {
                    // mboundView4, visible when the switch state is false, requests true, and its
                    // counterpart id 4 (mboundView5) requests false.
                    proxyClick.toggleVideoSwitch(true);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                boolean proxyClickSetChargeVideoBooleanNullToolVideoDetailFragmentProxyClickSetChargeVideoNull = false;
                com.garrilix.cdxhj.ui.fragment.ToolVideoDetailFragment.ProxyClick proxyClick = this.proxyClick;
                // ProxyClick != null
                proxyClickSetChargeVideoBooleanNullToolVideoDetailFragmentProxyClickSetChargeVideoNull= (proxyClick) != (null);
                if (proxyClickSetChargeVideoBooleanNullToolVideoDetailFragmentProxyClickSetChargeVideoNull) {
                    proxyClick.setChargeVideo();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                com.garrilix.cdxhj.ui.fragment.ToolVideoDetailFragment.ProxyClick proxyClick = this.proxyClick;
                // ProxyClick != null
                boolean proxyClickSetChargeVideoProxyClickNull = (proxyClick) != (null);
                if (proxyClickSetChargeVideoProxyClickNull) {
                    // tvCharge (6) and tvSetCharge (1) lead to the same setChargeVideo handler.
                    proxyClick.setChargeVideo();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                boolean proxyClickToggleVideoSwitchBooleanNullToolVideoDetailFragmentProxyClickNull = false;
                com.garrilix.cdxhj.ui.fragment.ToolVideoDetailFragment.ProxyClick proxyClick = this.proxyClick;
                // ProxyClick != null
                proxyClickToggleVideoSwitchBooleanNullToolVideoDetailFragmentProxyClickNull = (proxyClick) != (null);
                if (proxyClickToggleVideoSwitchBooleanNullToolVideoDetailFragmentProxyClickNull) {
                    proxyClick.toggleVideoSwitch(false);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                boolean proxyClickDownloadBooleanNullToolVideoDetailFragmentProxyClickDownloadNull = false;
                com.garrilix.cdxhj.ui.fragment.ToolVideoDetailFragment.ProxyClick proxyClick = this.proxyClick;
                // ProxyClick != null
                proxyClickDownloadBooleanNullToolVideoDetailFragmentProxyClickDownloadNull = (proxyClick) != (null);
                if (proxyClickDownloadBooleanNullToolVideoDetailFragmentProxyClickDownloadNull) {
                    proxyClick.download();
                }
                break;
            }
        }
    }
}
