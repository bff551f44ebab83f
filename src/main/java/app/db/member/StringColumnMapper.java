package app.db.member;

/**
 * This stateless reader is shared through INSTANCE and returns the string in column 0.
 */
final class StringColumnMapper extends app.internal.LambdaBase implements app.function.Function1 {

    public static final StringColumnMapper INSTANCE;

    StringColumnMapper() {
        super(1);
    }

    public final String mapString(app.sql.DbCursor cursor) {
        app.internal.Intrinsics.checkNotNullParameter(cursor, "cursor");
        // Any other columns are ignored, so the query must select this value first.
        String value = cursor.getString(0);
        app.internal.Intrinsics.checkNotNull(value);
        return value;
    }

    @Override
    public Object invoke(Object object) {
        return this.mapString((app.sql.DbCursor) object);
    }

    static {
        StringColumnMapper instance = new StringColumnMapper();
        INSTANCE = instance;
    }

}
