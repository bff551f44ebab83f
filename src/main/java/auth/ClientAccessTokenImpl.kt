/*
 * Keeps each user's access token, refresh token, expiry time and call key in one process-wide
 * object, and refreshes them on demand. setTokens must run first for a user: it stores that user's
 * tokens and also replaces the client credentials, error handler and refresh callback that all
 * users share. getAccessToken refreshes only when isTokenValid fails, while forceUpdate always
 * refreshes; both block the calling thread until refreshAccessToken finishes. The maps are guarded
 * by the object's monitor, and a coroutine Mutex lets only one refresh callback run at a time.
 */
package auth

import io.ktor.util.date.getTimeMillis
import com.zoho.rtcplatform.auth.AuthException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import telviren.api.ClientResult
import meetings.remote.MeetingResponse
import rtcp.logging.RtcpLog

object ClientAccessTokenImpl {
    private val accessTokens = HashMap<String?, String>()
    private val refreshTokens = HashMap<String?, String>()
    /**
     * Absolute expiry in epoch milliseconds; a null entry counts as never expiring in
     * isTokenValid.
     */
    private val expiryTimes = HashMap<String?, Long?>()
    private val callKeys = HashMap<String?, String>()
    /**
     * Users whose new access token is also stored as their refresh token after each refresh.
     */
    private val accessTokenRefreshUsers = HashSet<String?>()
    private var useAccessTokenAsRefresh = false
    private var errorHandler: ((AuthException) -> Unit)? = null
    /**
     * These lateinit values are read in refreshAccessToken, so a refresh before any setTokens call
     * throws.
     */
    private lateinit var clientId: String
    private lateinit var clientSecret: String
    private lateinit var redirectUri: String
    private lateinit var grantType: String
    private val mutex = Mutex()
    /**
     * Receives, in this order: userId, refresh token, callKey, clientId, clientSecret,
     * redirectUri, grantType.
     */
    private lateinit var refreshTokenAPI: (suspend (params: Array<String?>)-> ClientResult<MeetingResponse>)


    @Synchronized
    fun setTokens(
        userId: String,
        accessToken: String,
        refreshToken: String,
        expiresIn: Long?,
        callKey: String,
        clientId: String,
        clientSecret: String,
        redirectUri: String,
        grantType: String,
        errorHandler: ((AuthException) -> Unit)?,
        refreshTokenAPI: (suspend (params: Array<String?>) -> ClientResult<MeetingResponse>)
    ) {
        RtcpLog.debug("ClientAccessTokenImpl", " ClientAccessTokenImpl set userId $userId", null)
        this.errorHandler = errorHandler
        useAccessTokenAsRefresh = false
        // An empty callKey leaves any earlier key for this user in place.
        if (callKey.isNotEmpty()) {
            callKeys[userId] = callKey
        }
        accessTokens[userId] = accessToken
        // Without a refresh token the access token itself is used to refresh
        if (refreshToken.isEmpty()) {
            useAccessTokenAsRefresh = true
            accessTokenRefreshUsers.add(userId)
            refreshTokens[userId] = accessToken
        } else {
            accessTokenRefreshUsers.remove(userId)
            refreshTokens[userId] = refreshToken
        }
        // The duration is added to the current milliseconds. For example, 3600000 set at time T
        // expires at T+3600000.
        expiryTimes[userId] = expiresIn?.plus(getTimeMillis())
        this.clientId = clientId
        this.clientSecret = clientSecret
        this.redirectUri = redirectUri
        this.grantType = grantType
        this.refreshTokenAPI = refreshTokenAPI
    }

    /**
     * Any AuthException reaches the caller here and is not passed to errorHandler.
     */
    fun forceUpdate(userId: String?) {
        RtcpLog.debug("ClientAccessTokenImpl", "ClientAccessTokenImpl forceUpdate $userId ", null)
        runBlocking(Dispatchers.IO) {
            val refreshToken =
                synchronized(ClientAccessTokenImpl) { refreshTokens[userId] }
                    ?: throw AuthException("Refresh token is null! Check whether you called set() function.", null)
            val callKey = synchronized(ClientAccessTokenImpl) { callKeys[userId] }
            refreshAccessToken(userId ?: throw AuthException("User id is missing!", null), refreshToken, callKey ?: "")
        }
    }

    /**
     * Returns an empty string when no token is stored or a refresh fails with AuthException, after
     * errorHandler has been invoked.
     */
    fun getAccessToken(userId: String?): String {
        var accessToken = ""
        try {
            if (!isTokenValid(userId)) {
                runBlocking(Dispatchers.IO) {
                    val refreshToken =
                        synchronized(ClientAccessTokenImpl) { refreshTokens[userId] }
                            ?: throw AuthException("Refresh token is null! Check whether you called set() function.", null)
                    val callKey = synchronized(ClientAccessTokenImpl) { callKeys[userId] }
                    refreshAccessToken(userId ?: throw AuthException("User id is missing!", null), refreshToken, callKey ?: "")
                }
            }
            // Runs after any refresh, so it reads the newly stored token.
            synchronized(ClientAccessTokenImpl) { accessTokens[userId] }?.let {
                accessToken = it
            }
        } catch (e: AuthException) {
            errorHandler?.invoke(e)
        }
        return accessToken
    }

    @Synchronized
    fun isTokenValid(userId: String?): Boolean {
        val expiryTime = expiryTimes[userId]
        // With expiry E and current time N, the token is valid when E is null or E > N. An empty
        // token string is still rejected below.
        val valid = expiryTime == null || expiryTime > getTimeMillis()
        return valid && accessTokens.containsKey(userId) && accessTokens[userId]?.isNotEmpty() == true
    }

    @kotlin.jvm.Throws(AuthException::class)
    private suspend fun refreshAccessToken(
        userId: String,
        refreshToken: String,
        callKey: String,
    ){
        mutex.withLock {
            val params = synchronized(ClientAccessTokenImpl) {
                // Prefers the currently stored refresh token, which an earlier refresh may have
                // replaced while this call waited on the mutex.
                arrayOf<String?>(userId, refreshTokens[userId] ?: refreshToken, callKey, clientId, clientSecret, redirectUri, grantType)
            }
            // Read under the monitor because setTokens can replace the callback at any time.
            val result = synchronized(ClientAccessTokenImpl) { refreshTokenAPI }.invoke(params)
            if (result.isSuccess) {
                result.valueOrNull?.apply {
                    synchronized(ClientAccessTokenImpl) {
                        accessTokens[userId] = this.clientAccessToken
                        // Users set without a refresh token keep using the access token to refresh.
                        if (accessTokenRefreshUsers.contains(userId)) {
                            refreshTokens[userId] = this.clientAccessToken
                        } else {
                            refreshTokens[userId] = this.refreshToken
                        }
                        // Without expiresIn the old expiry stays, and it may already be past.
                        this.expiresIn?.let {
                            expiryTimes[userId] = it.toLong() + getTimeMillis()
                        }
                    }
                }
            }
            // A success with a null value changes nothing and returns normally; a failure surfaces
            // as AuthException.
            if (!result.isSuccess){
                val error = result.error
                throw AuthException(error?.message, error?.cause)
            }
        }
    }
}
