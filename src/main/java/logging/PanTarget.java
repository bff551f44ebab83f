package logging;

import android.graphics.PointF;

/**
 * The point a pan request moves to (in source coordinates). PanScaleConfig holds one at most, as an
 * alternative to a ScaledPanTarget.
 */
public final class PanTarget {
    private final PointF point;

    public PanTarget(PointF point) {
        this.point = point;
    }
}
