/*
 * Stateless singleton that turns the current cursor row into the Boolean stored in column 0,
 * ignoring any other columns.
 */
package app.db.member;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.cash.sqldelight.db.SqlCursor;

final class BooleanRowReaderA extends Lambda implements Function1 {
    public static final BooleanRowReaderA INSTANCE = new BooleanRowReaderA();

    BooleanRowReaderA() {
        super(1);
    }

    /**
     * A null cursor, or a null in column 0, throws NullPointerException from the Kotlin checks
     * instead of returning null, so callers always get a non-null Boolean.
     */
    public final Boolean readBoolean(SqlCursor sqlCursor) {
        if (sqlCursor == null) {
            Intrinsics.checkNotNullParameter(sqlCursor, "cursor");
            throw null;
        }
        Boolean bool = sqlCursor.getBoolean(0);
        Intrinsics.checkNotNull(bool);
        return bool;
    }

    @Override
    public Object invoke(Object obj) {
        return readBoolean((SqlCursor) obj);
    }
}
