/*
 * Binds a conference id and a user id into a two-placeholder statement; deleteByConfAndUser passes
 * a new instance to the driver for its delete.
 */
package app.db.member;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ConfUserIdBinder extends Lambda implements Function1 {
    final String confId;
    final String userId;

    ConfUserIdBinder(String confId, String userId) {
        super(1);
        this.confId = confId;
        this.userId = userId;
    }

    public final void bindConfUserIds(app.cash.sqldelight.db.SqlPreparedStatement execute) {
        Intrinsics.checkNotNullParameter(execute, "$this$execute");
        // The order must match the SQL "confId = ? AND userId = ?": confId fills index 0 and
        // userId index 1.
        execute.bindString(0, this.confId);
        execute.bindString(1, this.userId);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        bindConfUserIds((app.cash.sqldelight.db.SqlPreparedStatement) obj);
        return Unit.INSTANCE;
    }
}
