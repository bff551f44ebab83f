/*
 * Immutable value holding a file path, two durations and playing and paused booleans, with equals,
 * hashCode and toString over all five fields. A state is built directly, through the
 * default-argument constructor, or by copy and copy$default from an existing state. Each route
 * ends in the main constructor, which rejects a null filePath.
 */
package app.voicerecorder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AudioPlayerUiState {
    private final int currentDuration;
    private final String filePath;
    private final int duration;
    private final boolean isPlaying;
    private final boolean isPaused;


    /**
     * Every other creation path ends here. The non-null check is what lets hashCode call
     * filePath.hashCode() unguarded. Values are stored as given, so a currentDuration above
     * duration, or both booleans true, are accepted.
     */
    public AudioPlayerUiState(String filePath, int duration, int currentDuration, boolean isPlaying, boolean isPause) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        this.filePath = filePath;
        this.duration      = duration;
        this.currentDuration= currentDuration;
        this.isPlaying  = isPlaying;
        this.isPaused = isPause;
    }

    // Default-argument constructor: each bit set in flags replaces that argument with its default.
    public AudioPlayerUiState(String filePath, int duration, int currentDuration, boolean isPlaying, boolean isPause, int flags, DefaultConstructorMarker defaultsConstructorMarker) {
        // Example: flags 6 (bits 2 and 4) keeps the given filePath and booleans but sets duration
        // and currentDuration to 0. Flags 0 passes every argument through unchanged.
        this((flags & 1) != 0 ? "" : filePath,
                (flags & 2) != 0 ? 0 : duration,
                (flags & 4) != 0 ? 0 : currentDuration,
                (flags & 8) != 0 ? false : isPlaying,
                (flags & 16) != 0 ? false : isPause);
    }


    public final int getCurrentDuration() {
        return this.currentDuration;
    }
    public final int getDuration()  {
        return this.duration;
    }
    public final boolean isPlaying() {
        return this.isPlaying;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AudioPlayerUiState)) return false;
        AudioPlayerUiState that = (AudioPlayerUiState) other;
        if (!Intrinsics.areEqual(this.filePath, that.filePath)) return false;
        if (this.duration != that.duration) return false;
        if (this.currentDuration != that.currentDuration) return false;
        if (this.isPlaying != that.isPlaying) return false;
        return this.isPaused == that.isPaused;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order equals compares them, multiplying by 31 each step, so
        // equal states share a hash; int overflow simply wraps.
        int result = this.filePath.hashCode();
        result = result * 31 + Integer.hashCode(this.duration);
        result = result * 31 + Integer.hashCode(this.currentDuration);
        result = result * 31 + Boolean.hashCode(this.isPlaying);
        result = result * 31 + Boolean.hashCode(this.isPaused);
        return result;
    }

    @Override
    public String toString() {
        return "AudioPlayerUiState(filePath=" + this.filePath + ", duration=" + this.duration + ", currentDuration=" + this.currentDuration + ", isPlaying=" + this.isPlaying + ", isPaused=" + this.isPaused + ")";
    }

    // Copy with default arguments: each bit set in flags takes that value from source.
    public static AudioPlayerUiState copy$default(AudioPlayerUiState source, String filePath, int duration, int currentDuration, boolean isPlaying, boolean isPause, int flags, Object obj) {
        // Example: flags 30 (2+4+8+16) keeps only the filePath argument and takes the other four
        // values from source, while flags 31 yields a state equal to source. obj is never read.
        if ((flags & 1) != 0) filePath = source.filePath;
        if ((flags & 2) != 0) duration = source.duration;
        if ((flags & 4) != 0) currentDuration = source.currentDuration;
        if ((flags & 8) != 0) isPlaying = source.isPlaying;
        if ((flags & 16) != 0) isPause = source.isPaused;
        return source.copy(filePath, duration, currentDuration, isPlaying, isPause);
    }

    /**
     * Returns a new object and leaves this one unchanged, so callers must keep the result.
     */
    public final AudioPlayerUiState copy(String filePath, int duration, int currentDuration, boolean isPlaying, boolean isPause) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        return new AudioPlayerUiState(filePath, duration, currentDuration, isPlaying, isPause);
    }
}
