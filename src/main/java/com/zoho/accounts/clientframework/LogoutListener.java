package com.zoho.accounts.clientframework;

/**
 * Result of IAMClientSDK.logout.
 */
public interface LogoutListener {

    void onLogoutSuccess();

    void onLogoutFailed();
}
