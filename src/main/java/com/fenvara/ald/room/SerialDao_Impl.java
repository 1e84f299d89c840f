/*
 * Runs SerialDao's queries through Room. selectSerial maps each matching row to a SerialListItem.
 * The two deletes share one helper that binds a single int to a statement compiled once, runs it
 * in a transaction and releases it.
 */
package com.fenvara.ald.room;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenvara.ald.entity.SerialListItem;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class SerialDao_Impl implements SerialDao {
  private final RoomDatabase __db;

  /**
   * Compiled once and reused; each acquire must be paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteGroupSerial;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSerial;

  public SerialDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteGroupSerial = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM serial WHERE groupId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSerial = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM serial WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public List<SerialListItem> selectSerial(int groupId) {
    final String _sql = "SELECT * FROM serial WHERE groupId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, groupId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once before the loop, so each row reads by index; a missing
      // column throws IllegalArgumentException.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMac = _cursor.getColumnIndexOrThrow("mac");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      // A groupId with no matching rows gives an empty list.
      final List<SerialListItem> _result = new ArrayList<SerialListItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SerialListItem _item = new SerialListItem(_cursor.getString(_cursorIndexOfMac),
            _cursor.getString(_cursorIndexOfName), _cursor.getInt(_cursorIndexOfGroupId));
        // id is not a constructor argument, so it is set right after construction.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Removes every light of the group; a groupId with no lights deletes nothing.
   */
  @Override
  public void deleteGroupSerial(int groupId) {
    delete(__preparedStmtOfDeleteGroupSerial, groupId);
  }

  @Override
  public void deleteSerial(int id) {
    delete(__preparedStmtOfDeleteSerial, id);
  }

  /**
   * Both deletes have one ? at position 1, which is why one helper serves them. The change commits
   * only if executeUpdateDelete returns without throwing, and the statement is released after the
   * transaction ends.
   */
  private void delete(SharedSQLiteStatement statement, int value) {
    final SupportSQLiteStatement _stmt = statement.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, value);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      statement.release(_stmt);
    }
  }
}
