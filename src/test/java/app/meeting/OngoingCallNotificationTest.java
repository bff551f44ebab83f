package app.meeting;

import static app.meeting.StartAMeetingTest.ADA;
import static app.meeting.StartAMeetingTest.await;
import static app.meeting.StartAMeetingTest.startMeetingAsHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import com.zoho.rtcp_ui.ui.GroupCallActivity;
import com.zoho.rtcp_ui.ui.services.MeetingService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * While the host is in the call the meeting service runs in the foreground with the ongoing-call notification
 * (id 694312); its content brings the call screen back, and its hang-up action ends the call's service and screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OngoingCallNotificationTest extends MeetingJob {

    @Test
    public void resumeAndEndTheCallFromItsNotification() throws Exception {
        String stream = meetings.addBroadcast(ADA, "Design review");
        GroupCallActivity screen = startMeetingAsHost(meetings, stream, "Design review");
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertTrue("no ongoing-call notification", await(20000, () -> shadowOf(manager).getNotification(694312) != null));
        Notification notification = shadowOf(manager).getNotification(694312);
        assertNotNull("the service is not in the foreground", shadowOf(MeetingService.currentInstance()).getLastForegroundNotification());

        // the user leaves the call screen, then taps the notification: the call screen comes back
        screen.moveTaskToBack(true);
        notification.contentIntent.send();
        Intent resumed = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the notification opened nothing", resumed);
        assertEquals(GroupCallActivity.class.getName(), resumed.getComponent().getClassName());

        // the user hangs up from the notification: the system delivers the END request to the meeting service
        PendingIntent hangUp = notification.extras.getParcelable(Notification.EXTRA_HANG_UP_INTENT, PendingIntent.class);
        assertNotNull("the notification has no hang-up action", hangUp);
        hangUp.send();
        Intent end = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("END", end.getStringExtra("action"));
        MeetingService.currentInstance().onStartCommand(end, 0, 3);
        assertTrue("the call's service still runs", await(10000, () -> MeetingService.currentInstance() == null));
        assertTrue("the call screen is still open", screen.isFinishing());
        assertTrue("the notification stays", shadowOf(manager).getNotification(694312) == null);
    }
}
