package rtcp.meetings;

import app.protocol.CaptureSpec;
import dd.t_2;
import telviren.api.MeetingsApi;
import Sc.d_2;

public final class SaveSpecSuspend {

    private final MeetingsApi repository;

    public SaveSpecSuspend(MeetingsApi rtcpMeetingsRepository) {
        t_2.f(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * Unlike VideoCaptureObserver, this class does not give captureSpec to t_2.f, so it reaches
     * the repository as passed.
     */
    public final Object saveSpec(CaptureSpec captureSpec, d_2 continuation) {
        return this.repository.saveSpec(captureSpec, continuation);
    }
}
