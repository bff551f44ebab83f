/*
 * Process-wide camera state kept in static fields and read through the INSTANCE singleton's
 * getters; enabled starts true, while cameraId, cameraName and capturer start null.
 */
package app.media;

import org.webrtc.VideoCapturer;

public final class CameraState {
   private static String cameraId;
   private static String cameraName;
   private static VideoCapturer capturer;
   public static final CameraState INSTANCE = new CameraState();
   private static boolean enabled = true;

   private CameraState() {
   }

   public final String getCameraId() {
      return cameraId;
   }

   public final VideoCapturer getCapturer() {
      return capturer;
   }

   public final String getCameraName() {
      return cameraName;
   }

   public final boolean isEnabled() {
      return enabled;
   }
}
