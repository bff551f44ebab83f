/*
 * Loads the user's scope (network) list, stores it and decides whether to select the default
 * portal. It also requests badge counts, scheduled-entity counts and scope meta details for the
 * current scope. fetchAllScopes is a suspend call that turns the API result into a
 * ScopeResultCallback with a status, a message, an error code and msg. The other requests run
 * through callbacks that hand their responses to UserScopeManager to store. Each request reads the
 * current scope id from AppController at the time it is made.
 */
package app.network3

import android.content.Context
import android.os.Bundle
import api.result.ApiResult
import api.result.RetrofitClient
import app.callbacks.ScopeResultCallback
import app.network.ResponseCallback2
import app.portal.PortalScopeStore
import app.res.ResourceIds
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.JsonUtils
import app.util.NetworkUtils
import com.zoho.zohopulse.main.login.AccountStore
import com.zoho.zohopulse.retrofit.ApiInterface
import com.zoho.zohopulse.volley.AppController
import com.zoho.zohopulse.volley.UserScopeMetaDetailsModel
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ScopeRepository(private val context: Context) {

    /**
     * On success, saving is delegated to UserScopeManager and the outer callback is passed along.
     * onError is empty, so the outer callback never hears about a failed request.
     */
    class ScheduledCountCallback(private val context: Context, private val callback: ResponseCallback2) :
        ResponseCallback2 {
        override fun onSuccess(response: JSONObject) {
            UserScopeManager(context).saveScheduledEntitiesCount(response, callback)
        }

        override fun onError(errorLog: String) {}
    }

    class ScopeMetaCallback(private val context: Context, private val callback: ResponseCallback2) :
        Callback<UserScopeMetaDetailsModel> {
        override fun onResponse(
            call: Call<UserScopeMetaDetailsModel>,
            response: Response<UserScopeMetaDetailsModel>
        ) {
            // The meta details are applied only when there is a body, which Retrofit leaves null
            // for non-2xx responses.
            if (response.body() != null) UserScopeManager(context).applyUserScopeMeta(response.body()!!)
            // onSuccess still runs when the body is null and then receives null, so callers must
            // handle a missing response object.
            callback.onSuccess(response.body()?.let { JsonUtils.toJsonObject(it) })
        }

        override fun onFailure(call: Call<UserScopeMetaDetailsModel>, t: Throwable) {
            // The message of the Throwable can be null.
            callback.onError(t.message)
        }
    }

    /**
     * When offline, it reports FAILURE with the no-network text and returns before any request is
     * built.
     */
    suspend fun fetchAllScopes(callback: ScopeResultCallback) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            callback.onResult(
                ResultStatus.FAILURE,
                AppUtils().getString(context, ResourceIds.noNetworkMessage),
                null,
                null
            )
            return
        }

        val apiInterface = RetrofitClient.getRetrofit().create(ApiInterface::class.java)

        // A result that is neither Success nor ApiError falls into the empty else, and the
        // callback is not invoked.
        when (val result = apiInterface.allScopesParser()) {
            is ApiResult.Success -> {
                val model = result.data as com.zoho.zohopulse.volley.AllScopesModel
                // A null result field does not count as failure, so processing goes on to the
                // scopes check.
                val isFailure = model.result?.equals("failure", ignoreCase = true) == true

                if (isFailure) {
                    // A server-side NO_NETWORKS_FOUND is reported as SUCCESS, carrying the code
                    // and msg instead of a failure message.
                    val hasNoNetworks = model.errorCode == "NO_NETWORKS_FOUND"
                    if (hasNoNetworks) {
                        callback.onResult(ResultStatus.SUCCESS, null, model.errorCode, model.msg)
                    } else {
                        callback.onResult(
                            ResultStatus.FAILURE,
                            model.reason ?: AppUtils().getString(context, ResourceIds.genericErrorMessage),
                            model.errorCode,
                            model.msg
                        )
                    }
                    return
                }

                // A null list gives FAILURE with the generic message. An empty list gives SUCCESS
                // with a NO_NETWORKS_FOUND code made up locally, the same as the server's own
                // code.
                if (model.scopes != null) {
                    if (model.scopes?.isNullOrEmpty() == false) {
                        // The new list is stored before any default-portal selection.
                        PortalScopeStore.instance.saveUserScopes(model.scopes)
                        val account = AccountStore.currentAccount
                        if (account != null) {
                            // Re-select the default portal unless the account's portal is listed and already active
                            val matching = model.scopes?.filter { it.id == account.portalId }
                            // Example: account portalId "p1", scopes containing "p1", loginUserId
                            // "p1" and cachedUserId "p2". One id differs, so the default portal is
                            // selected. If both ids are "p1" and the list contains it, the current
                            // selection is kept.
                            if (matching != null && (matching.isEmpty() || AppController.getInstance().loginUserId != account.portalId || AppController.getInstance().cachedUserId != account.portalId)) {
                                PortalScopeStore.instance.selectDefaultPortal()
                            }
                        } else
                            PortalScopeStore.instance.selectDefaultPortal()
                        callback.onResult(ResultStatus.SUCCESS, null, null, null)
                    } else {
                        callback.onResult(ResultStatus.SUCCESS, null, "NO_NETWORKS_FOUND", model.msg)
                    }
                } else {
                    callback.onResult(
                        ResultStatus.FAILURE,
                        AppUtils().getString(context, ResourceIds.genericErrorMessage),
                        null,
                        model.msg
                    )
                }
            }
            is ApiResult.ApiError -> {
                // This maps the same way as a body-level failure: NO_NETWORKS_FOUND becomes
                // SUCCESS, and anything else becomes FAILURE with reason or the generic text.
                val hasNoNetworks = result.errorCode == "NO_NETWORKS_FOUND"
                if (hasNoNetworks) {
                    callback.onResult(ResultStatus.SUCCESS, null, result.errorCode, result.msg)
                } else {
                    callback.onResult(
                        ResultStatus.FAILURE,
                        result.reason
                            ?: AppUtils().getString(context, ResourceIds.genericErrorMessage),
                        result.errorCode,
                        result.msg
                    )
                }
            }
            else -> {}
        }
    }

    /**
     * Refreshes the stored scope (network) list in the background after sign-in, as fetchAllScopes
     * does; with a null callback the result is only stored.
     */
    suspend fun syncScopeDetails(context: Context?, callback: ScopeResultCallback?) {
        try {
            // A no-op callback stands in for null, so fetchAllScopes always receives a callback.
            fetchAllScopes(callback ?: ScopeResultCallback { _, _, _, _ -> })
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Posts a badge-count request for the current scope and gives the response to UserScopeManager
     * under badgeKey. There is no network check here. Errors in building the request and errors in
     * handling the response are logged separately.
     */
    fun fetchUserScopesBadge(badgeKey: String) {
        try {
            val b = Bundle()
            b.putString("scopeID", AppController.getInstance().currentScopeId)
            val url = ApiUrls.instance.userScopesBadgeCountUrl(b)
            PulseApi.postWithCallback(context, "userScopesBadgeCount", url, object : app.callbacks.ResponseListener { override fun onResponse(response: JSONObject) {
                try {
                    UserScopeManager(context).updateBadgeCounts(response, badgeKey)
                } catch (e: Exception) {
                    ExceptionLogger.logThrowable(e)
                }
            } })
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * When offline, nothing is sent and the callback is never called.
     */
    fun fetchScheduledCount(context: Context, callback: ResponseCallback2) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            val bundle = Bundle()
            bundle.putString("scopeID", AppController.getInstance().currentScopeId)
            ApiClient().requestWithTag(
                context,
                "scheduledEntitiesCount",
                ApiUrls.instance.scheduledEntitiesCountUrl(bundle),
                ScheduledCountCallback(context, callback)
            )
        }
    }

    /**
     * When offline, it reports onError with the no-network text. When online, the call is enqueued
     * and ScopeMetaCallback handles the result.
     */
    fun fetchScopeMetaDetails(context: Context, restRequestCallback: ResponseCallback2) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            val apiService = RetrofitClient.getRetrofit().create(ApiInterface::class.java)
            val call = apiService.userScopeMetaDetails(AppController.getInstance().currentScopeId)
            call.enqueue(ScopeMetaCallback(context, restRequestCallback))
        } else {
            restRequestCallback.onError(AppUtils().getString(context, ResourceIds.noNetworkMessage))
        }
    }
}
