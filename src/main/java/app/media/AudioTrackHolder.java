package app.media;

import kotlin.jvm.internal.Intrinsics;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;

/**
 * Wraps a local or remote AudioTrack with the source it was made from (null for a remote track).
 */
public final class AudioTrackHolder extends MediaTrackWrapper {
    private final AudioSource source;

    public AudioTrackHolder(AudioTrack track, AudioSource source) {
        super(track);
        Intrinsics.checkNotNullParameter(track, "track");
        this.source = source;
    }

    public final AudioSource getSource() {
        return this.source;
    }

    @Override
    protected void onEnabledChanged(boolean enabled) {
    }

    @Override
    protected void onEnded() {
        if (this.source != null) {
            this.source.dispose();
        }
    }
}
