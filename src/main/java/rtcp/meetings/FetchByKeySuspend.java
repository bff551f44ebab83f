package rtcp.meetings;

import dd.t_2;
import telviren.api.MeetingsApi;
import Sc.d_2;

public final class FetchByKeySuspend {

    private final MeetingsApi repository;

    public FetchByKeySuspend(MeetingsApi rtcpMeetingsRepository) {
        t_2.f(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * key is forwarded unchecked, so null or empty keys reach the repository as given.
     */
    public final Object fetchByKey(String key, d_2 continuation) {
        return this.repository.fetchByKey(key, continuation);
    }
}
