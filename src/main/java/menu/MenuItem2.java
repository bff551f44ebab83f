package menu;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * A menu entry with a primary action and an optional alternate one (name, icon, permission check,
 * action, enabled flag each). Written from its subclasses: the alternate fields default to no name,
 * no icon, no permission and no action, both flags to false.
 */
public abstract class MenuItem2 {
   private final String name;
   private final int iconRes;
   private final Function0 allowAction;
   private final Function2 action;
   private final boolean enabled;
   private final String alternateName;
   private final Integer alternateIconRes;
   private final Function0 allowAlternateAction;
   private final Function2 alternateAction;
   private final boolean alternateEnabled;

   public MenuItem2(String name, int iconRes, Function0 allowAction, Function2 action, boolean enabled, String alternateName, Integer alternateIconRes, Function0 allowAlternateAction, Function2 alternateAction, boolean alternateEnabled) {
      this.name = name;
      this.iconRes = iconRes;
      this.allowAction = allowAction;
      this.action = action;
      this.enabled = enabled;
      this.alternateName = alternateName;
      this.alternateIconRes = alternateIconRes;
      this.allowAlternateAction = allowAlternateAction;
      this.alternateAction = alternateAction;
      this.alternateEnabled = alternateEnabled;
   }

   public MenuItem2(String name, int iconRes, Function0 allowAction, Function2 action) {
      this(name, iconRes, allowAction, action, false, null, null, null, null, false);
   }
}
