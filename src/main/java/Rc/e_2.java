package Rc;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

final class e_2 implements Comparator {
    public static final e_2 b = new e_2();

    private e_2() {
    }

    /**
     * Natural ascending order. reversed() returns the shared f_2 instance instead of wrapping this
     * one.
     */
    public int a(Comparable a, Comparable b) {
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        return a.compareTo(b);
    }

    @Override
    public int compare(Object left, Object right) {
        return a((Comparable) left, (Comparable) right);
    }

    @Override
    public final Comparator reversed() {
        return f_2.b;
    }
}
