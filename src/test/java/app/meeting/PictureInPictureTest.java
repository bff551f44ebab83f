/*
 * Takes the host's meeting into picture-in-picture by running the activity's user-leaving callback
 * as the home key does, then waits for the meeting session's navigation to reach the
 * picture-in-picture route and for a receiver of the mic action's intent to register. It then
 * finds the window's existing PendingIntent for that action, sends it, and checks that the
 * server's copy of ada's mute state flips. The steps must run in this order: the action can only
 * be found and delivered once the picture-in-picture screen is up and listening.
 */
package app.meeting;

import static app.meeting.StartAMeetingTest.ADA;
import static app.meeting.StartAMeetingTest.await;
import static app.meeting.StartAMeetingTest.screenViewModel;
import static app.meeting.StartAMeetingTest.startMeetingAsHost;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Intent;
import androidx.test.platform.app.InstrumentationRegistry;
import app.meeting.actions.GetNavControllerAction;
import app.meeting.viewmodel.MeetingViewModel6;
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
 * The host leaves the app during the call (home): the call goes into picture-in-picture, and the mic action of
 * its window, sent as the system sends it when the user taps it, reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PictureInPictureTest extends MeetingJob {

    @Test
    public void leaveTheAppIntoPictureInPicture() throws Exception {
        String stream = meetings.addBroadcast(ADA, "Design review");
        GroupCallActivity screen = startMeetingAsHost(meetings, stream, "Design review");
        MeetingArea.Member ada = meetings.conference(stream).member(ADA);
        // the host lets the app use the mic
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        // Runs onUserLeaveHint as pressing home would, and the next line checks its effect at
        // once.
        InstrumentationRegistry.getInstrumentation().callActivityOnUserLeaving(screen);
        assertTrue("the call did not go into picture-in-picture", screen.isInPictureInPictureMode());
        // Built once from the running service's session; each poll below reads its current
        // destination again.
        GetNavControllerAction navigation = new GetNavControllerAction(MeetingService.currentInstance().getMeetingSession());
        assertTrue("the call screen did not move to its picture-in-picture screen",
                await(10000, () -> "pending_auto_toggle".equals(navigation.getNavController().getCurrentDestination().getRoute())));
        Intent action = new Intent("ACTION_M_PIP").setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Waits until a receiver matches this package-scoped intent, so the send below is not
        // lost.
        assertTrue("the picture-in-picture screen hears no action",
                await(10000, () -> shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(action)));
        // the window's mic action shows the mic as the picture-in-picture screen knows it
        assertTrue("the picture-in-picture screen does not know the mic",
                await(20000, () -> screenViewModel(MeetingViewModel6.class).getMicOn().getValue() == !ada.audioMuted()));

        // Read before the send so the last check catches a flip whichever way the mic started.
        boolean muted = ada.audioMuted();
        // FLAG_NO_CREATE only looks up a PendingIntent that already matches this request code and
        // intent, and gives null if none exists, so a non-null result proves the window made this
        // action.
        PendingIntent mic = PendingIntent.getBroadcast(RuntimeEnvironment.getApplication(), 50101, action,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        assertNotNull("the picture-in-picture window has no mic action", mic);
        mic.send();
        // ada is the server's member object, so this polls the server's state rather than the
        // app's.
        assertTrue("the mic action did not reach the server", await(20000, () -> ada.audioMuted() != muted));
    }
}
