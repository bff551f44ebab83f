/*
 * Builds three fixed Material 3 Typography sets at class load. Each set fills six or five of
 * fifteen style slots with TextStyles that share TypographyHolder's font family and differ in
 * size, weight, letter spacing and line height. Unfilled slots are passed as null and flagged in
 * the Typography mask, so they fall back to defaults. headingStyles is exposed through
 * minHeadingStyles and getHeadingStyles.
 */
package ui.style;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.ui.text.font.FontWeight;

import androidx.compose.material3.Typography;

import androidx.compose.ui.unit.TextUnitKt;

/**
 * In every TextStyle mask, the clear bits are exactly the positions that carry values: 1, 5, 7 and
 * 17, plus 2 for a weight or 3 for a style. All other positions fall back to defaults, so giving
 * position 0 a value means clearing bit 0, turning 16645977 into 16645976. Sizes run 28, 24 and 15
 * sp for headings, 20, 20 and 13 for body, and 24, 20 and 14 for captions, with slots 3 and 9 bold
 * in all three sets.
 */
public abstract class TypographyStyles {
    /**
     * Each Typography takes fifteen style slots, then a mask. The mask has a bit set for exactly each
     * null slot: 2551 here marks slots 0-2, 4-8 and 11. Keep the slots and the mask in step.
     */
    private static final Typography headingStyles = ComposeCalls.typography3(null, null, null, ComposeCalls.textStyle(0L, TextUnitKt.getSp(28), FontWeight.Companion.getBold(), null, null, TypographyHolder.INSTANCE.getTextStyles(), null, TextUnitKt.getSp(0.5d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(32), null, null, null, 0, 0, null, 16645977), null, null, null, null, null, ComposeCalls.textStyle(0L, TextUnitKt.getSp(24), FontWeight.Companion.getBold(), null, null, TypographyHolder.INSTANCE.getTextStyles(), null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(32), null, null, null, 0, 0, null, 16645977), ComposeCalls.textStyle(0L, TextUnitKt.getSp(15), FontWeight.Companion.getMedium(), null, null, TypographyHolder.INSTANCE.getTextStyles(), null, TextUnitKt.getSp(0.25d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(20), null, null, null, 0, 0, null, 16645977), null, ComposeCalls.textStyle(0L, TextUnitKt.getSp(15), FontWeight.Companion.getNormal(), null, null, TypographyHolder.INSTANCE.getTextStyles(), null, TextUnitKt.getSp(0.25d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(20), null, null, null, 0, 0, null, 16645977), ComposeCalls.textStyle(0L, TextUnitKt.getSp(15), null, ComposeCalls.fontStyleNormal(), null, TypographyHolder.INSTANCE.getTextStyles(), null, TextUnitKt.getSp(0.15d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(24), null, null, null, 0, 0, null, 16645973), ComposeCalls.textStyle(0L, TextUnitKt.getSp(15), FontWeight.Companion.getNormal(), null, null, TypographyHolder.INSTANCE.getTextStyles(), null, TextUnitKt.getSp(0.25d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(20), null, null, null, 0, 0, null, 16645977), 2551);
    /**
     * Slot 12 is also null here, which adds bit 12 and gives 6647. The TextStyle masks differ only in
     * bits 2 and 3. 16645977 is used where the third argument (a FontWeight.Companion weight) is given, and
     * 16645973 where it is null and ComposeCalls.fontStyleNormal() fills the fourth.
     */
    private static final Typography bodyStyles = ComposeCalls.typography3(null, null, null, ComposeCalls.textStyle(0L, TextUnitKt.getSp(20), FontWeight.Companion.getBold(), null, null, TypographyHolder.INSTANCE.getTextStyles(), null, TextUnitKt.getSp(0.5d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(32), null, null, null, 0, 0, null, 16645977), null, null, null, null, null, ComposeCalls.textStyle(0L, TextUnitKt.getSp(20), FontWeight.Companion.getBold(), null, null, TypographyHolder.INSTANCE.getTextStyles(), null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(24), null, null, null, 0, 0, null, 16645977), ComposeCalls.textStyle(0L, TextUnitKt.getSp(13), FontWeight.Companion.getMedium(), null, null, TypographyHolder.INSTANCE.getTextStyles(), null, TextUnitKt.getSp(0.25d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(16), null, null, null, 0, 0, null, 16645977), null, null, ComposeCalls.textStyle(0L, TextUnitKt.getSp(13), null, ComposeCalls.fontStyleNormal(), null, TypographyHolder.INSTANCE.getTextStyles(), null, TextUnitKt.getSp(0.15d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(20), null, null, null, 0, 0, null, 16645973), ComposeCalls.textStyle(0L, TextUnitKt.getSp(13), FontWeight.Companion.getNormal(), null, null, TypographyHolder.INSTANCE.getTextStyles(), null, TextUnitKt.getSp(0.25d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(20), null, null, null, 0, 0, null, 16645977), 6647);
    /**
     * Fills the same slots as bodyStyles and so shares mask 6647. Its slot 13 sets a weight
     * instead of a FontStyle style, so it uses mask 16645977.
     */
    private static final Typography captionStyles = ComposeCalls.typography3(null, null, null, ComposeCalls.textStyle(0L, TextUnitKt.getSp(24), FontWeight.Companion.getBold(), null, null, TypographyHolder.INSTANCE.getTextStyles(), null, TextUnitKt.getSp(0.5d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(32), null, null, null, 0, 0, null, 16645977), null, null, null, null, null, ComposeCalls.textStyle(0L, TextUnitKt.getSp(20), FontWeight.Companion.getBold(), null, null, TypographyHolder.INSTANCE.getTextStyles(), null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(32), null, null, null, 0, 0, null, 16645977), ComposeCalls.textStyle(0L, TextUnitKt.getSp(14), FontWeight.Companion.getMedium(), null, null, TypographyHolder.INSTANCE.getTextStyles(), null, TextUnitKt.getSp(0.25d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(20), null, null, null, 0, 0, null, 16645977), null, null, ComposeCalls.textStyle(0L, TextUnitKt.getSp(14), FontWeight.Companion.getSemiBold(), null, null, TypographyHolder.INSTANCE.getTextStyles(), null, TextUnitKt.getSp(0.15d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(24), null, null, null, 0, 0, null, 16645977), ComposeCalls.textStyle(0L, TextUnitKt.getSp(14), FontWeight.Companion.getNormal(), null, null, TypographyHolder.INSTANCE.getTextStyles(), null, TextUnitKt.getSp(0.25d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(20), null, null, null, 0, 0, null, 16645977), 6647);

    /** The heading styles as ComposeScreenTheme reads them for every window size. */
    public static final Typography minHeadingStyles = headingStyles;

    /**
     * Returns the same object as minHeadingStyles, so both names share one instance; reading
     * either one first triggers construction of all three sets and the font family.
     */
    public static final Typography getHeadingStyles() {
        return headingStyles;
    }
}
