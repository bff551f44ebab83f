/*
 * Checks the active network's capabilities for internet access first, then falls back to the older
 * connected flag. A null context, a missing service or any thrown exception gives false; an
 * exception is also logged. The three other methods only delegate, so all four always agree.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

/**
 * Connectivity checks. All four names answer the same question: does the device have a usable
 * network right now.
 */
public abstract class NetworkUtils {

   public static boolean isNetworkAvailable(Context context) {
      if (context == null) {
         return false;
      }
      try {
         ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
         if (cm == null) {
            return false;
         }
         Network network = cm.getActiveNetwork();
         if (network != null) {
            NetworkCapabilities caps = cm.getNetworkCapabilities(network);
            // Without the internet capability there is no early false; the check falls through to
            // the NetworkInfo test below.
            if (caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
               return true;
            }
         }
         NetworkInfo info = cm.getActiveNetworkInfo();
         return info != null && info.isConnected();
      } catch (Exception e) {
         ExceptionLogger.logThrowable(e);
         return false;
      }
   }

   public static boolean isConnected(Context context) {
      return isNetworkAvailable(context);
   }

   public static boolean isOnline(Context context) {
      return isNetworkAvailable(context);
   }

   public static boolean isNetworkConnected(Context context) {
      return isNetworkAvailable(context);
   }
}
