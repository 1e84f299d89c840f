/*
 * Declares the queries that BleDao_Impl carries out on the ble table, keyed by mac and filtered by
 * bleKind.
 */
package com.fenvara.ald.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.fenvara.ald.entity.BleListItem;

import java.util.List;

@Dao
public interface BleDao {
    @Insert
    void insertBindBle(BleListItem bleListItem);

    @Query("DELETE FROM ble WHERE mac = :mac")
    void deleteBindBle(String mac);

    @Query("UPDATE ble SET bleStatus = :bleStatus WHERE mac = :mac")
    void updateBindBleStatus(String mac, int bleStatus);

    /**
     * Only rows with a different status are written, so rows already at 1 are left untouched.
     */
    @Query("UPDATE ble SET bleStatus = 1 WHERE bleStatus != 1")
    void updateAllBindBleStatus();

    @Query("SELECT * FROM ble WHERE bleKind = :bleKind")
    List<BleListItem> selectBindBle(int bleKind);

    /**
     * Returns a single row or null, even when several rows share the same mac and bleKind.
     */
    @Query("SELECT * FROM ble WHERE mac = :mac AND bleKind = :bleKind")
    BleListItem selectBindBleMac(String mac, int bleKind);
}
