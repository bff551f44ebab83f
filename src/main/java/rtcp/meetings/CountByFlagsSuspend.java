package rtcp.meetings;

import dd.t_2;
import telviren.api.MeetingsApi;
import Sc.d_2;

public final class CountByFlagsSuspend {

    private final MeetingsApi repository;

    public CountByFlagsSuspend(MeetingsApi rtcpMeetingsRepository) {
        t_2.f(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * flag and otherFlag are forwarded in this order; swapping them changes which argument the
     * repository receives.
     */
    public final Object countByFlags(boolean flag, boolean otherFlag, d_2 continuation) {
        return this.repository.countByFlags(flag, otherFlag, continuation);
    }
}
