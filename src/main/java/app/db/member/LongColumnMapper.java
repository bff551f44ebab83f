package app.db.member;

/**
 * This stateless single-column reader is kept as one shared INSTANCE.
 */
final class LongColumnMapper extends app.internal.LambdaBase implements app.function.Function1 {

    public static final LongColumnMapper INSTANCE;

    LongColumnMapper() {
        super(1);
    }

    public final Long mapLong(app.sql.DbCursor cursor) {
        app.internal.Intrinsics.checkNotNullParameter(cursor, "cursor");
        // Only column 0 is read, so the query must select the wanted value first.
        Long value = cursor.getLong(0);
        app.internal.Intrinsics.checkNotNull(value);
        return value;
    }

    @Override
    public Object invoke(Object object) {
        return this.mapLong((app.sql.DbCursor) object);
    }

    static {
        LongColumnMapper instance = new LongColumnMapper();
        INSTANCE = instance;
    }

}
