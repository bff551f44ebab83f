package com.zoho.accounts.clientframework;

/**
 * Result of IAMClientSDK.checkSession: whether the user holds a usable token for the scopes.
 */
public interface SessionCheckCallback {

    void onResult(Boolean isValid, IAMErrorCodes errorCode);
}
