package app.meeting;

import static app.meeting.StartAMeetingTest.await;
import static app.meeting.StartAMeetingTest.composedTexts;
import static app.meeting.StartAMeetingTest.press;
import static app.meeting.StartAMeetingTest.startMeetingAsHost;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zoho.rtcp_ui.ui.GroupCallActivity;
import com.zoho.rtcp_ui.ui.services.MeetingService;
import connect.stub.ConnectServer;
import connect.stub.MeetingArea;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 174: the host of a running meeting ends it with the call's end button; the meeting is over for everyone, and the
 * participant still in it hears so.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EndTheMeetingTest {
    private static final String ADA = "5001";
    private static final String CHARLES = "5002";
    private ConnectServer server;
    private MeetingArea meetings;

    @Before
    public void setUp() throws Exception {
        server = ConnectServer.start();
        meetings = MeetingArea.of(server);
        System.setProperty("connect.server", meetings.url());
        System.setProperty("rtcp.probe.address", "127.0.0.1");
        meetings.setPollMillis(2000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_NETWORK_STATE);
    }

    @After
    public void tearDown() {
        MeetingService service = MeetingService.currentInstance();
        if (service != null) {
            service.stopSelfCompletely();
        }
        meetings.stop();
        server.stop();
        System.clearProperty("connect.server");
        System.clearProperty("rtcp.probe.address");
    }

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
