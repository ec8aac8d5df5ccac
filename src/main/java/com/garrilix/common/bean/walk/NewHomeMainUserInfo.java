/*
 * The constructor takes only the user data and marks the object as cache. setTaskBeanList and
 * setCache fill in the header tasks later, so readers must allow for a null task list.
 */
package com.garrilix.common.bean.walk;

import java.util.List;

/** The step-reward home's header: the user's data and the header tasks (loaded after it). */
public class NewHomeMainUserInfo {
    private DataBean data;
    private List<MainHeaderTaskBean> taskBeanList;
    /** True until the header's own tasks have come in with this header. */
    private boolean cache;

    public NewHomeMainUserInfo(DataBean data) {
        this.data = data;
        // Every new instance starts as a cache until setCache(false) is called.
        this.cache = true;
    }

    public DataBean getData() {
        return data;
    }

    public List<MainHeaderTaskBean> getTaskBeanList() {
        // Null until setTaskBeanList is called.
        return taskBeanList;
    }

    public void setTaskBeanList(List<MainHeaderTaskBean> taskBeanList) {
        // Sets the header tasks but leaves cache as it was, so callers clear it themselves with
        // setCache.
        this.taskBeanList = taskBeanList;
    }

    public boolean isCache() {
        return cache;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    public static class DataBean {
        /**
         * The user's gold, settable so the header can show a new amount without a new answer.
         */
        private int gold;
        /** The floating red packet's and the thousands-yuan entry's icons; empty hides them. */
        private String pfhb_icon;
        private String cgpfrk_icon;
        /** Whether the hundred-yuan red packet entry shows. */
        private boolean baiyuan_guide;
        /** Seconds until the step red packet opens. */
        private int yundong_red_time;
        /** The gold one charging reward gives. */
        public int charge_gold;
        /**
         * Starts false and changes only through setShowGuideLmk or the answer.
         */
        private boolean showGuideLmk;

        public int getGold() {
            return gold;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public String getPfhb_icon() {
            return pfhb_icon;
        }

        public String getCgpfrk_icon() {
            return cgpfrk_icon;
        }

        public boolean isBaiyuan_guide() {
            return baiyuan_guide;
        }

        public int getYundong_red_time() {
            return yundong_red_time;
        }

        public void setYundong_red_time(int yundong_red_time) {
            // Settable so the remaining seconds can be changed after the answer was read.
            this.yundong_red_time = yundong_red_time;
        }

        public boolean isShowGuideLmk() {
            return showGuideLmk;
        }

        public void setShowGuideLmk(boolean showGuideLmk) {
            this.showGuideLmk = showGuideLmk;
        }
    }
}
