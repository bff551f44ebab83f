/*
 * Captures a boolean and two strings, then binds them to statement parameters 0, 1 and 2 in that
 * order when run against a prepared statement. The untyped invoke casts its argument to
 * SqlPreparedStatement and returns Unit.
 */
package app.db.member;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.cash.sqldelight.db.SqlPreparedStatement;

final class BindBoolAndTwoStringsA extends Lambda implements Function1 {
    final boolean flag;
    final String s1;
    final String s2;

    BindBoolAndTwoStringsA(boolean flagValue, String first, String second) {
        // Arity 1 matches the single argument, the statement.
        super(1);
        flag = flagValue;
        s1 = first;
        s2 = second;
    }

    /**
     * The flag goes to index 0 and the two strings follow at 1 and 2. A null statement fails the
     * Kotlin parameter check, which throws NullPointerException before the trailing throw is
     * reached.
     */
    public final void bind(SqlPreparedStatement statement) {
        if (statement != null) {
            statement.bindBoolean(0, flag);
            statement.bindString(1, s1);
            statement.bindString(2, s2);
            return;
        }
        Intrinsics.checkNotNullParameter(statement, "$this$execute");
        throw null;
    }

    @Override
    public Object invoke(Object obj) {
        bind((SqlPreparedStatement) obj);
        return Unit.INSTANCE;
    }
}
