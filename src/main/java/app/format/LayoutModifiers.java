/*
 * Adds a layout modifier that measures its content with the incoming constraints and always
 * reports that size. The content is placed only when b is true, so hidden content still takes up
 * its space. PlaceChildLambda performs the placement.
 */
package app.format;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutModifierKt;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.Constraints;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.layout.MeasureScope;
import ui.style.ComposeCalls2;

public abstract class LayoutModifiers {

    public static final Modifier withSizedLayout(final Modifier modifier, final boolean b) {
        Intrinsics.checkNotNullParameter(modifier, "<this>");
        // Measures the child and keeps its size; the child is only placed when b is true.
        final class MeasureLambda extends Lambda implements Function3 {
            MeasureLambda() {
                super(3);
            }

            /**
             * The layout reports the child's measured width and height with no alignment lines.
             * Placement is deferred to PlaceChildLambda, which captures b and the measured
             * placeable.
             */
            public final MeasureResult measureChild(MeasureScope measureScope, Measurable measurable, long constraints) {
                Intrinsics.checkNotNullParameter(measureScope, "$this$layout");
                Intrinsics.checkNotNullParameter(measurable, "measurable");
                final Placeable measure = ComposeCalls2.measure(measurable, constraints);
                return measureScope.layout(measure.getWidth(), measure.getHeight(), MapsKt.emptyMap(), new PlaceChildLambda(b, measure));
            }

            @Override
            public Object invoke(Object o, Object o1, Object o2) {
                // The third argument arrives boxed and is converted to the long constraints value
                // by constraintsValue before measuring.
                return measureChild((MeasureScope) o, (Measurable) o1, ComposeCalls2.constraintsValue(o2));
            }
        }
        // The layout step is chained onto the receiver modifier, so earlier modifiers keep their
        // effect.
        return LayoutModifierKt.layout(modifier, new MeasureLambda());
    }

}
