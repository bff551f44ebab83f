/*
 * Binds one captured string to parameter 0 of the statement it receives and returns Unit through
 * the untyped Function1 invoke.
 */
package app.db.member;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.cash.sqldelight.db.SqlPreparedStatement;

final class BindStringArg extends Lambda implements Function1 {
    final String value;

    BindStringArg(String argument) {
        super(1);
        value = argument;
    }

    /**
     * A null statement is rejected by the parameter check, which throws NullPointerException. The
     * string itself is passed to bindString as it is.
     */
    public final void bind(SqlPreparedStatement statement) {
        if (statement != null) {
            statement.bindString(0, value);
        } else {
            Intrinsics.checkNotNullParameter(statement, "$this$execute");
            throw null;
        }
    }

    @Override
    public Object invoke(Object obj) {
        bind((SqlPreparedStatement) obj);
        return Unit.INSTANCE;
    }
}
