package app.util;

/**
 * Single callback with no arguments and no result, so it fits a lambda.
 */
public interface VoidCallback {
   void onComplete();
}
