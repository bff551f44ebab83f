/*
 * Orders Comparable values in ascending order through one shared instance: the raw compare casts
 * both arguments and delegates to the typed compare, which rejects nulls before calling compareTo,
 * and reversed() returns the descending counterpart instead of a wrapper.
 */
package Rc;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

final class NaturalOrderComparator implements Comparator {
    public static final NaturalOrderComparator INSTANCE = new NaturalOrderComparator();

    private NaturalOrderComparator() {
    }

    /**
     * Natural ascending order. reversed() returns the shared ReverseOrderComparator instance instead of wrapping this
     * one.
     */
    public int compare(Comparable a, Comparable b) {
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        return a.compareTo(b);
    }

    @Override
    public int compare(Object left, Object right) {
        // A non-Comparable argument throws ClassCastException here, before any null check runs.
        return compare((Comparable) left, (Comparable) right);
    }

    @Override
    public final Comparator reversed() {
        return ReverseOrderComparator.INSTANCE;
    }
}
