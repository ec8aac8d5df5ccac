/*
 * Builds and drives a scrolling home page: it inflates its own layout, registers one view binder
 * per item class in a MultiTypeAdapter, and asks the presenter to load data. Results come back
 * through showUserInfo, onLoadError and onTaskListLoaded, which swap the shared items list, toggle
 * the empty view and loading bar, and set up two floating widgets. Three interval timers count
 * down fields on the items in place and refresh only the changed adapter positions. After each
 * load, a guide flag on the header item is set, either directly or after an RTA check whose state
 * lives in the presenter's rtaType. onCreateView must run first, because it registers with
 * EventBus and creates the adapter and views the other methods use. onDestroy unregisters and
 * stops the timers.
 */
package com.garrilix.walk.home.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.ATMTaskInfo
import com.garrilix.common.bean.walk.FlowRewardBean
import com.garrilix.common.bean.walk.GoldUpdateEvent
import com.garrilix.common.bean.walk.HomeImageTask
import com.garrilix.common.bean.walk.HomeLotteryTask
import com.garrilix.common.bean.walk.HomeMeDivider
import com.garrilix.common.bean.walk.HomeShowListTitleEvent
import com.garrilix.common.bean.walk.HomeSignTask
import com.garrilix.common.bean.walk.HomeSingleImageTask
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeTaskCategoryTitle
import com.garrilix.common.bean.walk.HomeToolImageTask
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.NewHomeDoubleTask
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.common.bean.walk.NewHomeSingleTask
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.bean.walk.SignRewardBean
import com.garrilix.common.bean.walk.TabConfigEvent
import com.garrilix.common.bean.walk.VideoTaskInfo
import com.garrilix.common.utils.ApkUtils
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.event.EventKeys
import com.garrilix.common.event.ShowRtaTargetEvent
import com.garrilix.common.widget.PullRefreshLayout
import com.garrilix.common.widget.XLinearLayoutManager
import com.garrilix.walk.R
import com.garrilix.walk.dialog.NewWithdrawSuccessDialog
import com.garrilix.walk.dialog.TargetWithdrawDialog
import com.garrilix.walk.guide.GuideHomeHelper
import com.garrilix.walk.guide.GuideMainUtils
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.presenter.HomeStepPresenter
import com.garrilix.walk.home.view.binder.MainChargeItemViewBinder
import com.garrilix.walk.home.view.binder.HomeTaskCategoryTitleViewBinder
import com.garrilix.walk.home.view.binder.HomeImageTaskViewBinder
import com.garrilix.walk.home.view.binder.NewHomeDoubleTaskViewBinder
import com.garrilix.walk.home.view.binder.HomeLotteryTaskViewBinder
import com.garrilix.walk.home.view.binder.NewHomeSingleTaskViewBinder
import com.garrilix.walk.home.view.binder.HomeSingleImageTaskViewBinder
import com.garrilix.walk.home.view.binder.HomeToolImageTaskViewBinder
import com.garrilix.walk.home.view.binder.HomeMeDividerViewBinder
import com.garrilix.walk.home.view.binder.VideoTaskInfoViewBinder
import com.garrilix.walk.home.view.binder.HomeTaskListViewBinder
import com.garrilix.walk.home.view.binder.ATMTaskInfoViewBinder
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity
import com.garrilix.walk.utils.IntervalTimer
import com.garrilix.walk.widget.FloatingWidget

import me.drakeet.multitype.MultiTypeAdapter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.NumberUtils
import unnamed.LocalStore as SpUtils
import unnamed.EventTracker as StatisticsManager
import unnamed.HomeStepListener
import unnamed.AppLog as LogUtils
import unnamed.setOnSingleClickListener
import unnamed.HomeStepContract
import unnamed.HomeItemClickListener
import unnamed.RedNewsConfig

/**
 * Acts as the refresh listener for the pull layout, the presenter's view contract, the item click
 * listener handed to the header binder, and the touch listener on the list.
 */
