/*
 * Binds exactly three parameters to a prepared statement: flag at index 0, first at 1 and second
 * at 2. invoke casts its argument to the statement, forwards to bindArguments and returns Unit.
 */
package app.db.member;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.cash.sqldelight.db.SqlPreparedStatement;

final class BindBooleanStrings extends Lambda implements Function1 {
    final boolean flag;
    final String first;
    final String second;

    BindBooleanStrings(boolean flag, String first, String second) {
        super(1);
        this.flag = flag;
        this.first = first;
        this.second = second;
    }

    public final void bindArguments(SqlPreparedStatement sqlStatement) {
        // A null statement makes this check throw before any value is bound.
        Intrinsics.checkNotNullParameter(sqlStatement, "$this$execute");
        sqlStatement.bindBoolean(0, Boolean.valueOf(this.flag));
        sqlStatement.bindString(1, this.first);
        sqlStatement.bindString(2, this.second);
    }

    @Override
    public Object invoke(Object obj) {
        bindArguments((SqlPreparedStatement) obj);
        return Unit.INSTANCE;
    }
}
