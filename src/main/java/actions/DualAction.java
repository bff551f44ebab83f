/*
 * Builds an export option with a primary and an alternate entry, each given a name, an order, an
 * allowAction check and an action. It passes false in both flag positions of ExportOption's
 * ten-argument constructor.
 */
package actions;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

public final class DualAction extends ExportOption {
    public DualAction(Function1 name, int order, Function1 allowAction, Function3 action, Function1 alternateName, int alternateOrder, Function1 allowAlternateAction, Function3 alternateAction) {
        // The alternate order is boxed to Integer. The null checks below run only after the
        // superclass has already received these arguments.
        super(name, order, allowAction, action, false, alternateName, Integer.valueOf(alternateOrder), allowAlternateAction, alternateAction, false);
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(allowAction, "allowAction");
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(alternateName, "alternateName");
        Intrinsics.checkNotNullParameter(allowAlternateAction, "allowAlternateAction");
        Intrinsics.checkNotNullParameter(alternateAction, "alternateAction");
    }
}
