package ui.style;

import I0.J_2;

import N0.B_2;
import N0.F_2;

import S.N_2;

import V0.y_2;

public abstract class TypographyStyles {
    /**
     * Each N_2 takes fifteen style slots, then a mask. The mask has a bit set for exactly each
     * null slot: 2551 here marks slots 0-2, 4-8 and 11. Keep the slots and the mask in step.
     */
    private static final N_2 headingStyles = new N_2(null, null, null, new J_2(0L, y_2.f(28), F_2.e.b(), null, null, TypographyHolder.INSTANCE.getTextStyles(), null, y_2.d(0.5d), null, null, null, 0L, null, null, null, 0, 0, y_2.f(32), null, null, null, 0, 0, null, 16645977, null), null, null, null, null, null, new J_2(0L, y_2.f(24), F_2.e.b(), null, null, TypographyHolder.INSTANCE.getTextStyles(), null, y_2.f(0), null, null, null, 0L, null, null, null, 0, 0, y_2.f(32), null, null, null, 0, 0, null, 16645977, null), new J_2(0L, y_2.f(15), F_2.e.e(), null, null, TypographyHolder.INSTANCE.getTextStyles(), null, y_2.d(0.25d), null, null, null, 0L, null, null, null, 0, 0, y_2.f(20), null, null, null, 0, 0, null, 16645977, null), null, new J_2(0L, y_2.f(15), F_2.e.d(), null, null, TypographyHolder.INSTANCE.getTextStyles(), null, y_2.d(0.25d), null, null, null, 0L, null, null, null, 0, 0, y_2.f(20), null, null, null, 0, 0, null, 16645977, null), new J_2(0L, y_2.f(15), null, B_2.c(B_2.b.b()), null, TypographyHolder.INSTANCE.getTextStyles(), null, y_2.d(0.15d), null, null, null, 0L, null, null, null, 0, 0, y_2.f(24), null, null, null, 0, 0, null, 16645973, null), new J_2(0L, y_2.f(15), F_2.e.d(), null, null, TypographyHolder.INSTANCE.getTextStyles(), null, y_2.d(0.25d), null, null, null, 0L, null, null, null, 0, 0, y_2.f(20), null, null, null, 0, 0, null, 16645977, null), 2551, null);
    /**
     * Slot 12 is also null here, which adds bit 12 and gives 6647. The J_2 masks differ only in
     * bits 2 and 3. 16645977 is used where the third argument (an F_2.e weight) is given, and
     * 16645973 where it is null and B_2.c fills the fourth.
     */
    private static final N_2 bodyStyles = new N_2(null, null, null, new J_2(0L, y_2.f(20), F_2.e.b(), null, null, TypographyHolder.INSTANCE.getTextStyles(), null, y_2.d(0.5d), null, null, null, 0L, null, null, null, 0, 0, y_2.f(32), null, null, null, 0, 0, null, 16645977, null), null, null, null, null, null, new J_2(0L, y_2.f(20), F_2.e.b(), null, null, TypographyHolder.INSTANCE.getTextStyles(), null, y_2.f(0), null, null, null, 0L, null, null, null, 0, 0, y_2.f(24), null, null, null, 0, 0, null, 16645977, null), new J_2(0L, y_2.f(13), F_2.e.e(), null, null, TypographyHolder.INSTANCE.getTextStyles(), null, y_2.d(0.25d), null, null, null, 0L, null, null, null, 0, 0, y_2.f(16), null, null, null, 0, 0, null, 16645977, null), null, null, new J_2(0L, y_2.f(13), null, B_2.c(B_2.b.b()), null, TypographyHolder.INSTANCE.getTextStyles(), null, y_2.d(0.15d), null, null, null, 0L, null, null, null, 0, 0, y_2.f(20), null, null, null, 0, 0, null, 16645973, null), new J_2(0L, y_2.f(13), F_2.e.d(), null, null, TypographyHolder.INSTANCE.getTextStyles(), null, y_2.d(0.25d), null, null, null, 0L, null, null, null, 0, 0, y_2.f(20), null, null, null, 0, 0, null, 16645977, null), 6647, null);
    /**
     * Fills the same slots as bodyStyles and so shares mask 6647. Its slot 13 sets a weight
     * instead of a B_2 style, so it uses mask 16645977.
     */
    private static final N_2 captionStyles = new N_2(null, null, null, new J_2(0L, y_2.f(24), F_2.e.b(), null, null, TypographyHolder.INSTANCE.getTextStyles(), null, y_2.d(0.5d), null, null, null, 0L, null, null, null, 0, 0, y_2.f(32), null, null, null, 0, 0, null, 16645977, null), null, null, null, null, null, new J_2(0L, y_2.f(20), F_2.e.b(), null, null, TypographyHolder.INSTANCE.getTextStyles(), null, y_2.f(0), null, null, null, 0L, null, null, null, 0, 0, y_2.f(32), null, null, null, 0, 0, null, 16645977, null), new J_2(0L, y_2.f(14), F_2.e.e(), null, null, TypographyHolder.INSTANCE.getTextStyles(), null, y_2.d(0.25d), null, null, null, 0L, null, null, null, 0, 0, y_2.f(20), null, null, null, 0, 0, null, 16645977, null), null, null, new J_2(0L, y_2.f(14), F_2.e.f(), null, null, TypographyHolder.INSTANCE.getTextStyles(), null, y_2.d(0.15d), null, null, null, 0L, null, null, null, 0, 0, y_2.f(24), null, null, null, 0, 0, null, 16645977, null), new J_2(0L, y_2.f(14), F_2.e.d(), null, null, TypographyHolder.INSTANCE.getTextStyles(), null, y_2.d(0.25d), null, null, null, 0L, null, null, null, 0, 0, y_2.f(20), null, null, null, 0, 0, null, 16645977, null), 6647, null);

    public static final N_2 getHeadingStyles() {
        return headingStyles;
    }
}
