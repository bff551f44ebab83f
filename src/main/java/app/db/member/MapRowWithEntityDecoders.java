/*
 * Builds one result object from a cursor row by reading columns 0 to 20 and passing them, in
 * order, to the stored 21-argument creator. Columns 4 to 6 are first decoded through codecs
 * reached through the queries object. invoke casts its argument to a cursor and returns the
 * creator's result.
 */
package app.db.member;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function21;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.cash.sqldelight.ColumnAdapter;

import app.cash.sqldelight.db.SqlCursor;

final class MapRowWithEntityDecoders extends Lambda implements Function1 {
    final Function21 creator;
    final MeetingMemberQueries queries;

    MapRowWithEntityDecoders(Function21 creator, MeetingMemberQueries queries) {
        super(1);
        this.creator = creator;
        this.queries = queries;
    }

    public final Object mapRow(SqlCursor cursor) {
        // Columns 0 to 2 and 4 to 14 are null-checked and throw on null. Column 3 and columns 15
        // to 20 go to the creator as read, possibly null.
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        Long pkId = cursor.getLong(0);
        Intrinsics.checkNotNull(pkId);
        String confId = cursor.getString(1);
        Intrinsics.checkNotNull(confId);
        String userId = cursor.getString(2);
        Intrinsics.checkNotNull(userId);
        String name = cursor.getString(3);
        // Column 4 uses detailsCodec, column 5 adminRoleCodec and column 6 activityStateCodec.
        // Each raw string is checked for null before decoding.
        ColumnAdapter adapter = MeetingMemberQueries.adapterOf(this.queries).detailsCodec();
        String encodedViewType = cursor.getString(4);
        Intrinsics.checkNotNull(encodedViewType);
        Object viewType = adapter.decode(encodedViewType);
        ColumnAdapter adapter2 = MeetingMemberQueries.adapterOf(this.queries).adminRoleCodec();
        String encodedMemberType = cursor.getString(5);
        Intrinsics.checkNotNull(encodedMemberType);
        Object memberType = adapter2.decode(encodedMemberType);
        ColumnAdapter adapter3 = MeetingMemberQueries.adapterOf(this.queries).activityStateCodec();
        String encodedRole = cursor.getString(6);
        Intrinsics.checkNotNull(encodedRole);
        Object role = adapter3.decode(encodedRole);
        Boolean audioEnabled = cursor.getBoolean(7);
        Intrinsics.checkNotNull(audioEnabled);
        Boolean enableAudioRestricted = cursor.getBoolean(8);
        Intrinsics.checkNotNull(enableAudioRestricted);
        Boolean videoEnabled = cursor.getBoolean(9);
        Intrinsics.checkNotNull(videoEnabled);
        Boolean speaking = cursor.getBoolean(10);
        Intrinsics.checkNotNull(speaking);
        Boolean ringing = cursor.getBoolean(11);
        Intrinsics.checkNotNull(ringing);
        Long addedTime = cursor.getLong(12);
        Intrinsics.checkNotNull(addedTime);
        Long audioWeight = cursor.getLong(13);
        Intrinsics.checkNotNull(audioWeight);
        Long stagePosition = cursor.getLong(14);
        Intrinsics.checkNotNull(stagePosition);
        // Only 21 columns are used, ending at index 20, so a column 21 in the row is never read.
        // Argument position k carries column k.
        return this.creator.invoke(pkId, confId, userId, name, viewType, memberType, role, audioEnabled, enableAudioRestricted, videoEnabled, speaking, ringing, addedTime, audioWeight, stagePosition, cursor.getString(15), cursor.getString(16), cursor.getLong(17), cursor.getLong(18), cursor.getLong(19), cursor.getLong(20));
    }

    @Override
    public Object invoke(Object obj) {
        return mapRow((SqlCursor) obj);
    }
}
