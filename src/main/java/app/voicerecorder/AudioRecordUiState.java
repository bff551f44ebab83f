/*
 * Immutable value describing a recording screen: a file path, a duration, an amplitude and six
 * booleans for recording, yet to start, paused, recorded, attachment checked and audio available.
 * All nine fields have getters and take part in equals, hashCode and toString. States come from
 * the main constructor, the default-argument constructor, or copy and copy$default, and each route
 * checks that filePath is not null. The booleans are stored independently, and no combination of
 * them is rejected.
 */
package app.voicerecorder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AudioRecordUiState{
    private final String filePath;
    private final int duration;
    private final int amplitude;
    private final boolean isAudioRecording;
    private final boolean isYetToStart;
    private final boolean isAudioPaused;
    private final boolean isAudioRecorded;
    private final boolean isAttachmentChecked;
    private final boolean isAudioAvailable;

    /**
     * The filePath check is what lets hashCode call filePath.hashCode() without a null test. Every
     * other value is stored unchanged, including a negative duration or amplitude.
     */
    public AudioRecordUiState(String filePath, int duration, int amplitude, boolean isAudioRecording, boolean isYetToStart, boolean isAudioPaused, boolean isAudioRecorded, boolean isAttachmentChecked, boolean isAudioAvailable) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        this.filePath = filePath;
        this.duration = duration;
        this.amplitude = amplitude;
        this.isAudioRecording = isAudioRecording;
        this.isYetToStart    = isYetToStart;
        this.isAudioPaused   = isAudioPaused;
        this.isAudioRecorded   = isAudioRecorded;
        this.isAttachmentChecked   = isAttachmentChecked;
        this.isAudioAvailable  = isAudioAvailable;
    }

    // Default-argument constructor: each bit set in flags replaces that argument with its default.
    public AudioRecordUiState(String filePath, int duration, int amplitude, boolean isAudioRecording, boolean isYetToStart, boolean isAudioPaused, boolean isAudioRecorded, boolean isAttachmentChecked, boolean isAudioAvailable, int flags, DefaultConstructorMarker defaultsConstructorMarker) {
        // Defaults differ in one place: bit 16 makes isYetToStart true, while every other
        // defaulted boolean is false. Example: flags 511 (all nine bits) give filePath "",
        // duration 0, amplitude 0, isYetToStart true and the five other booleans false, a state
        // that has not started. Flags 2 resets only duration.
        this((flags & 1) != 0 ? "" : filePath,
                (flags & 2) != 0 ? 0 : duration,
                (flags & 4) != 0 ? 0 : amplitude,
                (flags & 8) != 0 ? false : isAudioRecording,
                (flags & 16) != 0 ? true : isYetToStart,
                (flags & 32) != 0 ? false : isAudioPaused,
                (flags & 64) != 0 ? false : isAudioRecorded,
                (flags & 128) != 0 ? false : isAttachmentChecked,
                (flags & 256) != 0 ? false : isAudioAvailable);
    }

    public final String getFilePath() {
        return this.filePath;
    }

    public final int getDuration() {
        return this.duration;
    }

    public final int getAmplitude() {
        return this.amplitude;
    }

    public final boolean isAudioRecording() {
        return this.isAudioRecording;
    }

    public final boolean isYetToStart() {
        return this.isYetToStart;
    }

    public final boolean isAudioPaused() {
        return this.isAudioPaused;
    }

    public final boolean isAudioRecorded() {
        return this.isAudioRecorded;
    }

    public final boolean isAttachmentChecked() { return this.isAttachmentChecked; }

    public final boolean isAudioAvailable() {
        return this.isAudioAvailable;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AudioRecordUiState)) return false;
        AudioRecordUiState that = (AudioRecordUiState) other;
        // filePath is compared with Intrinsics.areEqual and each remaining field with ==,
        // returning false at the first difference, so states built from the same nine values are
        // equal.
        if (!Intrinsics.areEqual(this.filePath, that.filePath)) return false;
        if (this.duration != that.duration) return false;
        if (this.amplitude != that.amplitude) return false;
        if (this.isAudioRecording != that.isAudioRecording) return false;
        if (this.isYetToStart != that.isYetToStart) return false;
        if (this.isAudioPaused != that.isAudioPaused) return false;
        if (this.isAudioRecorded != that.isAudioRecorded) return false;
        if (this.isAttachmentChecked != that.isAttachmentChecked) return false;
        return this.isAudioAvailable == that.isAudioAvailable;
    }

    @Override
    public int hashCode() {
        // Multiplies by 31 and adds each field's hash in the order equals uses, so equal states
        // always share a hash; int overflow wraps without error.
        int result = this.filePath.hashCode();
        result = result * 31 + Integer.hashCode(this.duration);
        result = result * 31 + Integer.hashCode(this.amplitude);
        result = result * 31 + Boolean.hashCode(this.isAudioRecording);
        result = result * 31 + Boolean.hashCode(this.isYetToStart);
        result = result * 31 + Boolean.hashCode(this.isAudioPaused);
        result = result * 31 + Boolean.hashCode(this.isAudioRecorded);
        result = result * 31 + Boolean.hashCode(this.isAttachmentChecked);
        result = result * 31 + Boolean.hashCode(this.isAudioAvailable);
        return result;
    }

    @Override
    public String toString() {
        return "AudioRecordUiState(filePath=" + this.filePath + ", duration=" + this.duration + ", amplitude=" + this.amplitude + ", isAudioRecording=" + this.isAudioRecording + ", isYetToStart=" + this.isYetToStart + ", isAudioPaused=" + this.isAudioPaused + ", isAudioRecorded=" + this.isAudioRecorded +", isAttachmentChecked=" + this.isAttachmentChecked + ", isAudioAvailable=" + this.isAudioAvailable + ")";
    }

    // Copy with default arguments: each bit set in flags takes that value from source.
    public static AudioRecordUiState copy$default(AudioRecordUiState source, String filePath, int duration, int amplitude, boolean isAudioRecording, boolean isYetToStart, boolean isAudioPaused, boolean isAudioRecorded, boolean isAttachmentChecked, boolean isAudioAvailable, int flags, Object obj) {
        // A set bit takes that field from source, and a clear bit keeps the argument. Example:
        // flags 479 (every bit but 32) keep only the isAudioPaused argument, so passing true gives
        // a paused copy of source with all else unchanged. obj is never read.
        if ((flags & 1) != 0) filePath = source.filePath;
        if ((flags & 2) != 0) duration = source.duration;
        if ((flags & 4) != 0) amplitude = source.amplitude;
        if ((flags & 8) != 0) isAudioRecording = source.isAudioRecording;
        if ((flags & 16) != 0) isYetToStart = source.isYetToStart;
        if ((flags & 32) != 0) isAudioPaused = source.isAudioPaused;
        if ((flags & 64) != 0) isAudioRecorded = source.isAudioRecorded;
        if ((flags & 128) != 0) isAttachmentChecked = source.isAttachmentChecked;
        if ((flags & 256) != 0) isAudioAvailable = source.isAudioAvailable;
        return source.copy(filePath, duration, amplitude, isAudioRecording, isYetToStart, isAudioPaused, isAudioRecorded,isAttachmentChecked, isAudioAvailable);
    }

    /**
     * Builds a fresh state after the filePath check and leaves source untouched, so the caller
     * must keep the returned object.
     */
    public final AudioRecordUiState copy(String filePath, int duration, int amplitude, boolean isAudioRecording, boolean isYetToStart, boolean isAudioPaused, boolean isAudioRecorded,boolean isAttachmentChecked, boolean isAudioAvailable) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        return new AudioRecordUiState(filePath, duration, amplitude, isAudioRecording, isYetToStart, isAudioPaused, isAudioRecorded,isAttachmentChecked, isAudioAvailable);
    }
}
