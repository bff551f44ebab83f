package com.zoho.rtcplatform.telviren.domain;

public final class RTCPTelviRenException extends Exception {

    /**
     * Keeps the underlying failure as the cause.
     */
    public RTCPTelviRenException(String message, Throwable cause) {
        super(message, cause);
    }

}
