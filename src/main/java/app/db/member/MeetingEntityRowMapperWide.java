/*
 * Reads one row of 22 columns from a cursor and returns what a 22-argument factory builds from it.
 * Required columns are null-checked as they are read. Three string columns are decoded by codecs
 * reached through adapterOf on the held queries object. The final values go to the factory in the
 * same order as their column indices, so any change to the query's column list must keep these
 * indices in step.
 */
package app.db.member;

final class MeetingEntityRowMapperWide extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    /**
     * Supplied at construction and invoked once per mapRow call.
     */
    final kotlin.jvm.functions.Function22 factory;

    /**
     * Held only to reach the codecs for the three decoded columns.
     */
    final MeetingMemberQueries queries;

    MeetingEntityRowMapperWide(kotlin.jvm.functions.Function22 factory, MeetingMemberQueries queries) {
        super(1);
        this.factory = factory;
        this.queries = queries;
    }

    public final Object mapRow(app.cash.sqldelight.db.SqlCursor cursor) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cursor, "cursor");
        Long id = cursor.getLong(0);
        kotlin.jvm.internal.Intrinsics.checkNotNull(id);
        String text1 = cursor.getString(1);
        kotlin.jvm.internal.Intrinsics.checkNotNull(text1);
        String text2 = cursor.getString(2);
        kotlin.jvm.internal.Intrinsics.checkNotNull(text2);
        // Left unchecked, so a NULL in column 3 reaches the factory as null.
        String text3 = cursor.getString(3);
        String detailsValue = cursor.getString(4);
        kotlin.jvm.internal.Intrinsics.checkNotNull(detailsValue);
        // Decoding happens for each row, and its failures surface as exceptions from mapRow.
        Object details = MeetingMemberQueries.adapterOf(queries).detailsCodec().decode(detailsValue);
        String activityStateValue = cursor.getString(5);
        kotlin.jvm.internal.Intrinsics.checkNotNull(activityStateValue);
        Object activityState = MeetingMemberQueries.adapterOf(queries).activityStateCodec().decode(activityStateValue);
        String adminRoleValue = cursor.getString(6);
        kotlin.jvm.internal.Intrinsics.checkNotNull(adminRoleValue);
        Object adminRole = MeetingMemberQueries.adapterOf(queries).adminRoleCodec().decode(adminRoleValue);
        // Five required booleans in columns 7 to 11, each checked before use.
        Boolean flag1 = cursor.getBoolean(7);
        kotlin.jvm.internal.Intrinsics.checkNotNull(flag1);
        Boolean flag2 = cursor.getBoolean(8);
        kotlin.jvm.internal.Intrinsics.checkNotNull(flag2);
        Boolean flag3 = cursor.getBoolean(9);
        kotlin.jvm.internal.Intrinsics.checkNotNull(flag3);
        Boolean flag4 = cursor.getBoolean(10);
        kotlin.jvm.internal.Intrinsics.checkNotNull(flag4);
        Boolean flag5 = cursor.getBoolean(11);
        kotlin.jvm.internal.Intrinsics.checkNotNull(flag5);
        Long number1 = cursor.getLong(12);
        kotlin.jvm.internal.Intrinsics.checkNotNull(number1);
        Long number2 = cursor.getLong(13);
        kotlin.jvm.internal.Intrinsics.checkNotNull(number2);
        Long number3 = cursor.getLong(14);
        kotlin.jvm.internal.Intrinsics.checkNotNull(number3);
        // Trailing columns 15 to 21 are read here without checks and may be null. Columns 17 to 20
        // are longs.
        return this.factory.invoke(id,
                text1,
                text2,
                text3,
                details,
                activityState,
                adminRole,
                flag1,
                flag2,
                flag3,
                flag4,
                flag5,
                number1,
                number2,
                number3,
                cursor.getString(15),
                cursor.getString(16),
                cursor.getLong(17),
                cursor.getLong(18),
                cursor.getLong(19),
                cursor.getLong(20),
                cursor.getString(21));
    }

    @Override
    public Object invoke(Object object) {
        // Casts the argument to a cursor and delegates to mapRow.
        return this.mapRow((app.cash.sqldelight.db.SqlCursor) object);
    }

}
