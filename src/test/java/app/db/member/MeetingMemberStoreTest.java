/*
 * Runs the meeting member database queries under Robolectric, setting the application context
 * before the database is created. openStore runs before each test and builds a MemberDatabase with
 * the column adapters. Tests fill it through insertMember or the waiting and ring tables. Member
 * rows are read back through ROW, which turns the 22 selected columns into a list so tests can
 * check by position. The tests cover waiting room order and removal, per-member audio and role
 * updates, the spotlight join, ringing and the ring log's time check.
 */
package app.db.member;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.media.AppEnvironmentManager;
import app.meeting2.AdminRole;
import app.meeting2.MemberActivityState;
import app.meeting2.RequestType;
import app.meeting2.ShareType;
import kotlin.jvm.functions.Function22;

/**
 * The meeting's local member store (waiting room, participants / host controls, spotlight,
 * ring), opened as the app opens it: the context handed in by the meeting init
 * (AppEnvironmentManager.setApplicationContext -> AppContextHolder), the driver from R8.DatabaseProvider and
 * the database built with the column adapters ConferenceRepository passes.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingMemberStoreTest {
    /**
     * Every test row belongs to this conference; other-conf appears only to show that queries stay
     * within one conference.
     */
    private static final String CONF = "conf-1";
    /** All 22 columns of a member row (MeetingsMemberEntity's 21 + the spotlight join's userId), in order. */
    private static final Function22<Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object,
            Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, List<Object>> ROW =
            (a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r, s, t, u, v) ->
                    Arrays.asList(a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r, s, t, u, v);

    private MemberDatabase db;

    @Before
    public void openStore() {
        // Set first, so the database provider below runs after the context is in place.
        AppEnvironmentManager.INSTANCE.setApplicationContext(RuntimeEnvironment.getApplication());
        db = MemberDatabase.Companion.create(new R8.DatabaseProvider().createDatabase(),
                new MeetingsMemberEntityAdapter(new R8.StatusConverter(), new R8.ValueConverter(), new R8.PageTypeConverter()),
                new RequestTypeHolder(new R8.ItemStatusConverter()));
    }

    private void insertMember(String userId, String name, AdminRole role, long addedTime) {
        // The row is fully derived from userId and addedTime, so a read-back can be predicted: u-b
        // at 200 stores stage-u-b, grid-u-b, and times 190 and 195.
        db.getConferenceQueries().insertOrReplaceMember(null, CONF, userId, name, ShareType.USER, MemberActivityState.ACTIVE,
                role, true, false, true, false, false, addedTime, 0L, 9999L, "stage-" + userId, "grid-" + userId, 2L,
                addedTime - 10, addedTime - 5, null);
    }

    @SuppressWarnings("unchecked")
    private List<Object> member(String userId) {
        return (List<Object>) db.getConferenceQueries().selectMeetingMemberById(CONF, userId, ROW).executeAsOne();
    }

    /** 164: the host's waiting list shows pending requests newest first (with the member's name where known); admit/deny/delete take a user off it, the rest stay. */
    @Test
    public void hostAdmitsAndDeniesWaitingRoomUsers() {
        WaitingRequestMemberQueries waiting = db.getWaitingRequestQueries();
        insertMember("u-known", "Ada", AdminRole.NONE, 5);
        waiting.insertMember(null, CONF, "u-known", RequestType.WAITING_ROOM, 10);
        waiting.insertMember(null, CONF, "u-two", RequestType.WAITING_ROOM, 20);
        waiting.insertMember(null, CONF, "u-three", RequestType.WAITING_ROOM, 30);
        waiting.insertMember(null, CONF, "u-four", RequestType.WAITING_ROOM, 40);
        waiting.insertMember(null, "other-conf", "u-x", RequestType.WAITING_ROOM, 50);

        // The mapper keeps five of the six columns, dropping the generated key.
        List<?> list = waiting.getWaitingRequestMembersList(CONF, (pk, conf, user, type, added, name) ->
                Arrays.asList(conf, user, type, added, name)).executeAsList();
        // Newest first by added time, 40 down to 10. Only u-known has a name, because only it has
        // a member row, and the other-conf request is left out.
        assertEquals(Arrays.asList(
                Arrays.asList(CONF, "u-four", RequestType.WAITING_ROOM, 40L, null),
                Arrays.asList(CONF, "u-three", RequestType.WAITING_ROOM, 30L, null),
                Arrays.asList(CONF, "u-two", RequestType.WAITING_ROOM, 20L, null),
                Arrays.asList(CONF, "u-known", RequestType.WAITING_ROOM, 10L, "Ada")), list);

        waiting.approveMember(CONF, "u-two");
        waiting.rejectMember(CONF, "u-three");
        waiting.deleteMember(CONF, "u-four");
        // Approve, reject and delete each take one user off the list, leaving u-known alone with a
        // count of 1.
        assertEquals(Collections.singletonList("u-known"), waiting.getWaitingRequestMembersUserIdList(CONF).executeAsList());
        assertEquals(1L, waiting.getWaitingRequestMembersCount(CONF).executeAsOne());

        // Clears only this conference; the other-conf request keeps its count of 1.
        waiting.approveWaitingMembers(CONF); // admit all
        assertEquals(0L, waiting.getWaitingRequestMembersCount(CONF).executeAsOne());
        assertEquals(1L, waiting.getWaitingRequestMembersCount("other-conf").executeAsOne());
    }

    /** 168: a stored participant reads back column for column; host mute, restrict-unmute and co-host change only that member. */
    @Test
    public void hostMutesRestrictsAndMakesCoHost() {
        insertMember("u-a", "Ada", AdminRole.PARTICIPANT, 100);
        insertMember("u-b", "Bob", AdminRole.PARTICIPANT, 200);
        List<Object> before = member("u-b");
        // The generated key is copied from the row itself. The last two nulls are the final insert
        // argument and the spotlight join's userId, since u-b is not spotlighted yet.
        assertEquals(Arrays.asList(before.get(0), CONF, "u-b", "Bob", ShareType.USER, MemberActivityState.ACTIVE,
                AdminRole.PARTICIPANT, true, false, true, false, false, 200L, 0L, 9999L, "stage-u-b", "grid-u-b", 2L,
                190L, 195L, null, null), before);

        MeetingMemberQueries members = db.getConferenceQueries();
        members.updateAudioEnabled(false, CONF, "u-a");
        members.updateAudioRestricted(true, CONF, "u-a");
        members.promoteUsersToSecondaryAdmin(CONF, Collections.singletonList("u-a"));
        List<Object> a = member("u-a");
        // By insert order, index 7 is audio enabled, 8 audio restricted and 6 the admin role.
        assertEquals(false, a.get(7));
        assertEquals(true, a.get(8));
        assertEquals(AdminRole.SECONDARY_ADMIN, a.get(6));
        assertEquals(true, members.selectVideoStatusById(CONF, "u-a").executeAsOne());
        assertEquals(false, members.selectAudioStatusById(CONF, "u-a").executeAsOne());
        // u-b is unchanged, so each update touched only the member it names.
        assertEquals(before, member("u-b"));
    }

    /** 169 + 170: a spotlighted member shows in the spotlight list and on its row; ringing one member and the ring log's newer-message rule. */
    @Test
    public void spotlightAndRing() {
        insertMember("u-a", "Ada", AdminRole.PARTICIPANT, 100);
        insertMember("u-b", "Bob", AdminRole.PARTICIPANT, 200);
        // Spotlights u-b only; the join then fills column 21 for that member alone.
        db.getMeetingsMemberQueries().insert(null, CONF, "u-b", 300);
        assertEquals(Collections.singletonList("u-b"), db.getMeetingsMemberQueries().selectUserIds(CONF).executeAsList());
        List<?> spot = (List<?>) db.getMeetingsMemberQueries().selectMembersList(CONF, ROW).executeAsOne();
        // Index 21 is the spotlight join's userId, which matches the member's own id.
        assertEquals(Arrays.asList("u-b", "Bob", AdminRole.PARTICIPANT, "u-b"),
                Arrays.asList(spot.get(2), spot.get(3), spot.get(6), spot.get(21)));
        assertEquals("u-b", member("u-b").get(21));
        assertEquals(null, member("u-a").get(21));

        MeetingMemberQueries members = db.getConferenceQueries();
        members.updateRinging(true, CONF, "u-a");
        assertEquals(true, members.isMeetingsMemberRinging(CONF, "u-a").executeAsOne());
        assertEquals(false, members.isMeetingsMemberRinging(CONF, "u-b").executeAsOne());

        RingLogQueries ringLog = db.getRingLogQueries();
        ringLog.insert(null, CONF, "u-a", true, 1000);
        // With a ring logged at 1000, a check at 1001 gives 1 and at 999 gives 0. u-b has no
        // entry, and a check at 5 still gives 1.
        assertEquals(1L, ringLog.isValidRingLogEntry(1001, CONF, "u-a").executeAsOne());
        assertEquals(0L, ringLog.isValidRingLogEntry(999, CONF, "u-a").executeAsOne());
        assertEquals(1L, ringLog.isValidRingLogEntry(5, CONF, "u-b").executeAsOne());
    }
}
