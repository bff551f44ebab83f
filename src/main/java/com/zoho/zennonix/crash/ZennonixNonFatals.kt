package com.zoho.zennonix.crash

import android.util.Log
import org.json.JSONObject

/**
 * Non-fatal exception reporting of the Zennonix SDK, as AnalyticsTracker.logNonFatal calls it: an
 * exception caught by the app is recorded, with optional extra details, without stopping the app.
 */
object ZennonixNonFatals {

    private const val TAG = "ZennonixNonFatals"

    /**
     * Records a caught exception; the extras (when given) travel with it as JSON text.
     */
    @JvmStatic
    @JvmOverloads
    fun sendNonFatalException(throwable: Throwable, extras: JSONObject? = null) {
        if (extras != null && extras.length() > 0) {
            Log.w(TAG, "non-fatal: $extras", throwable)
        } else {
            Log.w(TAG, "non-fatal", throwable)
        }
    }
}
