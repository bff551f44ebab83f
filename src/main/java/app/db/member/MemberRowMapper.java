package app.db.member;

import kotlin.jvm.functions.Function1;
import cd.n_2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.cash.sqldelight.db.SqlCursor;

// Reads a MeetingsMemberEntity row (21 columns) and hands the values to the given factory.
final class MemberRowMapper extends Lambda implements Function1 {
    final n_2 handler;
    final MeetingQueries queries;

    MemberRowMapper(n_2 factory, MeetingQueries meetingQueries) {
        super(1);
        handler = factory;
        queries = meetingQueries;
    }

    /**
     * Same column order as MeetingRowMapper but only 21 columns, indices 0 to 20, with no column
     * 21.
     */
    public final Object mapRow(SqlCursor sqlCursor) {
        // A null cursor never reaches the reads; this branch always ends by throwing.
        if (sqlCursor == null) {
            Intrinsics.checkNotNullParameter(sqlCursor, "cursor");
            throw null;
        }
        n_2 mapper = handler;
        Long id = sqlCursor.getLong(0);
        Intrinsics.checkNotNull(id);
        String meetingId = sqlCursor.getString(1);
        Intrinsics.checkNotNull(meetingId);
        String name = sqlCursor.getString(2);
        Intrinsics.checkNotNull(name);
        // Column 3 and columns 15 to 20 are read without the Intrinsics.c call the other columns
        // get.
        String meetingCode = sqlCursor.getString(3);
        String encodedShareType = sqlCursor.getString(4);
        Intrinsics.checkNotNull(encodedShareType);
        // Columns 4 to 6 are decoded with the adapters MeetingInsertBinder encodes with, so both
        // sides must stay paired.
        Object shareType = MeetingQueries.adapterOf(queries).getShareTypeAdapter().decode(encodedShareType);
        String encodedActivityState = sqlCursor.getString(5);
        Intrinsics.checkNotNull(encodedActivityState);
        Object activityState = MeetingQueries.adapterOf(queries).getActivityStateAdapter().decode(encodedActivityState);
        String encodedRole = sqlCursor.getString(6);
        Intrinsics.checkNotNull(encodedRole);
        Object role = MeetingQueries.adapterOf(queries).getRoleAdapter().decode(encodedRole);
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
        // The factory arguments follow column order: argument 1 is column 0 and argument 21 is
        // column 20.
        return mapper.n(id, meetingId, name, meetingCode, shareType, activityState, role, debug, profile, useVideo, gmsg, useTextToSpeech, timezoneOffset, updateTime, timezoneCode, sqlCursor.getString(15), sqlCursor.getString(16), sqlCursor.getLong(17), sqlCursor.getLong(18), sqlCursor.getLong(19), sqlCursor.getLong(20));
    }

    @Override
    public Object invoke(Object obj) {
        return mapRow((SqlCursor) obj);
    }
}
