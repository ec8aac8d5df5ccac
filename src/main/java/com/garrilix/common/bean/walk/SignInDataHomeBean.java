/*
 * Holds the week's sign-in days; each DailyGold reports its own item type so one list can show the
 * days in different row layouts.
 */
package com.garrilix.common.bean.walk;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/** The sign-in days from the server: one entry per day of the week's round. */
public class SignInDataHomeBean {
    /**
     * Initialised to an empty list, so getDaily_gold returns an empty list rather than null when
     * nothing was set.
     */
    private List<DailyGold> daily_gold = new ArrayList<>();

    public List<DailyGold> getDaily_gold() {
        return daily_gold;
    }

    /** One sign-in day: its gold, whether it is today and whether it is signed. */
    public static class DailyGold implements MultiItemEntity {
        private int day;
        private int gold;
        /** Reward videos offered with the day's sign-in (more than 0: the sign-in plays one). */
        private int jlsp_num;
        /** 1 once the day is signed. */
        private int is_signed;
        private boolean is_today;
        /** Today's day number, set by the list that shows the day. */
        private int today;
        /**
         * MultiItemEntity's getItemType returns this, so the list can choose a row layout for each
         * day.
         */
        private int itemType;

        public int getDay() {
            return day;
        }

        public int getGold() {
            return gold;
        }

        public int getJlsp_num() {
            return jlsp_num;
        }

        /**
         * is_signed is an int, so a signed day reads as 1 and an unsigned or missing one as 0.
         */
        public int getIs_signed() {
            return is_signed;
        }

        public boolean is_today() {
            return is_today;
        }

        public int getToday() {
            return today;
        }

        public void setToday(int today) {
            this.today = today;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }
}
