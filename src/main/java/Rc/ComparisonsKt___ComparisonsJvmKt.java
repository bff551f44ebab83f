/*
 * Folds a seed with each vararg value through Math.max or Math.min. An empty array returns the
 * seed unchanged, and a null array fails the not-null check.
 */
package Rc;

import kotlin.jvm.internal.Intrinsics;

abstract class ComparisonsKt___ComparisonsJvmKt extends ComparisonsKt__ComparisonsKt {
    public static float maxOf(float seed, float... other) {
        Intrinsics.checkNotNullParameter(other, "other");
        for (float value : other) {
            // For floats, Math.max gives NaN when either side is NaN, so one NaN anywhere makes
            // the result NaN.
            seed = Math.max(seed, value);
        }
        return seed;
    }

    /**
     * Same as maxOf for ints.
     */
    public static int maxOf(int seed, int... other) {
        Intrinsics.checkNotNullParameter(other, "other");
        for (int value : other) {
            seed = Math.max(seed, value);
        }
        return seed;
    }

    public static float minOf(float seed, float... other) {
        Intrinsics.checkNotNullParameter(other, "other");
        for (float value : other) {
            seed = Math.min(seed, value);
        }
        return seed;
    }
}
