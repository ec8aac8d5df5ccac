/*
 * Walks the app under Robolectric, with native graphics at a fixed 360 by 640 dp xhdpi size, and
 * saves each screen and dialog as a PNG. Most tests start the stub server first so screens fill
 * from its answers. They then alternate taps, looper runs or waitUntil, and shot. Robolectric only
 * records an activity another one starts, so each such screen is built here from the recorded
 * intent. The three shot overloads end in one method: an activity becomes its window's decor view,
 * and a dialog's decor view is drawn over it at the dialog's window offset.
 */
package com.garrilix.cdxhj

import android.app.Activity
import android.app.Dialog
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaMetadataRetriever
import android.os.BatteryManager
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.answer.mvvm.ui.fragment.AnswerQYFragment
import com.garrilix.cdxhj.charge.ChargeService
import com.garrilix.cdxhj.ui.LocalVideoDiyTest
import com.garrilix.cdxhj.ui.activity.ChargeAnimActivity
import com.garrilix.cdxhj.ui.activity.MainActivity
import com.garrilix.cdxhj.ui.fragment.LocalVideoSelectFragment
import com.garrilix.common.bean.NineLotteryResultBean
import com.garrilix.common.bean.WithdrawInfoData
import com.garrilix.mvvm.base.ContainerActivity
import com.garrilix.stub.AnswerRoutes
import com.garrilix.stub.HomeRoutes
import com.garrilix.stub.StubServer
import com.garrilix.walk.home.fragment.WallpaperListFragment
import com.garrilix.walk.plays.LotteryPage
import com.garrilix.walk.plays.newDialog
import com.garrilix.walk.plays.idle
import com.garrilix.walk.plays.nextDraw
import com.garrilix.walk.plays.tap
import com.garrilix.walk.home.activity.HomeActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.junit.Before
import org.robolectric.annotation.GraphicsMode
import com.garrilix.common.utils.ClickUtils
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import unnamed.LocalStore
import java.io.File
import java.util.concurrent.TimeUnit
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import com.bytedance.sdk.dp.proguard.drawad.DrawActivity
import com.garrilix.walk.home.activity.NewsActivity
import com.garrilix.walk.home.view.DpRewardView

