/*
 * Drives a grid draw screen: the view model publishes draw counts, prize lists and results through
 * LiveData, and this fragment renders them and reacts to them. Taps on the grid item at position 4
 * or on the start button call startLottery, which spends a remaining draw, shows an ad, or asks
 * for a draw without an ad. When displayFlagLiveData fires, the stored result picks a gold dialog,
 * a withdraw dialog, or a gift animation followed by an ad, and then the result state is reset.
 * Dialog callbacks call checkAutoLottery, so while the stored auto flag is on and draws remain,
 * each result leads into the next draw.
 */
package com.garrilix.walk.plays.fragment

import android.animation.Animator
import android.os.Bundle
import android.util.Log
import android.view.View
import com.common.withdraw.tixian.WithdrawBaseFragment
import com.common.withdraw.tixian.WithdrawInfoBean
import com.garrilix.ad.msdk.presenter.BottomAdPresenter
import com.garrilix.cddn.ui.dialog.NewTwoWithdrawSuccessDialog
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.LotteryData
import com.garrilix.common.bean.LunboData
import com.garrilix.common.bean.NineLotteryBean
import com.garrilix.common.bean.WithdrawInfoData
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.ClickUtils
import com.garrilix.walk.R
import com.garrilix.walk.databinding.FragmentNineLotteryBinding
import com.garrilix.walk.dialog.HomeRandomTxDialog
import com.garrilix.walk.dialog.ShowGoldDialogFragment
import com.garrilix.walk.plays.viewmodel.NineLotteryViewModel
import unnamed.AppEvents
import unnamed.JsonUtils
import unnamed.LayoutUtils
import unnamed.LocalStore
import unnamed.LotteryAdapter
import unnamed.RedNewsConfig
import unnamed.ViewUtils

/**
 * 抽现金大奖页面
 *
 */
class NineLotteryFragment : WithdrawBaseFragment<NineLotteryViewModel, FragmentNineLotteryBinding>() {
    /**
     * Ad type passed to requestAd after the gift animation ends; it is set to 1 for result type 4
     * and to 3 for result type 3.
     */
    private var videoType: Int = 0
    private var lotteryAdapter: LotteryAdapter? = null
    /**
     * Cached copy of the stored KEY_AUTO_LOTTERY flag; checkAutoLottery and updateAutoLotteryIcon
     * refresh it before it is read.
     */
    private var isAutoLottery = false
    private val TAG = "NineLotteryFragment"
  /**
   * Applied to the withdraw bean only when startWithdraw is called with type 1.
   */
  private var txType:Int =2

