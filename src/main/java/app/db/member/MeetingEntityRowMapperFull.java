/*
 * Converts one 22-column cursor row into an object from a factory supplied by the caller. It reads
 * each column by fixed index and throws if a required column is NULL. It decodes columns 4, 5 and
 * 6 from strings with codecs from the queries' adapter, then hands all 22 values to the factory in
 * index order. The queries object is used only to reach that adapter.
 */
package app.db.member;

final class MeetingEntityRowMapperFull extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    /**
     * Builds the row object. Argument i is the value of column i.
     */
    final kotlin.jvm.functions.Function22 factory;

    final MeetingMemberQueries queries;

    MeetingEntityRowMapperFull(kotlin.jvm.functions.Function22 factory, MeetingMemberQueries queries) {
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
        // The only nullable column before index 15, so it is read without a null check.
        String text3 = cursor.getString(3);
        String detailsValue = cursor.getString(4);
        kotlin.jvm.internal.Intrinsics.checkNotNull(detailsValue);
        // For example, the string in column 4 becomes the fifth factory argument after decoding. A
        // NULL there throws at the check above instead.
        Object details = MeetingMemberQueries.adapterOf(queries).detailsCodec().decode(detailsValue);
        String activityStateValue = cursor.getString(5);
        kotlin.jvm.internal.Intrinsics.checkNotNull(activityStateValue);
        Object activityState = MeetingMemberQueries.adapterOf(queries).activityStateCodec().decode(activityStateValue);
        String adminRoleValue = cursor.getString(6);
        kotlin.jvm.internal.Intrinsics.checkNotNull(adminRoleValue);
        Object adminRole = MeetingMemberQueries.adapterOf(queries).adminRoleCodec().decode(adminRoleValue);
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
        // Columns 12 to 14 are required longs, and a NULL throws here.
        Long number1 = cursor.getLong(12);
        kotlin.jvm.internal.Intrinsics.checkNotNull(number1);
        Long number2 = cursor.getLong(13);
        kotlin.jvm.internal.Intrinsics.checkNotNull(number2);
        Long number3 = cursor.getLong(14);
        kotlin.jvm.internal.Intrinsics.checkNotNull(number3);
        // Columns 15 to 21 are read inline without checks, so any of them can reach the factory as
        // null.
        return this.factory.invoke(
                id,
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
        // Function1 entry point. The cast throws if the argument is not a cursor.
        return this.mapRow((app.cash.sqldelight.db.SqlCursor) object);
    }

}
