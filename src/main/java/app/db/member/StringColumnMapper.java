/*
 * Maps a cursor row to the String in its column 0, throwing if that column is NULL. One stateless
 * INSTANCE, made when the class loads, is shared.
 */
package app.db.member;

final class StringColumnMapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final StringColumnMapper INSTANCE;

    StringColumnMapper() {
        super(1);
    }

    public final String mapString(app.cash.sqldelight.db.SqlCursor cursor) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cursor, "cursor");
        String value = cursor.getString(0);
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
        return value;
    }

    @Override
    public Object invoke(Object object) {
        // The argument must be a cursor, or the cast fails.
        return this.mapString((app.cash.sqldelight.db.SqlCursor) object);
    }

    static {
        StringColumnMapper instance = new StringColumnMapper();
        INSTANCE = instance;
    }

}
