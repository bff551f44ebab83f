/*
 * Null-tolerant blank checks for Strings and Editables; blank means null or only whitespace after
 * trim.
 */
package app.util;

import android.text.Editable;

public abstract class TextChecks {
   /**
    * Paired by index with htmlSpecialChars: "&amp;" matches "&", "&lt;" matches "<", and so on.
    */
   private static final String[] htmlEscapedChars = new String[]{"&amp;", "&quot;", "&apos;", "&lt;", "&gt;"};
   private static final String[] htmlSpecialChars = new String[]{"&", "\"", "'", "<", ">"};

   public static boolean isEditableBlank(Editable editable) {
      if (editable == null) {
         return true;
      } else {
         try {
            boolean blank = editable.toString().trim().isEmpty();
            return blank;
         } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
            // A failure while reading the text yields false, so the content counts as not blank.
            return false;
         }
      }
   }

   public static boolean isBlank(String text) {
      if (text == null) {
         return true;
      } else {
         try {
            boolean blank = text.trim().isEmpty();
            return blank;
         } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
            return false;
         }
      }
   }
}
