package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Screen size and dp conversions; dpToPx and convertDpToPx come from {@link SnackbarHelper}.
 */
public abstract class DisplayUtils extends SnackbarHelper {

   /** Height of the screen in pixels. */
   public static int screenHeight(Context context) {
      return context.getResources().getDisplayMetrics().heightPixels;
   }
}
