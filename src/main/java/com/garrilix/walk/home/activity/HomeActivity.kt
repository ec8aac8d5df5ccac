/*
 * Builds the home from a presenter and its view, wires the presenter's config callback to the
 * new-user red packet, and routes the view's requests to pages, dialogs and presenter calls. Login
 * goes through LoginViewModel: onRequestLogin starts it, and a successful result marks the app
 * logged in and refreshes the home. Lifecycle calls are forwarded to the view so it can pause,
 * resume and tear down its own work.
 */
package com.garrilix.walk.home.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.garrilix.answer.mvvm.ui.fragment.AnswerQYFragment
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.bean.walk.GoldUpdateEvent
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.mvvm.base.ContainerActivity
import com.garrilix.walk.dialog.NewWithdrawSuccessDialog
import com.garrilix.walk.dialog.RedFallResultDialog
import com.garrilix.walk.dialog.RedHomeDialog
import com.garrilix.walk.dialog.ShowGoldDialogFragment
import com.garrilix.walk.dialogk.KNewSignInTaskDialog
import com.garrilix.walk.dialogk.KNewTxSuccessDialog
import com.garrilix.walk.dialogk.KNewUserRedPacketDialog
import com.garrilix.walk.home.fragment.WallpaperListFragment
import com.garrilix.walk.home.model.LoginViewModel
import com.garrilix.walk.home.presenter.HomeStepPresenter
import com.garrilix.walk.home.view.NewHomeStepView
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import unnamed.HomeStepListener
import unnamed.LocalStore as SpUtils

/**
 * The step-reward home (the second launcher entry): it shows NewHomeStepView, which its presenter
 * fills from the server, and answers what the view asks of it.
 */
class HomeActivity : AppCompatActivity(), HomeStepListener {
    lateinit var presenter: HomeStepPresenter
        private set
    lateinit var stepView: NewHomeStepView
        private set
    private val loginViewModel by lazy { ViewModelProvider(this)[LoginViewModel::class.java] }
    private var newUserOffered = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback runs on every config load; newUserOffered, set in showNewUserRedPacket,
        // stops a later refresh in this activity from offering the packet again, and a config
        // without userData offers nothing.
        presenter = HomeStepPresenter(this) { config -> config.userData?.takeIf { !newUserOffered }?.let { showNewUserRedPacket(it) } }
        stepView = NewHomeStepView(this, presenter, this)
        // Attached before the view is built, because the presenter drops every result while its
        // view is null.
        presenter.attachView(stepView)
        stepView.onCreateView(savedInstanceState)
        setContentView(stepView.getRootView())
        // A failed or thrown login posts false, which does nothing here; only true refreshes.
        loginViewModel.loginResult.observe(this) { loggedIn ->
            if (loggedIn) {
                appViewModel().loginStateLiveData.value = true
                stepView.onAutoRefresh()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        stepView.onPageResume()
        stepView.onPageShow()
    }

    override fun onPause() {
        super.onPause()
        stepView.onPagePause()
        stepView.onPageHide()
    }

    override fun onDestroy() {
        stepView.stopFloatingWidget()
        stepView.onDestroy()
        super.onDestroy()
    }

    override fun onThousandsYuanClick() = ContainerActivity.start(this, AnswerQYFragment())

    override fun onFloatingWidgetClick() = NewsActivity.start(this)

    override fun onToolImageClick() = ContainerActivity.start(this, WallpaperListFragment())

    override fun onWithdrawMoneyInfo(withdrawMoneyInfo: HomeWithdrawMoneyInfo) {
        // A missing amount shows as 0.00.
        NewWithdrawSuccessDialog.show(this, withdrawMoneyInfo.money ?: "0.00", withdrawMoneyInfo.payType, 0) {}
    }

    override fun onHeaderTaskClick(mainHeaderTaskBean: MainHeaderTaskBean) {
        // Unknown types do nothing. For sign, the days are loaded first and the day chosen in the
        // dialog is signed through the presenter, whose reward goes to the view's onSignReward;
        // for red, the dialog's action claims the packet and shows the result.
        when (mainHeaderTaskBean.type) {
            "lottery" -> startActivity(Intent(this, CashRedEnvelopeActivity::class.java))
            "sign" -> presenter.loadSignInData { data ->
                KNewSignInTaskDialog.show(this, data, closeCallback = {}, signInCallback = { day -> presenter.signIn(day.day) })
            }
            "red" -> XPopup.Builder(this).asCustom(RedHomeDialog(this) {
                presenter.receiveRed { red -> RedFallResultDialog.show(this, red) {} }
            }).show()
        }
    }

    /** A new user's red packet, once a visit: 领取 (or its countdown) has the server pay it out. */
    private fun showNewUserRedPacket(userData: AppConfigBean.UserDataBean) {
        newUserOffered = true
        // Only code 1 claims; any other code closes without a request. A failed claim reaches the
        // view's onError instead of this callback.
        XPopup.Builder(this).asCustom(KNewUserRedPacketDialog(this, userData) { code ->
            if (code == 1) presenter.claimNewUserRed { XPopup.Builder(this).asCustom(KNewTxSuccessDialog(this, it) {}).show() }
        }).show()
    }

    /**
     * The answer comes back through the observer in onCreate, which refreshes the home on success.
     */
    override fun onRequestLogin() = loginViewModel.login()

    override fun onRequestRefresh() = stepView.onAutoRefresh()

    /** Keeps the new gold and tells the pages that show it. */
    override fun updateGold(gold: String) {
        // The presenter writes the same key when it parses the home's user, so the latest of the
        // two wins.
        SpUtils.putString(HomeStepPresenter.KEY_USER_GOLD, gold)
        EventBus.getDefault().post(GoldUpdateEvent())
    }

    override fun showGoldDialog(gold: Int, isSign: Boolean) = ShowGoldDialogFragment.newInstance().run {
        // isSign picks the dialog's label: the sign-in one or the home one.
        setGoldData(gold.toString(), 0, false, if (isSign) "签到金币弹窗" else "首页金币弹窗", "")
        show(supportFragmentManager, "ShowGoldDialogFragment")
    }

    companion object {
        /** How often the home load was retried; a failed load sets it back to 0. */
        var retryCount = 0
    }
}
