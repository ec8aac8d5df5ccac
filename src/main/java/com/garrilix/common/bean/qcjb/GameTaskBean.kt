/*
 * Shapes one tab's task list answer; the list is null when absent, and every other value has a
 * default.
 */
package com.garrilix.common.bean.qcjb

/** The quiz's task list of one tab (answer/tasks). */
class GameTaskBean(val code: Int = 0, val msg: String? = null, val result: Result? = null) {
    /**
     * A task's status is a var, so a claimed task can be marked in place without reloading the
     * list.
     */
    class Result(val taskList: List<TaskItemBean>? = null) {
        /**
         * One task. type: 1 sign in, 2 / 4 / 7 answering, 8 withdraw. status: 0 to do, 1 reward
         * ready to claim, 2 claimed. red is the reward in yuan.
         */
        class TaskItemBean(
            val id: Int = 0,
            val type: Int = 0,
            var status: Int = 0,
            val title: String? = null,
            val desc: String? = null,
            val red: String? = null
        )
    }
}
