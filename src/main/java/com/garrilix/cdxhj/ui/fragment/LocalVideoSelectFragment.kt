/*
 * Lists the device's videos in a three-column grid and turns the chosen one into the charge video.
 * initView wires the binding, title bar and adapter, and initData loads the paths off the main
 * thread and fills the adapter. A tap records the position in selectIndex, which the adapter also
 * receives, and the handler's onConfirm reads it back.
 */
package com.garrilix.cdxhj.ui.fragment

import android.os.Bundle
import android.provider.MediaStore
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.garrilix.cdxhj.R
import com.garrilix.cdxhj.databinding.ToolFragmentLocalVideoSelectBinding
import com.garrilix.cdxhj.ui.adapter.SelectVideosAdapter
import com.garrilix.cdxhj.viewmodel.LocalVideoSelectViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.LocalStore

/**
 * The local video picker (DIY): lists the device's videos from the media store, keeps one of them
 * selected, and on confirm makes it the charge video and opens its preview.
 */
class LocalVideoSelectFragment :
    BaseDbFragment<LocalVideoSelectViewModel, ToolFragmentLocalVideoSelectBinding>() {

    /**
     * -1 means nothing chosen; a tap sets the position, and onConfirm maps it back to a path.
     */
    private val selectIndex = MutableLiveData(-1)
    private lateinit var adapter: SelectVideosAdapter

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setHandler(LocalVideoSelectHandler())
        mDatabind.mTitleBar.tvTitle.setText(R.string.local_video_title)
        mDatabind.mTitleBar.tvBack.setOnClickListener { mActivity.finish() }
        adapter = SelectVideosAdapter(viewLifecycleOwner, selectIndex)
        adapter.setOnItemClickListener { _, _, position ->
            selectIndex.value = position
            // Set to 1 on every tap, so it marks that a selection exists rather than counting
            // taps.
            mViewModel.selectedCount.value = 1
        }
        mDatabind.videosRv.layoutManager = GridLayoutManager(mActivity, 3)
        mDatabind.videosRv.adapter = adapter
    }

    override fun initData() {
        lifecycleScope.launch {
            // The query runs on the IO dispatcher and the adapter update back on the main thread.
            // It needs initView to have set adapter first, since the lateinit throws otherwise.
            val videos = withContext(Dispatchers.IO) { queryVideos() }
            adapter.setList(videos)
            // An empty result, including a query that returns no cursor, shows the empty layout.
            mDatabind.emptyListLay.isVisible = videos.isEmpty()
        }
    }

    /** The paths of the device's videos, newest first. */
    private fun queryVideos(): List<String> {
        val videos = ArrayList<String>()
        // Null DATA values are skipped, and use closes the cursor even if reading throws.
        mActivity.contentResolver.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Video.Media.DATA),
            null, null, MediaStore.Video.Media.DATE_ADDED + " DESC"
        )?.use { cursor ->
            while (cursor.moveToNext()) cursor.getString(0)?.let { videos.add(it) }
        }
        return videos
    }

    inner class LocalVideoSelectHandler {
        fun onConfirm() {
            // With nothing chosen the index is -1, so getOrNull gives null and confirm does
            // nothing.
            val path = adapter.data.getOrNull(selectIndex.value ?: -1) ?: return
            // The chosen video becomes the charge animation, stored as the video feed stores its own.
            LocalStore.putBoolean("KEY_BATTERY_VIDEO_ISLOOP", false)
            LocalStore.putString("KEY_BATTERY_CHARGE_ANIM_FILE", path)
            startFragment(LocalVideoPreviewFragment.newInstance(path))
        }
    }
}
