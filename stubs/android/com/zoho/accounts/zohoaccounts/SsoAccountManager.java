// Stand-in for the vendor SSO SDK's account manager (the app calls it for SSO-mode accounts from
// auth/AuthManager.java). Plain stand-in: it keeps the SSO users the app knows in memory, hands out
// no tokens of its own and never opens a sign-in page; SSO sign-in reports "no user". Client-portal
// (CLIENT mode) sign-in goes through the project's own com.zoho.accounts.clientframework instead.
package com.zoho.accounts.zohoaccounts;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class SsoAccountManager {

    private static SsoAccountManager instance;
    private final Map<String, SsoUser> users = new LinkedHashMap<>();
    private SsoUser currentUser;

    public static synchronized SsoAccountManager getInstance(Context context) {
        if (instance == null) {
            instance = new SsoAccountManager();
        }
        return instance;
    }

    public void init(String clientId, String initParam, String accountsServerUrl, String hostPrefix, String scopes, boolean isCustomSignIn) {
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
        callback.onTokenFetchFailed(SsoError.no_user);
    }

    public void refreshToken(Context context, SsoUser user, SsoTokenCallback callback) {
        getToken(callback);
    }

    public void getForcedToken(String propertyId, SsoUser user, SsoForcedTokenCallback callback) {
    }

    public void presentLoginScreen(Activity activity, SsoTokenCallback callback, HashMap params) {
        callback.onTokenFetchInitiated();
        callback.onTokenFetchFailed(SsoError.user_cancelled);
    }

    public void showAccountChooser(SsoAccountChooserCallback callback, FragmentManager fragmentManager, boolean showAddAccount) {
        callback.onChooserDismissed();
    }

    public void handleLogoutRedirect(Activity activity) {
    }

    public void revokeUser(SsoUser user, SsoRevokeCallback callback) {
        removeUser(user);
        callback.onRevoked();
    }

    public void checkAndLogout(CheckLogoutCallback callback) {
        if (currentUser != null) {
            removeUser(currentUser);
        }
        callback.onLoggedOut();
    }

    public void removeUser(SsoUser user) {
        if (user != null) {
            users.remove(user.getZuid());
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
