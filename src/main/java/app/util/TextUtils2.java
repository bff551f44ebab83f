package app.util;

import android.text.Editable;

/**
 * Null-safe text checks used across the app.
 */
public abstract class TextUtils2 {

   /**
    * Null, empty and whitespace-only text count as blank.
    */
   public static boolean isBlank(CharSequence text) {
      return text == null || text.toString().trim().isEmpty();
   }

   /**
    * Null and empty text count as empty; whitespace does not.
    */
   public static boolean isEmpty(CharSequence text) {
      return text == null || text.length() == 0;
   }

   /**
    * Same rules as isBlank, applied to the text of an input field.
    */
   public static boolean isEditableBlank(Editable editable) {
      return editable == null || editable.toString().trim().isEmpty();
   }
}
