/*
 * Binds one conference id into a statement with a single placeholder; deleteByConf hands a new
 * instance to the driver, which calls it before running the delete.
 */
package app.db.member;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ConfIdBinder extends Lambda implements Function1 {
    final String confId;

    ConfIdBinder(String str) {
        super(1);
        this.confId = str;
    }

    public final void bindConfId(app.cash.sqldelight.db.SqlPreparedStatement execute) {
        Intrinsics.checkNotNullParameter(execute, "$this$execute");
        // Index 0 is the first placeholder, since sqldelight bind indices start at zero.
        execute.bindString(0, this.confId);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        bindConfId((app.cash.sqldelight.db.SqlPreparedStatement) obj);
        return Unit.INSTANCE;
    }
}
