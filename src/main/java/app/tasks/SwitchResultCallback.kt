/*
 * Checks the JSON reply to a switch toggle. If the entry under key has a result other than
 * "success", that entry goes to AuthErrorHandler.
 */
package app.tasks

import android.app.Activity
import android.widget.CompoundButton
import app.network3.AuthErrorHandler
import callbacks.ResponseCallback2
import org.json.JSONObject

class SwitchResultCallback(
    private val key: String,
    private val button: CompoundButton
) : ResponseCallback2 {
    override fun onSuccess(response: JSONObject?) {
        // A null response throws here; a missing key means nothing is checked.
        if (response!!.has(key)) {
            // A missing result defaults to "", which counts as not success.
            if (!response.getJSONObject(key).optString("result", "").equals("success")) {
                // The button's context must be an Activity, or the cast throws.
                AuthErrorHandler(button.context as Activity)
                    .handleErrorResponse(response.getJSONObject(key))
            }
        }
    }

    override fun onError(message: String?) {
        // No-op
    }
}