class NewHomeStepView(
    private val activity: Activity,
    private val presenter: HomeStepPresenter,
    private val listener: HomeStepListener
) : PullRefreshLayout.OnRefreshListener, HomeStepContract, HomeItemClickListener, View.OnTouchListener {

    /**
     * Stays null until initView runs, so callbacks that arrive earlier skip their adapter work.
     */
    private var adapter: MultiTypeAdapter? = null
    private val tag = "HomeStepView"
    /**
     * The one list that backs the adapter; the timers walk it by index, so an index here is also
     * the adapter position they notify.
     */
    private val items: MutableList<Any?> = mutableListOf()
    /**
     * The header taken from index 0 of the last list that showUserInfo accepted.
     */
    private var userInfo: NewHomeMainUserInfo? = null
    private var layoutManager: XLinearLayoutManager? = null

    private var pullRefreshLayout: PullRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    private var floatingWidget: FloatingWidget? = null
    private var thousandsYuanWidget: FloatingWidget? = null
    private var rootLayout: RelativeLayout? = null
    private var animationLayout: LinearLayout? = null
    private var emptyView: TextView? = null
    private var loadingBar: ProgressBar? = null

    /**
     * Each timer drives one countdown: video remaining time, the header's times and red-packet
     * time, and task-list countdowns.
     */
    private val videoTimer = IntervalTimer()
    private val hbTimer = IntervalTimer()
    private val taskTimer = IntervalTimer()

    /**
     * Set by onLoadError and cleared by showUserInfo and resetLoadError.
     */
    private var loadError = false

    /**
     * Returns null until onCreateView has inflated the layout.
     */
    override fun getRootView(): View? = rootLayout

    @SuppressLint("InflateParams")
    override fun onCreateView(savedInstanceState: Bundle?) {
        // Paired with unregister in onDestroy, so the @Subscribe methods below receive events only
        // while the view is alive.
        EventBus.getDefault().register(this)
        // Inflated with no parent; the cast on the next line requires the layout's root to be a
        // RelativeLayout.
        val view = LayoutInflater.from(activity).inflate(R.layout.new_home_step_view, null)
        rootLayout = view as RelativeLayout
        // Must come before loadPageData, because the presenter's results go through the adapter
        // and views created here.
        initView()
        SpUtils.putInt("KEY_TO_MAIN_ACTIVITY", 1)
        ClickUtils.reset()
        LogUtils.d(tag, "loadPageData--onCreate")
        loadPageData()
    }

    private fun loadPageData() {
        // Clears the header binder's selection with -1 before every full reload from creation or
        // auto refresh.
        MainChargeItemViewBinder.setSelectedPosition(-1)
        presenter.loadHomeData()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        adapter = MultiTypeAdapter()

        // The header binder gets this object as its click listener, so header task taps and
        // refresh requests are sent on through onHeaderTaskClick and onRequestRefresh.
        adapter?.register(
            NewHomeMainUserInfo::class.java,
            MainChargeItemViewBinder(activity, presenter, this)
        )
        adapter?.register(
            HomeSingleImageTask::class.java,
            HomeSingleImageTaskViewBinder()
        )
        adapter?.register(
            NewHomeSingleTask::class.java,
            NewHomeSingleTaskViewBinder()
        )
        // NewHomeDoubleTask gets a binder only when the host is a FragmentActivity, because that
        // binder takes one.
        if (activity is FragmentActivity) {
            adapter?.register(
                NewHomeDoubleTask::class.java,
                NewHomeDoubleTaskViewBinder(activity)
            )
        }
        adapter?.register(
            HomeLotteryTask::class.java,
            HomeLotteryTaskViewBinder()
        )
        adapter?.register(
            HomeImageTask::class.java,
            HomeImageTaskViewBinder()
        )
        // Tool image taps go through onToolImageClick to the listener.
        adapter?.register(
            HomeToolImageTask::class.java,
            HomeToolImageTaskViewBinder { onToolImageClick() }
        )
        adapter?.register(
            HomeMeDivider::class.java,
            HomeMeDividerViewBinder()
        )
        adapter?.register(
            HomeTaskCategoryTitle::class.java,
            HomeTaskCategoryTitleViewBinder()
        )
        adapter?.register(
            VideoTaskInfo::class.java,
            VideoTaskInfoViewBinder()
        )
        adapter?.register(
            ATMTaskInfo::class.java,
            ATMTaskInfoViewBinder()
        )
        adapter?.register(
            HomeTask.DataBean.ListBean::class.java,
            HomeTaskListViewBinder(EventKeys.HOME_TASK, 0)
        )

        // The !! here requires rootLayout to be set, which onCreateView does just before calling
        // initView.
        this.recyclerView = rootLayout!!.findViewById(R.id.recycler_view)
        this.emptyView = rootLayout!!.findViewById(R.id.empty_view)
        this.loadingBar = rootLayout!!.findViewById(R.id.loading_bar)
        this.pullRefreshLayout = rootLayout!!.findViewById(R.id.pull_refresh_layout)
        this.animationLayout = rootLayout!!.findViewById(R.id.animationLay)

        layoutManager = XLinearLayoutManager(activity)
        layoutManager!!.setOrientation(RecyclerView.VERTICAL)

        recyclerView?.setLayoutManager(layoutManager)
        // With no item animator, the notifyItemChanged call on each timer tick redraws the row
        // without a change animation.
        recyclerView?.setItemAnimator(null)
        recyclerView?.setAdapter(adapter)
        // Lets onTouch clear the header's guide flag on the first touch of the list.
        recyclerView?.setOnTouchListener(this)
        emptyView?.setOnClickListener { view -> onEmptyViewClick(view) }
        pullRefreshLayout?.setOnRefreshListener(this)

        floatingWidget = rootLayout!!.findViewById(R.id.floatingWidget)
        floatingWidget?.setOnClickListener { view -> onFloatingClick(view) }

        animationLayout?.setOnClickListener { view -> onCashEnvelopeClick(view) }

        thousandsYuanWidget = rootLayout?.findViewById(R.id.fw_thousands_yuan_pass)
        // Logs a click event before handing the tap to the listener.
        thousandsYuanWidget?.setOnSingleClickListener {
            StatisticsManager.getInstance().onEvent(AppConstants.appContext, "homepg_1000yuanicon_click")
            listener.onThousandsYuanClick()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun showUserInfo(newHomeMainUserInfo: List<Any?>?) {
        LogUtils.d(tag, "showUserInfo----")
        hideProgressBar()
        loadError = false
        pullRefreshLayout?.setRefreshing(false)
        if (adapter != null) {
            // An empty or null result keeps whatever is already shown and shows the empty view
            // only when nothing is. Returning here also skips the guide and RTA step at the end.
            if (newHomeMainUserInfo == null || newHomeMainUserInfo.isEmpty()) {
                if (adapter!!.items.isEmpty()) {
                    showEmptyView()
                    return
                }
                return
            }
            if (newHomeMainUserInfo[0] != null && newHomeMainUserInfo[0] is NewHomeMainUserInfo) {
                this.userInfo = newHomeMainUserInfo[0] as NewHomeMainUserInfo
                val userData = this.userInfo!!.getData()
                if (userData == null) {
                    showEmptyView()
                    return
                }

                // Floating widget work is skipped once the activity is finishing or destroyed.
                if (!(floatingWidget == null || isActivityGone())) {
                    val floatUrl = userData.getPfhb_icon()
                    LogUtils.d(tag, "floatUrl = $floatUrl")
                    // An empty icon URL stops the widget. Otherwise the widget is restarted with
                    // the loaded image, or with the bundled fallback if loading fails.
                    if (TextUtils.isEmpty(floatUrl)) {
                        floatingWidget!!.stop()
                        LogUtils.d(tag, "floatingWidget stop ")
                    } else {
                        floatingWidget!!.init()
                        Glide.with(AppConstants.appContext).load(floatUrl).error(R.mipmap.home_icon_piao)
                            .into(this.floatingWidget!!)
                        floatingWidget!!.bindActivity(activity)
                        floatingWidget!!.setMargin(8)
                        floatingWidget!!.start()
                        LogUtils.d(tag, "floatingWidget start ")
                    }
                }

                if (!isActivityGone() && thousandsYuanWidget != null) {
                    val thousandsUrl = userData.getCgpfrk_icon()
                    if (TextUtils.isEmpty(thousandsUrl)) {
                        thousandsYuanWidget?.stop()
                    } else {
                        StatisticsManager.getInstance().onEvent(AppConstants.appContext, "homepg_1000yuanicon_show")
                        // The second widget is shown 800 ms later through a post on the root
                        // layout; showThousandsWidget checks only that the widget exists.
                        rootLayout?.postDelayed({ showThousandsWidget(thousandsUrl) }, 800)
                    }
                }

                // Only the first video task decides whether the video countdown runs
                val size = newHomeMainUserInfo.size
                // Starts at 1 to skip the header. A remain_time of 1 or less does not start the
                // timer, for example 1 does not and 2 does.
                for (i in 1 until size) {
                    val obj = newHomeMainUserInfo[i]
                    if (obj is VideoTaskInfo) {
                        if (obj.getData() != null && obj.getData().getRemain_time() > 1) {
                            startVideoTime()
                        }
                        break
                    }
                }

                var hasTasks = false
                // hasTasks is true when any ListBean is present. The timer starts at the first one
                // with countdown above 1. For example, [header, countdown 0, countdown 5] sets
                // hasTasks and starts the timer at the third entry.
                for (i in 1 until newHomeMainUserInfo.size) {
                    val item = newHomeMainUserInfo[i]
                    if (item is HomeTask.DataBean.ListBean) {
                        hasTasks = true
                        if (item.getCountdown() > 1) {
                            startTaskTime()
                            break
                        }
                    }
                }
                // Other subscribers learn whether the task list title should show.
                EventBus.getDefault().post(HomeShowListTitleEvent(hasTasks))

                if (animationLayout != null) {
                    if (!userData.isBaiyuan_guide()) {
                        animationLayout!!.setVisibility(View.GONE)
                    } else {
                        animationLayout!!.setVisibility(View.VISIBLE)
                    }
                }

                hideEmptyView()
                // Cleared and refilled rather than replaced, so the running timers keep reading
                // the same list instance the adapter now holds.
                this.items.clear()
                this.items.addAll(newHomeMainUserInfo)
                adapter!!.items = this.items
                adapter!!.notifyDataSetChanged()

                // The red-packet countdown starts only for values above 1, which matches the
                // timer's own stop at 1.
                if (this.userInfo != null && this.userInfo!!.getData() != null
                    && this.userInfo!!.getData().getYundong_red_time() > 1
                ) {
                    startHbTime()
                }
            } else {
                showEmptyView()
            }
        }

        // Reached after every non-empty result, including ones that showed the empty view. The
        // installed-package check decides whether to go through checkRtaSwitch or straight to
        // updateGuideState.
        if (ApkUtils.isAppInstalled("com.eg.android.AlipayGphone")) {
            LogUtils.e("支付宝活动55", "")
            GuideHomeHelper.setAlipayInstalled(true)
            checkRtaSwitch()
        } else {
            updateGuideState()
        }
    }

    /**
     * Acts only while rtaType is 1, the value checkRtaSwitch sets before requesting. Resetting it
     * to -1 makes each request handled once. When the config's RTA target flag is set, a withdraw
     * dialog is shown first, and a success dialog follows when it reports money. Every path ends
     * in updateGuideState.
     */
    fun getRtaIsTargetSuccess() {
        if (RedNewsConfig.appConfigBean.isIs_rta_target()) {
            if (presenter.getRtaType() == 1) {
                TargetWithdrawDialog.show(activity, { mMoney ->
                    NewWithdrawSuccessDialog.show(activity, mMoney, NewWithdrawSuccessDialog.PAY_ALIPAY, 0) {
                        updateGuideState()
                    }
                }, { updateGuideState() })
                presenter.setRtaType(-1)
            }
        } else {
            if (presenter.getRtaType() == 1) {
                updateGuideState()
                presenter.setRtaType(-1)
            }
        }
    }

    /**
     * The failure result ends the pending RTA request the same way, with only a guide update.
     */
    fun getRtaIsTargetFail() {
        if (presenter.getRtaType() == 1) {
            updateGuideState()
            presenter.setRtaType(-1)
        }
    }

    /**
     * Pull-to-refresh reloads without resetting the header selection, unlike loadPageData and
     * onAutoRefresh, and first posts a TabConfigEvent.
     */
    override fun onRefresh() {
        EventBus.getDefault().post(TabConfigEvent())
        LogUtils.d(tag, "loadPageData--onRefresh")
        presenter.loadHomeData()
    }

    override fun onSignTask(homeSignTask: HomeSignTask?) {}

    private fun isActivityGone(): Boolean = activity.isFinishing || activity.isDestroyed

    /**
     * Keeps the items already shown, so a failed refresh leaves the old list visible and shows the
     * empty view only when nothing was loaded. Also sets HomeActivity.retryCount back to 0.
     */
    fun onLoadError(tip: String?) {
        LogUtils.e(tag, tip)
        loadError = true
        hideProgressBar()
        HomeActivity.retryCount = 0
        pullRefreshLayout?.setRefreshing(false)
        if (adapter != null) {
            if (adapter!!.items.isEmpty()) {
                showEmptyView()
            } else {
                hideEmptyView()
            }
        }
    }

    /**
     * Shared reload path for taps on the empty view and for RefreshHomeEvent. It hides the empty
     * view and loading bar before asking the presenter again.
     */
    fun onAutoRefresh() {
        hideProgressBar()
        hideEmptyView()
        MainChargeItemViewBinder.setSelectedPosition(-1)
        LogUtils.d(tag, "loadPageData--onAutoRefresh")
        presenter.loadHomeData()
    }

    override fun onError(errMsg: String) {
        LogUtils.d(tag, "errMsg = $errMsg")
    }

    private fun showEmptyView() {
        if (emptyView != null) emptyView!!.setVisibility(View.VISIBLE)
    }

    private fun hideEmptyView() {
        if (emptyView != null) emptyView!!.setVisibility(View.GONE)
    }

    private fun hideProgressBar() {
        if (loadingBar != null) loadingBar!!.setVisibility(View.GONE)
    }

    private fun onEmptyViewClick(view: View) {
        // ClickUtils debounces repeated taps, so quick taps do not start several loads.
        if (ClickUtils.isNotFastClick()) onAutoRefresh()
    }

    private fun onFloatingClick(view: View) {
        listener.onFloatingWidgetClick()
    }

    private fun onCashEnvelopeClick(view: View) {
        val intent = Intent(activity, CashRedEnvelopeActivity::class.java)
        activity.startActivity(intent)
    }

    /**
     * Stops all three timers so their blocks no longer touch items or the adapter after teardown.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        stopVideoTimer()
        stopHbTimer()
        stopTaskTimer()
    }

    fun stopFloatingWidget() {
        if (floatingWidget != null) floatingWidget!!.stop()
    }

    private fun stopVideoTimer() {
        videoTimer.cancel()
    }

    /**
     * Each run decreases remain_time on every VideoTaskInfo that is still above 0 and refreshes
     * that row. For example, 3 goes to 2, 1, 0 over three runs and then stays at 0. getData is
     * called with no null check here.
     */
    private fun startVideoTime() {
        videoTimer.start(0L, 1100L) {
            if (adapter != null && !items.isEmpty()) {
                val size = items.size
                for (i in 0 until size) {
                    val item = items[i]
                    if (item != null && item is VideoTaskInfo) {
                        var remainTime = item.getData().getRemain_time()
                        if (remainTime > 0) {
                            remainTime--
                            item.getData().setRemain_time(remainTime)
                            adapter!!.notifyItemChanged(i)
                        }
                    }
                }
            }
        }
    }

    private fun stopHbTimer() {
        hbTimer.cancel()
    }

    /**
     * Only header items are changed. Each task bean's times and the header's yundong_red_time drop
     * by one while above 1, so they settle at 1. For example, 3 goes to 2 and then to 1.
     */
    private fun startHbTime() {
        hbTimer.start(0L, 1100L) {
            if (adapter != null && !items.isEmpty()) {
                val size = items.size
                // Shared across all items of this tick
                var needUpdate = false
                for (i in 0 until size) {
                    val item = items[i]
                    if (item != null && item is NewHomeMainUserInfo) {
                        val taskBeanList = item.getTaskBeanList()
                        if (taskBeanList != null) {
                            val taskSize = taskBeanList.size
                            for (j in 0 until taskSize) {
                                val bean = taskBeanList[j]
                                if (bean != null && bean.getTimes() > 1) {
                                    bean.setTimes(bean.getTimes() - 1)
                                    needUpdate = true
                                }
                            }
                        }

                        val data = item.getData()
                        if (data != null && data.getYundong_red_time() > 1) {
                            val redTime = data.getYundong_red_time() - 1
                            data.setYundong_red_time(redTime)
                            needUpdate = true
                        }

                        if (needUpdate) {
                            adapter!!.notifyItemChanged(i)
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears the header's cache flag, puts in the new task beans, and redraws position 0. It then
     * starts the red-packet timer if any bean's times is above 1. A null userInfo or null task
     * list returns before the adapter is touched. Otherwise adapter must already exist.
     */
    fun onTaskListLoaded(taskList: List<MainHeaderTaskBean>?) {
        if (userInfo != null) {
            userInfo!!.setCache(false)
        }
        if (userInfo != null) {
            userInfo!!.setTaskBeanList(taskList)
        }
        if (userInfo == null || userInfo!!.getTaskBeanList() == null) return
        adapter!!.notifyItemChanged(0)

        val size = userInfo!!.getTaskBeanList().size
        for (i in 0 until size) {
            val bean = userInfo!!.getTaskBeanList()[i]
            if (bean != null && bean.getTimes() > 1) {
                startHbTime()
                break
            }
        }
    }

    fun onWithdrawMoneyInfo(withdrawMoneyInfo: HomeWithdrawMoneyInfo) {
        listener.onWithdrawMoneyInfo(withdrawMoneyInfo)
    }

    override fun onHeaderTaskClick(mainHeaderTaskBean: MainHeaderTaskBean) {
        listener.onHeaderTaskClick(mainHeaderTaskBean)
    }

    fun onRequestLogin() {
        listener.onRequestLogin()
    }

    override fun onRequestRefresh() {
        listener.onRequestRefresh()
    }

    override fun onIdle() {}

    override fun onGoldReward(goldBean: GoldBean, msg: String) {
        listener.updateGold("" + goldBean.getGold())
    }

    fun onFlowRewardReceived(flowRewardBean: FlowRewardBean) {
        listener.showGoldDialog(flowRewardBean.getGold(), false)
    }

    fun onPageShow() {}

    fun onPageHide() {}

    /**
     * The first touch after the guide flag is set clears it and redraws the header. Returning
     * false leaves the touch unconsumed, so scrolling works as usual.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        val data = if (userInfo == null) null else userInfo!!.getData()
        if (data != null && data.isShowGuideLmk()) {
            data.setShowGuideLmk(false)
            adapter?.notifyItemChanged(0)
        }
        return false
    }

    /**
     * The header gold text uses the sign reward total, while the dialog shows the gold just
     * earned.
     */
    fun onSignReward(signRewardBean: SignRewardBean) {
        LogUtils.e("NewUserToAds ", "---签到获得奖励，金币弹窗---")
        listener.updateGold("" + signRewardBean.getTotal())
        listener.showGoldDialog(signRewardBean.getGold(), true)
    }

    override fun resetLoadError() {
        if (loadError) loadError = false
    }

    /**
     * Position 0 is always the header, as showUserInfo only accepts lists that start with one.
     */
    fun notifyHeaderChanged() {
        adapter?.notifyItemChanged(0)
    }

    /**
     * Each run decreases every ListBean countdown that is above 0 and refreshes its row. Unlike
     * the start check, which needs more than 1, it counts down to 0, for example 2, then 1, then
     * 0.
     */
    private fun startTaskTime() {
        taskTimer.start(0L, 1100L) {
            if (adapter != null && !items.isEmpty()) {
                val size = items.size
                for (i in 0 until size) {
                    val item = items[i]
                    if (item != null && item is HomeTask.DataBean.ListBean) {
                        val countdown = item.getCountdown()
                        if (countdown > 0) {
                            item.setCountdown(countdown - 1)
                            adapter!!.notifyItemChanged(i)
                        }
                    }
                }
            }
        }
    }

    private fun stopTaskTimer() {
        taskTimer.cancel()
    }

    /**
     * Acts once per presenter, because the presenter's RTA-checked flag is set on the first call;
     * later calls do nothing, not even a guide update. If rta_is_tx is off and the zfb switch is
     * on, rtaType becomes 1 and a request goes out, and its result comes back through
     * getRtaIsTargetSuccess or getRtaIsTargetFail. In every other case the guide is updated at
     * once.
     */
    private fun checkRtaSwitch() {
        if (!presenter.isRtaChecked()) {
            presenter.setRtaChecked(true)
            val rtaTx = RedNewsConfig.appConfigBean.isRta_is_tx()
            val alipay = RedNewsConfig.appConfigBean.isZfb_rta_switch()
            if (!rtaTx && alipay) {
                presenter.setRtaType(1)
                presenter.requestRtaTarget()
            } else {
                updateGuideState()
            }
        }
    }

    /**
     * The header's guide flag is set only when no main guide is showing and no home guide is still
     * needed. Position 0 is redrawn either way.
     */
    private fun updateGuideState() {
        GuideHomeHelper.getInstance(activity).refreshGuide()
        val isShowing = GuideMainUtils.isGuideShowing()
        val isNeedShow = GuideHomeHelper.isNeedShowHomeGuide()
        LogUtils.e(tag, "GuideMainUtils.isGuideShowing()==$isShowing,GuideHomeHelper.isNeedShowHomeGuide()==$isNeedShow")
        if (this.userInfo != null && this.userInfo!!.getData() != null) {
            this.userInfo!!.getData().setShowGuideLmk(
                !GuideMainUtils.isGuideShowing() && !GuideHomeHelper.isNeedShowHomeGuide()
            )
        }
        adapter?.notifyItemChanged(0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowRtaTargetEvent(event: ShowRtaTargetEvent?) {
        if (event != null && event.show == true) {
            getRootView()?.postDelayed({ checkRtaSwitch() }, 400)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoldUpdateEvent(goldUpdateEvent: GoldUpdateEvent?) {
        if (goldUpdateEvent == null || items.isEmpty()) return
        val item = items[0]
        if (item is NewHomeMainUserInfo) {
            item.getData()?.setGold(
                NumberUtils.parse(
                    SpUtils.getString(HomeStepPresenter.KEY_USER_GOLD, "0")
                )
            )
            adapter?.notifyItemChanged(0)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshHomeEvent(event: RefreshHomeEvent) = onAutoRefresh()

    /**
     * Same setup as the main floating widget, with its own fallback image.
     */
    private fun showThousandsWidget(url: String?) {
        if (thousandsYuanWidget == null) return
        thousandsYuanWidget!!.init()
        Glide.with(AppConstants.appContext).load(url).error(R.mipmap.home_float_thousands_pass)
            .into(this.thousandsYuanWidget!!)
        thousandsYuanWidget!!.bindActivity(activity)
        thousandsYuanWidget!!.setMargin(8)
        thousandsYuanWidget!!.start()
    }

    private fun onToolImageClick() {
        listener.onToolImageClick()
    }

    /**
     * Null until showUserInfo accepts a list whose first item is a header.
     */
    fun getUserInfo(): NewHomeMainUserInfo? = userInfo

    fun onPageResume() {}

    fun onPagePause() {}
}
