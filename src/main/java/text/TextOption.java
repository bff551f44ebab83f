/*
 * Export option whose label is the same fixed name for every member, supplied through a
 * LabelSupplier together with the icon, allow check and action.
 */
package text;

import actions.ExportOption;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class TextOption extends ExportOption {
   public TextOption(String name, int iconRes, Function1 allowAction, Function3 action) {
      super(new LabelSupplier(name), iconRes, allowAction, action);
      // The checks run after the super call, so a null name is first captured inside the
      // LabelSupplier and only then rejected here.
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(allowAction, "allowAction");
      Intrinsics.checkNotNullParameter(action, "action");
   }
}
