/*
 * Stores and reads AlarmData rows in the SQLite table alarm_table through Room: a suspending
 * insert, a Flow of every alarm, and a suspending lookup by id. The constructor builds one
 * insertion adapter that writes eleven AlarmData fields to statement parameters in column order.
 * Both read paths decode the same eleven columns by name, turning integers back into booleans and
 * SQL NULL back into null strings. All work goes through the shared RoomDatabase: the write runs
 * inside a transaction, and reads are wrapped by CoroutinesRoom so callers suspend or collect
 * instead of blocking.
 */
package com.solleza.ziyyy.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class AlarmDataDao_Impl implements AlarmDataDao {
  // Shared database handle used by the insertion adapter and by every query below.
  private final RoomDatabase db;

  // Built once in the constructor and reused for every addOne call, so its SQL text and bind logic
  // are defined in one place.
  private final EntityInsertionAdapter<AlarmData> __insertionAdapterOfAlarmData;

  public AlarmDataDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfAlarmData = new EntityInsertionAdapter<AlarmData>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL, so a new alarm with id 0 lets the database pick
        // the key instead of storing 0. OR REPLACE means a row whose key already exists is removed
        // and rewritten rather than failing. For example, id 5 overwrites row 5. The eleven
        // placeholders must stay in the same order as the bind indexes 1 to 11.
        return "INSERT OR REPLACE INTO `alarm_table` (`id`,`isOpen`,`songId`,`songName`,`songUrl`,`songLabel`,`alarmType`,`alarmEditTime`,`alarmTime`,`vibrateOc`,`isAd`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AlarmData value) {
        // Each index matches the position of its column in the INSERT column list, so reordering
        // one side without the other would write fields into the wrong columns.
        stmt.bindLong(1, value.getId());
        final int _tmp;
        // Booleans are stored as 1 or 0; the read paths treat any nonzero value as true.
        _tmp = value.isOpen() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        stmt.bindLong(3, value.getSongId());
        // Nullable strings need an explicit bindNull, because the Android statement bind for
        // strings does not accept a null value.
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
        if (value.getAlarmEditTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAlarmEditTime());
        }
        if (value.getAlarmTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAlarmTime());
        }
        final int _tmp_1;
        _tmp_1 = value.getVibrateOc() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isAd() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
      }
    };
  }

  @Override
  public Object addOne(final AlarmData alarmData, Continuation<? super Long> continuation) {
    // The true flag asks Room to run the callable on its transaction executor; the caller suspends
    // until the row id is returned.
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If insertAndReturnId throws, setTransactionSuccessful is skipped, so endTransaction in
        // the finally block rolls the insert back.
        db.beginTransaction();
        try {
          // Returns the rowid of the row just written, which is the value that addOne resumes the
          // caller with.
          final long _result = __insertionAdapterOfAlarmData.insertAndReturnId(alarmData);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<AlarmData>> getAllAlarm() {
    final String _sql = "SELECT * FROM alarm_table";
    // No arguments are bound, so the statement can be run again unchanged on every Flow emission.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createFlow watches alarm_table and reruns the callable each time that table is changed,
    // emitting a new list each time; false means the read is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(db, false, new String[]{"alarm_table"}, new Callable<List<AlarmData>>() {
      @Override
      public List<AlarmData> call() throws Exception {
        // The statement is not released here because the Flow may run it many times; release
        // happens in finalize.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query, so SELECT * column order does
          // not matter; a missing column makes getColumnIndexOrThrow throw.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpen");
          final int _cursorIndexOfSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "songId");
          final int _cursorIndexOfSongName = CursorUtil.getColumnIndexOrThrow(_cursor, "songName");
          final int _cursorIndexOfSongUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "songUrl");
          final int _cursorIndexOfSongLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "songLabel");
          final int _cursorIndexOfAlarmType = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmType");
          final int _cursorIndexOfAlarmEditTime = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmEditTime");
          final int _cursorIndexOfAlarmTime = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmTime");
          final int _cursorIndexOfVibrateOc = CursorUtil.getColumnIndexOrThrow(_cursor, "vibrateOc");
          final int _cursorIndexOfIsAd = CursorUtil.getColumnIndexOrThrow(_cursor, "isAd");
          // Sized from the row count; an empty table yields an empty list, never null.
          final List<AlarmData> _result = new ArrayList<AlarmData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AlarmData _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final boolean _tmpIsOpen;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsOpen);
            _tmpIsOpen = _tmp != 0;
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
            final String _tmpAlarmEditTime;
            if (_cursor.isNull(_cursorIndexOfAlarmEditTime)) {
              _tmpAlarmEditTime = null;
            } else {
              _tmpAlarmEditTime = _cursor.getString(_cursorIndexOfAlarmEditTime);
            }
            final String _tmpAlarmTime;
            if (_cursor.isNull(_cursorIndexOfAlarmTime)) {
              _tmpAlarmTime = null;
            } else {
              _tmpAlarmTime = _cursor.getString(_cursorIndexOfAlarmTime);
            }
            final boolean _tmpVibrateOc;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfVibrateOc);
            _tmpVibrateOc = _tmp_1 != 0;
            final boolean _tmpIsAd;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAd);
            _tmpIsAd = _tmp_2 != 0;
            // The constructor arguments follow the same field order used by the bind method, with
            // id first and isAd last.
            _item = new AlarmData(_tmpId,_tmpIsOpen,_tmpSongId,_tmpSongName,_tmpSongUrl,_tmpSongLabel,_tmpAlarmType,_tmpAlarmEditTime,_tmpAlarmTime,_tmpVibrateOc,_tmpIsAd);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getOneById(final int id, Continuation<? super AlarmData> continuation) {
    final String _sql = "SELECT * FROM alarm_table WHERE id = ?";
    // One argument slot, filled with the requested id just below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Lets cancellation of the calling coroutine abort a query that is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<AlarmData>() {
      @Override
      public AlarmData call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpen");
          final int _cursorIndexOfSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "songId");
          final int _cursorIndexOfSongName = CursorUtil.getColumnIndexOrThrow(_cursor, "songName");
          final int _cursorIndexOfSongUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "songUrl");
          final int _cursorIndexOfSongLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "songLabel");
          final int _cursorIndexOfAlarmType = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmType");
          final int _cursorIndexOfAlarmEditTime = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmEditTime");
          final int _cursorIndexOfAlarmTime = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmTime");
          final int _cursorIndexOfVibrateOc = CursorUtil.getColumnIndexOrThrow(_cursor, "vibrateOc");
          final int _cursorIndexOfIsAd = CursorUtil.getColumnIndexOrThrow(_cursor, "isAd");
          final AlarmData _result;
          // Only the first row is read; when no row has this id, the method resumes with null
          // rather than throwing.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final boolean _tmpIsOpen;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsOpen);
            _tmpIsOpen = _tmp != 0;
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
            final String _tmpAlarmEditTime;
            if (_cursor.isNull(_cursorIndexOfAlarmEditTime)) {
              _tmpAlarmEditTime = null;
            } else {
              _tmpAlarmEditTime = _cursor.getString(_cursorIndexOfAlarmEditTime);
            }
            final String _tmpAlarmTime;
            if (_cursor.isNull(_cursorIndexOfAlarmTime)) {
              _tmpAlarmTime = null;
            } else {
              _tmpAlarmTime = _cursor.getString(_cursorIndexOfAlarmTime);
            }
            final boolean _tmpVibrateOc;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfVibrateOc);
            _tmpVibrateOc = _tmp_1 != 0;
            final boolean _tmpIsAd;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAd);
            _tmpIsAd = _tmp_2 != 0;
            _result = new AlarmData(_tmpId,_tmpIsOpen,_tmpSongId,_tmpSongName,_tmpSongUrl,_tmpSongLabel,_tmpAlarmType,_tmpAlarmEditTime,_tmpAlarmTime,_tmpVibrateOc,_tmpIsAd);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released right after its single use, unlike the statement in getAllAlarm that is held
          // for repeated queries.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns an empty list because every column maps directly to an int, a boolean or a String, so
  // no type converters are involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
