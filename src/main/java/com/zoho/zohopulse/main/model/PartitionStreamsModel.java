/*
 * Carries one response payload: outcome and error strings, the caller's permission flags, a
 * partition record, and lists of streams and client details. Gson fills it from the JSON key on
 * each field, and it moves between Android components as a Parcelable. writeToParcel flattens the
 * fields into a fixed sequence of ints, strings and nested parcels. PartitionStreamsCreator reads
 * that sequence back in exactly the same order, so adding, removing or reordering a field means
 * changing both methods together. equals, hashCode and toString cover the same fields, so two
 * decoded payloads compare by value.
 */
package com.zoho.zohopulse.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel;
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class PartitionStreamsModel implements Parcelable {
  /**
   * Android looks up this public static CREATOR when unparcelling; it delegates to
   * PartitionStreamsCreator below.
   */
  public static final Parcelable.Creator<PartitionStreamsModel> CREATOR = new PartitionStreamsCreator();
  @SerializedName(value = "result")
  @Expose
  private String result;
  @SerializedName(value = "reason")
  @Expose
  private String reason;
  @SerializedName(value = "errorCode")
  @Expose
  private String errorCode;
  @SerializedName(value = "devReason")
  @Expose
  private String devReason;
  @SerializedName(value = "anonymousPref")
  @Expose
  private String anonymousPref;
  /**
   * Flags are boxed Booleans, so null stays distinct from false in equals, hashCode and the parcel
   * layout.
   */
  @SerializedName(value = "canShowGroupAbout")
  @Expose
  private Boolean canShowGroupAbout;
  /**
   * The JSON key isExpired lands in the field named expired, and toString prints it back under the
   * JSON name.
   */
  @SerializedName(value = "isExpired")
  @Expose
  private Boolean expired;
  @SerializedName(value = "expiryTime")
  @Expose
  private String expiryTime;
  @SerializedName(value = "isAdmin")
  @Expose
  private Boolean isAdmin;
  @SerializedName(value = "makeAnnouncement")
  @Expose
  private Boolean makeAnnouncement;
  @SerializedName(value = "canPost")
  @Expose
  private Boolean canPost;
  @SerializedName(value = "canEditPartition")
  @Expose
  private Boolean canEditPartition;
  @SerializedName(value = "canManageMembership")
  @Expose
  private Boolean canManageMembership;
  @SerializedName(value = "partition")
  @Expose
  private PartitionMainModel partition;
  /**
   * Boxed, so a missing count can be told apart from zero; the parcel stores it as a presence int
   * followed by the value.
   */
  @SerializedName(value = "groupMembersCount")
  @Expose
  private Integer groupMembersCount;
  @SerializedName(value = "streams")
  @Expose
  private ArrayList<ConnectSingleStreamModel> streams;
  /** Set when the user may only ask for access to this group: the group screen shows the request dialog. */
  @SerializedName(value = "showRequestDialog")
  @Expose
  private Boolean showRequestDialog;

  /**
   * Returns null whenever the flag was never set, including after the main constructor, which has
   * no parameter for it.
   */
  public final Boolean getShowRequestDialog() {
    return this.showRequestDialog;
  }

  @SerializedName(value = "clientSharedInfo")
  @Expose
  private ClientSharedInfoModel clientSharedInfo;
  @SerializedName(value = "clientsInfo")
  @Expose
  private ArrayList<UserDetailsMainModel> clientsInfo;
  @SerializedName(value = "canShowPrivateRequestJoin")
  @Expose
  private Boolean canShowPrivateRequestJoin;

  /**
   * Stores each argument as given, keeping the caller's list references rather than copies.
   * showRequestDialog is not a parameter and stays null here, which is why the parcel reader
   * assigns it separately afterwards.
   */
  public PartitionStreamsModel(String result, String reason, String errorCode, String devReason, String anonymousPref, Boolean canShowGroupAbout, Boolean expired, String expiryTime, Boolean isAdmin, Boolean makeAnnouncement, Boolean canPost, Boolean canEditPartition, Boolean canManageMembership, PartitionMainModel partition, Integer groupMembersCount, ArrayList<ConnectSingleStreamModel> streams, ClientSharedInfoModel clientSharedInfo, ArrayList<UserDetailsMainModel> clientsInfo, Boolean canShowPrivateRequestJoin) {
    this.result = result;
    this.reason = reason;
    this.errorCode = errorCode;
    this.devReason = devReason;
    this.anonymousPref = anonymousPref;
    this.canShowGroupAbout = canShowGroupAbout;
    this.expired = expired;
    this.expiryTime = expiryTime;
    this.isAdmin = isAdmin;
    this.makeAnnouncement = makeAnnouncement;
    this.canPost = canPost;
    this.canEditPartition = canEditPartition;
    this.canManageMembership = canManageMembership;
    this.partition = partition;
    this.groupMembersCount = groupMembersCount;
    this.streams = streams;
    this.clientSharedInfo = clientSharedInfo;
    this.clientsInfo = clientsInfo;
    this.canShowPrivateRequestJoin = canShowPrivateRequestJoin;
  }

  public final String getReason() {
    return this.reason;
  }

  public final String getResult() {
    return this.result;
  }

  /**
   * Returns the boxed value, which may be null; unboxing it in a condition without a check throws
   * NullPointerException.
   */
  public final Boolean isExpired() {
    return this.expired;
  }

  public final void setPartition(PartitionMainModel partition) {
    this.partition = partition;
  }

  public final void setReason(String reason) {
    this.reason = reason;
  }

  public final void setResult(String result) {
    this.result = result;
  }

  public final String getAnonymousPref() {
    return this.anonymousPref;
  }

  public final Boolean getCanEditPartition() {
    return this.canEditPartition;
  }

  public final Boolean getCanManageMembership() {
    return this.canManageMembership;
  }

  public final Boolean getCanShowGroupAbout() {
    return this.canShowGroupAbout;
  }

  public final Boolean getCanShowPrivateRequestJoin() {
    return this.canShowPrivateRequestJoin;
  }

  public final ClientSharedInfoModel getClientSharedInfo() {
    return this.clientSharedInfo;
  }

  /**
   * Returns the live list, so a caller that modifies it also changes this model's equals and
   * hashCode results.
   */
  public final ArrayList<UserDetailsMainModel> getClientsInfo() {
    return this.clientsInfo;
  }

  public final String getExpiryTime() {
    return this.expiryTime;
  }

  public final PartitionMainModel getPartition() {
    return this.partition;
  }

  /**
   * Gson instantiates through a no-argument constructor when a class has one, so keys missing from
   * the JSON keep these values: canPost and canEditPartition become FALSE, groupMembersCount
   * becomes 0, and everything else stays null.
   */
  public PartitionStreamsModel() {
    this(null, null, null, null, null, null, null, null, null, null, Boolean.FALSE, Boolean.FALSE, null, null, 0, null, null, null, null);
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so the content flags are zero.
    return 0;
  }

  /**
   * Value equality over all twenty fields, null-tolerant through Intrinsics.areEqual. The lists
   * compare element by element, so the nested models' equals decides the result.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // instanceof is false for null, so equals(null) returns false before any field is read.
    if (!(obj instanceof PartitionStreamsModel)) {
      return false;
    }
    PartitionStreamsModel other = (PartitionStreamsModel) obj;
    if (!Intrinsics.areEqual(this.result, other.result)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.reason, other.reason)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.errorCode, other.errorCode)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.devReason, other.devReason)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.anonymousPref, other.anonymousPref)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.canShowGroupAbout, other.canShowGroupAbout)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.expired, other.expired)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.expiryTime, other.expiryTime)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.isAdmin, other.isAdmin)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.makeAnnouncement, other.makeAnnouncement)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.canPost, other.canPost)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.canEditPartition, other.canEditPartition)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.canManageMembership, other.canManageMembership)) {
      return false;
    }
    // Delegates to the nested model's own equals; the two ArrayList checks below need the same
    // size and pairwise-equal elements in the same order.
    if (!Intrinsics.areEqual(this.partition, other.partition)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.groupMembersCount, other.groupMembersCount)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.streams, other.streams)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.clientSharedInfo, other.clientSharedInfo)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.clientsInfo, other.clientsInfo)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.canShowPrivateRequestJoin, other.canShowPrivateRequestJoin)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.showRequestDialog, other.showRequestDialog)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the fields in the same order as equals, as h = (h + fieldHash) * 31 with 0 for each
    // null, so equal models hash equally; int overflow simply wraps. With every field null the
    // result is 0. With only showRequestDialog set to TRUE, every stage is 0 and the last step
    // adds Boolean.TRUE's hash, giving 1231.
    String result = this.result;
    int i = 0;
    int resultHash = (result == null ? 0 : result.hashCode()) * 31;
    String reason = this.reason;
    int reasonHash = (resultHash + (reason == null ? 0 : reason.hashCode())) * 31;
    String errorCode = this.errorCode;
    int errorCodeHash = (reasonHash + (errorCode == null ? 0 : errorCode.hashCode())) * 31;
    String devReason = this.devReason;
    int devReasonHash = (errorCodeHash + (devReason == null ? 0 : devReason.hashCode())) * 31;
    String anonymousPref = this.anonymousPref;
    int anonymousPrefHash = (devReasonHash + (anonymousPref == null ? 0 : anonymousPref.hashCode())) * 31;
    Boolean canShowGroupAbout = this.canShowGroupAbout;
    int canShowGroupAboutHash = (anonymousPrefHash + (canShowGroupAbout == null ? 0 : canShowGroupAbout.hashCode())) * 31;
    Boolean expired = this.expired;
    int expiredHash = (canShowGroupAboutHash + (expired == null ? 0 : expired.hashCode())) * 31;
    String expiryTime = this.expiryTime;
    int expiryTimeHash = (expiredHash + (expiryTime == null ? 0 : expiryTime.hashCode())) * 31;
    Boolean isAdmin = this.isAdmin;
    int isAdminHash = (expiryTimeHash + (isAdmin == null ? 0 : isAdmin.hashCode())) * 31;
    Boolean makeAnnouncement = this.makeAnnouncement;
    int makeAnnouncementHash = (isAdminHash + (makeAnnouncement == null ? 0 : makeAnnouncement.hashCode())) * 31;
    Boolean canPost = this.canPost;
    int canPostHash = (makeAnnouncementHash + (canPost == null ? 0 : canPost.hashCode())) * 31;
    Boolean canEditPartition = this.canEditPartition;
    int canEditPartitionHash = (canPostHash + (canEditPartition == null ? 0 : canEditPartition.hashCode())) * 31;
    Boolean canManageMembership = this.canManageMembership;
    int canManageMembershipHash = (canEditPartitionHash + (canManageMembership == null ? 0 : canManageMembership.hashCode())) * 31;
    PartitionMainModel partition = this.partition;
    int partitionHash = (canManageMembershipHash + (partition == null ? 0 : partition.hashCode())) * 31;
    Integer groupMembersCount = this.groupMembersCount;
    int groupMembersCountHash = (partitionHash + (groupMembersCount == null ? 0 : groupMembersCount.hashCode())) * 31;
    ArrayList<ConnectSingleStreamModel> streams = this.streams;
    int streamsHash = (groupMembersCountHash + (streams == null ? 0 : streams.hashCode())) * 31;
    ClientSharedInfoModel clientSharedInfo = this.clientSharedInfo;
    int clientSharedInfoHash = (streamsHash + (clientSharedInfo == null ? 0 : clientSharedInfo.hashCode())) * 31;
    ArrayList<UserDetailsMainModel> clientsInfo = this.clientsInfo;
    int clientsInfoHash = (clientSharedInfoHash + (clientsInfo == null ? 0 : clientsInfo.hashCode())) * 31;
    Boolean canShowPrivateRequestJoin = this.canShowPrivateRequestJoin;
    // i keeps 0 for a null canShowPrivateRequestJoin, the same null-as-zero rule the other fields
    // use inline.
    if (canShowPrivateRequestJoin != null) {
      i = canShowPrivateRequestJoin.hashCode();
    }
    // showRequestDialog is the last term, so it is added without a further multiplication.
    return (clientsInfoHash + i) * 31 + (this.showRequestDialog == null ? 0 : this.showRequestDialog.hashCode());
  }

  @Override
  public String toString() {
    // Labels use the JSON key names, so expired prints as isExpired; nested models and lists print
    // through their own toString.
    return "PartitionStreamsModel(result=" + this.result + ", reason=" + this.reason + ", errorCode=" + this.errorCode + ", devReason=" + this.devReason + ", anonymousPref=" + this.anonymousPref + ", canShowGroupAbout=" + this.canShowGroupAbout + ", isExpired=" + this.expired + ", expiryTime=" + this.expiryTime + ", isAdmin=" + this.isAdmin + ", makeAnnouncement=" + this.makeAnnouncement + ", canPost=" + this.canPost + ", canEditPartition=" + this.canEditPartition + ", canManageMembership=" + this.canManageMembership + ", partition=" + this.partition + ", groupMembersCount=" + this.groupMembersCount + ", streams=" + this.streams + ", clientSharedInfo=" + this.clientSharedInfo + ", clientsInfo=" + this.clientsInfo + ", canShowPrivateRequestJoin=" + this.canShowPrivateRequestJoin + ", showRequestDialog=" + this.showRequestDialog + ")";
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    // Strings go straight through writeString, which records null itself, so they need no separate
    // presence int.
    parcel.writeString(this.result);
    parcel.writeString(this.reason);
    parcel.writeString(this.errorCode);
    parcel.writeString(this.devReason);
    parcel.writeString(this.anonymousPref);
    Boolean canShowGroupAbout = this.canShowGroupAbout;
    // Starts at 1 and drops to 0 only for a false canShowPrivateRequestJoin; it serves the final
    // field alone.
    int requestJoinValue = 1;
    // Each nullable Boolean becomes a presence int and then, if present, 1 or 0: null writes the
    // single int 0, FALSE writes 1 then 0, TRUE writes 1 then 1.
    if (canShowGroupAbout == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(canShowGroupAbout.booleanValue() ? 1 : 0);
    }
    Boolean expired = this.expired;
    if (expired == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(expired.booleanValue() ? 1 : 0);
    }
    parcel.writeString(this.expiryTime);
    Boolean isAdmin = this.isAdmin;
    if (isAdmin == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(isAdmin.booleanValue() ? 1 : 0);
    }
    Boolean makeAnnouncement = this.makeAnnouncement;
    if (makeAnnouncement == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(makeAnnouncement.booleanValue() ? 1 : 0);
    }
    Boolean canPost = this.canPost;
    if (canPost == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(canPost.booleanValue() ? 1 : 0);
    }
    Boolean canEditPartition = this.canEditPartition;
    if (canEditPartition == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(canEditPartition.booleanValue() ? 1 : 0);
    }
    Boolean canManageMembership = this.canManageMembership;
    if (canManageMembership == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(canManageMembership.booleanValue() ? 1 : 0);
    }
    PartitionMainModel partition = this.partition;
    if (partition == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      // The nested model writes its fields inline with no class name, so the reader must know to
      // use PartitionMainModel.CREATOR at this position.
      partition.writeToParcel(parcel, i);
    }
    // Integers follow the same presence rule: a count of 12 writes 1 then 12, and null writes only
    // 0.
    Integer groupMembersCount = this.groupMembersCount;
    if (groupMembersCount == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(groupMembersCount.intValue());
    }
    ArrayList<ConnectSingleStreamModel> streams = this.streams;
    if (streams == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      // The size precedes the elements so the reader knows how many nested parcels follow; three
      // streams write 1, 3 and then three element blocks.
      parcel.writeInt(streams.size());
      Iterator<ConnectSingleStreamModel> streamIterator = streams.iterator();
      while (streamIterator.hasNext()) {
        // The flags argument is passed through unchanged to each element's writer.
        streamIterator.next().writeToParcel(parcel, i);
      }
    }
    ClientSharedInfoModel clientSharedInfo = this.clientSharedInfo;
    if (clientSharedInfo == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      clientSharedInfo.writeToParcel(parcel, i);
    }
    ArrayList<UserDetailsMainModel> clientsInfo = this.clientsInfo;
    if (clientsInfo == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(clientsInfo.size());
      Iterator<UserDetailsMainModel> clientIterator = clientsInfo.iterator();
      while (clientIterator.hasNext()) {
        clientIterator.next().writeToParcel(parcel, i);
      }
    }
    // Must stay ahead of canShowPrivateRequestJoin, because createFromParcel consumes the two in
    // this order.
    Boolean showRequestDialog = this.showRequestDialog;
    if (showRequestDialog == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(showRequestDialog.booleanValue() ? 1 : 0);
    }
    Boolean canShowPrivateRequestJoin = this.canShowPrivateRequestJoin;
    if (canShowPrivateRequestJoin == null) {
      parcel.writeInt(0);
      // Returns early because nothing follows the final field's null marker.
      return;
    }
    parcel.writeInt(1);
    if (!canShowPrivateRequestJoin.booleanValue()) {
      requestJoinValue = 0;
    }
    parcel.writeInt(requestJoinValue);
  }

  /**
   * Rebuilds a model from the sequence writeToParcel produced. Each read consumes exactly what the
   * matching write emitted, so one mismatched step shifts every later field.
   */
  public static final class PartitionStreamsCreator implements Parcelable.Creator<PartitionStreamsModel> {
    @Override
    public final PartitionStreamsModel createFromParcel(Parcel parcel) {
      String result = parcel.readString();
      String reason = parcel.readString();
      String errorCode = parcel.readString();
      String devReason = parcel.readString();
      String anonymousPref = parcel.readString();
      // The presence int is read first; the second readInt runs only when it is non-zero, because
      // the conditional evaluates just the chosen branch.
      Boolean canShowGroupAbout = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
      Boolean expired = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
      String expiryTime = parcel.readString();
      Boolean isAdmin = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
      Boolean makeAnnouncement = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
      Boolean canPost = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
      Boolean canEditPartition = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
      Boolean canManageMembership = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
      // Called only after a presence int of 1, so the nested creator starts reading at the first
      // of its own fields.
      PartitionMainModel partition = parcel.readInt() == 0 ? null : PartitionMainModel.CREATOR.createFromParcel(parcel);
      Integer groupMembersCount = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
      ArrayList streams;
      if (parcel.readInt() == 0) {
        streams = null;
      } else {
        int streamCount = parcel.readInt();
        // Presized to the count written by writeToParcel; the loop then reads that many elements
        // with the element class's CREATOR.
        streams = new ArrayList(streamCount);
        for (int i = 0; i != streamCount; i++) {
          streams.add(ConnectSingleStreamModel.CREATOR.createFromParcel(parcel));
        }
      }
      // Mirrors the single nested write for clientSharedInfo: one presence int, then the model's
      // own fields.
      ClientSharedInfoModel clientSharedInfo = parcel.readInt() == 0 ? null : ClientSharedInfoModel.CREATOR.createFromParcel(parcel);
      ArrayList clientsInfo;
      if (parcel.readInt() == 0) {
        clientsInfo = null;
      } else {
        int clientCount = parcel.readInt();
        clientsInfo = new ArrayList(clientCount);
        for (int i = 0; i != clientCount; i++) {
          clientsInfo.add(UserDetailsMainModel.CREATOR.createFromParcel(parcel));
        }
      }
      Boolean showRequestDialog = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
      Boolean canShowPrivateRequestJoin = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
      PartitionStreamsModel model = new PartitionStreamsModel(result, reason, errorCode, devReason, anonymousPref, canShowGroupAbout, expired, expiryTime, isAdmin, makeAnnouncement, canPost, canEditPartition, canManageMembership, partition, groupMembersCount, streams, clientSharedInfo, clientsInfo, canShowPrivateRequestJoin);
      // Assigned after construction because the constructor has no parameter for it; the nested
      // creator class may set the private field directly.
      model.showRequestDialog = showRequestDialog;
      return model;
    }

    @Override
    public final PartitionStreamsModel[] newArray(int i) {
      // Parcel uses this to allocate typed arrays; the slots start null.
      return new PartitionStreamsModel[i];
    }
  }
}
