/*
 * Builds the Room database at schema version 1, with three tables: ble, group and serial.
 * createOpenHelper wires a RoomOpenHelper delegate that creates the tables on first open, checks
 * existing tables after a migration and records the opened database, and the configured factory
 * then builds the helper. createInvalidationTracker lists the same three tables so change
 * observers cover each one. The DAO getters lazily build one DAO per database instance, and
 * clearAllTables empties all three tables in a single transaction.
 */
package com.fenvara.ald.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Written once under the lock in bleDao(). volatile lets the unlocked first check see a fully
   * built DAO, and the same holds for the two fields below.
   */
  private volatile BleDao _bleDao;

  private volatile GroupDao _groupDao;

  private volatile SerialDao _serialDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to Delegate is the schema version, and the first string after the delegate
    // matches the hash that createAllTables writes into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Nullability follows BleListItem's field types: its String fields name and mac become
        // nullable TEXT, while its int fields become INTEGER NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ble` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `mac` TEXT, `rssi` INTEGER NOT NULL, `bleStatus` INTEGER NOT NULL, `bleKind` INTEGER NOT NULL, `tempKind` INTEGER NOT NULL)");
        // group is quoted with backticks because GROUP is an SQL keyword, and every statement in
        // this class quotes it the same way.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `group` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `serial` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac` TEXT, `name` TEXT, `groupId` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The schema identity goes under the fixed row id 42, and INSERT OR REPLACE keeps a single
        // such row even if this runs again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"713ddca2722fa023c78e5977beb03c20\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the three entity tables are dropped; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `ble`");
        _db.execSQL("DROP TABLE IF EXISTS `group`");
        _db.execSQL("DROP TABLE IF EXISTS `serial`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored and the invalidation tracker set up before the registered
        // callbacks are invoked.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each expected column is TableInfo.Column(name, type, notNull, primaryKeyPosition). id is
        // the only primary key column, so it has position 1 and every other column has 0.
        final HashMap<String, TableInfo.Column> _columnsBle = new HashMap<String, TableInfo.Column>(7);
        _columnsBle.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsBle.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsBle.put("mac", new TableInfo.Column("mac", "TEXT", false, 0));
        _columnsBle.put("rssi", new TableInfo.Column("rssi", "INTEGER", true, 0));
        _columnsBle.put("bleStatus", new TableInfo.Column("bleStatus", "INTEGER", true, 0));
        _columnsBle.put("bleKind", new TableInfo.Column("bleKind", "INTEGER", true, 0));
        _columnsBle.put("tempKind", new TableInfo.Column("tempKind", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBle = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBle = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBle = new TableInfo("ble", _columnsBle, _foreignKeysBle, _indicesBle);
        // TableInfo.read describes the table as it exists on disk. Any difference in columns,
        // types, nullability, foreign keys or indices from the expected value fails the open, and
        // the message carries both descriptions.
        final TableInfo _existingBle = TableInfo.read(_db, "ble");
        if (! _infoBle.equals(_existingBle)) {
          throw new IllegalStateException("Migration didn't properly handle ble(com.fenvara.ald.entity.BleListItem).\n"
                  + " Expected:\n" + _infoBle + "\n"
                  + " Found:\n" + _existingBle);
        }
        final HashMap<String, TableInfo.Column> _columnsGroup = new HashMap<String, TableInfo.Column>(2);
        _columnsGroup.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsGroup.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroup = new TableInfo("group", _columnsGroup, _foreignKeysGroup, _indicesGroup);
        final TableInfo _existingGroup = TableInfo.read(_db, "group");
        if (! _infoGroup.equals(_existingGroup)) {
          throw new IllegalStateException("Migration didn't properly handle group(com.fenvara.ald.entity.GroupListItem).\n"
                  + " Expected:\n" + _infoGroup + "\n"
                  + " Found:\n" + _existingGroup);
        }
        final HashMap<String, TableInfo.Column> _columnsSerial = new HashMap<String, TableInfo.Column>(4);
        _columnsSerial.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSerial.put("mac", new TableInfo.Column("mac", "TEXT", false, 0));
        _columnsSerial.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        // groupId is INTEGER NOT NULL, and no foreign key links it to group, so the database
        // itself does not check that the id exists.
        _columnsSerial.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSerial = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSerial = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSerial = new TableInfo("serial", _columnsSerial, _foreignKeysSerial, _indicesSerial);
        final TableInfo _existingSerial = TableInfo.read(_db, "serial");
        if (! _infoSerial.equals(_existingSerial)) {
          throw new IllegalStateException("Migration didn't properly handle serial(com.fenvara.ald.entity.SerialListItem).\n"
                  + " Expected:\n" + _infoSerial + "\n"
                  + " Found:\n" + _existingSerial);
        }
      }
    }, "713ddca2722fa023c78e5977beb03c20", "41e6a2e727ddfd16c3491a936031e73b");
    // The file name and the factory come from configuration, and this delegate becomes the open
    // callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers are notified of writes to these three tables only, so a table added to the schema
    // must be listed here too.
    return new InvalidationTracker(this, "ble","group","serial");
  }

  @Override
  public void clearAllTables() {
    // Room's assertNotMainThread throws when called on the main thread; the deletes and VACUUM
    // below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes share one transaction, so either all tables are emptied or, if one
      // fails, none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ble`");
      _db.execSQL("DELETE FROM `group`");
      _db.execSQL("DELETE FROM `serial`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes pending changes into the main
      // file, and the returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so when this runs within an outer transaction
      // the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public BleDao bleDao() {
    // Double-checked locking: the unlocked read serves later calls without the lock, and the
    // second check inside the lock stops two threads from each building a DAO. For example, if two
    // threads both see null, the first builds BleDao_Impl and the second then finds it set and
    // returns the same object.
    if (_bleDao != null) {
      return _bleDao;
    } else {
      synchronized(this) {
        if(_bleDao == null) {
          _bleDao = new BleDao_Impl(this);
        }
        return _bleDao;
      }
    }
  }

  @Override
  public GroupDao groupDao() {
    // Same double-checked pattern as bleDao().
    if (_groupDao != null) {
      return _groupDao;
    } else {
      synchronized(this) {
        if(_groupDao == null) {
          _groupDao = new GroupDao_Impl(this);
        }
        return _groupDao;
      }
    }
  }

  @Override
  public SerialDao serialDao() {
    // Same double-checked pattern as bleDao().
    if (_serialDao != null) {
      return _serialDao;
    } else {
      synchronized(this) {
        if(_serialDao == null) {
          _serialDao = new SerialDao_Impl(this);
        }
        return _serialDao;
      }
    }
  }
}
