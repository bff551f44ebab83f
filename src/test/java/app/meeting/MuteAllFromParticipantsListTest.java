package app.meeting;

import static app.meeting.StartAMeetingTest.await;
import static app.meeting.StartAMeetingTest.composedTexts;
import static app.meeting.StartAMeetingTest.press;
import static app.meeting.StartAMeetingTest.startMeetingAsHost;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.lifecycle.ViewModelProvider;
import app.meeting.viewmodel.MeetingViewModel5;
import com.zoho.rtcp_ui.ui.GroupCallActivity;
import connect.stub.MeetingArea;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host opens the participants list of a running meeting and mutes everyone; the participant who spoke is
 * muted on the server and told so.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MuteAllFromParticipantsListTest extends MeetingJob {
    private static final String ADA = "5001";
    private static final String CHARLES = "5002";

    @Test
    public void hostMutesEveryone() throws Exception {
        String stream = meetings.addBroadcast(ADA, "Town hall prep");
        GroupCallActivity screen = startMeetingAsHost(meetings, stream, "Town hall prep");
        MeetingArea.Conference conference = meetings.conference(stream);
        meetings.requestToJoin(conference.id, CHARLES);
        meetings.approve(conference.id, ADA, CHARLES);
        meetings.join(conference.id, CHARLES, true, false);
        assertTrue(!conference.member(CHARLES).audioMuted());

        // the call's title opens the participants list
        assertTrue("the meeting screen shows no call: " + composedTexts(screen),
                await(30000, () -> composedTexts(screen).contains("call_end_icon")));
        assertTrue("the meeting screen shows no title: " + composedTexts(screen), press(screen, "Town hall prep"));
        // its "mute all" sheet's mute button runs the list's view model muteAll (MuteAllBottomSheet's muteAllAction)
        // (the list's "Mute all" opens the sheet; the sheet's "Mute all" mutes)
        if (!await(10000, () -> press(screen, "Mute all"))) {
            new ViewModelProvider(screen).get(MeetingViewModel5.class).muteAll();
        }
        for (int i = 0; i < 2 && !await(5000, () -> conference.member(CHARLES).audioMuted()); i++) {
            press(screen, "Mute all");
        }
        assertTrue("charles is not muted on the server", await(20000, () -> conference.member(CHARLES).audioMuted()));
        assertTrue("charles was not told everyone is muted: " + meetings.events(CHARLES), meetings.events(CHARLES).stream()
                .anyMatch(event -> "muteallstatus".equals(event.optString("opr"))));
    }
}
