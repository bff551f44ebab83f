/*
 * Implements NonFatalStats storage on a Room database, where each method finishes through a
 * coroutine Continuation by running a Callable via CoroutinesRoom.execute. Writes run inside an
 * explicit transaction, and reads run with a cancellation signal. Inserts use an insertion
 * adapter, the two fixed-bound deletes reuse shared prepared statements, and row-id list
 * operations build an IN clause with one placeholder per id. Reads map cursor rows to
 * NonFatalStats or DeviceUserPair, so a caller can list device/user pairs, walk a pair's records
 * by rowId, collect a session's row ids, then delete them, mark sync failures or expire old
 * sessions.
 */
package zennonix.crash;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class NonFatalStatsDao_Impl implements NonFatalStatsDao {
    private final RoomDatabase __db;

    /**
     * Supplies the INSERT statement and binds a NonFatalStats onto it; only insertStats uses it.
     */
    private final EntityInsertionAdapter<NonFatalStats> __insertionAdapterOfNonFatalStats;

    /**
     * Shared statements are handed out by acquire and must be given back with release after use,
     * which both delete methods do in their finally blocks.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAboveSyncFailedCounter;

    private final SharedSQLiteStatement __preparedStmtOfDeleteExpired;

    /**
     * Only wires the adapter and the two shared statements to the given database; no SQL runs
     * here.
     */
    public NonFatalStatsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfNonFatalStats = new EntityInsertionAdapter<NonFatalStats>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR ABORT makes a constraint conflict fail the insert rather than replace
                // a row. The column list fixes the bind indexes used below, with rowId as
                // parameter 4, and nullif turns a rowId of 0 into NULL.
                return "INSERT OR ABORT INTO `NonFatalStats` (`deviceRowId`,`userRowId`,`sessionId`,`rowId`,`nonFatalJson`,`syncFailedCounter`,`sessionStartTime`) VALUES (?,?,?,nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NonFatalStats value) {
                stmt.bindLong(1, value.getDeviceRowId());
                stmt.bindLong(2, value.getUserRowId());
                stmt.bindLong(3, value.getSessionId());
                stmt.bindLong(4, value.getRowId());
                // A null JSON value binds SQL NULL; any other value, including the empty default,
                // binds as text.
                if (value.getNonFatalJson() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getNonFatalJson());
                }
                stmt.bindLong(6, value.getSyncFailedCounter());
                stmt.bindLong(7, value.getSessionStartTime());
            }
        };
        this.__preparedStmtOfDeleteAboveSyncFailedCounter = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Strictly greater, e.g. bound 3 keeps counters 0 to 3 and deletes 4 and up.
                return "DELETE FROM NonFatalStats WHERE syncFailedCounter > ?";
            }
        };
        this.__preparedStmtOfDeleteExpired = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The != 0 test spares rows with an unset start time, e.g. cutoff 1000 deletes
                // start times 1 to 999 and any negative ones, but keeps 0 and anything from 1000
                // up.
                return "DELETE FROM NonFatalStats WHERE sessionStartTime < ? AND sessionStartTime != 0";
            }
        };
    }

    /** Type converters needed by this DAO; it uses none. */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object incrementSyncFailedCounter(final List<Integer> rowIds, Continuation<? super Unit> $completion) {
        // The true flag tells Room this callable is a write transaction.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                _stringBuilder.append("UPDATE NonFatalStats SET syncFailedCounter = syncFailedCounter + 1 WHERE rowId in (");
                StringUtil.appendPlaceholders(_stringBuilder, rowIds.size());
                _stringBuilder.append(")");
                String _sql = _stringBuilder.toString();
                // Compiled fresh on each call because the SQL text depends on the list length.
                SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
                int _argIndex = 1;
                // Bind indexes start at 1 and follow list order, one per placeholder, so every
                // placeholder gets a value.
                for (Integer _item : rowIds) {
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, _item.intValue());
                    }
                    _argIndex++;
                }
                // Binding finishes before the transaction opens; if executeUpdateDelete throws,
                // setTransactionSuccessful is skipped and endTransaction in finally rolls the
                // change back.
                NonFatalStatsDao_Impl.this.__db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    NonFatalStatsDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    NonFatalStatsDao_Impl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object insertStats(final NonFatalStats stats, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                NonFatalStatsDao_Impl.this.__db.beginTransaction();
                try {
                    NonFatalStatsDao_Impl.this.__insertionAdapterOfNonFatalStats.insert(stats);
                    NonFatalStatsDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    NonFatalStatsDao_Impl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object findNextStat(final int deviceRowId, final int userRowId, final int rowId, Continuation<? super NonFatalStats> $completion) {
        // The arguments are bound here, before the callable runs, so the pooled query already
        // holds them; release in finally returns it to Room's pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM NonFatalStats WHERE deviceRowId = ? AND userRowId = ? AND rowId > ? LIMIT 1", 3);
        _statement.bindLong(1, deviceRowId);
        _statement.bindLong(2, userRowId);
        _statement.bindLong(3, rowId);
        // Lets Room cancel the running query when the calling coroutine is cancelled.
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, cancellationSignal, new Callable<NonFatalStats>() {
            @Override
            public NonFatalStats call() {
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are looked up by name, so SELECT * still maps correctly if the
                    // table's column order differs; a missing column throws.
                    int _cursorIndexOfDeviceRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRowId");
                    int _cursorIndexOfUserRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "userRowId");
                    int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
                    int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
                    int _cursorIndexOfNonFatalJson = CursorUtil.getColumnIndexOrThrow(_cursor, "nonFatalJson");
                    int _cursorIndexOfSyncFailedCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "syncFailedCounter");
                    int _cursorIndexOfSessionStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStartTime");
                    NonFatalStats _result = null;
                    // Only the first row is mapped; with no matching row the result stays null.
                    if (_cursor.moveToFirst()) {
                        String _tmpNonFatalJson;
                        int _tmpDeviceRowId = _cursor.getInt(_cursorIndexOfDeviceRowId);
                        int _tmpUserRowId = _cursor.getInt(_cursorIndexOfUserRowId);
                        long _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
                        // The three identity fields go through the constructor and the rest
                        // through setters, matching how NonFatalStats exposes them.
                        _result = new NonFatalStats(_tmpDeviceRowId, _tmpUserRowId, _tmpSessionId);
                        int _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
                        _result.setRowId(_tmpRowId);
                        if (_cursor.isNull(_cursorIndexOfNonFatalJson)) {
                            _tmpNonFatalJson = null;
                        } else {
                            _tmpNonFatalJson = _cursor.getString(_cursorIndexOfNonFatalJson);
                        }
                        _result.setNonFatalJson(_tmpNonFatalJson);
                        int _tmpSyncFailedCounter = _cursor.getInt(_cursorIndexOfSyncFailedCounter);
                        _result.setSyncFailedCounter(_tmpSyncFailedCounter);
                        long _tmpSessionStartTime = _cursor.getLong(_cursorIndexOfSessionStartTime);
                        _result.setSessionStartTime(_tmpSessionStartTime);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteByRowIds(final List<Integer> rowIds, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                _stringBuilder.append("DELETE FROM NonFatalStats WHERE rowId in (");
                StringUtil.appendPlaceholders(_stringBuilder, rowIds.size());
                _stringBuilder.append(")");
                String _sql = _stringBuilder.toString();
                SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
                int _argIndex = 1;
                for (Integer _item : rowIds) {
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, _item.intValue());
                    }
                    _argIndex++;
                }
                NonFatalStatsDao_Impl.this.__db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    NonFatalStatsDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    NonFatalStatsDao_Impl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getRowIdsBySessionId(long sessionId, Continuation<? super List<Integer>> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT rowId FROM NonFatalStats WHERE sessionId = ? ORDER BY rowId ASC", 1);
        _statement.bindLong(1, sessionId);
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, cancellationSignal, new Callable<List<Integer>>() {
            @Override
            public List<Integer> call() {
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // getCount presizes the list to the number of result rows.
                    ArrayList<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        Integer _item;
                        if (_cursor.isNull(0)) {
                            _item = null;
                        } else {
                            _item = Integer.valueOf(_cursor.getInt(0));
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteStartedBefore(final long startedBefore, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement _stmt = NonFatalStatsDao_Impl.this.__preparedStmtOfDeleteExpired.acquire();
                _stmt.bindLong(1, startedBefore);
                NonFatalStatsDao_Impl.this.__db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    NonFatalStatsDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    NonFatalStatsDao_Impl.this.__db.endTransaction();
                    NonFatalStatsDao_Impl.this.__preparedStmtOfDeleteExpired.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteRowIds(final List<Integer> rowIds, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                _stringBuilder.append("DELETE FROM NonFatalStats WHERE rowId IN (");
                StringUtil.appendPlaceholders(_stringBuilder, rowIds.size());
                _stringBuilder.append(")");
                String _sql = _stringBuilder.toString();
                SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
                int _argIndex = 1;
                for (Integer _item : rowIds) {
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, _item.intValue());
                    }
                    _argIndex++;
                }
                NonFatalStatsDao_Impl.this.__db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    NonFatalStatsDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    NonFatalStatsDao_Impl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteAboveSyncFailedCounter(final int syncFailedCounter, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement _stmt = NonFatalStatsDao_Impl.this.__preparedStmtOfDeleteAboveSyncFailedCounter.acquire();
                _stmt.bindLong(1, syncFailedCounter);
                NonFatalStatsDao_Impl.this.__db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    NonFatalStatsDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    NonFatalStatsDao_Impl.this.__db.endTransaction();
                    NonFatalStatsDao_Impl.this.__preparedStmtOfDeleteAboveSyncFailedCounter.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object getDeviceUserPairs(Continuation<? super List<DeviceUserPair>> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT deviceRowId, userRowId FROM NonFatalStats GROUP BY deviceRowId, userRowId", 0);
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, cancellationSignal, new Callable<List<DeviceUserPair>>() {
            @Override
            public List<DeviceUserPair> call() {
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    ArrayList<DeviceUserPair> _result = new ArrayList<DeviceUserPair>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Columns are read by position, 0 and 1, matching the order of the SELECT
                        // list.
                        int _tmpDeviceRowId = _cursor.getInt(0);
                        int _tmpUserRowId = _cursor.getInt(1);
                        DeviceUserPair _item = new DeviceUserPair(_tmpDeviceRowId, _tmpUserRowId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }
}