    companion object{
        /**
         * Held in the companion, so it outlives each fragment instance for the whole process; it
         * limits the type 1 reward event in onDestroy to a single post.
         */
        private   var  isRewardShown:Boolean=false
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.lotteryInfoLiveData.observe(this) { lotteryInfo ->
            updateLotteryViews(lotteryInfo)
        }
        mViewModel.lotteryLiveData.observe(this) { result ->
            updateLotteryViews(result)
            // A new adapter is built on every result, which replaces the grid items with the new
            // list.
            setLotteryList(result.list!!)
            setupMarqueeView(result.lunbo)
            // checkAutoLottery runs here only when isAutoLotteryAllowed returns false for this
            // activity.
            if (!mViewModel.isAutoLotteryAllowed(requireActivity())) {
                checkAutoLottery()
            }

        }
        mViewModel.listRefreshLiveData.observe(this){
            lotteryAdapter?.notifyDataSetChanged()
        }
        mViewModel.autoTriggerLiveData.observe(this) { trigger ->
            if (trigger == true) {
                checkAutoLottery()
            }
        }
        mViewModel.displayFlagLiveData.observe(this) { shouldDisplay ->
            if (shouldDisplay) {
                mDatabind.startButton.visibility = View.VISIBLE
                // The result is read from resultLiveData, not carried by the flag; type 1 shows
                // gold, type 2 shows a withdraw offer, types 3 and 4 show the gift animation, and
                // any other value shows nothing.
                val resultBean = mViewModel.resultLiveData.value
                when(resultBean?.type){
                    1->{
                        showGoldDialog("${resultBean?.gold}","")
                    }
                    2 -> {
                        showWithdrawMoneyDialog("${resultBean?.tixian_gui_ze?.money}")

                    }

                    3,4->{
                        Log.e("mingyu","幸运礼包-后台返回-type:${resultBean?.type}")
                        // Example: type 4 gives videoType 1 and type 3 gives 3; the value waits in
                        // the field until the animation ends.
                        videoType = if(resultBean?.type==4)1 else 3
                        Log.e("mingyu","幸运礼包--videoType:${videoType}")
                        playGiftAnimation()

                    }

                }
                // Runs after every true flag, whichever branch was taken.
                mViewModel.resetResultState()
            }
        }

        mViewModel.withdrawInfoLiveData.observe(this){

            // txType comes from the view model's withdrawBean, not from this fragment's txType
            // field.
            showWithdrawSuccessDialog("${mViewModel.withdrawInfo?.money}",mViewModel.withdrawBean?.txType!!)
        }
        mViewModel.dailyTaskLiveData.observe(this) { dailyTask ->

            if(!mActivity.isDestroyed &&dailyTask!=null){
                val finishedNum = dailyTask.xjdrwtx?.finish_num ?: 0
                val needNum = dailyTask.xjdrwtx?.need_num ?: 0
                val isTx = dailyTask.xjdrwtx?.is_tx ?: false

                // Example: finish_num 3, need_num 3 and is_tx false show the toast; 0 of 0 does
                // not, because finishedNum must be above zero. Missing fields default to 0 and
                // false.
                if (finishedNum > 0 && finishedNum == needNum && !isTx) {
                    // Posting through the root view delays the toast by 500 ms.
                    mDatabind.root.postDelayed({
                        // 在安全的位置调用Toast
                        ToastHelper.showToast("恭喜完成提现任务！\n返回每日任务列表可领取提现奖励")
                    }, 500)

                }
            }


        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        activity?.let {
            ViewUtils.setTranslucentStatusBar(it)
            ViewUtils.setLightStatusBar(it)
            LayoutUtils.setHeight(
                mDatabind.flStatusBar,
                ViewUtils.getStatusBarHeight(activity)
            )
        }
        mViewModel.init("0", "1")

        setupBottomAd() // 配置底部广告


        // Loads the stored auto flag into isAutoLottery before any click can read it.
        updateAutoLotteryIcon()

        // 设置抽奖按钮监听
        mDatabind.lotteryGrid.setOnItemClickListener { parent, view, position, id ->
            Log.e("mingyu","点击position:${position}")

            if (ClickUtils.isValidClick() && !mViewModel.isLotteryRunning) {

                // Only the item at position 4 starts a draw; clicks on other cells are logged and
                // ignored. It passes true, so when no draws are left nothing happens.
                if(position==4){
                    startLottery(true)

                }
            }

        }
        // startLottery(false) is called only from this button, so it is the only path that offers
        // an ad or an ad-free draw once no draws are left; it also waits until lotteryLiveData
        // holds a value.
        mDatabind.startButton.setOnClickListener { v ->
            if (ClickUtils.isValidClick() && !mViewModel.isLotteryRunning&&mViewModel.lotteryLiveData.value!=null) {
              startLottery(false)

            }
        }

        // The inverted flag is written first, then updateAutoLotteryIcon reads it back into
        // isAutoLottery, so the check below sees the new value.
        mDatabind.autoLotteryButton.setOnClickListener { v ->
            LocalStore.putBoolean("KEY_AUTO_LOTTERY", !isAutoLottery)
            updateAutoLotteryIcon()
            Log.e("666666","isAutoLottery:${isAutoLottery}")
            Log.e("666666","isLotteryRunning:${mViewModel.isLotteryRunning}")
           if(isAutoLottery&&!mViewModel.isLotteryRunning){
                checkAutoLottery()
            }



        }

        // Resources are released before the activity finishes; onDestroy calls releaseResources
        // again.
        mDatabind.backButton.setOnClickListener { v ->
            mViewModel.releaseResources()
            activity?.finish()
        }

    }

    override fun layoutId(): Int {
        return R.layout.fragment_nine_lottery
    }

    override fun onDestroy() {
        super.onDestroy()
        mViewModel.releaseResources()
        // A config value of 1 posts the reward event only for the first destroyed instance in the
        // process, 2 posts it every time, and any other value, including a missing config, posts
        // nothing.
        val type = RedNewsConfig.appConfigBean.ad_cddn_list?.cddn_ad_ccxjdjymfhcdy?:0
        if(type==1&&!isRewardShown){
            isRewardShown = true
            AppEvents.instance.rewardLiveData.value = true
        }else if(type==2){
            AppEvents.instance.rewardLiveData.value = true

        }


    }

    override fun onDestroyView() {
        super.onDestroyView()


    }


    fun showGoldDialog(goldAmount: String? , did: String) {
        // When the click guard rejects the call, no dialog opens and the dismiss callback that
        // resumes the auto draw never runs.
        if (ClickUtils.isValidClick()) {
            val dialog = ShowGoldDialogFragment.newInstance()
            dialog.setGoldData(
                goldAmount,
                RefreshHomeEvent.POSITION_NINE_LOTTERY,
                false,
                "抽现金大奖金币弹窗",
                did
            )
            // Dismissal reruns the auto-draw check, so a gold result can chain into the next draw.
            dialog.setOnDismissCallback {
                checkAutoLottery()
            }
            dialog.show(childFragmentManager, TAG)
        }
    }
    private fun setupBottomAd() {
        // With ads disabled, no presenter is created and the container is left as laid out.
        if(AppConstants.app.isAdDisabled()){
            return
        }
        val bannerAdPresenter = BottomAdPresenter(requireActivity())
        bannerAdPresenter.loadAd( 1, "抽现金大奖底部")
        bannerAdPresenter.showAd(mDatabind.bottomAdContainer,requireActivity())
    }

    private fun checkAutoLottery() {
        // Re-reads the stored flag, which defaults to true. A draw starts only when the flag is on
        // and cxjdj_num is above zero; it passes true, so no ad is offered here.
        isAutoLottery = LocalStore.getBoolean("KEY_AUTO_LOTTERY", true)
        val result = mViewModel.lotteryLiveData.value
        val chouNum = result?.cxjdj_num
        if (isAutoLottery) {
            if(chouNum!!>0){
                startLottery(true)
            }

        }

    }


    private fun startWithdraw(item: WithdrawInfoData?, type: Int) {
        mViewModel.withdrawInfo = item
        // Elvis binds tighter than >=: a money of "0.5" gives 0.5 >= 0.3, which is enabled; null
        // money gives 0, which is disabled.
        mViewModel.isWithdrawEnabled=mViewModel.withdrawInfo?.money?.toFloat()?:0f >=0.3
        // Round-trips through JSON to copy the matching fields of WithdrawInfoData into a
        // WithdrawInfoBean.
        val  txInfo= JsonUtils.fromJson(JsonUtils.toJson(item), WithdrawInfoBean::class.java)
        if (type == 1) {
            txInfo?.txType = txType
        }
        // user_money mirrors money before the bean goes to doWithdraw.
        txInfo?.user_money = txInfo?.money
        Log.e("mingyu","txInfo:${JsonUtils.toJson(txInfo)}")
        Log.e("mingyu","提现参数:${JsonUtils.toJson(txInfo)}")
        mViewModel.doWithdraw(requireActivity(), txInfo!!, type)
    }
    private fun startLottery(isStartButton:Boolean) {
        val result = mViewModel.lotteryLiveData.value
        val chouNum = result?.cxjdj_num
        val lotteryAdType = result?.lingqu_ad_type
        // A remaining draw is always spent first, whoever the caller is. With none left, the grid
        // and auto paths stop; the start button shows the ad given by lingqu_ad_type when that is
        // above zero, and otherwise asks for an ad-free draw.
        if (chouNum!! > 0) {
            mViewModel.requestLottery()
        } else {
            if(!isStartButton){
                if(lotteryAdType!!>0){
                    mViewModel.requestAd(requireActivity(),NineLotteryViewModel.LOTTERY_AD_ID,lotteryAdType){

                    }
                }else{
                    mViewModel.requestLotteryWithoutAd()
                }

            }

        }

    }

    private fun setLotteryList(data: List<LotteryData>) {
        lotteryAdapter = LotteryAdapter(context, data)
        mDatabind.lotteryGrid.adapter = lotteryAdapter

    }

    private fun setupMarqueeView(data: List<LunboData>?) {
        val lunboList: MutableList<String> = ArrayList()

        // Each lunbo entry adds its text; the container is hidden when the list is empty, and
        // setData is skipped in that case.
        for (item in data!!) {
            lunboList.add(item.text!!)
        }
        mDatabind.lunboContainer.visibility = if(lunboList.isNotEmpty()) View.VISIBLE else View.GONE
        if(lunboList.isNotEmpty()) mDatabind.marqueeView.setData(lunboList)

    }

    private fun updateLotteryViews(lotteryInfo: NineLotteryBean) {
        mDatabind.countText.text = "${lotteryInfo.cxjdj_num}"
        mDatabind.adText.text = "限时+${lotteryInfo.lingqu_ad_num}"
        // Example: cxjdj_num 0 with lingqu_ad_type 2 shows the ad label and the ad button image;
        // cxjdj_num 3 hides the label and shows the start image.
        mDatabind.adText.visibility = if(lotteryInfo.cxjdj_num!!>0) View.GONE else View.VISIBLE
        if(lotteryInfo.cxjdj_num!!<=0){
            mDatabind.startButton.setImageResource(if(lotteryInfo.lingqu_ad_type!!>0) R.mipmap.circle_lottery_btn_ad else R.mipmap.circle_lottery_btn)
        }else{
            mDatabind.startButton.setImageResource(R.mipmap.icon_nine_lottery_start)
        }
    }

    //自动抽奖
    private fun updateAutoLotteryIcon() {
        isAutoLottery = LocalStore.getBoolean("KEY_AUTO_LOTTERY", true)
        mDatabind.autoLotteryIcon.setImageResource(if(isAutoLottery) R.mipmap.luck_red_icon_select else R.mipmap.luck_red_icon_unselect)
    }

    private fun showWithdrawSuccessDialog(tixian_money: String,txType:Int) {
        // Its trailing lambda calls checkAutoLottery, so a withdraw result can lead into the next
        // draw like the other results.
        NewTwoWithdrawSuccessDialog.show(requireActivity(), tixian_money, 0, 4,txType){
            checkAutoLottery()
        }

    }


    private fun playGiftAnimation() {
        // 获取 LottieAnimationView 实例
        val giftAnimationView = mDatabind.giftAnimationView

// 停止当前动画
        giftAnimationView.cancelAnimation()
        giftAnimationView.clearAnimation()
        // Old listeners are cancelled and dropped before a new one is added, so a replayed
        // animation does not fire requestAd once for each earlier play.
        giftAnimationView.removeAllAnimatorListeners()


        // 设置文件夹路径并加载新动画
        mDatabind.giftLayout.visibility = View.VISIBLE
        giftAnimationView.setImageAssetsFolder("giftlottery")
        giftAnimationView.setAnimation("gift_lottery.json")

        giftAnimationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                Log.e("mingyu","礼包动画结束----")
                // If isSafeToShow is false, the layout stays visible and no ad is requested.
                if (ClickUtils.isSafeToShow()) {

                    mDatabind.giftLayout.visibility = View.GONE
                    Log.e("mingyu","展示视频----:${getVideoType()}")
                    // The ad type is the videoType that was set from the result before the
                    // animation started.
                    mViewModel.requestAd(requireActivity(),20080,getVideoType()){

                    }


                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        giftAnimationView.playAnimation()
    }

    private fun showWithdrawMoneyDialog(money:String) {
        // Only a callback type of 1 starts a withdraw; it uses tixian_gui_ze of the current result
        // with type 1, so the txType field is applied.
        HomeRandomTxDialog.show(mActivity, money) { type ->
            if (type == 1) {
                val result = mViewModel.resultLiveData.value
                startWithdraw(result?.tixian_gui_ze,1)
            }
        }
    }



    fun getVideoType(): Int {
        return videoType
    }
}
