/*
 * Binds a boolean at parameter 0 and two strings at parameters 1 and 2 of the statement it is
 * invoked with.
 */
package app.db.member;

final class MemberPairBinder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    final boolean flag;

    final String first;

    final String second;

    MemberPairBinder(boolean flag, String first, String second) {
        super(1);
        this.flag = flag;
        this.first = first;
        this.second = second;
    }

    public final void bindArgs(app.cash.sqldelight.db.SqlPreparedStatement execute) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(execute, "$this$execute");
        // Indices are positional, so swapping first and second would swap which placeholders they
        // fill.
        execute.bindBoolean(0, Boolean.valueOf(this.flag));
        execute.bindString(1, this.first);
        execute.bindString(2, this.second);
    }

    @Override
    public Object invoke(Object object) {
        this.bindArgs((app.cash.sqldelight.db.SqlPreparedStatement) object);
        // Unit result, because only the binding matters.
        return kotlin.Unit.INSTANCE;
    }

}
