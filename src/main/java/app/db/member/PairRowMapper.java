/*
 * Builds a result from the first two text columns of the current row by handing them to the
 * captured two-argument factory, and returns whatever the factory produces.
 */
package app.db.member;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.cash.sqldelight.db.SqlCursor;

final class PairRowMapper extends Lambda implements Function1 {
    final Function2 combiner;

    PairRowMapper(Function2 factory) {
        super(1);
        combiner = factory;
    }

    /**
     * Column 0 must be non-null and throws NullPointerException if it is null, as does a null
     * cursor. Column 1 is passed through even when null, so the factory must accept a null second
     * argument.
     */
    public final Object mapRow(SqlCursor sqlCursor) {
        if (sqlCursor == null) {
            Intrinsics.checkNotNullParameter(sqlCursor, "cursor");
            throw null;
        }
        Function2 mapper = combiner;
        String first = sqlCursor.getString(0);
        Intrinsics.checkNotNull(first);
        return mapper.invoke(first, sqlCursor.getString(1));
    }

    @Override
    public Object invoke(Object obj) {
        return mapRow((SqlCursor) obj);
    }
}
