/*
 * Obtains and maintains OAuth access tokens for signed-in users. It keeps them in a process-wide
 * in-memory map backed by UserDataStore and renews them against the accounts server with the
 * stored refresh token. internalGetToken is the central path: it checks the allowed email, picks
 * the SSO or local branch, and returns a still-valid token. Otherwise, under locks, it calls
 * refreshAccessToken or refreshTokenFromServer, which post the refresh token and write the new
 * access token back to the map and the store. Sign-out, deletion and invalid-code handling all end
 * in removeLocalUser or removeSsoUser, which drop the stored user, its cached token and the
 * current-user pointer. getInstance4 binds the store that token lookups read, so it has to run
 * before them.
 */
package com.zoho.accounts.zohoaccounts

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.database.sqlite.SQLiteException
import android.os.Build
import callbacks.AuthListener
import callbacks.DeviceVerificationListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.request.ApiClient
import network.request.ApiResponse
import java.util.concurrent.locks.ReentrantLock
import kotlin.coroutines.CoroutineContext

/**
 * Manages OAuth access tokens of signed-in users: caches them, refreshes them with the
 * stored refresh token, enhances scopes, and handles sign-out and account removal.
 */
internal class AuthManager2(private val context: Context) : CoroutineScope {

    /**
     * Holds process-wide state in static fields, so every AuthManager2 object reads and writes the
     * same instance, store and token map.
     */
    companion object {

        /**
         * Created on the first getInstance4 call and returned by every later call, even when a
         * later call passes a different context.
         */
        private var instance: AuthManager2? = null

        /**
         * Rebound on every getInstance4 call and null before the first one; the ?. calls on it
         * then yield null instead of reading anything.
         */
        private var cacheStore: UserDataStore? = null
        /**
         * Maps zuid to its access-token ClientRequest. Entries are added by cacheToken, removed by
         * removeCachedToken, and read in getToken, all under cacheLock.
         */
        private var tokenCache: HashMap<String, ClientRequest>? = null

        /** Guards every read and write of [tokenCache]. */
        private val cacheLock = Any()

        /**
         * Returns the [AuthManager2] for this process, creating one if needed, and binds
         * the current [UserDataStore].
         */
        @JvmStatic
        fun getInstance4(context: Context?): AuthManager2 {
            if (instance == null) {
                // The !! only matters on the first call: a null context fails here when no
                // instance exists yet, while later calls skip this line.
                instance = AuthManager2(context!!)
            }
            // Runs on every call, not just the first, so the store most recently returned by
            // UserDataStore.getInstance is the one used.
            bindCacheStore(UserDataStore.getInstance(context))
            // Created once and kept across calls, so tokens cached earlier survive later
            // getInstance4 calls.
            if (tokenCache == null) {
                tokenCache = HashMap()
            }
            return instance!!
        }

        fun bindCacheStore(cacheStore: UserDataStore?) {
            this.cacheStore = cacheStore
        }
    }

    /**
     * With a SupervisorJob, a failing child coroutine does not cancel its siblings or this scope.
     */
    private val job = SupervisorJob()

    /**
     * Coroutines launched in this scope run on the IO dispatcher under the supervisor job.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.IO

    /**
     * Per-instance monitor that internalGetToken holds while it rechecks validity and refreshes.
     * cacheLock, in contrast, is shared through the companion.
     */
    private val lock = Object()
    /**
     * Held for the whole network refresh in refreshAccessToken and refreshTokenFromServer. No
     * finally block releases it, so every return after lock() calls unlock() itself.
     */
    private val refreshLock = ReentrantLock();

    /**
     * Returns the cached token for zuid when it is present and isExpired(refreshCheck) is false.
     * Otherwise it reloads the "AT" entry from the store, caches it and returns the cached copy.
     * The token it returns can still be expired when the stored one is.
     */
    private fun getToken(zuid: String, refreshCheck: Boolean): ClientRequest {
        synchronized(cacheLock) {
            if (tokenCache != null) {
                if (tokenCache!!.containsKey(zuid)) {
                    val token = tokenCache!![zuid]!!
                    // An expired entry is not removed here; the store read below overwrites it.
                    if (!token.isExpired(refreshCheck)) return token
                }
            }
            // token!! throws when the store has no "AT" entry for zuid or no store is bound. The
            // catch logs it and reads again, and that second !! throws the same
            // NullPointerException out to the caller.
            return try {
                val token = cacheStore?.getTokenInfo(zuid, "AT")
                cacheToken(zuid, token!!)
                // Reads back the entry just written by cacheToken, which is the same object the
                // store returned.
                tokenCache!![zuid]!!
            } catch (e: NullPointerException) {
                ErrorLogger.log(e);
                return cacheStore?.getTokenInfo(zuid, "AT")!!
            }
        }
    }

    /**
     * The tokenInfo parameter is the map key, and every caller in this class passes a zuid. An
     * existing entry for that key is replaced.
     */
    private fun cacheToken(tokenInfo: String, token: ClientRequest) {
        synchronized(cacheLock) {
            if (tokenCache == null) {
                tokenCache = HashMap()
            }
            tokenCache!!.put(tokenInfo, token)
        }
    }


    /** Builds the OAuth authorize URL for the native sign-in page from [tok]. */
    private fun oAuthTokenURL(context: Context, tok: String): String {
        // Both the header and the params use the fs_token value passed in as tok.
        val customHeader = HashMap<String, String>()
        customHeader["Authorization"] = tok

        val params = HashMap<String, String>()
        params["fs_token"] = tok
        params["response_type"] = "code"
        params["client_id"] = ZohoConfig.getInstance().cid
        params["redirect_uri"] = ZohoConfig.getInstance().redirectUrl
        params["scope"] = ZohoConfig.getInstance().initScopes
        // ss_id carries the value stored under the encrypted "publickey" preference.
        params["ss_id"] = AccountsPrefs.getEncrypted(context, "publickey")

        // Fixed flags sent with every authorize request; none of them depends on the user.
        params["newmobilepage"] = "true"
        params["verify_app"] = ApiUrls.getAppVerifyParams(context)
        params["is_android"] = "true"
        params["is_new_encr"] = "true"
        params["access_type"] = "offline"
        params["nup"] = "true"
        // ApiUrls builds the final URL from these params; the result is returned unchanged.
        val url = ApiUrls.getIAMOAuthTokenUrlForGoogleNative(params);
        return url
    }

