/*
 * Reads column 0 of a cursor row as a Boolean and returns it. A shared instance acts as a
 * one-argument row mapper through invoke.
 */
package app.db.member;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.cash.sqldelight.db.SqlCursor;

final class ReadBoolean extends Lambda implements Function1 {
    public static final ReadBoolean instance = new ReadBoolean();

    ReadBoolean() {
        super(1);
    }

    public final Boolean readBoolean(SqlCursor cursor) {
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        Boolean bool = cursor.getBoolean(0);
        // A null in column 0 throws here instead of being returned.
        Intrinsics.checkNotNull(bool);
        return bool;
    }

    @Override
    public Object invoke(Object obj) {
        return readBoolean((SqlCursor) obj);
    }
}
