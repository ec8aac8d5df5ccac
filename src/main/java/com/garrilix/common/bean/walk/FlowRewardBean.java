/*
 * Read-only holder of a gold amount, 0 when unset.
 */
package com.garrilix.common.bean.walk;

/** A flow reward's gold. */
public class FlowRewardBean {
    private int gold;

    public int getGold() {
        return gold;
    }
}
