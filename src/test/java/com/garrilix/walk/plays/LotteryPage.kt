/*
 * Helpers for the cash lottery tests: LotteryPage opens CashRedEnvelopeActivity through
 * Robolectric and holds its one NineLotteryFragment, with that fragment's bindings and view model,
 * and returns only once the grid is filled. The functions below set the StubServer's next draw,
 * advance the main looper, tap past the click guard and wait for a newly shown dialog.
 */
package com.garrilix.walk.plays

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.garrilix.cdxhj.waitUntil
import com.garrilix.common.network.ApiClient
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity
import com.garrilix.walk.plays.fragment.NineLotteryFragment
import com.garrilix.walk.plays.viewmodel.NineLotteryViewModel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The cash lottery page opened as the home opens it, once the server's data is in. */
class LotteryPage {
    val controller = Robolectric.buildActivity(CashRedEnvelopeActivity::class.java).setup()
    val activity: CashRedEnvelopeActivity = controller.get()
    /**
     * single() fails at once if the activity holds any number of fragments other than one.
     */
    val fragment = activity.supportFragmentManager.fragments.single() as NineLotteryFragment
    val views = fragment.getMDatabind()
    val vm = ViewModelProvider(fragment)[NineLotteryViewModel::class.java]

    init {
        // Nine cells mark that the server's lottery data has reached the grid adapter.
        waitUntil { views.lotteryGrid.adapter?.count == 9 }
    }

    val count get() = views.countText.text.toString().toInt()

    /**
     * Plays the gift animation to its end. Robolectric leaves the window's visibility at GONE, where
     * Lottie holds a started animation back until its drawable is visible: it is made so, as on a device.
     */
    fun playGift() {
        waitUntil { views.giftAnimationView.composition != null }
        views.giftAnimationView.drawable.setVisible(true, false)
        // The gift layout going back to GONE is taken as the animation's end.
        waitUntil { views.giftLayout.visibility == View.GONE }
    }
}

/** Has the server's next draw land on that cell of the grid. */
fun nextDraw(index: Int) {
    ApiClient.post("lottery/next", mapOf("index" to index), Any::class.java)
}

/** Runs the main looper and its clock that long. */
fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** A tap past the buttons' double-tap guard. */
fun tap(view: View) {
    // Advancing the looper clock a full second before clicking is what gets past the guard; it
    // also runs any work still queued on the main thread.
    idle(1000)
    view.performClick()
}

/** The newest dialog once a dialog other than [old] is showing. */
fun newDialog(old: Dialog? = null): Dialog {
    // Compared by identity, so with old given only a different dialog object counts, even while
    // old is still showing.
    waitUntil { ShadowDialog.getLatestDialog().let { it != null && it !== old && it.isShowing } }
    return ShadowDialog.getLatestDialog()
}

fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()

fun Dialog.tap(id: Int) = tap(findViewById(id))
