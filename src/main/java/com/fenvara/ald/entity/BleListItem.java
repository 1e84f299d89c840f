/*
 * Room entity for the ble table, with one row per stored device holding name, mac, rssi and three
 * integer codes. Room reads and writes the public fields directly and rebuilds rows through the
 * six-argument constructor, as BleDao_Impl shows.
 */
package com.fenvara.ald.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName="ble")
public class BleListItem {

    /**
     * id is not a parameter, so it stays 0 until a query sets it, and an id of 0 on insert makes
     * SQLite assign a new one.
     */
    public BleListItem(String name, String mac, int rssi, int bleStatus, int bleKind, int tempKind) {
        this.name = name;
        this.mac = mac;
        this.rssi = rssi;
        this.bleStatus = bleStatus;
        this.bleKind = bleKind;
        this.tempKind = tempKind;
    }

    /**
     * autoGenerate gives the column AUTOINCREMENT, and a value of 0 here marks a row not yet
     * saved.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;

    @ColumnInfo(name = "name")
    public String name;
    //getter & setter
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }

    @ColumnInfo(name = "mac")
    public String mac;
    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    @ColumnInfo(name = "rssi")
    public int rssi;
    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    /**
     * BleDao's updateAllBindBleStatus writes 1, the BleStatus.DISCONNECTED value, into this
     * column.
     */
    @ColumnInfo(name = "bleStatus")
    public int bleStatus;
    public int getBleStatus() {
        return bleStatus;
    }

    public void setBleStatus(int bleStatus) {
        this.bleStatus = bleStatus;
    }

    @ColumnInfo(name = "bleKind")
    public int bleKind;
    public int getBleKind() {
        return bleKind;
    }

    public void setBleKind(int bleKind) {
        this.bleKind = bleKind;
    }

    @ColumnInfo(name = "tempKind")
    public int tempKind;
    public int getTempKind() {
        return tempKind;
    }

    public void setTempKind(int tempKind) {
        this.tempKind = tempKind;
    }
}
