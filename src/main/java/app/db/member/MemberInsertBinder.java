/*
 * Binds ten values to parameters 0 to 9 of a prepared statement, in a fixed order, when invoked
 * with that statement. The activity state and admin role are turned into strings by codecs from
 * the queries' adapter before binding. The other values are bound directly.
 */
package app.db.member;

final class MemberInsertBinder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    final String key;

    final MeetingMemberQueries queries;

    /**
     * Encoded with the activity-state codec and bound at parameter 1.
     */
    final app.meeting2.MemberActivityState state;

    final boolean flag1;

    final boolean flag2;

    final boolean flag3;

    /**
     * Encoded with the admin-role codec and bound at parameter 5.
     */
    final app.meeting2.AdminRole role;

    /**
     * Boxed, so a null can be handed to bindLong at parameter 6. number2 goes to parameter 7.
     */
    final Long number1;

    final Long number2;

    final String text1;

    final String text2;

    MemberInsertBinder(String key,
                       MeetingMemberQueries queries,
                       app.meeting2.MemberActivityState state,
                       boolean flag1,
                       boolean flag2,
                       boolean flag3,
                       app.meeting2.AdminRole role,
                       Long number1,
                       Long number2,
                       String text1,
                       String text2) {
        super(1);
        this.key = key;
        this.queries = queries;
        this.state = state;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.flag3 = flag3;
        this.role = role;
        this.number1 = number1;
        this.number2 = number2;
        this.text1 = text1;
        this.text2 = text2;
    }

    public final void bindArgs(app.cash.sqldelight.db.SqlPreparedStatement execute) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(execute, "$this$execute");
        execute.bindString(0, this.key);
        // The codec's result is cast to String, so an encoder that returns another type throws
        // here.
        execute.bindString(1, (String)MeetingMemberQueries.adapterOf(this.queries).activityStateCodec().encode(this.state));
        execute.bindBoolean(2, Boolean.valueOf(this.flag1));
        execute.bindBoolean(3, Boolean.valueOf(this.flag2));
        execute.bindBoolean(4, Boolean.valueOf(this.flag3));
        execute.bindString(5, (String)MeetingMemberQueries.adapterOf(this.queries).adminRoleCodec().encode(this.role));
        execute.bindLong(6, this.number1);
        execute.bindLong(7, this.number2);
        execute.bindString(8, this.text1);
        execute.bindString(9, this.text2);
    }

    @Override
    public Object invoke(Object object) {
        // Returns Unit because the binder is used only for its effect on the statement.
        this.bindArgs((app.cash.sqldelight.db.SqlPreparedStatement)object);
        return kotlin.Unit.INSTANCE;
    }

}
