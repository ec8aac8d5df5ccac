/*
 * A DialogFragment that shows a reward message and reports the user's choice to a
 * RewardDialogListener. showDialog puts the message into the arguments bundle before show, and
 * onCreateView reads it back into dp_reward_msg. Each choice button calls the listener and then
 * dismisses. onDismiss calls onClose on every dismissal, so a choice is always followed by
 * onClose.
 */
package com.garrilix.walk.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garrilix.walk.R
import unnamed.RewardDialogListener

/** The reading reward: its message, and take it plainly or doubled by a video; any close ends it. */
class DpRewardDialogFragment : DialogFragment() {
    /**
     * Null until setRewardDialogListener runs. Every call goes through ?., so without a listener
     * the buttons only dismiss.
     */
    private var listener: RewardDialogListener? = null

    fun setRewardDialogListener(listener: RewardDialogListener) {
        this.listener = listener
    }

    /**
     * Returns false when the dialog doesn't exist yet or has been destroyed, not just when it is
     * hidden.
     */
    fun isShowing() = dialog?.isShowing == true

    /** Shows the dialog with the message of the reward. */
    fun showDialog(manager: FragmentManager, tag: String, from: String) {
        // The "from" string is the text placed in dp_reward_msg. If no arguments were set, the
        // message text is null.
        arguments = bundleOf("from" to from)
        show(manager, tag)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_dp_reward, container, false).apply {
            findViewById<TextView>(R.id.dp_reward_msg).text = arguments?.getString("from")
            findViewById<View>(R.id.dp_reward_normal).setOnClickListener {
                listener?.onNormalClick()
                // The listener runs before dismiss, so the order is onNormalClick and then onClose
                // from onDismiss.
                dismiss()
            }
            findViewById<View>(R.id.dp_reward_double).setOnClickListener {
                listener?.onDoubleClick()
                // Same order as above: onDoubleClick first, then onClose.
                dismiss()
            }
            findViewById<View>(R.id.dp_reward_close).setOnClickListener { dismiss() }
        }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal for every way the dialog closes, including the close
        // button, which reports nothing else.
        listener?.onClose()
    }

    companion object {
        @JvmStatic
        fun newInstance() = DpRewardDialogFragment()
    }
}
