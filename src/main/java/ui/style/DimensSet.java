/*
 * Immutable bundle of ten dp layout measurements stored as raw floats plus an optional boxed Dp
 * image size, with the value equality the composition local in DimensProvider relies on. Callers
 * either pass every value through the marker constructor or pass a mask to the defaulting
 * constructor, which substitutes built-in defaults for the flagged fields. Both routes end in the
 * private constructor that assigns the fields.
 */
package ui.style;

import androidx.compose.ui.unit.Dp;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DimensSet {
    private final float appLogoSize;
    private final float buttonBottom;
    private final float buttonTop;
    private final float centerButton2Top;
    private final float centerButtonTop;
    private final float centerPartTopPadding;
    private final float getStartedImageTopPadding;
    /**
     * The only nullable, boxed field; it is null whenever mask bit 1024 is set.
     */
    private final Dp startedImageSize;
    private final float toolbarHeight;
    private final float topPadding;
    private final float topPaddingWithToolbar;

    /**
     * The marker is ignored; this is the route for supplying every value explicitly, including a
     * null image size.
     */
    public DimensSet(float toolbarHeight, float topPadding, float topPaddingWithToolbar, float getStartedImageTopPadding, float buttonTop, float buttonBottom, float centerButtonTop, float centerButton2Top, float centerPartTopPadding, float appLogoSize, Dp startedImageSize, DefaultConstructorMarker marker) {
        this(toolbarHeight, topPadding, topPaddingWithToolbar, getStartedImageTopPadding, buttonTop, buttonBottom, centerButtonTop, centerButton2Top, centerPartTopPadding, appLogoSize, startedImageSize);
    }

    // Uses the default value for every argument whose bit is set in mask.
    public DimensSet(float toolbarHeight, float topPadding, float topPaddingWithToolbar, float getStartedImageTopPadding, float buttonTop, float buttonBottom, float centerButtonTop, float centerButton2Top, float centerPartTopPadding, float appLogoSize, Dp startedImageSize, int mask, DefaultConstructorMarker marker) {
        // The defaults passed through ComposeCalls.dp are 48, 74, 26, 48, 32, 56, 32, 24, 100 and
        // 80 in parameter order, with null for the image size. Mask 2047 sets all eleven bits, so
        // every field takes its default; mask 3 would default only toolbarHeight and topPadding.
        this((mask & 1) != 0 ? ComposeCalls.dp(48) : toolbarHeight, (mask & 2) != 0 ? ComposeCalls.dp(74) : topPadding, (mask & 4) != 0 ? ComposeCalls.dp(26) : topPaddingWithToolbar, (mask & 8) != 0 ? ComposeCalls.dp(48) : getStartedImageTopPadding, (mask & 16) != 0 ? ComposeCalls.dp(32) : buttonTop, (mask & 32) != 0 ? ComposeCalls.dp(56) : buttonBottom, (mask & 64) != 0 ? ComposeCalls.dp(32) : centerButtonTop, (mask & 128) != 0 ? ComposeCalls.dp(24) : centerButton2Top, (mask & 256) != 0 ? ComposeCalls.dp(100) : centerPartTopPadding, (mask & 512) != 0 ? ComposeCalls.dp(80) : appLogoSize, (mask & 1024) != 0 ? null : startedImageSize, null);
    }

    /**
     * Assigns the values as given, with no range or null checks.
     */
    private DimensSet(float toolbarHeight, float topPadding, float topPaddingWithToolbar, float getStartedImageTopPadding, float buttonTop, float buttonBottom, float centerButtonTop, float centerButton2Top, float centerPartTopPadding, float appLogoSize, Dp startedImageSize) {
        this.toolbarHeight = toolbarHeight;
        this.topPadding = topPadding;
        this.topPaddingWithToolbar = topPaddingWithToolbar;
        this.getStartedImageTopPadding = getStartedImageTopPadding;
        this.buttonTop = buttonTop;
        this.buttonBottom = buttonBottom;
        this.centerButtonTop = centerButtonTop;
        this.centerButton2Top = centerButton2Top;
        this.centerPartTopPadding = centerPartTopPadding;
        this.appLogoSize = appLogoSize;
        this.startedImageSize = startedImageSize;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DimensSet)) {
            return false;
        }
        DimensSet dimensSet = (DimensSet) other;
        // Each float is compared with ComposeCalls.dpEquals and the nullable size with
        // Intrinsics.areEqual, so two null image sizes count as equal; the first mismatch returns
        // false.
        if (!ComposeCalls.dpEquals(this.toolbarHeight, dimensSet.toolbarHeight) || !ComposeCalls.dpEquals(this.topPadding, dimensSet.topPadding) || !ComposeCalls.dpEquals(this.topPaddingWithToolbar, dimensSet.topPaddingWithToolbar) || !ComposeCalls.dpEquals(this.getStartedImageTopPadding, dimensSet.getStartedImageTopPadding) || !ComposeCalls.dpEquals(this.buttonTop, dimensSet.buttonTop) || !ComposeCalls.dpEquals(this.buttonBottom, dimensSet.buttonBottom) || !ComposeCalls.dpEquals(this.centerButtonTop, dimensSet.centerButtonTop) || !ComposeCalls.dpEquals(this.centerButton2Top, dimensSet.centerButton2Top) || !ComposeCalls.dpEquals(this.centerPartTopPadding, dimensSet.centerPartTopPadding) || !ComposeCalls.dpEquals(this.appLogoSize, dimensSet.appLogoSize) || !Intrinsics.areEqual(this.startedImageSize, dimensSet.startedImageSize)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the ten float hashes in parameter order with multiplier 31, so reordering the
        // fields changes every hash.
        int hashOf = ((((((((((((((((((ComposeCalls.dpHashCode(this.toolbarHeight) * 31) + ComposeCalls.dpHashCode(this.topPadding)) * 31) + ComposeCalls.dpHashCode(this.topPaddingWithToolbar)) * 31) + ComposeCalls.dpHashCode(this.getStartedImageTopPadding)) * 31) + ComposeCalls.dpHashCode(this.buttonTop)) * 31) + ComposeCalls.dpHashCode(this.buttonBottom)) * 31) + ComposeCalls.dpHashCode(this.centerButtonTop)) * 31) + ComposeCalls.dpHashCode(this.centerButton2Top)) * 31) + ComposeCalls.dpHashCode(this.centerPartTopPadding)) * 31) + ComposeCalls.dpHashCode(this.appLogoSize)) * 31;
        Dp dp = this.startedImageSize;
        // A null image size contributes 0.
        return hashOf + (dp == null ? 0 : ComposeCalls.dpHashCode(dp.getValue()));
    }

    public String toString() {
        // The float fields go through ComposeCalls.dpToString, and the image size uses its own
        // toString, which prints null when it is absent.
        return "Dimens(toolbarHeight=" + ComposeCalls.dpToString(this.toolbarHeight) + ", topPadding=" + ComposeCalls.dpToString(this.topPadding) + ", topPaddingWithToolbar=" + ComposeCalls.dpToString(this.topPaddingWithToolbar) + ", getStartedImageTopPadding=" + ComposeCalls.dpToString(this.getStartedImageTopPadding) + ", buttonTop=" + ComposeCalls.dpToString(this.buttonTop) + ", buttonBottom=" + ComposeCalls.dpToString(this.buttonBottom) + ", centerButtonTop=" + ComposeCalls.dpToString(this.centerButtonTop) + ", centerButton2Top=" + ComposeCalls.dpToString(this.centerButton2Top) + ", centerPartTopPadding=" + ComposeCalls.dpToString(this.centerPartTopPadding) + ", appLogoSize=" + ComposeCalls.dpToString(this.appLogoSize) + ", startedImageSize=" + this.startedImageSize + ")";
    }
}
