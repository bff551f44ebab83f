/*
 * Stores the "customEventTypes" list from an "eventTypes" reply as the activity's time slots. A
 * single group that wraps its own list is unwrapped, and its first type becomes the default when
 * no pending index is set. The final list is cached as a string in private shared preferences,
 * then view visibility is refreshed. Replies without the expected keys and transport failures
 * change nothing.
 */
package com.zoho.zohopulse.main.event

import android.content.Context
import app.config.PrefKeys
import app.util.ExceptionLogger
import callbacks.ResponseCallback2
import org.json.JSONObject

class EventTypesCallback(private val activity: ConnectEventSingleViewActivity) : ResponseCallback2 {

    override fun onSuccess(response: JSONObject) {
        try {
            if (response.has("eventTypes") && response.getJSONObject("eventTypes")
                    .has("customEventTypes")
            ) {
                activity.setTimeSlots(
                    response.getJSONObject("eventTypes").getJSONArray("customEventTypes")
                )
                // A single group that wraps its own "eventTypes" list is unwrapped
                if (activity.timeSlots != null && activity.timeSlots!!
                        .length() == 1 && activity.timeSlots!!.getJSONObject(0).has("eventTypes")
                ) {
                    activity.setTimeSlots(
                        activity.timeSlots!!.getJSONObject(0).getJSONArray("eventTypes")
                    )
                    // The first type is chosen only when pendingIndex is negative and the list is
                    // non-empty. The model is rebuilt through applyFieldPermissions against that
                    // type, and selectedIndex becomes 0.
                    if (activity.pendingIndex < 0 && activity.timeSlots != null && activity.timeSlots!!
                            .length() > 0
                    ) {
                        activity.eventObject = (activity.timeSlots!!.getJSONObject(0))
                        activity.setEventModel(
                            activity.applyFieldPermissions(
                                activity.eventModel, activity.eventObject
                            )
                        )
                        activity.selectedIndex = (0)
                    }
                }
                val prefs =
                    activity.getSharedPreferences(PrefKeys.prefsName, Context.MODE_PRIVATE)
                if (prefs != null) {
                    val editor = prefs.edit()
                    // The cached string is the list after unwrapping; a null list is stored as the
                    // text "null" by Kotlin's nullable toString.
                    editor.putString(PrefKeys.eventTypesListKey, activity.timeSlots.toString())
                    editor.apply()
                }
                activity.updateViewVisibility()
                activity.updateViewVisibility2()
            }
        } catch (e: Exception) {
            // Any exception, not only JSON errors, is logged, and steps done before it stay
            // applied.
            ExceptionLogger.logThrowable(e)
        }
    }

    override fun onFailure(errorLog: String) {}
}
