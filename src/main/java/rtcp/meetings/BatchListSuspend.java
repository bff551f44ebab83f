package rtcp.meetings;

import dd.t_2;
import java.util.List;
import telviren.api.MeetingsApi;
import Sc.d_2;

public final class BatchListSuspend {

    private final MeetingsApi repository;

    public BatchListSuspend(MeetingsApi rtcpMeetingsRepository) {
        t_2.f(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * The raw List is forwarded as is; element type, emptiness and null are not checked here.
     */
    public final Object updateList(List list, d_2 continuation) {
        return this.repository.updateList(list, continuation);
    }
}
