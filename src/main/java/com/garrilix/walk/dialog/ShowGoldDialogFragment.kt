/*
 * A DialogFragment that shows the gold amount just won, with a close button. setGoldData and
 * setOnDismissCallback fill plain fields, so they must run before show, because onCreateView reads
 * gold and eventName when it builds the view. Every dismissal posts RefreshHomeEvent with the
 * stored position on the default EventBus and then runs the callback.
 */
package com.garrilix.walk.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.walk.R
import org.greenrobot.eventbus.EventBus
import unnamed.ActionCallback
import unnamed.EventTracker

/** Shows the gold just won; once closed the home refreshes (RefreshHomeEvent) and the caller goes on. */
class ShowGoldDialogFragment : DialogFragment() {
    /**
     * Shown as given inside "+…金币"; for example, "50" is displayed as "+50金币".
     */
    private var gold: String? = null
    /**
     * Carried into RefreshHomeEvent on dismissal. It stays 0 if setGoldData never ran.
     */
    private var position = 0
    private var eventName = ""
    /**
     * Null unless setOnDismissCallback ran. Dismissal then only posts the event.
     */
    private var onDismiss: ActionCallback<Unit>? = null

    /** isDouble and did are for the doubling ad, which these callers don't offer. */
    fun setGoldData(gold: String?, position: Int, isDouble: Boolean, eventName: String, did: String) {
        this.gold = gold
        this.position = position
        this.eventName = eventName
    }

    fun setOnDismissCallback(callback: ActionCallback<Unit>) {
        onDismiss = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_show_gold, container, false)
        view.findViewById<TextView>(R.id.tvGold).text = "+${gold}金币"
        view.findViewById<View>(R.id.btnClose).setOnClickListener { dismiss() }
        // Tracked each time the view is created, not each time the dialog closes.
        EventTracker.getInstance().track(this, eventName)
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The event is posted before the callback, so the refresh is requested before the caller
        // continues.
        EventBus.getDefault().post(RefreshHomeEvent(position))
        onDismiss?.invoke()
    }

    companion object {
        @JvmStatic
        fun newInstance() = ShowGoldDialogFragment()
    }
}
