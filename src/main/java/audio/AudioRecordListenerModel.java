/*
 * Pairs an attachment flag with a non-null file path, and equality, hashing and the string form
 * all cover both values.
 */
package audio;

import kotlin.jvm.internal.Intrinsics;

public final class AudioRecordListenerModel {
   private boolean isAttachment;
   private String filePath;

   public AudioRecordListenerModel(boolean isAttachment, String filePath) {
      super();
      // A null filePath throws here before any field is set, which lets hashCode call
      // filePath.hashCode() without a null check.
      Intrinsics.checkNotNullParameter(filePath, "filePath");
      this.isAttachment = isAttachment;
      this.filePath = filePath;
   }

   public final String getFilePath() {
      return this.filePath;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AudioRecordListenerModel)) {
         return false;
      } else {
         AudioRecordListenerModel otherModel = (AudioRecordListenerModel)other;
         // Compares the flag first and then the path by string equality, so one path marked once
         // as an attachment and once not gives two unequal models.
         if (this.isAttachment != otherModel.isAttachment) {
            return false;
         } else {
            return Intrinsics.areEqual(this.filePath, otherModel.filePath);
         }
      }
   }

   @Override
   public int hashCode() {
      // Example: isAttachment true with filePath "a" gives 1231 * 31 + 97 = 38258.
      return Boolean.hashCode(this.isAttachment) * 31 + this.filePath.hashCode();
   }

   @Override
   public String toString() {
      boolean attachment = this.isAttachment;
      String path = this.filePath;
      StringBuilder builder = new StringBuilder();
      builder.append("AudioRecordListenerModel(isAttachment=");
      builder.append(attachment);
      builder.append(", filePath=");
      builder.append(path);
      builder.append(")");
      return builder.toString();
   }
}
