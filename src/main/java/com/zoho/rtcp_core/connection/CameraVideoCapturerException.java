/*
 * Checked exception for a camera that cannot be found. Code outside the class builds it through
 * the static factory field, whose createException appends the requested constraints to a fixed
 * message.
 */
package com.zoho.rtcp_core.connection;

import app.media.VideoTrackConstraints;

public final class CameraVideoCapturerException extends Exception {
    public static final CameraVideoCapturerException.Factory factory = new CameraVideoCapturerException.Factory();
    public CameraVideoCapturerException(String message) {
        super(message);
    }

    public static final class Factory {
        public final CameraVideoCapturerException createException(VideoTrackConstraints constraints) {
            return new CameraVideoCapturerException("Camera not found. " + constraints);
        }

        private Factory() {
        }
    }
}
