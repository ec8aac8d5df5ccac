package com.garrilix.cdxhj.ui.activity

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.garrilix.cdxhj.R
import com.garrilix.cdxhj.ui.fragment.DeviceInfoDetailFragment
import com.garrilix.cdxhj.ui.fragment.ToolUserFragment

/**
 * The launcher: a bottom tab bar over one container. A tab's fragment is made on its first visit
 * and then hidden and shown, so each keeps its state while another tab is up.
 */
class MainActivity : AppCompatActivity() {
    private val tabs by lazy {
        listOf(R.id.tab_home, R.id.tab_video, R.id.tab_device, R.id.tab_mine).map { findViewById<TextView>(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        tabs.forEachIndexed { index, tab -> tab.setOnClickListener { selectTab(index) } }
        selectTab(0)
    }

    fun selectTab(index: Int) {
        val fm = supportFragmentManager
        val tx = fm.beginTransaction()
        fm.fragments.forEach { tx.hide(it) }
        val fragment = fm.findFragmentByTag(TAB_TAG + index)
        if (fragment == null) tx.add(R.id.main_container, createTab(index), TAB_TAG + index) else tx.show(fragment)
        tx.commitNow()
        tabs.forEachIndexed { i, tab -> tab.isSelected = i == index }
    }

    private fun createTab(index: Int): Fragment = when (index) {
        2 -> DeviceInfoDetailFragment()
        3 -> ToolUserFragment()
        else -> TitleFragment().apply {
            arguments = Bundle().apply { putCharSequence(TAB_TAG, tabs[index].text) }
        }
    }

    /** Shows only its tab's title, for the tabs whose screens are not in the app yet. */
    class TitleFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            TextView(inflater.context).apply {
                gravity = Gravity.CENTER
                textSize = 20f
                text = requireArguments().getCharSequence(TAB_TAG)
            }
    }

    companion object {
        const val TAB_TAG = "tab"
    }
}
