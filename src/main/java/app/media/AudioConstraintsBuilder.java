/*
 * Lets callers switch the three audio processing flags one at a time on an AudioConstraints that
 * never changes itself. Each setter swaps in a copy, so getConstraints returns the latest section
 * after a series of calls.
 */
package app.media;

import kotlin.jvm.internal.Intrinsics;

/**
 * Edits an AudioConstraints section; each call replaces the section with a copy holding the new flag.
 */
public final class AudioConstraintsBuilder {
    private AudioConstraints constraints;

    public AudioConstraintsBuilder(AudioConstraints constraints) {
        Intrinsics.checkNotNullParameter(constraints, "constraints");
        this.constraints = constraints;
    }

    public final AudioConstraints getConstraints() {
        return this.constraints;
    }

    /**
     * Rereads the other two flags from the current section, so earlier edits survive.
     */
    public final void echoCancellation(boolean enable) {
        this.constraints = this.constraints.copy(enable, constraints.getAutoGainControl(), constraints.getNoiseSuppression());
    }

    public final void autoGainControl(boolean enable) {
        this.constraints = this.constraints.copy(constraints.getEchoCancellation(), enable, constraints.getNoiseSuppression());
    }

    public final void noiseSuppression(boolean enable) {
        this.constraints = this.constraints.copy(constraints.getEchoCancellation(), constraints.getAutoGainControl(), enable);
    }

    /** Default-arguments bridge: bit 0 of mask means the flag was omitted, which enables it. */
    public static void echoCancellation$default(AudioConstraintsBuilder builder, boolean enable, int mask, Object marker) {
        // For example, mask 1 with enable false still passes true, while mask 0 passes enable as
        // given.
        builder.echoCancellation((mask & 1) != 0 || enable);
    }

    public static void autoGainControl$default(AudioConstraintsBuilder builder, boolean enable, int mask, Object marker) {
        builder.autoGainControl((mask & 1) != 0 || enable);
    }

    public static void noiseSuppression$default(AudioConstraintsBuilder builder, boolean enable, int mask, Object marker) {
        builder.noiseSuppression((mask & 1) != 0 || enable);
    }
}
