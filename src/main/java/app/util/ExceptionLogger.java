package app.util;

import app.dashboard2.AnalyticsTracker;

public abstract class ExceptionLogger {
   /**
    * null and non-Throwable values are dropped without any record.
    */
   /** Same as logThrowable, under the name some callers use. */
   public static void log(Object t) {
      logThrowable(t);
   }

   public static void logThrowable(Object t) {
      if (t != null && t instanceof Throwable) {
         AnalyticsTracker.logNonFatal((Throwable)t, null);
      }
   }
}
