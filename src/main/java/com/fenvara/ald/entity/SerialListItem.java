/*
 * Holds one serial row: a light's mac and name plus the groupId of the group it belongs to.
 * SerialDao_Impl sets id after construction.
 */
package com.fenvara.ald.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Maps to the "serial" table that AppDatabase_Impl creates: a light in a group.
 */
@Entity(tableName = "serial")
public class SerialListItem {

    /**
     * id stays 0 until a row is read back; selectSerial then sets it from the id column.
     */
    public SerialListItem(String mac, String name, int groupId) {
        this.mac = mac;
        this.name = name;
        this.groupId = groupId;
    }

    @PrimaryKey(autoGenerate = true)
    public int id;
    public int getId() {
        return id;
    }

    @ColumnInfo(name = "mac")
    public String mac;
    public String getMac() {
        return mac;
    }

    @ColumnInfo(name = "name")
    public String name;
    public String getName() {
        return name;
    }

    @ColumnInfo(name = "groupId")
    public int groupId;
}
