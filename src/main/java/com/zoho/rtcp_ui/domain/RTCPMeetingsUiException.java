/*
 * Checked exception for meetings UI failures that carries a message and an optional cause.
 */
package com.zoho.rtcp_ui.domain;

public final class RTCPMeetingsUiException extends Exception {

    public RTCPMeetingsUiException(String message, Throwable cause) {
        super(message, cause);
    }

    /** Without an underlying failure (MeetingManagerImpl.openMeetingScreen). */
    public RTCPMeetingsUiException(String message) {
        this(message, null);
    }

}
