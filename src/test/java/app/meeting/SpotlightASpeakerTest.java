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
 * A colleague (charles, a co-host) has put himself in the spotlight; the host, in the spotlight sheet of the
 * participants list, first hides the other speakers' video in the spotlight and then ends the spotlight (the sheet's lambdas
 * are the call screen's view model's toggleOtherSpeakersVisibilityInSpotlight and disableSpotlight). The stand-in's
 * conference follows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SpotlightASpeakerTest extends MeetingJob {

    @Test
    public void endTheSpotlight() throws Exception {
        String stream = meetings.addBroadcast(ADA, "Design review");
        startMeetingAsHost(meetings, stream, "Design review");
        MeetingArea.Conference conference = meetings.conference(stream);
        conference.setWaitingRoomEnabled(false);
        meetings.join(conference.id, CHARLES, true, true);
        meetings.makeCohost(conference.id, ADA, CHARLES, true);
        meetings.spotlight(conference.id, CHARLES, java.util.List.of(CHARLES));
        MeetingViewModel5 participants = screenViewModel(MeetingViewModel5.class);

        participants.toggleOtherSpeakersVisibilityInSpotlight();
        assertTrue("the other speakers' video is not restricted", await(10000, conference::restrictsSpeakersVideo));

        participants.disableSpotlight();
        assertTrue("the spotlight did not end: " + conference.spotlightIds(), await(10000, () -> conference.spotlightIds().isEmpty()));
        assertTrue("charles was not told", meetings.events(CHARLES).stream().anyMatch(event -> "spotlightuser".equals(event.optString("opr"))));
    }
}