    private fun openAuthPage(activity: Activity, listener: AuthListener?, tok: String) {
        try {
            // In native mode, the URL is built on IO inside a coroutine and the page is shown on
            // Main. Otherwise both run on the calling thread. The surrounding try covers the
            // synchronous branch and the launch call, not exceptions thrown later inside the
            // coroutine.
            if (RequestHelper.isNativeAuthEnabled()) {
                // Build the URL on IO, then show the page on Main.
                GlobalScope.launch {
                    val url = withContext(Dispatchers.IO) { oAuthTokenURL(activity, tok) }
                    withContext(Dispatchers.Main) {
                        // showAuthPage receives the built URL with the fixed arguments 2 and true.
                        AccountsHelper.getInstance(activity)
                            .showAuthPage(url, 2, true)
                    }
                }
            } else {
                val url = oAuthTokenURL(activity, tok)
                AccountsHelper.getInstance(activity)
                    .showAuthPage(url, 2, true)
            }
        } catch (e: Exception) {
            ErrorLogger.log(e, context)
        }
    }

    /** Exchanges a Google [authCode] at the accounts server and opens the resulting sign-in page. */
    fun signInWithGoogleAuthCode(activity: Activity, listener: AuthListener?, authCode: String) {
        try {
            // The native branch runs the request on IO and processes the answer on Main. It passes
            // a null listener to processAuthResponse.
            if (RequestHelper.isNativeAuthEnabled()) {
                GlobalScope.launch {
                    val response = withContext(Dispatchers.IO) { requestGoogleToken(authCode) }
                    withContext(Dispatchers.Main) {
                        processAuthResponse(activity, null, response)
                    }
                }
            } else {
                // On the synchronous path a null response fails at !!, and the catch below logs
                // it.
                val response = requestGoogleToken(authCode)!!
                processAuthResponse(activity, listener, response)
            }
        } catch (e: Exception) {
            ErrorLogger.log(e, context)
        }
    }

    /**
     * On success, reads "tok" from the response JSON and opens the sign-in page with it. On
     * failure, it only attaches the response's exception to its error code. Nothing is reported to
     * the listener in either case.
     */
    private fun processAuthResponse(
        activity: Activity,
        listener: AuthListener?,
        response: ApiResponse?
    ) {

        // A null response throws at !!; in the native branch this happens inside the coroutine.
        if (response!!.isSuccess) {
            val json = response.json
            val token = json.optString("tok");
            openAuthPage(activity, listener, token);
        } else {
            response.errorCode.attach(response.exception)
        }
    }

    fun logoutUser(forceLogout: Boolean, user: IAMUser, callback: AuthManager.Callback?) {
        // Only non-SSO users revoke on the server first. SSO users are removed locally at once and
        // success is reported, with no network call.
        if (!user.isSsoUser()) {
            // With no cached token revokeToken has nothing to revoke and reports success, so the
            // user is removed.
            val token = AccountsHelper.getInstance(context).getCachedToken(user.zuid)?.token
            revokeToken(user.domain, token, object : AuthManager.Callback {
                override fun onSuccess() {
                    removeLocalUser(user)
                    callback?.onSuccess()
                }

                // Revoke failed. With forceLogout the user is removed anyway and success is
                // reported. Without it only failure is reported and the user stays.
                override fun onFailure() {
                    val callback = callback
                    if (forceLogout) {
                        removeLocalUser(user)
                        callback?.onSuccess()
                    } else callback?.onFailure()
                }
            })
        } else {
            // Nothing is sent to the server on this path, so callback gets onSuccess
            // synchronously.
            removeSsoUser(user)
            callback?.onSuccess()
        }

    }

    /** Revokes [token] on the accounts server. Reports success/failure to [callback]. */
    fun revokeToken(domain: String?, token: String?, callback: AuthManager.Callback?) {
        // A null token sends no request and reports success, as there is nothing to revoke.
        if (token != null) {
            // The revoke URL depends on the user's domain, so each domain's server gets its own
            // revoke request.
            val revokeTokenUrl = ApiUrls.revokeTokenUrl(domain)
            val params = HashMap<String, String>()
            params["token"] = token
            // The request is queued, and callback fires later from enqueue's handlers. Any
            // successful response counts as success, and its body is not read. get2 returning null
            // throws at !!.
            ApiClient.get2(context)!!.enqueue(revokeTokenUrl, params, RequestHelper.getHeaderParam(context),
                { response -> callback?.onSuccess() },
                { error -> callback?.onFailure() })
        } else {
            callback?.onSuccess()
        }
    }


    /**
     * Builds an IAMUser for each account of the given type that has a "refresh_token" auth token,
     * skipping accounts without one. Returns null only when the account lookup itself failed.
     */
    private fun getAccountsWithRefreshToken(type: String): MutableList<IAMUser>? {
        val accounts = getAccountsByType2(type) ?: return null

        val accountManager = AccountManager.get(context)
        val iamUsers: MutableList<IAMUser> = ArrayList()
        for (account in accounts) {
            // peekAuthToken reads the token already stored in the account manager without
            // prompting or asking the authenticator.
            val refreshToken = accountManager.peekAuthToken(account, "refresh_token")


            if (refreshToken != null) {
                // Fields come from the account's user data, except the scopes, which are set to
                // this app's initScopes, and the fixed true and false arguments.
                val user = IAMUser(
                    accountManager.getUserData(account, "zuid"),
                    account.name,
                    accountManager.getUserData(account, "name"),
                    true,
                    accountManager.getUserData(account, "location"),
                    ZohoConfig.getInstance().initScopes,
                    accountManager.getUserData(account, "accounts-server"),
                    false,
                    accountManager.getUserData(account, "app_lock_enabled"),
                    accountManager.getUserData(
                        account, "mfa_with_biometric_configured"
                    ).toBoolean(),
                    accountManager.getUserData(
                        account, "mfa_setup_completed"
                    ).toBoolean()
                )

                // Location meta is not a constructor parameter, so it is set after construction.
                user.setLocationMeta(accountManager.getUserData(account, "X-Location-Meta"))
                iamUsers.add(user)
            }
        }
        return iamUsers
    }


