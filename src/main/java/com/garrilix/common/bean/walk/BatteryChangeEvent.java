/*
 * An immutable event: both values are fixed in the constructor and only read afterwards.
 */
package com.garrilix.common.bean.walk;

/**
 * Posted on EventBus when the battery changes. status: 1 charging, 2 full, 3 discharging;
 * batteryChanging is true when the event reports a change of that state.
 */
public class BatteryChangeEvent {
    private final boolean batteryChanging;
    private final int status;

    /**
     * E.g. new BatteryChangeEvent(true, 1) reports a change into charging.
     */
    public BatteryChangeEvent(boolean batteryChanging, int status) {
        this.batteryChanging = batteryChanging;
        this.status = status;
    }

    public boolean isBatteryChanging() {
        return batteryChanging;
    }

    public int getStatus() {
        return status;
    }
}
