/*
 * Binds an id followed by every string in ids to consecutive parameters of a prepared statement,
 * starting at index 0. invoke casts its argument and delegates to bindArguments.
 */
package app.db.member;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Collection;

import app.cash.sqldelight.db.SqlPreparedStatement;

final class BindStringListThird extends Lambda implements Function1 {
    final String primaryId;
    final Collection ids;

    BindStringListThird(String primaryId, Collection ids) {
        super(1);
        this.primaryId = primaryId;
        this.ids = ids;
    }

    public final void bindArguments(SqlPreparedStatement execute) {
        Intrinsics.checkNotNullParameter(execute, "$this$execute");
        execute.bindString(0, this.primaryId);
        int i = 0;
        // The fixed id takes index 0, so the k-th element binds at k + 1. Four ids land at 1 to 4;
        // with no ids nothing follows index 0.
        for (Object obj : this.ids) {
            int index = i + 1;
            // This guard fires only after the counter wraps past the int range, and the helper
            // throws.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            execute.bindString(i + 1, (String) obj);
            i = index;
        }
    }

    @Override
    public Object invoke(Object obj) {
        bindArguments((SqlPreparedStatement) obj);
        return Unit.INSTANCE;
    }
}
