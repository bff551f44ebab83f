package app.logging;

import core.AppState;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

/**
 * Process-wide logger that writes to logcat under the tag "Zennonix Debug", and only while debug
 * mode is on.
 */
public final class DebugLogger {

   /**
    * Represents the single instance of the DebugLogger class.
    */
   public static final DebugLogger instance;

   private DebugLogger() {
   }

   // Default-argument bridge: bit 2 of the mask means the throwable was omitted.
   public static void logDebug$default(DebugLogger logger, String message, Throwable throwable, int mask, Object marker) {
      if ((mask & 2) != 0) {
         throwable = null;
      }

      logger.logDebug(message, throwable);
   }

   // Default-argument bridge: bit 2 of the mask means the throwable was omitted.
   public static void logError$default(DebugLogger logger, String message, Throwable throwable, int mask, Object marker) {
      if ((mask & 2) != 0) {
         throwable = null;
      }

      logger.logError(message, throwable);
   }

   /**
    * Drops the message unless debug is enabled. There is no null check on the message here, unlike
    * in logError.
    */
   public final void logDebug(String message, Throwable t) {
      if (AppState.Companion.isDebugEnabled()) {
         Log.d("Zennonix Debug", message, t);
      }

   }

   /**
    * Rejects a null message even when debug is off, because the check runs before the flag is
    * read.
    */
   public final void logError(String message, Throwable t) {
      Intrinsics.checkNotNullParameter(message, "message");
      if (AppState.Companion.isDebugEnabled()) {
         Log.e("Zennonix Debug", message, t);
      }

   }

   static {
      DebugLogger logger = new DebugLogger();
      instance = logger;
   }
}
