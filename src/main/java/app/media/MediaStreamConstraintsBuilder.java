/*
 * Collects audio, video and screen-share constraints through per-kind callbacks, each replacing
 * only its own part of the immutable MediaStreamConstraints held in one field. Calling a configure
 * method again edits the earlier settings rather than starting over, because the stored part is
 * handed to the new sub-builder.
 */
package app.media;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MediaStreamConstraintsBuilder {
    /**
     * Mask 7 leaves all three parts null, so a kind that is never configured is absent from
     * getConstraints.
     */
    private MediaStreamConstraints constraints = new MediaStreamConstraints(null, null, null, 7, null);

    public final void configureAudio(String trackId, Function1 build) {
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(build, "build");
        AudioConstraints audioConstraints = this.constraints.getAudio();
        // The trackId is used only when audio is first configured; later calls start from the
        // stored constraints, so the trackId passed then is not read here.
        if (audioConstraints == null) {
            audioConstraints = new AudioConstraints(trackId, null, null, null, null, null, null, null, null, null, 1022, null);
        }
        AudioConstraintsBuilder audioConstraintsBuilder = new AudioConstraintsBuilder(audioConstraints);
        build.invoke(audioConstraintsBuilder);
        // Mask 6 keeps the current video and screen share and swaps in the edited audio.
        this.constraints = MediaStreamConstraints.copyWithDefaults(this.constraints, audioConstraintsBuilder.getConstraints(), null, null, 6, null);
    }

    public final MediaStreamConstraints getConstraints() {
        return this.constraints;
    }

    public final void configureScreenShare(String trackId, Function1 build) {
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(build, "build");
        ScreenShareConstraints screenShareConstraints = this.constraints.getScreenShare();
        if (screenShareConstraints == null) {
            screenShareConstraints = new ScreenShareConstraints(trackId, null, null, null, null, null, 62, null);
        }
        ScreenShareConstraintsBuilder screenShareConstraintsBuilder = new ScreenShareConstraintsBuilder(screenShareConstraints);
        build.invoke(screenShareConstraintsBuilder);
        // Mask 3 keeps audio and video and replaces only screen share.
        this.constraints = MediaStreamConstraints.copyWithDefaults(this.constraints, null, null, screenShareConstraintsBuilder.getConstraints(), 3, null);
    }

    public final void configureVideo(String trackId, Function1 build) {
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(build, "build");
        VideoTrackConstraints videoTrackConstraints = this.constraints.getVideo();
        if (videoTrackConstraints == null) {
            videoTrackConstraints = new VideoTrackConstraints(trackId, null, null, null, null, null, null, null, null, 510, null);
        }
        VideoConstraintsEditor constraintsBuilder = new VideoConstraintsEditor(videoTrackConstraints);
        build.invoke(constraintsBuilder);
        // Mask 5 keeps audio and screen share and replaces only video.
        this.constraints = MediaStreamConstraints.copyWithDefaults(this.constraints, null, constraintsBuilder.getConstraints(), null, 5, null);
    }
}
