package app.db.member;

import app.coroutine.VoidResult;

import func.Invokable;

import runtime.NullChecks;
import runtime.LambdaBase;

import sql.SqlStatement;

final class BindBooleanStrings extends LambdaBase implements Invokable {
    final boolean flag;
    final String first;
    final String second;

    BindBooleanStrings(boolean flag, String first, String second) {
        super(1);
        this.flag = flag;
        this.first = first;
        this.second = second;
    }

    /**
     * Binds flag at slot 0 and the two strings at slots 1 and 2; this order must match the
     * statement's placeholders.
     */
    public final void bindArguments(SqlStatement sqlStatement) {
        NullChecks.checkNotNullParameter(sqlStatement, "$this$execute");
        sqlStatement.bindBoolean(0, Boolean.valueOf(this.flag));
        sqlStatement.bindString(1, this.first);
        sqlStatement.bindString(2, this.second);
    }

    @Override
    public Object invoke(Object obj) {
        bindArguments((SqlStatement) obj);
        return VoidResult.INSTANCE;
    }
}
