package com.zoho.rtcp_core.connection;

/**
 * Thrown when a video track is asked for while the CAMERA permission is denied.
 */
public class CameraPermissionException extends Exception {
    public CameraPermissionException() {
        super("Camera permission not granted.");
    }
}
