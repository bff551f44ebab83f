/*
 * Binds a boxed Long id and three strings to parameters 0 through 3 of a prepared statement.
 * invoke casts its argument and forwards to bindArguments, returning Unit.
 */
package app.db.member;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.cash.sqldelight.db.SqlPreparedStatement;

final class BindLongStrings extends Lambda implements Function1 {
    final Long id;
    final String first;
    final String second;
    final String third;

    BindLongStrings(Long id, String first, String second, String third) {
        super(1);
        this.id = id;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public final void bindArguments(SqlPreparedStatement execute) {
        Intrinsics.checkNotNullParameter(execute, "$this$execute");
        // The id stays a boxed Long, so a null id is passed to bindLong unchanged instead of being
        // unboxed here.
        execute.bindLong(0, this.id);
        execute.bindString(1, this.first);
        execute.bindString(2, this.second);
        execute.bindString(3, this.third);
    }

    @Override
    public Object invoke(Object obj) {
        bindArguments((SqlPreparedStatement) obj);
        return Unit.INSTANCE;
    }
}
