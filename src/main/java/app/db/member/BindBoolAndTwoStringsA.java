package app.db.member;

import Oc.Unit;

import cd.Function1;

import dd.Intrinsics;
import dd.Lambda;

import r2.SqlPreparedStatement;

final class BindBoolAndTwoStringsA extends Lambda implements Function1 {
    final boolean flag;
    final String s1;
    final String s2;

    BindBoolAndTwoStringsA(boolean flagValue, String first, String second) {
        flag = flagValue;
        s1 = first;
        s2 = second;
        super(1);
    }

    /**
     * The flag fills index 0 and the strings fill 1 and 2, so the statement's boolean placeholder
     * must come before both text placeholders.
     */
    public final void bind(SqlPreparedStatement statement) {
        if (statement != null) {
            statement.e(0, flag);
            statement.c(1, s1);
            statement.c(2, s2);
            return;
        }
        // A null statement never reaches the binds; this branch always ends by throwing.
        Intrinsics.f(statement, "$this$execute");
        throw null;
    }

    @Override
    public Object invoke(Object obj) {
        bind((SqlPreparedStatement) obj);
        return Unit.a;
    }
}
