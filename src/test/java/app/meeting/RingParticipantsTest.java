package app.meeting;

import static app.meeting.StartAMeetingTest.ADA;
import static app.meeting.StartAMeetingTest.CHARLES;
import static app.meeting.StartAMeetingTest.await;
import static app.meeting.StartAMeetingTest.composedTexts;
import static app.meeting.StartAMeetingTest.screenViewModel;
import static app.meeting.StartAMeetingTest.startMeetingAsHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.meeting.viewmodel.MeetingViewModel5;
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
 * In the call its host rings a colleague who is not in it (the ring button of the participants list, whose lambda is
 * the call screen's view model's ringUserOrCancelAction), the stand-in rings him (a startringing WMS event to him), and the
 * host stops the ring with the same button.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RingParticipantsTest extends MeetingJob {

    @Test
    public void ringAColleagueIntoTheCall() throws Exception {
        String stream = meetings.addBroadcast(ADA, "Design review");
        startMeetingAsHost(meetings, stream, "Design review");
        MeetingArea.Conference conference = meetings.conference(stream);
        MeetingViewModel5 participants = screenViewModel(MeetingViewModel5.class);

        participants.ringUserOrCancelAction(false, CHARLES);
        assertTrue("charles is not rung: " + conference.ringingIds(), await(10000, () -> conference.ringingIds().contains(CHARLES)));
        assertTrue("charles was not told of the ring: " + meetings.events(CHARLES),
                meetings.events(CHARLES).stream().anyMatch(event -> "startringing".equals(event.optString("opr"))));

        participants.ringUserOrCancelAction(true, CHARLES);
        assertTrue("the ring was not stopped", await(10000, () -> !conference.ringingIds().contains(CHARLES)));
    }
}
