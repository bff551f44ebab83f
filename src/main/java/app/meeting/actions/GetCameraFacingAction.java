package app.meeting.actions;

import app.feed.StreamView;
import app.fetch.MeetingClient;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;
import org.jetbrains.annotations.NotNull;
import telviren.api.ClientResult;

public final class GetCameraFacingAction {

    /**
     * The session has no camera state of its own: the facing is the meeting client's, so the
     * session passed in is only checked.
     */
    public GetCameraFacingAction(@NotNull StreamView meetingRepository) {
        Intrinsics.checkNotNullParameter(meetingRepository, "meetingRepository");
    }

    /**
     * Which camera the local video uses (true: front), as the client's camera switches set it; the
     * client is asked again on every call.
     */
    @NotNull
    public final ClientResult<Flow<Boolean>> getCameraFacing() {
        return MeetingClient.Companion.getInstance().getCameraFacing();
    }
}
