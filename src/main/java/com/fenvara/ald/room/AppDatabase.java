/*
 * Declares the Room database over three entity tables and hands out one shared instance, from
 * which callers take the three DAOs.
 */
package com.fenvara.ald.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.fenvara.ald.entity.BleListItem;
import com.fenvara.ald.entity.GroupListItem;
import com.fenvara.ald.entity.SerialListItem;

/**
 * The app's database. Room builds AppDatabase_Impl by name. Every caller queries on the main
 * thread, so that is allowed.
 */
@Database(entities = {BleListItem.class, GroupListItem.class, SerialListItem.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    // Built on the first call and kept for the life of the process.
    private static AppDatabase instance;

    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context is used so the instance does not hold the caller's activity;
            // every call shares the database file ald.db.
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "ald.db")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }

    public abstract BleDao bleDao();

    public abstract GroupDao groupDao();

    public abstract SerialDao serialDao();
}
