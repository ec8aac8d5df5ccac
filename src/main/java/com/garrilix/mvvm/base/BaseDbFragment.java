/*
 * Builds its view model and binding from the type arguments of the nearest superclass that names
 * two concrete classes, so a screen only declares them. onAttach keeps the host activity, and
 * onCreateView makes the model and the binding and returns the binding's root. onViewCreated ties
 * the binding to the view lifecycle before the three init hooks run.
 */
package com.garrilix.mvvm.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A fragment with a data binding and a view model, both made from the subclass's type arguments.
 * The binding comes from {@link #layoutId()} when that is set, else from the binding class's
 * static inflate. Once the view exists it calls initView, createObserver and initData in turn.
 */
public abstract class BaseDbFragment<VM extends BaseViewModel, DB extends ViewDataBinding> extends Fragment {
    protected AppCompatActivity mActivity;
    protected VM mViewModel;
    protected DB mDatabind;

    public DB getMDatabind() {
        return mDatabind;
    }

    /** 0 means: inflate through the binding class. */
    public int layoutId() {
        return 0;
    }

    public abstract void initView(@Nullable Bundle savedInstanceState);

    public void createObserver() {
    }

    public void initData() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host is not an AppCompatActivity.
        mActivity = (AppCompatActivity) context;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        Type[] types = typeArguments();
        // The provider is scoped to this fragment, so the model outlives configuration changes but
        // is not shared with the activity or other fragments.
        mViewModel = new ViewModelProvider(this).get((Class<VM>) types[0]);
        // A non-zero layoutId wins, but typeArguments above has still required a binding class.
        if (layoutId() != 0) {
            mDatabind = DataBindingUtil.inflate(inflater, layoutId(), container, false);
        } else {
            try {
                // Calls the binding class's static inflate(LayoutInflater, ViewGroup, boolean)
                // with false, since the framework attaches the returned root itself.
                mDatabind = (DB) ((Class<?>) types[1])
                        .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                        .invoke(null, inflater, container, false);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no binding for " + getClass().getName(), e);
            }
        }
        return mDatabind.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With the view's lifecycle owner, LiveData bound in the layout stops updating once the
        // view is destroyed, even while the fragment lives on.
        mDatabind.setLifecycleOwner(getViewLifecycleOwner());
        initView(savedInstanceState);
        createObserver();
        initData();
    }

    /** True once the view is gone or the fragment has left its activity. */
    public boolean isFragmentDestroyed() {
        // getView() is also null before onCreateView, so this reads true that early too.
        return getView() == null || !isAdded();
    }

    /** Opens the fragment on a screen of its own (ContainerActivity). */
    public void startFragment(Fragment fragment) {
        ContainerActivity.start(requireContext(), fragment);
    }

    public void openFragment(Fragment fragment) {
        startFragment(fragment);
    }

    private Type[] typeArguments() {
        Class<?> type = getClass();
        // Walks up from the runtime class: for Sub extends BaseDbFragment<MyModel, MyBinding>, the
        // first step returns both. A generic middle class whose arguments are type variables fails
        // the Class check, and the walk goes on to its parent.
        while (type != null) {
            Type superType = type.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
                if (args.length == 2 && args[0] instanceof Class && args[1] instanceof Class) {
                    return args;
                }
            }
            type = type.getSuperclass();
        }
        throw new IllegalStateException(getClass().getName() + " names no view model and binding");
    }
}
