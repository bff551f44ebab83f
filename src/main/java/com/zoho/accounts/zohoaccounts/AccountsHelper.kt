/*
 * Builds authenticated account requests and routes their results back to callers. The nested
 * header callbacks fill request headers and post a form through ApiClient. On the main thread they
 * move the post into a coroutine and deliver the result on Dispatchers.Main. Off the main thread
 * they post inline and deliver on the calling thread. Adapter callbacks turn AuthCallback events
 * into AccessToken or caller notifications, and the private suspend helpers wrap
 * AuthManager2.internalGetToken for the current user. Several of these helpers read the static
 * current user, listener or access token, and some force them non-null with !!, so those must be
 * set before they run.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context
import android.util.Base64
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.request.ApiClient
import H7.b_2
import kotlinx.coroutines.CoroutineScope

public class AccountsHelper(val context: Context?) {

    /**
     * Posts an inactive-token request for the current user with new_verify set to true, then hands
     * the response, which may be null, to handleVerifyResponse together with the email and token.
     * Header errors go to the shared current callback rather than to a caller passed in.
     */
    private class VerifyRequestCallback(val token : String, val accounts : AccountsHelper, val email: String) : RequestHeadersCallback {

        override fun fillHeaders(headers: MutableMap<String, String>) {
            val params = HashMap<String, String>()
            params["new_verify"] = "true"
            val user = AccountsHelper.currentUser()
            // For OneAuth accounts, include the client ID header
            if (user?.isOneAuth == true) {
                headers["X-Client-Id"] = ZohoConfig.getInstance().cid
            }
            // The OneAuth check above tolerates a missing user, but user!! here throws if no
            // current user is set.
            val url = ApiUrls.inactiveTokenUrl(user!!.userId, token)
            // Only the main-thread branch goes async: the post runs on IO and handleVerifyResponse
            // runs back on Main. In the other branch the post blocks the calling thread.
            if (Util.isMainThread()) {
                GlobalScope.launch(Dispatchers.IO) {
                    // async followed at once by await simply waits for the post inside this
                    // coroutine.
                    val resp = async {
                        ApiClient.getInstance(accounts.context)?.postForm(url, params, headers)
                    }.await()
                    withContext(Dispatchers.Main) {
                        accounts.handleVerifyResponse(email, token, resp)
                    }
                }
            } else {
                val resp = ApiClient.getInstance(accounts.context)?.postForm(url, params, headers)
                accounts.handleVerifyResponse(email, token, resp)
            }
        }


        override fun onError(errorCode: AuthErrorType) {
            AccountsHelper.currentCallback()?.onError(errorCode)
        }

    }

    /**
     * Posts a mobile device-verification form and sorts the JSON reply into onIncTokenReceived,
     * onError or onSuccess on the supplied DeviceVerifyCallback.
     */
    private class TokenRequestCallback(private val token: String?, private val accounts: AccountsHelper, private val callback : DeviceVerifyCallback) : RequestHeadersCallback {

        override fun fillHeaders(headers: MutableMap<String, String>) {
            val params = HashMap<String, String>()

            val user = AccountsHelper.currentUser()
            // For OneAuth accounts, include the client ID header
            if (user?.isOneAuth == true) {
                headers["X-Client-Id"] = ZohoConfig.getInstance().cid
            }

            params["deviceType"] = "1"
            // A null token leaves device_verify_token out. For a token "ab" the UTF-8 bytes encode
            // to "YWI=", and Base64.DEFAULT also appends a line break.
            token?.let{
                val tokenByte = it.toByteArray(StandardCharsets.UTF_8)
                val encoded = Base64.encodeToString(tokenByte, Base64.DEFAULT)
                params["device_verify_token"] = encoded
            }
            params["redirect_uri"] = ZohoConfig.getInstance().getRedirectUrl()

            val url = ApiUrls.mobileVerifyUrl(user!!.userId)
            if (Util.isMainThread()) {
                // With no dispatcher given, GlobalScope.launch runs on Dispatchers.Default, unlike
                // the IO dispatcher used in VerifyRequestCallback.
                GlobalScope.launch {
                    val resp = async {
                        ApiClient.getInstance(accounts.context)?.postForm(url, params, headers)
                    }.await()
                    val json = resp?.json
                    withContext(Dispatchers.Main) {
                        // A null response or a response with no JSON body is reported as
                        // NETWORK_ERROR.
                        if (json == null) {
                            callback.onError(AuthErrorType.NETWORK_ERROR)
                            return@withContext
                        }
                        val result = json
                        // Only a body with both "error" and "inc_token" goes to
                        // onIncTokenReceived. An error without inc_token goes to onError, and
                        // any other body reaches onSuccess.
                        if (result.has("error") && result.has("inc_token")) {
                            callback.onIncTokenReceived(result.optString("inc_token"))
                        } else if (result.has("error")) {
                            callback.onError(AuthErrorType.NETWORK_ERROR)
                        } else {
                            callback.onSuccess()
                        }
                    }
                }
            } else {
                // Same classification as the main-thread branch, but every callback fires on the
                // calling thread.
                val resp = ApiClient.getInstance(accounts.context)?.postForm(url, params, headers)
                val json = resp?.json
                if (json == null) {
                    callback.onError(AuthErrorType.NETWORK_ERROR)
                } else if (json.has("error") && json.has("inc_token")) {
                    callback.onIncTokenReceived(json.optString("inc_token"))
                } else if (json.has("error")) {
                    callback.onError(AuthErrorType.NETWORK_ERROR)
                } else {
                    callback.onSuccess()

                }
            }

        }


        /**
         * Errors raised while filling headers go straight to this request's own callback.
         */
        override fun onError(errorCode: AuthErrorType) {
            callback.onError(errorCode)
        }

    }

    /**
     * Forwards every event to an optional caller callback. On success for a OneAuth user, it first
     * records the OneAuth login flag as 1 in UserDataStore.
     */
    private class AccountRefreshCallback(val callback: AuthCallback?, private val user : IAMUser, private val accounts: AccountsHelper) : AuthCallback() {
        override fun onSuccess(error: AuthError) {
            if(user.isOneAuth == true) {
                UserDataStore.getInstance(accounts.context).setOneAuthLoggedIn(user.email, 1)
                // The user is read back from the store after the write, so updateUser receives the
                // stored record instead of the object this callback holds.
                accounts.updateUser(UserDataStore.getInstance(accounts.context).getUser(user.email))
            }
            callback?.onSuccess(error)
        }

        override fun onError(errorCode: AuthErrorType) {
            callback?.onError(errorCode)
        }

        override fun onComplete() {
            callback?.onComplete()
        }

    }

    /**
     * Bridges AuthCallback to AccessToken. Success passes the AuthError straight to
     * onTokenFetched, failures are wrapped in a new AuthError carrying the error type, and
     * onComplete does nothing.
     */
    private class ResultListenerAdapter(private val token: AccessToken) : AuthCallback() {
        override fun onSuccess(iamToken: AuthError) {
            token.onTokenFetched(iamToken)
        }

        override fun onError(errorCode: AuthErrorType) {
            token.onTokenFetchFailed(AuthError("",errorCode))
        }

        override fun onComplete() {

        }

    }

    /**
     * Ignores every event, for call sites that need an AuthCallback but not its results.
     */
    class NoOpAuthListener : AuthCallback() {
        override fun onSuccess(authResult: AuthResult) {}
        override fun onError(authError: AuthErrorType) {}
        override fun onComplete() {}
    }

    /**
     * After user data loads, continues the refresh through enhanceTokenRefresh with the shared
     * listener. Load failures are reported under tokenId.
     */
    class RefreshTokenCallback(
        private val userId: String,
        private val helper: AccountsHelper,
        private val refreshToken: String,
        private val clientRequest: ClientRequest,
        private val scopes: String,
        private val tokenId: String
    ) : IAMUser.UserDataCallback {

        override fun onSuccess(userData: IAMUser) {
            // The loaded user gets the id this callback was built with before it is passed on.
            userData.id = userId
            helper.enhanceTokenRefresh(userData, refreshToken, clientRequest, scopes, AccountsHelper.getListener(), tokenId)
        }

        override fun onError(errorCode: AuthErrorType) {
            helper.reportRefreshError(tokenId, errorCode)
        }
    }

    /**
     * A silent internalGetToken call that does not refresh the token.
     */
    private suspend fun storeUserData(userData: IAMUser): AuthResult {
        return AuthManager2.getInstance(getAppContext()).internalGetToken(userData, isSilentCall = true, shouldRefreshToken = false,false)
    }

    private suspend fun applyCurrentUserAction() = applyCurrentUser(AccountsHelper.getCurrentUser())

    /**
     * Makes the same silent, non-refreshing call as clearUserData but passes getCurrentUser's
     * result as is, without the !! check.
     */
    private suspend fun removeCurrentUser(): AuthResult {
        return AuthManager2.getInstance(getAppContext()).internalGetToken(AccountsHelper.getCurrentUser(), isSilentCall = true, shouldRefreshToken = false,false)
    }

    /**
     * Applies the result for the current user with the shared listener. applyListenerNested does
     * the same.
     */
    private suspend fun applyListener(authResult: AuthResult) {
        applyFetchedData(AccountsHelper.getCurrentUser(), authResult, AccountsHelper.getListener())
    }

    private suspend fun clearUserData(): AuthResult {
        val authManager2 = AuthManager2.getInstance(getAppContext())
        val currentUser = AccountsHelper.getCurrentUser()!!
        return authManager2.internalGetToken(currentUser, isSilentCall = true, shouldRefreshToken = false,false)
    }

    private suspend fun applyListenerNested(authResult: AuthResult) {
        applyFetchedData(AccountsHelper.getCurrentUser(), authResult, AccountsHelper.getListener())
    }

    private suspend fun clearUserDataNested(): AuthResult {
        val authManager2 = AuthManager2.getInstance(getAppContext())
        val currentUser = AccountsHelper.getCurrentUser()!!
        return authManager2.internalGetToken(currentUser, isSilentCall = true, shouldRefreshToken = false,false)
    }

    private suspend fun fetchTokenAction(tokenId: String, scopes: String): AuthResult {
        return fetchTokenForId(tokenId, scopes)
    }

    private suspend fun retryRequestAction(
        clientRequest: b_2,
        forceRefresh: Boolean,
        clientId: String,
        refreshTokenCallback: IAMUser.UserDataCallback,
        resource: String
    ) {
        performRetry(clientRequest, forceRefresh, clientId, refreshTokenCallback, resource)
    }

    /**
     * Runs prepareSession, then awaits a non-silent, non-refreshing token fetch for the user and
     * returns its result.
     */
    private suspend fun CoroutineScope.prepareSessionAction(currentUser: IAMUser): AuthResult {
        return currentUser.let {
            if(!it.isNetworkAvailable()){
                val errorType = AuthErrorType.NETWORK_ERROR
            }
            prepareSession(it)
            async {
                saveUserDataAction(it)
            }.await()
        }
    }

    private suspend fun saveUserDataAction(userData: IAMUser): AuthResult {
        return AuthManager2.getInstance(getAppContext()).internalGetToken(userData, isSilentCall = false, shouldRefreshToken = false,false)
    }

    /**
     * Fetches on IO and applies the result on Main, so the listener is always notified on the main
     * dispatcher.
     */
    private suspend fun CoroutineScope.syncSessionAction(
        authManager2: AuthManager2,
        currentUser: IAMUser,
        listener: AuthCallback,
    ) {

        val result = async(Dispatchers.IO) {
            fetchRemoteDataAction(authManager2, currentUser)
        }.await()
        withContext(Dispatchers.Main) {
            applyFetchedDataAction(currentUser, result, listener)
        }
    }

    private suspend fun fetchRemoteDataAction(
        authManager2: AuthManager2,
        userData: IAMUser,
    ):AuthResult {
        // This is the only helper here that passes shouldRefreshToken as true.
        return authManager2.internalGetToken(userData, isSilentCall = false, shouldRefreshToken = true,false)
    }

    private suspend fun applyFetchedDataAction(
        currentUser: IAMUser,
        result: AuthResult,
        listener: AuthCallback
    ) {
        applyFetchedData(currentUser,result, listener)
    }

    // Google sign-in and sign-up flows only clear the listener instead of reporting the error
    private suspend fun dispatchErrorAction(mode: String, authErrorType: AuthErrorType) {
        // When the mode is not Google sign-in or sign-up and no listener is set, the error is
        // dropped.
        if ("GSignIn" == mode || "GSignUp" == mode) {
            AccountsHelper.clearListener()
        } else {
            val listener = AccountsHelper.getListener()
            listener?.onError(authErrorType)
        }
    }

    private suspend fun applyTokenAction(authResult: AuthResult) {
        // Throws if no access token is set.
        applyToken(authResult, AccountsHelper.getAccessToken()!!)
    }
}
