/*
 * Export option with the same shape as TextOption but labelled through a VariantLabelSupplier,
 * which also returns its fixed name for any member.
 */
package text;

import actions.ExportOption;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class TextOptionVariant extends ExportOption {
   public TextOptionVariant(String name, int iconRes, Function1 allowAction, Function3 action) {
      super(new VariantLabelSupplier(name), iconRes, allowAction, action);
      // The checks follow the super call, so a null name first reaches the VariantLabelSupplier
      // and then throws here.
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(allowAction, "allowAction");
      Intrinsics.checkNotNullParameter(action, "action");
   }
}
