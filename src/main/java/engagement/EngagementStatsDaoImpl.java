package engagement;

import N1.f_2;
import N1.g_2;
import N1.h_2;
import N1.m_2;
import N1.n_2;

import Oc.F_2;

import P1.b_2;
import P1.c_2;

import S1.k_2;

import Sc.d_2;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements EngagementStatsDao over the EngagementStats table. Each write runs its closing calls
 * in a finally block, so they run even when the statement throws.
 */
public final class EngagementStatsDaoImpl implements EngagementStatsDao {
    private final n_2 deleteByRowIdQuery;
    private final n_2 deleteFailedQuery;
    private final n_2 deleteOlderThanQuery;
    private final RoomDatabase __db;
    private final h_2 __insertionAdapterOfEngagementStats;
    private final n_2 incrementFailedCounterQuery;
    private final g_2 __updateAdapterOfEngagementStats;

    public EngagementStatsDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfEngagementStats = new h_2(__db) {
            @Override
            public String d() {
                // nullif(?, 0) turns a rowId of 0 into NULL, so an entity still holding the
                // default rowId is never written with the literal key 0. OR ABORT fails the
                // statement on a constraint clash instead of replacing the existing row.
                return "INSERT OR ABORT INTO `EngagementStats` (`deviceRowId`,`userRowId`,`rowId`,`sessionStartTime`,`statsJson`,`syncFailedCounter`) VALUES (?,?,nullif(?, 0),?,?,?)";
            }

            @Override
            public void g(k_2 out, Object entity) {
                bind(out, (EngagementStats) entity);
            }

            public void bind(k_2 out, EngagementStats entity) {
                // Positions 1 to 6 follow the column list in the SQL above, in order. Reordering
                // either side swaps values silently, for example putting deviceRowId into
                // userRowId.
                out.e0(1, entity.getDeviceRowId());
                out.e0(2, entity.getUserRowId());
                out.e0(3, entity.getRowId());
                out.e0(4, entity.getSessionStartTime());
                // statsJson is the only String value bound here, so it is the only position with a
                // null branch.
                if (entity.getStatsJson() == null) {
                    out.O0(5);
                } else {
                    out.c(5, entity.getStatsJson());
                }
                out.e0(6, entity.getSyncFailedCounter());
            }
        };
        this.__updateAdapterOfEngagementStats = new g_2(__db) {
            @Override
            public String d() {
                return "UPDATE OR ABORT `EngagementStats` SET `deviceRowId` = ?,`userRowId` = ?,`rowId` = ?,`sessionStartTime` = ?,`statsJson` = ?,`syncFailedCounter` = ? WHERE `rowId` = ?";
            }

            @Override
            public void g(k_2 out, Object entity) {
                bind(out, (EngagementStats) entity);
            }

            public void bind(k_2 out, EngagementStats entity) {
                out.e0(1, entity.getDeviceRowId());
                out.e0(2, entity.getUserRowId());
                out.e0(3, entity.getRowId());
                out.e0(4, entity.getSessionStartTime());
                if (entity.getStatsJson() == null) {
                    out.O0(5);
                } else {
                    out.c(5, entity.getStatsJson());
                }
                out.e0(6, entity.getSyncFailedCounter());
                // rowId is bound twice: position 3 sets the column and position 7 picks the row.
                // Both read the same entity value, so this update can never change a row's rowId.
                out.e0(7, entity.getRowId());
            }
        };
        this.incrementFailedCounterQuery = new n_2(__db) {
            @Override
            public String d() {
                // The increment happens inside SQL, so the counter is never read and written back
                // in separate steps. A rowId that matches no row changes nothing and is not an
                // error.
                return "UPDATE EngagementStats SET syncFailedCounter = syncFailedCounter + 1 WHERE rowId = ?";
            }
        };
        this.deleteByRowIdQuery = new n_2(__db) {
            @Override
            public String d() {
                return "DELETE FROM EngagementStats WHERE rowId = ?";
            }
        };
        this.deleteOlderThanQuery = new n_2(__db) {
            @Override
            public String d() {
                // Rows whose sessionStartTime is 0, the field's default before a start time is
                // set, are kept. For example, with timestamp 1000, rows at 999 are deleted while
                // rows at 0 and at 1000 stay.
                return "DELETE FROM EngagementStats WHERE sessionStartTime < ? AND sessionStartTime != 0";
            }
        };
        this.deleteFailedQuery = new n_2(__db) {
            @Override
            public String d() {
                // >= makes the limit inclusive: passing 3 deletes rows whose counter is 3 or more.
                return "DELETE FROM EngagementStats WHERE syncFailedCounter >= ?";
            }
        };
    }

    static RoomDatabase access$__db(EngagementStatsDaoImpl engagementStatsDaoImpl) {
        return engagementStatsDaoImpl.__db;
    }

    static h_2 access$__insertionAdapterOfEngagementStats(EngagementStatsDaoImpl engagementStatsDaoImpl) {
        return engagementStatsDaoImpl.__insertionAdapterOfEngagementStats;
    }

    static n_2 access$incrementFailedCounterQuery(EngagementStatsDaoImpl engagementStatsDaoImpl) {
        return engagementStatsDaoImpl.incrementFailedCounterQuery;
    }

    static n_2 access$deleteByRowIdQuery(EngagementStatsDaoImpl engagementStatsDaoImpl) {
        return engagementStatsDaoImpl.deleteByRowIdQuery;
    }

    static n_2 access$deleteOlderThanQuery(EngagementStatsDaoImpl engagementStatsDaoImpl) {
        return engagementStatsDaoImpl.deleteOlderThanQuery;
    }

    static n_2 access$deleteFailedQuery(EngagementStatsDaoImpl engagementStatsDaoImpl) {
        return engagementStatsDaoImpl.deleteFailedQuery;
    }

    @Override
    public Object insertStats(final EngagementStats stats, d_2 $completion) {
        return f_2.b(this.__db, true, new Callable<F_2>() {
            @Override
            public F_2 call() throws Exception {
                EngagementStatsDaoImpl.access$__db(EngagementStatsDaoImpl.this).e();
                try {
                    EngagementStatsDaoImpl.access$__insertionAdapterOfEngagementStats(EngagementStatsDaoImpl.this).h(stats);
                    EngagementStatsDaoImpl.access$__db(EngagementStatsDaoImpl.this).E();
                    return F_2.a;
                } finally {
                    EngagementStatsDaoImpl.access$__db(EngagementStatsDaoImpl.this).i();
                }
            }
        }, $completion);
    }

    @Override
    public Object incrementSyncFailedCounter(final int rowId, d_2 $completion) {
        return f_2.b(this.__db, true, new Callable<F_2>() {
            @Override
            public F_2 call() throws Exception {
                // The statement is taken and bound before the try block. The finally passes it
                // back to the same query object whether or not execution succeeded.
                k_2 $stmt = EngagementStatsDaoImpl.access$incrementFailedCounterQuery(EngagementStatsDaoImpl.this).a();
                $stmt.e0(1, rowId);
                EngagementStatsDaoImpl.access$__db(EngagementStatsDaoImpl.this).e();
                try {
                    $stmt.D();
                    EngagementStatsDaoImpl.access$__db(EngagementStatsDaoImpl.this).E();
                    return F_2.a;
                } finally {
                    EngagementStatsDaoImpl.access$__db(EngagementStatsDaoImpl.this).i();
                    EngagementStatsDaoImpl.access$incrementFailedCounterQuery(EngagementStatsDaoImpl.this).f($stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteStats(final int rowId, d_2 $completion) {
        return f_2.b(this.__db, true, new Callable<F_2>() {
            @Override
            public F_2 call() throws Exception {
                k_2 $stmt = EngagementStatsDaoImpl.access$deleteByRowIdQuery(EngagementStatsDaoImpl.this).a();
                $stmt.e0(1, rowId);
                EngagementStatsDaoImpl.access$__db(EngagementStatsDaoImpl.this).e();
                try {
                    $stmt.D();
                    EngagementStatsDaoImpl.access$__db(EngagementStatsDaoImpl.this).E();
                    return F_2.a;
                } finally {
                    EngagementStatsDaoImpl.access$__db(EngagementStatsDaoImpl.this).i();
                    EngagementStatsDaoImpl.access$deleteByRowIdQuery(EngagementStatsDaoImpl.this).f($stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteOlderThan(final long timestamp, d_2 $completion) {
        return f_2.b(this.__db, true, new Callable<F_2>() {
            @Override
            public F_2 call() throws Exception {
                k_2 $stmt = EngagementStatsDaoImpl.access$deleteOlderThanQuery(EngagementStatsDaoImpl.this).a();
                $stmt.e0(1, timestamp);
                EngagementStatsDaoImpl.access$__db(EngagementStatsDaoImpl.this).e();
                try {
                    $stmt.D();
                    EngagementStatsDaoImpl.access$__db(EngagementStatsDaoImpl.this).E();
                    return F_2.a;
                } finally {
                    EngagementStatsDaoImpl.access$__db(EngagementStatsDaoImpl.this).i();
                    EngagementStatsDaoImpl.access$deleteOlderThanQuery(EngagementStatsDaoImpl.this).f($stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteFailedAbove(final int syncFailedCounter, d_2 $completion) {
        return f_2.b(this.__db, true, new Callable<F_2>() {
            @Override
            public F_2 call() throws Exception {
                k_2 $stmt = EngagementStatsDaoImpl.access$deleteFailedQuery(EngagementStatsDaoImpl.this).a();
                $stmt.e0(1, syncFailedCounter);
                EngagementStatsDaoImpl.access$__db(EngagementStatsDaoImpl.this).e();
                try {
                    $stmt.D();
                    EngagementStatsDaoImpl.access$__db(EngagementStatsDaoImpl.this).E();
                    return F_2.a;
                } finally {
                    EngagementStatsDaoImpl.access$__db(EngagementStatsDaoImpl.this).i();
                    EngagementStatsDaoImpl.access$deleteFailedQuery(EngagementStatsDaoImpl.this).f($stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object getCount(d_2 $completion) {
        final m_2 _statement = m_2.d("SELECT COUNT(*) FROM EngagementStats", 0);
        CancellationSignal b = c_2.a();
        return f_2.a(this.__db, false, b, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Integer valueOf = null;
                Cursor _cursor = c_2.c(EngagementStatsDaoImpl.access$__db(EngagementStatsDaoImpl.this), _statement, false, null);
                try {
                    // COUNT(*) returns one non-null row even for an empty table, so an empty table
                    // gives 0. The null result only covers a missing or null first column.
                    if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                        valueOf = Integer.valueOf(_cursor.getInt(0));
                    }
                    return valueOf;
                } finally {
                    _cursor.close();
                    _statement.k();
                }
            }
        }, $completion);
    }

    @Override
    public Object getPreviousStats(int rowId, d_2 $completion) {
        // The comparison is strictly less than. With rowIds 2, 5 and 9, passing 9 returns row 5
        // and passing 2 returns null.
        final m_2 _statement = m_2.d("SELECT * FROM EngagementStats WHERE rowId < ? ORDER BY rowId DESC LIMIT 1", 1);
        _statement.e0(1, rowId);
        CancellationSignal b = c_2.a();
        return f_2.a(this.__db, false, b, new Callable<EngagementStats>() {
            @Override
            public EngagementStats call() throws Exception {
                EngagementStats _result = null;
                Cursor _cursor = c_2.c(EngagementStatsDaoImpl.access$__db(EngagementStatsDaoImpl.this), _statement, false, null);
                try {
                    int _cursorIndexOfDeviceRowId = b_2.e(_cursor, "deviceRowId");
                    int _cursorIndexOfUserRowId = b_2.e(_cursor, "userRowId");
                    int _cursorIndexOfRowId = b_2.e(_cursor, "rowId");
                    int _cursorIndexOfSessionStartTime = b_2.e(_cursor, "sessionStartTime");
                    int _cursorIndexOfStatsJson = b_2.e(_cursor, "statsJson");
                    int _cursorIndexOfSyncFailedCounter = b_2.e(_cursor, "syncFailedCounter");
                    // When no row matches, _result stays null and is returned as null.
                    if (_cursor.moveToFirst()) {
                        int _tmpDeviceRowId = _cursor.getInt(_cursorIndexOfDeviceRowId);
                        int _tmpUserRowId = _cursor.getInt(_cursorIndexOfUserRowId);
                        // Only deviceRowId and userRowId go through the constructor; the other
                        // four columns are set afterwards through setters.
                        _result = new EngagementStats(_tmpDeviceRowId, _tmpUserRowId);
                        _result.setRowId(_cursor.getInt(_cursorIndexOfRowId));
                        _result.setSessionStartTime(_cursor.getLong(_cursorIndexOfSessionStartTime));
                        // A NULL statsJson column is read as a Java null instead of calling
                        // getString on it.
                        String tmpStatsJson = _cursor.isNull(_cursorIndexOfStatsJson) ? null : _cursor.getString(_cursorIndexOfStatsJson);
                        _result.setStatsJson(tmpStatsJson);
                        _result.setSyncFailedCounter(_cursor.getInt(_cursorIndexOfSyncFailedCounter));
                    }
                    return _result;
                } finally {
                    // The cursor is closed in finally, so it is released even if reading a column
                    // throws.
                    _cursor.close();
                    _statement.k();
                }
            }
        }, $completion);
    }

    @Override
    public Object getLatestStats(d_2 $completion) {
        // Returns the row with the highest rowId, or null when the table is empty.
        final m_2 _statement = m_2.d("SELECT * FROM EngagementStats ORDER BY rowId DESC LIMIT 1", 0);
        CancellationSignal b = c_2.a();
        return f_2.a(this.__db, false, b, new Callable<EngagementStats>() {
            @Override
            public EngagementStats call() throws Exception {
                EngagementStats _result = null;
                Cursor _cursor = c_2.c(EngagementStatsDaoImpl.access$__db(EngagementStatsDaoImpl.this), _statement, false, null);
                try {
                    int _cursorIndexOfDeviceRowId = b_2.e(_cursor, "deviceRowId");
                    int _cursorIndexOfUserRowId = b_2.e(_cursor, "userRowId");
                    int _cursorIndexOfRowId = b_2.e(_cursor, "rowId");
                    int _cursorIndexOfSessionStartTime = b_2.e(_cursor, "sessionStartTime");
                    int _cursorIndexOfStatsJson = b_2.e(_cursor, "statsJson");
                    int _cursorIndexOfSyncFailedCounter = b_2.e(_cursor, "syncFailedCounter");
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
                    _statement.k();
                }
            }
        }, $completion);
    }

    /**
     * Every column is an int, long or String, so no converters are listed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
