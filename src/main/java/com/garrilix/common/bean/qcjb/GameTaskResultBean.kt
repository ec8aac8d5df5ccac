/*
 * Shapes the claim answer; red stays null when the answer omits it.
 */
package com.garrilix.common.bean.qcjb

/** The answer to claiming a task's reward (answer/task/take): red is the amount in yuan. */
class GameTaskResultBean(val code: Int = 0, val msg: String? = null, val result: Result? = null) {
    class Result(val red: String? = null)
}
