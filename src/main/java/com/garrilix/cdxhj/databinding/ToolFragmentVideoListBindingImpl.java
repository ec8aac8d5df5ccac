/*
 * Binds the video-list layout to a ToolVideoDetailViewModel and shows its progress LiveData in
 * progressText with a percent sign appended. Setting the view model, or a change in the progress
 * value, raises a bit in mDirtyFlags and requests a rebind. executeBindings snapshots the bits,
 * keeps the observer on the current progress LiveData and sets the text.
 */
package com.garrilix.cdxhj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garrilix.cdxhj.BR;
import com.garrilix.cdxhj.R;

public class ToolFragmentVideoListBindingImpl extends ToolFragmentVideoListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // refreshLayout, videoViewPager and the charge icon have ids but no expressions, so they
        // take slots 2 to 4 after the root (0) and progressText (1).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.videoViewPager, 3);
        sViewsWithIds.put(R.id.iv_charge_icon, 4);
    }


    // 0x1 progress, 0x2 viewModel, 0x8 invalidate all
    private long mDirtyFlags = -1;

    
    @NonNull
    private final ConstraintLayout mboundView0;



    public ToolFragmentVideoListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ToolFragmentVideoListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot, used at index 0 for the progress LiveData.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of the 0xb mask in executeBindings, so this bit alone re-reads the
                // view model and resets the text.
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
        // vm and click are accepted, and any other id returns false.
        if (BR.vm == variableId) {
            setViewModel((com.garrilix.cdxhj.viewmodel.ToolVideoDetailViewModel) variable);
        }
        else if (BR.click == variableId) {
            setProxyClick((com.garrilix.cdxhj.ui.fragment.ToolVideoListFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.cdxhj.viewmodel.ToolVideoDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 is in the 0xb mask, so any new view model, including null, causes
            // re-registration and fresh text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setProxyClick(@Nullable com.garrilix.cdxhj.ui.fragment.ToolVideoListFragment.ProxyClick ProxyClick) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the progress LiveData registered in executeBindings, and only a BR._all change
        // raises bit 0x1.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgress((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgress(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelProgress, int fieldId) {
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
        // Flags are swapped out under the lock, so a change during this pass triggers another one
        // instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.cdxhj.viewmodel.ToolVideoDetailViewModel viewModel = this.viewModel;
        java.lang.String viewModelProgressGetValueToolVideoDetailViewModel = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgress = null;
        java.lang.String viewModelProgressGetValue = null;

        // 0xb combines progress (0x1), viewModel (0x2) and invalidate-all (0x8), and any one of
        // them recomputes the whole text.
        if ((dirtyFlags & 0xbL) != 0) {



                if (viewModel != null) {
                    // read ViewModel.progress
                    viewModelProgress = viewModel.getProgress();
                }
                // Keeps slot 0 attached to the current view model's progress LiveData, so its
                // updates return through onFieldChange.
                updateLiveDataRegistration(0, viewModelProgress);


                if (viewModelProgress != null) {
                    // read ViewModel.progress.getValue()
                    viewModelProgressGetValue = viewModelProgress.getValue();
                }


                        // read ((ViewModel.progress.getValue()) + ("%"))
                        viewModelProgressGetValueToolVideoDetailViewModel = ((viewModelProgressGetValue) + ("%"));
        }
        // batch finished
        if ((dirtyFlags & 0xbL) != 0) {

                // String concatenation turns a value such as "42" into "42%". A null view model,
                // LiveData or value yields "null%", because Java renders a null String as "null".
                TextViewBindingAdapter.setText(this.progressText, viewModelProgressGetValueToolVideoDetailViewModel);
        }
    }
}
