package com.zoho.accounts.clientframework;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zoho.accounts.clientframework.database.PortalUser;
import com.zoho.accounts.clientframework.database.TokenTable;
import com.zoho.accounts.clientframework.listeners.EnhanceNeededListener;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

/**
 * The implementation behind {@link IAMClientSDK}. Configuration (server, portal, redirect URL,
 * client id, scopes) is kept in {@link PrefHelper}; users and their tokens in the SDK's Room
 * database ({@link DBHelper}). Sign-in opens the IAM authorize page (Custom Tab, or
 * {@link WebViewActivity} when {@link IAMClientConfig} asks for a WebView); the page redirects to
 * the registered redirect URL with a code, which is exchanged for tokens at the portal's token
 * endpoint. Expired access tokens are refreshed by {@link AccountsHandler}.
 */
public class IAMClientSDKImpl extends IAMClientSDK {

    private static final String KEY_BASE_URL = "iam_base_url";
    private static final String KEY_PORTAL_ID = "iam_portal_id";
    private static final String KEY_REDIRECT_URL = "iam_redirect_url";
    private static final String KEY_CLIENT_ID = "iam_client_id";
    private static final String KEY_SCOPES = "iam_scopes";
    private static final String KEY_CALLBACK_CLASS = "iam_callback_class";
    private static final String KEY_CURRENT_USER = "iam_current_user";
    private static final String KEY_AUTH_STATE = "iam_auth_state";

    private static IAMClientSDKImpl instance;
    private static IAMTokenCallback tokenCallback;
    private static OkHttpClient httpClient;

    private final Context appContext;
    private Activity chromeTabActivity;

