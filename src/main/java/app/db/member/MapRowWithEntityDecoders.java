package app.db.member;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function21;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.cash.sqldelight.ColumnAdapter;

import app.cash.sqldelight.db.SqlCursor;

/**
 * Maps one 21-column row, indexes 0 to 20, into the creator's create method in column order.
 */
final class MapRowWithEntityDecoders extends Lambda implements Function1 {
    final Function21 creator;
    final MeetingMemberQueries queries;

    MapRowWithEntityDecoders(Function21 creator, MeetingMemberQueries queries) {
        super(1);
        this.creator = creator;
        this.queries = queries;
    }

    /**
     * Columns 0 to 2 and 4 to 14 must be non-null, while columns 3 and 15 to 20 pass through and
     * may be null.
     */
    public final Object mapRow(SqlCursor cursor) {
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        Long l = cursor.getLong(0);
        Intrinsics.checkNotNull(l);
        String string = cursor.getString(1);
        Intrinsics.checkNotNull(string);
        String string2 = cursor.getString(2);
        Intrinsics.checkNotNull(string2);
        String string3 = cursor.getString(3);
        // Columns 4, 5 and 6 hold encoded values, decoded by the type, role and status adapters
        // respectively.
        ColumnAdapter adapter = MeetingMemberQueries.adapterOf(this.queries).detailsCodec();
        String string4 = cursor.getString(4);
        Intrinsics.checkNotNull(string4);
        Object decode = adapter.decode(string4);
        ColumnAdapter adapter2 = MeetingMemberQueries.adapterOf(this.queries).adminRoleCodec();
        String string5 = cursor.getString(5);
        Intrinsics.checkNotNull(string5);
        Object decode2 = adapter2.decode(string5);
        ColumnAdapter adapter3 = MeetingMemberQueries.adapterOf(this.queries).activityStateCodec();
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
        return this.creator.invoke(l, string, string2, string3, decode, decode2, decode3, bool, bool2, bool3, bool4, bool5, l2, l3, l4, cursor.getString(15), cursor.getString(16), cursor.getLong(17), cursor.getLong(18), cursor.getLong(19), cursor.getLong(20));
    }

    @Override
    public Object invoke(Object obj) {
        return mapRow((SqlCursor) obj);
    }
}
