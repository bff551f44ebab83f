/*
 * Handles a broadcast that marks one notification as read. It reads the notification id and scope
 * id from the intent extras and sends the mark-read request through Retrofit. Failures of that
 * request go to NotificationMarkReadCallback. It then removes the matching notification from the
 * status bar. When exactly two active notifications share its group key, it also cancels the
 * notification whose id is the group string read as a number.
 */
package com.zoho.zohopulse.notificationutils

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import api.result.ApiClient
import com.zoho.zohopulse.retrofit.ApiInterface
import com.zoho.zohopulse.volley.AppController
import retrofit2.Call

class NotificationActionReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Any other action is ignored, and nothing happens, not even dismissal, unless both ids
        // are non-empty.
        if (intent?.action == "com.zoho.zohopulse.NOTIFICATION_READ") {
            val notificationId: String? = intent.extras?.getString("notificationId","")

            val scopeID: String? = intent.extras?.getString("scopeID","")
            // A missing notifyId becomes -1, and negative ids are treated as having nothing to
            // dismiss.
            val notifyId: Int? = intent.extras?.getInt("notifyId", -1)
            // Pass scopeID to API call
            if (!scopeID.isNullOrEmpty() && !notificationId.isNullOrEmpty()) {
                val apiInterface: ApiInterface = ApiClient.getRetrofit().create(ApiInterface::class.java)
                val call: Call<Any> = apiInterface.markNotificationAsRead(scopeID,notificationId)
                // enqueue runs the request asynchronously, so the dismissal below does not wait
                // for the server.
                call.enqueue(NotificationMarkReadCallback())
                // dismiss notification
                val activeNotifyId = if (notifyId != null && notifyId >= 0) notifyId else null
                (AppController.getInstance().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).apply {
                    if (activeNotifyId != null && !activeNotifications.isNullOrEmpty()) {
                        // group of the last active notification with the given id
                        var groupKey = ""
                        activeNotifications.forEach {
                            if (it.id == notifyId) {
                                groupKey = it.notification.group
                            }
                        }
                        // notifications belonging to that group, matched on the part after "|g:" when present
                        val count = activeNotifications.count {
                            // Example: for a key ending in "|g:42" only "42" is compared with
                            // groupKey; a key without the separator is compared whole.
                            val separatorIndex = it.groupKey?.indexOf("|g:", 0) ?: -1
                            if (separatorIndex >= 0) {
                                it.groupKey?.substring(separatorIndex + 3) == groupKey
                            } else {
                                it.groupKey == groupKey
                            }
                        }

                        // Example: group "42" with this notification plus one other active entry
                        // gives a count of 2, so both this id and id 42 are cancelled; any other
                        // count cancels only this id.
                        if (count == 2) {
                            cancel(
                                activeNotifyId!!
                            )
                            // The group string is turned into a notification id by parsing it to
                            // Long and then narrowing it to Int.
                            cancel(groupKey.toLong().toInt())
                        }
                        else {
                            cancel(activeNotifyId!!)
                        }
                    }
                }
            }
        }
    }

}
