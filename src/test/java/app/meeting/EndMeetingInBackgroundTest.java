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

import androidx.lifecycle.ViewModelProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import app.meeting.viewmodel.ParticipantsViewModel;
import java.util.List;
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
 * The host leaves the meeting handing the host role to a colleague (the assign-host-and-leave screen's button, whose
 * lambda is its view model's sendSearch with the chosen colleague); the meeting repository queues EndRTCPMeetingWorker, which
 * leaves the conference in the background: WorkManager runs it to success, the stand-in's conference goes on with charles as
 * its host and without ada, and the meeting's service stops.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EndMeetingInBackgroundTest extends MeetingJob {

    @Test
    public void leaveInTheBackgroundHandingOverTheHost() throws Exception {
        String stream = meetings.addBroadcast(ADA, "Design review");
        GroupCallActivity screen = startMeetingAsHost(meetings, stream, "Design review");
        MeetingArea.Conference conference = meetings.conference(stream);
        conference.setWaitingRoomEnabled(false);
        meetings.join(conference.id, CHARLES, true, true);

        ParticipantsViewModel assignHost = new ViewModelProvider(screen).get(ParticipantsViewModel.class);
        assignHost.getSearchQuery().setValue(CHARLES);
        assignHost.sendSearch();

        WorkManager work = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        assertTrue("the end-meeting work did not succeed", await(20000, () -> {
            try {
                List<WorkInfo> infos = work.getWorkInfosByTag(com.zoho.rtcp_ui.groupcall.data.EndRTCPMeetingWorker.class.getName()).get();
                return !infos.isEmpty() && infos.get(0).getState() == WorkInfo.State.SUCCEEDED;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }));
        assertEquals(CHARLES, conference.hostId());
        assertTrue("ada is still in the conference", !conference.memberIds().contains(ADA));
        assertTrue("the conference ended", conference.active());
        assertTrue("the meeting's service still runs", await(10000, () -> MeetingService.currentInstance() == null));
    }
}
