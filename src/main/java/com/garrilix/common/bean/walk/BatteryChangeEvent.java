package com.garrilix.common.bean.walk;

/**
 * Posted on EventBus when the battery changes. status is the battery broadcast's
 * BatteryManager.EXTRA_STATUS (2 charging, 3 discharging, 4 not charging, 5 full);
 * batteryChanging is true when the event reports a battery broadcast.
 */
public class BatteryChangeEvent {
    private final boolean batteryChanging;
    private final int status;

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
