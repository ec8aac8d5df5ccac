/*
 * Binds fragment_wallpaper_detail to a WallpaperDetailViewModel and keeps the title bar's
 * visibility in step with the view model's isShowAllScreen LiveData. Setting the view model, or a
 * change in that LiveData, ORs a bit into mDirtyFlags and leads to a rebind. executeBindings then
 * takes and clears the flags under the lock, re-registers the current LiveData in observer slot 0,
 * and sets the title bar to GONE or VISIBLE. setClick only stores the proxy.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.cdxhj.BR;
import com.garrilix.walk.R;

/** Hides the title bar while the view model's isShowAllScreen is true. */
public class FragmentWallpaperDetailBindingImpl extends FragmentWallpaperDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // titleBar is slot 1 (binding_1); the views with ids only take 2 and 3.
        sViewsWithIds = new SparseIntArray();
        // These numbers must equal the bindings[2] and bindings[3] indices cast in the private
        // constructor.
        sViewsWithIds.put(R.id.flContainer, 2);
        sViewsWithIds.put(R.id.flTranslucent, 3);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentWallpaperDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the highest slot, 3, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * The title bar is passed from slot 1, which mapBindings finds through its layout tag rather
     * than through sViewsWithIds.
     */
    private FragmentWallpaperDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot, slot 0, which is isShowAllScreen.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (com.hjq.bar.TitleBar) bindings[1]
            );
        // The root FrameLayout in slot 0 is kept so its layout tag can be cleared.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The title bar was also found by its layout tag, so that tag is cleared once the view is
        // mapped.
        this.titleBar.setTag(null);
        setRootTag(root);
        // Sets 0x8, which lies inside the 0xb mask. The first executeBindings therefore reads the
        // view model even if none has been set yet.
        invalidateAll();
    }

    // 0x1 viewModel.isShowAllScreen, 0x2 viewModel, 0x4 click, 0x8 invalidate all
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Returns true for vm and click and false for any other id. A value of the wrong type
        // fails the cast with a ClassCastException.
        if (BR.vm == variableId) {
            setViewModel((com.garrilix.walk.home.viewmodel.WallpaperDetailViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.garrilix.walk.home.fragment.WallpaperDetailFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.walk.home.viewmodel.WallpaperDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 marks the view model as changed. notifyPropertyChanged tells listeners on this
            // binding about BR.vm, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.garrilix.walk.home.fragment.WallpaperDetailFragment.ClickProxy Click) {
        this.mClick = Click;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 only ever holds the LiveData registered in executeBindings, which is why
                // this cast holds.
                return onChangeViewModelIsShowAllScreen((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsShowAllScreen(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsShowAllScreen, int fieldId) {
        // A LiveData change arrives as BR._all. It sets bit 0x1 and returns true so a rebind is
        // requested; any other field id is ignored.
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
            // The flags are copied and cleared in one locked step. A change that arrives during
            // this pass sets a fresh bit and triggers a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once so the whole pass works on the same view model, even if
        // setViewModel runs meanwhile.
        com.garrilix.walk.home.viewmodel.WallpaperDetailViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsShowAllScreen = null;
        int viewModelIsShowAllScreenViewGONEViewVISIBLE = 0;

        // 0xb = 0x8 | 0x2 | 0x1: invalidate all, a new view model, or isShowAllScreen changing.
        if ((dirtyFlags & 0xbL) != 0) {
                // With a null view model the LiveData stays null. Registering null in slot 0 drops
                // any earlier observer, and the visibility falls back to VISIBLE because
                // safeUnbox(null) is false.
                if (viewModel != null) {
                    // read viewModel.isShowAllScreen
                    viewModelIsShowAllScreen = viewModel.getIsShowAllScreen();
                }
                // Re-registering on every pass moves the observer to the LiveData of whichever
                // view model is current.
                updateLiveDataRegistration(0, viewModelIsShowAllScreen);

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isShowAllScreen.getValue()) ? View.GONE : View.VISIBLE
                viewModelIsShowAllScreenViewGONEViewVISIBLE = androidx.databinding.ViewDataBinding.safeUnbox(
                        viewModelIsShowAllScreen != null ? viewModelIsShowAllScreen.getValue() : null) ? View.GONE : View.VISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0xbL) != 0) {
                // Example: after isShowAllScreen posts true, dirtyFlags is 0x1, and 0x1 & 0xb is
                // nonzero, so the title bar becomes GONE. A value of false or null gives VISIBLE.
                // A pass with only 0x4 (click) set skips both blocks.
                this.titleBar.setVisibility(viewModelIsShowAllScreenViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
