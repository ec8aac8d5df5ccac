/*
 * Holds typed references to the six views of the item_two_sign_in_0 layout, so callers can reach
 * them without looking each one up by id. A concrete subclass finds the views and passes them
 * through the protected constructor. The static factories either inflate the layout or wrap a view
 * that is already inflated. The short overloads fill in DataBindingUtil.getDefaultComponent() and
 * forward to the component-taking overloads marked @Deprecated, and those call into
 * ViewDataBinding with this layout's resource id.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.garrilix.walk.R;

public abstract class ItemTwoSignIn0Binding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView ivBg;
    @NonNull
    public final AppCompatImageView ivGolds;
    @NonNull
    public final ShapeTextView stvMaxMoney;
    @NonNull
    public final AppCompatTextView tvDay;
    @NonNull
    public final AppCompatTextView tvStatus;
    @NonNull
    public final View vLineOne;

    /**
     * Each view is stored once in a final field and never replaced, so a reference read from this
     * binding stays the same view for its whole life. _localFieldCount tells ViewDataBinding how
     * many observed fields to track.
     */
    protected ItemTwoSignIn0Binding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivBg, AppCompatImageView ivGolds, ShapeTextView stvMaxMoney, AppCompatTextView tvDay, AppCompatTextView tvStatus, View vLineOne) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBg = ivBg;
        this.ivGolds = ivGolds;
        this.stvMaxMoney = stvMaxMoney;
        this.tvDay = tvDay;
        this.tvStatus = tvStatus;
        this.vLineOne = vLineOne;
    }

    @Deprecated
    @NonNull
    public static ItemTwoSignIn0Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates item_two_sign_in_0 and returns its binding. root and attachToRoot act as they
        // do in LayoutInflater.inflate.
        return ViewDataBinding.<ItemTwoSignIn0Binding>inflateInternal(inflater, R.layout.item_two_sign_in_0, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemTwoSignIn0Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the inflated view comes back detached and gets no
        // layout params from a parent.
        return ViewDataBinding.<ItemTwoSignIn0Binding>inflateInternal(inflater, R.layout.item_two_sign_in_0, null, false, component);
    }

    @Deprecated
    public static ItemTwoSignIn0Binding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from item_two_sign_in_0 instead of inflating a new one.
        return (ItemTwoSignIn0Binding)bind(component, view, R.layout.item_two_sign_in_0);
    }

    @NonNull
    public static ItemTwoSignIn0Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Like the other short overloads, this supplies the default component so callers never
        // have to pass one.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTwoSignIn0Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemTwoSignIn0Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

}
