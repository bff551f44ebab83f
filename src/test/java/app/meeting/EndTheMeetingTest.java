package app.meeting;

import static app.meeting.StartAMeetingTest.await;
import static app.meeting.StartAMeetingTest.composedTexts;
import static app.meeting.StartAMeetingTest.press;
import static app.meeting.StartAMeetingTest.startMeetingAsHost;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zoho.rtcp_ui.ui.GroupCallActivity;
import connect.stub.MeetingArea;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host of a running meeting ends it with the call's end button; the meeting is over for everyone, and the
 * participant still in it hears so.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EndTheMeetingTest extends MeetingJob {
    private static final String ADA = "5001";
    private static final String CHARLES = "5002";

    @Test
    public void hostEndsTheMeetingForAll() throws Exception {
        String stream = meetings.addBroadcast(ADA, "Release review");
        GroupCallActivity screen = startMeetingAsHost(meetings, stream, "Release review");
        MeetingArea.Conference conference = meetings.conference(stream);
        // charles asks to join, ada's stand-in admits him, and he joins
        meetings.requestToJoin(conference.id, CHARLES);
        meetings.approve(conference.id, ADA, CHARLES);
        meetings.join(conference.id, CHARLES, true, false);

        assertTrue("the meeting screen offers no end of the call: " + composedTexts(screen),
                await(20000, () -> press(screen, "call_end_icon")));
        // a host may be asked whether to end the call for all or hand it over first
        if (!await(10000, conference::ended)) {
            press(screen, "End call for all");
        }
        assertTrue("the conference is not over", await(30000, conference::ended));
        assertTrue("charles was not told the meeting ended: " + meetings.events(CHARLES),
                meetings.events(CHARLES).stream().anyMatch(event -> "conferenceend".equals(event.optString("opr"))));
    }
}
