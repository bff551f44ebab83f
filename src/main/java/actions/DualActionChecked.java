/*
 * Same shape as DualAction, except that it passes true as the last flag to ExportOption; the fifth
 * argument stays false.
 */
package actions;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

public final class DualActionChecked extends ExportOption {
    public DualActionChecked(Function1 name, int order, Function1 allowAction, Function3 action, Function1 alternateName, int alternateOrder, Function1 allowAlternateAction, Function3 alternateAction) {
        // Java requires the superclass constructor to run first, so a null argument reaches
        // ExportOption before the checks below reject it.
        super(name, order, allowAction, action, false, alternateName, Integer.valueOf(alternateOrder), allowAlternateAction, alternateAction, true);
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(allowAction, "allowAction");
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(alternateName, "alternateName");
        Intrinsics.checkNotNullParameter(allowAlternateAction, "allowAlternateAction");
        Intrinsics.checkNotNullParameter(alternateAction, "alternateAction");
    }
}
