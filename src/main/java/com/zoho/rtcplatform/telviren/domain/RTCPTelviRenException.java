package com.zoho.rtcplatform.telviren.domain;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Failure of the meetings platform. Unchecked, as Kotlin exceptions are, so Java callers such as
 * AppContextHolder.getContext can throw it without declaring it.
 */
public final class RTCPTelviRenException extends RuntimeException {

    /**
     * Keeps the underlying failure as the cause.
     */
    public RTCPTelviRenException(String message, Throwable cause) {
        super(message, cause);
    }

    public RTCPTelviRenException(String message) {
        this(message, null);
    }

    /**
     * Default-arguments constructor: bit 2 of mask drops the cause.
     */
    public RTCPTelviRenException(String message, Throwable cause, int mask, DefaultConstructorMarker marker) {
        this(message, (mask & 2) != 0 ? null : cause);
    }

}
