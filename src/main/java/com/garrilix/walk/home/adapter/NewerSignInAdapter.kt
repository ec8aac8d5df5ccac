/*
 * A ListAdapter: the caller submits lists of days, DiffUtil works out which rows changed, and each
 * row binds its label, gold text and background colour from one DailyGold.
 */
package com.garrilix.walk.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.walk.R

/** The newcomer sign-in dialog's days: the day (today marked), its gold, and signed days. */
class NewerSignInAdapter :
    ListAdapter<SignInDataHomeBean.DailyGold, NewerSignInAdapter.Holder>(Diff) {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val day: TextView = view.findViewById(R.id.dayText)
        val gold: TextView = view.findViewById(R.id.goldText)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_newer_sign_in, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        val context = holder.itemView.context
        holder.day.text = if (item.is_today) context.getString(R.string.sign_in_today) else context.getString(R.string.sign_in_day, item.day)
        // is_signed is an Int flag where 1 means signed; any other value shows the gold, so gold
        // 50 shows +50.
        holder.gold.text = if (item.is_signed == 1) context.getString(R.string.sign_in_signed) else "+${item.gold}"
        holder.itemView.setBackgroundResource(
            when {
                item.is_signed == 1 -> R.color.sign_in_signed
                item.is_today -> R.color.sign_in_today
                else -> R.color.sign_in_day
            }
        )
    }

    private object Diff : DiffUtil.ItemCallback<SignInDataHomeBean.DailyGold>() {
        /**
         * Rows are matched by day, so two entries with the same day count as one item.
         */
        override fun areItemsTheSame(a: SignInDataHomeBean.DailyGold, b: SignInDataHomeBean.DailyGold) = a.day == b.day

        /**
         * Only these three fields are compared; a change in any of them, such as a day becoming
         * signed, rebinds that row.
         */
        override fun areContentsTheSame(a: SignInDataHomeBean.DailyGold, b: SignInDataHomeBean.DailyGold) =
            a.is_signed == b.is_signed && a.is_today == b.is_today && a.gold == b.gold
    }
}
