/*
 * Binds the main tool screen to a ToolMainViewModel and a ToolMainFragment.LocalVideoPicker. The
 * view model's title LiveData drives the title text, and its showing LiveData switches the icon
 * between VISIBLE and GONE. Each LiveData is observed as a local field whose change sets a dirty
 * bit and requests a rebind. executeBindings snapshots and clears the bits, then refreshes only
 * the views whose inputs changed. A click on clickLayout reaches _internalCallbackOnClick through
 * mCallback and calls pickLocalVideo on the current handler, if one is set.
 */
package com.garrilix.cdxhj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.cdxhj.R;
import com.garrilix.cdxhj.BR;
import com.garrilix.cdxhj.ui.fragment.ToolMainFragment;
import com.garrilix.cdxhj.viewmodel.ToolMainViewModel;

import unnamed.ClickDispatcher;

public class ToolFragmentMainBindingImpl extends ToolFragmentMainBinding implements ClickDispatcher.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so there are no child bindings to invalidate, check or pass a
        // lifecycle owner to.
        sIncludes = null;
        // Slots 4 to 12 are views found by id; slots 0 to 3 (root, title text, icon, clickLayout)
        // carry binding expressions and are filled by mapBindings without an id entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flTranslucent, 4);
        sViewsWithIds.put(R.id.appCompatImageView, 5);
        sViewsWithIds.put(R.id.textView8, 6);
        sViewsWithIds.put(R.id.batteryView, 7);
        sViewsWithIds.put(R.id.appCompatImageView3, 8);
        sViewsWithIds.put(R.id.appCompatImageView4, 9);
        sViewsWithIds.put(R.id.appCompatImageView2, 10);
        sViewsWithIds.put(R.id.textView9, 11);
        sViewsWithIds.put(R.id.xBanner, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
    @NonNull
    private final android.widget.TextView mTitleText;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mIconView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public ToolFragmentMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots, one more than the highest index, 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ToolFragmentMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positional arguments must follow the superclass parameter order; for example the second
        // image parameter takes slot 10, the view with id appCompatImageView2.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (com.garrilix.walk.home.view.BatteryProgressView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (com.stx.xhb.androidx.XBanner) bindings[12]
            );
        // clickLayout is kept by the superclass as a public field, so its binding tag is cleared
        // through that field rather than a private one.
        this.clickLayout.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mTitleText = (android.widget.TextView) bindings[1];
        this.mTitleText.setTag(null);
        this.mIconView = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mIconView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickDispatcher(this, 1);
        // Leaves only bit 0x10 set, which passes the 0x17, 0x15, 0x16 and 0x10 tests on the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs; 0x10 alone re-runs every block of executeBindings.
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
        boolean variableSet = true;
        // Any other id returns false, so the caller knows the layout has no such variable.
        if (BR.vm == variableId) {
            setViewModel((ToolMainViewModel) variable);
        }
        else if (BR.click == variableId) {
            setHandler((ToolMainFragment.LocalVideoPicker) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ToolMainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both the 0x15 and 0x16 masks, so a new view model re-reads title and
            // showing and re-registers both observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable ToolMainFragment.LocalVideoPicker Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // No executeBindings mask includes 0x8; the handler is read fresh on each click, so
            // only the field update matters.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is viewModel.title and 1 is viewModel.showing, matching the slots passed
        // to updateLiveDataRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelFlag((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x1 is only in the 0x15 and 0x17 masks, so a new title value updates the
                    // text without touching the icon.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFlag(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x2 falls in the 0x16 mask only, so just the icon's visibility is
                    // recomputed.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing under the lock means a LiveData change during this pass marks a new dirty bit
        // and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleGetValue = null;
        int viewModelFlagViewVISIBLEViewGONE = 0;
        java.lang.Boolean viewModelFlagGetValueJavaLangBooleanFalseViewModelFlagGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelFlag = null;
        java.lang.Boolean viewModelFlagGetValue = null;
        com.garrilix.cdxhj.viewmodel.ToolMainViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitle = null;

        // 0x17 is the union of every input used below; the inner tests split it into title work
        // (0x15) and showing work (0x16).
        if ((dirtyFlags & 0x17L) != 0) {


            if ((dirtyFlags & 0x15L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                // Runs even with a null view model, moving observation of slot 0 off any earlier
                // title LiveData.
                updateLiveDataRegistration(0, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.getValue()
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
            }


                // Example: after setViewModel the flags hold 0x4, and 0x4 & 0x16 is non-zero, so
                // showing is re-read along with title.
                if ((dirtyFlags & 0x16L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.showing
                            viewModelFlag = viewModel.getShowing();
                        }
                        // Like the title registration, this runs with null too, so slot 1 never
                        // keeps watching a replaced view model's LiveData.
                        updateLiveDataRegistration(1, viewModelFlag);


                        if (viewModelFlag != null) {
                            // read viewModel.showing.getValue()
                            viewModelFlagGetValue = viewModelFlag.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showing.getValue())
                        viewModelFlagGetValueJavaLangBooleanFalseViewModelFlagGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFlagGetValue);
                    if((dirtyFlags & 0x16L) != 0) {
                        if(viewModelFlagGetValueJavaLangBooleanFalseViewModelFlagGetValue) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showing.getValue())?(View.VISIBLE):(View.GONE)
                        viewModelFlagViewVISIBLEViewGONE = ((viewModelFlagGetValueJavaLangBooleanFalseViewModelFlagGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Set only on a full invalidate; the same mCallback serves every click because the
            // handler is looked up when the click happens.
            this.clickLayout.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // A null title, from no view model or no value yet, is passed to the adapter as-is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTitleText, viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // Example: a null view model, null LiveData or null value unboxes to false and hides
            // the icon with GONE; true shows it with VISIBLE.
            this.mIconView.setVisibility(viewModelFlagViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        ToolMainFragment.LocalVideoPicker handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        handlerJavaLangObjectNull = (handler) != (null);
        // Without a handler the click does nothing.
        if (handlerJavaLangObjectNull) {

            handler.pickLocalVideo();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.showing
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): click
        flag 4 (0x10L): invalidateAll
        flag 5 (0x20L): viewModel.showing.getValue() is false
        flag 6 (0x40L): viewModel.showing.getValue() is true
    flag mapping end*/
}
