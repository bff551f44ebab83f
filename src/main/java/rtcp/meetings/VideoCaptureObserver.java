package rtcp.meetings;

import app.protocol.CaptureSpec;
import kotlin.jvm.internal.Intrinsics;
import telviren.api.ClientResult;
import telviren.api.MeetingsApi;

public final class VideoCaptureObserver {

    private final MeetingsApi repository;

    public VideoCaptureObserver(MeetingsApi rtcpMeetingsRepository) {
        Intrinsics.checkNotNullParameter(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * Forwards the spec unchanged; videoCaptureSpec is passed to Intrinsics.checkNotNullParameter with its name before the
     * repository sees it.
     */
    public final ClientResult observeVideoCapture(CaptureSpec videoCaptureSpec) {
        Intrinsics.checkNotNullParameter(videoCaptureSpec, "videoCaptureSpec");
        return this.repository.observeVideoCapture(videoCaptureSpec);
    }
}
