/*
 * Centered popup that lists the daily sign-in rewards in a four-column grid, with a
 * calendar-reminder switch, a close button and a shaking sign button. Instances come only from
 * show(), which fills the lateinit fields before XPopup displays the popup, because initViews
 * reads activity, signInData and both callbacks. initViews finds today's entry, tells every entry
 * which day is today, flags the last entry with item type 1 and hands the list to the adapter.
 * Closing calls closeCallback and signing passes today's entry to signInCallback; both then
 * dismiss.
 */
package com.garrilix.walk.dialogk

import android.annotation.SuppressLint
import android.app.Activity
import android.view.animation.AnimationUtils
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.utils.DensityUtils as DimenUtils
import com.garrilix.common.widget.GridSpacingItemDecoration
import com.garrilix.walk.R
import com.garrilix.walk.home.adapter.SignInTaskNewAdapter
import com.garrilix.walk.utils.CalendarRemindUtils
import com.garrilix.walk.widget.SmallTrackSwitch
import com.lxj.xpopup.XPopup

import unnamed.ActionCallback
import unnamed.EventTracker
import unnamed.ResultCallback

@SuppressLint("ViewConstructor")
class KNewSignInTaskDialog : BaseCenterPopup {

    /**
     * Lateinit fields set only by show(); initViews reads them, so showing an instance that did
     * not come from show() throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: Activity
    private val itemAdapter by lazy { SignInTaskNewAdapter() }

    /**
     * Today's entry, chosen in initViews; it stays null when no entry reports is_today, and then
     * the sign button shows the plain image and ignores clicks.
     */
    private var selectedGold: SignInDataHomeBean.DailyGold? = null

    private lateinit var closeCallback: ActionCallback<Unit>
    private lateinit var signInCallback: ResultCallback<SignInDataHomeBean.DailyGold, Unit>
    private lateinit var signInData: SignInDataHomeBean

    protected constructor(activity: Activity) : super(activity)

    companion object {
        /**
         * Shows the sign-in task dialog over activity with the server's sign-in data: close reports
         * to closeCallback, signing today hands today's entry to signInCallback.
         */
        @JvmStatic
        fun show(
            activity: Activity,
            signInData: SignInDataHomeBean,
            closeCallback: ActionCallback<Unit>,
            signInCallback: ResultCallback<SignInDataHomeBean.DailyGold, Unit>
        ): KNewSignInTaskDialog = KNewSignInTaskDialog(activity).also {
            it.activity = activity
            it.signInData = signInData
            it.closeCallback = closeCallback
            it.signInCallback = signInCallback
            // Back press and outside touches are turned off, so only the close and sign buttons
            // dismiss the popup.
            XPopup.Builder(activity).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(it).show()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_new_sign_in_task_k
    }

    override fun initViews() {
        super.initViews()
        /**
         * 每日提醒开关
         */
        val reminder = findViewById<SmallTrackSwitch?>(R.id.reminder_sign_switch)
        if (reminder != null) {
            reminder.setShowText(false)
            reminder.isChecked = CalendarRemindUtils.isRemindOpen(activity)
            reminder.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked == CalendarRemindUtils.isRemindOpen(activity)) {
                    return@setOnCheckedChangeListener
                }
                if (isChecked) {
                    EventTracker.getInstance().onEvent(AppConstants.app, "homepg_signbegin_click")
                }
                CalendarRemindUtils().setCalendarRemind(39321, activity, null, isChecked)
                // After the reminder change is requested, the switch goes back to its previous
                // position; this re-enters the listener with that value, which the guard above
                // drops when it matches the stored reminder state.
                reminder.isChecked = isChecked.not()
            }
        }

        /**--------------------------------签到相关-----------------------------------**/
        val signInRv = findViewById<RecyclerView?>(R.id.signInRv)
        if (signInRv != null) {
            // Spacing for a 4-column grid: 4 dp and 10 dp, with no outer edge spacing.
            signInRv.addItemDecoration(GridSpacingItemDecoration(4, DimenUtils.dp(4), DimenUtils.dp(10), false))
            signInRv.adapter = itemAdapter
        }
        if (signInData.getDaily_gold().isNotEmpty()) {
            // Stays 0 when no entry is flagged as today; if several are flagged, the last one in
            // the list wins, both here and for selectedGold.
            var today = 0
            signInData.getDaily_gold().forEach {
                if (it.is_today()) {
                    today = it.getDay()
                    selectedGold = it
                }
            }
            signInData.getDaily_gold().forEach {
                it.setToday(today)
            }
            // Only the final entry gets item type 1; with 7 entries that is index 6.
            signInData.getDaily_gold()[signInData.getDaily_gold().size - 1].setItemType(1)
            itemAdapter.setList(signInData.getDaily_gold())
        }
        val close = findViewById<ImageView?>(R.id.closeIv)
        close?.setOnClickListener {
            closeCallback.invoke()
            dismiss()
        }
        val sign = findViewById<ImageView?>(R.id.signInBtn)
        if (sign != null) {
            val shake = AnimationUtils.loadAnimation(activity, R.anim.dialog_double_btn_anim)
            sign.animation = shake
            // The ad variant of the button image is used when today's entry has a jlsp_num above
            // 0; a null entry counts as 0.
            if ((selectedGold?.getJlsp_num() ?: 0) > 0) {
                sign.setImageResource(R.mipmap.sign_in_dialog_pic_btn_ad)
            } else {
                sign.setImageResource(R.mipmap.sign_in_dialog_pic_btn)
            }
            sign.setOnClickListener {
                selectedGold?.let { reward ->
                    if (reward.is_today()) {
                        EventTracker.getInstance().onEvent(activity, "homepage_sign_click")
                        signInCallback.invoke(reward)
                        dismiss()
                    }
                }
            }
        }
    }
}
