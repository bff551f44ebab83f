/*
 * Holds the sample rate, channel code and encoding code that WavHeaderWriter reads when rebuilding
 * a header, with value-based equals, hashCode and toString.
 */
package app.recording;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WaveConfig {
    private int audioEncoding;
    private int channels;
    private int sampleRate;

    public WaveConfig(int sampleRate, int channels, int audioEncoding) {
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.audioEncoding = audioEncoding;
    }

    public WaveConfig() {
        // Mask 7 sets the bits with values 1, 2 and 4, so every argument takes its default, giving
        // WaveConfig(16000, 16, 2).
        this(0, 0, 0, 7, null);
    }

    // Uses the default value for every argument whose bit is set in mask.
    public WaveConfig(int sampleRate, int channels, int audioEncoding, int mask, DefaultConstructorMarker marker) {
        // Bit value 1 replaces sampleRate with 16000, 2 replaces channels with 16, and 4 replaces
        // audioEncoding with 2; mask 2 keeps the given rate and encoding but forces channels to
        // 16.
        this((mask & 1) != 0 ? 16000 : sampleRate, (mask & 2) != 0 ? 16 : channels, (mask & 4) != 0 ? 2 : audioEncoding);
    }

    public final int getAudioEncoding() {
        return this.audioEncoding;
    }

    public final int getChannels() {
        return this.channels;
    }

    public final int getSampleRate() {
        return this.sampleRate;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WaveConfig)) {
            return false;
        }
        WaveConfig waveConfig = (WaveConfig) other;
        if (this.sampleRate != waveConfig.sampleRate || this.channels != waveConfig.channels || this.audioEncoding != waveConfig.audioEncoding) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, matching the fields equals
        // compares; the defaults give ((16000 * 31 + 16) * 31) + 2 = 15376498.
        return (((this.sampleRate * 31) + this.channels) * 31) + this.audioEncoding;
    }

    public String toString() {
        return "WaveConfig(sampleRate=" + this.sampleRate + ", channels=" + this.channels + ", audioEncoding=" + this.audioEncoding + ")";
    }
}
