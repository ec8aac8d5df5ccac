/*
 * A read-only pair, e.g. gold 100 with a total of 1,100 after the sign-in.
 */
package com.garrilix.common.bean.walk;

/** A sign-in reward's gold, and the user's gold with it. */
public class SignRewardBean {
    private int gold;
    private int total;

    public int getGold() {
        return gold;
    }

    public int getTotal() {
        return total;
    }
}
