package com.garrilix.common.bean.qcjb

/** The daily tasks' state; zqrwtx is the withdraw task. */
class DailyTaskResultBean {
    var result: Result? = null

    class Result {
        var zqrwtx: Task? = null

        class Task {
            var finish_num = 0
            var need_num = 0
            /** True once the task's withdraw was made. */
            var is_tx = false
        }
    }
}
