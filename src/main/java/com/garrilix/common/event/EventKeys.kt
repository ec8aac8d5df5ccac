/*
 * Constant event names, so places report under one shared spelling.
 */
package com.garrilix.common.event

/** The names under which the app's places report their events. */
object EventKeys {
    const val HOME_TASK = "home_task"
    const val DP_REWARD = "dp_reward"
}
