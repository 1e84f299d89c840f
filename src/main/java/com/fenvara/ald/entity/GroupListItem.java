/*
 * Holds one group row: an id that SQLite assigns and a name; GroupDao_Impl reads and writes the
 * public fields directly.
 */
package com.fenvara.ald.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Maps to the "group" table that AppDatabase_Impl creates.
 */
@Entity(tableName = "group")
public class GroupListItem {

    /**
     * id stays 0 here, so GroupDao_Impl's insert lets SQLite choose the id.
     */
    public GroupListItem(String name) {
        this.name = name;
    }

    @PrimaryKey(autoGenerate = true)
    public int id;
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @ColumnInfo(name = "name")
    public String name;
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
