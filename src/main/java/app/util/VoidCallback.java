package app.util;

/**
 * Single callback with no arguments and no result, so it fits a lambda.
 */
public interface VoidCallback {
   /** Runs onCallback unless overridden. */
   default void onComplete() {
      onCallback();
   }

   default void onCallback() {
   }
}
