/*
 * Immutable value holding optional audio, camera video and screen-share constraints, where null
 * means that kind of track is not requested. Copies are made through copy or the mask-driven
 * copyWithDefaults, and equality and hashing compare all three parts.
 */
package app.media;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MediaStreamConstraints {
    private final AudioConstraints audio;
    private final VideoTrackConstraints video;
    private final ScreenShareConstraints screenShare;

    public MediaStreamConstraints(AudioConstraints audio, VideoTrackConstraints video, ScreenShareConstraints screenShare) {
        this.audio = audio;
        this.video = video;
        this.screenShare = screenShare;
    }

    /**
     * Each set bit in i keeps that part from the source object (bit 1 audio, bit 2 video, bit 4
     * screen share), while clear bits take the passed argument. For example, i = 6 keeps video and
     * screen share and replaces only audio.
     */
    public static MediaStreamConstraints copyWithDefaults(MediaStreamConstraints mediaStreamConstraints, AudioConstraints audioConstraints, VideoTrackConstraints videoTrackConstraints, ScreenShareConstraints screenShareConstraints, int i, Object object) {
        if ((i & 1) != 0) {
            audioConstraints = mediaStreamConstraints.audio;
        }
        if ((i & 2) != 0) {
            videoTrackConstraints = mediaStreamConstraints.video;
        }
        if ((i & 4) != 0) {
            screenShareConstraints = mediaStreamConstraints.screenShare;
        }
        return mediaStreamConstraints.copy(audioConstraints, videoTrackConstraints, screenShareConstraints);
    }

    public final MediaStreamConstraints copy(AudioConstraints audio, VideoTrackConstraints video, ScreenShareConstraints screenShare) {
        return new MediaStreamConstraints(audio, video, screenShare);
    }

    public final AudioConstraints getAudio() {
        return this.audio;
    }

    public final ScreenShareConstraints getScreenShare() {
        return this.screenShare;
    }

    public final VideoTrackConstraints getVideo() {
        return this.video;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MediaStreamConstraints)) {
            return false;
        }
        MediaStreamConstraints mediaStreamConstraints = (MediaStreamConstraints) other;
        // Intrinsics.areEqual treats two nulls as equal, so two empty constraint sets compare
        // equal.
        return Intrinsics.areEqual(this.audio, mediaStreamConstraints.audio) && Intrinsics.areEqual(this.video, mediaStreamConstraints.video) && Intrinsics.areEqual(this.screenShare, mediaStreamConstraints.screenShare);
    }

    @Override
    public int hashCode() {
        AudioConstraints audioConstraints = this.audio;
        // Null parts hash as 0 and are combined with factor 31, so constraints holding only a
        // video part with hash h give (0*31 + h)*31 + 0 = 31h.
        int hashCode = (audioConstraints == null ? 0 : audioConstraints.hashCode()) * 31;
        VideoTrackConstraints videoTrackConstraints = this.video;
        int hashCode2 = (hashCode + (videoTrackConstraints == null ? 0 : videoTrackConstraints.hashCode())) * 31;
        ScreenShareConstraints screenShareConstraints = this.screenShare;
        return hashCode2 + (screenShareConstraints != null ? screenShareConstraints.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "MediaStreamConstraints(audio=" + this.audio + ", video=" + this.video + ", screenShare=" + this.screenShare + ")";
    }

    /**
     * Here a set bit means that argument was omitted and becomes null; mask 7 gives all three
     * parts null, the builder's starting value.
     */
    public MediaStreamConstraints(AudioConstraints audioConstraints, VideoTrackConstraints videoTrackConstraints, ScreenShareConstraints screenShareConstraints, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : audioConstraints, (i & 2) != 0 ? null : videoTrackConstraints, (i & 4) != 0 ? null : screenShareConstraints);
    }
}
