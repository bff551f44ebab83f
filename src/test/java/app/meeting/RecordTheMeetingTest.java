/*
 * The first test drives the call screen's recording state on and off through its view model and
 * checks, from the composed semantics texts, that "recording_icon" appears and then goes away. The
 * second test builds a view model directly, with no activity or server, gives it a participant and
 * then meeting details, and checks that its host state stays false.
 */
package app.meeting;

import static app.meeting.StartAMeetingTest.ADA;
import static app.meeting.StartAMeetingTest.CHARLES;
import static app.meeting.StartAMeetingTest.await;
import static app.meeting.StartAMeetingTest.composedTexts;
import static app.meeting.StartAMeetingTest.screenViewModel;
import static app.meeting.StartAMeetingTest.startMeetingAsHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.meeting.viewmodel.MeetingViewModel5;
import app.meeting2.MeetingDetails;
import app.meeting2.RTCPMeetingsConfigurations;
import com.zoho.rtcp_ui.ui.GroupCallActivity;
import com.zoho.rtcp_ui.ui.services.MeetingService;
import connect.stub.MeetingArea;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host records the meeting (the recording sheet's confirm button, whose lambda is the call screen's view
 * model's setRecording(true)); the call's top bar then shows the recording indicator, and stopping the recording removes it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RecordTheMeetingTest extends MeetingJob {

    @Test
    public void recordTheMeeting() throws Exception {
        String stream = meetings.addBroadcast(ADA, "Design review");
        GroupCallActivity screen = startMeetingAsHost(meetings, stream, "Design review");
        // Waits for the call controls first; without this, a missing recording icon below could
        // only mean nothing had been composed yet.
        assertTrue("the call shows no controls: " + composedTexts(screen), await(20000, () -> composedTexts(screen).contains("call_end_icon")));
        // Taken from the current back stack entry's provider, so it is the same instance the call
        // screen's composables hold, and calls on it change what they show.
        MeetingViewModel5 meeting = screenViewModel(MeetingViewModel5.class);
        assertTrue("a recording shows before one started", !composedTexts(screen).contains("recording_icon"));

        // Drives the same state the recording sheet's confirm button sets.
        meeting.setRecording(true);
        assertTrue("the call shows no recording: " + composedTexts(screen), await(10000, () -> composedTexts(screen).contains("recording_icon")));

        meeting.setRecording(false);
        // Polled, because removing the indicator takes a recomposition, just as adding it did.
        assertTrue("the recording indicator stays", await(10000, () -> !composedTexts(screen).contains("recording_icon")));
    }

    /** The details of a meeting being recorded make no participant its host: the host state is the user's role. */
    @Test
    public void recordedMeetingDetailsMakeNoHost() {
        R8.MeetingViewModel store = new R8.MeetingViewModel();
        // The role given here is CALL_PARTICIPANT, and the check below holds the host state to
        // that role.
        store.setParticipant(new RTCPMeetingsConfigurations(ADA, "Ada", null, "CALL_PARTICIPANT", 0, true, false));
        store.updateMeetingDetails(new MeetingDetails("Design review", false, true, 0, true, "video", 2, 4, "active", null, "smart", false, "c1", "k1", null, null, "unified", true, 4));
        // The details describe a recorded meeting, yet host state must still be false.
        assertFalse("a participant became host", store.getHostState().getValue());
    }
}
