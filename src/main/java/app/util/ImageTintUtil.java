/*
 * Sets or clears an ImageView tint from an optional color and an enabled flag.
 */
package app.util;

import android.content.res.ColorStateList;
import android.widget.ImageView;

public abstract class ImageTintUtil {
   public static final void setImageTint(ImageView view, Integer color, Boolean enabled) {
      // A null enabled counts as enabled.
      if (color != null && (enabled == null || enabled)) {
         view.setImageTintList(ColorStateList.valueOf(color));
      } else {
         view.setImageTintList(null);
         view.clearColorFilter();
      }

   }

   /** Same as setImageTint (the binding classes call it so). */
   public static final void applyTint(ImageView view, int color, boolean enabled) {
      // Boxed primitives are never null, so here only enabled=false clears the tint.
      setImageTint(view, color, enabled);
   }
}
