/*
 * Integer link-state codes; BleDao's updateAllBindBleStatus writes 1, the DISCONNECTED code.
 */
package com.fenvara.ald.entity;

public class BleStatus {
    public static final int CONNECTED = 0;
    public static final int DISCONNECTED = 1;
    public static final int CONNECTING = 2;
}
