package rtcp.meetings;

import dd.t_2;
import java.util.List;
import telviren.api.MeetingsApi;
import Sc.d_2;

public final class FetchByIdsSuspend {

    private final MeetingsApi repository;

    public FetchByIdsSuspend(MeetingsApi rtcpMeetingsRepository) {
        t_2.f(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * The raw ids List is forwarded as is; empty lists, duplicates and null are not handled here.
     */
    public final Object fetchByIds(List ids, d_2 continuation) {
        return this.repository.fetchByIds(ids, continuation);
    }
}
