/*
 * Shared, state-free reader that yields the Boolean in column 0 of each row it is handed; invoke
 * casts the argument to SqlCursor.
 */
package app.db.member;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.cash.sqldelight.db.SqlCursor;

final class BooleanRowReaderB extends Lambda implements Function1 {
    public static final BooleanRowReaderB INSTANCE = new BooleanRowReaderB();

    BooleanRowReaderB() {
        super(1);
    }

    /**
     * Column 0 must be non-null: checkNotNull throws NullPointerException on a null value, as
     * checkNotNullParameter does on a null cursor.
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
