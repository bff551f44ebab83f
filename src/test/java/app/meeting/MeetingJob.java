package app.meeting;

import static org.robolectric.Shadows.shadowOf;

import connect.stub.ConnectServer;
import connect.stub.MeetingArea;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** What every meeting job test starts and ends: the Connect and meeting stand-ins the app is pointed at. */
abstract class MeetingJob {
    ConnectServer server;
    MeetingArea meetings;

    @Before
    public void setUp() throws Exception {
        server = ConnectServer.start();
        meetings = MeetingArea.of(server);
        System.setProperty("connect.server", meetings.url());
        System.setProperty("rtcp.probe.address", "127.0.0.1");
        meetings.setPollMillis(2000);
        // granted when the app is installed (a normal permission); the meeting client checks it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_NETWORK_STATE);
    }

    @After
    public void tearDown() throws Exception {
        StartAMeetingTest.stopMeeting(server, meetings);
    }
}
