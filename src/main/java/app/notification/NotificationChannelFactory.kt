package app.notification

import android.app.NotificationChannel
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * Builds notification channels (API 26+); callers adjust the channel and register it with the
 * NotificationManager themselves.
 */
object NotificationChannelFactory {

    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.O)
    fun create(id: String, name: CharSequence, importance: Int): NotificationChannel {
        return NotificationChannel(id, name, importance)
    }
}
