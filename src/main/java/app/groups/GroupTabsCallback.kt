/*
 * Turns the group tabs reply into a GetGroupTabsModel on the view model's tabs data. Transport
 * errors and non-2xx replies are logged under "getGroupTabs" and published as a model with result
 * "failure" carrying the error text as reason. A successful body is published whether the server
 * reported success or failure, after any server failure has been handed to the auth error handler.
 * A reply with no body or no groupTabs publishes nothing.
 */
package app.groups

import android.content.Context
import api.response.GetGroupTabsParser
import app.network3.AuthErrorHandler
import app.util.JsonUtils
import com.zoho.zohopulse.main.model.GetGroupTabsModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GroupTabsCallback(
    private val context: Context,
    private val viewModel: GroupDetailViewModel
) : Callback<GetGroupTabsParser> {

    override fun onFailure(call: Call<GetGroupTabsParser>, t: Throwable) {

        viewModel.logApiError(
            "getGroupTabs",
            t.message ?: t.cause?.message ?: "onfailure"
        )

        val failureError = GetGroupTabsModel().apply {
            result = "failure"
            // t.message may be null here even though the log call above substituted a fallback
            // text.
            reason = t.message
        }

        viewModel.getGroupTabsData().setValue(failureError)
    }

    override fun onResponse(call: Call<GetGroupTabsParser>, response: Response<GetGroupTabsParser>) {
        if (response.isSuccessful) {
            if (response.body() != null) {
                val result = response.body() as GetGroupTabsParser
                if (result.groupTabs != null) {
                    val error = result.groupTabs!!.result
                    // Only the exact string "failure" triggers auth handling; other result values
                    // pass straight through.
                    if (error != null && error == "failure") {
                        AuthErrorHandler(context)
                            .handleErrorResponse(
                                JsonUtils.toJsonObject(
                                    result.groupTabs
                                )
                            )
                    }
                }
                // When groupTabs is null, observers keep whatever tabs value they had before.
                result.groupTabs?.let {
                    viewModel.getGroupTabsData().setValue(it)
                }

            }
        } else {

            viewModel.logApiError(
                "getGroupTabs",
                response.message()
            )

            val failureError = GetGroupTabsModel().apply {
                result = "failure"
                reason = response.message()
            }

            viewModel.getGroupTabsData().setValue(failureError)
        }
    }

}
