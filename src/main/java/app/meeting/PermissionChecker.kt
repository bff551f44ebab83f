package app.meeting

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.fetch.AppContextHolder

/**
 * Whether the app lacks one of the runtime permissions the meeting streams need, read from the
 * application context (AppContextHolder) at each call.
 */
object PermissionChecker {

    private fun isDenied(permission: String): Boolean =
        ContextCompat.checkSelfPermission(AppContextHolder.INSTANCE.context, permission) != PackageManager.PERMISSION_GRANTED

    /** No ACCESS_NETWORK_STATE: the network monitor cannot register its callback. */
    val isNetworkStateDenied: Boolean
        get() = isDenied(Manifest.permission.ACCESS_NETWORK_STATE)

    /** No RECORD_AUDIO: the audio stream is left out of the connection checks. */
    @JvmStatic
    fun isRecordAudioDenied(): Boolean = isDenied(Manifest.permission.RECORD_AUDIO)

    /** No CAMERA: the video stream is left out of the connection checks. */
    @JvmStatic
    fun isCameraDenied(): Boolean = isDenied(Manifest.permission.CAMERA)
}
