package com.zoho.zohopulse.commonUtils;

public final class FailureException extends ConnectExceptionHandler {
    private String message;

    @Override
    public String getMessage() {
        // Returns this class's own message field, or the parent's when it is unset.
        return this.message != null ? this.message : super.getMessage();
    }
}
