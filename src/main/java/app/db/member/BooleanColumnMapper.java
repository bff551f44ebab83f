package app.db.member;

/**
 * This stateless reader is shared through INSTANCE and reads one boolean column.
 */
final class BooleanColumnMapper extends app.internal.LambdaBase implements app.function.Function1 {

    public static final BooleanColumnMapper INSTANCE;

    BooleanColumnMapper() {
        super(1);
    }

    public final Boolean mapBoolean(app.sql.DbCursor cursor) {
        app.internal.Intrinsics.checkNotNullParameter(cursor, "cursor");
        // Only column 0 is read, so the query must place the boolean first.
        Boolean value = cursor.getBoolean(0);
        app.internal.Intrinsics.checkNotNull(value);
        return value;
    }

    @Override
    public Object invoke(Object object) {
        return this.mapBoolean((app.sql.DbCursor) object);
    }

    static {
        BooleanColumnMapper instance = new BooleanColumnMapper();
        INSTANCE = instance;
    }

}
