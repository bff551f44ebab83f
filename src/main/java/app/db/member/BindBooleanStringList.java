/*
 * Binds a boolean, one string and then a variable-length run of strings to a prepared statement's
 * parameters, in that order. invoke casts its argument to the statement, calls bindArguments and
 * returns Unit, so the class can be passed wherever a one-argument function is expected.
 */
package app.db.member;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Collection;

import app.cash.sqldelight.db.SqlPreparedStatement;

final class BindBooleanStringList extends Lambda implements Function1 {
    final boolean flag;
    final String first;
    final Collection ids;

    BindBooleanStringList(boolean flag, String first, Collection ids) {
        super(1);
        this.flag = flag;
        this.first = first;
        this.ids = ids;
    }

    public final void bindArguments(SqlPreparedStatement execute) {
        Intrinsics.checkNotNullParameter(execute, "$this$execute");
        execute.bindBoolean(0, Boolean.valueOf(this.flag));
        execute.bindString(1, this.first);
        int i = 0;
        // Each element of ids takes the next slot after the two fixed ones. With three ids they
        // bind at indexes 2, 3 and 4, so indexes run from 2 up to ids.size + 1.
        for (Object obj : this.ids) {
            int index = i + 1;
            // i turns negative only if the counter wraps past Integer.MAX_VALUE. In that case the
            // Kotlin helper throws rather than binding at a negative index.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            execute.bindString(i + 2, (String) obj);
            i = index;
        }
    }

    @Override
    public Object invoke(Object obj) {
        bindArguments((SqlPreparedStatement) obj);
        return Unit.INSTANCE;
    }
}
