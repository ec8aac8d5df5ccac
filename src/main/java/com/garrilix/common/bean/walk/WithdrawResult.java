/*
 * A read-only view of a withdrawal; money starts as an empty string, and getPayType exposes
 * pay_type under a camel-case name.
 */
package com.garrilix.common.bean.walk;

/** A paid-out withdrawal as the server reports it. */
public class WithdrawResult {
    private String money = "";
    /** 2 = Alipay, else WeChat. */
    private int pay_type;
    /** Whether the success dialog may offer the daily sign-in reminder. */
    private boolean show_calendar_remind;

    public String getMoney() {
        return money;
    }

    public int getPayType() {
        return pay_type;
    }

    public boolean isShowCalendarRemind() {
        return show_calendar_remind;
    }
}