/**
 * The app's start under Robolectric (see the README): opens every screen and writes a picture of
 * each to target/screens/. Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class Screens {
    /**
     * Made once per test instance, relative to the working directory; mkdirs leaves an existing
     * folder alone, and a shot with a name already used overwrites the older picture.
     */
    private val dir = File("target/screens").apply { mkdirs() }

    /** Taps of an earlier screen's run, on the same clock, would hold back this one's. */
    @Before
    fun forgetTaps() = ClickUtils.reset()

    @Test
    fun openEveryScreen() {
        // Started before any activity so that the screens' first requests reach it.
        StubServer.start()
        val app = RuntimeEnvironment.getApplication()
        // A sticky broadcast stays in place, so any receiver later registered for battery changes
        // gets level 80 of 100 while charging as soon as it registers.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80)
            .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Built from the intent the activity's setup started, so it must follow setup;
        // nextStartedService also consumes that intent.
        Robolectric.buildService(ChargeService::class.java, shadowOf(app).nextStartedService).create()
        repeat(50) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } // the banner's videos from the server
        listOf(R.id.tab_home to "main_home", R.id.tab_video to "main_video",
            R.id.tab_device to "main_device", R.id.tab_mine to "main_mine").forEach { (tab, name) ->
            main.findViewById<TextView>(tab).performClick()
            shot(main, name)
        }
        // 我的: once the server's entries are in, the pages that entries 3 (about), 9 (log out) and 1 (web) open.
        val entries = main.findViewById<RecyclerView>(R.id.recyclerView)
        // Position 4 is the highest entry used below, so a bound holder there means every tapped
        // entry exists; this second main_mine picture replaces the one taken in the tab loop.
        waitUntil { entries.findViewHolderForAdapterPosition(4) != null }
        shot(main, "main_mine")
        // Each click only records an intent; the activity named in it is built here by class name.
        listOf(3 to "mine_about", 4 to "mine_log_out", 0 to "mine_web").forEach { (position, name) ->
            entries.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            val page = shadowOf(main).nextStartedActivity
            // The unchecked cast lets buildActivity take a class known only by its name at run
            // time.
            shot(Robolectric.buildActivity(Class.forName(page.component!!.className) as Class<Activity>, page).setup().get(), name)
        }
        // Power connected with a charge video set: the charge animation.
        LocalStore.putString("KEY_BATTERY_CHARGE_ANIM_FILE", StubServer.BASE + "files/video_1.mp4")
        // Delivered to the service created above once the looper idles; the activity it starts is
        // then built from that intent.
        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        ShadowLooper.idleMainLooper()
        shot(Robolectric.buildActivity(ChargeAnimActivity::class.java, shadowOf(app).nextStartedActivity).setup().get(), "charge_anim")
    }

    @Test
    fun openVideoAndMineDialogs() {
        // The 视频 tab's guide and download dialogs, the banner's battery-style dialogs, and 我的's
        // update and log-out dialogs.
        StubServer.start()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<TextView>(R.id.tab_video).performClick()
        // The video tab opens its guide without a tap, so the wait is for any dialog that shows.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val guide = ShadowDialog.getLatestDialog()
        shot(main, "video_guide", guide)
        // The guide's root is tapped before the video pages underneath are reached.
        guide.findViewById<View>(R.id.rootLayout).performClick()
        // The tab's fragment must hold exactly one child, whose own children are the pages;
        // single() fails the run otherwise.
        val videos = main.supportFragmentManager.findFragmentByTag("tab1")!!.childFragmentManager.fragments.single()
        waitUntil { videos.childFragmentManager.fragments.any { it.isResumed && it.view != null } }
        val page = videos.childFragmentManager.fragments.first { it.isResumed }.requireView()
        // The wait ends when the state label hides; one more second of looper time follows before
        // the download button is tapped.
        waitUntil { page.findViewById<View>(R.id.tvState).visibility != View.VISIBLE } // the video plays
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        page.findViewById<View>(R.id.tvDownload).performClick()
        // Compared by identity, because getLatestDialog keeps returning the guide until another
        // dialog is made.
        waitUntil { ShadowDialog.getLatestDialog() !== guide }
        shot(main, "video_download", ShadowDialog.getLatestDialog())

        main.findViewById<TextView>(R.id.tab_home).performClick()
        // A drawable on the banner image means its data is in; the image's parent is the view that
        // takes the click.
        waitUntil { main.findViewById<ImageView>(R.id.ivBanner)?.drawable != null }
        (main.findViewById<View>(R.id.ivBanner).parent as View).performClick()
        val list = Robolectric.buildActivity(ContainerActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The container holds one fragment, whose child manager holds the pages; the first resumed
        // page is the one being shown.
        val pages = list.supportFragmentManager.fragments.single().childFragmentManager
        waitUntil { pages.fragments.any { it.isResumed && it.view != null } }
        pages.fragments.first { it.isResumed }.requireView().findViewById<View>(R.id.tvEdit).performClick()
        val edit = ShadowDialog.getLatestDialog()
        shot(list, "video_edit", edit)
        // Each edit button opens its own dialog over the edit dialog, which is dismissed before
        // the next button is tapped.
        listOf(R.id.flEditIcon to "video_edit_icon", R.id.flEditColor to "video_edit_color").forEach { (button, name) ->
            edit.findViewById<View>(button).performClick()
            shot(list, name, ShadowDialog.getLatestDialog())
            ShadowDialog.getLatestDialog().dismiss()
        }

        main.findViewById<TextView>(R.id.tab_mine).performClick()
        val entries = main.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { entries.findViewHolderForAdapterPosition(4) != null }
        entries.findViewHolderForAdapterPosition(2)!!.itemView.performClick() // 检查更新
        // Needs a dialog that is both new and showing, because the edit dialog can still be the
        // latest when the click returns.
        waitUntil { ShadowDialog.getLatestDialog() !== edit && ShadowDialog.getLatestDialog().isShowing }
        shot(main, "mine_update", ShadowDialog.getLatestDialog())
        ShadowDialog.getLatestDialog().dismiss()
        entries.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        val logOut = Robolectric.buildActivity(ContainerActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        logOut.findViewById<View>(R.id.tvLogOut).performClick()
        val tips = ShadowDialog.getLatestDialog()
        shot(logOut, "mine_log_out_tips", tips)
        // The confirm button's id is looked up by name at run time, not through this module's R.
        tips.findViewById<View>(main.resources.getIdentifier("tv_confirm", "id", main.packageName)).performClick()
        waitUntil { ShadowDialog.getLatestDialog() !== tips }
        shot(logOut, "mine_log_out_done", ShadowDialog.getLatestDialog())
    }

    @Test
    fun openLocalVideoScreens() {
        // The DIY picker with a video in the media store, the video selected, then its preview.
        val app = RuntimeEnvironment.getApplication()
        // Registers the in-memory media store from LocalVideoDiyTest under the real authority, so
        // the picker's query finds the row inserted below.
        Robolectric.setupContentProvider(LocalVideoDiyTest.Videos::class.java, MediaStore.AUTHORITY)
        val video = File("stubs/server/data/files/video_1.mp4").absolutePath
        // The shadow retriever answers 2000 ms for this path; the file itself is never decoded.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(video), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000")
        app.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            ContentValues().apply { put(MediaStore.Video.Media.DATA, video) })
        ContainerActivity.start(app, LocalVideoSelectFragment())
        val picker = Robolectric.buildActivity(ContainerActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Three rounds of half a second of looper time and 200 ms of real time let the picker's
        // list load before its first item is tapped.
        repeat(3) { ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); Thread.sleep(200) }
        picker.findViewById<RecyclerView>(R.id.videosRv).getChildAt(0).performClick()
        shot(picker, "local_video_select")
        picker.findViewById<View>(R.id.actionTv).performClick()
        val preview = Robolectric.buildActivity(ContainerActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shot(preview, "local_video_preview")
    }

    @Test
    fun openSignInAndRewardDialogs() {
        // The step-reward home's dialogs where it opens them: a new user's red packet and, once
        // claimed, its withdraw; the header's sign-in task, red packet and its result.
        StubServer.start()
        // Both route states are reset so that an earlier test's claims don't change which dialogs
        // the home opens.
        HomeRoutes.reset()
        AnswerRoutes.reset()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Passes the previous dialog to newDialog, idles, shoots the result and returns it, so
        // each step can tap the dialog it just pictured.
        fun shotNew(old: Dialog?, name: String) = newDialog(old).also { idle(1000); shot(home, name, it) }
        val newUser = shotNew(null, "dialog_new_user")
        newUser.findViewById<View>(R.id.watch_video).performClick()
        val withdraw = shotNew(newUser, "dialog_withdraw_success")
        withdraw.findViewById<View>(R.id.close_btn).performClick()
        // The header's red packet view is waited for before the sign-in view next to it is tapped.
        waitUntil { home.findViewById<View>(R.id.relativeLayout3) != null }
        home.findViewById<View>(R.id.relativeLayout2).performClick()
        val sign = shotNew(withdraw, "dialog_sign_in_task")
        sign.dismiss()
        home.findViewById<View>(R.id.relativeLayout3).performClick()
        val red = shotNew(sign, "dialog_red_home")
        red.findViewById<View>(R.id.confirmButton).performClick()
        shotNew(red, "dialog_red_fall_result")
    }

    @Test
    fun openWallpaperScreens() {
        // The wallpaper list (as the home's tool item opens it) and the pager at its first wallpaper.
        val app = RuntimeEnvironment.getApplication()
        ContainerActivity.start(app, WallpaperListFragment())
        val list = Robolectric.buildActivity(ContainerActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        repeat(50) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } // the server's page and its pictures
        shot(list, "wallpaper_list")
        // The first laid-out child is the first wallpaper; its click records the pager intent that
        // is built next.
        list.findViewById<RecyclerView>(R.id.rvWallpaper).getChildAt(0).performClick()
        val detail = Robolectric.buildActivity(ContainerActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        repeat(50) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        shot(detail, "wallpaper_detail")
    }

    @Test
    fun openNewsScreens() {
        // The news page with its reading-reward circle, the reward dialog, and the draw feed's ad card.
        StubServer.start()
        LocalStore.putString("KEY_USER_ID", "screens")
        val news = Robolectric.buildActivity(NewsActivity::class.java).setup().get()
        // Looks the list up again on every call and yields null until the fragment and its view
        // exist, so it can sit inside waitUntil.
        fun list() = news.supportFragmentManager.fragments.firstOrNull()?.view?.findViewById<RecyclerView>(com.bytedance.sdk.dp.dpsdk_live.R.id.ttdp_news_rv)
        // More than two items makes sure position 2, clicked later, exists; the presenter's flag
        // must also report its data loaded.
        waitUntil { (list()?.adapter?.itemCount ?: 0) > 2 && news.presenter.isDataLoaded }
        // The circle's root is a private field, read by reflection; laying it out at its measured
        // size gives it bounds to draw in.
        val circle = DpRewardView::class.java.getDeclaredField("rootView").apply { isAccessible = true }.get(news.rewardView) as View
        circle.layout(0, 0, circle.measuredWidth, circle.measuredHeight)
        news.rewardView.updateCircleProgress()
        // Passed as over, so shot reads its layout params as WindowManager.LayoutParams to place
        // it; the circle is a window of its own.
        shot(news, "news", circle)
        repeat(2) { news.rewardView.updateCircleProgress() }
        circle.performClick()
        waitUntil { (news.supportFragmentManager.findFragmentByTag("RewardDialog") as? DialogFragment)?.dialog?.isShowing == true }
        // The reward dialog belongs to a DialogFragment, so only its own window's decor view is
        // pictured.
        shot((news.supportFragmentManager.findFragmentByTag("RewardDialog") as DialogFragment).dialog!!.window!!.decorView, "news_reward")

        list()!!.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val draw = Robolectric.buildActivity(DrawActivity::class.java, shadowOf(news).nextStartedActivity).setup().get()
        // The content root's first child is the ViewPager2, and the pager's own first child is the
        // RecyclerView that holds its pages.
        val pager = draw.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewPager2
        waitUntil { pager.adapter?.itemCount == 3 }
        // Jumps to item 1 without scrolling; the card lookup yields null until that page's holder
        // is bound, so both waits can retry.
        pager.setCurrentItem(1, false)
        val card = { (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)?.itemView }
        waitUntil { card()?.findViewById<View>(com.bytedance.sdk.dp.dpsdk_live.R.id.ttdp_draw_item_video_ad_source_layout)?.isShown == true }
        shot(draw, "draw_ad_card")
        waitUntil { card()!!.findViewById<View>(com.bytedance.sdk.dp.dpsdk_live.R.id.ttdp_draw_item_video_ad_over_layout).isShown }
        shot(draw, "draw_ad_end")
    }

    @Test
    fun openLotteryScreens() {
        // 抽现金大奖 with auto draw off, a draw of each kind (fixed by the server's lottery/next), and the withdraw flow.
        StubServer.start()
        // With auto draw off, draws happen only on the taps below.
        LocalStore.putBoolean("KEY_AUTO_LOTTERY", false)
        val page = LotteryPage()
        val lottery = page.activity
        shot(lottery, "lottery")
        // Kinds 0, 2 and 1 lead, in that order, to the gold dialog, the gift animation and the
        // cash dialog.
        nextDraw(0)
        tap(page.views.startButton)
        val gold = newDialog()
        shot(lottery, "lottery_gold", gold)
        gold.dismiss()
        nextDraw(2)
        tap(page.views.startButton)
        // The gift is an animation view and not a dialog, so the wait is for its composition to
        // load.
        waitUntil { page.views.giftAnimationView.composition != null }
        shot(lottery, "lottery_gift")
        page.playGift()
        nextDraw(1)
        tap(page.views.startButton)
        // The gold dialog, already dismissed, is the one the new dialog must differ from.
        var dialog = newDialog(gold)
        shot(lottery, "lottery_cash", dialog)
        // Withdraw: the privacy consent, the pay type (Alipay), binding it, the paid withdraw.
        for ((button, name) in listOf(R.id.btnWithdraw to "withdraw_privacy", R.id.tvConfirm to "withdraw_pay_type",
                R.id.btnConfirm to "withdraw_bind", R.id.tvBind to "withdraw_success")) {
            // Each step taps a button in the current dialog and makes the next new dialog current,
            // so the chain follows the list's order.
            dialog.tap(button)
            dialog = newDialog(dialog)
            shot(lottery, name, dialog)
        }
        dialog.tap(R.id.btnConfirm)
        // Setting the view model's live data directly stands in for a result of type 2 with a 0.1
        // withdraw amount; raising the display flag then brings up the dialog whose withdraw
        // button is tapped.
        page.vm.resultLiveData.value = NineLotteryResultBean().apply { type = 2; tixian_gui_ze = WithdrawInfoData().apply { money = "0.1" } }
        page.vm.displayFlagLiveData.value = true
        ShadowDialog.getLatestDialog().tap(R.id.btnWithdraw)
        shot(lottery, "withdraw_tip", newDialog())
    }

    @Test
    fun openStepRewardHome() {
        // The second launcher entry, HomeActivity, with Alipay on the device: the RTA withdraw popup
        // over the step-reward home, then the home after the popup is closed.
        StubServer.start()
        HomeRoutes.reset()
        HomeRoutes.state().getAsJsonObject("config").remove("userData") // a user who claimed the new user's packet
        val app = RuntimeEnvironment.getApplication()
        // Installing a package by that name makes the package manager report it present.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.eg.android.AlipayGphone" })
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80)
            .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING))
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The popup is the first dialog the home opens by itself.
        waitUntil { ShadowDialog.getLatestDialog() != null }
        val popup = ShadowDialog.getLatestDialog()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        shot(popup.window!!.decorView, "home_rta_withdraw")
        popup.findViewById<View>(com.garrilix.walk.R.id.closeButton).performClick()
        shot(home, "home_step")
    }

    @Test
    fun openQuizScreens() {
        // 千元答题 as the step-reward home's widget opens it, its task dialog, the prompt after a
        // wrong answer and the cash packet of a passed level.
        StubServer.start()
        AnswerRoutes.reset()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(com.garrilix.walk.R.id.fw_thousands_yuan_pass).performClick()
        val quiz = Robolectric.buildActivity(ContainerActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val options = quiz.findViewById<RecyclerView>(R.id.answerLLy)
        // Waits until four options are bound, taps one, then runs about half a second of looper
        // and real time.
        val answer = { option: Int ->
            waitUntil { options.findViewHolderForAdapterPosition(3) != null }
            options.findViewHolderForAdapterPosition(option)!!.itemView.performClick()
            repeat(25) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        }
        // Taps the fragment's next button through its data binding, then runs the same half
        // second.
        val next = {
            (quiz.supportFragmentManager.fragments[0] as AnswerQYFragment).getMDatabind().nextBtn.performClick()
            repeat(25) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        }
        repeat(25) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        shot(quiz, "quiz")
        quiz.findViewById<View>(R.id.txRedPacketIv).performClick()
        repeat(25) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        shot(quiz, "quiz_tasks", ShadowDialog.getLatestDialog())
        ShadowDialog.getLatestDialog().dismiss()
        answer(0)
        val prompt = ShadowDialog.getLatestDialog()
        shot(quiz, "quiz_prompt", prompt)
        prompt.findViewById<View>(R.id.submitBtnIv).performClick() // 去签到: the sign-in dialog
        shot(quiz, "dialog_newer_sign_in", newDialog(prompt))
        ShadowDialog.getLatestDialog().dismiss()
        // Three more levels with options 2, 0 and 1 end on the cash packet dialog.
        listOf(2, 0, 1).forEach { next(); answer(it) }
        shot(quiz, "quiz_cash_packet", ShadowDialog.getLatestDialog())
    }

    /**
     * An activity is pictured through its window's decor view.
     */
    private fun shot(activity: Activity, name: String, over: View? = null) = shot(activity.window.decorView, name, over)

    /** A picture of the activity with the dialog over it. */
    private fun shot(activity: Activity, name: String, dialog: Dialog) = shot(activity, name, dialog.window!!.decorView)

    /** The view's picture; a window of its own (over) is drawn at its window position. */
    private fun shot(root: View, name: String, over: View? = null) {
        // Runs pending layout and drawing first, so the picture is current.
        ShadowLooper.idleMainLooper()
        // The bitmap takes the root's laid-out size; a root not yet laid out has zero width or
        // height, and createBitmap throws.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        if (over != null) {
            // Only window views carry WindowManager.LayoutParams; their x and y shift the canvas
            // so the window lands at its place.
            val at = over.layoutParams as WindowManager.LayoutParams
            over.draw(Canvas(bitmap).apply { translate(at.x.toFloat(), at.y.toFloat()) })
        }
        // PNG is lossless, so the quality argument of 100 has no effect.
        File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: target/screens/$name.png")
    }
}
