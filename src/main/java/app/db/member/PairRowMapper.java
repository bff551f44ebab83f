package app.db.member;

import cd.Function1;
import cd.p_2;

import dd.Intrinsics;
import dd.Lambda;

import r2.SqlCursor;

final class PairRowMapper extends Lambda implements Function1 {
    final p_2 combiner;

    PairRowMapper(p_2 factory) {
        combiner = factory;
        super(1);
    }

    /**
     * Reads two text columns: column 0 goes through Intrinsics.c, while column 1 is handed to the
     * factory as read.
     */
    public final Object mapRow(SqlCursor sqlCursor) {
        // A null cursor always ends by throwing.
        if (sqlCursor == null) {
            Intrinsics.f(sqlCursor, "cursor");
            throw null;
        }
        p_2 mapper = combiner;
        String first = sqlCursor.getString(0);
        Intrinsics.c(first);
        return mapper.k(first, sqlCursor.getString(1));
    }

    @Override
    public Object invoke(Object obj) {
        return mapRow((SqlCursor) obj);
    }
}
