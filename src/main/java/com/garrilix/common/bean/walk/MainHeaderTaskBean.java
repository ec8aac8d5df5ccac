/*
 * One header task entry: public id, type, title and icon, plus a times countdown reached through
 * accessors.
 */
package com.garrilix.common.bean.walk;

/** A task in the home header's row: sign-in, red packet, lottery. */
public class MainHeaderTaskBean {
    public int id;
    /** sign, red or lottery. */
    public String type;
    public String title;
    public String icon;
    /** Seconds until the task is ready; 1 or less means ready. */
    private int times;

    public int getTimes() {
        return times;
    }

    /**
     * E.g. setTimes(1) makes the task count as ready.
     */
    public void setTimes(int times) {
        this.times = times;
    }
}
