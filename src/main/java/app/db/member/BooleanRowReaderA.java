package app.db.member;

import cd.Function1;

import dd.Intrinsics;
import dd.Lambda;

import r2.SqlCursor;

final class BooleanRowReaderA extends Lambda implements Function1 {
    /**
     * Stateless, so one shared instance serves every query.
     */
    public static final BooleanRowReaderA INSTANCE = new BooleanRowReaderA();

    BooleanRowReaderA() {
        super(1);
    }

    /**
     * Reads only column 0 as a Boolean; the query must put that value first, and any other columns
     * are ignored.
     */
    public final Boolean readBoolean(SqlCursor sqlCursor) {
        if (sqlCursor == null) {
            Intrinsics.f(sqlCursor, "cursor");
            throw null;
        }
        Boolean bool = sqlCursor.a(0);
        Intrinsics.c(bool);
        return bool;
    }

    @Override
    public Object invoke(Object obj) {
        return readBoolean((SqlCursor) obj);
    }
}
