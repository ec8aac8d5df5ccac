/*
 * Binds the answer-screen layout to an AnswerQYViewModel and routes nine clicks to an
 * AnswerQYFragment. Fourteen LiveData values from the view model each own one bit (0x1 to 0x2000)
 * of a long dirty mask. Bit 0x4000 marks a new view model, 0x8000 a new fragment and 0x10000 a
 * full refresh. Setters and LiveData callbacks only set bits and request a rebind; executeBindings
 * later snapshots the mask, re-reads and re-observes the dirty LiveData, and pushes text, HTML and
 * visibility into the views. Clicks pass through ClickDispatcher objects whose numeric id
 * _internalCallbackOnClick maps to a fragment method.
 */
package com.garrilix.answer.databinding;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.answer.R;
import com.garrilix.answer.BR;
import com.garrilix.answer.mvvm.ui.fragment.AnswerQYFragment;
import com.garrilix.answer.mvvm.viewmodel.AnswerQYViewModel;
import com.garrilix.answer.widget.AnswerPartProgressView;
import com.garrilix.common.widget.StrokeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import unnamed.ClickDispatcher;

/**
 * Keeps the view references and one long of dirty bits, mDirtyFlags, always read and written under
 * synchronized(this). It starts with every bit set and is replaced by 0x10000 as soon as the
 * constructor calls invalidateAll.
 */
public class FragmentAnswerQyBindingImpl extends FragmentAnswerQyBinding implements ClickDispatcher.Listener {

    /**
     * There are no included sub-layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each listed view id to its slot in the bindings array that mapBindings fills. These
        // ids take slots 21 to 34, and the constructor reads each slot back by the same number.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loadErrorLay, 21);
        sViewsWithIds.put(R.id.flTranslucent, 22);
        sViewsWithIds.put(R.id.guideline, 23);
        sViewsWithIds.put(R.id.answerEnergyBg, 24);
        sViewsWithIds.put(R.id.lav_time_acceleration, 25);
        sViewsWithIds.put(R.id.passNumTv, 26);
        sViewsWithIds.put(R.id.answerLevelRv, 27);
        sViewsWithIds.put(R.id.idiomRv, 28);
        sViewsWithIds.put(R.id.luckyPackTipsIv, 29);
        sViewsWithIds.put(R.id.answerLLy, 30);
        sViewsWithIds.put(R.id.txProgressBg, 31);
        sViewsWithIds.put(R.id.txProgress, 32);
        sViewsWithIds.put(R.id.addGoldAnimLay, 33);
        sViewsWithIds.put(R.id.txRedPacketIv, 34);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Views that only this class keeps, taken from slots 1, 13, 2, 20, 4, 7 and 8; the constructor
     * clears their tags.
     */
    @NonNull
    private final ShapeTextView titleText;
    @NonNull
    private final ImageView backImage;
    @NonNull
    private final TextView contentText;
    @NonNull
    private final ImageView rankIcon;
    @NonNull
    private final StrokeTextView strokeText;
    @NonNull
    private final TextView tipText;
    // listeners
    @Nullable
    private final View.OnClickListener clickListener2;
    @Nullable
    private final View.OnClickListener clickListener5;
    @Nullable
    private final View.OnClickListener clickListener3;
    @Nullable
    private final View.OnClickListener clickListener7;
    @Nullable
    private final View.OnClickListener clickListener6;
    @Nullable
    private final View.OnClickListener clickListener8;
    @Nullable
    private final View.OnClickListener clickListener4;
    @Nullable
    private final View.OnClickListener clickListener1;
    @Nullable
    private final View.OnClickListener clickListener9;

