/*
 * Builds a HomeActivity under Robolectric after preparing the device state it can read at start:
 * an optional installed package and a sticky battery broadcast at level 80 of 100, charging or
 * not. items and emptyView are read from the adapter and the layout each time they are used, so
 * they reflect the latest load. reset() puts the server and the app's static guards back to their
 * start and is called before each screen is opened.
 */
package com.garrilix.walk.home

import android.content.Intent
import android.content.pm.PackageInfo
import android.os.BatteryManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.cdxhj.waitUntil
import com.garrilix.common.utils.ClickUtils
import com.garrilix.stub.HomeRoutes
import com.garrilix.stub.StubServer
import com.garrilix.walk.R
import com.garrilix.walk.guide.GuideMainUtils
import com.garrilix.walk.home.activity.HomeActivity
import me.drakeet.multitype.MultiTypeAdapter
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import unnamed.AlipayHelper

/** HomeActivity against the stub server, as the home tests drive it. */
class HomeScreen(alipay: Boolean = false, charging: Boolean = false) {
    private val controller: ActivityController<HomeActivity>
    val activity: HomeActivity
    val list: RecyclerView
    val items get() = (list.adapter as MultiTypeAdapter).items
    val emptyView: View get() = activity.findViewById(R.id.empty_view)

    init {
        val app = RuntimeEnvironment.getApplication()
        // The package is installed before the activity is built, so checks made during its
        // creation already find it.
        if (alipay) shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.eg.android.AlipayGphone" })
        // Sent as a sticky broadcast, so a receiver registered later still gets this level and
        // status at once.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80)
            .putExtra(BatteryManager.EXTRA_SCALE, 100)
            .putExtra(BatteryManager.EXTRA_STATUS, if (charging) BatteryManager.BATTERY_STATUS_CHARGING else BatteryManager.BATTERY_STATUS_DISCHARGING))
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // the views looked up below exist.
        controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        activity = controller.get()
        list = activity.findViewById(R.id.recycler_view)
    }

    /** Waits for a load to end: the list filled or the empty view up. */
    fun loaded(): HomeScreen = apply {
        // && binds tighter than ||, so the load counts as ended when the list has items and a
        // bound first row, or when the empty view is visible.
        waitUntil { items.isNotEmpty() && list.findViewHolderForAdapterPosition(0) != null || emptyView.visibility == View.VISIBLE }
    }

    /**
     * Throws if the position has no view holder, that is, if it is not laid out.
     */
    fun row(position: Int): View = list.findViewHolderForAdapterPosition(position)!!.itemView

    fun header(id: Int): View = row(0).findViewById(id)

    fun close() {
        // Guarded so that closing twice, or closing after the activity finished itself, does not
        // drive a destroyed activity through the lifecycle again.
        if (!activity.isDestroyed) controller.pause().stop().destroy()
    }

    companion object {
        /** The server back to its data, the app's stand-ins and guards to their start. */
        fun reset() {
            StubServer.start()
            HomeRoutes.reset()
            HomeRoutes.state().getAsJsonObject("config").remove("userData") // the new user's red packet is claimed
            ClickUtils.reset()
            // These are static flags on app classes, put back here because a test may have changed
            // them.
            AlipayHelper.allowBind = false
            GuideMainUtils.guideShowing = false
        }
    }
}

/** Every text shown in the view, depth first. */
fun View.texts(): List<String> = when (this) {
    is TextView -> listOf(text.toString())
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}