    /**
     * Mirrors the SSO accounts into UserDataStore. Every found user is saved, and stored users
     * whose zuid is no longer among them are deleted. Example: the store holds A and B and the
     * account manager holds B and C, so B and C are saved and A is deleted.
     */
    fun syncAccounts() {
        val users = getAccountsWithRefreshToken(ZohoConfig.getInstance().ssoPackageName)
        val userDataStore = UserDataStore.getInstance(context)
        // A null result (lookup failed) and an empty list both take the else branch and clear all
        // tokens.
        if (!users.isNullOrEmpty()) {
            val newUserIds: MutableList<String> = ArrayList()
            for (user in users) {
                newUserIds.add(user.zuid)
                userDataStore.saveUser(user)
            }
            // Runs after the saves, so getAllUsers already includes the new users; the filter
            // keeps only the zuids missing from the account manager.
            for (oldUser in userDataStore.getAllUsers().filter { it.zuid !in newUserIds }) {
                userDataStore.deleteUserData(oldUser.zuid)
            }
        } else {
            // No SSO account left in the account manager.
            userDataStore.clearAllTokens()
        }
    }

    /**
     * Returns true, after starting a non-forced logout, when the email check is enabled, an
     * allowed email is set and the user's email differs. The comparison is exact and
     * case-sensitive.
     */
    private fun checkUserChanged(user: IAMUser): Boolean {
        val allowedEmail = ZohoConfig.getInstance().allowedEmail
        if (ZohoConfig.getInstance().isEmailCheckEnabled() && allowedEmail != null && allowedEmail != user.email) {
            // For non-SSO users the logout is asynchronous, and the user is removed only if the
            // revoke succeeds or there is no cached token to revoke.
            logoutUser(false, user, null)
            return true
        } else {
            return false
        }
    }

    /**
     * Removes [user] locally after the auth server rejected its mobile code: SSO users
     * through the account-manager path, other users from the local store only.
     */
    fun handleInvalidMobileCode(user: IAMUser) {
        if (user.isSsoUser()) {
            removeSsoUser(user)
        } else {
            removeLocalUser(user)
        }
    }

