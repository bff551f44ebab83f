/*
 * Holds one track's audio settings as values that never change after construction. Only trackId is
 * checked non-null, and every other field may be null. Changes come from copy, which builds a new
 * instance with three new processing flags and carries every other field over;
 * AudioConstraintsBuilder relies on this to edit a section. The mask constructor serves callers
 * that use Kotlin default arguments: it nulls the omitted values before handing off to the main
 * constructor.
 */
package app.media;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Audio section of MediaStreamConstraints. Only trackId is required; a null flag means "not set" and
 * is left out of the native constraints (AudioConstraintsMapper).
 */
public final class AudioConstraints {
    /**
     * Required; the constructor throws when it is null.
     */
    private final String trackId;
    private final String deviceId;
    private final String groupId;
    /**
     * These three processing flags are the only fields that copy can change.
     */
    private final Boolean echoCancellation;
    private final Boolean autoGainControl;
    private final Boolean noiseSuppression;
    private final Integer channelCount;
    private final Double latency;
    private final Integer sampleRate;
    private final Integer sampleSize;

    public AudioConstraints(String trackId, String deviceId, String groupId, Boolean echoCancellation, Boolean autoGainControl, Boolean noiseSuppression, Integer channelCount, Double latency, Integer sampleRate, Integer sampleSize) {
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        this.trackId = trackId;
        this.deviceId = deviceId;
        this.groupId = groupId;
        this.echoCancellation = echoCancellation;
        this.autoGainControl = autoGainControl;
        this.noiseSuppression = noiseSuppression;
        this.channelCount = channelCount;
        this.latency = latency;
        this.sampleRate = sampleRate;
        this.sampleSize = sampleSize;
    }

    /**
     * Default-arguments constructor: every bit of mask from 1 to 9 replaces that argument by null.
     */
    public AudioConstraints(String trackId, String deviceId, String groupId, Boolean echoCancellation, Boolean autoGainControl, Boolean noiseSuppression, Integer channelCount, Double latency, Integer sampleRate, Integer sampleSize, int mask, DefaultConstructorMarker marker) {
        // Bit 1 belongs to trackId and is ignored, since trackId has no default. For example, mask
        // 6 (2 | 4) nulls deviceId and groupId and keeps the rest, and mask 1022 nulls everything
        // but trackId.
        this(trackId, (mask & 2) != 0 ? null : deviceId, (mask & 4) != 0 ? null : groupId, (mask & 8) != 0 ? null : echoCancellation,
                (mask & 16) != 0 ? null : autoGainControl, (mask & 32) != 0 ? null : noiseSuppression, (mask & 64) != 0 ? null : channelCount,
                (mask & 128) != 0 ? null : latency, (mask & 256) != 0 ? null : sampleRate, (mask & 512) != 0 ? null : sampleSize);
    }

    /**
     * Keeps trackId, the device, the group and the numeric settings; passing null for a flag
     * unsets it.
     */
    public final AudioConstraints copy(Boolean echoCancellation, Boolean autoGainControl, Boolean noiseSuppression) {
        return new AudioConstraints(trackId, deviceId, groupId, echoCancellation, autoGainControl, noiseSuppression, channelCount, latency, sampleRate, sampleSize);
    }

    public final String getTrackId() { return this.trackId; }

    public final String getDeviceId() { return this.deviceId; }

    public final String getGroupId() { return this.groupId; }

    public final Boolean getEchoCancellation() { return this.echoCancellation; }

    public final Boolean getAutoGainControl() { return this.autoGainControl; }

    public final Boolean getNoiseSuppression() { return this.noiseSuppression; }

    public final Integer getChannelCount() { return this.channelCount; }

    public final Double getLatency() { return this.latency; }

    public final Integer getSampleRate() { return this.sampleRate; }

    public final Integer getSampleSize() { return this.sampleSize; }

    @Override
    public String toString() {
        // Prints only trackId and the three processing flags; the device, group and numeric
        // settings are left out.
        return "AudioConstraints(trackId=" + trackId + ", echoCancellation=" + echoCancellation + ", autoGainControl=" + autoGainControl + ", noiseSuppression=" + noiseSuppression + ")";
    }
}
