package rtcp.meetings;

import app.protocol.CaptureSpec;
import dd.t_2;
import telviren.api.ClientResult;
import telviren.api.MeetingsApi;

public final class VideoCaptureObserver {

    private final MeetingsApi repository;

    public VideoCaptureObserver(MeetingsApi rtcpMeetingsRepository) {
        t_2.f(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * Forwards the spec unchanged; videoCaptureSpec is passed to t_2.f with its name before the
     * repository sees it.
     */
    public final ClientResult observeVideoCapture(CaptureSpec videoCaptureSpec) {
        t_2.f(videoCaptureSpec, "videoCaptureSpec");
        return this.repository.observeVideoCapture(videoCaptureSpec);
    }
}
