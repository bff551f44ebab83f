/*
 * Binds a boolean, a string and then every element of a collection to a statement. The elements
 * take consecutive parameters from index 2 on.
 */
package app.db.member;

import java.util.Collection;

final class MemberSetBinder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    final boolean enabled;

    final String key;

    /**
     * Elements are cast to String when bound, so an element of another type throws
     * ClassCastException.
     */
    final Collection values;

    MemberSetBinder(boolean enabled, String key, Collection values) {
        super(1);
        this.enabled = enabled;
        this.key = key;
        this.values = values;
    }

    public final void bindArgs(app.cash.sqldelight.db.SqlPreparedStatement execute) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(execute, "$this$execute");
        execute.bindBoolean(0, Boolean.valueOf(this.enabled));
        execute.bindString(1, this.key);
        Iterable items = this.values;
        int index = 0;
        // Collection values fill the parameters after the first two.
        for (Object item : items) {
            int nextIndex = index + 1;
            // Guards the counter against wrapping past Integer.MAX_VALUE, which would make it
            // negative.
            if (index < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
            }
            String value = (String) item;
            // For values [a, b], a goes to index 2 and b to index 3. An empty collection binds
            // only indices 0 and 1.
            execute.bindString(index + 2, value);
            index = nextIndex;
        }
    }

    @Override
    public Object invoke(Object object) {
        this.bindArgs((app.cash.sqldelight.db.SqlPreparedStatement) object);
        return kotlin.Unit.INSTANCE;
    }

}
