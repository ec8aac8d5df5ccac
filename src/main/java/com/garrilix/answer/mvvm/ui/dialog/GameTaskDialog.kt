/*
 * Shows a bottom popup listing game tasks in two tabs, backed by AnswerHomeViewModel. onCreate
 * binds the layout, wires the list and the observers, then loads the first tab. Loaded lists
 * arrive through taskListResult into onTaskListChanged, which fills the adapter and caches each
 * tab's list in mVm.taskMap() keyed by tab number. A row's button either dismisses and calls a
 * navigation callback, or requests a reward whose result returns through rewardResult into
 * onRewardReceived. The refresh flags decide, on dismiss and tab switch, whether to reload or
 * reuse the cache.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogGameTaskBinding
import com.garrilix.answer.mvvm.ui.adapter.GameTaskAdapter
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.bean.qcjb.GameTaskResultBean
import com.garrilix.common.decoration.LinearSpacingItemDecoration
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.Resource
import com.garrilix.common.network.Retryable
import com.garrilix.common.network.Status
import com.garrilix.common.utils.ClickUtils
import com.lxj.xpopup.core.BottomPopupView

import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

import com.garrilix.common.utils.DensityUtils
import unnamed.EventTracker

@SuppressLint("ViewConstructor")
class GameTaskDialog(
    mContext: Context,
    private val mVm: AnswerHomeViewModel,
    private val goAnswerListener: () -> Unit,
    private val goAnswerWithdraw: () -> Unit,
    private val takeSuccessListener: (Boolean) -> Unit,
    private val goSignInListener: () -> Unit,
) : BottomPopupView(mContext), Retryable {
    /**
     * Tab numbers kept in binding.type; getData sends the current one as a string to loadTasks, so
     * TAB_SECOND becomes "2".
     */
    companion object {
        private const val TAB_FIRST = 1
        private const val TAB_SECOND = 2
    }

    /**
     * Null until onCreate binds popupImplView, so every use goes through a safe call.
     */
    private var binding: DialogGameTaskBinding? = null
    /**
     * Row and index of the last claim request; onRewardReceived uses both to update that row once
     * the result arrives.
     */
    private var selectedTask: GameTaskBean.Result.TaskItemBean? = null
    private var selectedPosition = -1
    private val gameTaskAdapter by lazy { GameTaskAdapter() }
    /**
     * Checked and cleared in onDismiss; set by the sign-in task and whenever an unfinished task is
     * still listed.
     */
    private var needRefresh = true
    /**
     * Set in onDismiss when the tab not on screen has an unfinished task; switchTab then reloads
     * that tab instead of using its cache, and clears both flags.
     */
    private var needRefreshTab2 = false
    private var needRefreshTab1 = false
    /**
     * Assigned to the binding's click variable so the layout's tab views can call switchTab.
     */
    inner class TabClickHandler {
        fun onFirstTabClick() = switchTab(TAB_FIRST)
        fun onSecondTabClick() = switchTab(TAB_SECOND)
    }
    override fun getImplLayoutId(): Int = R.layout.dialog_game_task
    override fun retry() = getData()
    override fun onCreate() {
        super.onCreate()
        // The lifecycle owner lets LiveData bound in the layout update it; type starts at
        // TAB_FIRST, so the first load asks for tab 1.
        binding = DataBindingUtil.bind(popupImplView)
        binding?.apply {
            lifecycleOwner = this@GameTaskDialog
            type = TAB_FIRST
            viewModel = mVm
            click = TabClickHandler()
            swipeRefresh.setOnRefreshListener { onPullRefresh(this) }
        }
        initRecyclerView()
        observeViewModel()
        getData()
    }
    override fun onDismiss() {
        super.onDismiss()
        // tasks still to be done may have progressed while the dialog was closed
        if (gameTaskAdapter.data.any { it.status == 0 }) {
            needRefresh = true
        }
        if (needRefresh) {
            needRefresh = false
            getData()
        }
        // The other tab is flagged only when its cached list holds a status 0 task; an empty cache
        // map returns early and flags nothing.
        val otherTab = if (binding?.type == TAB_FIRST) TAB_SECOND else TAB_FIRST
        if (mVm.taskMap().isEmpty()) return
        mVm.taskMap()[otherTab]?.any { it.status == 0 }?.let {
            if (it) {
                if (otherTab == TAB_FIRST) {
                    needRefreshTab1 = true
                } else {
                    needRefreshTab2 = true
                }
            }
        }
    }
    private fun initRecyclerView() {
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(LinearSpacingItemDecoration(DensityUtils.dp(8), 0, false))
            adapter = gameTaskAdapter
        }

        // Only the stv_btn view of each row reports clicks.
        gameTaskAdapter.addChildClickViewIds(R.id.stv_btn)
        gameTaskAdapter.setOnItemChildClickListener { adapter, view, position ->
            onTaskItemChildClick(adapter, view, position)
        }
    }

    private fun onTaskItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Taps rejected by ClickUtils.canClick are ignored.
        if (!ClickUtils.canClick()) {
            return
        }
        val data = gameTaskAdapter.getItem(position)
        if (view.id == R.id.stv_btn) {
            when (data.status) {
                // task not done yet: go to where it can be done
                0 -> {
                    // Each listed type dismisses the dialog before calling its callback; a type
                    // not listed here does nothing.
                    when (data.type) {
                        2,
                        4,
                        7 -> {
                            dismiss()
                            goAnswerListener.invoke()
                        }
                        8 -> {
                            dismiss()
                            goAnswerWithdraw.invoke()
                        }
                        1 -> {
                            dismiss()
                            needRefresh = true
                            goSignInListener.invoke()
                        }
                    }
                }
                // reward ready to be claimed
                1 -> {
                    selectedTask = gameTaskAdapter.getItem(position)
                    selectedPosition = position
                    EventTracker.getInstance().track(AppConstants.appContext, "cgtasklist_dlqbutton_click")
                    // The result arrives through rewardResult and is handled in onRewardReceived.
                    mVm.takeReward(selectedTask?.id.toString())
                }
            }
        }
    }
    private fun getData() {
        mVm.loadTasks(binding?.type.toString())
    }

    private fun observeViewModel() {
        mVm.taskListResult.observe(this) { onTaskListChanged(it) }
        mVm.rewardResult.observe(this) { onRewardReceived(it) }
    }

    /**
     * The spinner stops when a list result arrives, or after 4000 ms if none does.
     */
    private fun onPullRefresh(binding: DialogGameTaskBinding) = with(binding) {
        getData()
        root.postDelayed({
            stopRefresh()
        }, 4000)
    }

    private fun DialogGameTaskBinding.stopRefresh() {
        swipeRefresh.isRefreshing = false
    }

    private fun onTaskListChanged(resource: Resource<GameTaskBean.Result>) {
        binding?.apply {
            // Every status stops the pull-to-refresh spinner, and the resource is also passed to
            // the layout.
            swipeRefresh.isRefreshing = false
            this.resource = resource
        }
        when (resource.status) {
            Status.SUCCESS -> {
                binding?.recyclerView?.visible()
                // Caches the list under the current tab so switchTab can show it again without a
                // request.
                mVm.taskMap()[binding?.type] = resource.data?.taskList
                gameTaskAdapter.setList(resource.data?.taskList)
            }

            // An empty response keeps the cached list for this tab on screen, if one exists,
            // rather than clearing it.
            Status.EMPTY -> {
                if (mVm.taskMap()[binding?.type].isNullOrEmpty().not()) {
                    gameTaskAdapter.setList(mVm.taskMap()[binding?.type])
                    binding?.recyclerView?.visible()
                }
            }
            else -> {
            }
        }
    }

    private fun onRewardReceived(result: GameTaskResultBean.Result?) {
        if (result == null) return
        // mark the claimed task as done in the list and in the cached tab data
        selectedTask = selectedTask?.apply {
            status = 2
        }
        // Both the cached tab list and the adapter row get status 2, so switching tabs later still
        // shows the claimed state.
        mVm.taskMap()[binding?.type]?.get(selectedPosition)?.status = 2
        gameTaskAdapter.setData(selectedPosition, selectedTask!!)
        // Clearing the value keeps the same reward from being handled again if the observer
        // receives the last value anew.
        mVm.rewardResult.value = null
        ToastHelper.show("恭喜您领了${result.red}元")
        // If another reward is still claimable the dialog stays open and the callback gets false;
        // otherwise it closes and gets true.
        if (gameTaskAdapter.data.any { it.status == 1 }) {
            takeSuccessListener.invoke(false)
        } else {
            dismiss()
            takeSuccessListener.invoke(true)
        }
    }

    private fun switchTab(type: Int) {
        if (binding?.type == type) return
        binding?.type = type
        if ((type == TAB_FIRST && needRefreshTab1) || (type == TAB_SECOND && needRefreshTab2)) {
            needRefreshTab1 = false
            needRefreshTab2 = false
            getData()
            return
        }
        val mapData = mVm.taskMap()[type]
        if (mapData.isNullOrEmpty().not()) {
            // Cached data is replayed through taskListResult as a success, so onTaskListChanged
            // renders it like a network result; e.g. going back to tab 1 with three cached tasks
            // shows them with no request.
            mVm.taskListResult.value = Resource.success(GameTaskBean.Result(mapData))
        } else {
            binding?.recyclerView?.gone()
            getData()
        }
    }
}
