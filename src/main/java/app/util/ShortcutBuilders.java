/*
 * Creates a ShortcutInfo.Builder for an id. ShortcutInfo requires Android API level 25 or later.
 */
package app.util;

import android.content.Context;
import android.content.pm.ShortcutInfo;

public abstract class ShortcutBuilders {
   public static ShortcutInfo.Builder createShortcutBuilder(Context context, String id) {
      return new ShortcutInfo.Builder(context, id);
   }
}
