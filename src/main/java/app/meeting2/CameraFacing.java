/*
 * Two-value enum telling the front camera from the back camera.
 */
package app.meeting2;

public enum CameraFacing {
    FRONT,
    BACK
}
