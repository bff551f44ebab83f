package com.zoho.accounts.zohoaccounts

import H7.b_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class AccountsHelper {
    /**
     * Ignores every callback, for calls that need an AuthCallback whose outcome is not needed.
     */
    class NoOpAuthListener : AuthCallback() {
        override fun onSuccess(authResult: AuthResult) {}
        override fun onError(authError: AuthErrorType) {}
        override fun onComplete() {}
    }

    class RefreshTokenCallback(
        private val userId: String,
        private val helper: AccountsHelper,
        private val refreshToken: String,
        private val clientRequest: ClientRequest,
        private val scopes: String,
        private val tokenId: String
    ) : IAMUser.UserDataCallback {

        override fun onSuccess(userData: IAMUser) {
            // The id given at construction replaces whatever id the fetched user data carries, so
            // the refresh is tied to the original user.
            userData.id = userId
            helper.enhanceTokenRefresh(userData, refreshToken, clientRequest, scopes, AccountsHelper.getListener(), tokenId)
        }

        override fun onError(errorCode: AuthErrorType) {
            // No refresh is attempted on failure; the error is reported against the token id.
            helper.reportRefreshError(tokenId, errorCode)
        }
    }

    private suspend fun storeUserData(userData: IAMUser): AuthResult {
        // Silent fetch without a token refresh.
        return AuthManager2.getInstance(getAppContext()).internalGetToken(userData, isSilentCall = true, shouldRefreshToken = false,false)
    }

    private suspend fun applyCurrentUserAction() = applyCurrentUser(AccountsHelper.getCurrentUser())

    private suspend fun removeCurrentUser(): AuthResult {
        return AuthManager2.getInstance(getAppContext()).internalGetToken(AccountsHelper.getCurrentUser(), isSilentCall = true, shouldRefreshToken = false,false)
    }

    private suspend fun applyListener(authResult: AuthResult) {
        applyFetchedData(AccountsHelper.getCurrentUser(), authResult, AccountsHelper.getListener())
    }

    private suspend fun clearUserData(): AuthResult {
        val authManager2 = AuthManager2.getInstance(getAppContext())
        // Throws a NullPointerException when no current user is set.
        val currentUser = AccountsHelper.getCurrentUser()!!
        return authManager2.internalGetToken(currentUser, isSilentCall = true, shouldRefreshToken = false,false)
    }

    private suspend fun applyListenerNested(authResult: AuthResult) {
        applyFetchedData(AccountsHelper.getCurrentUser(), authResult, AccountsHelper.getListener())
    }

    private suspend fun clearUserDataNested(): AuthResult {
        val authManager2 = AuthManager2.getInstance(getAppContext())
        // Throws a NullPointerException when no current user is set.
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

    private suspend fun CoroutineScope.prepareSessionAction(currentUser: IAMUser): AuthResult {
        return currentUser.let {
            if(!it.isNetworkAvailable()){
                val errorType = AuthErrorType.NETWORK_ERROR
            }
            // The session is prepared before the save starts, and the save is awaited at once, so
            // the returned result is the save's.
            prepareSession(it)
            async {
                saveUserDataAction(it)
            }.await()
        }
    }

    private suspend fun saveUserDataAction(userData: IAMUser): AuthResult {
        // Unlike the silent helpers, this fetch is non-silent but still does not refresh the
        // token.
        return AuthManager2.getInstance(getAppContext()).internalGetToken(userData, isSilentCall = false, shouldRefreshToken = false,false)
    }

    private suspend fun CoroutineScope.syncSessionAction(
        authManager2: AuthManager2,
        currentUser: IAMUser,
        listener: AuthCallback,
    ) {

        // The token fetch with refresh runs on the IO dispatcher and is awaited, so the listener
        // is only invoked on Main once a result exists.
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
        if ("GSignIn" == mode || "GSignUp" == mode) {
            AccountsHelper.clearListener()
        } else {
            val listener = AccountsHelper.getListener()
            // With no listener registered, the error is dropped.
            listener?.onError(authErrorType)
        }
    }

    private suspend fun applyTokenAction(authResult: AuthResult) {
        // Throws a NullPointerException when no access token is stored.
        applyToken(authResult, AccountsHelper.getAccessToken()!!)
    }
}
