/*
 * Holds five values labelled extraSmall through extraLarge and gives them value equality, hashing
 * and a readable toString. The one-letter accessors do not follow field order: a() returns
 * extraLarge, b() extraSmall, c() large, d() medium and e() small. B_2 relies on this mapping when
 * it looks values up by key.
 */
package app.ui.shape;

public final class A_2 {
    private final H.a_2 a;
    private final H.a_2 b;
    private final H.a_2 c;
    private final H.a_2 d;
    private final H.a_2 e;

    public A_2(H.a_2 extraSmall, H.a_2 small, H.a_2 medium, H.a_2 large, H.a_2 extraLarge) {
        a = extraSmall;
        b = small;
        c = medium;
        d = large;
        e = extraLarge;
    }

    public final H.a_2 a() {
        return e;
    }

    public final H.a_2 b() {
        return a;
    }

    public final H.a_2 c() {
        return d;
    }

    public final H.a_2 d() {
        return c;
    }

    public final H.a_2 e() {
        return b;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof A_2)) {
            return false;
        }
        H.a_2 extraSmall = a;
        A_2 shapes = (A_2) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(extraSmall, shapes.a)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(b, shapes.b)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(c, shapes.c)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(d, shapes.d)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(e, shapes.e)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the five fields in constructor order with a factor of 31, so objects that
        // equals accepts hash alike. It calls hashCode on each field, so all five must be
        // non-null.
        return (((a.hashCode() * 31 + b.hashCode()) * 31 + c.hashCode()) * 31 + d.hashCode()) * 31 + e.hashCode();
    }

    @Override
    public String toString() {
        return "Shapes(extraSmall=" + a + ", small=" + b + ", medium=" + c + ", large=" + d + ", extraLarge=" + e + ")";
    }

    // each set bit of mask replaces the matching argument with its default shape
    public A_2(H.a_2 extraSmall, H.a_2 small, H.a_2 medium, H.a_2 large, H.a_2 extraLarge, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bit 1 maps to z_2.a.b(), 2 to e(), 4 to d(), 8 to c() and 0x10 to a(). For example, mask
        // 5 replaces only extraSmall and medium. The marker argument is ignored.
        this((mask & 1) != 0 ? z_2.a.b() : extraSmall, (mask & 2) != 0 ? z_2.a.e() : small, (mask & 4) != 0 ? z_2.a.d() : medium,
                (mask & 8) != 0 ? z_2.a.c() : large, (mask & 0x10) != 0 ? z_2.a.a() : extraLarge);
    }
}
