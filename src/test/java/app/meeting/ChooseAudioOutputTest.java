package app.meeting;

import static app.meeting.StartAMeetingTest.await;
import static app.meeting.StartAMeetingTest.composedTexts;
import static app.meeting.StartAMeetingTest.press;
import static app.meeting.StartAMeetingTest.startMeetingAsHost;
import static org.junit.Assert.assertTrue;

import android.media.AudioManager;
import androidx.lifecycle.ViewModelProvider;
import app.meeting.viewmodel.GroupCallViewModel;
import com.zoho.rtcp_ui.ui.GroupCallActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * In a running meeting the user turns the speaker on and off with the call's audio output button; the
 * call's audio goes to the speaker, then to the earpiece.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChooseAudioOutputTest extends MeetingJob {
    private static final String ADA = "5001";

    @Test
    public void speakerOnAndOff() throws Exception {
        String stream = meetings.addBroadcast(ADA, "Design sync");
        GroupCallActivity screen = startMeetingAsHost(meetings, stream, "Design sync");
        AudioManager audio = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
        assertTrue("the call holds no call audio", await(20000, () -> audio.getMode() == AudioManager.MODE_IN_COMMUNICATION));

        // the screen's speaker state starts off (a video call starts on the speaker): a press turns it on, the next off
        assertTrue("the meeting screen offers no audio output button: " + composedTexts(screen), await(20000, () -> press(screen, "audio_icon")));
        GroupCallViewModel call = new ViewModelProvider(screen).get(GroupCallViewModel.class);
        assertTrue("the speaker is not on", await(20000, () -> call.getSpeakerState().getValue() && audio.isSpeakerphoneOn()));
        assertTrue(press(screen, "audio_icon"));
        assertTrue("the call's audio did not go to the earpiece", await(20000, () -> !call.getSpeakerState().getValue() && !audio.isSpeakerphoneOn()));
    }
}
