/*
 * Lists the error results the framework reports, each constant paired with a readable message from
 * getMessage. Util.errorCodeFromMessage turns a server error string into a constant by comparing
 * it, ignoring case, with each constant's name in declaration order, and falls back to
 * general_error when none matches.
 */
package com.zoho.accounts.clientframework;

/**
 * The ERROR codes which may be returned by the framework When a request fails.
 * Some of them are specific to this framework.
 * This Enum value is sent as result in
 * The methods {@link IAMTokenCallback#onError(IAMErrorCodes)}
 */
public enum IAMErrorCodes {
    /**
     * Set by NetworkingUtil.postForm for any failed request that is not an SSLException.
     */
    NETWORK_ERROR("Internet Interrupted"),
    /**
     * Set by postForm on a parsed response, and the status the public IAMToken constructor gives a
     * token.
     */
    OK("OK"),
    user_cancelled("User cancelled"),
    nodata("No data in redirection"),
    unauthorized_client("OAuth Client is Invalid"),
    invalid_client("Invalid Client ID (or) client Credentials did not match"),
    invalid_redirect_uri("Invalid Redirect Url configured"),
    invalid_client_secret("Client Secret did not match"),
    /**
     * invalid_code and INVALID_OAUTHTOKEN share one message, so only the constant itself tells
     * them apart.
     */
    invalid_code("Code Expired (or) Invalid Refresh Token"),
    INVALID_OAUTHTOKEN("Code Expired (or) Invalid Refresh Token"),
    access_denied("Multiple requests failed with same Refresh Token"),
    invalid_scope("Invalid Scopes"),
    INVALID_OAUTHSCOPE("Invalid Scopes"),
    general_error("Something went wrong"),
    scope_enhancement_failed("Scope enhancement Failed"),
    remote_token_error("Error when getting remote token"),
    invalid_fcm_token("FCM token is invalid"),
    invalid_mobile_code("Refresh token revoked from web, Logout!"),
    no_user("No User present"),
    invalid_grant("Invalid grant type"),
    token_limit_reached("Refresh token limit reached"),
    invalid_json_response("Invalid Json Response"),
    refresh_token_limit_reached("Limit for refresh token reached"),
    access_token_limit_reached("Limit for access token reached"),
    invalid_client_type("Invalid client type"),
    invalid_authtoken("Authtoken invalidated"),
    invalid_operation_type("Scope does has an invalid operation"),
    /**
     * Set by postForm when the call throws an SSLException.
     */
    SSL_ERROR("SSL Handshake error"),
    scope_already_enhanced("Scope already enhanced in server"),
    unconfirmed_user("User has not confirmed account for more than 7 days")
    ;

    private String message;

    public String getMessage() {
        return message;
    }

    IAMErrorCodes(String message) {
        this.message = message;
    }

    /**
     * Used as the lookup key in Util.errorCodeFromMessage, so renaming a constant changes which
     * server string maps to it.
     */
    String getCodeName(){
        return this.name();
    }
}
