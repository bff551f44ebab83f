package com.zoho.accounts.clientframework;

/**
 * The CallBack interface for the User to get the IAMToken details from this framework.
 *
 * The implemented methods of this class are get called when the request is complete and result is ready.
 */
public interface IAMTokenCallback {

    /**
     * The implemented method of this class to be called when the request for an access token is success
     *</p>
     * All the IAMToken details will be result here in the class {@link IAMToken}
     *
     * @param token The IAMToken details
     */
    void onTokenFetched(IAMToken token);

    /**
     * The Error Callback to the caller from the framework
     * </P>
     * {@link IAMErrorCodes} Error codes of various kind of error occurred during the access token fetch
     *
     * @param errorCode The {@link IAMErrorCodes} Error Code.
     */
    void onTokenFetchFailed(IAMErrorCodes errorCode);

    /**
     * Takes no token or error code: the fetch has started. Every implementer must define it
     * alongside onTokenFetched and onTokenFetchFailed.
     */
    void onTokenFetchStarted();
}