    private IAMClientSDKImpl(Context context) {
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized IAMClientSDKImpl getInstance(Context context) {
        if (instance == null) {
            instance = new IAMClientSDKImpl(context);
        }
        return instance;
    }

    /** A client the app wants the SDK to use; null means the SDK builds its own. */
    static OkHttpClient getHttpClient() {
        return httpClient;
    }

    static void setHttpClient(OkHttpClient client) {
        httpClient = client;
    }

    static IAMTokenCallback getTokenCallback() {
        return tokenCallback;
    }

    void setTokenCallback(IAMTokenCallback callback) {
        tokenCallback = callback;
    }

    void setChromeTabActivity(Activity activity) {
        this.chromeTabActivity = activity;
    }

    String getBaseUrl() {
        String url = PrefHelper.getString(appContext, KEY_BASE_URL);
        if (url != null && url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    String getPortalId() {
        return PrefHelper.getString(appContext, KEY_PORTAL_ID);
    }

    String getRedirectUrl() {
        return PrefHelper.getString(appContext, KEY_REDIRECT_URL);
    }

    String getClientId() {
        return PrefHelper.getString(appContext, KEY_CLIENT_ID);
    }

    String getScope() {
        return PrefHelper.getString(appContext, KEY_SCOPES);
    }

    /** At least 16 characters the AES initialisation vector of the app verifier is taken from. */
    String getIvSource() {
        StringBuilder source = new StringBuilder();
        if (getClientId() != null) source.append(getClientId());
        if (getPortalId() != null) source.append(getPortalId());
        while (source.length() < 16) {
            source.append('0');
        }
        return source.toString();
    }

    void updateScopes(String loginId, String scopes) {
        DBHelper.getInstance(appContext).updateScopes(loginId, scopes);
    }

    @Override
    public void configure(String iamBaseUrl, String portalDomain, String zgsBaseUrl, String redirectUrlIn, String callbackClass) {
        PrefHelper.putString(appContext, KEY_BASE_URL, iamBaseUrl);
        PrefHelper.putString(appContext, KEY_PORTAL_ID, portalDomain);
        PrefHelper.putString(appContext, KEY_REDIRECT_URL, redirectUrlIn);
        PrefHelper.putString(appContext, KEY_CALLBACK_CLASS, callbackClass);
    }

    @Override
    public void init(String iamBaseUrl, String portalId, String redirectUrl, String clientId, String scopes) {
        PrefHelper.putString(appContext, KEY_BASE_URL, iamBaseUrl);
        PrefHelper.putString(appContext, KEY_PORTAL_ID, portalId);
        PrefHelper.putString(appContext, KEY_REDIRECT_URL, redirectUrl);
        PrefHelper.putString(appContext, KEY_CLIENT_ID, clientId);
        PrefHelper.putString(appContext, KEY_SCOPES, scopes);
    }

    @Override
    public void launchSignIn(Activity authListener) {
        openAuthorizePage(authListener, null, null, -1);
    }

    /**
     * Opens the authorize page (or the given page) in a Custom Tab or the SDK's WebView. The token
     * reaches tokenCallback once the redirect comes back (onRedirect).
     */
    private void openAuthorizePage(Context context, String pageUrl, Map extraParams, int color) {
        try {
            String url = pageUrl;
            String state = "";
            if (url == null) {
                CryptoUtil.generateKeyPairIfMissing(appContext);
                state = CryptoUtil.generateUuidToken();
                url = URLUtil.buildAuthorizeUrl(appContext, state, extraParams);
            }
            PrefHelper.putString(appContext, KEY_AUTH_STATE, state);
            Class target = IAMClientConfig.Companion.getInstance().isUseWebView() ? WebViewActivity.class : ChromeTabActivity.class;
            Intent intent = new Intent(context != null ? context : appContext, target);
            Util.startWebActivity(intent, url, context != null ? context : appContext, color);
        } catch (Throwable e) {
            if (tokenCallback != null) {
                tokenCallback.onTokenFetchFailed(Util.errorCodeFromMessage(e.getMessage()));
            }
        }
    }

    /**
     * The authorize page redirected to the redirect URL (set as the activity intent's data):
     * exchanges its code for tokens and closes the sign-in page.
     */
    void onRedirect(Activity activity) {
        Uri data = activity.getIntent() != null ? activity.getIntent().getData() : null;
        String code = data != null ? data.getQueryParameter("code") : null;
        String expectedState = PrefHelper.getString(appContext, KEY_AUTH_STATE);
        PrefHelper.remove(appContext, KEY_AUTH_STATE);
        // A flow that stored no state (adding scopes, a given page URL) is not checked.
        boolean stateOk = expectedState == null || expectedState.isEmpty() || expectedState.equals(data != null ? data.getQueryParameter("state") : null);
        if (code == null || code.isEmpty() || !stateOk) {
            String error = data != null ? data.getQueryParameter("error") : null;
            if (tokenCallback != null) {
                tokenCallback.onTokenFetchFailed(error != null ? Util.errorCodeFromMessage(error) : IAMErrorCodes.nodata);
            }
        } else {
            requestTokenFromCode(code, tokenCallback);
        }
        activity.finish();
    }

    @Override
    public void requestTokenFromCode(final String authCode, final IAMTokenCallback callback) {
        if (callback != null) callback.onTokenFetchStarted();
        runOffMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("client_id", getClientId());
                    params.put("grant_type", "authorization_code");
                    params.put("code", authCode);
                    params.put("redirect_uri", getRedirectUrl());
                    IAMNetworkResponse response = NetworkingUtil.getInstance().postForm(URLUtil.buildTokenUrl(appContext), params, null);
                    if (!response.isSuccess()) {
                        if (callback != null) callback.onTokenFetchFailed(response.getErrorCode());
                        return;
                    }
                    JSONObject json = response.getJsonResponse();
                    if (!json.has("access_token")) {
                        if (callback != null) callback.onTokenFetchFailed(Util.errorCodeFromMessage(json.optString("error", IAMErrorCodes.general_error.getCodeName())));
                        return;
                    }
                    String userId = json.optString("user_id", json.optString("zuid", getPortalId()));
                    long expiry = AccountsHandler.getInstance(appContext).computeExpiry(json.optLong("expires_in", 0));
                    DBHelper helper = DBHelper.getInstance(appContext);
                    helper.saveUser(new PortalUser(userId, getClientId(), json.optString("client_secret", null)));
                    helper.saveToken(new TokenTable(userId, json.getString("access_token"), json.optString("refresh_token", null), DBHelper.normalizeScopes(getScope() != null ? getScope() : ""), expiry));
                    PrefHelper.putString(appContext, KEY_CURRENT_USER, userId);
                    if (callback != null) callback.onTokenFetched(new IAMToken(json.getString("access_token"), expiry));
                } catch (Exception e) {
                    if (callback != null) callback.onTokenFetchFailed(Util.errorCodeFromMessage(e.getMessage()));
                }
            }
        });
    }

    /**
     * With a signed-in user the token comes from the store (refreshed when needed); without one
     * the sign-in page opens with the extra parameters.
     */
    @Override
    public void getAuthToken(Context context, IAMTokenCallback callback, HashMap requestParams) {
        PortalUser user = getCurrentUser();
        if (user != null && isAuthenticated(user.portalId)) {
            AccountsHandler.getInstance(appContext).getToken(user, callback, false);
        } else {
            setTokenCallback(callback);
            openAuthorizePage(context, null, requestParams, -1);
        }
    }

    /**
     * Opens the given page (param, e.g. the portal's sign-up page) with the toolbar colour mode;
     * the token arrives like a sign-in.
     */
    @Override
    public void requestAuthToken(Context context, IAMTokenCallback callback, String param, int mode, Map requestParams) {
        setTokenCallback(callback);
        String url = param;
        if (url != null && requestParams != null && !requestParams.isEmpty()) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (Object key : requestParams.keySet()) {
                Object value = requestParams.get(key);
                if (key != null && value != null) {
                    builder.appendQueryParameter(key.toString(), value.toString());
                }
            }
            url = builder.build().toString();
        }
        openAuthorizePage(context, url, requestParams, mode);
    }

    @Override
    public void getTokenForUser(String userId, IAMTokenCallback callback) {
        PortalUser user = userId != null ? DBHelper.getInstance(appContext).getUser(userId) : null;
        if (user == null) {
            if (callback != null) callback.onTokenFetchFailed(IAMErrorCodes.no_user);
            return;
        }
        AccountsHandler.getInstance(appContext).getToken(user, callback, false);
    }

    @Override
    public void checkSession(String userId, String scopes, SessionCheckCallback callback) {
        boolean valid = isAuthenticated(userId);
        if (callback != null) callback.onResult(valid, valid ? IAMErrorCodes.OK : IAMErrorCodes.no_user);
    }

    @Override
    public void removeUser(String userId) {
        deleteUserData(userId);
        clearSession(userId);
    }

    @Override
    public void logout(final String userId, final LogoutListener logoutListener) {
        runOffMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    TokenTable table = userId != null ? DBHelper.getInstance(appContext).getToken(userId) : null;
                    if (table != null && table.getRefreshToken() != null) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("token", table.getRefreshToken());
                        NetworkingUtil.getInstance().postForm(URLUtil.buildRevokeUrl(appContext), params, null);
                    }
                    removeUser(userId);
                    if (logoutListener != null) logoutListener.onLogoutSuccess();
                } catch (Exception e) {
                    if (logoutListener != null) logoutListener.onLogoutFailed();
                }
            }
        });
    }

    @Override
    public PortalUser getCurrentUser() {
        String userId = PrefHelper.getString(appContext, KEY_CURRENT_USER);
        return userId != null ? DBHelper.getInstance(appContext).getUser(userId) : null;
    }

    @Override
    public boolean isAuthenticated(String userId) {
        if (userId == null || userId.isEmpty()) {
            return false;
        }
        DBHelper helper = DBHelper.getInstance(appContext);
        if (helper.getUser(userId) == null) {
            return false;
        }
        TokenTable table = helper.getToken(userId);
        return table != null && (table.getRefreshToken() != null || !table.isExpired());
    }

    @Override
    public void requestScopeToken(String refreshToken, String scope, HashMap sendParams, IAMTokenCallback callback) {
        getTokenForUser(refreshToken, callback);
    }

    @Override
    public void checkAndLogout(PortalUser user, final CheckAndLogoutCallBack checkAndLogoutCallBack) {
        if (user == null) {
            if (checkAndLogoutCallBack != null) checkAndLogoutCallBack.onError(IAMErrorCodes.no_user);
            return;
        }
        logout(user.portalId, new LogoutListener() {
            @Override
            public void onLogoutSuccess() {
                if (checkAndLogoutCallBack != null) checkAndLogoutCallBack.onLoggedOut();
            }

            @Override
            public void onLogoutFailed() {
                if (checkAndLogoutCallBack != null) checkAndLogoutCallBack.onError(IAMErrorCodes.general_error);
            }
        });
    }

    @Override
    public void enhanceScope(String userId, String scope, EnhanceNeededListener requestToken) {
        AccountsHandler.getInstance(appContext).updateScopes(appContext, userId, scope, null, requestToken, null, true);
    }

    @Override
    void deleteUserData(String userId) {
        if (userId == null) {
            return;
        }
        DBHelper helper = DBHelper.getInstance(appContext);
        helper.deleteToken(userId);
        helper.deleteUser(userId);
    }

    @Override
    void clearSession(String userId) {
        if (userId != null && userId.equals(PrefHelper.getString(appContext, KEY_CURRENT_USER))) {
            PrefHelper.remove(appContext, KEY_CURRENT_USER);
        }
    }

    private static void runOffMainThread(Runnable runnable) {
        if (Util.isMainThread()) {
            new Thread(runnable).start();
        } else {
            runnable.run();
        }
    }
}
