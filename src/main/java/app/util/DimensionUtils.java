package app.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp to pixel conversions rounded to whole pixels (for strokes and margins); see {@link DisplayUtils}.
 */
public abstract class DimensionUtils {

   public static int convertDpToPx(Resources resources, float dp) {
      return DisplayUtils.convertDpToPx(resources, dp);
   }

   public static int dpToPx(Context context, int dp) {
      return DisplayUtils.convertDpToPx(context.getResources(), dp);
   }
}
