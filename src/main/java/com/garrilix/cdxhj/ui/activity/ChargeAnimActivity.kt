/*
 * Hosts a ToolChargeAnimFragment as the whole screen content, and opens with no window transition
 * animation.
 */
package com.garrilix.cdxhj.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.cdxhj.ui.fragment.ToolChargeAnimFragment

class ChargeAnimActivity :AppCompatActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing 0 for both resources turns off the enter and exit animations for this launch.
        overridePendingTransition(0,0)
        supportFragmentManager.beginTransaction().apply {
            replace(android.R.id.content,ToolChargeAnimFragment())
        }.commitAllowingStateLoss()
    }
}
