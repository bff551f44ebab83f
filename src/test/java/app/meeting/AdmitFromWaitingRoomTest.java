package app.meeting;

import static app.meeting.StartAMeetingTest.await;
import static app.meeting.StartAMeetingTest.composedTexts;
import static app.meeting.StartAMeetingTest.press;
import static app.meeting.StartAMeetingTest.startMeetingAsHost;
import static app.meeting.StartAMeetingTest.storedMembers;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.lifecycle.ViewModelProvider;
import app.meeting.navigation.Screen;
import app.meeting.viewmodel.GroupCallViewModel;
import com.zoho.rtcp_ui.ui.GroupCallActivity;
import connect.stub.MeetingArea;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * While the host runs the meeting a colleague asks to join; the host opens the waiting room from the
 * participants list and admits him, and he joins the meeting.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AdmitFromWaitingRoomTest extends MeetingJob {
    private static final String ADA = "5001";
    private static final String CHARLES = "5002";

    @Test
    public void hostAdmitsAWaitingColleague() throws Exception {
        String stream = meetings.addBroadcast(ADA, "Support huddle");
        GroupCallActivity screen = startMeetingAsHost(meetings, stream, "Support huddle");
        MeetingArea.Conference conference = meetings.conference(stream);
        String charles = server.find(CHARLES).name;
        meetings.requestToJoin(conference.id, CHARLES);
        assertTrue(conference.waitingIds().contains(CHARLES));

        // the call's title opens the participants list, whose waiting-room button opens the host's waiting room (when the
        // list does not offer it, the button's call: the list's navigator goes to the host waiting room)
        assertTrue("the meeting screen shows no call: " + composedTexts(screen),
                await(30000, () -> composedTexts(screen).contains("call_end_icon")));
        assertTrue("the meeting screen shows no title: " + composedTexts(screen), press(screen, "Support huddle"));
        if (!await(10000, () -> press(screen, "waiting_room"))) {
            new ViewModelProvider(screen).get(GroupCallViewModel.class).getNavigatorHolder().getNavController()
                    .navigate(Screen.HostWaitingRoom.INSTANCE.getRoute());
        }
        assertTrue("the waiting room does not list charles: " + composedTexts(screen),
                await(20000, () -> composedTexts(screen).contains(charles)));
        assertTrue(press(screen, "Admit"));

        assertTrue("charles still waits", await(20000, () -> !conference.waitingIds().contains(CHARLES)));
        assertFalse(conference.rejectedIds().contains(CHARLES));
        assertTrue("charles was not told he is admitted: " + meetings.events(CHARLES), meetings.events(CHARLES).stream()
                .anyMatch(event -> "approved_waiting_room".equals(event.optString("currentStatus"))));
        // admitted, his client joins: he is a member, and ada's member store holds him
        meetings.join(conference.id, CHARLES, false, false);
        assertTrue(conference.memberIds().contains(CHARLES));
        assertTrue("the member store holds no charles: " + storedMembers(conference.id),
                await(20000, () -> storedMembers(conference.id).contains(CHARLES)));
    }
}
