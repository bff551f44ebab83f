package app.meeting;

import static app.meeting.StartAMeetingTest.ADA;
import static app.meeting.StartAMeetingTest.CHARLES;
import static app.meeting.StartAMeetingTest.await;
import static app.meeting.StartAMeetingTest.composedTexts;
import static app.meeting.StartAMeetingTest.followToMeetingScreen;
import static app.meeting.StartAMeetingTest.openBroadcast;
import static app.meeting.StartAMeetingTest.storedMembers;
import static app.meeting.StartAMeetingTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zoho.rtcp_ui.ui.GroupCallActivity;
import com.zoho.zohopulse.main.event.BroadcastRedirectActivity;
import connect.stub.MeetingArea;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Join a meeting from the app's start (signed in as ada@acme.test), against the meeting stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class JoinAMeetingTest extends MeetingJob {

    /**
     * A colleague's broadcast meeting runs (its host let everyone in: no waiting room); ada joins it from the
     * post's "Join" button and is then in it, on the meeting screen.
     */
    @Test
    public void joinAMeeting() throws Exception {
        String stream = meetings.addBroadcast(CHARLES, "Design review");
        String conferenceId = meetings.start(stream, CHARLES, true, true);
        MeetingArea.Conference conference = meetings.conference(conferenceId);
        conference.setWaitingRoomEnabled(false);
        BroadcastRedirectActivity broadcast = openBroadcast("Design review");
        assertEquals("Join", broadcast.binding.actionButton.getText().toString());
        broadcast.binding.actionButton.performClick();

        GroupCallActivity screen = followToMeetingScreen();
        // the meeting screen opens on the consent sheet; its button makes the call
        assertTrue("the meeting screen offers no join button: " + composedTexts(screen), tap(screen, "Join"));
        assertTrue("the conference does not list ada: " + conference.memberIds(),
                await(15000, () -> conference.memberIds().contains(ADA)));
        assertEquals(CHARLES, conference.hostId());
        // the call's top bar (its minimize button) and its controls: the mic, the camera and the end of the call
        assertTrue("the meeting screen shows no call: " + composedTexts(screen),
                await(10000, () -> composedTexts(screen).containsAll(List.of("minimize", "mic_icon", "video_icon", "call_end_icon"))));
        assertTrue("the member store holds no ada: " + storedMembers(conferenceId), await(30000, () -> storedMembers(conferenceId).contains(ADA)));
    }

    /**
     * The host ends the meeting after ada's join was answered (its one-time password given), before the app opens the
     * meeting with it (JoinResultHandler's next step, retryEvents): the broadcast screen stops loading and says why.
     */
    @Test
    public void joinAMeetingThatHasJustEnded() throws Exception {
        String stream = meetings.addBroadcast(CHARLES, "Design review");
        String conferenceId = meetings.start(stream, CHARLES, true, true);
        BroadcastRedirectActivity broadcast = openBroadcast("Design review");
        meetings.end(conferenceId, CHARLES);
        int messages = org.robolectric.shadows.ShadowToast.shownToastCount();
        broadcast.retryEvents();
        assertTrue("no message shows", await(15000, () -> org.robolectric.shadows.ShadowToast.shownToastCount() > messages));
        assertTrue("still loading", await(5000, () -> !Boolean.TRUE.equals(broadcast.binding.getIsVisible())));
    }
}
