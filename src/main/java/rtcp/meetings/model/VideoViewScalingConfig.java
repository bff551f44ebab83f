/*
 * Immutable pair of video scaling flags: whether the scale toggle is enabled and whether fit is
 * the default scale type. Both flags default to false, and equality, hashing and toString are all
 * based on the two of them.
 */
package rtcp.meetings.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class VideoViewScalingConfig {

    private final boolean enabledScaleToggle;

    private final boolean isFitAsDefaultScaleType;

    public VideoViewScalingConfig(boolean enabledScaleToggle, boolean isFitAsDefaultScaleType) {
        this.enabledScaleToggle = enabledScaleToggle;
        this.isFitAsDefaultScaleType = isFitAsDefaultScaleType;
    }

    /** Both flags false, the form Kotlin callers write as VideoViewScalingConfig(). */
    public VideoViewScalingConfig() {
        this(false, false);
    }

    /**
     * Bit 1 of the mask resets enabledScaleToggle to false and bit 2 resets
     * isFitAsDefaultScaleType to false, so mask 3 gives the same config as the no-argument
     * constructor.
     */
    public VideoViewScalingConfig(boolean enabledScaleToggle, boolean isFitAsDefaultScaleType, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? false : enabledScaleToggle, (mask & 2) != 0 ? false : isFitAsDefaultScaleType);
    }

    public final boolean isEnabledScaleToggle() {
        return this.enabledScaleToggle;
    }

    public final boolean isFitAsDefaultScaleType() {
        return this.isFitAsDefaultScaleType;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VideoViewScalingConfig)) {
            return false;
        }
        VideoViewScalingConfig videoViewScalingConfig = (VideoViewScalingConfig) other;
        if (this.enabledScaleToggle != videoViewScalingConfig.enabledScaleToggle) {
            return false;
        }
        return this.isFitAsDefaultScaleType == videoViewScalingConfig.isFitAsDefaultScaleType;
    }

    public int hashCode() {
        // Folds both flags with a multiplier of 31, consistent with equals, so two configs with
        // the same flags always hash alike.
        return (Boolean.hashCode(this.enabledScaleToggle) * 31) + Boolean.hashCode(this.isFitAsDefaultScaleType);
    }

    @NonNull
    public String toString() {
        return "VideoViewScalingConfig(enabledScaleToggle=" + this.enabledScaleToggle + ", isFitAsDefaultScaleType=" + this.isFitAsDefaultScaleType + ")";
    }
}
