/*
 * Loads typefaces from the assets fonts folder and keeps each one in a static map keyed by font
 * name, so later calls for the same name reuse it.
 */
package app.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.HashMap;

public abstract class TypefaceCache {
   private static HashMap typefaceCache = new HashMap();

   public static Typeface loadTypeface(Context context, String fontName) {
      try {
         Typeface cached = (Typeface)typefaceCache.get(fontName);
         Typeface typeface = cached;
         if (cached == null) {
            try {
               typeface = cached;
               // A blank name skips loading and returns null without caching anything.
               if (!TextChecks.isBlank(fontName)) {
                  AssetManager assets = context.getAssets();
                  StringBuilder path = new StringBuilder();
                  path.append("fonts/");
                  path.append(fontName);
                  // For "title.ttf" this reads "fonts/title.ttf"; a failed load is logged, not
                  // cached, and returns null, so the next call tries again.
                  typeface = Typeface.createFromAsset(assets, path.toString());
                  typefaceCache.put(fontName, typeface);
               }
               return typeface;
            } catch (Exception e) {
               ExceptionLogger.logThrowable(e);
               typeface = cached;
            }
         }

         return typeface;
      } catch (Exception e) {
         ExceptionLogger.logThrowable(e);
         return null;
      }
   }
}
