/*
 * Wraps the video task's data: a public title and gold, plus a remaining time reached through
 * accessors.
 */
package com.garrilix.common.bean.walk;

/** The watch-a-video task of the home list. */
public class VideoTaskInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String title;
        public int gold;
        /** Seconds until the next video reward. */
        private int remain_time;

        public int getRemain_time() {
            return remain_time;
        }

        public void setRemain_time(int remain_time) {
            // Settable so the remaining seconds can change after the answer is read.
            this.remain_time = remain_time;
        }
    }
}
