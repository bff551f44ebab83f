/*
 * Edits screen-share constraints one field at a time while the constraints themselves stay
 * immutable. Each setter swaps in a copy with one value replaced, so getConstraints returns the
 * latest copy, and copies read earlier keep their old values.
 */
package app.media;

import kotlin.jvm.internal.Intrinsics;

/**
 * Edits a ScreenShareConstraints section (ScreenShareConfig sets height, width and frame rate from a
 * capture spec).
 */
public final class ScreenShareConstraintsBuilder {
    private ScreenShareConstraints constraints;

    public ScreenShareConstraintsBuilder(ScreenShareConstraints constraints) {
        Intrinsics.checkNotNullParameter(constraints, "constraints");
        this.constraints = constraints;
    }

    public final ScreenShareConstraints getConstraints() {
        return this.constraints;
    }

    public final void setHeight(int height) {
        // The other two values come from the current copy, so calling setWidth(1280) after
        // setHeight(720) keeps the height of 720.
        this.constraints = constraints.copy(constraints.getFrameRate(), height, constraints.getWidth());
    }

    public final void setWidth(int width) {
        this.constraints = constraints.copy(constraints.getFrameRate(), constraints.getHeight(), width);
    }

    public final void setFrameRate(int frameRate) {
        this.constraints = constraints.copy(frameRate, constraints.getHeight(), constraints.getWidth());
    }
}
