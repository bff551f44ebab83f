/*
 * Deletes the app's cache directory and everything in it through one shared instance. A thrown
 * error is logged, while files that cannot be deleted are skipped without notice.
 */
package app.util;

import kotlin.io.FilesKt;

import com.zoho.zohopulse.volley.AppController;

import java.io.File;

public final class CacheCleaner {
   public static final CacheCleaner INSTANCE = new CacheCleaner();

   private CacheCleaner() {
   }

   public final void clearCache() {
      try {
         FilesKt.deleteRecursively(new File(AppController.getInstance().getCacheDir().getPath()));
      } catch (Exception e) {
         ExceptionLogger.logThrowable(e);
      }
   }
}
