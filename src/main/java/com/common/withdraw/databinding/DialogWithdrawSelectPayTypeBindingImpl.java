/*
 * Builds the pay-type picker binding. The public constructor has mapBindings scan the root once
 * into a seven-slot array, and the private one casts slots 1 to 6 into the base class's TextView
 * fields. Slot 0 is the root LinearLayout: its tag is cleared, then setRootTag stores this binding
 * on the root. The layout has no variables, so the one bit in mDirtyFlags is set by invalidateAll
 * and cleared by executeBindings without touching any view.
 */
package com.common.withdraw.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.common.withdraw.R;

/**
 * dialog_withdraw_select_pay_type has no variables and no expressions: its views are found by id.
 */
public class DialogWithdrawSelectPayTypeBindingImpl extends DialogWithdrawSelectPayTypeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnClose, 1);
        sViewsWithIds.put(R.id.cbWechat, 2);
        sViewsWithIds.put(R.id.layoutWechatTip, 3);
        sViewsWithIds.put(R.id.cbAlipay, 4);
        sViewsWithIds.put(R.id.layoutAlipayTip, 5);
        sViewsWithIds.put(R.id.btnConfirm, 6);
    }

    // 0x1 invalidate all
    private long mDirtyFlags = -1;

    public DialogWithdrawSelectPayTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root plus the six ids above; both must change together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogWithdrawSelectPayTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding(root) find this binding later.
        setRootTag(root);
        // Schedules one rebind pass, which executeBindings finishes by clearing the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts at -1 and invalidateAll sets it to 1, so this stays true until
            // the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
