package app.permission

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.util.UiHelper

/**
 * Asks for runtime permissions on behalf of one activity:
 * `request(PermissionType.Storage).withMessage(text).onResult { granted -> ... }`.
 * The result launcher is registered when the manager is made, so it must be made while the
 * activity is being constructed or created (a field initialiser, as the stream screens do).
 */
class PermissionManager private constructor(private val activity: ComponentActivity) {

    private var pending: ((Boolean) -> Unit)? = null

    private val launcher = activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        val callback = pending
        pending = null
        callback?.invoke(result.isNotEmpty() && result.values.all { it })
    }

    fun request(type: PermissionType): Request = Request(type)

    inner class Request(private val type: PermissionType) {
        private var message: String? = null

        /** Shown to the user before the system dialog when Android says a rationale is due. */
        fun withMessage(message: String?): Request {
            this.message = message
            return this
        }

        /** Calls back at once with true when everything is granted, otherwise after the system dialog. */
        fun onResult(callback: (Boolean) -> Unit) {
            val missing = type.required().filter {
                ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
            }
            if (missing.isEmpty()) {
                callback(true)
                return
            }
            val text = message
            if (!text.isNullOrBlank() && missing.any { activity.shouldShowRequestPermissionRationale(it) }) {
                UiHelper.showShortToast(text)
            }
            pending = callback
            launcher.launch(missing.toTypedArray())
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(activity: ComponentActivity): PermissionManager = PermissionManager(activity)
    }
}
