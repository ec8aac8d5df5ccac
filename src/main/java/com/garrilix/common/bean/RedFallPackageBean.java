/*
 * Read-only holder whose red value starts as an empty string, not null.
 */
package com.garrilix.common.bean;

/** A red packet won in the red packet rain: its value. */
public class RedFallPackageBean {
    private String red = "";

    public String getRed() {
        return red;
    }
}
