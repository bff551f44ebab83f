/*
 * Turns each row of the user-id query into its first column as a String; one shared instance
 * serves every call.
 */
package app.db.member;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class UserIdRowMapper extends Lambda implements Function1 {
    public static final UserIdRowMapper INSTANCE = new UserIdRowMapper();

    UserIdRowMapper() {
        super(1);
    }

    public final String mapUserId(app.cash.sqldelight.db.SqlCursor cursor) {
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        // A NULL userId makes checkNotNull throw, so the mapped list never holds null.
        String string = cursor.getString(0);
        Intrinsics.checkNotNull(string);
        return string;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        return mapUserId((app.cash.sqldelight.db.SqlCursor) obj);
    }
}
