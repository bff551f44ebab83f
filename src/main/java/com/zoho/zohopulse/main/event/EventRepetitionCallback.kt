/*
 * Applies the reply to a repetition request whose JSON sits under the given key. Keys starting
 * with "delete" are removals, and other keys set or change the repetition. On success the event
 * model is marked draggable and its metadata is set to the returned "repetition" object or
 * cleared. Otherwise the server's reason or a localized failure text is shown. Every toast is
 * suppressed while the activity isLoading. updateRepeatViews runs whenever no JSON error occurs,
 * and bindStreamDetails runs after every reply and after transport failures.
 */
package com.zoho.zohopulse.main.event

import app.res.ResourceIds
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.UiHelper
import callbacks.ResponseCallback2
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

/**
 * key names the response member to read and also selects the mode through its "delete" prefix.
 */
class EventRepetitionCallback(
    private val key: String,
    private val activity: ConnectEventSingleViewActivity
) : ResponseCallback2 {

    override fun onSuccess(response: JSONObject) {
        try {
            if (response.has(key)) {
                // The failure test ignores case. Example: {"result":"FAILURE","reason":"x"} skips
                // to the last else and shows "x".
                if (!response.getJSONObject(key).optString("result", "")
                        .equals("failure", ignoreCase = true)
                ) {
                    if (response.has(key)) {
                        // For a non-delete key, a present "repetition" object is what counts as
                        // success; the result field is not consulted here.
                        if (!key.startsWith("delete") && response.getJSONObject(key)
                                .has("repetition")
                        ) {
                            activity.eventModel!!.isChecked = true
                            activity.eventModel!!.isDraggable = true
                            // The returned repetition object becomes the model's metadata, and
                            // isChecked marks the repetition as set.
                            activity.eventModel!!.setMetadata(
                                response.getJSONObject(key).getJSONObject("repetition")
                            )
                            if (!activity.isLoading) {
                                UiHelper(activity).showStoredToast(
                                    AppUtils().localizeModuleNames(
                                        activity,
                                        ResourceIds.repetitionUpdated
                                    ).replace(
                                        "*^$@_APPTYPE_*^$@",
                                        AppUtils().localizeModuleNames(
                                            activity,
                                            ResourceIds.appTypeLabel
                                        ).lowercase(
                                            Locale.getDefault()
                                        )
                                    )
                                )
                            }
                        } else if (key.startsWith("delete") && response.getJSONObject(key)
                                .has("result") && response.getJSONObject(key)
                                .getString("result") == "success"
                        ) {
                            // A delete key succeeds only when "result" is exactly "success", which
                            // is case-sensitive unlike the failure check above. The metadata is
                            // cleared and isChecked reset, while isDraggable stays true.
                            activity.eventModel!!.isChecked = false
                            activity.eventModel!!.isDraggable = true
                            activity.eventModel!!.setMetadata(null)
                            if (!activity.isLoading) {
                                UiHelper(activity).showStoredToast(
                                    AppUtils().localizeModuleNames(
                                        activity,
                                        ResourceIds.repetitionRemoved
                                    ).replace(
                                        "*^$@_APPTYPE_*^$@",
                                        AppUtils().localizeModuleNames(
                                            activity,
                                            ResourceIds.appTypeLabel
                                        ).lowercase(
                                            Locale.getDefault()
                                        )
                                    )
                                )
                            }
                        } else if (!activity.isLoading) {
                            // Any other reply lands here, for example a non-delete key without
                            // "repetition" or a delete key with result "pending". It shows the
                            // server's reason or the localized request-failed text.
                            UiHelper(activity).showStoredToast(
                                response.getJSONObject(key).optString(
                                    "reason",
                                    AppUtils().localizeModuleNames(activity, ResourceIds.requestFailed)
                                )
                            )
                        }
                    } else if (!activity.isLoading) {
                        UiHelper(activity).showStoredToast(
                            response.getJSONObject(key).optString(
                                "reason",
                                AppUtils().localizeModuleNames(activity, ResourceIds.requestFailed)
                            )
                        )
                    }
                } else if (!activity.isLoading) {
                    UiHelper(activity).showStoredToast(
                        response.getJSONObject(key).optString(
                            "reason",
                            AppUtils().localizeModuleNames(activity, ResourceIds.requestFailed)
                        )
                    )
                }
            } else if (!activity.isLoading) {
                // The response has no entry for the key, so only the default message can be shown
                UiHelper(activity).showStoredToast(
                    AppUtils().localizeModuleNames(activity, ResourceIds.requestFailed)
                )
            }
            // Runs after any branch that did not throw, so the repeat views match the model even
            // when nothing changed.
            activity.updateRepeatViews()
        } catch (e: JSONException) {
            ExceptionLogger.logThrowable(e)
        }

        // Placed outside the try so stream details are rebound even after a JSON error.
        activity.bindStreamDetails()
    }

    /**
     * A transport failure changes no model state and shows no message; it only rebinds stream
     * details.
     */
    override fun onFailure(errorLog: String) {
        activity.bindStreamDetails()
    }
}
