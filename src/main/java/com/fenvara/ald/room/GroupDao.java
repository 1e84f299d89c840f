/*
 * Declares Room queries on the group table, which is quoted with backticks because GROUP is an SQL
 * keyword.
 */
package com.fenvara.ald.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.fenvara.ald.entity.GroupListItem;

import java.util.List;

@Dao
public interface GroupDao {
    @Insert
    void insertGroup(GroupListItem group);

    @Query("DELETE FROM `group` WHERE id = :groupId")
    void deleteGroup(int groupId);

    @Query("UPDATE `group` SET name = :name WHERE id = :groupId")
    void updateGroup(int groupId, String name);

    @Query("SELECT * FROM `group`")
    List<GroupListItem> selectGroup();

    /**
     * The group table has no unique index on name, so several rows can match while only one is
     * returned.
     */
    @Query("SELECT * FROM `group` WHERE name = :name")
    GroupListItem selectGroupName(String name);

    @Query("SELECT id FROM `group` WHERE name = :name")
    int selectGroupIdByName(String name);
}
