/*
 * Supplies the binding step for a statement whose placeholders number one plus the size of the
 * captured collection. invoke casts its argument to SqlPreparedStatement, runs bindStrings and
 * returns Unit.
 */
package app.db.member;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Collection;
import java.util.Iterator;

import app.cash.sqldelight.db.SqlPreparedStatement;

// Binds the single value at index 0 and the collection's items from index 1 on.
final class BindStringList2 extends Lambda implements Function1 {
    final String value;
    final Collection values;

    BindStringList2(String firstValue, Collection collection) {
        super(1);
        value = firstValue;
        values = collection;
    }

    /**
     * Example: value "x" and values ["a","b"] bind 0="x", 1="a", 2="b". An empty collection binds
     * index 0 alone. Each element is cast to String, so a non-String element throws
     * ClassCastException.
     */
    public final void bindStrings(SqlPreparedStatement statement) {
        if (statement != null) {
            statement.bindString(0, value);
            Iterator it = values.iterator();
            int index = 0;
            while (it.hasNext()) {
                int nextIndex = index + 1;
                // index turns negative only after the counter wraps past Integer.MAX_VALUE. In
                // that case throwIndexOverflow throws instead of binding at a wrong position.
                if (index >= 0) {
                    statement.bindString(nextIndex, (String) it.next());
                    index = nextIndex;
                } else {
                    // the index counter overflowed
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
            }
            return;
        }
        Intrinsics.checkNotNullParameter(statement, "$this$execute");
        throw null;
    }

    @Override
    public Object invoke(Object obj) {
        bindStrings((SqlPreparedStatement) obj);
        return Unit.INSTANCE;
    }
}
