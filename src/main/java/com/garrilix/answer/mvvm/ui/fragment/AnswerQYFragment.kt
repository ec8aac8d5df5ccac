/*
 * Runs the quiz page: it wires the binding and the options list, loads the home data, and redraws
 * from the view model's observed values. Answers, refreshes and error taps go to the view model,
 * and results come back through home, loadFailed and answerResult. Prompts, sign-in days and cash
 * packets open dialogs. The public on-methods take no view and act on the view model or the
 * activity; the binding receives this fragment through setFragment.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.ad.msdk.presenter.RewardAdPresenter
import com.garrilix.answer.R
import com.garrilix.answer.databinding.FragmentAnswerQyBinding
import com.garrilix.answer.mvvm.ui.adapter.AnswerOptionAdapter
import com.garrilix.answer.mvvm.ui.dialog.AnswerBackDialog
import com.garrilix.answer.mvvm.ui.dialog.AnswerCashPacketDialog
import com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.answer.mvvm.viewmodel.AnswerQYViewModel
import com.garrilix.common.helper.ToastHelper
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.walk.dialogk.NewerSignInDialog
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

/**
 * The quiz page (千元答题): the server's question with its options, the level's progress, gold and
 * energy. Its buttons are bound in fragment_answer_qy through FragmentAnswerQyBindingImpl.
 */
class AnswerQYFragment : BaseDbFragment<AnswerQYViewModel, FragmentAnswerQyBinding>() {
    private val options = AnswerOptionAdapter()
    /**
     * Scoped to this fragment, so the task dialog and any later access share one instance; it is
     * created on first use.
     */
    private val taskViewModel by lazy { ViewModelProvider(this)[AnswerHomeViewModel::class.java] }
    /** One task dialog for the page, so its tab flags last between openings. */
    private val taskDialog by lazy {
        // Built on the first onActionClick and reused for every later one.
        XPopup.Builder(mActivity).asCustom(
            GameTaskDialog(
                mActivity, taskViewModel,
                goAnswerListener = {}, // the dialog closes onto the questions
                goAnswerWithdraw = { onGoldClick() },
                takeSuccessListener = {}, // the dialog shows the reward itself
                goSignInListener = { mViewModel.signIn() },
            )
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setFragment(this)
        mDatabind.answerLLy.layoutManager = LinearLayoutManager(mActivity)
        mDatabind.answerLLy.adapter = options
        // The tapped row's position is the answer index; answerResult later marks it.
        options.setOnItemClickListener { _, _, position -> mViewModel.answer(position) }
        mDatabind.refreshLayout.setOnRefreshListener { mViewModel.loadHome() }
        // Tapping the error layer retries the same load as a pull to refresh.
        mDatabind.loadErrorLay.setOnClickListener { mViewModel.loadHome() }
    }

    override fun createObserver() {
        mViewModel.home.observe(viewLifecycleOwner) { home ->
            mDatabind.refreshLayout.finishRefresh()
            options.setList(home.question?.options)
            // Clears the last question's colours, since the adapter keeps them across setList.
            options.mark(-1, -1)
            mDatabind.partProgress.setParts(home.done, home.level_size)
            // max goes first because ProgressBar clamps progress to the current max. With an old
            // max of 10 and a new energy of 15 out of 20, setting progress first would leave the
            // bar at 10.
            mDatabind.tvTopEnergy.max = home.energy_max
            mDatabind.tvTopEnergy.progress = home.energy
        }
        mViewModel.loadFailed.observe(viewLifecycleOwner) { failed ->
            if (failed) mDatabind.loadErrorLay.visible() else mDatabind.loadErrorLay.gone()
        }
        // A null result is skipped. Otherwise the view model's chosen index goes red unless it
        // equals result.answer, which goes green.
        mViewModel.answerResult.observe(viewLifecycleOwner) { result ->
            if (result != null) options.mark(mViewModel.chosen, result.answer)
        }
        mViewModel.prompt.observeInFragment(this) { outres ->
            AnswerBackDialog(mActivity, outres) { onPromptCode(it) }.show()
        }
        // Signing from the dialog passes the chosen entry's day to the view model.
        mViewModel.signInDays.observeInFragment(this) { days ->
            NewerSignInDialog.show(mActivity, days, onSign = { mViewModel.signIn(it.day) }, onDismiss = {})
        }
        // Closing the cash packet dialog reloads the home data.
        mViewModel.cashPacket.observeInFragment(this) { red ->
            AnswerCashPacketDialog(mActivity, red) { mViewModel.loadHome() }.show()
        }
    }

    override fun initData() {
        mViewModel.loadHome()
    }

    /** What the prompt's buttons ask for. */
    private fun onPromptCode(code: String) {
        // Codes not listed are ignored. For the video, a rewarded view reloads the home data and
        // an unrewarded one only shows a hint.
        when (code) {
            "finish" -> mActivity.finish()
            "qcj" -> startActivity(Intent(mActivity, CashRedEnvelopeActivity::class.java))
            "ksp" -> RewardAdPresenter(mActivity).show(VIDEO_AD_ID, 1) { rewarded ->
                if (rewarded) mViewModel.loadHome() else ToastHelper.showHint("暂无广告，请稍后再试")
            }
            "qqd" -> mViewModel.signIn()
            "txw" -> mViewModel.remindWhenRefilled()
        }
    }

    fun onBackClick() = mActivity.finish()

    fun onEnergyClick() = ToastHelper.show("体力 ${mViewModel.ydNumberText.value}，每答一题用 1 点")

    fun onNextClick() = mViewModel.next()

    fun onHintClick() = mViewModel.showTip()

    fun onProgressClick() {
        // Nothing is shown before the first home result.
        val home = mViewModel.home.value ?: return
        // Example: level_size 10 and done 7 gives 3 answers left.
        ToastHelper.show("再答对 ${home.level_size - home.done} 题通关，领闯关红包")
    }

    fun onCloseClick() {
        // Only hides the tip; no other state changes.
        mViewModel.tipVisible.value = false
    }

    fun onShareClick() {
        val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, getString(R.string.answer_share_text))
        // A chooser with no title lets the user pick which app receives the text.
        startActivity(Intent.createChooser(share, null))
    }

    fun onGoldClick() = mViewModel.withdraw()

    fun onActionClick() {
        taskDialog.show()
    }

    companion object {
        /** The prompt's reward video. */
        private const val VIDEO_AD_ID = 20082
    }
}
