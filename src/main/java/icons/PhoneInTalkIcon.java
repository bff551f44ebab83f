/*
 * Builds a filled 24-unit vector icon once from three closed subpaths in one path. It stores the
 * icon statically and returns the stored instance on every later call without retracing.
 */
package icons;

import androidx.compose.material.icons.Icons;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.VectorKt;

import kotlin.jvm.internal.Intrinsics;

import ui.style.ComposeCalls;

public abstract class PhoneInTalkIcon {
    /**
     * Null before the first call; afterwards it holds the built icon for the life of the class.
     */
    private static ImageVector cachedIcon;

    public static final ImageVector getIcon(Icons.Filled icon) {
        ImageVector cachedIcon = PhoneInTalkIcon.cachedIcon;
        if (cachedIcon != null) {
            Intrinsics.checkNotNull(cachedIcon);
            return cachedIcon;
        }
        ImageVector.Builder builder = ComposeCalls.imageVectorBuilder("Filled.PhoneInTalk", ComposeCalls.dp(24.0f), ComposeCalls.dp(24.0f), 24.0f, 24.0f);
        int fillType = VectorKt.getDefaultFillType();
        SolidColor fill = ComposeCalls.solidColor(ComposeCalls.black());
        int strokeCap = ComposeCalls.strokeCapButt();
        int strokeJoin = ComposeCalls.strokeJoinBevel();
        PathBuilder pathBuilder = new PathBuilder();
        // The first subpath uses relative steps except for two absolute ones. From (3, 4) the long
        // curve moves by (17, 17) to end at (20, 21), and the later steps climb back to (21, 16.5)
        // and then (20, 15.5), where it began.
        pathBuilder.moveTo(20.0f, 15.5f);
        pathBuilder.curveToRelative(-1.25f, 0.0f, -2.45f, -0.2f, -3.57f, -0.57f);
        pathBuilder.curveToRelative(-0.35f, -0.11f, -0.74f, -0.03f, -1.02f, 0.24f);
        pathBuilder.lineToRelative(-2.2f, 2.2f);
        pathBuilder.curveToRelative(-2.83f, -1.44f, -5.15f, -3.75f, -6.59f, -6.59f);
        pathBuilder.lineToRelative(2.2f, -2.21f);
        pathBuilder.curveToRelative(0.28f, -0.26f, 0.36f, -0.65f, 0.25f, -1.0f);
        pathBuilder.curveTo(8.7f, 6.45f, 8.5f, 5.25f, 8.5f, 4.0f);
        pathBuilder.curveToRelative(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f);
        pathBuilder.lineTo(4.0f, 3.0f);
        pathBuilder.curveToRelative(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f);
        pathBuilder.curveToRelative(0.0f, 9.39f, 7.61f, 17.0f, 17.0f, 17.0f);
        pathBuilder.curveToRelative(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f);
        pathBuilder.verticalLineToRelative(-3.5f);
        pathBuilder.curveToRelative(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f);
        pathBuilder.close();
        // Two ring segments follow, each 2 units thick: this one goes from (19, 12) to (21, 12),
        // curves to (12, 3), steps to (12, 5) and curves back to (19, 12).
        pathBuilder.moveTo(19.0f, 12.0f);
        pathBuilder.horizontalLineToRelative(2.0f);
        pathBuilder.curveToRelative(0.0f, -4.97f, -4.03f, -9.0f, -9.0f, -9.0f);
        pathBuilder.verticalLineToRelative(2.0f);
        pathBuilder.curveToRelative(3.87f, 0.0f, 7.0f, 3.13f, 7.0f, 7.0f);
        pathBuilder.close();
        // The inner segment repeats the pattern at a smaller size: (15, 12) to (17, 12), a curve
        // to (12, 7), a step to (12, 9), and a curve back to (15, 12).
        pathBuilder.moveTo(15.0f, 12.0f);
        pathBuilder.horizontalLineToRelative(2.0f);
        pathBuilder.curveToRelative(0.0f, -2.76f, -2.24f, -5.0f, -5.0f, -5.0f);
        pathBuilder.verticalLineToRelative(2.0f);
        pathBuilder.curveToRelative(1.66f, 0.0f, 3.0f, 1.34f, 3.0f, 3.0f);
        pathBuilder.close();
        // The icon is stored before it is returned, so the next call takes the early return.
        ImageVector builtIcon = ComposeCalls.addPath(builder, pathBuilder.getNodes(), fillType, "", fill, 1.0f, null, 1.0f, 1.0f, strokeCap, strokeJoin, 1.0f).build();
        PhoneInTalkIcon.cachedIcon = builtIcon;
        Intrinsics.checkNotNull(builtIcon);
        return builtIcon;
    }
}
