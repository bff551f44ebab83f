/*
 * The placement step for withSizedLayout. When shouldPlace is true, it places the measured child
 * at the origin with zero z-index, mirrored in right-to-left layouts by placeRelative. Otherwise
 * nothing is placed, yet the size already reported still counts in the layout.
 */
package app.format;

import androidx.compose.ui.layout.Placeable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PlaceChildLambda extends Lambda implements Function1 {

    final boolean shouldPlace;
    final Placeable placeable;

    PlaceChildLambda(final boolean shouldPlace, final Placeable placeable) {
        super(1);
        this.shouldPlace = shouldPlace;
        this.placeable = placeable;
    }

    public final void placeChild(final Placeable.PlacementScope placementScope) {
        Intrinsics.checkNotNullParameter(placementScope, "$this$layout");
        if (this.shouldPlace) {
            placementScope.placeRelative(this.placeable, 0, 0, 0.0f);
        }
    }

    @Override
    public Object invoke(Object o) {
        placeChild((Placeable.PlacementScope) o);
        return Unit.INSTANCE;
    }

}
