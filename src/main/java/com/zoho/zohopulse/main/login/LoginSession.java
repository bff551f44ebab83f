package com.zoho.zohopulse.main.login;

import app.portal.UserAccount;

/**
 * The signed-in account a realtime registration belongs to: the current account's id, or none
 * when nobody is signed in. Companion.current() reads it from AccountStore at the time of the call.
 */
public final class LoginSession {
    public static final Companion Companion = new Companion();

    private final String userId;

    public LoginSession(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isSignedIn() {
        return userId != null && !userId.isEmpty();
    }

    public static final class Companion {
        private Companion() {
        }

        public LoginSession current() {
            UserAccount account = AccountStore.INSTANCE.getCurrentAccount();
            return new LoginSession(account != null ? account.getUserId() : null);
        }
    }
}
