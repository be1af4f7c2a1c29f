/*
 * Implements the app's Room database. On open it creates or validates four tables for schema
 * version 1, and it lazily builds one DAO of each kind around this instance. Control enters
 * through createOpenHelper, whose delegate runs createAllTables on a new file, onValidateSchema on
 * an existing one and dropAllTables on a destructive migration. Each of these then forwards to the
 * registered RoomDatabase callbacks. The invalidation tracker watches the same four tables so DAO
 * flows query again after writes, and clearAllTables empties every table in one transaction.
 */
package com.solleza.ziyyy.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The AppDataBase that Room's databaseBuilder loads by name: it creates and checks the four tables
 * of version 1 and hands out one instance of each DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataBase_Impl extends AppDataBase {
  // Volatile, so the unlocked first read in each DAO getter sees a fully built DAO that another
  // thread published.
  private volatile AlarmDataDao _alarmDataDao;

  private volatile SoundSegmentDao _soundSegmentDao;

  private volatile SleepReportDao _sleepReportDao;

  private volatile FunctionSetDao _functionSetDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The 1 is the schema version this delegate creates and validates; the two strings passed
    // after the delegate are the identity hashes checked against room_master_table on each open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // These column lists must match the TableInfo built in onValidateSchema exactly, or the
        // next open of this file fails validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `alarm_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isOpen` INTEGER NOT NULL, `songId` INTEGER NOT NULL, `songName` TEXT NOT NULL, `songUrl` TEXT NOT NULL, `songLabel` TEXT NOT NULL, `alarmType` INTEGER NOT NULL, `alarmEditTime` TEXT NOT NULL, `alarmTime` TEXT NOT NULL, `vibrateOc` INTEGER NOT NULL, `isAd` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `sound_segment` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionId` INTEGER NOT NULL, `type` TEXT, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `filePath` TEXT, `maxAmplitude` REAL NOT NULL, `avgAmplitude` REAL NOT NULL, `description` TEXT, `isPlay` INTEGER NOT NULL, `progress` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `sleep_report` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionId` INTEGER NOT NULL, `statTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `talkNum` INTEGER NOT NULL, `snorNum` INTEGER NOT NULL, `otherNum` INTEGER NOT NULL, `lookPhone` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `function_set` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `songId` INTEGER NOT NULL, `songName` TEXT NOT NULL, `songUrl` TEXT NOT NULL, `songLabel` TEXT NOT NULL, `alarmType` INTEGER NOT NULL, `vibrateOc` INTEGER NOT NULL, `noiseOc` INTEGER NOT NULL, `timeNotifyOc` INTEGER NOT NULL, `reltimeFbOc` INTEGER NOT NULL)");
        // Creates Room's bookkeeping table and stores this schema's identity hash, which later
        // opens compare against.
        db.execSQL(RoomMasterTable.CREATE_QUERY);
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5d2f1e0c8a7b4c3d9e6f1a2b3c4d5e6f')");
      }

      // Runs when Room discards the old schema; callbacks hear of it only after all four tables
      // are gone.
      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // The tables are dropped in the order they were created; none references another, so the
        // order carries no constraint.
        db.execSQL("DROP TABLE IF EXISTS `alarm_table`");
        db.execSQL("DROP TABLE IF EXISTS `sound_segment`");
        db.execSQL("DROP TABLE IF EXISTS `sleep_report`");
        db.execSQL("DROP TABLE IF EXISTS `function_set`");
        // mCallbacks is copied to a local so the null check and the loop work on the same list.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Called once after createAllTables on a brand-new file; it only forwards to the registered
      // callbacks.
      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // mDatabase and the invalidation tracker are set before any user callback runs, so a
        // callback that queries or writes already works on a fully initialised database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Drops full-text-search sync triggers before migrations alter tables; none of the four
        // tables here is an FTS table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing to restore, since there are no FTS triggers to recreate.
      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      // Builds the expected shape of each table and compares it with what is actually in the file,
      // stopping at the first mismatch with a message that shows both.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsAlarmTable = new HashMap<String, TableInfo.Column>(11);
        // The arguments are name, SQLite type affinity, not-null, primary-key position (1 for id,
        // 0 for the rest) and default value, which is none here.
        _columnsAlarmTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmTable.put("isOpen", new TableInfo.Column("isOpen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmTable.put("songId", new TableInfo.Column("songId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmTable.put("songName", new TableInfo.Column("songName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmTable.put("songUrl", new TableInfo.Column("songUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmTable.put("songLabel", new TableInfo.Column("songLabel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmTable.put("alarmType", new TableInfo.Column("alarmType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmTable.put("alarmEditTime", new TableInfo.Column("alarmEditTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmTable.put("alarmTime", new TableInfo.Column("alarmTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmTable.put("vibrateOc", new TableInfo.Column("vibrateOc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmTable.put("isAd", new TableInfo.Column("isAd", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // These sets are empty because no table here declares foreign keys or indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlarmTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAlarmTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAlarmTable = new TableInfo("alarm_table", _columnsAlarmTable, _foreignKeysAlarmTable, _indicesAlarmTable);
        // Reads the table's actual columns, keys and indices from the file; a table that does not
        // exist reads as having no columns, so the comparison below fails.
        final TableInfo _existingAlarmTable = TableInfo.read(db, "alarm_table");
        // Equality covers the column map, so an extra, missing or retyped column all count as a
        // mismatch.
        if (!_infoAlarmTable.equals(_existingAlarmTable)) {
          // A false result makes RoomOpenHelper throw with this text, which names the table and
          // its entity so the mismatch can be traced.
          return new RoomOpenHelper.ValidationResult(false, "alarm_table(AlarmData).\n"
                  + " Expected:\n" + _infoAlarmTable + "\n"
                  + " Found:\n" + _existingAlarmTable);
        }
        final HashMap<String, TableInfo.Column> _columnsSoundSegment = new HashMap<String, TableInfo.Column>(11);
        _columnsSoundSegment.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoundSegment.put("sessionId", new TableInfo.Column("sessionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // type, filePath and description are the only nullable columns in sound_segment, matching
        // the TEXT columns created without NOT NULL.
        _columnsSoundSegment.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoundSegment.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoundSegment.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoundSegment.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoundSegment.put("maxAmplitude", new TableInfo.Column("maxAmplitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoundSegment.put("avgAmplitude", new TableInfo.Column("avgAmplitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoundSegment.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoundSegment.put("isPlay", new TableInfo.Column("isPlay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoundSegment.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSoundSegment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSoundSegment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSoundSegment = new TableInfo("sound_segment", _columnsSoundSegment, _foreignKeysSoundSegment, _indicesSoundSegment);
        final TableInfo _existingSoundSegment = TableInfo.read(db, "sound_segment");
        if (!_infoSoundSegment.equals(_existingSoundSegment)) {
          return new RoomOpenHelper.ValidationResult(false, "sound_segment(SoundSegment).\n"
                  + " Expected:\n" + _infoSoundSegment + "\n"
                  + " Found:\n" + _existingSoundSegment);
        }
        // Capacity 8 matches the eight sleep_report columns; the other maps use 11 for their
        // eleven.
        final HashMap<String, TableInfo.Column> _columnsSleepReport = new HashMap<String, TableInfo.Column>(8);
        _columnsSleepReport.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepReport.put("sessionId", new TableInfo.Column("sessionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepReport.put("statTime", new TableInfo.Column("statTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepReport.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepReport.put("talkNum", new TableInfo.Column("talkNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepReport.put("snorNum", new TableInfo.Column("snorNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepReport.put("otherNum", new TableInfo.Column("otherNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepReport.put("lookPhone", new TableInfo.Column("lookPhone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSleepReport = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSleepReport = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSleepReport = new TableInfo("sleep_report", _columnsSleepReport, _foreignKeysSleepReport, _indicesSleepReport);
        final TableInfo _existingSleepReport = TableInfo.read(db, "sleep_report");
        if (!_infoSleepReport.equals(_existingSleepReport)) {
          return new RoomOpenHelper.ValidationResult(false, "sleep_report(SleepReport).\n"
                  + " Expected:\n" + _infoSleepReport + "\n"
                  + " Found:\n" + _existingSleepReport);
        }
        // function_set is checked last; its columns are the ones FunctionSetDao_Impl binds and
        // reads.
        final HashMap<String, TableInfo.Column> _columnsFunctionSet = new HashMap<String, TableInfo.Column>(11);
        _columnsFunctionSet.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunctionSet.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunctionSet.put("songId", new TableInfo.Column("songId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunctionSet.put("songName", new TableInfo.Column("songName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunctionSet.put("songUrl", new TableInfo.Column("songUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunctionSet.put("songLabel", new TableInfo.Column("songLabel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunctionSet.put("alarmType", new TableInfo.Column("alarmType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunctionSet.put("vibrateOc", new TableInfo.Column("vibrateOc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunctionSet.put("noiseOc", new TableInfo.Column("noiseOc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunctionSet.put("timeNotifyOc", new TableInfo.Column("timeNotifyOc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunctionSet.put("reltimeFbOc", new TableInfo.Column("reltimeFbOc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFunctionSet = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFunctionSet = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFunctionSet = new TableInfo("function_set", _columnsFunctionSet, _foreignKeysFunctionSet, _indicesFunctionSet);
        final TableInfo _existingFunctionSet = TableInfo.read(db, "function_set");
        if (!_infoFunctionSet.equals(_existingFunctionSet)) {
          return new RoomOpenHelper.ValidationResult(false, "function_set(FunctionSet).\n"
                  + " Expected:\n" + _infoFunctionSet + "\n"
                  + " Found:\n" + _existingFunctionSet);
        }
        // Reached only when all four tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5d2f1e0c8a7b4c3d9e6f1a2b3c4d5e6f", "5d2f1e0c8a7b4c3d9e6f1a2b3c4d5e6f");
    // The helper takes the name and factory from the builder's configuration, so the file location
    // and the SQLite backend are set there, not here.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty maps, because there are no FTS shadow tables and no database views to track.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Every table is tracked, so a write to any of them notifies that table's observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "alarm_table", "sound_segment", "sleep_report", "function_set");
  }

  @Override
  public void clearAllTables() {
    // Fails on the main thread unless main-thread queries were allowed in the builder, since
    // deleting and vacuuming can take a long time.
    super.assertNotMainThread();
    // Opened before the transaction so the later checkpoint and VACUUM act on this same
    // connection.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes commit together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `alarm_table`");
      _db.execSQL("DELETE FROM `sound_segment`");
      _db.execSQL("DELETE FROM `sleep_report`");
      _db.execSQL("DELETE FROM `function_set`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, even after a failed delete; a full checkpoint moves the write-ahead log
      // into the main file before compaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO to the type converters it needs, so Room can check that they were supplied to
  // the builder.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AlarmDataDao.class, AlarmDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SoundSegmentDao.class, SoundSegmentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SleepReportDao.class, SleepReportDao_Impl.getRequiredConverters());
    // FunctionSetDao_Impl reports an empty list, so that DAO needs no converters.
    _typeConvertersMap.put(FunctionSetDao.class, FunctionSetDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Empty: version 1 has no automatic migrations, so no spec is required.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Empty list, matching the empty spec set above.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked lazy creation: the fast path returns an existing DAO without locking, and the
  // second null check inside the lock stops two threads from each building one. The three getters
  // below follow the same pattern.
  @Override
  public AlarmDataDao alarmDao() {
    if (_alarmDataDao != null) {
      return _alarmDataDao;
    } else {
      synchronized(this) {
        if(_alarmDataDao == null) {
          _alarmDataDao = new AlarmDataDao_Impl(this);
        }
        return _alarmDataDao;
      }
    }
  }

  @Override
  public SoundSegmentDao soundDao() {
    if (_soundSegmentDao != null) {
      return _soundSegmentDao;
    } else {
      synchronized(this) {
        if(_soundSegmentDao == null) {
          _soundSegmentDao = new SoundSegmentDao_Impl(this);
        }
        return _soundSegmentDao;
      }
    }
  }

  @Override
  public SleepReportDao sleepReportDao() {
    if (_sleepReportDao != null) {
      return _sleepReportDao;
    } else {
      synchronized(this) {
        if(_sleepReportDao == null) {
          _sleepReportDao = new SleepReportDao_Impl(this);
        }
        return _sleepReportDao;
      }
    }
  }

  @Override
  public FunctionSetDao setDao() {
    if (_functionSetDao != null) {
      return _functionSetDao;
    } else {
      synchronized(this) {
        if(_functionSetDao == null) {
          _functionSetDao = new FunctionSetDao_Impl(this);
        }
        return _functionSetDao;
      }
    }
  }
}
