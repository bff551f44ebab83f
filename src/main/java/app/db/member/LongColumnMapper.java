/*
 * Maps one cursor row to the Long in its column 0 through invoke, which casts its argument to a
 * cursor. The one stateless INSTANCE is shared by every caller.
 */
package app.db.member;

final class LongColumnMapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final LongColumnMapper INSTANCE;

    LongColumnMapper() {
        super(1);
    }

    public final Long mapLong(app.cash.sqldelight.db.SqlCursor cursor) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cursor, "cursor");
        // Throws on SQL NULL, so the result is never null.
        Long value = cursor.getLong(0);
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
        return value;
    }

    @Override
    public Object invoke(Object object) {
        return this.mapLong((app.cash.sqldelight.db.SqlCursor) object);
    }

    static {
        LongColumnMapper instance = new LongColumnMapper();
        INSTANCE = instance;
    }

}
