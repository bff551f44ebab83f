package app.db.member;

import Oc.Unit;

import cd.Function1;

import dd.Intrinsics;
import dd.Lambda;

import r2.SqlPreparedStatement;

final class BindStringArg extends Lambda implements Function1 {
    final String value;

    BindStringArg(String argument) {
        value = argument;
        super(1);
    }

    /**
     * The captured string always goes to parameter index 0, so it must fill the first placeholder.
     */
    public final void bind(SqlPreparedStatement statement) {
        if (statement != null) {
            statement.c(0, value);
        } else {
            // A null statement never reaches the bind; this branch always ends by throwing.
            Intrinsics.f(statement, "$this$execute");
            throw null;
        }
    }

    @Override
    public Object invoke(Object obj) {
        bind((SqlPreparedStatement) obj);
        return Unit.a;
    }
}
