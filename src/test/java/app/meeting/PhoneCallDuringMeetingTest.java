package app.meeting;

import static app.meeting.StartAMeetingTest.ADA;
import static app.meeting.StartAMeetingTest.await;
import static app.meeting.StartAMeetingTest.startMeetingAsHost;
import static app.meeting.StartAMeetingTest.storedMembers;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.telephony.TelephonyManager;
import connect.stub.MeetingArea;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * While the user is in a meeting a phone call is answered on the device; the meeting's
 * phone-state receiver (registered when the meeting service starts its session) disconnects the meeting client, which
 * gives the call's audio back and empties the meeting's member store. (The meeting's media reconnect has no test:
 * nothing in the first commit builds a meeting peer connection, see the README.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PhoneCallDuringMeetingTest extends MeetingJob {

    @Test
    public void anAnsweredPhoneCallDisconnectsTheMeeting() throws Exception {
        String stream = meetings.addBroadcast(ADA, "Design sync");
        startMeetingAsHost(meetings, stream, "Design sync");
        MeetingArea.Conference conference = meetings.conference(stream);
        AudioManager audio = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
        assertTrue("the call holds no call audio", await(20000, () -> audio.getMode() == AudioManager.MODE_IN_COMMUNICATION));
        assertTrue("the member store holds no ada: " + storedMembers(conference.id),
                await(30000, () -> storedMembers(conference.id).contains(ADA)));

        // the system: a phone call goes off hook (dialled or answered)
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_OFFHOOK));

        assertTrue("the meeting kept its members: " + storedMembers(conference.id),
                await(10000, () -> storedMembers(conference.id).isEmpty()));
        assertTrue("the meeting kept the call's audio focus", await(10000, () -> shadowOf(audio).getLastAbandonedAudioFocusRequest() != null));
    }
}
