/*
 * Reads the single column of the exists query's one row as a Boolean; a single shared instance
 * serves every exists query.
 */
package app.db.member;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ExistsRowMapper extends Lambda implements Function1 {
    public static final ExistsRowMapper INSTANCE = new ExistsRowMapper();

    ExistsRowMapper() {
        super(1);
    }

    public final Boolean mapExists(app.cash.sqldelight.db.SqlCursor cursor) {
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        // EXISTS yields one row holding 0 or 1 even when nothing matches, so a null here would
        // make checkNotNull throw.
        Boolean l = cursor.getBoolean(0);
        Intrinsics.checkNotNull(l);
        return l;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        return mapExists((app.cash.sqldelight.db.SqlCursor) obj);
    }
}
