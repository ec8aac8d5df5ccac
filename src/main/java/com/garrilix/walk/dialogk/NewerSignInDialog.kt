/*
 * Shows a centered newcomer sign-in popup that lists the server's daily reward entries in a grid
 * and lets the user claim today's entry. show() builds the dialog, stores the data and callbacks,
 * then has XPopup display it; activity must be assigned first because onCreatePopup reads it.
 * onCreatePopup binds the views, registers with EventBus, picks today's entry and feeds all
 * entries to the adapter. SignClickHandler, set as the layout's handler, passes that entry to the
 * sign callback or reports a close. The reminder switch asks CalendarRemindUtils to add or remove
 * a calendar reminder, and the resulting CalendarRemindEvent syncs the switch until onDestroy
 * unregisters.
 */
package com.garrilix.walk.dialogk

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.animation.AnimationUtils
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.qcjb.BottomADParam
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.widget.GridSpacingItemDecoration
import com.garrilix.common.event.CalendarRemindEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.DensityUtils as DimenUtils
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogNewerSignInBinding
import com.garrilix.walk.home.adapter.NewerSignInAdapter
import com.garrilix.walk.utils.CalendarRemindUtils
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActionCallback
import unnamed.EventTracker
import unnamed.ResultCallback

@SuppressLint("ViewConstructor")
class NewerSignInDialog : BaseCenterPopup {
    private var signInData: SignInDataHomeBean? = null
    private var onSignListener: ResultCallback<SignInDataHomeBean.DailyGold, Unit>? = null
    private var onDismissListener: ActionCallback<Unit>? = null
    private var signPending = false

    protected constructor(activity: Activity) : super(activity)

    companion object {
        /**
         * Shows the newcomer sign-in dialog over activity with the server's sign-in data: signing
         * hands today's entry to onSign, close reports to onDismiss.
         */
        @JvmStatic
        fun show(
            activity: Activity,
            signInData: SignInDataHomeBean,
            onSign: ResultCallback<SignInDataHomeBean.DailyGold, Unit>,
            onDismiss: ActionCallback<Unit>
        ): NewerSignInDialog = NewerSignInDialog(activity).also {
            it.activity = activity
            it.signInData = signInData
            it.onSignListener = onSign
            it.onDismissListener = onDismiss
            // Back press and outside touches are disabled, so only the sign and close buttons in
            // SignClickHandler dismiss the dialog.
            XPopup.Builder(activity).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(it).show()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_newer_sign_in
    private val itemAdapter by lazy { NewerSignInAdapter() }
    private var todayGold: SignInDataHomeBean.DailyGold? = null
    private var binding: DialogNewerSignInBinding? = null
    private lateinit var activity: Activity

    @SuppressLint("SetTextI18n")
    override fun onCreatePopup() {
        super.onCreatePopup()
        binding = DataBindingUtil.bind<DialogNewerSignInBinding>(popupImplView)

        // The check avoids registering twice, since EventBus rejects a second register call for
        // the same subscriber; onDestroy undoes this.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        showAd(binding?.adContainer, BottomADParam(true, "答题首页签到弹窗底部", ""))
        binding?.apply {
            handler = SignClickHandler()

            val raw = "登录7日领32"
            // The span enlarges the last two characters to 43dp. For the 7-character text, length
            // - 2 = 5 and length = 7, so only "32" is resized.
            val span = SpannableString(raw).apply {
                setSpan(
                    AbsoluteSizeSpan(43, true),
                    length - 2,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            titleText.text = span
            signSwitch.apply {
                isShowText = false
                // The switch starts from the reminder state CalendarRemindUtils reports, and the
                // label mirrors it.
                isChecked = CalendarRemindUtils.isRemindOpen(activity)
                signStateText.text = if (isChecked) "开" else "关"
                setOnCheckedChangeListener { buttonView, isChecked ->
                    onSignSwitchChanged(buttonView, isChecked)
                }
            }
            val scaleAnim = AnimationUtils.loadAnimation(activity, R.anim.btn_scale_anim)
            signButton.animation = scaleAnim
        }

        initRecyclerView()
        // With null or empty daily_gold the method returns before submitting a list, so todayGold
        // stays null and sign clicks do nothing.
        val dailyGolds = signInData?.daily_gold?.takeIf { it.isNotEmpty() } ?: return
        var todayGolds =
            ArrayList(dailyGolds.filter { it.is_today == true })
        // Only the first entry marked is_today is used; if none is marked, todayGold stays null.
        if (todayGolds.isNotEmpty()) {
            todayGold = todayGolds[0]
            binding?.jlspNum = todayGolds[0].jlsp_num
        }
        itemAdapter.submitList(signInData!!.daily_gold)
    }

    private fun onSignSwitchChanged(button: CompoundButton, checked: Boolean) {
        EventTracker.instance().track(AppConstants.PAGE_HOME, "homepg_signbegin_click")
        signPending = false
        CalendarRemindUtils().setCalendarRemind(39321, activity, requestCalendarPermissionAction = null, remind = checked)
    }


    inner class SignClickHandler() {
        fun onSignClick() {
            // Continues only when ClickUtils.fastClick() returns true.
            if (!ClickUtils.fastClick()) return
            EventTracker.instance().track(activity, "homepage_sign_click")
            // Without a current-day entry there is nothing to claim, so the click is ignored.
            if (todayGold == null || todayGold!!.is_today == false) {
                return
            }
            // An entry with is_signed == 1 was already claimed, so it is not passed on again.
            if (todayGold != null && todayGold!!.is_signed == 1) {
                return
            }
            onSignListener!!.invoke(todayGold!!)
            dismiss()
        }

        /**
         * Closing reports to onDismissListener, whereas a successful sign only calls
         * onSignListener.
         */
        fun onCloseClick() {
            dismiss()
            onDismissListener!!.invoke()
        }
    }

    private fun initRecyclerView() {
        binding?.recyclerView?.apply {
            addItemDecoration(GridSpacingItemDecoration(4, DimenUtils.dp(4), false))
            adapter = itemAdapter
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignCalendarRemindEvent(event: CalendarRemindEvent?) {
        // Events that arrive after the activity is destroyed or the dialog is dismissed are
        // dropped instead of touching stale views.
        if (activity.isDestroyed || isDismissed) return
        if (event == null) return

        binding?.signSwitch?.isChecked = event.addToCalendar
        binding?.signStateText?.text = if (event.addToCalendar) "开" else "关"

        ToastHelper.showToast(if (event.addToCalendar) "已成功添加至日历" else "已从日历中删除")
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
