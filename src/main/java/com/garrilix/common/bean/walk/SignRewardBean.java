package com.garrilix.common.bean.walk;

/** A sign-in reward's gold. */
public class SignRewardBean {
    private int gold;

    public int getGold() {
        return gold;
    }
}
