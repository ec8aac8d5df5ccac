/*
 * Hosts NineLotteryFragment in the window's content view.
 */
package com.garrilix.walk.plays.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.walk.plays.fragment.NineLotteryFragment

/** The cash lottery page (抽现金大奖), opened from the home: NineLotteryFragment over the whole window. */
class CashRedEnvelopeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // The fragment is added only on a fresh start, because after recreation the fragment
            // manager restores it. commitNow attaches it before onCreate returns.
            supportFragmentManager.beginTransaction().replace(android.R.id.content, NineLotteryFragment()).commitNow()
        }
    }
}
