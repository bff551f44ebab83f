// Stand-in for the vendor SSO SDK's account manager (the app calls it for SSO-mode accounts from
// auth/AuthManager.java). Plain stand-in: it keeps the SSO users and their tokens in memory; its sign-in
// page (SsoSignInActivity) signs a user in against the accounts server the setting connect.server names.
// Client-portal (CLIENT mode) sign-in goes through the project's own com.zoho.accounts.clientframework.
// A sign-out redirect from the sign-in server (handleLogoutRedirect) removes the current user, as checkAndLogout does.
package com.zoho.accounts.zohoaccounts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class SsoAccountManager {

    private static SsoAccountManager instance;
    private final Map<String, SsoUser> users = new LinkedHashMap<>();
    private final Map<String, SsoToken> tokens = new HashMap<>();
    private SsoUser currentUser;
    private String clientId;
    private SsoTokenCallback signInCallback;
    private static final String REDIRECT = "connect-sso://callback";

    public static synchronized SsoAccountManager getInstance(Context context) {
        if (instance == null) {
            instance = new SsoAccountManager();
        }
        return instance;
    }

    /**
     * This stub keeps only clientId and ignores the other arguments, including the accounts server
     * URL; sign-in reads the server from the connect.server system property instead.
     */
    public void init(String clientId, String initParam, String accountsServerUrl, String hostPrefix, String scopes, boolean isCustomSignIn) {
        this.clientId = clientId;
    }

    public void setOptions(boolean first, boolean second) {
    }

    public SsoUser getCurrentUser() {
        return currentUser;
    }

    public SsoUser getUser(String zuid) {
        return zuid != null ? users.get(zuid) : null;
    }

    public boolean isUserSignedIn(String zuid) {
        return getUser(zuid) != null;
    }

    public boolean hasValidToken(SsoUser user) {
        return user != null && users.containsKey(user.getZuid());
    }

    /** Token of the current user; without one the callback hears no_user. */
    public void getToken(SsoTokenCallback callback) {
        callback.onTokenFetchInitiated();
        SsoToken token = currentUser != null ? tokens.get(currentUser.getZuid()) : null;
        if (token != null) {
            callback.onTokenFetchComplete(token);
        } else {
            callback.onTokenFetchFailed(SsoError.no_user);
        }
    }

    /**
     * This stub does not refresh anything: it hands back the current user's stored token through
     * getToken, whatever user is passed, and reports no_user when there is none.
     */
    public void refreshToken(Context context, SsoUser user, SsoTokenCallback callback) {
        getToken(callback);
    }

    /**
     * This stub does nothing, so neither onTokenRefreshed nor onTokenUnchanged is ever called on
     * the callback.
     */
    public void getForcedToken(String propertyId, SsoUser user, SsoForcedTokenCallback callback) {
    }

    /** Opens the sign-in page; the callback hears the new user's token or why there is none. */
    public void presentLoginScreen(Activity activity, SsoTokenCallback callback, HashMap params) {
        callback.onTokenFetchInitiated();
        signInCallback = callback;
        activity.startActivity(new Intent(activity, SsoSignInActivity.class));
    }

    void cancelSignIn() {
        finishSignIn(null, null, SsoError.user_cancelled);
    }

    /** The sign-in page's button: code, token and user info from the accounts server, off the main thread. */
    void signIn(final String email, final Activity page) {
        new Thread(() -> {
            String server = System.getProperty("connect.server");
            try {
                HttpURLConnection authorize = (HttpURLConnection) new URL(server + "/oauth/v2/auth?login_id="
                        + URLEncoder.encode(email, "UTF-8") + "&redirect_uri=" + URLEncoder.encode(REDIRECT, "UTF-8")).openConnection();
                authorize.setInstanceFollowRedirects(false);
                String location = authorize.getHeaderField("Location");
                authorize.disconnect();
                String code = location != null ? Uri.parse(location).getQueryParameter("code") : null;
                if (code == null) {
                    finishSignIn(page, null, SsoError.no_user);
                    return;
                }
                JSONObject token = new JSONObject(send(server + "/oauth/v2/token", "grant_type=authorization_code&code="
                        + URLEncoder.encode(code, "UTF-8") + "&redirect_uri=" + URLEncoder.encode(REDIRECT, "UTF-8")
                        + "&client_id=" + URLEncoder.encode(clientId != null ? clientId : "", "UTF-8"), null));
                String access = token.getString("access_token");
                JSONObject info = new JSONObject(send(server + "/oauth/user/info", null, access));
                Uri accounts = Uri.parse(server);
                SsoUser user = new SsoUser(info.getString("ZUID"), info.getString("Email"), info.optString("Display_Name", null), server, null,
                        new SsoDomainInfo(server, accounts.getHost(), null, false));
                SsoToken ssoToken = new SsoToken(access, token.optLong("expires_in"), SsoError.OK);
                synchronized (this) {
                    users.put(user.getZuid(), user);
                    tokens.put(user.getZuid(), ssoToken);
                    currentUser = user;
                }
                finishSignIn(page, ssoToken, null);
            } catch (Exception e) {
                android.util.Log.w("SsoAccountManager", "sign-in failed", e);
                finishSignIn(page, null, SsoError.network_error);
            }
        }).start();
    }

    private void finishSignIn(Activity page, SsoToken token, SsoError error) {
        final SsoTokenCallback callback = signInCallback;
        signInCallback = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (page != null) {
                page.finish();
            }
            if (callback == null) {
                return;
            }
            if (token != null) {
                callback.onTokenFetchComplete(token);
            } else {
                callback.onTokenFetchFailed(error);
            }
        });
    }

    private static String send(String url, String form, String accessToken) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (accessToken != null) {
            connection.setRequestProperty("Authorization", "Zoho-oauthtoken " + accessToken);
        }
        if (form != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = connection.getResponseCode();
        try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            if (status >= 400) {
                throw new java.io.IOException("HTTP " + status + " " + url);
            }
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    /**
     * This stub shows no account chooser; it reports onChooserDismissed at once, so
     * onAccountChosen and onChooserFailed are never called.
     */
    public void showAccountChooser(SsoAccountChooserCallback callback, FragmentManager fragmentManager, boolean showAddAccount) {
        callback.onChooserDismissed();
    }

    /** The sign-in server's sign-out redirect reached the app: the sign-out it reports ends the current user's session here. */
    public void handleLogoutRedirect(Activity activity) {
        removeUser(currentUser);
    }

    /**
     * This stub revokes nothing on a server: it drops the user from memory and always reports
     * onRevoked, never onRevokeFailed.
     */
    public void revokeUser(SsoUser user, SsoRevokeCallback callback) {
        removeUser(user);
        callback.onRevoked();
    }

    /** Signs the current user out: revokes the user's token on the accounts server (off the main thread), then removes the user. */
    public void checkAndLogout(CheckLogoutCallback callback) {
        final SsoUser user = currentUser;
        final SsoToken token = user != null ? tokens.get(user.getZuid()) : null;
        new Thread(() -> {
            boolean revoked = true;
            try {
                if (token != null) {
                    revoked = new JSONObject(send(System.getProperty("connect.server") + "/oauth/v2/token/revoke",
                            "token=" + URLEncoder.encode(token.getToken(), "UTF-8"), null)).optString("status").equals("success");
                }
            } catch (Exception e) {
                revoked = false;
            }
            final boolean done = revoked;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (done) {
                    removeUser(user);
                    callback.onLoggedOut();
                } else {
                    callback.onLogoutFailed();
                }
            });
        }).start();
    }

    public void removeUser(SsoUser user) {
        if (user != null) {
            users.remove(user.getZuid());
            tokens.remove(user.getZuid());
            if (user == currentUser) {
                currentUser = null;
            }
        }
    }

    public void clearUserSession(SsoUser user) {
        removeUser(user);
    }

    /** Extra headers the SSO session adds to API calls; none here. */
    public HashMap getSsoHeaders() {
        return new HashMap();
    }

    /** Told whether a check-and-logout signed the user out. */
    public interface CheckLogoutCallback {
        void onLoggedOut();

        void onLogoutFailed();
    }
}
