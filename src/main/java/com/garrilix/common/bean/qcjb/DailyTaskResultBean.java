/*
 * A Java holder for the daily task answer: public fields named after the answer's keys, with
 * getters for callers.
 */
package com.garrilix.common.bean.qcjb;

/** The daily tasks' progress (lottery/task): each task's count done, count needed and whether its reward was withdrawn. */
public class DailyTaskResultBean {
    public int code;
    public String msg;
    /**
     * Null when the answer holds no result; getResult returns it as is.
     */
    public Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        /** The reading task's withdraw. */
        public Task zqrwtx;
        /** The cash lottery's withdraw task. */
        public Task xjdrwtx;

        public Task getZqrwtx() {
            return zqrwtx;
        }

        public Task getXjdrwtx() {
            return xjdrwtx;
        }

        public static class Task {
            /**
             * finish_num against need_num gives the progress, e.g. 2 of 5 leaves 3 to go.
             */
            public int finish_num;
            public int need_num;
            public boolean is_tx;

            public int getFinish_num() {
                return finish_num;
            }

            public int getNeed_num() {
                return need_num;
            }

            public boolean is_tx() {
                return is_tx;
            }
        }
    }
}
