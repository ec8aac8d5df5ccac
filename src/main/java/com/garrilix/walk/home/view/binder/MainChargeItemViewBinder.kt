/*
 * Binds the home header item, a NewHomeMainUserInfo, onto the MainChargeItemLayoutBinding views.
 * The battery state is read from the activity at each bind, so the header is only as current as
 * its last rebind. A tap on the charging gold goes through the presenter. A tap on a header task
 * stores the slot in the companion's selectedPosition, rebinds this item so the highlight moves,
 * and then tells the listener.
 */
package com.garrilix.walk.home.view.binder

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.common.utils.BatteryUtils
import com.garrilix.walk.R
import com.garrilix.walk.databinding.MainChargeItemLayoutBinding
import com.garrilix.walk.guide.GuideHomeHelper
import com.garrilix.walk.home.presenter.HomeStepPresenter
import me.drakeet.multitype.ItemViewBinder
import unnamed.HomeItemClickListener

/**
 * The home header: gold, the battery with its charging reward, the guides, the step red packet's
 * countdown and the header tasks (once they came in), the selected one marked.
 */
class MainChargeItemViewBinder(
    private val activity: Activity,
    private val presenter: HomeStepPresenter,
    private val listener: HomeItemClickListener
) : ItemViewBinder<NewHomeMainUserInfo, MainChargeItemViewBinder.Holder>() {

    class Holder(val binding: MainChargeItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        Holder(MainChargeItemLayoutBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: Holder, item: NewHomeMainUserInfo) {
        val b = holder.binding
        /**
         * When data is missing the holder is left untouched, so a recycled holder keeps what it
         * showed before.
         */
        val data = item.data ?: return
        b.firstTextView.text = data.gold.toString()

        val charging = BatteryUtils.isCharging(activity)
        b.batteryView.setBattery(BatteryUtils.getBatteryLevel(activity), charging)
        b.thirdTextView.text = if (charging) "充电中" else "未充电"
        b.firstShapeText.visibility = if (charging) View.VISIBLE else View.GONE
        b.firstShapeText.text = "领取${data.charge_gold}金币"
        b.firstShapeText.setOnClickListener { presenter.receiveChargeGold(listener) }

        b.firstLottieView.visibility = if (GuideHomeHelper.isNeedShowHomeGuide()) View.VISIBLE else View.GONE
        b.secondLottieView.visibility = if (data.isShowGuideLmk) View.VISIBLE else View.GONE

        val redTime = data.yundong_red_time
        b.relativeLayout1.visibility = if (redTime > 0) View.VISIBLE else View.GONE
        /**
         * The countdown receives redTime × 1000, so 90 becomes 90000 and the label reads 后开启. A
         * value of exactly 1 still shows the block but reads 可领取.
         */
        b.countdownView.updateShow(redTime * 1000L)
        b.secondShapeText.text = if (redTime > 1) "后开启" else "可领取"

        /**
         * Cached data never shows header tasks. The list is treated as absent, which hides the row
         * and every slot.
         */
        val tasks = if (item.isCache) null else item.taskBeanList
        b.linearLayout.visibility = if (tasks.isNullOrEmpty()) View.GONE else View.VISIBLE
        /**
         * There are four fixed slots. Tasks after the fourth are not shown, and getOrNull hides
         * the slots past the end of the list.
         */
        val slots = listOf(b.relativeLayout2, b.relativeLayout3, b.relativeLayout4, b.relativeLayout5)
        val icons = listOf(b.sixthImageView, b.seventhImageView, b.eighthImageView, b.ninthImageView)
        val texts = listOf(b.fifthTextView, b.sixthTextView, b.seventhTextView, b.eighthTextView)
        slots.forEachIndexed { i, slot ->
            val task = tasks?.getOrNull(i)
            slot.visibility = if (task == null) View.GONE else View.VISIBLE
            if (task == null) return@forEachIndexed
            Glide.with(icons[i]).load(task.icon).into(icons[i])
            // When times is above 1 it is shown through formatSeconds; otherwise the title is
            // shown. For example, times 1 shows the title.
            texts[i].text = if (task.times > 1) formatSeconds(task.times) else task.title
            // A colour of 0 is transparent, which clears a highlight left over in a recycled slot.
            slot.setBackgroundColor(if (i == selectedPosition) ContextCompat.getColor(activity, R.color.home_gold) else 0)
            slot.setOnClickListener {
                // The slot is marked before notifyItemChanged, so the rebind already sees the new
                // selection. getPosition gives this holder's adapter position.
                selectedPosition = i
                adapter.notifyItemChanged(getPosition(holder))
                listener.onHeaderTaskClick(task)
            }
        }
    }

    companion object {
        /**
         * This value is shared by every instance of the binder and outlives any one adapter. -1
         * means no slot is highlighted.
         */
        private var selectedPosition = -1

        /** The header task marked as chosen; -1 for none. */
        @JvmStatic
        fun setSelectedPosition(position: Int) {
            // This does not notify the adapter, so the change appears only at the next bind.
            selectedPosition = position
        }
    }
}
