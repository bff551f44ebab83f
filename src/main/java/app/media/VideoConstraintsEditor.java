/*
 * Holds an immutable VideoTrackConstraints and, on each setter call, swaps in a copy with one
 * field changed; getConstraints returns the latest copy.
 */
package app.media;

import kotlin.jvm.internal.Intrinsics;

public final class VideoConstraintsEditor {
   private VideoTrackConstraints constraints;

   public VideoConstraintsEditor(VideoTrackConstraints constraints) {
      Intrinsics.checkNotNullParameter(constraints, "constraints");
      this.constraints = constraints;
   }

   public final VideoTrackConstraints getConstraints() {
      return this.constraints;
   }

   // Each mask keeps every field of the current constraints except the one being set.
   public final void setFacingMode(CameraFacing mode) {
      Intrinsics.checkNotNullParameter(mode, "mode");
      // 495 is 511 with bit 16 cleared; bit 16 is facingMode, so only that field takes the new
      // mode.
      this.constraints = VideoTrackConstraints.copy$default(this.constraints, null, null, null, null, mode, null, null, null, null, 495, null);
   }

   public final void setFrameRate(int frameRate) {
      // 479 is 511 without bit 32, the frameRate bit.
      this.constraints = VideoTrackConstraints.copy$default(this.constraints, null, null, null, null, null, frameRate, null, null, null, 479, null);
   }

   public final void setHeight(int height) {
      // 447 is 511 without bit 64, the height bit.
      this.constraints = VideoTrackConstraints.copy$default(this.constraints, null, null, null, null, null, null, height, null, null, 447, null);
   }

   public final void setWidth(int width) {
      // 383 is 511 without bit 128, the width bit.
      this.constraints = VideoTrackConstraints.copy$default(this.constraints, null, null, null, null, null, null, null, width, null, 383, null);
   }
}
