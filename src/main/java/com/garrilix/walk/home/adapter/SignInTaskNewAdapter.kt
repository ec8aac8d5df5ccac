/*
 * Each day's item type picks one of two data-bound layouts; convert binds the row, and both kinds
 * share fill for the day label, status, background and connecting line, with the last-day layout
 * adding its prize text.
 */
package com.garrilix.walk.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.walk.R
import com.garrilix.walk.databinding.ItemTwoSignIn0Binding
import com.garrilix.walk.databinding.ItemTwoSignIn1Binding

/**
 * The sign-in task dialog's days: item type 0 for an ordinary day, 1 for the round's last day
 * (with its prize tag). Past days show signed or missed, today is marked.
 */
class SignInTaskNewAdapter :
    BaseMultiItemQuickAdapter<SignInDataHomeBean.DailyGold, BaseViewHolder>() {

    init {
        addItemType(0, R.layout.item_two_sign_in_0)
        addItemType(1, R.layout.item_two_sign_in_1)
    }

    override fun convert(holder: BaseViewHolder, item: SignInDataHomeBean.DailyGold) {
        // bind gives the binding class of whichever layout the row uses; any other binding is left
        // unfilled.
        when (val binding = DataBindingUtil.bind<ViewDataBinding>(holder.itemView)) {
            is ItemTwoSignIn0Binding -> fill(item, binding.ivBg, binding.tvDay, binding.tvStatus, binding.vLineOne)
            is ItemTwoSignIn1Binding -> {
                fill(item, binding.ivBg, binding.tvDay, binding.tvStatus, binding.vLineOne)
                binding.stvMaxMoney.text = context.getString(R.string.sign_in_max_gold, item.gold)
            }
        }
    }

    private fun fill(item: SignInDataHomeBean.DailyGold, bg: ImageView, day: TextView, status: TextView, line: View) {
        val signed = item.is_signed == 1
        // Today comes from comparing the item's day with its today value, not from a stored flag.
        val today = item.day == item.today
        day.text = if (today) context.getString(R.string.sign_in_today) else context.getString(R.string.sign_in_day, item.day)
        // Order matters: with today 4, an unsigned day 2 shows missed, unsigned days 4 and 5 show
        // their gold, and a signed day shows signed wherever it falls.
        status.text = when {
            signed -> context.getString(R.string.sign_in_signed)
            item.day < item.today -> context.getString(R.string.sign_in_missed)
            else -> "+${item.gold}"
        }
        bg.setImageResource(
            when {
                signed -> R.color.sign_in_signed
                today -> R.color.sign_in_today
                else -> R.color.sign_in_day
            }
        )
        // The line takes the today colour up to and including today: with today 4, days 1 to 4 are
        // coloured and day 5 onwards is not.
        line.setBackgroundColor(ContextCompat.getColor(context, if (item.day <= item.today) R.color.sign_in_today else R.color.sign_in_day))
    }
}
