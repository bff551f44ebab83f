/*
 * Captures every value of one member row plus the queries object, then writes them into a prepared
 * statement by position when invoked. Share type, activity state and role are converted by the
 * adapters from MeetingMemberQueries.adapterOf(queries) at bind time rather than at construction,
 * so the stored text comes from the adapters current when the statement runs. Position, not name,
 * links a value to its placeholder, so the statement this binder serves must list its parameters
 * in the same order as bind.
 */
package app.db.member;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.meeting2.AdminRole;
import app.meeting2.MemberActivityState;
import app.meeting2.ShareType;

import app.cash.sqldelight.db.SqlPreparedStatement;

// Binds all 21 columns of a MeetingsMemberEntity row; enum-like values go through the column adapters.
final class MeetingInsertBinder extends Lambda implements Function1 {
    final Long $id;
    final String $meeting_id;
    final String $meetingcode;
    final String $name;
    final boolean $profile;
    final long $updatetime;
    final long $timezoneCode;
    final long $timezoneOffset;
    final String $url;
    final MeetingMemberQueries queries;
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
     * The arguments arrive in a different order from the field declarations; shareType, for
     * instance, comes after queries. Each is stored unchanged, and bind, not this order, decides
     * the parameter positions.
     */
    MeetingInsertBinder(Long id, String meetingId, String name, String meetingCode, MeetingMemberQueries meetingQueries, ShareType shareType, MemberActivityState memberActivityState, AdminRole role, boolean debug, boolean profile, boolean useVideo, boolean gmsg, boolean useTextToSpeech, long timezoneOffset, long updateTime, long timezoneCode, String url, String identity, Long sport, Long dport, Long rquality, Long encryption) {
        super(1);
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
    }

    /**
     * Positions: 0 is the id; 1 to 3 are the meeting id, name and meeting code; 4 to 6 are the
     * encoded share type, activity state and role; 7 to 11 are the five flags; 12 to 14 are the
     * timezone offset, update time and timezone code; 15 and 16 are url and identity; 17 to 20 are
     * sport, dport, rquality and encryption.
     */
    public final void bind(SqlPreparedStatement statement) {
        if (statement != null) {
            statement.bindLong(0, $id);
            statement.bindString(1, $meeting_id);
            statement.bindString(2, $name);
            statement.bindString(3, $meetingcode);
            // The cast narrows the adapter's encoded result to String. An adapter that returns
            // anything else throws ClassCastException here, before any later parameter is bound.
            statement.bindString(4, (String) MeetingMemberQueries.adapterOf(queries).getViewTypeAdapter().encode($shareType));
            statement.bindString(5, (String) MeetingMemberQueries.adapterOf(queries).getMemberTypeAdapter().encode($activityState));
            statement.bindString(6, (String) MeetingMemberQueries.adapterOf(queries).getRoleAdapter().encode($role));
            statement.bindBoolean(7, $debug);
            statement.bindBoolean(8, $profile);
            statement.bindBoolean(9, $usevideo);
            statement.bindBoolean(10, $gmsg);
            statement.bindBoolean(11, $usetexttospeach);
            statement.bindLong(12, $timezoneOffset);
            statement.bindLong(13, $updatetime);
            statement.bindLong(14, $timezoneCode);
            statement.bindString(15, $url);
            statement.bindString(16, $identity);
            // The boxed Long fields, like $id at index 0, are handed to bindLong as they are. A
            // null held in one reaches the statement unchanged.
            statement.bindLong(17, $sport);
            statement.bindLong(18, $dport);
            statement.bindLong(19, $rquality);
            statement.bindLong(20, $encryption);
            return;
        }
        // A null statement throws NullPointerException from the parameter check, so no partial
        // binding happens.
        Intrinsics.checkNotNullParameter(statement, "$this$execute");
        throw null;
    }

    @Override
    public Object invoke(Object obj) {
        bind((SqlPreparedStatement) obj);
        return Unit.INSTANCE;
    }
}
