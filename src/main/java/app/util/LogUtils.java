/*
 * Offers logging entry points whose log and debug bodies are empty, so nothing is printed. logLong
 * still cuts a message into pieces and passes each one to log. For example, 2500 characters give
 * the ranges 0–1000, 1000–2000 and 2000–2500.
 */
package app.util;

public abstract class LogUtils {
   public static void log(String tag, Object msg) {}

   /** Same as log (no output). */
   public static void debug(String tag, Object msg) {}

   // Splits long messages into chunks of 1000 characters.
   public static void logLong(String tag, String msg) {
      // A null msg throws on length(), which is caught and logged, and ends the call.
      int counter = 0;

      while (true) {
         try {
            if (counter > msg.length() / 1000) {
               return;
            }

            int start = counter * 1000;
            int end = (counter + 1) * 1000;
            if (end > msg.length()) {
               end = msg.length();
            }

            log(tag, msg.substring(start, end));
         } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
            return;
         }

         counter++;
      }
   }
}
