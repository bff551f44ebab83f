/*
 * Implements the stats store on a Room database: the constructor prepares one insert adapter, one
 * update adapter and four reusable SQL statements, and each DAO method wraps its work in a
 * Callable run through CoroutinesRoom.execute with the caller's Continuation. The write methods
 * run inside a transaction that is marked successful only after the statement completes, and they
 * end it and hand the shared statement back in finally. The read methods build a one-off
 * RoomSQLiteQuery with a cancellation signal, read at most one row from the cursor and map it into
 * an EngagementStats or an Integer.
 */
package engagement;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import kotlin.Unit;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class EngagementStatsDaoImpl implements EngagementStatsDao {
    /**
     * Prepared statements shared across calls; each use acquires one, binds it and must release it
     * afterwards so later calls can reuse it.
     */
    private final SharedSQLiteStatement deleteByRowIdQuery;
    private final SharedSQLiteStatement deleteFailedQuery;
    private final SharedSQLiteStatement deleteOlderThanQuery;
    private final RoomDatabase __db;
    /**
     * Writes one EngagementStats per insert call, using the query text and bindings defined in the
     * constructor.
     */
    private final EntityInsertionAdapter __insertionAdapterOfEngagementStats;
    private final SharedSQLiteStatement incrementFailedCounterQuery;
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfEngagementStats;

    public EngagementStatsDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfEngagementStats = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores NULL instead of a rowId of 0, so a record whose rowId was
                // never set does not go in with an explicit 0; OR ABORT makes a constraint clash
                // fail the insert.
                return "INSERT OR ABORT INTO `EngagementStats` (`deviceRowId`,`userRowId`,`rowId`,`sessionStartTime`,`statsJson`,`syncFailedCounter`) VALUES (?,?,nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement out, Object entity) {
                // Untyped entry point from the adapter; it casts and delegates to the typed bind
                // below, so an entity that is not an EngagementStats throws ClassCastException.
                bind(out, (EngagementStats) entity);
            }

            public void bind(SupportSQLiteStatement out, EngagementStats entity) {
                // Positions 1 to 6 follow the column order in the INSERT text; changing one
                // requires changing the other.
                out.bindLong(1, entity.getDeviceRowId());
                out.bindLong(2, entity.getUserRowId());
                out.bindLong(3, entity.getRowId());
                out.bindLong(4, entity.getSessionStartTime());
                // A null statsJson is bound as SQL NULL rather than passed to bindString.
                if (entity.getStatsJson() == null) {
                    out.bindNull(5);
                } else {
                    out.bindString(5, entity.getStatsJson());
                }
                out.bindLong(6, entity.getSyncFailedCounter());
            }
        };
        this.__updateAdapterOfEngagementStats = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `EngagementStats` SET `deviceRowId` = ?,`userRowId` = ?,`rowId` = ?,`sessionStartTime` = ?,`statsJson` = ?,`syncFailedCounter` = ? WHERE `rowId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement out, Object entity) {
                bind(out, (EngagementStats) entity);
            }

            // Binds rowId twice: position 3 writes it back into the row and position 7 selects the
            // row to update, so the row keeps its id.
            public void bind(SupportSQLiteStatement out, EngagementStats entity) {
                out.bindLong(1, entity.getDeviceRowId());
                out.bindLong(2, entity.getUserRowId());
                out.bindLong(3, entity.getRowId());
                out.bindLong(4, entity.getSessionStartTime());
                if (entity.getStatsJson() == null) {
                    out.bindNull(5);
                } else {
                    out.bindString(5, entity.getStatsJson());
                }
                out.bindLong(6, entity.getSyncFailedCounter());
                out.bindLong(7, entity.getRowId());
            }
        };
        this.incrementFailedCounterQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Raises the counter in place in SQL, so no read of the current value is needed; a
                // rowId with no matching row changes nothing.
                return "UPDATE EngagementStats SET syncFailedCounter = syncFailedCounter + 1 WHERE rowId = ?";
            }
        };
        this.deleteByRowIdQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM EngagementStats WHERE rowId = ?";
            }
        };
        this.deleteOlderThanQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The != 0 clause keeps rows whose session start was never set; with a cutoff of
                // 1000, a row at 500 goes while rows at 0 and 1500 stay.
                return "DELETE FROM EngagementStats WHERE sessionStartTime < ? AND sessionStartTime != 0";
            }
        };
        this.deleteFailedQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Inclusive bound: an argument of 3 removes rows with counters 3, 4 and higher,
                // not only those above 3.
                return "DELETE FROM EngagementStats WHERE syncFailedCounter >= ?";
            }
        };
    }

    /**
     * Static accessors through which the anonymous Callables reach this instance's private fields.
     */
    static RoomDatabase access$__db(EngagementStatsDaoImpl engagementStatsDaoImpl) {
        return engagementStatsDaoImpl.__db;
    }

    static EntityInsertionAdapter access$__insertionAdapterOfEngagementStats(EngagementStatsDaoImpl engagementStatsDaoImpl) {
        return engagementStatsDaoImpl.__insertionAdapterOfEngagementStats;
    }

    static SharedSQLiteStatement access$incrementFailedCounterQuery(EngagementStatsDaoImpl engagementStatsDaoImpl) {
        return engagementStatsDaoImpl.incrementFailedCounterQuery;
    }

    static SharedSQLiteStatement access$deleteByRowIdQuery(EngagementStatsDaoImpl engagementStatsDaoImpl) {
        return engagementStatsDaoImpl.deleteByRowIdQuery;
    }

    static SharedSQLiteStatement access$deleteOlderThanQuery(EngagementStatsDaoImpl engagementStatsDaoImpl) {
        return engagementStatsDaoImpl.deleteOlderThanQuery;
    }

    static SharedSQLiteStatement access$deleteFailedQuery(EngagementStatsDaoImpl engagementStatsDaoImpl) {
        return engagementStatsDaoImpl.deleteFailedQuery;
    }

    @Override
    public Object insertStats(final EngagementStats stats, Continuation $completion) {
        // The true flag has Room run the Callable in a transaction context; the body still opens
        // its own transaction, so the insert commits only if setTransactionSuccessful is reached
        // before endTransaction.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                EngagementStatsDaoImpl.access$__db(EngagementStatsDaoImpl.this).beginTransaction();
                try {
                    EngagementStatsDaoImpl.access$__insertionAdapterOfEngagementStats(EngagementStatsDaoImpl.this).insert(stats);
                    EngagementStatsDaoImpl.access$__db(EngagementStatsDaoImpl.this).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // endTransaction in finally rolls the insert back when insert threw before the
                    // success mark.
                    EngagementStatsDaoImpl.access$__db(EngagementStatsDaoImpl.this).endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object incrementSyncFailedCounter(final int rowId, Continuation $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is acquired and bound before the transaction opens and released
                // only in finally after endTransaction, so an exception still returns it for
                // reuse.
                SupportSQLiteStatement $stmt = EngagementStatsDaoImpl.access$incrementFailedCounterQuery(EngagementStatsDaoImpl.this).acquire();
                $stmt.bindLong(1, rowId);
                EngagementStatsDaoImpl.access$__db(EngagementStatsDaoImpl.this).beginTransaction();
                try {
                    // The affected-row count is discarded, so a rowId with no row is not reported.
                    $stmt.executeUpdateDelete();
                    EngagementStatsDaoImpl.access$__db(EngagementStatsDaoImpl.this).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    EngagementStatsDaoImpl.access$__db(EngagementStatsDaoImpl.this).endTransaction();
                    EngagementStatsDaoImpl.access$incrementFailedCounterQuery(EngagementStatsDaoImpl.this).release($stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteStats(final int rowId, Continuation $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement $stmt = EngagementStatsDaoImpl.access$deleteByRowIdQuery(EngagementStatsDaoImpl.this).acquire();
                $stmt.bindLong(1, rowId);
                EngagementStatsDaoImpl.access$__db(EngagementStatsDaoImpl.this).beginTransaction();
                try {
                    // Deleting a rowId that does not exist finishes without error, since the
                    // returned count is ignored.
                    $stmt.executeUpdateDelete();
                    EngagementStatsDaoImpl.access$__db(EngagementStatsDaoImpl.this).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    EngagementStatsDaoImpl.access$__db(EngagementStatsDaoImpl.this).endTransaction();
                    EngagementStatsDaoImpl.access$deleteByRowIdQuery(EngagementStatsDaoImpl.this).release($stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteOlderThan(final long timestamp, Continuation $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement $stmt = EngagementStatsDaoImpl.access$deleteOlderThanQuery(EngagementStatsDaoImpl.this).acquire();
                // The cutoff is compared directly with sessionStartTime, so it must be in the same
                // units as the stored start times.
                $stmt.bindLong(1, timestamp);
                EngagementStatsDaoImpl.access$__db(EngagementStatsDaoImpl.this).beginTransaction();
                try {
                    $stmt.executeUpdateDelete();
                    EngagementStatsDaoImpl.access$__db(EngagementStatsDaoImpl.this).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    EngagementStatsDaoImpl.access$__db(EngagementStatsDaoImpl.this).endTransaction();
                    EngagementStatsDaoImpl.access$deleteOlderThanQuery(EngagementStatsDaoImpl.this).release($stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteFailedAbove(final int syncFailedCounter, Continuation $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement $stmt = EngagementStatsDaoImpl.access$deleteFailedQuery(EngagementStatsDaoImpl.this).acquire();
                // Bound as the inclusive lower limit of the counters to delete.
                $stmt.bindLong(1, syncFailedCounter);
                EngagementStatsDaoImpl.access$__db(EngagementStatsDaoImpl.this).beginTransaction();
                try {
                    $stmt.executeUpdateDelete();
                    EngagementStatsDaoImpl.access$__db(EngagementStatsDaoImpl.this).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    EngagementStatsDaoImpl.access$__db(EngagementStatsDaoImpl.this).endTransaction();
                    EngagementStatsDaoImpl.access$deleteFailedQuery(EngagementStatsDaoImpl.this).release($stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object getCount(Continuation $completion) {
        // Acquired outside the Callable and released in its finally, so each call uses its own
        // query object; 0 means no bind arguments.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM EngagementStats", 0);
        // Lets Room cancel the running query when the calling coroutine is cancelled.
        CancellationSignal b = DBUtil.createCancellationSignal();
        // false: a read, run without a transaction.
        return CoroutinesRoom.execute(this.__db, false, b, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Integer valueOf = null;
                Cursor _cursor = DBUtil.query(EngagementStatsDaoImpl.access$__db(EngagementStatsDaoImpl.this), _statement, false, null);
                try {
                    // Yields null only if the cursor has no first row or a NULL count; otherwise
                    // the count as an Integer.
                    if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                        valueOf = Integer.valueOf(_cursor.getInt(0));
                    }
                    return valueOf;
                } finally {
                    // Cursor and query are both released in finally, so an exception while reading
                    // still frees them.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getPreviousStats(int rowId, Continuation $completion) {
        // Finds the nearest older row: with rowIds 3, 5 and 8, an argument of 8 returns row 5 and
        // an argument of 3 returns null.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM EngagementStats WHERE rowId < ? ORDER BY rowId DESC LIMIT 1", 1);
        _statement.bindLong(1, rowId);
        CancellationSignal b = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, b, new Callable<EngagementStats>() {
            @Override
            public EngagementStats call() throws Exception {
                EngagementStats _result = null;
                Cursor _cursor = DBUtil.query(EngagementStatsDaoImpl.access$__db(EngagementStatsDaoImpl.this), _statement, false, null);
                try {
                    // Column positions are looked up by name, so a missing column throws before
                    // any row is read.
                    int _cursorIndexOfDeviceRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRowId");
                    int _cursorIndexOfUserRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "userRowId");
                    int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
                    int _cursorIndexOfSessionStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStartTime");
                    int _cursorIndexOfStatsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "statsJson");
                    int _cursorIndexOfSyncFailedCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "syncFailedCounter");
                    if (_cursor.moveToFirst()) {
                        // The two fixed ids go through the constructor and the remaining columns
                        // through setters.
                        int _tmpDeviceRowId = _cursor.getInt(_cursorIndexOfDeviceRowId);
                        int _tmpUserRowId = _cursor.getInt(_cursorIndexOfUserRowId);
                        _result = new EngagementStats(_tmpDeviceRowId, _tmpUserRowId);
                        _result.setRowId(_cursor.getInt(_cursorIndexOfRowId));
                        _result.setSessionStartTime(_cursor.getLong(_cursorIndexOfSessionStartTime));
                        String tmpStatsJson = _cursor.isNull(_cursorIndexOfStatsJson) ? null : _cursor.getString(_cursorIndexOfStatsJson);
                        _result.setStatsJson(tmpStatsJson);
                        _result.setSyncFailedCounter(_cursor.getInt(_cursorIndexOfSyncFailedCounter));
                    }
                    // Stays null when no row has a smaller rowId.
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getLatestStats(Continuation $completion) {
        // Picks the row with the highest rowId, or yields null for an empty table.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM EngagementStats ORDER BY rowId DESC LIMIT 1", 0);
        CancellationSignal b = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, b, new Callable<EngagementStats>() {
            @Override
            public EngagementStats call() throws Exception {
                EngagementStats _result = null;
                Cursor _cursor = DBUtil.query(EngagementStatsDaoImpl.access$__db(EngagementStatsDaoImpl.this), _statement, false, null);
                try {
                    int _cursorIndexOfDeviceRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRowId");
                    int _cursorIndexOfUserRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "userRowId");
                    int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
                    int _cursorIndexOfSessionStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStartTime");
                    int _cursorIndexOfStatsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "statsJson");
                    int _cursorIndexOfSyncFailedCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "syncFailedCounter");
                    if (_cursor.moveToFirst()) {
                        int _tmpDeviceRowId = _cursor.getInt(_cursorIndexOfDeviceRowId);
                        int _tmpUserRowId = _cursor.getInt(_cursorIndexOfUserRowId);
                        _result = new EngagementStats(_tmpDeviceRowId, _tmpUserRowId);
                        _result.setRowId(_cursor.getInt(_cursorIndexOfRowId));
                        _result.setSessionStartTime(_cursor.getLong(_cursorIndexOfSessionStartTime));
                        String tmpStatsJson = _cursor.isNull(_cursorIndexOfStatsJson) ? null : _cursor.getString(_cursorIndexOfStatsJson);
                        _result.setStatsJson(tmpStatsJson);
                        _result.setSyncFailedCounter(_cursor.getInt(_cursorIndexOfSyncFailedCounter));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Empty list: the entity needs no type converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
