/*
 * start parks the fragment in a static map under a fresh int key and sends only the key; onCreate
 * takes the fragment out and makes it the whole content.
 */
package com.garrilix.mvvm.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * The screen that a fragment opened with startFragment / openFragment runs in. The fragment
 * instance is handed over in process, as most callers fill it through fields, not arguments.
 */
class ContainerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On re-creation the fragment manager restores the fragment itself, so the map is not
        // read.
        if (savedInstanceState != null) return
        // remove hands each fragment out once. A missing extra gives -1, which no key matches, and
        // an emptied map in a new process gives null too; either way the screen closes.
        val fragment = pending.remove(intent.getIntExtra(KEY_FRAGMENT, -1))
        if (fragment == null) {
            finish()
            return
        }
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
    }

    companion object {
        private const val KEY_FRAGMENT = "fragment"
        private val pending = HashMap<Int, Fragment>()
        private var nextKey = 0

        @JvmStatic
        fun start(context: Context, fragment: Fragment) {
            // Keys count up from 0, one per start.
            val key = nextKey++
            pending[key] = fragment
            val intent = Intent(context, ContainerActivity::class.java).putExtra(KEY_FRAGMENT, key)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
