/*
 * Builds a filled 24-unit vector icon from two separate paths added to the same builder: a circle
 * first, then three closed subpaths. It caches the result statically, so only the first call does
 * the work.
 */
package icons;

import androidx.compose.material.icons.Icons;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.VectorKt;

import kotlin.jvm.internal.Intrinsics;

import ui.style.ComposeCalls;

public abstract class RecordVoiceOverIcon {
    private static ImageVector cachedIcon;

    public static final ImageVector getIcon(Icons.Filled icon) {
        ImageVector cachedIcon = RecordVoiceOverIcon.cachedIcon;
        if (cachedIcon != null) {
            Intrinsics.checkNotNull(cachedIcon);
            return cachedIcon;
        }
        ImageVector.Builder builder = ComposeCalls.imageVectorBuilder("Filled.RecordVoiceOver", ComposeCalls.dp(24.0f), ComposeCalls.dp(24.0f), 24.0f, 24.0f);
        int fillType = VectorKt.getDefaultFillType();
        SolidColor fill = ComposeCalls.solidColor(ComposeCalls.black());
        int strokeCap = ComposeCalls.strokeCapButt();
        int strokeJoin = ComposeCalls.strokeJoinBevel();
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(9.0f, 9.0f);
        // The two moves place the pen at (5, 9), four units left of (9, 9), which is the circle's
        // left edge.
        pathBuilder.moveToRelative(-4.0f, 0.0f);
        // A full circle of radius 4 centred on (9, 9) is drawn as two half arcs, to (13, 9) and
        // back to (5, 9), because an arc whose end equals its start draws nothing.
        pathBuilder.arcToRelative(4.0f, 4.0f, 0.0f, true, true, 8.0f, 0.0f);
        pathBuilder.arcToRelative(4.0f, 4.0f, 0.0f, true, true, -8.0f, 0.0f);
        // The return value is dropped; this relies on the call adding the circle to builder
        // itself, so the circle is part of the icon built from the second call's result.
        ComposeCalls.addPath(builder, pathBuilder.getNodes(), fillType, "", fill, 1.0f, null, 1.0f, 1.0f, strokeCap, strokeJoin, 1.0f);
        // The second path gets its own fill settings and path builder, all with the same values as
        // the first.
        int secondFillType = VectorKt.getDefaultFillType();
        SolidColor secondFill = ComposeCalls.solidColor(ComposeCalls.black());
        int secondStrokeCap = ComposeCalls.strokeCapButt();
        int secondStrokeJoin = ComposeCalls.strokeJoinBevel();
        PathBuilder secondPathBuilder = new PathBuilder();
        secondPathBuilder.moveTo(9.0f, 15.0f);
        secondPathBuilder.curveToRelative(-2.67f, 0.0f, -8.0f, 1.34f, -8.0f, 4.0f);
        secondPathBuilder.verticalLineToRelative(2.0f);
        secondPathBuilder.horizontalLineToRelative(16.0f);
        secondPathBuilder.verticalLineToRelative(-2.0f);
        secondPathBuilder.curveToRelative(0.0f, -2.66f, -5.33f, -4.0f, -8.0f, -4.0f);
        secondPathBuilder.close();
        secondPathBuilder.moveTo(16.76f, 5.36f);
        secondPathBuilder.lineToRelative(-1.68f, 1.69f);
        secondPathBuilder.curveToRelative(0.84f, 1.18f, 0.84f, 2.71f, 0.0f, 3.89f);
        secondPathBuilder.lineToRelative(1.68f, 1.69f);
        secondPathBuilder.curveToRelative(2.02f, -2.02f, 2.02f, -5.07f, 0.0f, -7.27f);
        secondPathBuilder.close();
        // The outermost subpath runs from (20.07, 2) to (18.44, 3.63), curves to (18.44, 14.37),
        // goes to (20.07, 16) in absolute terms, and curves by (0, -14) back to (20.07, 2).
        secondPathBuilder.moveTo(20.07f, 2.0f);
        secondPathBuilder.lineToRelative(-1.63f, 1.63f);
        secondPathBuilder.curveToRelative(2.77f, 3.02f, 2.77f, 7.56f, 0.0f, 10.74f);
        secondPathBuilder.lineTo(20.07f, 16.0f);
        secondPathBuilder.curveToRelative(3.9f, -3.89f, 3.91f, -9.95f, 0.0f, -14.0f);
        secondPathBuilder.close();
        ImageVector builtIcon = ComposeCalls.addPath(builder, secondPathBuilder.getNodes(), secondFillType, "", secondFill, 1.0f, null, 1.0f, 1.0f, secondStrokeCap, secondStrokeJoin, 1.0f).build();
        RecordVoiceOverIcon.cachedIcon = builtIcon;
        Intrinsics.checkNotNull(builtIcon);
        return builtIcon;
    }
}
