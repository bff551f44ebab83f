/*
 * Builds a filled 24-unit vector icon from one closed path of relative and absolute drawing
 * commands. It keeps the result in a static field, so the path is traced only on the first call
 * and later calls return the same ImageVector instance.
 */
package icons;

import androidx.compose.material.icons.Icons;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.VectorKt;

import kotlin.jvm.internal.Intrinsics;

import ui.style.ComposeCalls;

public abstract class CallEndIcon {
    /**
     * Null until the first getIcon call completes, then written once after building and read on
     * every call.
     */
    private static ImageVector cachedIcon;

    public static final ImageVector getIcon(Icons.Filled icon) {
        ImageVector cachedIcon = CallEndIcon.cachedIcon;
        if (cachedIcon != null) {
            Intrinsics.checkNotNull(cachedIcon);
            return cachedIcon;
        }
        // The dp sizes and the coordinate space are both 24, and every point the path reaches
        // below stays within 0 to 24.
        ImageVector.Builder builder = ComposeCalls.imageVectorBuilder("Filled.CallEnd", ComposeCalls.dp(24.0f), ComposeCalls.dp(24.0f), 24.0f, 24.0f);
        int fillType = VectorKt.getDefaultFillType();
        SolidColor fill = ComposeCalls.solidColor(ComposeCalls.black());
        int strokeCap = ComposeCalls.strokeCapButt();
        int strokeJoin = ComposeCalls.strokeJoinBevel();
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(12.0f, 9.0f);
        // Relative commands add their offsets to the current point: from (12, 9) this curve ends
        // at (12 - 4.6, 9 + 0.72) = (7.4, 9.72), and the vertical step below then moves to (7.4,
        // 12.82).
        pathBuilder.curveToRelative(-1.6f, 0.0f, -3.15f, 0.25f, -4.6f, 0.72f);
        pathBuilder.verticalLineToRelative(3.1f);
        pathBuilder.curveToRelative(0.0f, 0.39f, -0.23f, 0.74f, -0.56f, 0.9f);
        pathBuilder.curveToRelative(-0.98f, 0.49f, -1.87f, 1.12f, -2.66f, 1.85f);
        pathBuilder.curveToRelative(-0.18f, 0.18f, -0.43f, 0.28f, -0.7f, 0.28f);
        pathBuilder.curveToRelative(-0.28f, 0.0f, -0.53f, -0.11f, -0.71f, -0.29f);
        pathBuilder.lineTo(0.29f, 13.08f);
        pathBuilder.curveToRelative(-0.18f, -0.17f, -0.29f, -0.42f, -0.29f, -0.7f);
        pathBuilder.curveToRelative(0.0f, -0.28f, 0.11f, -0.53f, 0.29f, -0.71f);
        pathBuilder.curveTo(3.34f, 8.78f, 7.46f, 7.0f, 12.0f, 7.0f);
        // The first control point mirrors the previous curve's second control point (7.46, 7)
        // about the current point (12, 7), giving (16.54, 7); the curve ends at (12 + 11.71, 7 +
        // 4.67) = (23.71, 11.67).
        pathBuilder.reflectiveCurveToRelative(8.66f, 1.78f, 11.71f, 4.67f);
        pathBuilder.curveToRelative(0.18f, 0.18f, 0.29f, 0.43f, 0.29f, 0.71f);
        pathBuilder.curveToRelative(0.0f, 0.28f, -0.11f, 0.53f, -0.29f, 0.71f);
        pathBuilder.lineToRelative(-2.48f, 2.48f);
        pathBuilder.curveToRelative(-0.18f, 0.18f, -0.43f, 0.29f, -0.71f, 0.29f);
        pathBuilder.curveToRelative(-0.27f, 0.0f, -0.52f, -0.11f, -0.7f, -0.28f);
        pathBuilder.curveToRelative(-0.79f, -0.74f, -1.69f, -1.36f, -2.67f, -1.85f);
        pathBuilder.curveToRelative(-0.33f, -0.16f, -0.56f, -0.5f, -0.56f, -0.9f);
        pathBuilder.verticalLineToRelative(-3.1f);
        // This absolute curve already ends on the starting point (12, 9), so close only seals the
        // outline for filling.
        pathBuilder.curveTo(15.15f, 9.25f, 13.6f, 9.0f, 12.0f, 9.0f);
        pathBuilder.close();
        ImageVector builtIcon = ComposeCalls.addPath(builder, pathBuilder.getNodes(), fillType, "", fill, 1.0f, null, 1.0f, 1.0f, strokeCap, strokeJoin, 1.0f).build();
        CallEndIcon.cachedIcon = builtIcon;
        Intrinsics.checkNotNull(builtIcon);
        return builtIcon;
    }
}
