/*
 * Drives a host's running meeting through the call's mic and camera buttons and checks each press
 * against the conference's member record on the meeting server. Ada starts the call as host, and
 * Charles is requested, approved and joined so that another participant receives the status
 * events. The mic is then pressed twice and the camera once, and each press is awaited until the
 * server's member state flips. Before each mic press the test polls the stage view model's micOn,
 * so the press acts on the state the screen shows.
 */
package app.meeting;

import static app.meeting.StartAMeetingTest.await;
import static app.meeting.StartAMeetingTest.composedTexts;
import static app.meeting.StartAMeetingTest.press;
import static app.meeting.StartAMeetingTest.screenViewModel;
import static app.meeting.StartAMeetingTest.startMeetingAsHost;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.meeting.viewmodel.MeetingViewModel6;
import com.zoho.rtcp_ui.ui.GroupCallActivity;
import connect.stub.MeetingArea;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * In a running meeting the user turns the mic off and on and the camera to its other state with the call's controls; the server
 * keeps the member's state and tells the other participant.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MuteMicAndCameraTest extends MeetingJob {
    private static final String ADA = "5001";
    private static final String CHARLES = "5002";

    @Test
    public void toggleMicAndCamera() throws Exception {
        String stream = meetings.addBroadcast(ADA, "Design sync");
        GroupCallActivity screen = startMeetingAsHost(meetings, stream, "Design sync");
        MeetingArea.Conference conference = meetings.conference(stream);
        meetings.requestToJoin(conference.id, CHARLES);
        meetings.approve(conference.id, ADA, CHARLES);
        meetings.join(conference.id, CHARLES, true, false);
        // The member record is read inside each await, so audioMuted and videoMuted follow what
        // the app's presses sent.
        MeetingArea.Member ada = conference.member(ADA);

        // the user presses the mic once the screen shows its state (the stage view model's micOn, which the button shows)
        MeetingViewModel6 stage = screenViewModel(MeetingViewModel6.class);
        // micOn is the inverse of audioMuted: if the server holds the mic muted, this waits until
        // micOn is false.
        assertTrue("the screen does not show the mic's state", await(20000, () -> stage.getMicOn().getValue() == !ada.audioMuted()));
        // Records the starting mic state, so the first press must flip it and the second must
        // restore it, whichever way the call began.
        boolean micMuted = ada.audioMuted();
        assertTrue("the meeting screen offers no mic button: " + composedTexts(screen), await(20000, () -> press(screen, "mic_icon")));
        assertTrue("the mic press did not reach the server", await(20000, () -> ada.audioMuted() != micMuted));
        assertTrue("charles was not told of ada's mic: " + meetings.events(CHARLES), meetings.events(CHARLES).stream()
                .anyMatch(event -> "avstatus".equals(event.optString("opr"))));
        // Waits for the screen to match the server again before the second press, so that press
        // does not act on a stale micOn.
        assertTrue("the screen does not show the mic's new state", await(20000, () -> stage.getMicOn().getValue() == !ada.audioMuted()));
        assertTrue("the meeting screen offers no mic button: " + composedTexts(screen), await(20000, () -> press(screen, "mic_icon")));
        assertTrue("the second mic press did not reach the server", await(20000, () -> ada.audioMuted() == micMuted));

        boolean cameraOff = ada.videoMuted();
        // The camera button's tag depends on its current state, so either tag is tried; one press
        // must change videoMuted from the value captured before it.
        assertTrue("the meeting screen offers no camera button: " + composedTexts(screen),
                await(20000, () -> press(screen, "video_icon") || press(screen, "video_off_icon")));
        assertTrue("the camera press did not reach the server", await(20000, () -> ada.videoMuted() != cameraOff));
    }
}
