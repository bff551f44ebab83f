package logging;

import android.graphics.PointF;

/**
 * A pan request given in scaled (view) coordinates; PanScaleConfig holds it instead of a PanTarget.
 */
public final class ScaledPanTarget {
    private final PointF point;

    public ScaledPanTarget(PointF point) {
        this.point = point;
    }
}
