/*
 * Maps one cursor row to the Boolean in its column 0. The lambda holds no state, so the single
 * INSTANCE built in the static block serves every query.
 */
package app.db.member;

final class BooleanColumnMapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final BooleanColumnMapper INSTANCE;

    BooleanColumnMapper() {
        super(1);
    }

    public final Boolean mapBoolean(app.cash.sqldelight.db.SqlCursor cursor) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cursor, "cursor");
        // A SQL NULL here fails the check below with an exception rather than returning null.
        Boolean value = cursor.getBoolean(0);
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
        return value;
    }

    @Override
    public Object invoke(Object object) {
        return this.mapBoolean((app.cash.sqldelight.db.SqlCursor) object);
    }

    static {
        BooleanColumnMapper instance = new BooleanColumnMapper();
        INSTANCE = instance;
    }

}
