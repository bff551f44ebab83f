package app.meeting;

import static app.meeting.StartAMeetingTest.ADA;
import static app.meeting.StartAMeetingTest.CHARLES;
import static app.meeting.StartAMeetingTest.await;
import static app.meeting.StartAMeetingTest.composedTexts;
import static app.meeting.StartAMeetingTest.press;
import static app.meeting.StartAMeetingTest.startMeetingAsHost;
import static app.meeting.StartAMeetingTest.storedMembers;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zoho.rtcp_ui.ui.GroupCallActivity;
import connect.stub.ConnectServer;
import connect.stub.MeetingArea;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The participants list's "Ring all", in a class (and so a JVM) of its own as each meeting is. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RingAllParticipantsTest extends MeetingJob {

    /**
     * The participants list's "Ring all" (in its "Yet to join" section: members of role NONE, admitted from the waiting
     * room but not in the call) shows only with more than one such member, and shows when a second one is admitted
     * while the list is open.
     */
    @Test
    public void ringAllShowsOnceTwoColleaguesAreYetToJoin() throws Exception {
        String grace = "5003";
        server.accounts.put("grace@acme.test", new ConnectServer.Account(grace, "Grace Hopper", "grace@acme.test"));
        String stream = meetings.addBroadcast(ADA, "Design review");
        GroupCallActivity screen = startMeetingAsHost(meetings, stream, "Design review");
        MeetingArea.Conference conference = meetings.conference(stream);
        assertTrue("the meeting screen shows no call: " + composedTexts(screen),
                await(30000, () -> composedTexts(screen).contains("call_end_icon")));
        // both ask to join: the host's member store takes them in (role NONE) and keeps them out of the list while they wait
        meetings.requestToJoin(conference.id, CHARLES);
        meetings.requestToJoin(conference.id, grace);
        assertTrue(await(20000, () -> storedMembers(conference.id).containsAll(java.util.List.of(CHARLES, grace))));
        meetings.approve(conference.id, ADA, CHARLES);

        // the call's title opens the participants list: charles alone is yet to join, with no "Ring all"
        assertTrue("the meeting screen shows no title: " + composedTexts(screen), press(screen, "Design review"));
        assertTrue("the list shows no yet-to-join charles: " + composedTexts(screen),
                await(20000, () -> composedTexts(screen).containsAll(java.util.List.of("Yet to join", "Charles Babbage"))));
        assertFalse("ring all shows for one member: " + composedTexts(screen), composedTexts(screen).contains("Ring all"));

        // grace admitted, the open list's section has two members: "Ring all" shows
        meetings.approve(conference.id, ADA, grace);
        assertTrue("ring all does not show for two members: " + composedTexts(screen),
                await(20000, () -> composedTexts(screen).contains("Ring all")));
    }
}
