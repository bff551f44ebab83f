/*
 * Menu item with a single name, icon, allow check and action, built through MenuItem2's
 * four-argument constructor.
 */
package menu;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SimpleOption extends MenuItem2 {
   public SimpleOption(String name, int iconRes, Function0 allowAction, Function2 action) {
      super(name, iconRes, allowAction, action);
      // The name, allow check and action must be non-null, but each check throws only after the
      // superclass constructor has run.
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(allowAction, "allowAction");
      Intrinsics.checkNotNullParameter(action, "action");
   }
}
