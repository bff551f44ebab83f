package com.zoho.accounts.clientframework;

/**
 * Result of IAMClientSDK.checkAndLogout: the user was logged out, or the check failed.
 */
public interface CheckAndLogoutCallBack {

    void onLoggedOut();

    void onError(IAMErrorCodes errorCode);
}
