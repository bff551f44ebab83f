/*
 * Holds six nullable strings (name, desc, result, reason, errorCode, devReason) as a value object
 * that Gson can read from JSON and Android can pass between components as a Parcelable. Gson maps
 * each field to the key given in @SerializedName, and @Expose includes every field when the Gson
 * instance honours only exposed fields. writeToParcel and the nested creator must keep the same
 * field order, because a Parcel is read back by position. equals, hashCode and toString all cover
 * the same six fields.
 */
package app.partition2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class SavePartitionDetails implements Parcelable {
   /**
    * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
    */
   public static final Parcelable.Creator<app.partition2.SavePartitionDetails> CREATOR = new app.partition2.SavePartitionDetails.SavePartitionDetailsCreator();
   @Expose
   @SerializedName("name")
   private String name;
   @Expose
   @SerializedName("desc")
   private String desc;
   @Expose
   @SerializedName("result")
   private String result;
   @Expose
   @SerializedName("reason")
   private String reason;
   @Expose
   @SerializedName("errorCode")
   private String errorCode;
   @Expose
   @SerializedName("devReason")
   private String devReason;

   /**
    * Any of the six arguments may be null, and nothing is validated or trimmed.
    */
   public SavePartitionDetails(String name, String desc, String result, String reason, String errorCode, String devReason) {
      this.name = name;
      this.desc = desc;
      this.result = result;
      this.reason = reason;
      this.errorCode = errorCode;
      this.devReason = devReason;
   }

   public final String getDevReason() {
      return this.devReason;
   }

   public final String getErrorCode() {
      return this.errorCode;
   }

   public final String getReason() {
      return this.reason;
   }

   public final String getResult() {
      return this.result;
   }

   @Override
   public int describeContents() {
      // Returns 0 because no field holds a file descriptor.
      return 0;
   }

   @Override
   public boolean equals(Object other) {
      // Fields are compared in declaration order with null-tolerant equality, so two instances
      // whose fields are all null are equal.
      if (this == other) {
         return true;
      } else if (!(other instanceof app.partition2.SavePartitionDetails)) {
         return false;
      } else {
         app.partition2.SavePartitionDetails otherDetails = (app.partition2.SavePartitionDetails)other;
         if (!Intrinsics.areEqual(this.name, otherDetails.name)) {
            return false;
         } else if (!Intrinsics.areEqual(this.desc, otherDetails.desc)) {
            return false;
         } else if (!Intrinsics.areEqual(this.result, otherDetails.result)) {
            return false;
         } else if (!Intrinsics.areEqual(this.reason, otherDetails.reason)) {
            return false;
         } else if (!Intrinsics.areEqual(this.errorCode, otherDetails.errorCode)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.devReason, otherDetails.devReason);
         }
      }
   }

   @Override
   public int hashCode() {
      // Combines the field hashes with the usual 31 multiplier in declaration order and counts a
      // null field as 0, so instances equal under equals hash the same; int overflow wraps
      // silently. For example, if every field is null except devReason = "a", the result is 97,
      // the hash of "a".
      String value = this.name;
      int devReasonHash = 0;
      int nameHash;
      if (value == null) {
         nameHash = 0;
      } else {
         nameHash = value.hashCode();
      }

      value = this.desc;
      int descHash;
      if (value == null) {
         descHash = 0;
      } else {
         descHash = value.hashCode();
      }

      value = this.result;
      int resultHash;
      if (value == null) {
         resultHash = 0;
      } else {
         resultHash = value.hashCode();
      }

      value = this.reason;
      int reasonHash;
      if (value == null) {
         reasonHash = 0;
      } else {
         reasonHash = value.hashCode();
      }

      value = this.errorCode;
      int errorCodeHash;
      if (value == null) {
         errorCodeHash = 0;
      } else {
         errorCodeHash = value.hashCode();
      }

      value = this.devReason;
      if (value != null) {
         devReasonHash = value.hashCode();
      }

      return ((((((nameHash * 31 + descHash) * 31 + resultHash) * 31 + reasonHash) * 31 + errorCodeHash) * 31) + devReasonHash);
   }

   @Override
   public String toString() {
      // A null field prints as the text null, for example SavePartitionDetails(name=null,
      // desc=null, ...).
      String nameValue = this.name;
      String descValue = this.desc;
      String resultValue = this.result;
      String reasonValue = this.reason;
      String errorCodeValue = this.errorCode;
      String devReasonValue = this.devReason;
      StringBuilder builder = new StringBuilder();
      builder.append("SavePartitionDetails(name=");
      builder.append(nameValue);
      builder.append(", desc=");
      builder.append(descValue);
      builder.append(", result=");
      builder.append(resultValue);
      builder.append(", reason=");
      builder.append(reasonValue);
      builder.append(", errorCode=");
      builder.append(errorCodeValue);
      builder.append(", devReason=");
      builder.append(devReasonValue);
      builder.append(")");
      return builder.toString();
   }

   @Override
   public void writeToParcel(Parcel out, int flags) {
      // Throws if out is null; null field values are allowed because Parcel.writeString accepts
      // null.
      Intrinsics.checkNotNullParameter(out, "out");
      // This write order is the read order in createFromParcel, and reordering either side shifts
      // every value into the wrong field.
      out.writeString(this.name);
      out.writeString(this.desc);
      out.writeString(this.result);
      out.writeString(this.reason);
      out.writeString(this.errorCode);
      out.writeString(this.devReason);
   }

   public static final class SavePartitionDetailsCreator implements Parcelable.Creator {
      @Override
      public final app.partition2.SavePartitionDetails createFromParcel(Parcel parcel) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         // Java evaluates arguments left to right, so the six readString calls fill name, desc,
         // result, reason, errorCode and devReason in the order writeToParcel wrote them.
         return new app.partition2.SavePartitionDetails(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
      }

      @Override
      public final app.partition2.SavePartitionDetails[] newArray(int size) {
         // Returns an array of nulls of the requested size, as the Parcelable array contract
         // expects.
         return new app.partition2.SavePartitionDetails[size];
      }
   }
}