    /**
     * mapBindings walks root and fills an array of 35 slots, numbered 0 to 34, which the private
     * constructor then casts and hands out to the parent and to the fields here.
     */
    public FragmentAnswerQyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private FragmentAnswerQyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 14 is the number of LiveData observer slots. It matches localFieldId 0 to 13 in
        // onFieldChange and the indexes given to updateLiveDataRegistration in executeBindings.
        super(bindingComponent, root, 14
            , (FrameLayout) bindings[33]
            , (ImageView) bindings[16]
            , (TextView) bindings[11]
            , (ImageView) bindings[24]
            , (RecyclerView) bindings[30]
            , (RecyclerView) bindings[27]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (ImageView) bindings[5]
            , (ImageView) bindings[18]
            , (ShapeTextView) bindings[19]
            , (FrameLayout) bindings[22]
            , (Guideline) bindings[23]
            , (ImageView) bindings[17]
            , (RecyclerView) bindings[28]
            , (LottieAnimationView) bindings[25]
            , (View) bindings[21]
            , (ImageView) bindings[14]
            , (ProgressBar) bindings[15]
            , (ImageView) bindings[29]
            , (TextView) bindings[3]
            , (AnswerPartProgressView) bindings[12]
            , (TextView) bindings[26]
            , (ConstraintLayout) bindings[6]
            , (SmartRefreshLayout) bindings[0]
            , (ProgressBar) bindings[32]
            , (ImageView) bindings[31]
            , (ImageView) bindings[34]
            );
        // Each bound view has its tag cleared once its reference is stored.
        this.closeBtn.setTag(null);
        this.hintBtn.setTag(null);
        this.progressLabel.setTag(null);
        this.nextBtn.setTag(null);
        this.energyBtn.setTag(null);
        this.goldLay.setTag(null);
        this.goldView.setTag(null);
        this.shareBtn.setTag(null);
        this.progressBtn.setTag(null);
        this.progressLay.setTag(null);
        // Slot 1 is a ConstraintLayout separate from slot 0, the SmartRefreshLayout passed to the
        // parent as the outer view.
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.titleText = (ShapeTextView) bindings[13];
        this.titleText.setTag(null);
        this.backImage = (ImageView) bindings[2];
        this.backImage.setTag(null);
        this.contentText = (TextView) bindings[20];
        this.contentText.setTag(null);
        this.rankIcon = (ImageView) bindings[4];
        this.rankIcon.setTag(null);
        this.strokeText = (StrokeTextView) bindings[7];
        this.strokeText.setTag(null);
        this.tipText = (TextView) bindings[8];
        this.tipText.setTag(null);
        this.tvYdNumber.setTag(null);
        this.tvRank.setTag(null);
        this.answerEnergyBg.setTag(null);
        this.tvTopEnergy.setTag(null);
        // Stores this binding on the root view so that the binding can be found from the view
        // later.
        setRootTag(root);
        // listeners
        clickListener2 = new ClickDispatcher(this, 2);
        // Each dispatcher carries the id that _internalCallbackOnClick switches on, so this number
        // decides which fragment method a click reaches. For example, the listener with id 5 is
        // set on progressBtn and leads to onProgressClick.
        clickListener5 = new ClickDispatcher(this, 5);
        clickListener3 = new ClickDispatcher(this, 3);
        clickListener7 = new ClickDispatcher(this, 7);
        clickListener6 = new ClickDispatcher(this, 6);
        clickListener8 = new ClickDispatcher(this, 8);
        clickListener4 = new ClickDispatcher(this, 4);
        clickListener1 = new ClickDispatcher(this, 1);
        clickListener9 = new ClickDispatcher(this, 9);
        // Marks everything dirty and schedules the first pass, so listeners and default values are
        // applied even before a view model or fragment is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with 0x10000 instead of ORing into it. Every mask tested in
                // executeBindings includes that bit, so one pass re-reads every LiveData and
                // reattaches all nine listeners.
                mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including a lone fragment bit 0x8000.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a generic variable id to the typed setter and returns false for an id other than
     * viewModel or fragment. A value of the wrong type fails in the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((AnswerQYViewModel) variable);
        }
        else if (BR.fragment == variableId) {
            setFragment((AnswerQYFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AnswerQYViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4000 is part of every value mask, which is 0x14000 plus the value's own bit. A
            // new view model therefore forces all fourteen LiveData to be fetched again and
            // re-registered.
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.viewModel);
        // requestRebind schedules executeBindings instead of running it here, so several setter
        // calls in a row can share one pass.
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable AnswerQYFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            // No mask in executeBindings tests bit 0x8000. The fragment is read only at click time
            // in _internalCallbackOnClick, so a new fragment takes effect on the next click.
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    /**
     * Runs when an observed LiveData emits. localFieldId is the index that was passed to
     * updateLiveDataRegistration, and the boolean result reports whether a rebind is needed. An id
     * outside 0 to 13 returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Ids 0, 1, 3, 4 and 11 hold Boolean visibility flags; the rest hold String text
                // or HTML.
                return onLiveDataChanged0((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onLiveDataChanged1((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onLiveDataChanged2((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onLiveDataChanged3((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onLiveDataChanged4((MutableLiveData<Boolean>) object, fieldId);
            case 5 :
                return onLiveDataChanged5((MutableLiveData<String>) object, fieldId);
            case 6 :
                return onLiveDataChanged6((MutableLiveData<String>) object, fieldId);
            case 7 :
                return onLiveDataChanged7((MutableLiveData<String>) object, fieldId);
            case 8 :
                return onLiveDataChanged8((MutableLiveData<String>) object, fieldId);
            case 9 :
                return onLiveDataChanged9((MutableLiveData<String>) object, fieldId);
            case 10 :
                return onLiveDataChanged10((MutableLiveData<String>) object, fieldId);
            case 11 :
                return onLiveDataChanged11((MutableLiveData<Boolean>) object, fieldId);
            case 12 :
                return onLiveDataChanged12((MutableLiveData<String>) object, fieldId);
            case 13 :
                return onLiveDataChanged13((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Acts only on BR._all, setting bit 0x1 (1 << localFieldId) so that the next pass recomputes
     * the titleText visibility. Any other fieldId returns false and requests nothing.
     */
    private boolean onLiveDataChanged0(MutableLiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern with bit 0x2. Rank and energy visibility both come from this one LiveData, so
     * one change here refreshes five views.
     */
    private boolean onLiveDataChanged1(MutableLiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives the HTML shown in contentText.
     */
    private boolean onLiveDataChanged2(MutableLiveData<String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onLiveDataChanged3(MutableLiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onLiveDataChanged4(MutableLiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onLiveDataChanged5(MutableLiveData<String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onLiveDataChanged6(MutableLiveData<String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onLiveDataChanged7(MutableLiveData<String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onLiveDataChanged8(MutableLiveData<String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onLiveDataChanged9(MutableLiveData<String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 refreshes the strokeText text.
     */
    private boolean onLiveDataChanged10(MutableLiveData<String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 drives the shared visibility of goldLay and goldView.
     */
    private boolean onLiveDataChanged11(MutableLiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 drives the hintBtn text; its mask in executeBindings is 0x15000, which is 0x10000
     * | 0x4000 | 0x1000.
     */
    private boolean onLiveDataChanged12(MutableLiveData<String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 drives the tipText text, tested through mask 0x16000.
     */
    private boolean onLiveDataChanged13(MutableLiveData<String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes in three steps. It takes and clears the mask, computes a value for
     * each dirty group from the view model, and then writes only the groups whose bits are set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock. A LiveData change that arrives after this sets a
            // fresh bit and schedules another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, so the whole pass uses one view model even if setViewModel runs
        // meanwhile.
        AnswerQYViewModel viewModel = this.viewModel;
        int titleTextVisibility;
        int rankVisibility;
        int energyVisibility;
        int progressVisibility;
        String goldText;
        Spanned titleHtml;
        String hintText;
        String ydNumberText;
        String progressLabelText;
        Spanned contentHtml;
        int tipVisibility;
        String nextText;
        int goldVisibility;
        String tipTextValue;
        String strokeTextValue;

        // 0x17fff covers the fourteen LiveData bits plus 0x4000 and 0x10000. A pass caused only by
        // the fragment bit 0x8000 skips all value work and takes the else branch below.
        if ((dirtyFlags & 0x17fffL) != 0) {
            // Example: with only bit 0x1 set, 0x1 & 0x14001 is nonzero, so the title visibility is
            // recomputed, while the hint block with mask 0x15000 gives zero and is skipped.
            long titleVisibleDirty = dirtyFlags & 0x14001L;
            if (titleVisibleDirty != 0) {
                // A null view model yields a null LiveData. Registering null at index 0 drops the
                // previous observer, so an old view model's title flag stops triggering rebinds.
                LiveData<Boolean> liveData0 = viewModel != null ? viewModel.getTitleTextVisible() : null;
                updateLiveDataRegistration(0, liveData0);
                // safeUnbox turns a null Boolean into false, so a missing value hides the title
                // with GONE.
                boolean titleShown = ViewDataBinding.safeUnbox(liveData0 != null ? liveData0.getValue() : null);
                if (titleVisibleDirty != 0) {
                    // Records the chosen branch in the local copy of the flags only.
                    dirtyFlags |= titleShown ? 0x4000000L : 0x2000000L;
                }
                titleTextVisibility = titleShown ? View.VISIBLE : View.GONE;
            } else {
                // This zero is never written to a view, because the titleText setter block tests
                // the same mask 0x14001, which is zero on this path.
                titleTextVisibility = 0;
            }
            long rankVisibleDirty = dirtyFlags & 0x14002L;
            if (rankVisibleDirty != 0) {
                LiveData<Boolean> liveData1 = viewModel != null ? viewModel.getRankVisible() : null;
                updateLiveDataRegistration(1, liveData1);
                boolean rankShown = ViewDataBinding.safeUnbox(liveData1 != null ? liveData1.getValue() : null);
                if (rankVisibleDirty != 0) {
                    if (rankShown) {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x8000000L;
                    }
                }
                // Example: rankShown true gives rankIcon and tvRank VISIBLE and the three energy
                // views INVISIBLE. False gives GONE for the rank views and VISIBLE for the energy
                // views.
                rankVisibility = rankShown ? View.VISIBLE : View.GONE;
                // the energy views keep their space but hide while the rank is shown
                energyVisibility = rankShown ? View.INVISIBLE : View.VISIBLE;
            } else {
                energyVisibility = 0;
                rankVisibility = 0;
            }
            if ((dirtyFlags & 0x14004L) != 0) {
                LiveData<String> liveData2 = viewModel != null ? viewModel.getContentHtml() : null;
                updateLiveDataRegistration(2, liveData2);
                // A null LiveData or null value becomes the empty string, so on this path fromHtml
                // gets text and contentText is emptied instead of keeping old content.
                contentHtml = Html.fromHtml(liveData2 != null && liveData2.getValue() != null ? liveData2.getValue() : "", Html.FROM_HTML_MODE_COMPACT);
            } else {
                contentHtml = null;
            }
            long tipVisibleDirty = dirtyFlags & 0x14008L;
            if (tipVisibleDirty != 0) {
                LiveData<Boolean> liveData3 = viewModel != null ? viewModel.getTipVisible() : null;
                updateLiveDataRegistration(3, liveData3);
                boolean tipShown = ViewDataBinding.safeUnbox(liveData3 != null ? liveData3.getValue() : null);
                if (tipVisibleDirty != 0) {
                    dirtyFlags |= tipShown ? 0x1000000L : 0x800000L;
                }
                tipVisibility = tipShown ? View.VISIBLE : View.GONE;
            } else {
                tipVisibility = 0;
            }
            long progressVisibleDirty = dirtyFlags & 0x14010L;
            if (progressVisibleDirty != 0) {
                LiveData<Boolean> liveData4 = viewModel != null ? viewModel.getProgressVisible() : null;
                updateLiveDataRegistration(4, liveData4);
                boolean progressShown = ViewDataBinding.safeUnbox(liveData4 != null ? liveData4.getValue() : null);
                if (progressVisibleDirty != 0) {
                    dirtyFlags |= progressShown ? 0x400000L : 0x200000L;
                }
                progressVisibility = progressShown ? View.VISIBLE : View.GONE;
            } else {
                progressVisibility = 0;
            }
            if ((dirtyFlags & 0x14020L) != 0) {
                LiveData<String> liveData5 = viewModel != null ? viewModel.getGoldText() : null;
                updateLiveDataRegistration(5, liveData5);
                // Plain strings are passed on as they are, null included, unlike the two HTML
                // values, which become an empty Spanned when missing.
                goldText = liveData5 != null ? liveData5.getValue() : null;
            } else {
                goldText = null;
            }
            if ((dirtyFlags & 0x14040L) != 0) {
                LiveData<String> liveData6 = viewModel != null ? viewModel.getTitleHtml() : null;
                updateLiveDataRegistration(6, liveData6);
                // Title HTML follows the same empty-string rule as contentHtml above.
                titleHtml = Html.fromHtml(liveData6 != null && liveData6.getValue() != null ? liveData6.getValue() : "", Html.FROM_HTML_MODE_COMPACT);
            } else {
                titleHtml = null;
            }
            if ((dirtyFlags & 0x14080L) != 0) {
                LiveData<String> liveData7 = viewModel != null ? viewModel.getYdNumberText() : null;
                updateLiveDataRegistration(7, liveData7);
                ydNumberText = liveData7 != null ? liveData7.getValue() : null;
            } else {
                ydNumberText = null;
            }
            if ((dirtyFlags & 0x14100L) != 0) {
                LiveData<String> liveData8 = viewModel != null ? viewModel.getNextText() : null;
                updateLiveDataRegistration(8, liveData8);
                nextText = liveData8 != null ? liveData8.getValue() : null;
            } else {
                nextText = null;
            }
            if ((dirtyFlags & 0x14200L) != 0) {
                LiveData<String> liveData9 = viewModel != null ? viewModel.getProgressLabelText() : null;
                updateLiveDataRegistration(9, liveData9);
                progressLabelText = liveData9 != null ? liveData9.getValue() : null;
            } else {
                progressLabelText = null;
            }
            if ((dirtyFlags & 0x14400L) != 0) {
                LiveData<String> liveData10 = viewModel != null ? viewModel.getStrokeText() : null;
                updateLiveDataRegistration(10, liveData10);
                strokeTextValue = liveData10 != null ? liveData10.getValue() : null;
            } else {
                strokeTextValue = null;
            }
            long goldVisibleDirty = dirtyFlags & 0x14800L;
            if (goldVisibleDirty != 0) {
                LiveData<Boolean> liveData11 = viewModel != null ? viewModel.getGoldVisible() : null;
                updateLiveDataRegistration(11, liveData11);
                boolean goldShown = ViewDataBinding.safeUnbox(liveData11 != null ? liveData11.getValue() : null);
                if (goldVisibleDirty != 0) {
                    // Same branch recording as the other Boolean groups, here for the gold views.
                    dirtyFlags |= goldShown ? 0x100000L : 0x80000L;
                }
                goldVisibility = goldShown ? View.VISIBLE : View.GONE;
            } else {
                goldVisibility = 0;
            }
            // The hint group uses 0x15000, meaning bit 0x1000 plus the view-model and full-refresh
            // bits.
            if ((dirtyFlags & 0x15000L) != 0) {
                LiveData<String> liveData12 = viewModel != null ? viewModel.getHintText() : null;
                updateLiveDataRegistration(12, liveData12);
                hintText = liveData12 != null ? liveData12.getValue() : null;
            } else {
                hintText = null;
            }
            if ((dirtyFlags & 0x16000L) != 0) {
                LiveData<String> liveData13 = viewModel != null ? viewModel.getTipText() : null;
                updateLiveDataRegistration(13, liveData13);
                tipTextValue = liveData13 != null ? liveData13.getValue() : null;
            } else {
                tipTextValue = null;
            }
        } else {
            // Only the fragment bit was set. Every write block below tests a mask inside 0x17fff,
            // so none fires and these defaults never reach a view.
            goldVisibility = 0;
            hintText = null;
            progressLabelText = null;
            titleTextVisibility = 0;
            energyVisibility = 0;
            rankVisibility = 0;
            nextText = null;
            progressVisibility = 0;
            tipTextValue = null;
            goldText = null;
            titleHtml = null;
            contentHtml = null;
            strokeTextValue = null;
            tipVisibility = 0;
            ydNumberText = null;
        }

        // Listeners are attached only on a full refresh. They do not depend on the view model, and
        // the fragment they call is looked up when a click arrives.
        if ((dirtyFlags & 0x10000L) != 0) {
            this.closeBtn.setOnClickListener(clickListener6);
            this.hintBtn.setOnClickListener(clickListener4);
            this.nextBtn.setOnClickListener(clickListener3);
            this.energyBtn.setOnClickListener(clickListener2);
            this.goldLay.setOnClickListener(clickListener8);
            this.shareBtn.setOnClickListener(clickListener7);
            this.actionBtn.setOnClickListener(clickListener9);
            this.progressBtn.setOnClickListener(clickListener5);
            this.backImage.setOnClickListener(clickListener1);
        }
        // Each write block reuses the mask of the value it applies, so a placeholder value from a
        // skipped group is never written.
        if ((dirtyFlags & 0x15000L) != 0) {
            TextViewBindingAdapter.setText(this.hintBtn, hintText);
        }
        if ((dirtyFlags & 0x14200L) != 0) {
            TextViewBindingAdapter.setText(this.progressLabel, progressLabelText);
        }
        if ((dirtyFlags & 0x14100L) != 0) {
            TextViewBindingAdapter.setText(this.nextBtn, nextText);
        }
        // Rank and energy views share the 0x14002 mask because both visibilities come from
        // getRankVisible. rankIcon follows the rank value, and answerEnergyBg follows the energy
        // value.
        if ((dirtyFlags & 0x14002L) != 0) {
            this.energyBtn.setVisibility(energyVisibility);
            this.rankIcon.setVisibility(rankVisibility);
            this.tvYdNumber.setVisibility(energyVisibility);
            this.tvRank.setVisibility(rankVisibility);
            this.answerEnergyBg.setVisibility(energyVisibility);
        }
        // goldLay and goldView share one visibility, so hiding the gold text also hides its
        // clickable container.
        if ((dirtyFlags & 0x14800L) != 0) {
            this.goldLay.setVisibility(goldVisibility);
            this.goldView.setVisibility(goldVisibility);
        }
        if ((dirtyFlags & 0x14020L) != 0) {
            TextViewBindingAdapter.setText(this.goldView, goldText);
        }
        // progressBtn and progressLay are shown and hidden together.
        if ((dirtyFlags & 0x14010L) != 0) {
            this.progressBtn.setVisibility(progressVisibility);
            this.progressLay.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x14001L) != 0) {
            this.titleText.setVisibility(titleTextVisibility);
        }
        if ((dirtyFlags & 0x14040L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleHtml);
        }
        if ((dirtyFlags & 0x14004L) != 0) {
            TextViewBindingAdapter.setText(this.contentText, contentHtml);
        }
        if ((dirtyFlags & 0x14400L) != 0) {
            TextViewBindingAdapter.setText(this.strokeText, strokeTextValue);
        }
        // tipText takes its text from LiveData 13 (mask 0x16000) and its visibility from LiveData
        // 3 (mask 0x14008), so either can change without touching the other.
        if ((dirtyFlags & 0x16000L) != 0) {
            TextViewBindingAdapter.setText(this.tipText, tipTextValue);
        }
        if ((dirtyFlags & 0x14008L) != 0) {
            this.tipText.setVisibility(tipVisibility);
        }
        if ((dirtyFlags & 0x14080L) != 0) {
            // The tvYdNumber text comes from LiveData 7, while its visibility follows the rank
            // flag above.
            TextViewBindingAdapter.setText(this.tvYdNumber, ydNumberText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Reads the fragment field at click time. When no fragment has been set, every click is
        // dropped.
        AnswerQYFragment fragment = this.fragment;
        if (fragment != null) {
            // sourceId is the number given to ClickDispatcher in the constructor: 1 backImage, 2
            // energyBtn, 3 nextBtn, 4 hintBtn, 5 progressBtn, 6 closeBtn, 7 shareBtn, 8 goldLay
            // and 9 actionBtn. Any other id does nothing.
            switch(sourceId) {
                case 1: {
                    fragment.onBackClick();
                    break;
                }
                case 2: {
                    fragment.onEnergyClick();
                    break;
                }
                case 3: {
                    fragment.onNextClick();
                    break;
                }
                case 4: {
                    fragment.onHintClick();
                    break;
                }
                case 5: {
                    fragment.onProgressClick();
                    break;
                }
                case 6: {
                    fragment.onCloseClick();
                    break;
                }
                case 7: {
                    fragment.onShareClick();
                    break;
                }
                case 8: {
                    fragment.onGoldClick();
                    break;
                }
                case 9: {
                    fragment.onActionClick();
                    break;
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
