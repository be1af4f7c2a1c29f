/*
 * Room-backed access to the sleep_report table: one insert path and two read paths that map rows
 * to SleepReport with the same code. addOne binds a report's eight fields into a prepared INSERT
 * OR REPLACE inside a write transaction. getAll returns a Flow that re-queries the whole table
 * whenever Room sees sleep_report change, so each addOne makes live collectors receive a fresh
 * list. getOneBySessionId runs its query once and suspends until it has at most one row. All work
 * goes through the RoomDatabase given to the constructor, and no method needs another to be called
 * first.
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

/**
 * Maps SleepReport rows of sleep_report to and from SQLite through Room, exposing a suspend insert
 * and lookup and a Flow of all reports.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SleepReportDao_Impl implements SleepReportDao {
  // Shared by every method; Room uses it for connections, transactions and the change tracking
  // that drives the Flow from getAll.
  private final RoomDatabase db;

  // Built once and reused for every insert; it compiles the statement from createQuery and fills
  // it through bind.
  private final EntityInsertionAdapter<SleepReport> __insertionAdapterOfSleepReport;

  public SleepReportDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfSleepReport = new EntityInsertionAdapter<SleepReport>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes any row whose key clashes and inserts the new one, so saving a report
        // with id 5 twice leaves one row holding the later values. nullif(?, 0) sends NULL instead
        // of 0, so a report whose id is still 0 is not stored under a literal 0 key.
        return "INSERT OR REPLACE INTO `sleep_report` (`id`,`sessionId`,`statTime`,`endTime`,`talkNum`,`snorNum`,`otherNum`,`lookPhone`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SleepReport value) {
        // Bind positions follow the column list in createQuery; reordering one side without the
        // other stores values in the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSessionId());
        stmt.bindLong(3, value.getStatTime());
        stmt.bindLong(4, value.getEndTime());
        stmt.bindLong(5, value.getTalkNum());
        stmt.bindLong(6, value.getSnorNum());
        stmt.bindLong(7, value.getOtherNum());
        // lookPhone is the only nullable column here, so it alone needs the bindNull branch; the
        // other fields are primitives.
        if (value.getLookPhone() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLookPhone());
        }
      }
    };
  }

  @Override
  public Object addOne(final SleepReport data, Continuation<? super Unit> continuation) {
    // The true flag asks Room to run the callable on its transaction context; the suspending
    // caller resumes with Unit once the commit is done.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful must run before endTransaction or the insert is rolled back;
        // the finally still ends the transaction when insert throws, and without the success mark
        // it rolls back.
        db.beginTransaction();
        try {
          __insertionAdapterOfSleepReport.insert(data);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<SleepReport>> getAll() {
    final String _sql = "SELECT * FROM sleep_report";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observing sleep_report makes Room run call again after every committed write to that table,
    // so the Flow emits once on collection and then the current full list after each change.
    return CoroutinesRoom.createFlow(db, false, new String[]{"sleep_report"}, new Callable<List<SleepReport>>() {
      @Override
      public List<SleepReport> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Indexes are looked up by column name once per run, so SELECT * column order does not
          // matter; a missing column throws before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfStatTime = CursorUtil.getColumnIndexOrThrow(_cursor, "statTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfTalkNum = CursorUtil.getColumnIndexOrThrow(_cursor, "talkNum");
          final int _cursorIndexOfSnorNum = CursorUtil.getColumnIndexOrThrow(_cursor, "snorNum");
          final int _cursorIndexOfOtherNum = CursorUtil.getColumnIndexOrThrow(_cursor, "otherNum");
          final int _cursorIndexOfLookPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "lookPhone");
          // Presized to the row count; an empty table gives an empty list, never null.
          final List<SleepReport> _result = new ArrayList<SleepReport>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SleepReport _item;
            final int _tmpId;
            // id is read as int to match the SleepReport constructor, while sessionId and the two
            // times are read as long.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final long _tmpSessionId;
            _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
            final long _tmpStatTime;
            _tmpStatTime = _cursor.getLong(_cursorIndexOfStatTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            final int _tmpTalkNum;
            _tmpTalkNum = _cursor.getInt(_cursorIndexOfTalkNum);
            final int _tmpSnorNum;
            _tmpSnorNum = _cursor.getInt(_cursorIndexOfSnorNum);
            final int _tmpOtherNum;
            _tmpOtherNum = _cursor.getInt(_cursorIndexOfOtherNum);
            final String _tmpLookPhone;
            // A stored NULL maps back to null, mirroring the bindNull branch in the adapter.
            if (_cursor.isNull(_cursorIndexOfLookPhone)) {
              _tmpLookPhone = null;
            } else {
              _tmpLookPhone = _cursor.getString(_cursorIndexOfLookPhone);
            }
            _item = new SleepReport(_tmpId,_tmpSessionId,_tmpStatTime,_tmpEndTime,_tmpTalkNum,_tmpSnorNum,_tmpOtherNum,_tmpLookPhone);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The same statement serves every re-run of the Flow, so it is handed back to Room only
        // when this callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public Object getOneBySessionId(final long sessionId, Continuation<? super SleepReport> continuation) {
    // With no ORDER BY, when several reports share a sessionId, SQL does not fix which of them
    // LIMIT 1 keeps.
    final String _sql = "SELECT * FROM sleep_report WHERE sessionId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    // The signal lets cancelling the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<SleepReport>() {
      @Override
      public SleepReport call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfStatTime = CursorUtil.getColumnIndexOrThrow(_cursor, "statTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfTalkNum = CursorUtil.getColumnIndexOrThrow(_cursor, "talkNum");
          final int _cursorIndexOfSnorNum = CursorUtil.getColumnIndexOrThrow(_cursor, "snorNum");
          final int _cursorIndexOfOtherNum = CursorUtil.getColumnIndexOrThrow(_cursor, "otherNum");
          final int _cursorIndexOfLookPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "lookPhone");
          final SleepReport _result;
          // With no matching row moveToFirst is false and the call resumes with null, so callers
          // must handle a missing report.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final long _tmpSessionId;
            _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
            final long _tmpStatTime;
            _tmpStatTime = _cursor.getLong(_cursorIndexOfStatTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            final int _tmpTalkNum;
            _tmpTalkNum = _cursor.getInt(_cursorIndexOfTalkNum);
            final int _tmpSnorNum;
            _tmpSnorNum = _cursor.getInt(_cursorIndexOfSnorNum);
            final int _tmpOtherNum;
            _tmpOtherNum = _cursor.getInt(_cursorIndexOfOtherNum);
            final String _tmpLookPhone;
            if (_cursor.isNull(_cursorIndexOfLookPhone)) {
              _tmpLookPhone = null;
            } else {
              _tmpLookPhone = _cursor.getString(_cursorIndexOfLookPhone);
            }
            _result = new SleepReport(_tmpId,_tmpSessionId,_tmpStatTime,_tmpEndTime,_tmpTalkNum,_tmpSnorNum,_tmpOtherNum,_tmpLookPhone);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // This query runs only once, so its statement is released right after the cursor, unlike
          // the statements held by the Flow queries.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Empty because every column maps to a primitive or a String, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
