/*
 * Holds two strings and writes them into parameters 0 and 1 of the prepared statement passed to
 * invoke, which returns Unit.
 */
package app.db.member;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.cash.sqldelight.db.SqlPreparedStatement;

final class BindTwoStringsB extends Lambda implements Function1 {
    final String s1;
    final String s2;

    BindTwoStringsB(String first, String second) {
        super(1);
        s1 = first;
        s2 = second;
    }

    /**
     * Order is positional: first to 0, second to 1. The parameter check throws
     * NullPointerException when statement is null, so nothing is bound.
     */
    public final void bind(SqlPreparedStatement statement) {
        if (statement != null) {
            statement.bindString(0, s1);
            statement.bindString(1, s2);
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
