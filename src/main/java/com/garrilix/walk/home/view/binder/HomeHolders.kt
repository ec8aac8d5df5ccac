/*
 * Holds the two row holders the home binders share, each finding its views once and filling them
 * in bind, and formatSeconds, which pads minutes and seconds to two digits: 125 gives 02:05, and
 * minutes are not capped, so 3700 gives 61:40.
 */
package com.garrilix.walk.home.view.binder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garrilix.walk.R

/** A task row (home_item_task): title, description and an action. */
class TaskHolder(view: View) : RecyclerView.ViewHolder(view) {
    val title: TextView = view.findViewById(R.id.tv_task_title)
    val desc: TextView = view.findViewById(R.id.tv_task_desc)
    val action: TextView = view.findViewById(R.id.tv_task_action)

    fun bind(title: String?, desc: String?, action: String) {
        this.title.text = title
        this.desc.text = desc
        this.action.text = action
    }
}

/** A picture item (home_item_image) with an optional title over it. */
class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
    val image: ImageView = view.findViewById(R.id.iv_item_image)
    val title: TextView = view.findViewById(R.id.tv_item_title)

    fun bind(img: String?, title: String?) {
        // Glide ties the request to the image view, so a rebound row replaces the earlier load.
        Glide.with(image).load(img).into(image)
        this.title.text = title
    }
}

/** Seconds as mm:ss. */
fun formatSeconds(seconds: Int): String = "%02d:%02d".format(seconds / 60, seconds % 60)
