/*
 * Reads column 0 of a cursor row as a String and returns it. A shared instance serves as a
 * one-argument row mapper via invoke.
 */
package app.db.member;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.cash.sqldelight.db.SqlCursor;

final class ReadString extends Lambda implements Function1 {
    public static final ReadString instance = new ReadString();

    ReadString() {
        super(1);
    }

    public final String readString(SqlCursor cursor) {
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        String string = cursor.getString(0);
        // A null in column 0 makes this throw rather than returning null.
        Intrinsics.checkNotNull(string);
        return string;
    }

    @Override
    public Object invoke(Object obj) {
        return readString((SqlCursor) obj);
    }
}
