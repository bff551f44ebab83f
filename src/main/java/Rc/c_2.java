package Rc;

import kotlin.jvm.internal.Intrinsics;

abstract class c_2 extends b_2 {
    /**
     * Returns the largest of seed and other, or seed when other is empty. Math.max lets NaN win.
     */
    public static float c(float seed, float... other) {
        Intrinsics.checkNotNullParameter(other, "other");
        for (float value : other) {
            seed = Math.max(seed, value);
        }
        return seed;
    }

    /**
     * Same as c for ints.
     */
    public static int d(int seed, int... other) {
        Intrinsics.checkNotNullParameter(other, "other");
        for (int value : other) {
            seed = Math.max(seed, value);
        }
        return seed;
    }

    /**
     * Smallest value, with the same empty and NaN rules.
     */
    public static float e(float seed, float... other) {
        Intrinsics.checkNotNullParameter(other, "other");
        for (float value : other) {
            seed = Math.min(seed, value);
        }
        return seed;
    }
}
