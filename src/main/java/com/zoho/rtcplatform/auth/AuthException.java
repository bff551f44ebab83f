/*
 * Checked exception for authentication failures, always built with a message and a cause.
 */
package com.zoho.rtcplatform.auth;

public final class AuthException extends Exception {
    public AuthException(String message, Throwable cause) {
        super(message, cause);
    }
}
