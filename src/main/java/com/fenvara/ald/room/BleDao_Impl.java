/*
 * Implements BleDao on the ble table with Room's runtime classes. Each write runs one statement
 * inside its own transaction. Inserts go through an EntityInsertionAdapter, while the delete and
 * the two updates reuse SharedSQLiteStatement objects that are acquired before and released after
 * each call. Reads bind arguments to a pooled RoomSQLiteQuery, look up column positions once, and
 * rebuild each BleListItem through its constructor before setting id.
 */
package com.fenvara.ald.room;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenvara.ald.entity.BleListItem;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class BleDao_Impl implements BleDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfBleListItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBindBle;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBindBleStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAllBindBleStatus;

  public BleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBleListItem = new EntityInsertionAdapter<BleListItem>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so that SQLite assigns the next id. A new
        // BleListItem leaves id at 0 and so gets a fresh id, while an item with id 5 is inserted
        // as 5, and INSERT OR ABORT fails if 5 already exists.
        return "INSERT OR ABORT INTO `ble`(`id`,`name`,`mac`,`rssi`,`bleStatus`,`bleKind`,`tempKind`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BleListItem value) {
        // Positions follow the column list in createQuery, and a null name or mac is stored as SQL
        // NULL through bindNull.
        stmt.bindLong(1, value.id);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.mac == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.mac);
        }
        stmt.bindLong(4, value.rssi);
        stmt.bindLong(5, value.bleStatus);
        stmt.bindLong(6, value.bleKind);
        stmt.bindLong(7, value.tempKind);
      }
    };
    // Shared statements are compiled once and handed out by acquire, and each use must be followed
    // by release so the next call can reuse the statement.
    this.__preparedStmtOfDeleteBindBle = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ble WHERE mac = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBindBleStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ble SET bleStatus = ? WHERE mac = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAllBindBleStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ble SET bleStatus = 1 WHERE bleStatus != 1";
        return _query;
      }
    };
  }

  @Override
  public void insertBindBle(BleListItem bleListItem) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the row back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBleListItem.insert(bleListItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBindBle(String mac) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBindBle.acquire();
    __db.beginTransaction();
    try {
      // A null mac binds NULL, and mac = NULL is never true in SQL, so deleteBindBle(null) removes
      // no rows, not even rows whose mac is NULL.
      if (mac == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, mac);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally after endTransaction, so the statement returns to its shared slot even
      // when the delete throws.
      __preparedStmtOfDeleteBindBle.release(_stmt);
    }
  }

  @Override
  public void updateBindBleStatus(String mac, int bleStatus) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBindBleStatus.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Placeholders are numbered by their order in the SQL, not by the method's parameters:
      // bleStatus fills 1 and mac fills 2, the reverse of the Java signature.
      _stmt.bindLong(_argIndex, bleStatus);
      _argIndex = 2;
      if (mac == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, mac);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateBindBleStatus.release(_stmt);
    }
  }

  @Override
  public void updateAllBindBleStatus() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllBindBleStatus.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAllBindBleStatus.release(_stmt);
    }
  }

  @Override
  public List<BleListItem> selectBindBle(int bleKind) {
    final String _sql = "SELECT * FROM ble WHERE bleKind = ?";
    // The pooled query is sized for one argument and is released in finally to return it to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bleKind);
    // Unlike the writes above, reads open no transaction.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once before the loop, and getColumnIndexOrThrow fails at
      // once if the result lacks a column.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfMac = _cursor.getColumnIndexOrThrow("mac");
      final int _cursorIndexOfRssi = _cursor.getColumnIndexOrThrow("rssi");
      final int _cursorIndexOfBleStatus = _cursor.getColumnIndexOrThrow("bleStatus");
      final int _cursorIndexOfBleKind = _cursor.getColumnIndexOrThrow("bleKind");
      final int _cursorIndexOfTempKind = _cursor.getColumnIndexOrThrow("tempKind");
      // Sized to the row count; with no matching rows the method returns an empty list, not null.
      final List<BleListItem> _result = new ArrayList<BleListItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BleListItem _item;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpMac;
        _tmpMac = _cursor.getString(_cursorIndexOfMac);
        final int _tmpRssi;
        _tmpRssi = _cursor.getInt(_cursorIndexOfRssi);
        final int _tmpBleStatus;
        _tmpBleStatus = _cursor.getInt(_cursorIndexOfBleStatus);
        final int _tmpBleKind;
        _tmpBleKind = _cursor.getInt(_cursorIndexOfBleKind);
        final int _tmpTempKind;
        _tmpTempKind = _cursor.getInt(_cursorIndexOfTempKind);
        _item = new BleListItem(_tmpName,_tmpMac,_tmpRssi,_tmpBleStatus,_tmpBleKind,_tmpTempKind);
        // id is not a constructor parameter, so it is set after construction.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public BleListItem selectBindBleMac(String mac, int bleKind) {
    final String _sql = "SELECT * FROM ble WHERE mac = ? AND bleKind = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null mac binds NULL, which matches no row, so the result is null.
    if (mac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mac);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, bleKind);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfMac = _cursor.getColumnIndexOrThrow("mac");
      final int _cursorIndexOfRssi = _cursor.getColumnIndexOrThrow("rssi");
      final int _cursorIndexOfBleStatus = _cursor.getColumnIndexOrThrow("bleStatus");
      final int _cursorIndexOfBleKind = _cursor.getColumnIndexOrThrow("bleKind");
      final int _cursorIndexOfTempKind = _cursor.getColumnIndexOrThrow("tempKind");
      final BleListItem _result;
      // Only the first row is read, and with several matching rows which one comes first is not
      // fixed, since the query has no ORDER BY.
      if(_cursor.moveToFirst()) {
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpMac;
        _tmpMac = _cursor.getString(_cursorIndexOfMac);
        final int _tmpRssi;
        _tmpRssi = _cursor.getInt(_cursorIndexOfRssi);
        final int _tmpBleStatus;
        _tmpBleStatus = _cursor.getInt(_cursorIndexOfBleStatus);
        final int _tmpBleKind;
        _tmpBleKind = _cursor.getInt(_cursorIndexOfBleKind);
        final int _tmpTempKind;
        _tmpTempKind = _cursor.getInt(_cursorIndexOfTempKind);
        _result = new BleListItem(_tmpName,_tmpMac,_tmpRssi,_tmpBleStatus,_tmpBleKind,_tmpTempKind);
        _result.id = _cursor.getInt(_cursorIndexOfId);
      } else {
        // When no row matches, the method returns null, so callers must check before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
