package app.util;

import app.dashboard2.AnalyticsTracker;

public abstract class ExceptionLogger {
   /**
    * null and non-Throwable values are dropped without any record.
    */
   public static void logThrowable(Object t) {
      if (t != null && t instanceof Throwable) {
         AnalyticsTracker.logNonFatal((Throwable)t, null);
      }
   }
}
