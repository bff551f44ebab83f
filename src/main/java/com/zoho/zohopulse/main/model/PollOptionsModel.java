/*
 * Holds one poll option's id, text and delete permission, mapped from the JSON keys id, option and
 * canDelete, with value equality and a Parcelable form that PollModel embeds inline in its options
 * list.
 */
package com.zoho.zohopulse.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PollOptionsModel implements Parcelable {
  public static final Parcelable.Creator<PollOptionsModel> CREATOR = new PollOptionsCreator();
  @SerializedName(value = "id")
  @Expose
  private String optionId;
  @SerializedName(value = "option")
  @Expose
  private String optionText;
  @SerializedName(value = "canDelete")
  @Expose
  private Boolean canDelete;

  /**
   * Stores the arguments as given; any of them may be null.
   */
  public PollOptionsModel(String optionId, String optionText, Boolean canDelete) {
    this.optionId = optionId;
    this.optionText = optionText;
    this.canDelete = canDelete;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof PollOptionsModel)) {
      return false;
    }
    PollOptionsModel pollOptionsModel = (PollOptionsModel) obj;
    if (!Intrinsics.areEqual(this.optionId, pollOptionsModel.optionId)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.optionText, pollOptionsModel.optionText)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.canDelete, pollOptionsModel.canDelete)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    String optionId = this.optionId;
    int i = 0;
    // Combines id and text as idHash * 31 + textHash, with null counting as 0, then folds
    // canDelete in the same way below.
    int hash = ((optionId == null ? 0 : optionId.hashCode()) * 31) + (this.optionText == null ? 0 : this.optionText.hashCode());
    Boolean canDelete = this.canDelete;
    if (canDelete != null) {
      i = canDelete.hashCode();
    }
    // With every field null this gives 0. With both strings null and canDelete FALSE it gives 0 *
    // 31 + 1237 = 1237.
    return (hash * 31) + i;
  }

  @Override
  public String toString() {
    return "PollOptionsModel(id=" + this.optionId + ", option=" + this.optionText + ", canDelete=" + this.canDelete + ")";
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    // value starts at 1 and becomes the last int written. A null canDelete writes only 0, TRUE
    // writes 1 then 1, and FALSE writes 1 then 0, which is the presence-then-value layout the
    // reader expects.
    int value = 1;
    parcel.writeString(this.optionId);
    parcel.writeString(this.optionText);
    Boolean canDelete = this.canDelete;
    if (canDelete == null) {
      value = 0;
    } else {
      parcel.writeInt(1);
      if (!canDelete.booleanValue()) {
        value = 0;
      }
    }
    parcel.writeInt(value);
  }

  public static final class PollOptionsCreator implements Parcelable.Creator<PollOptionsModel> {
    @Override
    public final PollOptionsModel createFromParcel(Parcel parcel) {
      // Java evaluates arguments left to right, so the id, the text, the presence int and the
      // optional flag are read in the order writeToParcel wrote them.
      return new PollOptionsModel(parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0));
    }

    @Override
    public final PollOptionsModel[] newArray(int i) {
      return new PollOptionsModel[i];
    }
  }
}
