package com.zoho.rtcp_core.connection;

/**
 * Thrown when an audio track is asked for while the RECORD_AUDIO permission is denied.
 */
public class RecordAudioPermissionException extends Exception {
    public RecordAudioPermissionException() {
        super("Record audio permission not granted.");
    }
}
