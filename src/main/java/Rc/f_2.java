package Rc;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

final class f_2 implements Comparator {
    public static final f_2 b = new f_2();

    private f_2() {
    }

    /**
     * Arguments are swapped to give descending order. reversed() returns e_2.b, so the two
     * instances form a pair.
     */
    public int a(Comparable a, Comparable b) {
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        return b.compareTo(a);
    }

    @Override
    public int compare(Object left, Object right) {
        return a((Comparable) left, (Comparable) right);
    }

    @Override
    public final Comparator reversed() {
        return e_2.b;
    }
}
