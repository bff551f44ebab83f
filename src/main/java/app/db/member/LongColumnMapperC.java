/*
 * Reads column 0 of a cursor row as a non-null Long, for queries that return a single integer
 * column. The shared INSTANCE holds no state.
 */
package app.db.member;

final class LongColumnMapperC extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final LongColumnMapperC INSTANCE;

    LongColumnMapperC() {
        super(1);
    }

    /**
     * An argument that is not a cursor fails the cast in invoke before reaching here. A NULL
     * column fails the check below.
     */
    public final Long mapLong(app.cash.sqldelight.db.SqlCursor cursor) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cursor, "cursor");
        Long value = cursor.getLong(0);
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
        return value;
    }

    @Override
    public Object invoke(Object object) {
        return this.mapLong((app.cash.sqldelight.db.SqlCursor) object);
    }

    static {
        LongColumnMapperC instance = new LongColumnMapperC();
        INSTANCE = instance;
    }

}
