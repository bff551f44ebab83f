package com.zoho.accounts.clientframework;

/**
 * Receives a page URL the caller opens itself (instead of the SDK's Custom Tab).
 */
public interface IAMUrlCallback {

    void onUrlReceived(String url);
}
