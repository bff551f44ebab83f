package app.db.member;

import Oc.Unit;

import cd.Function1;

import dd.Intrinsics;
import dd.Lambda;

import r2.SqlPreparedStatement;

final class BindTwoStrings extends Lambda implements Function1 {
    final String s1;
    final String s2;

    BindTwoStrings(String first, String second) {
        s1 = first;
        s2 = second;
        super(1);
    }

    /**
     * The first string fills index 0 and the second fills index 1, so swapping the constructor
     * arguments swaps the placeholders they fill.
     */
    public final void bind(SqlPreparedStatement statement) {
        if (statement != null) {
            statement.c(0, s1);
            statement.c(1, s2);
            return;
        }
        // A null statement always ends by throwing.
        Intrinsics.f(statement, "$this$execute");
        throw null;
    }

    @Override
    public Object invoke(Object obj) {
        bind((SqlPreparedStatement) obj);
        return Unit.a;
    }
}
