package rtcp.meetings;

import dd.t_2;
import telviren.api.MeetingsApi;
import Sc.d_2;

public final class CountByNameSuspend {

    private final MeetingsApi repository;

    public CountByNameSuspend(MeetingsApi rtcpMeetingsRepository) {
        t_2.f(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * name is forwarded unchecked; null or empty names reach countByName on the repository as
     * given.
     */
    public final Object countByName(String name, d_2 continuation) {
        return this.repository.countByName(name, continuation);
    }
}
