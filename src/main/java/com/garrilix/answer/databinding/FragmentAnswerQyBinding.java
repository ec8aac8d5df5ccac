/*
 * Typed base for the quiz page's layout: twenty-eight views handed in once through the
 * constructor, and two bindable variables, the page's view model and its fragment.
 * AnswerQYFragment reaches the options list, the refresh layout, the error layer, the part
 * progress and the energy bar through these fields. Setters are abstract for the Impl; the getters
 * return the stored fields. The static inflate and bind methods delegate with the default
 * component to the deprecated overloads, which use R.layout.fragment_answer_qy and the mapper.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.fragment.AnswerQYFragment;
import com.garrilix.answer.mvvm.viewmodel.AnswerQYViewModel;
import com.garrilix.answer.widget.AnswerPartProgressView;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Base binding for fragment_answer_qy, its fields in the order the Impl passes them. Two names the
 * Impl uses sit on views found by another id: tvRank (id passNumTv) and actionBtn (id
 * txRedPacketIv); tvTopEnergy is the energy bar, a TextProgressBar.
 */
public abstract class FragmentAnswerQyBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout addGoldAnimLay;
  @NonNull
  public final ImageView closeBtn;
  @NonNull
  public final TextView hintBtn;
  @NonNull
  public final ImageView answerEnergyBg;
  /**
   * Holds the option rows; AnswerQYFragment gives it a LinearLayoutManager and an
   * AnswerOptionAdapter.
   */
  @NonNull
  public final RecyclerView answerLLy;
  @NonNull
  public final RecyclerView answerLevelRv;
  @NonNull
  public final TextView progressLabel;
  @NonNull
  public final TextView nextBtn;
  @NonNull
  public final ImageView energyBtn;
  @NonNull
  public final ImageView goldLay;
  @NonNull
  public final ShapeTextView goldView;
  @NonNull
  public final FrameLayout flTranslucent;
  @NonNull
  public final Guideline guideline;
  @NonNull
  public final ImageView shareBtn;
  @NonNull
  public final RecyclerView idiomRv;
  @NonNull
  public final LottieAnimationView lavTimeAcceleration;
  /**
   * Typed as a plain View. The fragment only toggles its visibility and listens for taps on it to
   * reload.
   */
  @NonNull
  public final View loadErrorLay;
  @NonNull
  public final ImageView progressBtn;
  /**
   * On each home update the fragment sets max before progress, since ProgressBar clamps progress
   * to the current max.
   */
  @NonNull
  public final ProgressBar tvTopEnergy;
  @NonNull
  public final ImageView luckyPackTipsIv;
  @NonNull
  public final TextView tvYdNumber;
  /**
   * Filled by the fragment with setParts(done, level_size) from each home result.
   */
  @NonNull
  public final AnswerPartProgressView partProgress;
  @NonNull
  public final TextView tvRank;
  @NonNull
  public final ConstraintLayout progressLay;
  /**
   * Its refresh gesture reloads the home data, and the home observer ends the refresh.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;
  @NonNull
  public final ProgressBar txProgress;
  @NonNull
  public final ImageView txProgressBg;
  @NonNull
  public final ImageView actionBtn;

  /**
   * Named without the m prefix used in DialogGameTaskBinding; the getters below return these
   * fields directly.
   */
  @Bindable
  protected AnswerQYViewModel viewModel;

  @Bindable
  protected AnswerQYFragment fragment;

  /**
   * Arguments are positional and many share a type (ImageView, RecyclerView, TextView), so a
   * reorder here would still compile yet put views in the wrong fields.
   */
  protected FragmentAnswerQyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout addGoldAnimLay, ImageView closeBtn, TextView hintBtn, ImageView answerEnergyBg,
      RecyclerView answerLLy, RecyclerView answerLevelRv, TextView progressLabel, TextView nextBtn,
      ImageView energyBtn, ImageView goldLay, ShapeTextView goldView, FrameLayout flTranslucent,
      Guideline guideline, ImageView shareBtn, RecyclerView idiomRv,
      LottieAnimationView lavTimeAcceleration, View loadErrorLay, ImageView progressBtn,
      ProgressBar tvTopEnergy, ImageView luckyPackTipsIv, TextView tvYdNumber,
      AnswerPartProgressView partProgress, TextView tvRank, ConstraintLayout progressLay,
      SmartRefreshLayout refreshLayout, ProgressBar txProgress, ImageView txProgressBg,
      ImageView actionBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addGoldAnimLay = addGoldAnimLay;
    this.closeBtn = closeBtn;
    this.hintBtn = hintBtn;
    this.answerEnergyBg = answerEnergyBg;
    this.answerLLy = answerLLy;
    this.answerLevelRv = answerLevelRv;
    this.progressLabel = progressLabel;
    this.nextBtn = nextBtn;
    this.energyBtn = energyBtn;
    this.goldLay = goldLay;
    this.goldView = goldView;
    this.flTranslucent = flTranslucent;
    this.guideline = guideline;
    this.shareBtn = shareBtn;
    this.idiomRv = idiomRv;
    this.lavTimeAcceleration = lavTimeAcceleration;
    this.loadErrorLay = loadErrorLay;
    this.progressBtn = progressBtn;
    this.tvTopEnergy = tvTopEnergy;
    this.luckyPackTipsIv = luckyPackTipsIv;
    this.tvYdNumber = tvYdNumber;
    this.partProgress = partProgress;
    this.tvRank = tvRank;
    this.progressLay = progressLay;
    this.refreshLayout = refreshLayout;
    this.txProgress = txProgress;
    this.txProgressBg = txProgressBg;
    this.actionBtn = actionBtn;
  }

  /**
   * AnswerQYFragment calls this in initView with its own view model, and setFragment with itself.
   */
  public abstract void setViewModel(@Nullable AnswerQYViewModel viewModel);

  @Nullable
  public AnswerQYViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setFragment(@Nullable AnswerQYFragment fragment);

  @Nullable
  public AnswerQYFragment getFragment() {
    return fragment;
  }

  @NonNull
  public static FragmentAnswerQyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAnswerQyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAnswerQyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAnswerQyBinding>inflateInternal(inflater, R.layout.fragment_answer_qy, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAnswerQyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must carry the layout/fragment_answer_qy_0 tag; the mapper throws on a missing or
    // different one.
    return (FragmentAnswerQyBinding)bind(component, view, R.layout.fragment_answer_qy);
  }
}
