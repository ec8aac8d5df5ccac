/*
 * A plain holder for the server's app settings: public fields named after the answer's keys, plus
 * getters and a few setters for code that reads or overrides them.
 */
package com.garrilix.common.bean;

/** The app's settings from the server's config answer. */
public class AppConfigBean {
    /** The RTA withdraw's amount, e.g. "0.30". */
    public String rta_money;
    /** True once the RTA withdraw was paid out. */
    public boolean rta_is_tx;
    public boolean is_show_zfb_sign_in;
    public boolean is_rta_target;
    public boolean zfb_rta_switch;
    public boolean ad_disabled;
    public boolean delay_close;
    public int red_need_news_num;
    /** Feature switches by name, 1 = on. */
    public java.util.Map<String, Integer> switch_config;
    public UserDataBean userData;
    /**
     * Stays null when the config holds no ad list, since it is an object reference.
     */
    public AdCddnList ad_cddn_list;

    public boolean isRta_is_tx() {
        return rta_is_tx;
    }

    public boolean isIs_show_zfb_sign_in() {
        return is_show_zfb_sign_in;
    }

    /**
     * One of two setters, so these values can be changed locally after the config is read.
     */
    public void setIs_show_zfb_sign_in(boolean is_show_zfb_sign_in) {
        this.is_show_zfb_sign_in = is_show_zfb_sign_in;
    }

    public boolean isIs_rta_target() {
        return is_rta_target;
    }

    public boolean isZfb_rta_switch() {
        return zfb_rta_switch;
    }

    public int getRed_need_news_num() {
        return red_need_news_num;
    }

    public void setRed_need_news_num(int red_need_news_num) {
        this.red_need_news_num = red_need_news_num;
    }

    public UserDataBean getUserData() {
        return userData;
    }

    /** The new user's red packet settings. */
    public static class UserDataBean {
        /**
         * Both fields are ints, so an absent key reads as 0.
         */
        public int nuser_red_time;
        public int nuserRedSwitch;
        /** The red packet's amount as the dialog shows it (may hold HTML). */
        public String money = "";

        public int getNuser_red_time() {
            return nuser_red_time;
        }

        public int getNuserRedSwitch() {
            return nuserRedSwitch;
        }

        public String getMoney() {
            return money;
        }
    }

    /** Which ad the lottery's pages ask for. */
    public static class AdCddnList {
        /**
         * A boxed Integer, so an absent value is null rather than 0 and needs a null check before
         * unboxing.
         */
        public Integer cddn_ad_ccxjdjymfhcdy;
    }
}
