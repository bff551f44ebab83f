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
    void onToken(IAMToken token);

    /**
     * The Error Callback to the caller from the framework
     * </P>
     * {@link IAMErrorCodes} Error codes of various kind of error occurred during the access token fetch
     *
     * @param errorCode The {@link IAMErrorCodes} Error Code.
     */
    void onError(IAMErrorCodes errorCode);

    /**
     * Takes no token or error code. Every implementer must define it alongside onToken and
     * onError.
     */
    void onSuccess();
}
