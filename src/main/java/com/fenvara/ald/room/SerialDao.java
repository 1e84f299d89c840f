/*
 * Declares Room queries on serial rows: read or delete every light of a group by groupId, or
 * delete one light by its id.
 */
package com.fenvara.ald.room;

import androidx.room.Dao;
import androidx.room.Query;

import com.fenvara.ald.entity.SerialListItem;

import java.util.List;

@Dao
public interface SerialDao {
    @Query("SELECT * FROM serial WHERE groupId = :groupId")
    List<SerialListItem> selectSerial(int groupId);

    @Query("DELETE FROM serial WHERE groupId = :groupId")
    void deleteGroupSerial(int groupId);

    @Query("DELETE FROM serial WHERE id = :id")
    void deleteSerial(int id);
}
