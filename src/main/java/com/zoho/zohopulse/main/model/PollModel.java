/*
 * Holds a poll's voting settings, permission flags and its list of options, filled by Gson from
 * the annotated JSON keys and moved between Android components as a Parcelable. writeToParcel
 * emits the seven fields as presence-flagged values followed by a counted list of nested option
 * parcels. PollModelCreator reads them back in the identical order, so both sides must change
 * together. equals and hashCode compare all seven fields by value, and the options list compares
 * each PollOptionsModel through that class's own equals.
 */
package com.zoho.zohopulse.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class PollModel implements Parcelable {
  public static final Parcelable.Creator<PollModel> CREATOR = new PollModelCreator();
  /**
   * Integers are boxed, so an absent value stays null and is parcelled as a single 0 rather than
   * as a number.
   */
  @SerializedName(value = "voteDisplayType")
  @Expose
  private Integer voteDisplayType;
  @SerializedName(value = "canShowResult")
  @Expose
  private Boolean canShowResult;
  @SerializedName(value = "whoCanViewVotedUsers")
  @Expose
  private Integer whoCanViewVotedUsers;
  @SerializedName(value = "canViewVotedUsers")
  @Expose
  private Boolean canViewVotedUsers;
  /**
   * The JSON key isVoted maps to the field voted; toString prints it back under the JSON name.
   */
  @SerializedName(value = "isVoted")
  @Expose
  private Boolean voted;
  @SerializedName(value = "canAddVote")
  @Expose
  private Boolean canAddVote;
  @SerializedName(value = "options")
  @Expose
  private ArrayList<PollOptionsModel> options;

  /**
   * Stores the given options list reference rather than a copy, so later changes to the caller's
   * list show through here.
   */
  public PollModel(Integer voteDisplayType, Boolean canShowResult, Integer whoCanViewVotedUsers, Boolean canViewVotedUsers, Boolean voted, Boolean canAddVote, ArrayList<PollOptionsModel> options) {
    this.voteDisplayType = voteDisplayType;
    this.canShowResult = canShowResult;
    this.whoCanViewVotedUsers = whoCanViewVotedUsers;
    this.canViewVotedUsers = canViewVotedUsers;
    this.voted = voted;
    this.canAddVote = canAddVote;
    this.options = options;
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
    // Also rejects null, since instanceof is false for it.
    if (!(obj instanceof PollModel)) {
      return false;
    }
    PollModel pollModel = (PollModel) obj;
    if (!Intrinsics.areEqual(this.voteDisplayType, pollModel.voteDisplayType)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.canShowResult, pollModel.canShowResult)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.whoCanViewVotedUsers, pollModel.whoCanViewVotedUsers)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.canViewVotedUsers, pollModel.canViewVotedUsers)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.voted, pollModel.voted)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.canAddVote, pollModel.canAddVote)) {
      return false;
    }
    // ArrayList equality needs the same size and pairwise-equal options in the same order.
    if (!Intrinsics.areEqual(this.options, pollModel.options)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the fields in equals order as h = (h + fieldHash) * 31, with null counting as 0. With
    // only canAddVote set to TRUE, the earlier stages are 0 and canAddVoteHash = (0 + 1231) * 31 =
    // 38161; a null options list adds 0, so the result is 38161.
    Integer voteDisplayType = this.voteDisplayType;
    int i = 0;
    int voteDisplayTypeHash = (voteDisplayType == null ? 0 : voteDisplayType.hashCode()) * 31;
    Boolean canShowResult = this.canShowResult;
    int canShowResultHash = (voteDisplayTypeHash + (canShowResult == null ? 0 : canShowResult.hashCode())) * 31;
    Integer whoCanViewVotedUsers = this.whoCanViewVotedUsers;
    int whoCanViewVotedUsersHash = (canShowResultHash + (whoCanViewVotedUsers == null ? 0 : whoCanViewVotedUsers.hashCode())) * 31;
    Boolean canViewVotedUsers = this.canViewVotedUsers;
    int canViewVotedUsersHash = (whoCanViewVotedUsersHash + (canViewVotedUsers == null ? 0 : canViewVotedUsers.hashCode())) * 31;
    Boolean voted = this.voted;
    int votedHash = (canViewVotedUsersHash + (voted == null ? 0 : voted.hashCode())) * 31;
    Boolean canAddVote = this.canAddVote;
    int canAddVoteHash = (votedHash + (canAddVote == null ? 0 : canAddVote.hashCode())) * 31;
    ArrayList<PollOptionsModel> options = this.options;
    if (options != null) {
      i = options.hashCode();
    }
    // options is the last term, so it is added without a further multiplication.
    return canAddVoteHash + i;
  }

  @Override
  public String toString() {
    return "PollModel(voteDisplayType=" + this.voteDisplayType + ", canShowResult=" + this.canShowResult + ", whoCanViewVotedUsers=" + this.whoCanViewVotedUsers + ", canViewVotedUsers=" + this.canViewVotedUsers + ", isVoted=" + this.voted + ", canAddVote=" + this.canAddVote + ", options=" + this.options + ")";
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    // Integer fields write a presence int and then the value: 5 becomes 1 then 5, and null becomes
    // the single int 0.
    Integer voteDisplayType = this.voteDisplayType;
    if (voteDisplayType == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(voteDisplayType.intValue());
    }
    Boolean canShowResult = this.canShowResult;
    if (canShowResult == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(canShowResult.booleanValue() ? 1 : 0);
    }
    Integer whoCanViewVotedUsers = this.whoCanViewVotedUsers;
    if (whoCanViewVotedUsers == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(whoCanViewVotedUsers.intValue());
    }
    Boolean canViewVotedUsers = this.canViewVotedUsers;
    if (canViewVotedUsers == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(canViewVotedUsers.booleanValue() ? 1 : 0);
    }
    Boolean voted = this.voted;
    if (voted == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(voted.booleanValue() ? 1 : 0);
    }
    Boolean canAddVote = this.canAddVote;
    if (canAddVote == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(canAddVote.booleanValue() ? 1 : 0);
    }
    // Writes 1, the size, then each option's own parcel inline. The reader relies on
    // PollOptionsModel.CREATOR consuming exactly what PollOptionsModel.writeToParcel wrote.
    ArrayList<PollOptionsModel> options = this.options;
    if (options == null) {
      parcel.writeInt(0);
      // Returns early since options is the final field and a null list needs only its 0 marker.
      return;
    }
    parcel.writeInt(1);
    parcel.writeInt(options.size());
    Iterator<PollOptionsModel> it = options.iterator();
    while (it.hasNext()) {
      it.next().writeToParcel(parcel, i);
    }
  }

  public static final class PollModelCreator implements Parcelable.Creator<PollModel> {
    @Override
    public final PollModel createFromParcel(Parcel parcel) {
      // The second readInt runs only after a non-zero presence int, mirroring the write side.
      Integer voteDisplayType = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
      Boolean canShowResult = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
      Integer whoCanViewVotedUsers = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
      Boolean canViewVotedUsers = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
      Boolean voted = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
      Boolean canAddVote = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
      ArrayList options;
      if (parcel.readInt() == 0) {
        options = null;
      } else {
        int optionCount = parcel.readInt();
        // Presized to the written count; the loop reads one option per pass until that count is
        // reached.
        options = new ArrayList(optionCount);
        for (int i = 0; i != optionCount; i++) {
          options.add(PollOptionsModel.CREATOR.createFromParcel(parcel));
        }
      }
      PollModel pollModel = new PollModel(voteDisplayType, canShowResult, whoCanViewVotedUsers, canViewVotedUsers, voted, canAddVote, options);
      return pollModel;
    }

    @Override
    public final PollModel[] newArray(int i) {
      return new PollModel[i];
    }
  }
}
