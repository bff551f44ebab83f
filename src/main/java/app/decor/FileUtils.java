package app.decor;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import app.util.ExceptionLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * File sizes for display and local paths for content URIs.
 */
public abstract class FileUtils {

   private static final String[] UNITS = {"B", "kB", "MB", "GB", "TB"};

   /** "number,unit", e.g. "1.5,MB": the size in the largest unit that keeps the number at least 1. */
   public static String formatSizeParts(long bytes) {
      if (bytes <= 0) {
         return "0,B";
      }
      int unit = Math.min(UNITS.length - 1, (int) (Math.log10(bytes) / Math.log10(1024)));
      double value = bytes / Math.pow(1024, unit);
      return new java.text.DecimalFormat("0.#", java.text.DecimalFormatSymbols.getInstance(Locale.US))
            .format(value) + "," + UNITS[unit];
   }

   /** "1.5 MB". */
   public static String formatSize(long bytes) {
      return formatSizeParts(bytes).replace(",", " ");
   }

   public static String formatFileSize(long bytes) {
      return formatSize(bytes);
   }

   /**
    * A file path for the URI: the path itself for file URIs, else a copy of the content in the
    * app's cache folder.
    */
   public static String getFilePath(Context context, Uri uri) {
      if (uri == null) {
         return null;
      }
      if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
         return uri.getPath();
      }
      String name = "upload";
      try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
         if (cursor != null && cursor.moveToFirst()) {
            int idx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            if (idx >= 0 && cursor.getString(idx) != null) {
               name = new File(cursor.getString(idx)).getName();
            }
         }
      } catch (Exception e) {
         ExceptionLogger.logThrowable(e);
      }
      File out = new File(context.getCacheDir(), name);
      try (InputStream in = context.getContentResolver().openInputStream(uri);
           OutputStream os = new FileOutputStream(out)) {
         byte[] buf = new byte[8192];
         int n;
         while (in != null && (n = in.read(buf)) > 0) {
            os.write(buf, 0, n);
         }
         return out.getAbsolutePath();
      } catch (Exception e) {
         ExceptionLogger.logThrowable(e);
         return null;
      }
   }

   public static String getPath(Context context, Uri uri) {
      return getFilePath(context, uri);
   }
}
