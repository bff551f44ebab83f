package app.db.member;

import kotlin.jvm.functions.Function22;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.cash.sqldelight.ColumnAdapter;

import app.cash.sqldelight.db.SqlCursor;

/**
 * Maps one 22-column row, indexes 0 to 21, into the callback's create method in column order.
 */
final class MapRowWithDecodersAlt extends Lambda implements Function1 {
    final Function22 callback;
    final MeetingMemberQueries queries;

    MapRowWithDecodersAlt(Function22 callback, MeetingMemberQueries queries) {
        super(1);
        this.callback = callback;
        this.queries = queries;
    }

    /**
     * Columns 0 to 2 and 4 to 14 must be non-null, while columns 3 and 15 to 21 pass through and
     * may be null.
     */
    public final Object mapRow(SqlCursor cursor) {
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        Function22 authCallback2 = this.callback;
        Long l = cursor.getLong(0);
        Intrinsics.checkNotNull(l);
        String string = cursor.getString(1);
        Intrinsics.checkNotNull(string);
        String string2 = cursor.getString(2);
        Intrinsics.checkNotNull(string2);
        String string3 = cursor.getString(3);
        // Columns 4, 5 and 6 hold encoded values, decoded by the view type, member type (status) and role adapters
        // respectively.
        ColumnAdapter adapter = MeetingMemberQueries.adapterOf(this.queries).detailsCodec();
        String string4 = cursor.getString(4);
        Intrinsics.checkNotNull(string4);
        Object decode = adapter.decode(string4);
        ColumnAdapter adapter2 = MeetingMemberQueries.adapterOf(this.queries).activityStateCodec();
        String string5 = cursor.getString(5);
        Intrinsics.checkNotNull(string5);
        Object decode2 = adapter2.decode(string5);
        ColumnAdapter adapter3 = MeetingMemberQueries.adapterOf(this.queries).adminRoleCodec();
        String string6 = cursor.getString(6);
        Intrinsics.checkNotNull(string6);
        Object decode3 = adapter3.decode(string6);
        Boolean bool = cursor.getBoolean(7);
        Intrinsics.checkNotNull(bool);
        Boolean bool2 = cursor.getBoolean(8);
        Intrinsics.checkNotNull(bool2);
        Boolean bool3 = cursor.getBoolean(9);
        Intrinsics.checkNotNull(bool3);
        Boolean bool4 = cursor.getBoolean(10);
        Intrinsics.checkNotNull(bool4);
        Boolean bool5 = cursor.getBoolean(11);
        Intrinsics.checkNotNull(bool5);
        Long l2 = cursor.getLong(12);
        Intrinsics.checkNotNull(l2);
        Long l3 = cursor.getLong(13);
        Intrinsics.checkNotNull(l3);
        Long l4 = cursor.getLong(14);
        Intrinsics.checkNotNull(l4);
        // Argument order must match the query's column order exactly; swapping same-typed values
        // such as the booleans would compile but misassign fields.
        return authCallback2.invoke(l, string, string2, string3, decode, decode2, decode3, bool, bool2, bool3, bool4, bool5, l2, l3, l4, cursor.getString(15), cursor.getString(16), cursor.getLong(17), cursor.getLong(18), cursor.getLong(19), cursor.getLong(20), cursor.getString(21));
    }

    @Override
    public Object invoke(Object obj) {
        return mapRow((SqlCursor) obj);
    }
}
