/*
 * Wraps a native WebRTC track, exposing its id, kind and enabled flag and tracking its lifecycle
 * in a state flow that starts from the native track's state. Subclasses react through
 * onEnabledChanged and onEnded, which are called only when setEnabled changes the flag or end
 * moves the state to Ended.
 */
package app.media;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.webrtc.MediaStreamTrack;

public abstract class MediaTrackWrapper {
    private final MediaStreamTrack track;
    private final MutableStateFlow stateFlow;
    private final StateFlow state;

    public MediaTrackWrapper(MediaStreamTrack android) {
        Intrinsics.checkNotNullParameter(android, "android");
        this.track = android;
        // initialState reads this.track, so the track field must be assigned before the flow is
        // created.
        this.stateFlow = StateFlowKt.MutableStateFlow(initialState());
        this.state = FlowKt.asStateFlow(this.stateFlow);
    }

    private final TrackState initialState() {
        MediaStreamTrack.State state = this.track.state();
        if (state == null) {
            throw new IllegalStateException("Required value was null.".toString());
        }

        TrackState trackState;
        // LIVE maps to an unmuted Active state and ENDED to an unmuted Ended state; any other
        // state throws.
        switch (state) {
            case LIVE:
                trackState = new TrackState.Active(false);
                break;
            case ENDED:
                trackState = new TrackState.Ended(false);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return trackState;
    }

    public final MediaStreamTrack getTrack() {
        return this.track;
    }

    public final boolean isEnabled() {
        return this.track.enabled();
    }

    public final String getId() {
        String str = this.track.id();
        Intrinsics.checkNotNullExpressionValue(str, "id(...)");
        return str;
    }

    public final TrackKind getKind() {
        TrackKind kind;
        String str = this.track.kind();
        if (Intrinsics.areEqual(str, "audio")) {
            kind = TrackKind.Audio;
        } else if (Intrinsics.areEqual(str, "video")) {
            kind = TrackKind.Video;
        } else {
            // Only "audio" and "video" are accepted; any other kind string throws.
            throw new IllegalStateException(("Unknown track kind: " + this.track.kind()).toString());
        }

        return kind;
    }

    protected abstract void onEnabledChanged(boolean enabled);

    protected abstract void onEnded();

    public final void setEnabled(boolean enabled) {
        // Setting the current value again returns early, so subclasses are not notified of no-op
        // changes.
        if (enabled == this.track.enabled()) {
            return;
        }

        this.track.setEnabled(enabled);
        onEnabledChanged(enabled);
    }

    public final void end() {
        Object prev;
        // A call on a track that has already ended does nothing.
        if ((TrackState) this.stateFlow.getValue() instanceof TrackState.Ended) {
            return;
        }

        MutableStateFlow flow = this.stateFlow;
        // Retries compareAndSet until it swaps in an Ended state carrying the muted flag of the
        // value it replaced, so the mute flag survives the transition.
        do {
            prev = flow.getValue();
        } while (!flow.compareAndSet(prev, new TrackState.Ended(((TrackState) prev).isMuted())));

        onEnded();
    }
}
