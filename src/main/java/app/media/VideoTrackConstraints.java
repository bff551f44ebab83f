/*
 * An immutable value holding the constraints for one video track: a required track id plus
 * optional device id, group id, aspect ratio, facing mode, frame rate, height, width and resize
 * mode. Changes go through copy or copy$default, each of which returns a new instance, and
 * VideoConstraintsEditor uses copy$default to replace one field at a time. equals, hashCode and
 * toString all cover the nine fields, so instances with the same values compare equal and hash
 * alike.
 */
package app.media;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VideoTrackConstraints {
   /**
    * Every field except trackId may be null; trackId is the only one the constructor checks.
    */
   private final Double aspectRatio;
   private final String deviceId;
   private final CameraFacing facingMode;
   private final Integer frameRate;
   private final String groupId;
   private final Integer height;
   private final ResizeMode resizeMode;
   private final String trackId;
   private final Integer width;

   public VideoTrackConstraints(String trackId, String deviceId, String groupId, Double aspectRatio, CameraFacing facingMode, Integer frameRate, Integer height, Integer width, ResizeMode resizeMode) {
      Intrinsics.checkNotNullParameter(trackId, "trackId");
      this.trackId = trackId;
      this.deviceId = deviceId;
      this.groupId = groupId;
      this.aspectRatio = aspectRatio;
      this.facingMode = facingMode;
      this.frameRate = frameRate;
      this.height = height;
      this.width = width;
      this.resizeMode = resizeMode;
   }

   // Each set bit of mask replaces the matching optional argument with null.
   public VideoTrackConstraints(String trackId, String deviceId, String groupId, Double aspectRatio, CameraFacing facingMode, Integer frameRate, Integer height, Integer width, ResizeMode resizeMode, int mask, DefaultConstructorMarker marker) {
      // Bit 1 belongs to trackId, which has no default. Example: mask 6 builds the instance with
      // deviceId and groupId null and every other value as given.
      this(trackId, (mask & 2) != 0 ? null : deviceId, (mask & 4) != 0 ? null : groupId, (mask & 8) != 0 ? null : aspectRatio, (mask & 16) != 0 ? null : facingMode, (mask & 32) != 0 ? null : frameRate, (mask & 64) != 0 ? null : height, (mask & 128) != 0 ? null : width, (mask & 256) != 0 ? null : resizeMode);
   }

   // Each set bit of mask keeps the matching value of source instead of the given argument.
   public static VideoTrackConstraints copy$default(VideoTrackConstraints source, String trackId, String deviceId, String groupId, Double aspectRatio, CameraFacing facingMode, Integer frameRate, Integer height, Integer width, ResizeMode resizeMode, int mask, Object marker) {
      // Here, unlike in the constructor, bit 1 does cover trackId. Example: VideoConstraintsEditor
      // passes mask 495, which sets every bit except 16, so all fields but facingMode come from
      // source and facingMode takes the given mode. The marker argument is never read.
      if ((mask & 1) != 0) {
         trackId = source.trackId;
      }

      if ((mask & 2) != 0) {
         deviceId = source.deviceId;
      }

      if ((mask & 4) != 0) {
         groupId = source.groupId;
      }

      if ((mask & 8) != 0) {
         aspectRatio = source.aspectRatio;
      }

      if ((mask & 16) != 0) {
         facingMode = source.facingMode;
      }

      if ((mask & 32) != 0) {
         frameRate = source.frameRate;
      }

      if ((mask & 64) != 0) {
         height = source.height;
      }

      if ((mask & 128) != 0) {
         width = source.width;
      }

      if ((mask & 256) != 0) {
         resizeMode = source.resizeMode;
      }

      // A new instance is returned each time; source itself is not changed.
      return source.copy(trackId, deviceId, groupId, aspectRatio, facingMode, frameRate, height, width, resizeMode);
   }

   public final VideoTrackConstraints copy(String trackId, String deviceId, String groupId, Double aspectRatio, CameraFacing facingMode, Integer frameRate, Integer height, Integer width, ResizeMode resizeMode) {
      // Throws for a null trackId; the other values are stored as given, nulls included.
      Intrinsics.checkNotNullParameter(trackId, "trackId");
      return new VideoTrackConstraints(trackId, deviceId, groupId, aspectRatio, facingMode, frameRate, height, width, resizeMode);
   }

   public final Integer getFrameRate() {
      return this.frameRate;
   }

   public final Integer getHeight() {
      return this.height;
   }

   public final String getTrackId() {
      return this.trackId;
   }

   public final Integer getWidth() {
      return this.width;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }

      if (!(other instanceof VideoTrackConstraints)) {
         return false;
      }

      VideoTrackConstraints that = (VideoTrackConstraints) other;
      if (!Intrinsics.areEqual(this.trackId, that.trackId)) {
         return false;
      }

      if (!Intrinsics.areEqual(this.deviceId, that.deviceId)) {
         return false;
      }

      if (!Intrinsics.areEqual(this.groupId, that.groupId)) {
         return false;
      }

      if (!Intrinsics.areEqual(this.aspectRatio, that.aspectRatio)) {
         return false;
      }

      // facingMode here and resizeMode below are compared with ==; the other fields use
      // Intrinsics.areEqual, under which two nulls are equal.
      if (this.facingMode != that.facingMode) {
         return false;
      }

      if (!Intrinsics.areEqual(this.frameRate, that.frameRate)) {
         return false;
      }

      if (!Intrinsics.areEqual(this.height, that.height)) {
         return false;
      }

      if (!Intrinsics.areEqual(this.width, that.width)) {
         return false;
      }

      return this.resizeMode == that.resizeMode;
   }

   @Override
   public int hashCode() {
      // A 31-multiplier hash taken in field order, with null fields adding 0. Example: with every
      // optional field null, the result is trackId.hashCode() times 31 to the eighth power,
      // wrapping on int overflow.
      int result = this.trackId.hashCode() * 31;
      result = (result + (this.deviceId == null ? 0 : this.deviceId.hashCode())) * 31;
      result = (result + (this.groupId == null ? 0 : this.groupId.hashCode())) * 31;
      result = (result + (this.aspectRatio == null ? 0 : this.aspectRatio.hashCode())) * 31;
      result = (result + (this.facingMode == null ? 0 : this.facingMode.hashCode())) * 31;
      result = (result + (this.frameRate == null ? 0 : this.frameRate.hashCode())) * 31;
      result = (result + (this.height == null ? 0 : this.height.hashCode())) * 31;
      result = (result + (this.width == null ? 0 : this.width.hashCode())) * 31;
      return result + (this.resizeMode == null ? 0 : this.resizeMode.hashCode());
   }

   @Override
   public String toString() {
      // Produces VideoTrackConstraints(trackId=..., deviceId=..., ...) with null fields printed as
      // null.
      StringBuilder builder = new StringBuilder("VideoTrackConstraints(trackId=");
      builder.append(this.trackId);
      builder.append(", deviceId=");
      builder.append(this.deviceId);
      builder.append(", groupId=");
      builder.append(this.groupId);
      builder.append(", aspectRatio=");
      builder.append(this.aspectRatio);
      builder.append(", facingMode=");
      builder.append(this.facingMode);
      builder.append(", frameRate=");
      builder.append(this.frameRate);
      builder.append(", height=");
      builder.append(this.height);
      builder.append(", width=");
      builder.append(this.width);
      builder.append(", resizeMode=");
      builder.append(this.resizeMode);
      builder.append(")");
      return builder.toString();
   }
}
