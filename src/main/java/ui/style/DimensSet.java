package ui.style;

import V0.i_2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable layout sizes. startedImageSize may be null, and equals, hashCode and toString all
 * handle that case.
 */
public final class DimensSet {
    private final float appLogoSize;
    private final float buttonBottom;
    private final float buttonTop;
    private final float centerButton2Top;
    private final float centerButtonTop;
    private final float centerPartTopPadding;
    private final float getStartedImageTopPadding;
    private final i_2 startedImageSize;
    private final float toolbarHeight;
    private final float topPadding;
    private final float topPaddingWithToolbar;

    /**
     * The marker only tells this signature apart from the private one; every value is kept exactly
     * as given.
     */
    public DimensSet(float toolbarHeight, float topPadding, float topPaddingWithToolbar, float getStartedImageTopPadding, float buttonTop, float buttonBottom, float centerButtonTop, float centerButton2Top, float centerPartTopPadding, float appLogoSize, i_2 startedImageSize, DefaultConstructorMarker marker) {
        this(toolbarHeight, topPadding, topPaddingWithToolbar, getStartedImageTopPadding, buttonTop, buttonBottom, centerButtonTop, centerButton2Top, centerPartTopPadding, appLogoSize, startedImageSize);
    }

    // Uses the default value for every argument whose bit is set in mask.
    public DimensSet(float toolbarHeight, float topPadding, float topPaddingWithToolbar, float getStartedImageTopPadding, float buttonTop, float buttonBottom, float centerButtonTop, float centerButton2Top, float centerPartTopPadding, float appLogoSize, i_2 startedImageSize, int mask, DefaultConstructorMarker marker) {
        // Bits 1 to 512 select the ten floats in declaration order, and 1024 selects
        // startedImageSize. Mask 2047 gives 48, 74, 26, 48, 32, 56, 32, 24, 100, 80 and null. Mask
        // 513 replaces only toolbarHeight (48) and appLogoSize (80).
        this((mask & 1) != 0 ? i_2.g(48) : toolbarHeight, (mask & 2) != 0 ? i_2.g(74) : topPadding, (mask & 4) != 0 ? i_2.g(26) : topPaddingWithToolbar, (mask & 8) != 0 ? i_2.g(48) : getStartedImageTopPadding, (mask & 16) != 0 ? i_2.g(32) : buttonTop, (mask & 32) != 0 ? i_2.g(56) : buttonBottom, (mask & 64) != 0 ? i_2.g(32) : centerButtonTop, (mask & 128) != 0 ? i_2.g(24) : centerButton2Top, (mask & 256) != 0 ? i_2.g(100) : centerPartTopPadding, (mask & 512) != 0 ? i_2.g(80) : appLogoSize, (mask & 1024) != 0 ? null : startedImageSize, null);
    }

    /**
     * Every public constructor ends here, so all fields are assigned once and never changed.
     */
    private DimensSet(float toolbarHeight, float topPadding, float topPaddingWithToolbar, float getStartedImageTopPadding, float buttonTop, float buttonBottom, float centerButtonTop, float centerButton2Top, float centerPartTopPadding, float appLogoSize, i_2 startedImageSize) {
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
        if (!i_2.i(this.toolbarHeight, dimensSet.toolbarHeight) || !i_2.i(this.topPadding, dimensSet.topPadding) || !i_2.i(this.topPaddingWithToolbar, dimensSet.topPaddingWithToolbar) || !i_2.i(this.getStartedImageTopPadding, dimensSet.getStartedImageTopPadding) || !i_2.i(this.buttonTop, dimensSet.buttonTop) || !i_2.i(this.buttonBottom, dimensSet.buttonBottom) || !i_2.i(this.centerButtonTop, dimensSet.centerButtonTop) || !i_2.i(this.centerButton2Top, dimensSet.centerButton2Top) || !i_2.i(this.centerPartTopPadding, dimensSet.centerPartTopPadding) || !i_2.i(this.appLogoSize, dimensSet.appLogoSize) || !Intrinsics.areEqual(this.startedImageSize, dimensSet.startedImageSize)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the ten floats in declaration order with multiplier 31, then adds
        // startedImageSize, or 0 when it is null. This covers the same fields equals compares.
        int hashOf = ((((((((((((((((((i_2.j(this.toolbarHeight) * 31) + i_2.j(this.topPadding)) * 31) + i_2.j(this.topPaddingWithToolbar)) * 31) + i_2.j(this.getStartedImageTopPadding)) * 31) + i_2.j(this.buttonTop)) * 31) + i_2.j(this.buttonBottom)) * 31) + i_2.j(this.centerButtonTop)) * 31) + i_2.j(this.centerButton2Top)) * 31) + i_2.j(this.centerPartTopPadding)) * 31) + i_2.j(this.appLogoSize)) * 31;
        i_2 dp = this.startedImageSize;
        return hashOf + (dp == null ? 0 : i_2.j(dp.l()));
    }

    public String toString() {
        return "Dimens(toolbarHeight=" + i_2.k(this.toolbarHeight) + ", topPadding=" + i_2.k(this.topPadding) + ", topPaddingWithToolbar=" + i_2.k(this.topPaddingWithToolbar) + ", getStartedImageTopPadding=" + i_2.k(this.getStartedImageTopPadding) + ", buttonTop=" + i_2.k(this.buttonTop) + ", buttonBottom=" + i_2.k(this.buttonBottom) + ", centerButtonTop=" + i_2.k(this.centerButtonTop) + ", centerButton2Top=" + i_2.k(this.centerButton2Top) + ", centerPartTopPadding=" + i_2.k(this.centerPartTopPadding) + ", appLogoSize=" + i_2.k(this.appLogoSize) + ", startedImageSize=" + this.startedImageSize + ")";
    }
}
