/*
 * Holds a server reply that Gson fills from JSON, using the key names in the SerializedName
 * annotations: a result, reason, error code and developer reason, a list of TabGroupModel tabs,
 * partition name and id, and two Boolean permission flags. The class implements Parcelable so an
 * instance can be flattened into an Android Parcel and rebuilt later. writeToParcel and the nested
 * creator's createFromParcel must walk the fields in the same order with the same null-flag
 * encoding, or every later read is misaligned. equals and hashCode both cover all ten fields by
 * value, so two replies with identical content are interchangeable in sets and maps.
 */
package com.zoho.zohopulse.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class GetGroupTabsModel implements Parcelable {
    /**
     * Android looks up this static CREATOR field by name to rebuild instances, so it must stay
     * public, static and named exactly CREATOR.
     */
    public static final Parcelable.Creator<GetGroupTabsModel> CREATOR = new GetGroupTabsModelCreator();
    /**
     * Expose only matters when Gson is built with excludeFieldsWithoutExposeAnnotation; every
     * field here carries it, so each one is read and written in that mode.
     */
    @SerializedName("adminEmailId")
    @Expose
    private String adminEmailId;
    /**
     * Boxed Boolean rather than boolean so a value can be absent (null) as well as true or false,
     * and the parcel code keeps that third state.
     */
    @SerializedName("canAddWebTab")
    @Expose
    private Boolean canAddWebTab;
    @SerializedName("devReason")
    @Expose
    private String devReason;
    @SerializedName("errorCode")
    @Expose
    private String errorCode;
    @SerializedName("isAdmin")
    @Expose
    private Boolean isAdmin;
    @SerializedName("partitionId")
    @Expose
    private String partitionId;
    @SerializedName("partitionName")
    @Expose
    private String partitionName;
    @SerializedName("reason")
    @Expose
    private String reason;
    @SerializedName("result")
    @Expose
    private String result;
    /**
     * May be null. writeToParcel writes a presence flag first so null and an empty list round-trip
     * differently.
     */
    @SerializedName("tabs")
    @Expose
    private ArrayList<TabGroupModel> tabs;

    @Override
    public int describeContents() {
        // Zero means the parceled contents hold no file descriptors.
        return 0;
    }

    /**
     * Stores every argument as given, so the tabs list is shared by reference with the caller and
     * later changes to it show through getTabs, equals and hashCode.
     */
    public GetGroupTabsModel(String result2, String reason2, String errorCode2, String devReason2, ArrayList<TabGroupModel> tabs2, String partitionName2, String partitionId2, Boolean isAdmin2, String adminEmailId2, Boolean canAddWebTab2) {
        this.result = result2;
        this.reason = reason2;
        this.errorCode = errorCode2;
        this.devReason = devReason2;
        this.tabs = tabs2;
        this.partitionName = partitionName2;
        this.partitionId = partitionId2;
        this.isAdmin = isAdmin2;
        this.adminEmailId = adminEmailId2;
        this.canAddWebTab = canAddWebTab2;
    }

    public final String getResult() {
        return this.result;
    }

    public final void setResult(String str) {
        this.result = str;
    }

    public final String getReason() {
        return this.reason;
    }

    public final void setReason(String str) {
        this.reason = str;
    }

    /**
     * Returns the live list, not a copy; adding or removing items changes this model directly.
     */
    public final ArrayList<TabGroupModel> getTabs() {
        return this.tabs;
    }

    public final void setTabs(ArrayList<TabGroupModel> arrayList) {
        this.tabs = arrayList;
    }

    /**
     * Leaves strings and the list null but sets both flags to false, so when Gson builds the
     * object through this constructor and a flag key is missing from the JSON, the flag reads
     * false instead of null.
     */
    public GetGroupTabsModel() {
        this((String) null, (String) null, (String) null, (String) null, (ArrayList) null, (String) null, (String) null, Boolean.valueOf(false), (String) null, Boolean.valueOf(false));
    }

    /**
     * Folds fields in the same order equals checks them, multiplying the running total by 31
     * before each addition and counting null as 0. With only the two flags set to false (Boolean
     * false hashes to 1237), hashCode8 is 1237*31 = 38347, hashCode9 is 38347*31 = 1188757, and
     * the result is 1188757 + 1237 = 1189994. Overflow simply wraps.
     */
    public int hashCode() {
        String result = this.result;
        int i = 0;
        int hashCode = (result == null ? 0 : result.hashCode()) * 31;
        String reason = this.reason;
        int hashCode2 = (hashCode + (reason == null ? 0 : reason.hashCode())) * 31;
        String errorCode = this.errorCode;
        int hashCode3 = (hashCode2 + (errorCode == null ? 0 : errorCode.hashCode())) * 31;
        String devReason = this.devReason;
        int hashCode4 = (hashCode3 + (devReason == null ? 0 : devReason.hashCode())) * 31;
        ArrayList<TabGroupModel> tabs = this.tabs;
        int hashCode5 = (hashCode4 + (tabs == null ? 0 : tabs.hashCode())) * 31;
        String partitionName = this.partitionName;
        int hashCode6 = (hashCode5 + (partitionName == null ? 0 : partitionName.hashCode())) * 31;
        String partitionId = this.partitionId;
        int hashCode7 = (hashCode6 + (partitionId == null ? 0 : partitionId.hashCode())) * 31;
        Boolean isAdmin = this.isAdmin;
        int hashCode8 = (hashCode7 + (isAdmin == null ? 0 : isAdmin.hashCode())) * 31;
        String adminEmailId = this.adminEmailId;
        int hashCode9 = (hashCode8 + (adminEmailId == null ? 0 : adminEmailId.hashCode())) * 31;
        Boolean canAddWebTab = this.canAddWebTab;
        // The last field is added without a final multiply by 31.
        if (canAddWebTab != null) {
            i = canAddWebTab.hashCode();
        }
        return hashCode9 + i;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GetGroupTabsModel)) {
            return false;
        }
        GetGroupTabsModel getGroupTabsModel = (GetGroupTabsModel) obj;
        // Intrinsics.areEqual is a null-safe equals: two nulls match, one null never matches a
        // non-null.
        if (!Intrinsics.areEqual((Object) this.result, (Object) getGroupTabsModel.result)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.reason, (Object) getGroupTabsModel.reason)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.errorCode, (Object) getGroupTabsModel.errorCode)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.devReason, (Object) getGroupTabsModel.devReason)) {
            return false;
        }
        // ArrayList equality compares size and then each element pair with the element's own
        // equals, in order.
        if (!Intrinsics.areEqual((Object) this.tabs, (Object) getGroupTabsModel.tabs)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.partitionName, (Object) getGroupTabsModel.partitionName)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.partitionId, (Object) getGroupTabsModel.partitionId)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.isAdmin, (Object) getGroupTabsModel.isAdmin)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.adminEmailId, (Object) getGroupTabsModel.adminEmailId)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.canAddWebTab, (Object) getGroupTabsModel.canAddWebTab)) {
            return false;
        }
        return true;
    }

    public String toString() {
        return "GetGroupTabsModel(result=" + this.result + ", reason=" + this.reason + ", errorCode=" + this.errorCode + ", devReason=" + this.devReason + ", tabs=" + this.tabs + ", partitionName=" + this.partitionName + ", partitionId=" + this.partitionId + ", isAdmin=" + this.isAdmin + ", adminEmailId=" + this.adminEmailId + ", canAddWebTab=" + this.canAddWebTab + ")";
    }

    public static final class GetGroupTabsModelCreator implements Parcelable.Creator<GetGroupTabsModel> {
        public GetGroupTabsModelCreator() {
        }

        /**
         * Reads strings, list and flags in exactly the order writeToParcel wrote them.
         */
        public GetGroupTabsModel createFromParcel(Parcel parcel) {
            String result = parcel.readString();
            String reason = parcel.readString();
            String errorCode = parcel.readString();
            String devReason = parcel.readString();
            // A zero flag marks a null list; otherwise the size and the values follow
            ArrayList arrayList;
            if (parcel.readInt() == 0) {
                arrayList = null;
            } else {
                int readInt = parcel.readInt();
                arrayList = new ArrayList<>(readInt);
                for (int i = 0; i != readInt; i++) {
                    // Each element was written with writeValue, which stores a type tag; readValue
                    // uses that tag plus this class loader to recreate the element.
                    arrayList.add(parcel.readValue(GetGroupTabsModel.class.getClassLoader()));
                }
            }
            String partitionName = parcel.readString();
            String partitionId = parcel.readString();
            // A flag int of 0 means null; otherwise a second int follows, where any nonzero value
            // is true. For example, the pair 1, 0 yields false.
            Boolean isAdmin = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
            String adminEmailId = parcel.readString();
            Boolean canAddWebTab = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
            return new GetGroupTabsModel(result, reason, errorCode, devReason, arrayList, partitionName, partitionId, isAdmin, adminEmailId, canAddWebTab);
        }

        public GetGroupTabsModel[] newArray(int i) {
            return new GetGroupTabsModel[i];
        }
    }

    /**
     * Any new field must be written here and read in createFromParcel at the same position.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.result);
        parcel.writeString(this.reason);
        parcel.writeString(this.errorCode);
        parcel.writeString(this.devReason);
        ArrayList<TabGroupModel> arrayList = this.tabs;
        if (arrayList == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            // The size precedes the elements so the reader knows how many readValue calls to make.
            parcel.writeInt(arrayList.size());
            Iterator<TabGroupModel> it = arrayList.iterator();
            while (it.hasNext()) {
                // writeValue accepts only types a Parcel knows how to tag, such as Parcelable or
                // Serializable, and throws at runtime otherwise.
                parcel.writeValue(it.next());
            }
        }
        parcel.writeString(this.partitionName);
        parcel.writeString(this.partitionId);
        Boolean isAdmin = this.isAdmin;
        if (isAdmin == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(isAdmin.booleanValue() ? 1 : 0);
        }
        parcel.writeString(this.adminEmailId);
        Boolean canAddWebTab = this.canAddWebTab;
        if (canAddWebTab == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        parcel.writeInt(canAddWebTab.booleanValue() ? 1 : 0);
    }
}
