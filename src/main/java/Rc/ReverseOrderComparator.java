package Rc;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

final class ReverseOrderComparator implements Comparator {
    public static final ReverseOrderComparator INSTANCE = new ReverseOrderComparator();

    private ReverseOrderComparator() {
    }

    /**
     * Arguments are swapped to give descending order. reversed() returns NaturalOrderComparator.INSTANCE, so the two
     * instances form a pair.
     */
    public int compare(Comparable a, Comparable b) {
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        return b.compareTo(a);
    }

    @Override
    public int compare(Object left, Object right) {
        return compare((Comparable) left, (Comparable) right);
    }

    @Override
    public final Comparator reversed() {
        return NaturalOrderComparator.INSTANCE;
    }
}
