/*
 * Turns one 22-column cursor row into a caller-defined result. Each column is read by position,
 * and columns 4 to 6 are decoded through codecs reached through the queries object. All 22 values
 * are then handed, in column order, to the stored 22-argument callback. invoke casts its argument
 * to a cursor and returns whatever the callback builds.
 */
package app.db.member;

import kotlin.jvm.functions.Function22;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.cash.sqldelight.ColumnAdapter;

import app.cash.sqldelight.db.SqlCursor;

final class MapRowWithDecoders extends Lambda implements Function1 {
    final Function22 callback;
    final MeetingMemberQueries queries;

    MapRowWithDecoders(Function22 callback, MeetingMemberQueries queries) {
        super(1);
        this.callback = callback;
        this.queries = queries;
    }

    public final Object mapRow(SqlCursor cursor) {
        // Columns 0 to 2 and 4 to 14 must be non-null, and each check throws on a null before the
        // callback runs. Column 3 and columns 15 to 21 are passed on even when null.
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        Function22 authCallback2 = this.callback;
        Long pkId = cursor.getLong(0);
        Intrinsics.checkNotNull(pkId);
        String confId = cursor.getString(1);
        Intrinsics.checkNotNull(confId);
        String userId = cursor.getString(2);
        Intrinsics.checkNotNull(userId);
        String name = cursor.getString(3);
        // Column 4 is decoded with detailsCodec, column 5 with adminRoleCodec and column 6 with
        // activityStateCodec. Each encoded string is null-checked before decode is called on it.
        ColumnAdapter adapter = MeetingMemberQueries.adapterOf(this.queries).detailsCodec();
        String encodedDetails = cursor.getString(4);
        Intrinsics.checkNotNull(encodedDetails);
        Object decode = adapter.decode(encodedDetails);
        ColumnAdapter adapter2 = MeetingMemberQueries.adapterOf(this.queries).adminRoleCodec();
        String encodedAdminRole = cursor.getString(5);
        Intrinsics.checkNotNull(encodedAdminRole);
        Object decode2 = adapter2.decode(encodedAdminRole);
        ColumnAdapter adapter3 = MeetingMemberQueries.adapterOf(this.queries).activityStateCodec();
        String encodedActivityState = cursor.getString(6);
        Intrinsics.checkNotNull(encodedActivityState);
        Object decode3 = adapter3.decode(encodedActivityState);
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
        // Argument order follows column order, so callback position k receives column k.
        // Reordering these arguments would hand values to the wrong parameters.
        return authCallback2.invoke(pkId, confId, userId, name, decode, decode2, decode3, audioEnabled, enableAudioRestricted, videoEnabled, speaking, ringing, addedTime, audioWeight, stagePosition, cursor.getString(15), cursor.getString(16), cursor.getLong(17), cursor.getLong(18), cursor.getLong(19), cursor.getLong(20), cursor.getString(21));
    }

    @Override
    public Object invoke(Object obj) {
        return mapRow((SqlCursor) obj);
    }
}
