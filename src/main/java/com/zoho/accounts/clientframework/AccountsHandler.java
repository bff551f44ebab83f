/*
 * Fetches, refreshes and widens OAuth access tokens for stored users. A token request reads the
 * stored row and then does one of three things: returns the cached token, refreshes it against the
 * token endpoint, or reports failure. refreshAccessToken does the network post and writes the new
 * token back through DBHelper. A scope update posts the refresh token with the new scope list, and
 * handleScopeResponse then opens an add-scope URL, records the enhanced version and refreshes the
 * token, or reports an error code. When called on the main thread, each entry point moves network
 * work onto an AsyncTask, and results reach the caller only through IAMTokenCallback or
 * IAMUrlCallback.
 */
package com.zoho.accounts.clientframework;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.zoho.accounts.clientframework.database.PortalUser;
import com.zoho.accounts.clientframework.database.TokenTable;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Manages OAuth 2.0 access token lifecycle – retrieval, on-demand refresh,
 * and scope enhancement – including database storage and network requests.
 * <p>
 * Network requests are issued on the calling thread when called from a
 * background thread, or on an {@link AsyncTask} when called from the
 * main thread.
 */
class AccountsHandler {

    /**
     * Replaced on every getInstance call, so database and URL helpers use whichever context was
     * passed most recently.
     */
    private static Context appContext;
    /**
     * Serializes refreshStoredToken calls made on background threads; on the main thread the lock
     * is held only while the AsyncTask is started, not during the refresh.
     */
    private final Object lock = new Object();

    AccountsHandler() {
    }

    private static DBHelper dbHelper;

    private static AccountsHandler instance;

    /**
     * Returns the singleton instance of {@code AccountsHandler}.
     * <p>
     * A new instance is created on the first call and stored as a static
     * field for subsequent calls.
     *
     * @return the singleton instance
     */
    public static AccountsHandler getInstance(Context context) {
        // The instance is created once, but the context and database helper below are reassigned
        // on every call.
        if (instance == null) {
            instance = new AccountsHandler();
        }
        appContext = context;
        dbHelper = DBHelper.getInstance(appContext);
        return instance;
    }

    /**
     * Computes the absolute expiry timestamp from the server-provided
     * {@code expires_in} value (in milliseconds).
     */
    long computeExpiry(long expiresIn) {
        // Worked example: with the clock at 1,000,000 and an expiresIn of 3,600,000, the stored
        // expiry is 4,600,000.
        return System.currentTimeMillis() + expiresIn;
    }


    /**
     * Requests an access token for {@code user}.
     */
    void getToken(final PortalUser user, final IAMTokenCallback callback, final boolean forceRefresh) {
        // The row is looked up by the user's portalId and is null when no token has been saved.
        final TokenTable t = DBHelper.getInstance(appContext).getTokenForUser(user);
        deliverToken(user, t, callback, forceRefresh);
    }

