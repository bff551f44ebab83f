/*
 * Converts one cursor row into whatever object the captured Function22 builds, so a caller picks
 * the result type. Columns 4 to 6 hold text that is decoded back into share type, activity state
 * and role by the adapters from MeetingMemberQueries.adapterOf(queries). Required columns are
 * checked in column order before the callback runs, so a bad row throws without building any
 * object.
 */
package app.db.member;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function22;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.cash.sqldelight.db.SqlCursor;

// Reads a full MeetingsMemberEntity row (22 columns) and hands the values to the given factory.
final class MeetingRowMapper extends Lambda implements Function1 {
    final Function22 callback;
    final MeetingMemberQueries queries;

    MeetingRowMapper(Function22 callback, MeetingMemberQueries meetingQueries) {
        super(1);
        this.callback = callback;
        queries = meetingQueries;
    }

    /**
     * Columns 0, 1, 2 and 4 through 14 must be non-null; a null throws NullPointerException at its
     * check. Column 3, the meeting code, and columns 15 to 21 are passed through even when null.
     */
    public final Object mapRow(SqlCursor sqlCursor) {
        if (sqlCursor == null) {
            Intrinsics.checkNotNullParameter(sqlCursor, "cursor");
            throw null;
        }
        Function22 mapper = callback;
        Long id = sqlCursor.getLong(0);
        Intrinsics.checkNotNull(id);
        String meetingId = sqlCursor.getString(1);
        Intrinsics.checkNotNull(meetingId);
        String name = sqlCursor.getString(2);
        Intrinsics.checkNotNull(name);
        String meetingCode = sqlCursor.getString(3);
        String encodedShareType = sqlCursor.getString(4);
        Intrinsics.checkNotNull(encodedShareType);
        // Decoding runs only after the null check, so an adapter never receives null. For example,
        // a null in column 4 throws at the check and the view-type adapter is not called.
        Object shareType = MeetingMemberQueries.adapterOf(queries).getViewTypeAdapter().decode(encodedShareType);
        String encodedActivityState = sqlCursor.getString(5);
        Intrinsics.checkNotNull(encodedActivityState);
        Object activityState = MeetingMemberQueries.adapterOf(queries).getMemberTypeAdapter().decode(encodedActivityState);
        String encodedRole = sqlCursor.getString(6);
        Intrinsics.checkNotNull(encodedRole);
        Object role = MeetingMemberQueries.adapterOf(queries).getRoleAdapter().decode(encodedRole);
        Boolean debug = sqlCursor.getBoolean(7);
        Intrinsics.checkNotNull(debug);
        Boolean profile = sqlCursor.getBoolean(8);
        Intrinsics.checkNotNull(profile);
        Boolean useVideo = sqlCursor.getBoolean(9);
        Intrinsics.checkNotNull(useVideo);
        Boolean gmsg = sqlCursor.getBoolean(10);
        Intrinsics.checkNotNull(gmsg);
        Boolean useTextToSpeech = sqlCursor.getBoolean(11);
        Intrinsics.checkNotNull(useTextToSpeech);
        Long timezoneOffset = sqlCursor.getLong(12);
        Intrinsics.checkNotNull(timezoneOffset);
        Long updateTime = sqlCursor.getLong(13);
        Intrinsics.checkNotNull(updateTime);
        Long timezoneCode = sqlCursor.getLong(14);
        Intrinsics.checkNotNull(timezoneCode);
        // Arguments reach the callback in column order 0 to 21. The last seven are read inline:
        // 15, 16 and 21 as strings and 17 to 20 as longs. The callback's return value becomes the
        // row result.
        return mapper.invoke(id, meetingId, name, meetingCode, shareType, activityState, role, debug, profile, useVideo, gmsg, useTextToSpeech, timezoneOffset, updateTime, timezoneCode, sqlCursor.getString(15), sqlCursor.getString(16), sqlCursor.getLong(17), sqlCursor.getLong(18), sqlCursor.getLong(19), sqlCursor.getLong(20), sqlCursor.getString(21));
    }

    @Override
    public Object invoke(Object obj) {
        return mapRow((SqlCursor) obj);
    }
}
