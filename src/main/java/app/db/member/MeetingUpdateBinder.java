package app.db.member;

import Oc.Unit;

import cd.Function1;

import dd.Intrinsics;
import dd.Lambda;

import app.meeting2.AdminRole;
import app.meeting2.MemberActivityState;
import app.meeting2.ShareType;

import r2.SqlPreparedStatement;

/**
 * Binds the same 21 values at the same indices as MeetingInsertBinder, so the update statement's
 * placeholders must follow that column order, with id at 0.
 */
final class MeetingUpdateBinder extends Lambda implements Function1 {
    final Long $id;
    final String $meeting_id;
    final String $meetingcode;
    final String $name;
    final boolean $profile;
    final long $updatetime;
    final long $timezoneCode;
    final long $timezoneOffset;
    final String $url;
    final MeetingQueries queries;
    final MemberActivityState $activityState;
    final AdminRole $role;
    final boolean $debug;
    final ShareType $shareType;
    final boolean $usevideo;
    final boolean $usetexttospeach;
    final boolean $gmsg;
    final Long $rquality;
    final Long $dport;
    final String $identity;
    final Long $encryption;
    final Long $sport;

    /**
     * Parameter order differs from field order; only the indices in bind decide which placeholder
     * each value fills.
     */
    MeetingUpdateBinder(Long id, String meetingId, String name, String meetingCode, MeetingQueries meetingQueries, ShareType shareType, MemberActivityState memberActivityState, AdminRole role, boolean debug, boolean profile, boolean useVideo, boolean gmsg, boolean useTextToSpeech, long timezoneOffset, long updateTime, long timezoneCode, String url, String identity, Long sport, Long dport, Long rquality, Long encryption) {
        $id = id;
        $meeting_id = meetingId;
        $name = name;
        $meetingcode = meetingCode;
        queries = meetingQueries;
        $shareType = shareType;
        $activityState = memberActivityState;
        $role = role;
        $debug = debug;
        $profile = profile;
        $usevideo = useVideo;
        $gmsg = gmsg;
        $usetexttospeach = useTextToSpeech;
        $timezoneOffset = timezoneOffset;
        $updatetime = updateTime;
        $timezoneCode = timezoneCode;
        $url = url;
        $identity = identity;
        $sport = sport;
        $dport = dport;
        $rquality = rquality;
        $encryption = encryption;
        super(1);
    }

    public final void bind(SqlPreparedStatement statement) {
        if (statement != null) {
            statement.a(0, $id);
            statement.c(1, $meeting_id);
            statement.c(2, $name);
            statement.c(3, $meetingcode);
            // The casts require each adapter to encode to a String, matching the decode of columns
            // 4 to 6 in the mappers.
            statement.c(4, (String) MeetingQueries.adapterOf(queries).getShareTypeAdapter().encode($shareType));
            statement.c(5, (String) MeetingQueries.adapterOf(queries).getActivityStateAdapter().encode($activityState));
            statement.c(6, (String) MeetingQueries.adapterOf(queries).getRoleAdapter().encode($role));
            // Columns 7 to 11 are the five flags, in the order the mappers read them back.
            statement.e(7, $debug);
            statement.e(8, $profile);
            statement.e(9, $usevideo);
            statement.e(10, $gmsg);
            statement.e(11, $usetexttospeach);
            // Primitive longs, so columns 12 to 14 always get a value.
            statement.a(12, $timezoneOffset);
            statement.a(13, $updatetime);
            statement.a(14, $timezoneCode);
            // Columns 15 to 20 take the references as given, with no check here.
            statement.c(15, $url);
            statement.c(16, $identity);
            statement.a(17, $sport);
            statement.a(18, $dport);
            statement.a(19, $rquality);
            statement.a(20, $encryption);
            return;
        }
        // A null statement always ends by throwing.
        Intrinsics.f(statement, "$this$execute");
        throw null;
    }

    @Override
    public Object invoke(Object obj) {
        bind((SqlPreparedStatement) obj);
        return Unit.a;
    }
}
