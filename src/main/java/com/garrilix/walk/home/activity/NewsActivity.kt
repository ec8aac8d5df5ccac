/*
 * Sets up the reward circle and its presenter first, so the reward state loads while the content
 * SDK starts, then puts the news fragment into a plain container once the SDK reports that it has
 * started. News item clicks drive the circle, and a click on the circle asks the presenter for the
 * reward.
 */
package com.garrilix.walk.home.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPSdkConfig
import com.bytedance.sdk.dp.DPWidgetNewsParams
import com.bytedance.sdk.dp.IDPNewsListener
import com.bytedance.sdk.dp.proguard.news.DPNewsOneTabFragment
import com.garrilix.walk.R
import com.garrilix.walk.home.presenter.DpRewardPresenter
import com.garrilix.walk.home.view.DpRewardView
import unnamed.RewardListener

/**
 * The news page: the content SDK's news feed of a category, started once the SDK has its settings,
 * with the reading-reward circle over it; each item read fills the circle, and a tap on the full
 * circle takes the reward.
 */
class NewsActivity : AppCompatActivity() {
    val presenter = DpRewardPresenter()
    lateinit var rewardView: DpRewardView
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The container needs this id so the fragment transaction can replace into it.
        setContentView(FrameLayout(this).apply { id = R.id.news_container })
        rewardView = DpRewardView(this, presenter)
        presenter.attach(rewardView)
        rewardView.setRewardCallback(object : RewardListener {
            override fun onCircleClick() = presenter.reward()

            override fun onRewardDialogClosed() {}
        })
        rewardView.initViews(savedInstanceState)
        presenter.loadRewardData()
        DPSdk.init(this, DPSdkConfig())
        // The start callback can arrive after the activity is finishing or has saved its state; a
        // commit then would throw IllegalStateException, so the fragment is only added while
        // neither holds.
        DPSdk.start { _, _ ->
            if (!isFinishing && !supportFragmentManager.isStateSaved) {
                supportFragmentManager.beginTransaction().replace(R.id.news_container, DPNewsOneTabFragment(newsParams())).commit()
            }
        }
    }

    private fun newsParams() = DPWidgetNewsParams.obtain().apply {
        mScene = "news"
        // start never sets the category, so pages opened through it get __all__.
        mChannelCategory = intent.getStringExtra(EXTRA_CATEGORY) ?: "__all__"
        mRoundCornerStyle = true
        mListener = object : IDPNewsListener() {
            override fun onDPNewsItemClick(map: Map<String, Any?>?) = rewardView.updateCircleProgress()
        }
    }

    override fun onResume() {
        super.onResume()
        rewardView.show(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        rewardView.release()
        // detach cancels the presenter's scope, so replies still pending never reach the released
        // view.
        presenter.detach()
    }

    companion object {
        const val EXTRA_CATEGORY = "category"

        fun start(context: Context) = context.startActivity(Intent(context, NewsActivity::class.java))
    }
}
