package com.zoho.zohopulse.commonUtils;

public final class EmptyListException extends ConnectExceptionHandler {
    private String message;

    @Override
    public String getMessage() {
        // Returns this class's own message field, not the parent's.
        return this.message;
    }
}
