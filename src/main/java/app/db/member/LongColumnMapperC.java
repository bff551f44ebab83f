package app.db.member;

/**
 * This stateless reader is for a query whose result is one long in column 0.
 */
final class LongColumnMapperC extends app.internal.LambdaBase implements app.function.Function1 {

    public static final LongColumnMapperC INSTANCE;

    LongColumnMapperC() {
        super(1);
    }

    public final Long mapLong(app.sql.DbCursor cursor) {
        app.internal.Intrinsics.checkNotNullParameter(cursor, "cursor");
        // Any further columns in the row are ignored.
        Long value = cursor.getLong(0);
        app.internal.Intrinsics.checkNotNull(value);
        return value;
    }

    @Override
    public Object invoke(Object object) {
        return this.mapLong((app.sql.DbCursor) object);
    }

    static {
        LongColumnMapperC instance = new LongColumnMapperC();
        INSTANCE = instance;
    }

}
