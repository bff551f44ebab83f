package app.meeting.actions;

import app.feed.StreamView;
import app.fetch.MeetingClient;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;
import org.jetbrains.annotations.NotNull;
import telviren.api.ClientResult;

public final class GetScreenShareAction {

    /**
     * The session has no screen-share state of its own: it is the meeting client's, so the session
     * passed in is only checked.
     */
    public GetScreenShareAction(@NotNull StreamView meetingRepository) {
        Intrinsics.checkNotNullParameter(meetingRepository, "meetingRepository");
    }

    /**
     * Whether this client is sharing its screen, as the client's store holds it; the client is
     * asked again on every call.
     */
    @NotNull
    @SuppressWarnings("unchecked")
    public final ClientResult<Flow<Boolean>> getScreenShare() {
        return (ClientResult<Flow<Boolean>>) MeetingClient.Companion.getInstance().getScreenShareActive();
    }
}
