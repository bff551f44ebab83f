/*
 * Builds an export option with one name, order, allowAction check and action, using ExportOption's
 * four-argument constructor, which takes no alternate entry.
 */
package actions;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

public final class SingleAction extends ExportOption {
    public SingleAction(Function1 name, int order, Function1 allowAction, Function3 action) {
        super(name, order, allowAction, action);
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(allowAction, "allowAction");
        Intrinsics.checkNotNullParameter(action, "action");
    }
}
