package app.util;

import android.content.Context;

/**
 * Logs caught exceptions as non-fatal reports; see {@link ExceptionLogger}.
 */
public abstract class ErrorLogger extends ExceptionLogger {

   public static void log(Object t) {
      logThrowable(t);
   }

   /** The context is where the exception was caught; the report is the same. */
   public static void log(Object t, Context context) {
      logThrowable(t);
   }
}
