package app.db.member;

import cd.Function1;

import dd.Intrinsics;
import dd.Lambda;

import r2.SqlCursor;

/**
 * Stateless single-column reader; the query must put its Boolean result at column 0.
 */
final class BooleanRowReaderB extends Lambda implements Function1 {
    public static final BooleanRowReaderB INSTANCE = new BooleanRowReaderB();

    BooleanRowReaderB() {
        super(1);
    }

    public final Boolean readBoolean(SqlCursor sqlCursor) {
        if (sqlCursor == null) {
            Intrinsics.f(sqlCursor, "cursor");
            throw null;
        }
        // Any columns after index 0 are ignored.
        Boolean bool = sqlCursor.a(0);
        Intrinsics.c(bool);
        return bool;
    }

    @Override
    public Object invoke(Object obj) {
        return readBoolean((SqlCursor) obj);
    }
}
