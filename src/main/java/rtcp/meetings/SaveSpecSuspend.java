package rtcp.meetings;

import app.protocol.CaptureSpec;
import kotlin.jvm.internal.Intrinsics;
import telviren.api.MeetingsApi;
import kotlin.coroutines.Continuation;

public final class SaveSpecSuspend {

    private final MeetingsApi repository;

    public SaveSpecSuspend(MeetingsApi rtcpMeetingsRepository) {
        Intrinsics.checkNotNullParameter(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * Unlike VideoCaptureObserver, this class does not give captureSpec to Intrinsics.checkNotNullParameter, so it reaches
     * the repository as passed.
     */
    public final Object saveSpec(CaptureSpec captureSpec, Continuation continuation) {
        return this.repository.saveSpec(captureSpec, continuation);
    }
}
