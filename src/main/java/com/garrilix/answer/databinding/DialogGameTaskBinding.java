/*
 * Typed base for the game task dialog's layout: five views fixed at construction and four bindable
 * variables. Getters return the stored values directly. Setters are abstract, so the Impl decides
 * which of them schedule a rebind. The static inflate and bind methods delegate with the default
 * component to the deprecated overloads, which inflate R.layout.dialog_game_task or bind an
 * existing tagged view through the mapper.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog;
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel;
import com.garrilix.common.bean.qcjb.GameTaskBean;
import com.garrilix.common.network.Resource;

/**
 * Base binding for dialog_game_task: the two tabs, the task list in its refresh layout and the
 * error line.
 */
public abstract class DialogGameTaskBinding extends ViewDataBinding {
  @NonNull
  public final TextView errorTv;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;
  @NonNull
  public final TextView tabFirst;
  @NonNull
  public final TextView tabSecond;

  /**
   * Read by the Impl as the selected tab: 1 selects the first, 2 the second, and null or anything
   * else selects neither.
   */
  @Bindable
  protected Integer mType;

  @Bindable
  protected AnswerHomeViewModel mViewModel;

  /**
   * Read at tap time, not at bind time, so replacing it takes effect on the next click.
   */
  @Bindable
  protected GameTaskDialog.TabClickHandler mClick;

  /**
   * Its status and message drive the error line; only the ERROR status makes the line visible.
   */
  @Bindable
  protected Resource<GameTaskBean.Result> mResource;

  /**
   * Parameters follow the Impl's slot order: errorTv from slot 3, recyclerView 5, swipeRefresh 4,
   * tabFirst 1 and tabSecond 2.
   */
  protected DialogGameTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView errorTv, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh,
      TextView tabFirst, TextView tabSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorTv = errorTv;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.tabFirst = tabFirst;
    this.tabSecond = tabSecond;
  }

  /**
   * Abstract: the getters below only return what the Impl's setter stored.
   */
  public abstract void setType(@Nullable Integer type);

  @Nullable
  public Integer getType() {
    return mType;
  }

  public abstract void setViewModel(@Nullable AnswerHomeViewModel viewModel);

  @Nullable
  public AnswerHomeViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setClick(@Nullable GameTaskDialog.TabClickHandler click);

  @Nullable
  public GameTaskDialog.TabClickHandler getClick() {
    return mClick;
  }

  public abstract void setResource(@Nullable Resource<GameTaskBean.Result> resource);

  @Nullable
  public Resource<GameTaskBean.Result> getResource() {
    return mResource;
  }

  @NonNull
  public static DialogGameTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogGameTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGameTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogGameTaskBinding>inflateInternal(inflater, R.layout.dialog_game_task, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogGameTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must bear the layout/dialog_game_task_0 tag, or the mapper throws instead of
    // returning a binding.
    return (DialogGameTaskBinding)bind(component, view, R.layout.dialog_game_task);
  }
}
