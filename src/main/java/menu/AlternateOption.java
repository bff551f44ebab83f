/*
 * Menu item with a primary and an alternate action, each with its own name, icon and allow check.
 * All eight values go to MenuItem2's constructor, with false in both boolean slots.
 */
package menu;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AlternateOption extends MenuItem2 {
   public AlternateOption(String name, int iconRes, Function0 allowAction, Function2 action, String alternateName, int alternateIconRes, Function0 allowAlternateAction, Function2 alternateAction) {
      super(name, iconRes, allowAction, action, false, alternateName, alternateIconRes, allowAlternateAction, alternateAction, false);
      // These checks run after the super call, so MenuItem2's constructor has already received a
      // null name or action before it is rejected here; the two icon ids are plain ints and cannot
      // be null.
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(allowAction, "allowAction");
      Intrinsics.checkNotNullParameter(action, "action");
      Intrinsics.checkNotNullParameter(alternateName, "alternateName");
      Intrinsics.checkNotNullParameter(allowAlternateAction, "allowAlternateAction");
      Intrinsics.checkNotNullParameter(alternateAction, "alternateAction");
   }
}
