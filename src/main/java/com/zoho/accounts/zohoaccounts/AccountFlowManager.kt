/*
 * Starts browser-based account flows (reauthentication and account closure) for a user by getting
 * a short-lived temp token and opening an auth URL in ChromeTabActivity. The public methods build
 * a JSON payload with an action and a redirect URI that carries a state, then pass it to
 * startAuthFlow or startReauthFlow. Those either reuse a stored temp token or post the payload to
 * the temp-token endpoint. They then call launchAuthUrl or launchReauthUrl, which register the
 * callback and open the URL or report the failure status. One shared manager lives in the
 * companion object.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context
import android.content.Intent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.request.ApiClient
import org.json.JSONException
import org.json.JSONObject
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

class AccountFlowManager {

    companion object {
        /**
         * Shared manager, filled lazily by getOrCreate; setInstance can replace it or clear it to
         * null.
         */
        private var instance: AccountFlowManager? = null

        /**
         * If setInstance(null) was called earlier, the next call here builds a fresh manager.
         */
        fun getOrCreate(): AccountFlowManager {
            if (currentInstance == null) {
                setInstance(AccountFlowManager())
            }
            return currentInstance!!
        }

        val currentInstance: AccountFlowManager?
            get() = instance

        fun setInstance(manager: AccountFlowManager?) {
            instance = manager
        }
    }

    /**
     * Starts from the user's headers, sets X-Client-Id, then merges RequestHelper's params; putAll
     * overwrites equal keys, so a param with the same name replaces the client id set just before.
     */
    private fun buildHeaders(context: Context, userData: IAMUser): MutableMap<String, String> {
        return AccountsHelper.getInstance(context).getHeaders(userData).apply {
            this["X-Client-Id"] = ZohoConfig.getInstance().cid
            putAll(RequestHelper.getHeaderParam(context))
        }
    }

    private fun buildStateUrl(context: Context?): String {
        // The state is generated fresh on every call and appended as the state query parameter; a
        // null context throws here, before any network work starts.
        return "${ZohoConfig.getInstance().redirectUrl}?state=${AuthManager.getInstance(context).generateState(context!!, -1)}"
    }

    // ========== Network Operations ==========

    private fun fetchTempToken(
        context: Context?,
        userData: IAMUser,
        json: JSONObject,
        noCache: Boolean
    ): AuthResult {
        val url = ApiUrls.getTempTokenUrl(ApiUrls.getBaseUrl(context, userData))
        val jsonObject = JSONObject()
        // The flow payload is sent wrapped under the "token" key.
        jsonObject.put("token", json)
        val userManager = AccountsHelper.getInstance(context!!)
        var headers = buildHeaders(context, userData)

        // When the headers fail this check, no request is made and invalid_authtoken is returned.
        if (RequestHelper.hasValidHeaders(headers)) {
            var response =
                 ApiClient.getInstance(context)?.postJson(url, jsonObject.toString(), headers)!!
            val resp = response.json
            // Success needs all four: a successful response, a "message" field, no "errors" field,
            // and a status_code other than "500"; a reply of {"message":"abc"} yields the token
            // "abc".
            if (response.isSuccess && resp.has("message") && !resp.has("errors") && resp.optString(
                    "status_code"
                ) != "500"
            ) {
                val message = resp.optString("message")
                // The temp token is treated as valid for four minutes
                val instance = Calendar.getInstance(Locale.ENGLISH)
                // Expiry is the current time plus four minutes, for example 10:00 becomes 10:04;
                // the same value is stored and returned.
                instance.add(Calendar.MINUTE, 4)
                // With noCache the token is only returned, so later flows cannot pick it up from
                // storage.
                if (!noCache) {
                    userManager.saveTempToken(userData.userId, message, instance.timeInMillis)
                }
                return AuthResult(
                    ClientRequest(
                        message,
                        instance.timeInMillis,
                        "-1"
                    )
                )
            } else {
                // Without a JSON body the response's own error code is used, falling back to
                // null_pointer_exception, with the transport exception as the cause.
                if (resp == null) {
                    val error = response.errorCode ?: AuthErrorType.null_pointer_exception
                    error.setCause(response.exception)
                    return AuthResult(
                        error
                    )
                }
                // Only an error reply whose message equals invalid_external_url's description maps
                // to that type; every other failure becomes temp_token_not_available.
                if (resp.has("errors") && AuthErrorType.invalid_external_url.description == resp.optString(
                        "message"
                    )
                ) {
                    val errorCode = AuthErrorType.invalid_external_url
                    errorCode.setCause(Throwable("Temp Token not available"))
                    return AuthResult(errorCode)
                }
                val errorCode = AuthErrorType.temp_token_not_available
                errorCode.setCause(Throwable("Temp Token not available"))
                return AuthResult(errorCode)
            }

        } else {
            val errorCode = AuthErrorType.invalid_authtoken
            errorCode.setCause(Throwable("Invalid header"))
            return AuthResult(errorCode)
        }
    }

    private fun startAuthFlow(
        context: Context?,
        userData: IAMUser,
        json: JSONObject,
        url: String,
        callback: AuthCallback?,
        noCache: Boolean,
        extraParams: HashMap<String, String>?
    ) {
        if (RequestHelper.shouldUseCoroutines()) {
            // Token lookup and network work run on the IO dispatcher; the launch step moves to
            // Main because it starts an activity and may call the callback.
            GlobalScope.launch(Dispatchers.IO) {
                val userToken = queryUserToken(userData.userId)

                // A stored token is reused only when it passes the check and noCache is false;
                // otherwise a new one is fetched.
                if (RequestHelper.isValidToken(userToken) && !noCache) {
                    withContext(Dispatchers.Main) {
                        launchAuthUrl(context, url, AuthResult(userToken), callback, extraParams)
                    }
                } else {
                    val authResult = fetchTempToken(context, userData, json, noCache)
                    withContext(Dispatchers.Main) {
                        launchAuthUrl(context, url, authResult, callback, extraParams)
                    }
                }
            }
        } else {
            // This path runs on the calling thread and takes the user from userData.
            val iamUser = queryUserToken(userData.userId)

            if (RequestHelper.isValidToken(iamUser) && !noCache) {
                launchAuthUrl(context, url, AuthResult(iamUser), callback, extraParams)
            } else {
                launchAuthUrl(context, url, fetchTempToken(context,  userData, json, noCache), callback, extraParams)
            }
        }
    }

    /**
     * Reauthentication always fetches a fresh token with noCache set, so it neither reads nor
     * writes the stored temp token.
     */
    private fun startReauthFlow(
        context: Context?,
        userData: IAMUser,
        json: JSONObject,
        url: String,
        callback: AuthCallback?,
        iamid: String
    ) {
        if (RequestHelper.shouldUseCoroutines()) {
            GlobalScope.launch(Dispatchers.IO) {
                // async followed straight away by await runs the fetch sequentially, like a direct
                // call.
                val authResult = async {
                    fetchTempToken(context, userData, json, true)
                }.await()
                withContext(Dispatchers.Main) {
                    launchReauthUrl(context, url, iamid, authResult, callback)
                }
            }
        } else {
            launchReauthUrl(context, url, iamid,fetchTempToken(context,  userData, json, true), callback)
        }
    }

    // Looks up the stored temp token ("TT") of the given user
    private fun queryUserToken(s: String): ClientRequest {
        return AccountsHelper.getDbHelper()!!.getUserToken(s,"TT")
    }

    private fun launchAuthUrl(
        context: Context?,
        url: String,
        authResult: AuthResult,
        callback: AuthCallback?,
        extraParams: HashMap<String, String>?
    ) {
        if (AuthErrorType.OK == authResult.status) {
            AccountsHelper.setCallback(callback)
            // The base URL comes from AccountsHelper.getCurrentUser(), not from the userData that
            // the token was fetched for.
            val authUrl = ApiUrls.buildAuthUrl(ApiUrls.getBaseUrl(context, AccountsHelper.getCurrentUser()), authResult.token, url, extraParams)
            openChromeTab(context, authUrl)
        } else {
            // On failure no tab opens, and the failing status goes to the callback if one was
            // given.
            callback?.onFailure(authResult.status)
        }
    }

    private fun launchReauthUrl(
        context: Context?,
        url: String,
        s: String,
        authResult: AuthResult,
        callback: AuthCallback?
    ) {
        val map = HashMap<String, String>()
        // Every reauth URL carries hide_change=true.
        map["hide_change"] = "true"
        if (AuthErrorType.OK == authResult.status) {
            AccountsHelper.setCallback(callback)
            val authUrl = ApiUrls.buildReauthUrl(ApiUrls.getBaseUrl(context, AccountsHelper.getCurrentUser()), authResult.token, s, url, map)
            openChromeTab(context, authUrl)
        } else {
            callback?.onFailure(authResult.status)
        }
    }


    private fun openChromeTab(context: Context?, url: String) {
        Intent(context, ChromeTabActivity::class.java).run {
            putExtra("com.zoho.accounts.url", url)
            putExtra("com.zoho.accounts.url.state.parameter", false)
            putExtra("com.zoho.accounts.color", ZohoConfig.getInstance().color)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            IntentLauncher().launch(this, context)
        }
    }

    // ========== Public Flow Methods ==========

    @Throws(JSONException::class)
    fun reauthenticate(context: Context?, userData: IAMUser, s: String, callback: AuthCallback?) {
        // onStart fires before the payload is built, so a JSONException from put comes after the
        // callback has already been told the flow started.
        callback?.onStart()
        val json = JSONObject().apply {
            put("action", "reauth")
            put("redirect_uri", buildStateUrl(context))
        }

        // The string s is passed through unchanged as the iamid argument of the reauth URL.
        startReauthFlow(context, userData, json, ApiUrls.getReAuthURL(), callback, s)
    }

    fun closeAccount(context: Context?, userData: IAMUser, callback: AuthCallback?) {
        callback?.onStart()
        val json = JSONObject().apply {
            put("action", "close_account")
            put("redirect_uri", buildStateUrl(context))
        }

        // noCache is false here, so a valid stored temp token is reused, and no extra URL params
        // are added.
        startAuthFlow(context, userData, json, ApiUrls.getCloseAccountURL(), callback, false, null)
    }

}
