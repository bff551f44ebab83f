/*
 * Handles a set-task-reminder reply. A devReason equal to "success" in any letter case shows a
 * localized success snackbar, while any other or null devReason sends the reply object as JSON to
 * AuthErrorHandler. A null body or null setTaskReminder does nothing, and network failures are
 * ignored. Unlike the update-task callbacks, the HTTP success flag is not checked.
 */
package app.tasks

import app.network3.AuthErrorHandler
import app.res.ResourceIds
import app.util.AppUtils
import app.util.JsonUtils
import app.util.SnackbarHelper
import api.response.SetTaskReminderParser
import android.view.View
import com.zoho.zohopulse.volley.AppController
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

/**
 * Shows a success message, or passes any other result to the error handler.
 */
class SuccessMessageCallback internal constructor(private val mView: View) : Callback<Any?> {
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        if (response.body() != null) {
            val setTaskReminderModel = (response.body() as SetTaskReminderParser?)!!.setTaskReminder
            if (setTaskReminderModel != null) {
                if (setTaskReminderModel.devReason != null && setTaskReminderModel.devReason.equals("success", ignoreCase = true))
                    // The success text carries a placeholder token, which is replaced with the app
                    // type name in lowercase. Locale.ROOT keeps that lowercasing independent of
                    // the device language.
                    SnackbarHelper.showSnackbar(
                        AppUtils().localizeModuleNames(
                            mView.context, ResourceIds.successMessage
                        ).replace("*^$@_APPTYPE_*^$@", mView.context.resources.getString(ResourceIds.appTypeName).lowercase(Locale.ROOT)), mView.parent as View
                    )
                 else {
                    val mAuthHandler = AuthErrorHandler(AppController.getInstance())
                    val jsonObject = JsonUtils.toJsonObject((response.body() as SetTaskReminderParser?)?.setTaskReminder)
                    mAuthHandler.handleErrorResponse(jsonObject)
                }
            }
        }
    }
    override fun onFailure(call: Call<Any?>, t: Throwable) {}
}
