/*
 * Maps a result row of the spotlight count query to a Long by reading its first column; one shared
 * instance serves every count query.
 */
package app.db.member;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CountRowMapper extends Lambda implements Function1 {
    public static final CountRowMapper INSTANCE = new CountRowMapper();

    CountRowMapper() {
        super(1);
    }

    public final Long mapCount(app.cash.sqldelight.db.SqlCursor cursor) {
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        // COUNT returns one row holding 0 even when nothing matches, so a null here would make
        // checkNotNull throw.
        Long l = cursor.getLong(0);
        Intrinsics.checkNotNull(l);
        return l;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        return mapCount((app.cash.sqldelight.db.SqlCursor) obj);
    }
}
