/*
 * Matches SingleAction: it passes the same four arguments to ExportOption's four-argument
 * constructor, then rejects a null name, allowAction or action.
 */
package actions;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

public final class SingleActionAlt extends ExportOption {
    public SingleActionAlt(Function1 name, int order, Function1 allowAction, Function3 action) {
        super(name, order, allowAction, action);
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(allowAction, "allowAction");
        Intrinsics.checkNotNullParameter(action, "action");
    }
}
