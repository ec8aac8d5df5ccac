/*
 * Binds a list of media file paths to rows that show a rounded thumbnail, an mm:ss duration and a
 * selection mark. The expensive work for a row starts only when its view attaches to the window.
 * An attach listener then registers an observer on the shared selectIndex LiveData and, after a
 * 400 ms delay, loads the thumbnail with Glide and reads the duration on the IO dispatcher.
 * Detaching removes the observer and cancels the pending job. Recycling resets the row to
 * placeholders and drops the listener kept in the item view's tag.
 */
package com.garrilix.cdxhj.ui.adapter

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.cdxhj.R
import com.garrilix.cdxhj.utils.MediaUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.DisplayUtils

/**
 * selectIndex holds the adapter position of the selected row, and a null value means no row shows
 * the mark.
 */
class SelectVideosAdapter(lifecycleOwner: LifecycleOwner,val selectIndex: LiveData<Int>):
    BaseQuickAdapter<String, BaseViewHolder>(
    R.layout.item_select_video_list){

    private val lifecycleScope: LifecycleCoroutineScope = lifecycleOwner.lifecycleScope

    /**
     * A single buffer is reused by formatDuration, which is synchronized because rows call it from
     * IO-dispatcher coroutines that may run at the same time.
     */
    private val strBuilder by lazy { StringBuffer() }

    /**
     * With onlyRetrieveFromCache set to true, Glide would fail to the error drawable on a cache
     * miss; this adapter always passes false.
     */
    private fun loadThumbnail(image:ImageView,imagePath:String,onlyRetrieveFromCache:Boolean) {
        val modeTransformation = RoundedCorners(DisplayUtils.dp2px(8f))
        val headRequestOption = RequestOptions
            .bitmapTransform(modeTransformation)
            .transform(CenterCrop(), modeTransformation)
            .placeholder(R.drawable.selector_select_item_bg)
            .error(R.drawable.selector_select_item_bg)
            .fallback(R.drawable.selector_select_item_bg)
        Glide.with(context).load(imagePath).apply(headRequestOption).onlyRetrieveFromCache(onlyRetrieveFromCache)
            .diskCacheStrategy(DiskCacheStrategy.ALL).into(image)
    }

    @Synchronized
    fun formatDuration(duration:Int):String{
        strBuilder.apply {
            delete(0,length)
            if (duration / 60 > 0) {
                if ((duration / 60) >= 10) {
                    append((duration / 60)).append(":")
                } else {
                    append("0").append((duration / 60)).append(":")
                }
            } else append("00:")
            val time = duration % 60
            if (time >= 10) {
                append(time)
            } else {
                append("0").append(time)
            }
        }
        return strBuilder.toString()
    }

    /**
     * Clears the previous item's duration, thumbnail and mark from a reused holder, and removes
     * the listener that convert stored in the tag.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        holder.setText(R.id.durationTv,"00:00")
        holder.setImageResource(R.id.preViewIv,R.drawable.selector_select_item_bg)
        holder.setVisible(R.id.logoView,false)
        (holder.itemView.tag as? View.OnAttachStateChangeListener)?.let {
            holder.itemView.removeOnAttachStateChangeListener(it)
        }
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        val selectLogoView = holder.getView<ImageView>(R.id.logoView)

        // Sets the mark at once from the current value, because the observer below only tracks
        // changes while the row is attached.
        val position = holder.absoluteAdapterPosition
        val index = selectIndex.value
        if (index == null || position != index) {
            selectLogoView.invisible()
        } else {
            selectLogoView.visible()
        }

        val observer = Observer<Int> {
            if (holder.absoluteAdapterPosition==it){
                selectLogoView.visible()
            }else {
                selectLogoView.invisible()
            }
        }

        val attachListener = object :View.OnAttachStateChangeListener{

            private var job: Job? = null
            // isStart stops a second launch within one attachment, and detach clears it so the
            // next attach loads again.
            private var isStart = false
            override fun onViewAttachedToWindow(v: View) {
                selectIndex.observeForever(observer)
                val currentJob = job
                if ((currentJob == null || !currentJob.isActive) && !isStart) {
                    isStart = true
                    job = lifecycleScope.launch(Dispatchers.Main) {
                        // Load only if the item is still attached after a short delay
                        delay(400)
                        if (!holder.itemView.isAttachedToWindow) {
                            // Clearing the flag here lets a later attach retry the load.
                            isStart = false
                            return@launch
                        }
                        loadThumbnail(holder.getView(R.id.preViewIv),item, false)
                        withContext(Dispatchers.IO) {
                            // The raw duration is divided by 1000, so it is treated as
                            // milliseconds; for example, 75000 becomes 75 seconds and then
                            // "01:15".
                            val duration = formatDuration((MediaUtils.getMediaDuration(item) / 1000).toInt())
                            withContext(Dispatchers.Main) {
                                holder.setText(R.id.durationTv, duration)
                            }
                        }
                    }
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                selectIndex.removeObserver(observer)
                job?.cancel()
                isStart = false
            }
        }
        // The tag lets onViewRecycled find and remove this listener; without it, each rebind would
        // stack another listener on the same item view.
        holder.itemView.tag = attachListener
        holder.itemView.addOnAttachStateChangeListener(attachListener)
    }
}
