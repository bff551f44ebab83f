package rtcp.meetings;

import dd.t_2;
import telviren.api.ClientResult;
import telviren.api.MeetingsApi;

public final class FlowSubscribed {

    private final MeetingsApi repository;

    public FlowSubscribed(MeetingsApi rtcpMeetingsRepository) {
        t_2.f(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * Stateless beyond the repository; observeSubscribed is called anew on every invocation.
     */
    public final ClientResult observeSubscribed() {
        return this.repository.observeSubscribed();
    }
}
