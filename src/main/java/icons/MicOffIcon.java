/*
 * Builds a filled 24-unit vector icon once from three closed subpaths held in one path. It caches
 * the result in a static field and returns that cached instance on every later call.
 */
package icons;

import androidx.compose.material.icons.Icons;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.VectorKt;

import kotlin.jvm.internal.Intrinsics;

import ui.style.ComposeCalls;

public abstract class MicOffIcon {
    /**
     * Set once after the first build, then returned as is.
     */
    private static ImageVector cachedIcon;

    public static final ImageVector getIcon(Icons.Filled icon) {
        ImageVector cachedIcon = MicOffIcon.cachedIcon;
        if (cachedIcon != null) {
            Intrinsics.checkNotNull(cachedIcon);
            return cachedIcon;
        }
        ImageVector.Builder builder = ComposeCalls.imageVectorBuilder("Filled.MicOff", ComposeCalls.dp(24.0f), ComposeCalls.dp(24.0f), 24.0f, 24.0f);
        int fillType = VectorKt.getDefaultFillType();
        SolidColor fill = ComposeCalls.solidColor(ComposeCalls.black());
        int strokeCap = ComposeCalls.strokeCapButt();
        int strokeJoin = ComposeCalls.strokeJoinBevel();
        PathBuilder pathBuilder = new PathBuilder();
        // First subpath, traced point by point: (19, 11), left 1.7 to (17.3, 11), a curve to
        // (16.87, 13.05), a diagonal to (18.1, 14.28), and a curve that returns exactly to (19,
        // 11).
        pathBuilder.moveTo(19.0f, 11.0f);
        pathBuilder.horizontalLineToRelative(-1.7f);
        pathBuilder.curveToRelative(0.0f, 0.74f, -0.16f, 1.43f, -0.43f, 2.05f);
        pathBuilder.lineToRelative(1.23f, 1.23f);
        pathBuilder.curveToRelative(0.56f, -0.98f, 0.9f, -2.09f, 0.9f, -3.28f);
        pathBuilder.close();
        // Each moveTo after a close starts a new subpath, which is added to the same path data.
        pathBuilder.moveTo(14.98f, 11.17f);
        pathBuilder.curveToRelative(0.0f, -0.06f, 0.02f, -0.11f, 0.02f, -0.17f);
        pathBuilder.lineTo(15.0f, 5.0f);
        pathBuilder.curveToRelative(0.0f, -1.66f, -1.34f, -3.0f, -3.0f, -3.0f);
        pathBuilder.reflectiveCurveTo(9.0f, 3.34f, 9.0f, 5.0f);
        pathBuilder.verticalLineToRelative(0.18f);
        pathBuilder.lineToRelative(5.98f, 5.99f);
        pathBuilder.close();
        // The third subpath mixes absolute and relative steps: from (4.27, 3) to (3, 4.27), then
        // 6.01 units diagonally to (9.01, 10.28), then straight down to (9.01, 11).
        pathBuilder.moveTo(4.27f, 3.0f);
        pathBuilder.lineTo(3.0f, 4.27f);
        pathBuilder.lineToRelative(6.01f, 6.01f);
        pathBuilder.lineTo(9.01f, 11.0f);
        pathBuilder.curveToRelative(0.0f, 1.66f, 1.33f, 3.0f, 2.99f, 3.0f);
        pathBuilder.curveToRelative(0.22f, 0.0f, 0.44f, -0.03f, 0.65f, -0.08f);
        pathBuilder.lineToRelative(1.66f, 1.66f);
        pathBuilder.curveToRelative(-0.71f, 0.33f, -1.5f, 0.52f, -2.31f, 0.52f);
        pathBuilder.curveToRelative(-2.76f, 0.0f, -5.3f, -2.1f, -5.3f, -5.1f);
        pathBuilder.lineTo(5.0f, 11.0f);
        pathBuilder.curveToRelative(0.0f, 3.41f, 2.72f, 6.23f, 6.0f, 6.72f);
        pathBuilder.lineTo(11.0f, 21.0f);
        pathBuilder.horizontalLineToRelative(2.0f);
        pathBuilder.verticalLineToRelative(-3.28f);
        pathBuilder.curveToRelative(0.91f, -0.13f, 1.77f, -0.45f, 2.54f, -0.9f);
        // The outline runs along the far end at (19.73, 21) and (21, 19.73), then returns to its
        // starting point (4.27, 3) before closing.
        pathBuilder.lineTo(19.73f, 21.0f);
        pathBuilder.lineTo(21.0f, 19.73f);
        pathBuilder.lineTo(4.27f, 3.0f);
        pathBuilder.close();
        // A single addPath call is enough because all three subpaths live in the same node list;
        // the null argument leaves the path without a stroke, so only the fill paints.
        ImageVector builtIcon = ComposeCalls.addPath(builder, pathBuilder.getNodes(), fillType, "", fill, 1.0f, null, 1.0f, 1.0f, strokeCap, strokeJoin, 1.0f).build();
        MicOffIcon.cachedIcon = builtIcon;
        Intrinsics.checkNotNull(builtIcon);
        return builtIcon;
    }
}