    /**
     * Compares this app's signing certificates with those of the SSO package. Returns true only
     * when both arrays hold equal signatures in the same order, and false when either package is
     * not installed.
     */
    private fun isSignatureValid(): Boolean {
        return try {
            val signatures1: Array<Signature>
            val signatures2: Array<Signature>
            // From API 28 signers are read through signingInfo; older releases use the signatures
            // field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

                signatures1 = context.packageManager.getPackageInfo(
                    context.packageName, PackageManager.GET_SIGNING_CERTIFICATES
                ).signingInfo.apkContentsSigners
                val pkgName: String = ZohoConfig.getInstance().ssoPackageName
                signatures2 = context.packageManager.getPackageInfo(
                    pkgName, PackageManager.GET_SIGNING_CERTIFICATES
                ).signingInfo.apkContentsSigners
            } else {
                signatures1 = context.packageManager.getPackageInfo(
                    context.packageName, PackageManager.GET_SIGNATURES
                ).signatures
                val pkgName: String = ZohoConfig.getInstance().ssoPackageName
                signatures2 = context.packageManager.getPackageInfo(
                    pkgName, PackageManager.GET_SIGNATURES
                ).signatures
            }
            // contentEquals compares element by element in order with Signature.equals, so a
            // different order or count gives false.
            signatures1.contentEquals(signatures2)

        } catch (e: PackageManager.NameNotFoundException) {
            ErrorLogger.log(e, context)
            false
        }
    }

    /**
     * Posts the auth code as id_data, together with provider and client id, to the native init
     * URL. Returns null when ApiClient.get2 returns null.
     */
    private fun requestGoogleToken(tok: String): ApiResponse? {

        val customHeader = HashMap<String, String>()
        // The raw code is also sent as the Authorization header value, with no scheme prefix.
        customHeader["Authorization"] = tok

        val params = HashMap<String, String>()
        params["provider"] = "google"
        params["id_data"] = tok
        params["c_id"] = ZohoConfig.getInstance().cid
        return ApiClient.get2(context)
            ?.postForm(ApiUrls.nativeInitUrl(), params, customHeader)
    }

    fun enhanceScopes(
        context: Context, user: IAMUser, grantToken: String?, scope: String?
    ): AuthError {
        // SSO users get no enhancement request. The scope is saved locally, the current user is
        // reloaded, the sign-in status is stored, and then a token is fetched with the new scopes.
        if (user.isSsoUser()) {
            AccountsHelper.getInstance(context).saveScope(user, scope)
            AccountsHelper.getInstance(context)
                .setCurrentUser(AuthManager.getInstance(context).getUser(user.zuid))
            val mStatus = RequestHelper.getSignInStatus(context)
            UserDataStore.getInstance(context).setStatus(user.zuid, mStatus)
            // forceRefresh is true, so isTokenValid reports invalid and a refresh always runs. A
            // null current user returns the "No userData" error.
            return internalGetToken(AccountsHelper.getInstance(context).getCurrentUser(),
                true, true, false)
        } else {
            try {
                // These bare !! expressions act as null checks. A null grant token, scope or
                // response throws a NullPointerException, which the catch turns into an AuthError
                // from its message.
                grantToken!!
                scope!!
                val response = requestEnhancementToken(context, user, grantToken, scope)!!
                return handleScopeEnhancement(context, user, response, scope)
            } catch (e: Exception) {
                ErrorLogger.log(e, context)
                return AuthError("", RequestHelper.toAuthErrorType(e.message))
            }
        }
    }

    private fun requestEnhancementToken(
        context: Context, user: IAMUser, grantToken: String, scope: String
    ): ApiResponse? {
        return try {
            // Reads the user's stored client secret; it is sent with the client id to authenticate
            // the request.
            val client_secret = AccountsHelper.getInstance(context).getClientSecret(user.zuid)
            val params = HashMap<String, String>()
            params["client_id"] = ZohoConfig.getInstance().cid
            params["client_secret"] = client_secret
            // The scope is sent only when the config asks for it; the server call succeeds or
            // fails on the other params either way.
            if (ZohoConfig.getInstance().shouldSendScope()) {
                params["scope"] = scope
            }
            params["grant_type"] = "enhancement_scope_token"

            val headers = HashMap<String, String>()
            // The grant token is the bearer credential of this request, not a form param.
            headers["Authorization"] = "Zoho-oauthtoken " + grantToken

            // Returns null when get2 returns null or anything in the block throws; enhanceScopes
            // then fails at its !!.
            ApiClient.get2(context)
                ?.postForm(ApiUrls.addExtraScopesUrl(user.domain), params, headers)
        } catch (e: Exception) {
            ErrorLogger.log(e, context)
            null
        }
    }

    /**
     * Maps the enhancement response to a result. An HTTP failure returns the response's error code
     * with its exception attached. A "success" status stores status and scope and then fetches a
     * token. A "failure" status is mapped by its error field. Any other status, or an exception,
     * returns an error type.
     */
    private fun handleScopeEnhancement(
        context: Context, user: IAMUser, re: ApiResponse, scope: String
    ): AuthError {

        try {
            if (re.isSuccess) {
                val json = re.json
                if ("success" == json.optString("status")) {
                    val mStatus = RequestHelper.getSignInStatus(context)
                    UserDataStore.getInstance(context).setStatus(user.zuid, mStatus)
                    AccountsHelper.getInstance(context).saveScope(user, scope)
                    // forceRefresh true forces a refresh so the new token carries the enhanced
                    // scope; refreshCheck is false here.
                    return internalGetToken(user, true, false, false)
                } else if ("failure" == json.optString("status")) {
                    val errorCode = json.optString("error")
                    // Error codes are compared ignoring case.
                    return if ("unverified_device".equals(errorCode, ignoreCase = true)) {
                        AuthError(AuthErrorType.seamless_enhance_failed)
                    } else if ("scope_already_enhanced".equals(errorCode,
                            ignoreCase = true)
                    ) {
                        // The scope is already granted, so only the sign-in status is stored. No
                        // scope is saved and no token is fetched.
                        val mStatus = RequestHelper.getSignInStatus(context)
                        UserDataStore.getInstance(context).setStatus(user.zuid, mStatus)
                        AuthError(AuthErrorType.scope_already_enhanced)
                    } else AuthError(
                        AuthErrorType.scope_enhancement_failed
                    )
                } else {
                    // Covers a missing or unknown status value.
                    return AuthError(AuthErrorType.scope_enhancement_failed)
                }
            } else {
                val error = re.errorCode
                error.attach(re.exception)
                return AuthError(error)
            }
        } catch (e: Exception) {
            ErrorLogger.log(e, context)
            return AuthError(
                RequestHelper.toAuthErrorType(
                    e.message
                )
            )
        }
    }


    /**
     * When the flag is set, reports the expiry 7 minutes (420,000 ms) early. Example: an expiry of
     * 1,000,000 ms is reported as 580,000. Only the returned value changes; the cached expiry does
     * not. Callers pass refreshCheck as the flag.
     */
    private fun adjustExpiry(expiryTime: Long, shouldForceRefresh: Boolean): Long {
        return if (shouldForceRefresh) (expiryTime - (7 * 60 * 1000)) else expiryTime
    }

    /**
     * Returns false for an SSO user whose current scopes differ from the token's scope. Otherwise
     * it returns false when needsRefresh says so. getToken may load the token from the store, and
     * throws when none exists.
     */
    private fun isTokenValid(user: IAMUser, forceRefresh: Boolean, refreshCheck: Boolean): Boolean {
        // Either the config or the caller can force a refresh, making every check here report
        // invalid.
        val finalRefreshCheck = ZohoConfig.getInstance().shouldForceRefresh() || forceRefresh
        val token = getToken(user.zuid, refreshCheck)
        // The scope strings are compared for exact equality, so the same scopes written in a
        // different order count as a mismatch.
        if (user.isSsoUser() && user.currScopes != token.scope) {
            return false
        }
        return !needsRefresh(finalRefreshCheck, refreshCheck, token)
    }

    /**
     * isTokenValid passes the combined force flag as forceRefresh and refreshCheck as
     * shouldForceRefresh, which is handed to isExpired.
     */
    private fun needsRefresh(
        forceRefresh: Boolean, shouldForceRefresh: Boolean, tokenInfo: ClientRequest
    ): Boolean {
        return forceRefresh || tokenInfo.isExpired(shouldForceRefresh)
    }

    /** Returns a valid access token for [user], refreshing it when needed. */
    fun internalGetToken(
        user: IAMUser?, forceRefresh: Boolean, refreshCheck: Boolean, onlyNativeForSso: Boolean
    ): AuthError {
        if (user != null) {

            // The email check runs first. A mismatched user is logged out and refused before any
            // token is read.
            if (checkUserChanged(user)) return AuthError(
                AuthErrorType.UNAUTHORISED_USER
            )

            if (user.isSsoUser()) {
                // findAccount matches the name ignoring case, but the next line compares it
                // exactly. An account whose name differs only in case therefore takes the else
                // branch.
                val account = findAccount(
                    ZohoConfig.getInstance().getSsoPackageName(), user.email
                )
                val accountManager = AccountManager.get(context)

                val clientId = if ((account != null && account.name == user.email)) {
                    // The client id comes from the account's "client_id" auth token and is used in
                    // place of this app's id for the refresh.
                    accountManager.peekAuthToken(account, "client_id")
                } else {
                    // Without migration, a missing or mismatched account removes the user locally
                    // and returns an error. With migration it goes on with a null client id.
                    if (!RequestHelper.isMigrationEnabled(context)) {
                        handleInvalidMobileCode(user)
                        return AuthError(
                            RequestHelper.customError(
                                "No ssoAccount available in account manager or email mismatch "
                                        + "- internalGetToken"
                            )
                        )
                    }
                    null
                }
                // A missing or blank client id is replaced by this app's client id, so the
                // client_id parameter is always present.
                val finalClientId =
                    if (clientId == null || clientId.isBlank()) ZohoConfig.getInstance().cid
                    else clientId


                var tokenInfo: ClientRequest

                // Fast path without the lock. The same check is repeated inside the lock, so
                // callers that waited there see the token the first refresher stored and do not
                // refresh again.
                if (isTokenValid(user, forceRefresh, refreshCheck)) {
                    tokenInfo = getToken(user.zuid, refreshCheck)
                    return AuthError(
                        tokenInfo.token, adjustExpiry(tokenInfo.expiry, refreshCheck),
                        user.zuid
                    )
                }

                synchronized(lock) {
                    if (!isTokenValid(user, forceRefresh, refreshCheck)) {
                        // onlyNativeForSso is passed as skipClientInResponseHeader, which controls
                        // whether the X-Client-Id header is sent.
                        return refreshAccessToken(
                            user, refreshCheck, user.currScopes, forceRefresh,
                            onlyNativeForSso, finalClientId
                        )
                    } else {
                        tokenInfo = getToken(user.zuid, refreshCheck)
                        return AuthError(
                            tokenInfo.token,
                            adjustExpiry(tokenInfo.expiry, refreshCheck),
                            user.zuid
                        )
                    }
                }


            } else {
                var tokenInfo: ClientRequest

                // Same two-step check as the SSO branch. The refresh here goes through
                // refreshTokenFromServer, which uses this app's client id.
                if (isTokenValid(user, forceRefresh, refreshCheck)) {
                    tokenInfo = getToken(user.zuid, refreshCheck)
                    return AuthError(
                        tokenInfo.token, adjustExpiry(tokenInfo.expiry, refreshCheck),
                        user.zuid
                    )
                }
                synchronized(lock) {
                    if (!isTokenValid(user, forceRefresh, refreshCheck)) {
                        return refreshTokenFromServer(user, refreshCheck, forceRefresh)
                    } else {
                        tokenInfo = getToken(user.zuid, refreshCheck)
                        return AuthError(
                            tokenInfo.token, adjustExpiry(tokenInfo.expiry, refreshCheck),
                            user.zuid
                        )
                    }
                }

            }
        } else {
            // A null user gets an error result without touching the cache or the server.
            val errorMsg = "No userData available in currentUser - internalGetToken"
            return AuthError(RequestHelper.customError(errorMsg))
        }
    }


    /**
     * SSO refresh. Under refreshLock it checks the app signature, reads the refresh token and
     * rechecks validity. It then posts a refresh_token grant with the account's client id, client
     * secret, scopes and mzuid. A new access token goes to the memory cache and to local storage.
     * A missing refresh token marks the user inactive.
     */
    private fun refreshAccessToken(
        user: IAMUser, refreshCheck: Boolean, scopes: String,
        forceRefresh: Boolean, skipClientInResponseHeader: Boolean, clientId: String
    ): AuthError {
        refreshLock.lock();
        // A signature mismatch with the SSO package stops the refresh before any token is read.
        if (!isSignatureValid()) {
            val err = AuthErrorType.app_signature_failed
            err.attach(Throwable(err.message))
            refreshLock.unlock()
            return AuthError(err)
        }
        val accountsHelper = AccountsHelper.getInstance(context)
        val refreshToken = accountsHelper.getCachedToken(user.zuid)?.token
        if (refreshToken != null) {
            // Third validity check, now under refreshLock: a refresh that finished while this
            // thread waited is reused.
            if (isTokenValid(user, forceRefresh, refreshCheck)) {
                val tokenInfo = getToken(user.zuid, refreshCheck)
                refreshLock.unlock()
                return AuthError(
                    tokenInfo.token,
                    adjustExpiry(tokenInfo.expiry, refreshCheck),
                    user.zuid
                )
            } else {


                val headers = RequestHelper.getHeaderParam(context)
                // X-Client-Id is added unless skipClientInResponseHeader is set.
                if (!skipClientInResponseHeader) {
                    headers["X-Client-Id"] = ZohoConfig.getInstance().cid
                }

                // Unlike refreshTokenFromServer, this header is sent whether or not migration is
                // enabled.
                headers["x_mobileapp_migrated_s2"] = "true"


                val params = HashMap<String, String>()
                params["client_id"] = clientId
                params["grant_type"] = "refresh_token"
                params["client_secret"] = accountsHelper.getClientSecret(user.zuid)
                params["refresh_token"] = refreshToken
                params["scope"] = scopes
                // mzuid is added only for a non-empty zuid.
                if (!user.zuid.isNullOrEmpty()) params["mzuid"] = user.zuid


                try {
                    // A null client fails at !!, and the catch below turns it into an exception
                    // error after releasing the lock.
                    val result = ApiClient.get2(context)
                        ?.postForm(ApiUrls.tokenUrl(accountsHelper.getAccountsServer(user)), params, headers)!!
                    if (result.isSuccess) {

                        val json = result.json
                        if (json.has("access_token")) {
                            val serverAccessToken = json.optString("access_token")
                            // expires_in is added straight to currentTimeMillis, so it is treated
                            // as milliseconds. Example: now = 1,000,000 and expires_in = 3,600,000
                            // give exp_at = 4,600,000. A missing value gives 0, so the token
                            // counts as expiring immediately.
                            val exp_at = System.currentTimeMillis() + json.optLong("expires_in")
                            // The cache and local storage get the unadjusted exp_at; only the
                            // returned result goes through adjustExpiry.
                            cacheToken(user.zuid, ClientRequest(serverAccessToken, exp_at, scopes, "AT", user.zuid))
                            accountsHelper.saveAccessTokenLocally(user.zuid, scopes,
                                serverAccessToken, exp_at
                            )

                            // The server's device id is stored only when none is stored yet; an
                            // existing id is kept.
                            if (json.has("deviceId") && DeviceIDHelper.getDeviceId(context) == null) {
                                val deviceId = json.optString("deviceId")
                                DeviceIDHelper.setDeviceId(context, deviceId)
                            }
                            refreshLock.unlock()
                            return AuthError(
                                ClientRequest(
                                    serverAccessToken,
                                    adjustExpiry(exp_at, refreshCheck), scopes, "AT", user.zuid
                                )
                            )

                        } else {
                            // A response without an access token or an error field is reported as
                            // NETWORK_ERROR.
                            val msg = if (json.has("error")) {
                                json.optString("error")
                            } else AuthErrorType.NETWORK_ERROR.code


                            // An invalid mobile code removes the user, then falls through to the
                            // general error return below.
                            if (msg == AuthErrorType.invalid_mobile_code.code) {
                                handleInvalidMobileCode(user)
                            }
                            if (msg == AuthErrorType.unconfirmed_user.code) {
                                // The unc_token is returned with the error so
                                // openUnconfirmedUserPage can open the confirmation page.
                                val uncToken = json.optString("unc_token")
                                refreshLock.unlock()
                                return AuthError(uncToken, RequestHelper.toAuthErrorType(msg))

                            } else if (msg == AuthErrorType.inactive_refreshtoken.code) {
                                // The inc_token is returned with the error so
                                // openInactiveTokenPage can open the reactivation page.
                                val incToken = json.optString("inc_token")
                                refreshLock.unlock()
                                return AuthError(
                                    incToken,
                                    RequestHelper.toAuthErrorType(msg)
                                )
                            } else {

                                val err = RequestHelper.toAuthErrorType(msg)
                                err.attach(Throwable(msg));
                                refreshLock.unlock()
                                return AuthError(err)
                            }

                        }
                    } else {
                        // HTTP-level failure: the response's error code is returned with its
                        // exception attached.
                        val error = result.errorCode
                        error?.attach(result.exception)
                        refreshLock.unlock()
                        return AuthError(error)
                    }
                } catch (e1: Exception) {
                    ErrorLogger.log(e1, context)
                    refreshLock.unlock()
                    return AuthError(RequestHelper.exceptionError(e1))
                }
            }
        }
        // Reached only when no refresh token is cached; the lock taken at the top is released
        // here.
        refreshLock.unlock()
        // Marks the user inactive before the error is returned.
        accountsHelper.markUserInactive(user, null)
        return AuthError(RequestHelper.customError("No refresh token available in DB - refreshAccessToken"))
    }

    /**
     * Server rejected the stored client secret of [zuid]: retries the refresh with each
     * client secret kept for it and returns the first access token obtained.
     */
    private fun refreshWithClientSecret(
        zuid: String, params: HashMap<String, String>,
        headers: HashMap<String, String>, refreshCheck: Boolean
    ): AuthError {
        // Retries only when more than one "CS" entry is stored for zuid. It tries them in list
        // order and stops at the first that yields an access token. Example: with three secrets
        // where the first fails and the second succeeds, the third is never sent.
        val accountsHelper = AccountsHelper.getInstance(context)
        val refreshToken = accountsHelper.getCachedToken(zuid)
        val userAccessCsList = cacheStore?.getTokensByEmail(zuid, "CS")
        if (userAccessCsList != null) {
            if (userAccessCsList.size > 1) {
                for (clientSecretToken in userAccessCsList) {
                    // Overwrites the caller's params map in place, so after the loop it holds the
                    // last secret tried.
                    params["client_secret"] = clientSecretToken.token

                    val response = ApiClient.get2(context)
                        ?.postForm(ApiUrls.tokenUrl(accountsHelper.getAccountsServer(
                            accountsHelper.getUserByZuid(zuid)
                        )), params, headers)

                    // A null client throws here, and this method does not catch it; called from
                    // refreshTokenFromServer's SQLiteException handler, it propagates out of that
                    // method.
                    if (response!!.isSuccess) {
                        val json = response.json
                        if (json.has("access_token")) {
                            // Stored tokens are deleted before the new access token and the
                            // working secret are saved, so the saves below are not removed by it.
                            cacheStore?.deleteTokens(zuid)
                            accountsHelper.saveAccessTokenLocally(
                                zuid, accountsHelper.getUserByZuid(zuid)!!.currScopes,
                                json.optString("access_token"),
                                json.optLong("expires_in") + System.currentTimeMillis()
                            )

                            // Records the current scopes against the cached refresh token, which
                            // may be null.
                            accountsHelper.updateAccessScope(
                                zuid, refreshToken?.token,
                                accountsHelper.getUserByZuid(zuid)!!.currScopes
                            )

                            // Saves the secret that worked, so later refreshes send it through
                            // getClientSecret.
                            accountsHelper.saveClientSecret(zuid, clientSecretToken.token)
                            // The in-memory token map is not updated here; getToken falls back to
                            // the store when the cached entry is missing or expired.
                            val data_ = ClientRequest(
                                json.optString("access_token"),
                                adjustExpiry(System.currentTimeMillis() + json.optLong("expires_in"), refreshCheck),
                                accountsHelper.getUserByZuid(zuid)?.currScopes,
                                "AT", zuid)
                            return AuthError(data_)
                        }
                    }
                }
            }
        }
        // Reached when there are fewer than two stored secrets or none of them returned an access
        // token.
        accountsHelper.clearTokenFor(null)
        val errorMessage = "No refresh token available in DB" + " - invalid_client_secret"
        return AuthError(RequestHelper.customError(errorMessage))
    }

    /**
     * Non-SSO refresh. The refresh token is checked before refreshLock is taken, and there is no
     * signature check. The request uses this app's client id and extra migration params and
     * headers. It handles more error codes than refreshAccessToken, including a retry with other
     * client secrets.
     */
    private fun refreshTokenFromServer(user: IAMUser, refreshCheck: Boolean, forceRefresh: Boolean) : AuthError{
        val accountsHelper = AccountsHelper.getInstance(context)
        val refreshToken = accountsHelper.getCachedToken(user.zuid)?.token
        if (refreshToken != null) {
            refreshLock.lock()
            // Rechecks under refreshLock so a refresh finished by another thread is reused instead
            // of repeated.
            if (isTokenValid(user, forceRefresh, refreshCheck)) {
                val tokenInfo = getToken(user.zuid, refreshCheck)
                refreshLock.unlock()
                return AuthError(
                    tokenInfo.token,
                    adjustExpiry(tokenInfo.expiry, refreshCheck),
                    user.zuid
                )
            } else {
                val params: HashMap<String, String> = HashMap()
                params["client_id"] = ZohoConfig.getInstance().cid
                params["client_secret"] = accountsHelper.getClientSecret(user.zuid)
                params["refresh_token"] = refreshToken
                params["grant_type"] = "refresh_token"
                params["mzuid"] = user.zuid
                // Sent on every refresh from this path, unlike the conditional s2 header below.
                params["x_mobileapp_migrated"] = "YES"

                val headers = RequestHelper.getHeaderParam(context)
                // The unconfirmed-token header is sent only when AccountsHelper allows unconfirmed
                // users.
                if (AccountsHelper.getInstance(context).isUnconfirmedAllowed()) {
                    headers["X-MOBILE-UNCONFIRMED-TOKEN"] = "true"
                }
                if (RequestHelper.isMigrationEnabled(context)) headers["x_mobileapp_migrated_s2"] = "true"

                try {
                    val re = ApiClient.get2(context)
                        ?.postForm(ApiUrls.tokenUrl(accountsHelper.getAccountsServer(user)),
                            params, headers)
                    // A null client throws at !!, and the generic catch below reports it as
                    // NETWORK_ERROR.
                    if (re!!.isSuccess) {
                        val json = re.json

                        if (json.has("access_token")) {
                            val serverAccessToken = json.optString("access_token")
                            // Same expiry arithmetic as in refreshAccessToken: expires_in is added
                            // to now in milliseconds, and a missing value gives 0.
                            val exp_at =
                                System.currentTimeMillis() + json.optLong("expires_in")
                            // Saved to the memory cache and straight to the store. The returned
                            // result recomputes the expiry from a new currentTimeMillis, so it can
                            // be slightly later than exp_at.
                            cacheToken(user.zuid, ClientRequest(serverAccessToken, exp_at, user.currScopes))
                            cacheStore?.saveAccessToken(user.zuid, "AT", serverAccessToken, exp_at)
                            if (json.has("deviceId") && DeviceIDHelper.getDeviceId(
                                    context
                                ) == null
                            ) {
                                val deviceId = json.optString("deviceId")
                                DeviceIDHelper.setDeviceId(context, deviceId)
                            }
                            refreshLock.unlock()
                            return AuthError(
                                ClientRequest(
                                    json.optString("access_token"),
                                    adjustExpiry(System.currentTimeMillis() + json.optLong("expires_in"), refreshCheck), user.currScopes, "AT", user.zuid
                                )
                            )
                        } else {
                            val msg =
                                if (json.has("error")) json.optString("error") else AuthErrorType.NETWORK_ERROR.code


                            // The user is removed on an invalid mobile code, and the error is
                            // still returned below.
                            if (msg == AuthErrorType.invalid_mobile_code.code) {
                                handleInvalidMobileCode(user)
                            }
                            if (msg == AuthErrorType.unconfirmed_user.code) {
                                refreshLock.unlock()
                                val unc_token = json.optString("unc_token")
                                return AuthError(unc_token, RequestHelper.toAuthErrorType(msg))

                            } else if (AuthErrorType.inactive_refreshtoken.code == msg) {
                                val incToken = json.optString("inc_token")
                                refreshLock.unlock()
                                return AuthError(incToken, RequestHelper.toAuthErrorType(msg))
                            }
                            else if(msg == AuthErrorType.UNAUTHORISED_DEVICE.name){
                                logoutUser(false, user, null)
                                refreshLock.unlock()
                                return AuthError(AuthErrorType.UNAUTHORISED_USER);

                            }
                            else if (msg == AuthErrorType.invalid_client_secret.code) {
                                // The lock is released before the retry, so the client-secret
                                // retries run without refreshLock.
                                refreshLock.unlock()
                                return refreshWithClientSecret(user.zuid, params, headers, refreshCheck)

                            } else {
                                val authError = RequestHelper.toAuthErrorType(msg);
                                authError.attach(Throwable(msg))
                                refreshLock.unlock()
                                return AuthError(authError)
                            }
                        }
                    } else {
                        // HTTP-level failure: the response's error code is returned with its
                        // exception attached.
                        val error = re.errorCode
                        error.attach(re.exception)
                        refreshLock.unlock()
                        return AuthError(error)
                    }
                } catch (e: SQLiteException) {
                    ErrorLogger.log(e, context)
                    refreshLock.unlock()
                    return refreshWithClientSecret(user.zuid, params, headers, refreshCheck)
                } catch (e: Exception) {
                    ErrorLogger.log(e, context)
                    val type = AuthErrorType.NETWORK_ERROR
                    type.attach(e)
                    refreshLock.unlock()
                    return AuthError(type)

                }
            }
        }
        // No refresh token is cached; refreshLock was never taken on this path, so nothing is
        // unlocked.
        accountsHelper.markUserInactive(user, null)
        return AuthError(RequestHelper.customError(("No refresh token available in DB" + " - refreshAccessToken")))
    }



    /** Opens the page for reactivating [user]'s inactive refresh token. */
    fun openInactiveTokenPage(user: IAMUser, incToken: AuthError, listener: AuthCallback?) {

        // The callback and inactive user are stored in AccountsHelper so the result of the page
        // can be matched to this user.
        AccountsHelper.setCallback(listener)
        AccountsHelper.getInstance(context).setInactiveUser(user)
        // The page URL is built from the user's domain and the inc_token returned by the refresh.
        val urlString = ApiUrls.inactiveMobileTokenUrl(user.domain, incToken.token)

        val intent = Intent(context, ChromeTabActivity::class.java)
        intent.putExtra("com.zoho.accounts.url", urlString)
        AccountsHelper.getInstance(context).setPending(context, -1);
        intent.putExtra("com.zoho.accounts.url.state.parameter", false)
        intent.putExtra("com.zoho.accounts.color", ZohoConfig.getInstance().appColor)
        // FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The error code is passed along so the page activity knows why it was opened.
        intent.putExtra("error_code", incToken.errorCode.code)
        IntentLauncher().launch(intent, context)
    }

    /** Opens the page for confirming [user], or reports the error to [listener]. */
    fun openUnconfirmedUserPage(
        context: Context, user: IAMUser, uncToken: AuthError,
        listener: AuthCallback?
    ) {

        // A null token means the error had no unc_token. It is then reported directly, and a null
        // listener throws at !!.
        if (uncToken.token != null) {
            // SSO users get only the unconfirmed_user error; the confirmation page is opened only
            // for local users.
            if (user.isSsoUser()) {
                listener?.onError(AuthErrorType.unconfirmed_user)

            } else {
                AccountsHelper.setCallback(listener)
                // The user's scopes and the user are stored before launch so the confirmation
                // result can be applied to them.
                AccountsHelper.getInstance(context).setUnconfirmedScope(user.currScopes)
                AccountsHelper.getInstance(context).setInactiveUser(user)
                val urlString = ApiUrls.unconfirmedTokenUrl(
                    context, user.domain, uncToken.token
                )
                val intent = Intent(context, ChromeTabActivity::class.java)
                intent.putExtra("com.zoho.accounts.url", urlString)
                intent.putExtra("com.zoho.accounts.color", ZohoConfig.getInstance().appColor)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("error_code", uncToken.errorCode.code)
                IntentLauncher().launch(intent, context)

            }
        } else {
            listener!!.onError(uncToken.errorCode)
        }
    }


    /**
     * Returns the first account of the given type whose name equals username, ignoring case.
     * Returns null when none matches or the lookup throws.
     */
    fun findAccount(packagename: String?, username: String?): Account? {

        try {
            val accountManager = AccountManager.get(context)

            for (account in accountManager.getAccountsByType(packagename)) {
                if (account.name.equals(username, ignoreCase = true)) {
                    return account
                }
            }
            return null
        } catch (e: Exception) {
            ErrorLogger.log(e, context)
            return null
        }
    }

    /**
     * Only SSO users are affected. The account is rebuilt from the email and the SSO package type,
     * which must match the stored account for removal to find it.
     */
    private fun removeSsoAccount(user: IAMUser?) {
        if (user != null && user.isSsoUser()) {
            val accountManager = AccountManager.get(context)
            val account = Account(
                user.email, ZohoConfig.getInstance().ssoPackageName
            )
            accountManager.removeAccountExplicitly(account)
        }
    }

    /**
     * SSO users lose both the account-manager account and their local data; local users only lose
     * local data. A null user throws at !!.
     */
    fun deleteUser(user: IAMUser?) {
        if (user!!.isSsoUser()) {
            removeSsoAccount(user)
            removeSsoUser(user)
        } else {
            removeLocalUser(user)
        }
    }

    /**
     * Removes [user] from the local store and clears its auth token in the account manager.
     */
    private fun removeSsoUser(user: IAMUser?) {
        // Local data goes first, then the in-memory token, then the current-user pointer, and last
        // the account-manager token.
        cacheStore?.removeUser(user!!.zuid)
        removeCachedToken(user?.zuid);
        clearCurrentUserIfMatch(user)
        val am = AccountManager.get(context)
        val packageName = ZohoConfig.getInstance().ssoPackageName
        val ssoAccount = findAccount(
            packageName, user!!.email
        )
        if (ssoAccount != null) {
            // Only this app's auth-token type on the SSO account is changed; the account itself
            // stays.
            am.setAuthToken(ssoAccount, context.packageName, "")
        }
        // Both removal paths set this preference flag.
        AccountsPrefs.setFlag(context, "rooted_device_access_approved")
    }

    /**
     * Same local cleanup as removeSsoUser, without touching the account manager.
     */
    private fun removeLocalUser(user: IAMUser?) {
        cacheStore?.removeUser(user!!.zuid)
        removeCachedToken(user?.zuid);
        clearCurrentUserIfMatch(user)
        AccountsPrefs.setFlag(context, "rooted_device_access_approved")
    }


    private fun removeCachedToken(zuid: String?) {
        // Removes only under cacheLock, so it cannot interleave with getToken or cacheToken.
        synchronized(cacheLock) {
            if (tokenCache != null) {
                if (tokenCache!!.containsKey(zuid)) {
                    tokenCache?.remove(zuid)
                }
            }
        }
    }

    /**
     * Clears the current user if it is [user].
     */
    private fun clearCurrentUserIfMatch(user: IAMUser?) {
        if (AccountsHelper.getInstance(context).getCurrentUser() != null) {
            // user!! is evaluated only when a current user exists, so a null user is ignored when
            // there is none.
            if (user!!.zuid == AccountsHelper.getInstance(
                    context).getCurrentUser()?.zuid
            ) {
                AccountsHelper.getInstance(context).setCurrentUser(null)
            }
        }
    }

    /**
     * Returns null, instead of an empty array, when the account-manager lookup throws;
     * getAccountsWithRefreshToken passes that null on.
     */
    private fun getAccountsByType2(type: String): Array<Account>? {

        return try {
            AccountManager.get(context).getAccountsByType(type)
        } catch (exp: Exception) {
            ErrorLogger.log(exp, context)
            null
        }
    }

    /** Requests a token through [AccountsHelper] and forwards the result to [listener]. */
    fun requestToken(
        activity: Activity, listener: AuthCallback?,
        scopeToFields: Map<String, String>?
    ) {
        // The wrapper forwards each callback to listener unchanged; scopeToFields is passed
        // through to AccountsHelper.
        AccountsHelper.getInstance(context).requestTokenFromAccounts(activity,
            object : AuthCallback() {

                override fun onSuccess(authError: AuthError) {
                    listener?.onSuccess(authError)
                }

                override fun onError(errorCode: AuthErrorType) {
                    listener?.onError(errorCode)
                }

                override fun onComplete() {
                    // onSuccess, onError and onComplete all accept a null listener.
                    listener?.onComplete()
                }

            },
            scopeToFields
        )
    }

    /**
     * Verifies the device with [accessToken]. On an invalid password token a fresh token is
     * fetched once and the verification is retried with [forced] set.
     */
    suspend fun verifyDeviceAndEnhance(
        user: IAMUser,
        accessToken: String,
        context: Context,
        deviceId: String,
        listener: DeviceVerificationListener,
        forced: Boolean = false,
    ) {
        // The access token is sent as the Authorization header; the request carries no form
        // params.
        val headers = hashMapOf(
            "Authorization" to "Zoho-oauthtoken " + accessToken
        )

        val response = ApiClient.get2(context)?.postForm(
            ApiUrls.deviceVerifyUrl(deviceId, user.domain), null, headers
        )

        // A null response or an HTTP failure goes to the final else branch.
        if (response != null && response.isSuccess) {
            val json = response.json
            // Non-success statuses are handled on Main, so their listener calls run on the main
            // thread. onVerified and the final error call run on the caller's dispatcher.
            if (json.optString("status") != "success") {

                withContext(Dispatchers.Main) {
                    when {
                        // Either marker means the password token was rejected, which leads to a
                        // token fetch and at most one retry.
                        json.optString("code") == "RA102" ||
                                json.optString("error") == "invalid_password_token" -> {
                            // When seamless enhancement is blocked by config, the error is
                            // reported and no new token is fetched.
                            if (ZohoConfig.getInstance().isSeamlessBlocked()) {
                                listener.onError(AuthErrorType.seamless_enhance_failed)
                            } else if (forced) {
                                val authError = AuthErrorType.device_verification_failed
                                authError.withDetail("Stopped process to prevent infinite looping")
                                listener.onError(authError)
                            } else {
                                val authManager = AuthManager.getInstance(context)
                                // Fetches a token for the user, then verifies again with forced =
                                // true. If the result carries no token, the original access token
                                // is used.
                                authManager.fetchToken(user, null, object : AuthCallback() {
                                    override fun onSuccess(authError: AuthError?) {
                                        // The callback is not a suspend context, so the retry is
                                        // launched in a new coroutine.
                                        GlobalScope.launch {
                                            verifyDeviceAndEnhance(user, authError?.token ?: accessToken, context, deviceId, listener, true)
                                        }
                                    }

                                    override fun onError(errorCode: AuthErrorType?) {
                                        // A null error code from fetchToken is reported as
                                        // scope_enhancement_failed.
                                        listener.onError(errorCode ?: AuthErrorType.scope_enhancement_failed)
                                    }

                                    override fun onComplete() {}
                                })
                            }
                        }

                        // Matched by the enum's name, and reported as INVALID_OAUTHTOKEN without
                        // retrying.
                        json.optString("cause") == AuthErrorType.INVALID_OAUTHTOKEN.name -> {
                            listener.onError(AuthErrorType.INVALID_OAUTHTOKEN)
                        }

                        else -> {
                            val authError = AuthErrorType.device_verification_failed
                            // The detail comes from "cause" if present, else "error", else the
                            // whole JSON text.
                            when {
                                json.has("cause") -> authError.withDetail(json.getString("cause"))
                                json.has("error") -> authError.withDetail(json.getString("error"))
                                else -> authError.withDetail(json.toString())
                            }
                            listener.onError(authError)
                        }
                    }
                }
            } else {
                listener.onVerified()
            }
        } else {
            // Uses the response's error code when there is a response, otherwise
            // device_verification_failed.
            val error = response?.errorCode ?: AuthErrorType.device_verification_failed
            listener.onError(error)
        }
    }
}
