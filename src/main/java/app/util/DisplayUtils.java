package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Screen size and dp conversions; dpToPx comes from {@link SnackbarHelper}.
 */
public abstract class DisplayUtils extends SnackbarHelper {

   public static float convertDpToPx(Resources resources, float dp) {
      return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
   }

   /** Height of the screen in pixels. */
   public static int screenHeight(Context context) {
      return context.getResources().getDisplayMetrics().heightPixels;
   }
}
