/*
 * Holds one immutable set of screen-share constraints: a required track id plus an optional aspect
 * ratio, frame rate, height, width and display surface, where null means not set. Changes are made
 * by copying. The copy replaces only the rate and the size and carries the other three values
 * over, which lets the builder edit one field at a time.
 */
package app.media;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Screen-share section of MediaStreamConstraints: the track id and the wanted capture size and rate
 * (null = not set).
 */
public final class ScreenShareConstraints {
    private final String trackId;
    private final Double aspectRatio;
    private final Integer frameRate;
    private final Integer height;
    private final Integer width;
    private final String displaySurface;

    public ScreenShareConstraints(String trackId, Double aspectRatio, Integer frameRate, Integer height, Integer width, String displaySurface) {
        // A null track id is rejected here, before any field is set.
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        this.trackId = trackId;
        this.aspectRatio = aspectRatio;
        this.frameRate = frameRate;
        this.height = height;
        this.width = width;
        this.displaySurface = displaySurface;
    }

    /** Default-arguments constructor: bits 1 to 5 of mask replace that argument by null. */
    public ScreenShareConstraints(String trackId, Double aspectRatio, Integer frameRate, Integer height, Integer width, String displaySurface, int mask, DefaultConstructorMarker marker) {
        // Bit 0 (mask & 1) is never tested, so the track id is always used as given. For example,
        // mask 12 (8 + 4) nulls the height and the frame rate and keeps everything else.
        this(trackId, (mask & 2) != 0 ? null : aspectRatio, (mask & 4) != 0 ? null : frameRate, (mask & 8) != 0 ? null : height,
                (mask & 16) != 0 ? null : width, (mask & 32) != 0 ? null : displaySurface);
    }

    public final ScreenShareConstraints copy(Integer frameRate, Integer height, Integer width) {
        return new ScreenShareConstraints(trackId, aspectRatio, frameRate, height, width, displaySurface);
    }

    public final String getTrackId() { return this.trackId; }

    public final Double getAspectRatio() { return this.aspectRatio; }

    public final Integer getFrameRate() { return this.frameRate; }

    public final Integer getHeight() { return this.height; }

    public final Integer getWidth() { return this.width; }

    public final String getDisplaySurface() { return this.displaySurface; }

    @Override
    public String toString() {
        // Shows only the id, the rate and the size; the aspect ratio and the display surface do
        // not appear in the text.
        return "ScreenShareConstraints(trackId=" + trackId + ", frameRate=" + frameRate + ", height=" + height + ", width=" + width + ")";
    }
}
