/*
 * Runs a four-tab bottom bar: each tab TextView's click calls selectTab with its position, which
 * shows that tab's fragment in main_container and marks only that tab selected.
 */
package com.garrilix.cdxhj.ui.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.garrilix.cdxhj.R
import com.garrilix.cdxhj.ui.fragment.DeviceInfoDetailFragment
import com.garrilix.cdxhj.ui.fragment.ToolMainFragment
import com.garrilix.cdxhj.ui.fragment.ToolUserFragment
import com.garrilix.cdxhj.ui.fragment.ToolVideoFragment

/**
 * The launcher: a bottom tab bar over one container. A tab's fragment is made on its first visit
 * and then hidden and shown, so each keeps its state while another tab is up.
 */
class MainActivity : AppCompatActivity() {
    /**
     * Lazy so that findViewById runs on first use, in onCreate after setContentView; touched
     * earlier, the views would not exist yet.
     */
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
        // Hides every fragment the manager holds, not only tabs.
        fm.fragments.forEach { tx.hide(it) }
        // Tags are tab plus the index, e.g. tab2. When the activity is recreated, the manager
        // restores tagged fragments, so selectTab(0) in onCreate shows the restored one instead of
        // adding a second.
        val fragment = fm.findFragmentByTag(TAB_TAG + index)
        if (fragment == null) tx.add(R.id.main_container, createTab(index), TAB_TAG + index) else tx.show(fragment)
        // commitNow applies at once, so the next selectTab finds the fragment just added.
        tx.commitNow()
        tabs.forEachIndexed { i, tab -> tab.isSelected = i == index }
    }

    /**
     * Every index above 2 gives the user tab, so tab_mine at index 3 lands there.
     */
    private fun createTab(index: Int): Fragment = when (index) {
        0 -> ToolMainFragment()
        1 -> ToolVideoFragment()
        2 -> DeviceInfoDetailFragment()
        else -> ToolUserFragment()
    }

    companion object {
        const val TAB_TAG = "tab"
    }
}
