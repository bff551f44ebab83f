package com.zoho.zohopulse.commonUtils;

public final class FailureException extends ConnectExceptionHandler {
    private String message;

    @Override
    public String getMessage() {
        // Returns this class's own message field, not the parent's.
        return this.message;
    }
}
