/*
 * Read-only holder of a gold amount; the field has no setter.
 */
package com.garrilix.common.bean;

/** The user's gold after a reward. */
public class GoldBean {
    private int gold;

    public int getGold() {
        return gold;
    }
}
