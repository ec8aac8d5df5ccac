/*
 * Concrete device info binding. mapBindings fills nineteen slots; the private constructor forwards
 * slots 1 to 18 in order to the base class, keeps the root ScrollView and marks the binding dirty.
 * setVariable routes the vm and click ids to their setters, and executeBindings takes and clears
 * the dirty flags without touching any view. A rebind is pending only after construction or
 * invalidateAll.
 */
package com.garrilix.cdxhj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.cdxhj.BR;
import com.garrilix.cdxhj.R;
import com.garrilix.cdxhj.ui.fragment.DeviceInfoDetailFragment;
import com.garrilix.cdxhj.viewmodel.DeviceInfoDetailViewModel;

/**
 * Binds the device info screen. The layout has no expressions: the fragment writes every text, so
 * the variables are only held.
 */
public class ToolFragmentDeviceInfoDetailBindingImpl extends ToolFragmentDeviceInfoDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, found by its layout tag; slots 1..18 are found by id.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow the order of the base constructor's view parameters, so slot n feeds
        // the nth view argument.
        sViewsWithIds.put(R.id.flTranslucent, 1);
        sViewsWithIds.put(R.id.tvResolution, 2);
        sViewsWithIds.put(R.id.tvSystemVersion, 3);
        sViewsWithIds.put(R.id.tvScreenDensity, 4);
        sViewsWithIds.put(R.id.tvIpAddress, 5);
        sViewsWithIds.put(R.id.tvSubnetMask, 6);
        sViewsWithIds.put(R.id.tvAbi, 7);
        sViewsWithIds.put(R.id.tvCpuCores, 8);
        sViewsWithIds.put(R.id.tvTotalMemory, 9);
        sViewsWithIds.put(R.id.tvBatteryLevel, 10);
        sViewsWithIds.put(R.id.tvBatteryTemperature, 11);
        sViewsWithIds.put(R.id.tvBatteryVoltage, 12);
        sViewsWithIds.put(R.id.tvChargingStatus, 13);
        sViewsWithIds.put(R.id.tvStorageUsage, 14);
        sViewsWithIds.put(R.id.tvStorageAvailable, 15);
        sViewsWithIds.put(R.id.tvStorageDetail, 16);
        sViewsWithIds.put(R.id.tvRunningTime, 17);
        sViewsWithIds.put(R.id.tvBootTime, 18);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ToolFragmentDeviceInfoDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nineteen covers the root plus the eighteen ids put into sViewsWithIds above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ToolFragmentDeviceInfoDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so this binding registers no observable field.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // The root's tag is cleared after it is found, and setRootTag then attaches this binding
        // to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh flag. 0x1 and 0x2 belong to the two variables, and the
                // setters here leave them untouched.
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
        // Ids come from BR. An id for any other variable falls through to the else branch and
        // returns false, so the caller can tell the variable was not taken.
        if (BR.vm == variableId) {
            // The cast throws ClassCastException if variable has another type; null passes through
            // and clears the view model.
            setViewModel((DeviceInfoDetailViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClickHandler((DeviceInfoDetailFragment.DeviceInfoClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DeviceInfoDetailViewModel ViewModel) {
        // Only the field changes: no flag is set and no rebind is requested, so hasPendingBindings
        // gives the same answer as before the call.
        this.mViewModel = ViewModel;
    }
    @Override
    public void setClickHandler(@Nullable DeviceInfoDetailFragment.DeviceInfoClickHandler ClickHandler) {
        // As with the view model, the handler is stored and nothing is scheduled.
        this.mClickHandler = ClickHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and clearing under the lock means a flag set while this pass runs survives for
        // the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): clickHandler
        flag 2 (0x4L): null
    flag mapping end*/
}
