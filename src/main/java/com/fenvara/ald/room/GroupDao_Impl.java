/*
 * Runs GroupDao's SQL on the group table through Room. Each write takes a statement compiled once
 * per DAO, binds its arguments and runs it inside a transaction. It releases the statement in
 * finally, so a failure rolls the change back and still frees the statement. Each read acquires a
 * RoomSQLiteQuery and maps cursor rows through __entityOfGroupListItem. It closes the cursor and
 * the query whatever happens.
 */
package com.fenvara.ald.room;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenvara.ald.entity.GroupListItem;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class GroupDao_Impl implements GroupDao {
  private final RoomDatabase __db;

  /**
   * Binds a GroupListItem's id and name into the insert statement.
   */
  private final EntityInsertionAdapter __insertionAdapterOfGroupListItem;

  /**
   * Shared statements: acquire hands out the one compiled statement and release returns it, so
   * every acquire needs a matching release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteGroup;

  private final SharedSQLiteStatement __preparedStmtOfUpdateGroup;

  public GroupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupListItem = new EntityInsertionAdapter<GroupListItem>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a fresh item gets a new id from SQLite; a nonzero
        // id is stored as is, and OR ABORT fails the insert if that id exists.
        return "INSERT OR ABORT INTO `group`(`id`,`name`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupListItem value) {
        stmt.bindLong(1, value.id);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
      }
    };
    this.__preparedStmtOfDeleteGroup = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM `group` WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateGroup = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE `group` SET name = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertGroup(GroupListItem group) {
    __db.beginTransaction();
    try {
      // The new id is not written back into group, so its id stays 0; selectGroupIdByName gives
      // the stored id.
      __insertionAdapterOfGroupListItem.insert(group);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes only the group row; serial rows with that groupId stay until
   * SerialDao.deleteGroupSerial runs. An unknown id deletes nothing.
   */
  @Override
  public void deleteGroup(int groupId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGroup.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, groupId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release comes after endTransaction in finally, so the shared statement is returned
      // even when the delete throws.
      __preparedStmtOfDeleteGroup.release(_stmt);
    }
  }

  @Override
  public void updateGroup(int groupId, String name) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroup.acquire();
    __db.beginTransaction();
    try {
      // Bind order follows the SQL text: name is ?1 and groupId is ?2.
      if (name == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, name);
      }
      _stmt.bindLong(2, groupId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateGroup.release(_stmt);
    }
  }

  @Override
  public List<GroupListItem> selectGroup() {
    final String _sql = "SELECT * FROM `group`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // The list is sized from the cursor's row count; an empty table gives an empty list, not
      // null.
      final List<GroupListItem> _result = new ArrayList<GroupListItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityOfGroupListItem(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public GroupListItem selectGroupName(String name) {
    // A null name binds NULL, and name = NULL is never true in SQL, so null matches no group and
    // the method returns null. When several groups share a name, only the first row returned is
    // used.
    final String _sql = "SELECT * FROM `group` WHERE name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (name == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, name);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // No match returns null rather than throwing.
      return _cursor.moveToFirst() ? __entityOfGroupListItem(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int selectGroupIdByName(String name) {
    // A null name matches no row here either.
    final String _sql = "SELECT id FROM `group` WHERE name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (name == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, name);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // No match gives 0, the default of int.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private GroupListItem __entityOfGroupListItem(Cursor _cursor) {
    // Columns are found by name, so their order in the table does not matter;
    // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent.
    final GroupListItem _item = new GroupListItem(_cursor.getString(_cursor.getColumnIndexOrThrow("name")));
    _item.id = _cursor.getInt(_cursor.getColumnIndexOrThrow("id"));
    return _item;
  }
}