    private void deliverToken(final PortalUser user, final TokenTable t, final IAMTokenCallback callback, final boolean forceRefresh) {
        // Started fires before any branch, and each branch below then makes one fetched or failed
        // call.
        if (callback != null) callback.onTokenFetchStarted();
        // A forced refresh or an expired row goes to the network; a valid row is returned as is; a
        // missing row without force is reported as failure.
        if (forceRefresh || (t != null && t.isExpired())) {
            // On the main thread the refresh runs in doInBackground, so the callback is invoked on
            // the worker thread rather than the main thread.
            if (Util.isMainThread()) {
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... nothing) {
                        refreshAndNotify(user, t, callback);
                        return null;
                    }
                }.execute();
            } else refreshAndNotify(user, t, callback);
        } else if (callback != null && t != null) {
            callback.onTokenFetched(new IAMToken(t.token, t.expiry));
        } else if (callback != null) {
            callback.onTokenFetchFailed(Util.defaultErrorCode("No token available in DB - getToken"));
        }
    }

    /**
     * Turns refreshAccessToken's result into one callback: status OK gives onTokenFetched, any
     * other status is passed to onTokenFetchFailed. Exceptions, such as a JSONException for a
     * missing expires_in, become an error code derived from their message.
     */
    private void refreshAndNotify(final PortalUser user, final TokenTable t, final IAMTokenCallback callback) {
        try {
            final IAMToken iamToken = refreshAccessToken(user, t);
            if (iamToken.getStatus() == IAMErrorCodes.OK) {
                if (callback != null)
                    callback.onTokenFetched(iamToken);
            } else if (callback != null) {
                callback.onTokenFetchFailed(iamToken.getStatus());
            }
        } catch (Exception e) {
            if (callback != null)
                callback.onTokenFetchFailed(Util.errorCodeFromMessage(e.getMessage()));
        }
    }


    /**
     * Updates the scopes for {@code loginId} by calling the enhance-scope endpoint.
     */
    void updateScopes(final Context context, final String loginId, final String scopes, final HashMap grantedScopes, final IAMTokenCallback tokenCallback, final IAMUrlCallback urlCallback, final boolean isAppInitiated) {
        // Hands tokenCallback to the SDK before any request, so the SDK holds the caller's
        // callback before an add-scope page can be opened.
        IAMClientSDKImpl.getInstance(appContext).setTokenCallback(tokenCallback);
        try {
            // On the main thread the request runs in doInBackground and the response is handled in
            // onPostExecute back on the main thread; otherwise both steps run on the calling
            // thread.
            if (Util.isMainThread()) {
                new AsyncTask<Void, Void, IAMNetworkResponse>() {
                    @Override
                    protected IAMNetworkResponse doInBackground(Void... nothing) {
                        return requestScopeUpdate(context, loginId, scopes);
                    }

                    @Override
                    protected void onPostExecute(IAMNetworkResponse iamNetworkResponse) {
                        super.onPostExecute(iamNetworkResponse);
                        handleScopeResponse(context, loginId, iamNetworkResponse, scopes, grantedScopes,
                                tokenCallback, urlCallback, isAppInitiated);

                    }
                }.execute();
            } else
                handleScopeResponse(context, loginId, requestScopeUpdate(context, loginId, scopes), scopes, grantedScopes,
                        tokenCallback, urlCallback, isAppInitiated);
        } catch (Exception e2) {
            if (tokenCallback != null)
                tokenCallback.onTokenFetchFailed(Util.errorCodeFromMessage(e2.getMessage()));
        }

    }

    /**
     * inChromeTab receives updateScopes' isAppInitiated value. Any exception thrown while reading
     * the reply ends in the catch at the bottom and becomes an error code.
     */
    private void handleScopeResponse(Context context, String loginId,
                                     IAMNetworkResponse iamNetworkResponse,
                                     String scopes, HashMap grantedScopes,
                                     IAMTokenCallback tokenCallback,
                                     IAMUrlCallback urlCallback,
                                     boolean inChromeTab) {
        try {
            // A null response, which requestScopeUpdate returns when no refresh token is stored or
            // the request throws, fails here and is reported by the catch below.
            if (iamNetworkResponse.isSuccess()) {
                JSONObject json = iamNetworkResponse.getJsonResponse();
                // In this reply the access_token value is not stored as a token; it is passed into
                // the add-scope URL as a code.
                String code = json.optString("access_token");

                if (code != null && !code.isEmpty()) {
                    // Existing user data for these scopes and the login session are cleared before
                    // the add-scope page is shown.
                    IAMClientSDK.getInstance(context).deleteUserData(scopes);
                    IAMClientSDK.getInstance(context).clearSession(loginId);
                    final String url = URLUtil.buildAddScopeUrl(context, IAMClientSDKImpl.getInstance(context).getBaseUrl(), loginId, scopes, code, grantedScopes);
                    // App-initiated flows open the URL in ChromeTabActivity, and NEW_TASK is set
                    // because appContext may not be an activity. Otherwise the URL is only handed
                    // to urlCallback and nothing is opened here.
                    if (inChromeTab) {
                        Intent i = new Intent(appContext, ChromeTabActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Util.startWebActivity(i, url, appContext, 0);
                    } else {
                        if (urlCallback != null) urlCallback.onUrlReceived(url);
                    }
                } else if (!json.has("error")) {
                    String errorMsg = json.optString("status");

                    if ("failure".equals(errorMsg)) {
                        String reason = json.optString("reason");

                        // scope_enhanced means the scopes are already granted: the app version
                        // code is recorded, the local scope list is updated and a fresh access
                        // token is fetched, whose result goes to tokenCallback.
                        if ("scope_enhanced".equalsIgnoreCase(reason)) {
                            int currentEnhancedVersionCode = Util.getVersionCode(appContext);
                            DBHelper.getInstance(appContext).updateEnhancedVersion(loginId, currentEnhancedVersionCode);
                            IAMClientSDKImpl.getInstance(appContext).updateScopes(loginId, scopes);
                            refreshStoredToken(loginId, tokenCallback);
                        } else if ("scope_already_enhanced".equalsIgnoreCase(reason)) {
                            // The version code is recorded for scope_already_enhanced as well, so
                            // the stored enhancedVersion stays current even though the caller
                            // receives a failure code.
                            int mEnhancedVersionCode = Util.getVersionCode(appContext);
                            DBHelper.getInstance(appContext).updateEnhancedVersion(loginId, mEnhancedVersionCode);
                            tokenCallback.onTokenFetchFailed(IAMErrorCodes.scope_already_enhanced);

                        } else {
                            tokenCallback.onTokenFetchFailed(IAMErrorCodes.general_error);
                        }
                    } else {
                        tokenCallback.onTokenFetchFailed(IAMErrorCodes.general_error);
                    }

                } else {
                    String error = json.optString("error");
                    // Matches the reason-based branch above, but the value comes from the error
                    // field; any other error text is mapped through errorCodeFromMessage.
                    if ("scope_already_enhanced".equals(error)) {
                        int mEnhancedVersionCode = Util.getVersionCode(appContext);
                        DBHelper.getInstance(appContext).updateEnhancedVersion(loginId, mEnhancedVersionCode);
                        tokenCallback.onTokenFetchFailed(IAMErrorCodes.scope_already_enhanced);
                    } else {
                        tokenCallback.onTokenFetchFailed(Util.errorCodeFromMessage(error));
                    }
                }

            } else {
                // A failed request passes on the response's own error code.
                tokenCallback.onTokenFetchFailed(iamNetworkResponse.getErrorCode());
            }
        } catch (Exception e) {
            if (tokenCallback != null)
                tokenCallback.onTokenFetchFailed(Util.errorCodeFromMessage(e.getMessage()));
        }
    }


    /**
     * Exchanges the stored refresh token for a new access token using a refresh_token grant; table
     * must not be null. On success the new token and its absolute expiry are written to the row
     * for table.portalId, keeping its scopes, and returned with status OK. A reply without
     * access_token yields an IAMToken carrying the mapped error. A missing expires_in throws
     * JSONException to the caller.
     */
    private IAMToken refreshAccessToken(PortalUser user, TokenTable table) throws JSONException {
        final String refreshToken = table.getRefreshToken();
        if (refreshToken != null) {
            HashMap params = new HashMap();
            params.put("client_id", user.getClientId());
            params.put("client_secret", user.getClientSecret());
            params.put("refresh_token", refreshToken);
            params.put("grant_type", "refresh_token");
            String TokenUrl = URLUtil.buildTokenUrl(appContext);
            IAMNetworkResponse iamNetworkResponse = NetworkingUtil.getInstance().postForm(TokenUrl, params, null);
            final JSONObject json = iamNetworkResponse.getJsonResponse();
            if (json.has("access_token")) {
                final String newToken = json.getString("access_token");
                final long newExpiry = computeExpiry(json.getLong("expires_in"));
                DBHelper.getInstance(appContext).updateToken(table.portalId, table.scopes, newToken, newExpiry);
                return new IAMToken(newToken, newExpiry);
            } else {
                // Uses the server's error string when present and otherwise the NETWORK_ERROR code
                // name, so a reply with neither field maps to a network error.
                IAMErrorCodes errorCode = Util.errorCodeFromMessage(json.has("error") ? json.getString("error") : IAMErrorCodes.NETWORK_ERROR.getCodeName());
                return new IAMToken(errorCode);
            }

        } else {
            // Without a refresh token no request is made at all.
            IAMErrorCodes errorCodes = Util.defaultErrorCode("No refresh token available in DB - refreshAccessToken");
            return new IAMToken(errorCodes);
        }
    }

    /**
     * Refreshes the token of the user stored under loginId and reports through notifyToken;
     * handleScopeResponse calls it after a scope enhancement.
     */
    void refreshStoredToken(final String loginId, final IAMTokenCallback tokenCallback) {
        try {
            final PortalUser user = DBHelper.getInstance(appContext).getUser(loginId);
            final TokenTable t = DBHelper.getInstance(appContext).getToken(loginId);
            synchronized (lock) {
                if (Util.isMainThread()) {
                    // Main thread: the refresh runs in the background and notification happens in
                    // onPostExecute on the main thread. Background exceptions are turned into an
                    // error IAMToken, so onPostExecute always gets a value.
                    new AsyncTask<Void, Void, IAMToken>() {
                        @Override
                        protected IAMToken doInBackground(Void... nothing) {
                            IAMToken iamToken = null;
                            try {
                                iamToken = refreshAccessToken(user, t);

                            } catch (Exception e1) {
                                iamToken = new IAMToken(Util.errorCodeFromMessage(e1.getMessage()));
                            }
                            return iamToken;
                        }

                        @Override
                        protected void onPostExecute(IAMToken iamToken) {
                            if (iamToken != null)
                                notifyToken(iamToken, tokenCallback);
                            super.onPostExecute(iamToken);
                        }
                    }.execute();
                } else {
                    // Background path: the refresh and the callback both happen on this thread
                    // while lock is held, and a thrown exception falls to the catch below.
                    IAMToken iamToken = refreshAccessToken(user, t);
                    notifyToken(iamToken, tokenCallback);
                }
            }
        } catch (Exception e) {
            if (tokenCallback != null) {
                tokenCallback.onTokenFetchFailed(Util.errorCodeFromMessage(e.getMessage()));
            }
        }
    }

    private void notifyToken(IAMToken iamToken, IAMTokenCallback tokenCallback) {
        if (iamToken.getStatus() == IAMErrorCodes.OK && tokenCallback != null)
            tokenCallback.onTokenFetched(iamToken);
        else if (tokenCallback != null)
            tokenCallback.onTokenFetchFailed(iamToken.getStatus());
    }

    /**
     * Posts the refresh token, client credentials and requested scopes with grant_type
     * update_scopes_token to the scope-enhance URL built from the SDK base URL. Returns null when
     * no refresh token is stored or any step throws, so callers must handle a null result.
     */
    private IAMNetworkResponse requestScopeUpdate(Context context, String loginId, String scopes) {
        IAMNetworkResponse iamNetworkResponse = null;
        try {


            final PortalUser user = DBHelper.getInstance(appContext).getUser(loginId);
            final TokenTable table = DBHelper.getInstance(appContext).getToken(loginId);
            final String refreshToken = table.getRefreshToken();

            if (refreshToken != null) {

                HashMap params = new HashMap();
                params.put("client_id", user.getClientId());
                params.put("client_secret", user.getClientSecret());
                params.put("grant_type", "update_scopes_token");
                params.put("scope", scopes);
                params.put("refresh_token", refreshToken);

                String scopeUrl = URLUtil.buildScopeEnhanceUrl(IAMClientSDKImpl.getInstance(context).getBaseUrl(), loginId);
                iamNetworkResponse = NetworkingUtil.getInstance().postForm(scopeUrl, params, null);
            }

        } catch (Exception e) {

        }
        return iamNetworkResponse;
    }
}
