/*
 * Room-backed access to the sound_segment table, with one insert path and two live queries that
 * map rows to SoundSegment with identical code. addOne binds all eleven fields into an INSERT OR
 * REPLACE inside a write transaction. getAll and getAllBySessionId each return a Flow that Room
 * runs again after any committed write to sound_segment, so one addOne makes collectors of both
 * kinds receive a new list, even when a filtered result did not change. The RoomDatabase from the
 * constructor is the only shared state.
 */
package com.solleza.ziyyy.database;

import android.database.Cursor;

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

/**
 * Maps SoundSegment rows of sound_segment to and from SQLite through Room, exposing a suspend
 * insert and Flows of all segments or one session's segments.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SoundSegmentDao_Impl implements SoundSegmentDao {
  // Source of connections, transactions and the table invalidation that drives both Flows.
  private final RoomDatabase db;

  // Created once per DAO and reused; createQuery supplies the SQL and bind fills it for one
  // SoundSegment per insert.
  private final EntityInsertionAdapter<SoundSegment> __insertionAdapterOfSoundSegment;

  public SoundSegmentDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfSoundSegment = new EntityInsertionAdapter<SoundSegment>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so a new segment is not stored under key 0; OR
        // REPLACE means a segment saved again with the same id, say 12, overwrites the earlier row
        // instead of failing.
        return "INSERT OR REPLACE INTO `sound_segment` (`id`,`sessionId`,`type`,`startTime`,`endTime`,`filePath`,`maxAmplitude`,`avgAmplitude`,`description`,`isPlay`,`progress`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SoundSegment value) {
        // Bind positions 1 to 11 must match the column list in createQuery exactly.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSessionId());
        // type, filePath and description are the nullable columns and take bindNull when absent;
        // the numeric fields are always bound.
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        stmt.bindLong(4, value.getStartTime());
        stmt.bindLong(5, value.getEndTime());
        if (value.getFilePath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFilePath());
        }
        // Amplitudes go in as doubles and come back through getDouble, so this mapping never
        // rounds them to integers.
        stmt.bindDouble(7, value.getMaxAmplitude());
        stmt.bindDouble(8, value.getAvgAmplitude());
        if (value.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescription());
        }
        final int _tmp;
        // SQLite has no boolean type, so isPlay is stored as 1 for true and 0 for false.
        _tmp = value.isPlay() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        stmt.bindLong(11, value.getProgress());
      }
    };
  }

  @Override
  public Object addOne(final SoundSegment data, Continuation<? super Unit> continuation) {
    // The true flag asks Room to run the insert on its transaction context; the caller resumes
    // with Unit after the commit.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Marking success before endTransaction commits the insert; if insert throws, the finally
        // ends the transaction without that mark and it rolls back.
        db.beginTransaction();
        try {
          __insertionAdapterOfSoundSegment.insert(data);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<SoundSegment>> getAll() {
    final String _sql = "SELECT * FROM sound_segment";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flow emits once on collection and again after every committed change to sound_segment,
    // each time with the whole table.
    return CoroutinesRoom.createFlow(db, false, new String[]{"sound_segment"}, new Callable<List<SoundSegment>>() {
      @Override
      public List<SoundSegment> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Indexes are resolved by column name once per run, so the mapping does not depend on
          // SELECT * column order; an absent column throws before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfMaxAmplitude = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAmplitude");
          final int _cursorIndexOfAvgAmplitude = CursorUtil.getColumnIndexOrThrow(_cursor, "avgAmplitude");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfIsPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlay");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          // Presized to the row count; with no rows the Flow emits an empty list, not null.
          final List<SoundSegment> _result = new ArrayList<SoundSegment>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SoundSegment _item;
            final long _tmpId;
            // id is read as long, matching the long the adapter binds.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpSessionId;
            _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
            final String _tmpType;
            // Each nullable text column is checked with isNull so a stored NULL comes back as
            // null, mirroring bindNull in the adapter.
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            final String _tmpFilePath;
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            final double _tmpMaxAmplitude;
            _tmpMaxAmplitude = _cursor.getDouble(_cursorIndexOfMaxAmplitude);
            final double _tmpAvgAmplitude;
            _tmpAvgAmplitude = _cursor.getDouble(_cursorIndexOfAvgAmplitude);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final boolean _tmpIsPlay;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPlay);
            // Any nonzero value counts as true: 1 gives true, 0 gives false, and a stored 2 would
            // also give true.
            _tmpIsPlay = _tmp != 0;
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            _item = new SoundSegment(_tmpId,_tmpSessionId,_tmpType,_tmpStartTime,_tmpEndTime,_tmpFilePath,_tmpMaxAmplitude,_tmpAvgAmplitude,_tmpDescription,_tmpIsPlay,_tmpProgress);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is reused by every re-run of the Flow, so it goes back to Room only when
        // this callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<SoundSegment>> getAllBySessionId(final long sessionId) {
    // With no ORDER BY, the order of a session's segments is whatever SQLite returns.
    final String _sql = "SELECT * FROM sound_segment WHERE sessionId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The session id is bound once here and every re-run of the Flow reuses it, so another session
    // needs a new call.
    _statement.bindLong(_argIndex, sessionId);
    // The observed table is all of sound_segment, not just this session's rows, so inserting a
    // segment for session 7 also makes a collector of session 3 receive its unchanged list again.
    return CoroutinesRoom.createFlow(db, false, new String[]{"sound_segment"}, new Callable<List<SoundSegment>>() {
      @Override
      public List<SoundSegment> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfMaxAmplitude = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAmplitude");
          final int _cursorIndexOfAvgAmplitude = CursorUtil.getColumnIndexOrThrow(_cursor, "avgAmplitude");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfIsPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlay");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          // With no segments for the session the Flow emits an empty list.
          final List<SoundSegment> _result = new ArrayList<SoundSegment>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SoundSegment _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpSessionId;
            _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            final String _tmpFilePath;
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            final double _tmpMaxAmplitude;
            _tmpMaxAmplitude = _cursor.getDouble(_cursorIndexOfMaxAmplitude);
            final double _tmpAvgAmplitude;
            _tmpAvgAmplitude = _cursor.getDouble(_cursorIndexOfAvgAmplitude);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final boolean _tmpIsPlay;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPlay);
            _tmpIsPlay = _tmp != 0;
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            _item = new SoundSegment(_tmpId,_tmpSessionId,_tmpType,_tmpStartTime,_tmpEndTime,_tmpFilePath,_tmpMaxAmplitude,_tmpAvgAmplitude,_tmpDescription,_tmpIsPlay,_tmpProgress);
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

  // Empty because every field is a primitive, a boolean or a String that Room maps directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
