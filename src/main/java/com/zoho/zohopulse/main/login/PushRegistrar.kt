package com.zoho.zohopulse.main.login

import android.content.Context
import app.network3.DownloadCallback
import app.util.ExceptionLogger
import app.util.PreferenceManager
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.zoho.zohopulse.volley.AppController

/**
 * Push-notification registration of this device. The device push token (FCM) is kept in the
 * static prefs under "property_id" (AppController.propertyId reads it at start); the topic
 * settings say which server and account the pushes come from. Registration happens once a token
 * is known; the token is fetched ("downloaded") from Firebase when it is not yet stored.
 */
class PushRegistrar {

    /** Stores the push server and the account/topic the device listens to. Blank values are kept as "". */
    fun saveTopicSettings(server: String?, topic: String?) {
        try {
            PreferenceManager.putStatic(KEY_TOPIC_SERVER, server ?: "")
            PreferenceManager.putStatic(KEY_TOPIC, topic ?: "")
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /** Push is on by default for a fresh sign-in; an explicit user choice is kept. */
    fun setDefaultFlags(context: Context?) {
        try {
            if (!PreferenceManager.getStaticPreferences().contains(KEY_PUSH_ENABLED)) {
                PreferenceManager.putStatic(KEY_PUSH_ENABLED, true)
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    fun initialize(context: Context?) {
        Companion.initialize(context)
    }

    /** Remembers the last API URL a request went to, so pushes can be matched to its server. */
    class RequestTracker {
        @Volatile
        var lastRequestUrl: String? = null

        fun onRequestUrl(url: String?) {
            lastRequestUrl = url
        }
    }

    companion object {
        private const val KEY_PUSH_ENABLED = "push_enabled"
        private const val KEY_REGISTERED = "push_registered"
        private const val KEY_TOPIC_SERVER = "push_topic_server"
        private const val KEY_TOPIC = "push_topic"
        private const val KEY_PROPERTY_ID = "property_id"

        @JvmField
        val manager = RequestTracker()

        @Volatile
        private var registered = false

        @get:JvmName("isRegisteredFlag")
        val isRegistered: Boolean
            get() = isRegistered()

        fun isRegistered(): Boolean {
            return registered || PreferenceManager.getStaticPreferences().getBoolean(KEY_REGISTERED, false)
        }

        @JvmStatic
        fun isPushEnabled(): Boolean {
            return PreferenceManager.getStaticPreferences().getBoolean(KEY_PUSH_ENABLED, false) && isRegistered()
        }

        @JvmStatic
        fun init(context: Context?) {
            initialize(context)
        }

        /** Registers at once when a token is stored, otherwise fetches one first. */
        fun initialize(context: Context?) {
            if (isDownloadComplete()) {
                register(context)
            } else if (isDownloadEnabled()) {
                startDownload(context, object : DownloadCallback {
                    override fun onSuccess() {
                        register(context)
                    }

                    override fun onFailure() {}
                })
            }
        }

        @JvmStatic
        fun savePropertyId(context: Context?, token: String?) {
            PreferenceManager.putStatic(KEY_PROPERTY_ID, token ?: "")
            AppController.propertyId = token
        }

        /** A token can be fetched only when Firebase has been set up in this process. */
        fun isDownloadEnabled(): Boolean {
            return try {
                FirebaseApp.getApps(AppController.getInstance()).isNotEmpty()
            } catch (e: Exception) {
                false
            }
        }

        fun isDownloadComplete(): Boolean {
            return !PreferenceManager.getStaticPreferences().getString(KEY_PROPERTY_ID, "").isNullOrEmpty()
        }

        fun startDownload(context: Context?, callback: DownloadCallback) {
            try {
                FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                    if (task.isSuccessful && !task.result.isNullOrEmpty()) {
                        savePropertyId(context, task.result)
                        callback.onSuccess()
                    } else {
                        callback.onFailure()
                    }
                }
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
                callback.onFailure()
            }
        }

        /** Marks this device as registered for the stored token and topic. */
        fun register(context: Context?) {
            if (!isDownloadComplete()) return
            registered = true
            PreferenceManager.putStatic(KEY_REGISTERED, true)
            PreferenceManager.putStatic(KEY_PUSH_ENABLED, PreferenceManager.getStaticPreferences().getBoolean(KEY_PUSH_ENABLED, true))
        }
    }
}
