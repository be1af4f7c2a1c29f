/*
 * Implements FunctionSetDao over function_set, turning FunctionSet objects into bound statement
 * parameters and cursor rows back into FunctionSet objects. Writes run through
 * CoroutinesRoom.execute as suspending calls, each inside its own transaction. getAllSets returns
 * a Flow that the database's invalidation tracker runs again whenever function_set changes. The
 * insert, update and two vibrate statements are built once in the constructor and reused on every
 * call.
 */
package com.solleza.ziyyy.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Maps FunctionSet rows of function_set to and from SQLite through Room: a suspend insert, a
 * suspend update by id, a suspend lookup by type, two vibrate updates and a Flow of all sets.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FunctionSetDao_Impl implements FunctionSetDao {
  // The database that every query and transaction here runs against.
  private final RoomDatabase db;

  // Holds the INSERT once and binds it again for each entity.
  private final EntityInsertionAdapter<FunctionSet> __insertionAdapterOfFunctionSet;

  private final EntityDeletionOrUpdateAdapter<FunctionSet> __updateAdapterOfFunctionSet;

  // Shared statements are acquired for one call and released afterwards, so the same compiled SQL
  // serves every call.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAllVibrate;

  private final SharedSQLiteStatement __preparedStmtOfUpdateVibrateByType;

  // Builds all four statement holders up front; their SQL is compiled on first use, not here.
  public FunctionSetDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfFunctionSet = new EntityInsertionAdapter<FunctionSet>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is bound as NULL through nullif, so the row gets a fresh key from SQLite.
        return "INSERT OR ABORT INTO `function_set` (`id`,`type`,`songId`,`songName`,`songUrl`,`songLabel`,`alarmType`,`vibrateOc`,`noiseOc`,`timeNotifyOc`,`reltimeFbOc`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FunctionSet value) {
        // Parameter order follows the column list in createQuery; position 1 is the id that nullif
        // turns into NULL when it is 0.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getType());
        stmt.bindLong(3, value.getSongId());
        stmt.bindString(4, value.getSongName());
        stmt.bindString(5, value.getSongUrl());
        stmt.bindString(6, value.getSongLabel());
        stmt.bindLong(7, value.getAlarmType());
        // SQLite has no boolean type, so each switch is stored as 1 or 0 and read back with != 0.
        stmt.bindLong(8, value.getVibrateOc() ? 1 : 0);
        stmt.bindLong(9, value.getNoiseOc() ? 1 : 0);
        stmt.bindLong(10, value.getTimeNotifyOc() ? 1 : 0);
        stmt.bindLong(11, value.getReltimeFbOc() ? 1 : 0);
      }
    };
    // Keyed on id: the object's current id is written back to id and also used to find the row.
    this.__updateAdapterOfFunctionSet = new EntityDeletionOrUpdateAdapter<FunctionSet>(__db) {
      @Override
      public String createQuery() {
        // Only a row whose id matches is changed; a set that is not stored yet updates nothing.
        return "UPDATE OR ABORT `function_set` SET `id` = ?,`type` = ?,`songId` = ?,`songName` = ?,`songUrl` = ?,`songLabel` = ?,`alarmType` = ?,`vibrateOc` = ?,`noiseOc` = ?,`timeNotifyOc` = ?,`reltimeFbOc` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FunctionSet value) {
        // Positions 1 to 11 are the SET values, in column order.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getType());
        stmt.bindLong(3, value.getSongId());
        // Null strings are bound as SQL NULL rather than passed to bindString.
        if (value.getSongName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSongName());
        }
        if (value.getSongUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSongUrl());
        }
        if (value.getSongLabel() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSongLabel());
        }
        stmt.bindLong(7, value.getAlarmType());
        final int _tmp;
        _tmp = value.getVibrateOc() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getNoiseOc() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getTimeNotifyOc() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getReltimeFbOc() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        // Position 12 is the WHERE id, taken from the same object, so the row keeps its key.
        stmt.bindLong(12, value.getId());
      }
    };
    this.__preparedStmtOfUpdateAllVibrate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row's vibrate switch is set to the same value.
        return "UPDATE function_set SET vibrateOc = ?";
      }
    };
    this.__preparedStmtOfUpdateVibrateByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows with a positive type change. For targetType 2, a row of type 2 gets 1, rows of
        // types 1 and 3 get 0, and a row of type 0 keeps its value. A targetType that matches no
        // row clears the switch on every positive-type row.
        return "UPDATE function_set SET vibrateOc = CASE WHEN type = ? THEN 1 ELSE 0 END WHERE type > 0";
      }
    };
  }

  @Override
  public Object updateSet(final FunctionSet set, Continuation<? super Unit> continuation) {
    // The true argument makes Room run the callable on its transaction dispatcher, off the
    // caller's thread.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Opens its own transaction, so an exception in handle skips setTransactionSuccessful and
        // the change is rolled back.
        db.beginTransaction();
        try {
          // The count of changed rows is discarded; an id with no stored row changes nothing and
          // raises no error.
          __updateAdapterOfFunctionSet.handle(set);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object addSet(final FunctionSet set, Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        db.beginTransaction();
        try {
          // Returns the new row id, which for a FunctionSet with id 0 is the key SQLite just
          // assigned; OR ABORT makes a duplicate id throw instead of overwriting.
          final long _result = __insertionAdapterOfFunctionSet.insertAndReturnId(set);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateAllVibrate(final boolean vibrateValue, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before binding and released in the outer finally, so the shared statement goes
        // back to Room even when the transaction throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllVibrate.acquire();
        int _argIndex = 1;
        // Bound as 1 or 0 to match how vibrateOc is stored.
        final int _tmp = vibrateValue ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        try {
          db.beginTransaction();
          try {
            // Returns the changed-row count, which is not used here.
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateAllVibrate.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updateVibrateByType(final int targetType, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVibrateByType.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, targetType);
        try {
          db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateVibrateByType.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<FunctionSet>> getAllSets() {
    final String _sql = "SELECT * FROM function_set";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means a plain read, not run in a transaction. The table-name array is what the Flow
    // observes: any committed write to function_set makes it query again and emit a fresh list.
    return CoroutinesRoom.createFlow(db, false, new String[]{"function_set"}, new Callable<List<FunctionSet>>() {
      @Override
      public List<FunctionSet> call() throws Exception {
        // Each emission opens a new cursor on the same bound statement, closed in the finally
        // below.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per query, so column order in the table does
          // not matter; a missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "songId");
          final int _cursorIndexOfSongName = CursorUtil.getColumnIndexOrThrow(_cursor, "songName");
          final int _cursorIndexOfSongUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "songUrl");
          final int _cursorIndexOfSongLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "songLabel");
          final int _cursorIndexOfAlarmType = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmType");
          final int _cursorIndexOfVibrateOc = CursorUtil.getColumnIndexOrThrow(_cursor, "vibrateOc");
          final int _cursorIndexOfNoiseOc = CursorUtil.getColumnIndexOrThrow(_cursor, "noiseOc");
          final int _cursorIndexOfTimeNotifyOc = CursorUtil.getColumnIndexOrThrow(_cursor, "timeNotifyOc");
          final int _cursorIndexOfReltimeFbOc = CursorUtil.getColumnIndexOrThrow(_cursor, "reltimeFbOc");
          // Sized from the row count so the list does not need to grow while it fills.
          final List<FunctionSet> _result = new ArrayList<FunctionSet>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FunctionSet _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpSongId;
            _tmpSongId = _cursor.getInt(_cursorIndexOfSongId);
            final String _tmpSongName;
            if (_cursor.isNull(_cursorIndexOfSongName)) {
              _tmpSongName = null;
            } else {
              _tmpSongName = _cursor.getString(_cursorIndexOfSongName);
            }
            final String _tmpSongUrl;
            if (_cursor.isNull(_cursorIndexOfSongUrl)) {
              _tmpSongUrl = null;
            } else {
              _tmpSongUrl = _cursor.getString(_cursorIndexOfSongUrl);
            }
            final String _tmpSongLabel;
            if (_cursor.isNull(_cursorIndexOfSongLabel)) {
              _tmpSongLabel = null;
            } else {
              _tmpSongLabel = _cursor.getString(_cursorIndexOfSongLabel);
            }
            final int _tmpAlarmType;
            _tmpAlarmType = _cursor.getInt(_cursorIndexOfAlarmType);
            final boolean _tmpVibrateOc;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfVibrateOc);
            // Any nonzero stored value reads as true.
            _tmpVibrateOc = _tmp != 0;
            final boolean _tmpNoiseOc;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfNoiseOc);
            _tmpNoiseOc = _tmp_1 != 0;
            final boolean _tmpTimeNotifyOc;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfTimeNotifyOc);
            _tmpTimeNotifyOc = _tmp_2 != 0;
            final boolean _tmpReltimeFbOc;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfReltimeFbOc);
            _tmpReltimeFbOc = _tmp_3 != 0;
            // Argument order must match FunctionSet's constructor: id, type, songId, the three
            // song strings, alarmType and the four switches.
            _item = new FunctionSet(_tmpId,_tmpType,_tmpSongId,_tmpSongName,_tmpSongUrl,_tmpSongLabel,_tmpAlarmType,_tmpVibrateOc,_tmpNoiseOc,_tmpTimeNotifyOc,_tmpReltimeFbOc);
            _result.add(_item);
          }
          // An empty table emits an empty list, never null.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement lives as long as the Flow's callable and goes back to Room's pool only
        // when that callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public Object getSetByType(final int type, Continuation<? super FunctionSet> continuation) {
    // LIMIT 1 with no ORDER BY, so if several rows share a type, SQLite decides which one comes
    // back.
    final String _sql = "SELECT * FROM function_set WHERE type = ? LIMIT 1";
    // Acquired with one argument slot, for the type.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    // Lets cancelling the calling coroutine also cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<FunctionSet>() {
      @Override
      public FunctionSet call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "songId");
          final int _cursorIndexOfSongName = CursorUtil.getColumnIndexOrThrow(_cursor, "songName");
          final int _cursorIndexOfSongUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "songUrl");
          final int _cursorIndexOfSongLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "songLabel");
          final int _cursorIndexOfAlarmType = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmType");
          final int _cursorIndexOfVibrateOc = CursorUtil.getColumnIndexOrThrow(_cursor, "vibrateOc");
          final int _cursorIndexOfNoiseOc = CursorUtil.getColumnIndexOrThrow(_cursor, "noiseOc");
          final int _cursorIndexOfTimeNotifyOc = CursorUtil.getColumnIndexOrThrow(_cursor, "timeNotifyOc");
          final int _cursorIndexOfReltimeFbOc = CursorUtil.getColumnIndexOrThrow(_cursor, "reltimeFbOc");
          final FunctionSet _result;
          // An empty result gives null, so callers must handle a type that has no stored row.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpSongId;
            _tmpSongId = _cursor.getInt(_cursorIndexOfSongId);
            final String _tmpSongName;
            if (_cursor.isNull(_cursorIndexOfSongName)) {
              _tmpSongName = null;
            } else {
              _tmpSongName = _cursor.getString(_cursorIndexOfSongName);
            }
            final String _tmpSongUrl;
            if (_cursor.isNull(_cursorIndexOfSongUrl)) {
              _tmpSongUrl = null;
            } else {
              _tmpSongUrl = _cursor.getString(_cursorIndexOfSongUrl);
            }
            final String _tmpSongLabel;
            if (_cursor.isNull(_cursorIndexOfSongLabel)) {
              _tmpSongLabel = null;
            } else {
              _tmpSongLabel = _cursor.getString(_cursorIndexOfSongLabel);
            }
            final int _tmpAlarmType;
            _tmpAlarmType = _cursor.getInt(_cursorIndexOfAlarmType);
            final boolean _tmpVibrateOc;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfVibrateOc);
            _tmpVibrateOc = _tmp != 0;
            final boolean _tmpNoiseOc;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfNoiseOc);
            _tmpNoiseOc = _tmp_1 != 0;
            final boolean _tmpTimeNotifyOc;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfTimeNotifyOc);
            _tmpTimeNotifyOc = _tmp_2 != 0;
            final boolean _tmpReltimeFbOc;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfReltimeFbOc);
            _tmpReltimeFbOc = _tmp_3 != 0;
            _result = new FunctionSet(_tmpId,_tmpType,_tmpSongId,_tmpSongName,_tmpSongUrl,_tmpSongLabel,_tmpAlarmType,_tmpVibrateOc,_tmpNoiseOc,_tmpTimeNotifyOc,_tmpReltimeFbOc);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike getAllSets, this one-shot query releases its statement as soon as the cursor
          // closes.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Empty, because every FunctionSet field maps to a native SQLite type.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
