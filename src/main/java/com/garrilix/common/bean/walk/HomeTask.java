/*
 * A nested holder: data.list carries the home list's task entries, each with an id, title, gold
 * and a countdown.
 */
package com.garrilix.common.bean.walk;

import java.util.List;

/** The home list's task block; its entries go into the list one by one. */
public class HomeTask {
    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {
            public int id;
            public String title;
            public int gold;
            /** Seconds until the task can be done again. */
            private int countdown;

            public int getCountdown() {
                return countdown;
            }

            /**
             * Unlike the public fields, countdown is reached only through its getter and setter,
             * so it can change after the answer is read.
             */
            public void setCountdown(int countdown) {
                this.countdown = countdown;
            }
        }
    }
}
