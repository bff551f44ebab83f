/*
 * Captures the four insert values when insert is called and binds them when the driver runs the
 * INSERT OR REPLACE statement, one value per placeholder in the order of its column list.
 */
package app.db.member;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class InsertBinder extends Lambda implements Function1 {
    final Long pkId;
    final String confId;
    final String userId;
    final long addedTime;

    InsertBinder(Long pkId, String confId, String userId, long addedTime) {
        super(1);
        this.pkId = pkId;
        this.confId = confId;
        this.userId = userId;
        this.addedTime = addedTime;
    }

    public final void bindInsert(app.cash.sqldelight.db.SqlPreparedStatement execute) {
        Intrinsics.checkNotNullParameter(execute, "$this$execute");
        // pkId may be null and is passed to bindLong unchanged.
        execute.bindLong(0, this.pkId);
        execute.bindString(1, this.confId);
        execute.bindString(2, this.userId);
        // addedTime is a primitive long, so it is boxed to fit bindLong; the select queries later
        // order rows by it, oldest first.
        execute.bindLong(3, Long.valueOf(this.addedTime));
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        bindInsert((app.cash.sqldelight.db.SqlPreparedStatement) obj);
        return Unit.INSTANCE;
    }
}
