/*
 * Handles the server reply to cancelling a pending request to join a group. It updates the shared
 * GroupDetailViewModel and shows messages only when the view's context is a
 * GroupDetailTabActivity. A transport failure shows a generic failure message and logs the
 * throwable. A result containing "success" clears the requested flag on the cached partition and
 * republishes the join state. A result containing "failure" is passed to the auth error handler,
 * and then either the server's reason or the generic message is shown.
 */
package app.groups

import android.view.View
import app.network3.AuthErrorHandler
import app.res.ResourceIds
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.JsonUtils
import app.util.TextUtils2
import com.zoho.zohopulse.main.groups.GroupDetailTabActivity
import com.zoho.zohopulse.volley.AppController
import com.zoho.zohopulse.volley.CancelGroupJoinRequest
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CancelJoinCallback (
    private val viewModel: GroupDetailViewModel,
    private val view: View
): Callback<CancelGroupJoinRequest> {

    override fun onFailure(call: Call<CancelGroupJoinRequest>, t: Throwable) {
        if (view.context is GroupDetailTabActivity) {
            (view.context as GroupDetailTabActivity).showMessage(AppUtils().localizeModuleNames(
                view.context,
                ResourceIds.requestFailedMessage
            )
            )
        }
        ExceptionLogger.logThrowable(t)
    }

    override fun onResponse(call: Call<CancelGroupJoinRequest>, response: Response<CancelGroupJoinRequest>) {
        // Non-2xx replies and empty bodies end here silently, with no message and no view-model
        // update.
        if (response.isSuccessful && response.body() != null) {
            val result = response.body() as CancelGroupJoinRequest
            val joinErr = result.cancelGroupJoinRequest
            val requestStatus = joinErr?.result
            if (joinErr != null && requestStatus != null) {
                // The check uses contains, not equality, so any result text that includes
                // "success" counts as success. Success is tested before failure, so text holding
                // both words is treated as success. Text matching neither word is ignored.
                if (requestStatus.contains("success")) {
                    // The partition inside the detail data is changed in place, and no new value
                    // is set on that data. It is null if the last partition load published a
                    // failure model.
                    val partitionDTO = viewModel.getPartitionDetailData().getValue()?.partition

                    partitionDTO?.apply {
                        isRequested = false
                    }
                    // When no partition is loaded, the join status becomes false.
                    viewModel.getJoinStatusData().setValue(partitionDTO?.isRequested ?: false)
                    // This can still be true after the cancel. For example, with isRequested just
                    // cleared but isRequestPrivate true, the published value is true.
                    viewModel.getJoinRequestedData().setValue(partitionDTO?.isRequested == true || partitionDTO?.isRequestPrivate == true || partitionDTO?.isRequestPublic == true)

                    if (view.context is GroupDetailTabActivity) {
                        (view.context as GroupDetailTabActivity).showMessage(
                            AppUtils().localizeModuleNames(
                                view.context,
                                ResourceIds.requestCancelledMessage
                            )
                        )
                    }
                } else if (requestStatus.contains("failure")) {
                    val jsonObject = JsonUtils.toJsonObject(
                        response.body()?.cancelGroupJoinRequest
                    )
                    // Uses the application instance rather than the view's context, unlike the
                    // messages shown elsewhere in this class.
                    AuthErrorHandler(
                        AppController.getInstance()
                    ).handleErrorResponse(jsonObject)
                    if (!TextUtils2.isBlank(joinErr.reason)) {
                        if (view.context is GroupDetailTabActivity) {
                            (view.context as GroupDetailTabActivity).showMessage(joinErr.reason!!)
                        }
                    } else {
                        if (view.context is GroupDetailTabActivity) {
                            (view.context as GroupDetailTabActivity).showMessage(
                                AppUtils().localizeModuleNames(
                                    view.context,
                                    ResourceIds.requestFailedMessage
                                )
                            )
                        }
                    }
                }
            }
        }
    }

}
