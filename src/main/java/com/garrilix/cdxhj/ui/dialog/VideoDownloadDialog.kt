/*
 * Shows a full-screen progress popup that the user cannot close while a video downloads, then
 * saves the file and reports the outcome. onCreate starts MediaUtils.downloadMedia, and each
 * listener callback is launched on lifecycleScope. There, progress updates the bar and label,
 * success hands the file to VideoSaveUtils.saveVideo, and failure ends the popup. finishWithResult
 * is the single exit: it passes true or false to overCallback and then dismisses.
 */
package com.garrilix.cdxhj.ui.dialog

import android.content.Context
import android.view.View
import android.view.animation.Interpolator
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.garrilix.cdxhj.R
import com.garrilix.cdxhj.utils.MediaUtils
import com.garrilix.cdxhj.utils.VideoSaveUtils
import com.garrilix.common.app.AppConstants
import com.garrilix.common.widget.bar.StripeProgressBar
import com.lxj.xpopup.impl.FullScreenPopupView
import kotlinx.coroutines.launch
import java.io.File

class VideoDownloadDialog(
    context: Context,  private val videoUrl:String, private val videoDestName:String, private val overCallback:(Boolean) -> Unit)
    : FullScreenPopupView(context), Interpolator {

    /**
     * A result that arrives after the popup has closed is ignored, so overCallback is not invoked
     * for a popup that is no longer showing.
     */
    private fun finishWithResult(result: Boolean){
        if(!isShow()) return
        overCallback.invoke(result)
        dismiss()
    }

    /**
     * The views are looked up on each call and null-checked, so an update after the views are gone
     * does nothing.
     */
    private fun showProgress(progress:Int){
        val contentTv = findViewById<TextView>(R.id.contentTv)
        val progressBar = findViewById<StripeProgressBar>(R.id.progress)
        // The text is only updated while the progress bar is present
        progressBar?.let {
            it.setProgress(progress)
            contentTv?.setText("视频下载中…$progress%")
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_download_video
    }

    override fun onCreate() {
        super.onCreate()
        // Back press and outside touches are disabled, so the popup only closes through
        // finishWithResult when the download ends.
        popupInfo.dismissOnBackPressed = false
        popupInfo.dismissOnTouchOutside = false
        findViewById<StripeProgressBar>(R.id.progress).setProgress(0)
        findViewById<TextView>(R.id.contentTv).setText("视频下载中…0%")
        findViewById<View>(R.id.downloadLay).visibility = View.VISIBLE
        MediaUtils.downloadMedia( videoUrl,videoDestName, object : MediaUtils.DownloadListener{
            override fun onProgress(progress: Int) {
                // Launching on lifecycleScope moves each update to the main dispatcher and ties it
                // to the popup's lifecycle.
                lifecycleScope.launch(){
                    showProgress(progress)
                }
            }

            override fun onSuccess(file: File) {
                lifecycleScope.launch(){
                    // Success requires both the download and the save, so a false return from
                    // saveVideo still reports false.
                    if(VideoSaveUtils.saveVideo(AppConstants.mApp, file.absolutePath)){
                        finishWithResult(true)
                    } else {
                        finishWithResult(false)
                    }
                }
            }
            override fun onFailure(error: Throwable) {
                lifecycleScope.launch(){
                    finishWithResult(false)
                }
            }
        })

    }

    override fun getPopupWidth(): Int {
        return 0
    }

    override fun getPopupHeight(): Int {
        return 0
    }


    /**
     * Identity interpolation: the output equals the input, so 0.5 maps to 0.5.
     */
    override fun getInterpolation(input: Float): Float {
        return input
    }

}
