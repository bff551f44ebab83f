package app.util;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Fonts by name from the app's assets, cached; see {@link TypefaceCache}.
 */
public abstract class TypefaceUtils {

   public static Typeface getTypeFace(Context context, String fontName) {
      return TypefaceCache.loadTypeface(context, fontName);
   }

   public static Typeface getTypeface(Context context, String fontName) {
      return TypefaceCache.loadTypeface(context, fontName);
   }
}
