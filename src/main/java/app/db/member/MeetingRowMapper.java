package app.db.member;

import cd.Function1;
import cd.o_2;

import dd.Intrinsics;
import dd.Lambda;

import r2.SqlCursor;

// Reads a full MeetingsMemberEntity row (22 columns) and hands the values to the given factory.
final class MeetingRowMapper extends Lambda implements Function1 {
    final o_2 callback;
    final MeetingQueries queries;

    MeetingRowMapper(o_2 callback, MeetingQueries meetingQueries) {
        this.callback = callback;
        queries = meetingQueries;
        super(1);
    }

    /**
     * Columns are read by position, so the query's select list must keep this exact order of 22
     * columns, indices 0 to 21.
     */
    public final Object mapRow(SqlCursor sqlCursor) {
        // A null cursor never reaches the reads; this branch always ends by throwing.
        if (sqlCursor == null) {
            Intrinsics.f(sqlCursor, "cursor");
            throw null;
        }
        o_2 mapper = callback;
        Long id = sqlCursor.getLong(0);
        Intrinsics.c(id);
        String meetingId = sqlCursor.getString(1);
        Intrinsics.c(meetingId);
        String name = sqlCursor.getString(2);
        Intrinsics.c(name);
        // Column 3 and columns 15 to 21 are read without the Intrinsics.c call that every other
        // column gets.
        String meetingCode = sqlCursor.getString(3);
        String encodedShareType = sqlCursor.getString(4);
        Intrinsics.c(encodedShareType);
        // Columns 4 to 6 hold encoded text and are decoded with the same adapters the binders
        // encode with, so each encode and decode pair must stay matched.
        Object shareType = MeetingQueries.adapterOf(queries).getShareTypeAdapter().decode(encodedShareType);
        String encodedActivityState = sqlCursor.getString(5);
        Intrinsics.c(encodedActivityState);
        Object activityState = MeetingQueries.adapterOf(queries).getActivityStateAdapter().decode(encodedActivityState);
        String encodedRole = sqlCursor.getString(6);
        Intrinsics.c(encodedRole);
        Object role = MeetingQueries.adapterOf(queries).getRoleAdapter().decode(encodedRole);
        Boolean debug = sqlCursor.a(7);
        Intrinsics.c(debug);
        Boolean profile = sqlCursor.a(8);
        Intrinsics.c(profile);
        Boolean useVideo = sqlCursor.a(9);
        Intrinsics.c(useVideo);
        Boolean gmsg = sqlCursor.a(10);
        Intrinsics.c(gmsg);
        Boolean useTextToSpeech = sqlCursor.a(11);
        Intrinsics.c(useTextToSpeech);
        Long timezoneOffset = sqlCursor.getLong(12);
        Intrinsics.c(timezoneOffset);
        Long updateTime = sqlCursor.getLong(13);
        Intrinsics.c(updateTime);
        Long timezoneCode = sqlCursor.getLong(14);
        Intrinsics.c(timezoneCode);
        // The factory arguments follow column order: argument 1 is column 0 and argument 22 is
        // column 21.
        return mapper.i(id, meetingId, name, meetingCode, shareType, activityState, role, debug, profile, useVideo, gmsg, useTextToSpeech, timezoneOffset, updateTime, timezoneCode, sqlCursor.getString(15), sqlCursor.getString(16), sqlCursor.getLong(17), sqlCursor.getLong(18), sqlCursor.getLong(19), sqlCursor.getLong(20), sqlCursor.getString(21));
    }

    @Override
    public Object invoke(Object obj) {
        return mapRow((SqlCursor) obj);
    }
}
