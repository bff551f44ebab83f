/*
 * Acts as the top-level response wrapper. Gson fills its single field from whichever of
 * userGroups, publicGroups or discoverGroups appears in the JSON, so one class serves all three
 * group listings.
 */
package com.zoho.zohopulse.volley

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class GroupsListMainModel(
    @Expose
    @SerializedName(value = "userGroups", alternate = ["publicGroups", "discoverGroups"])
    var groupsInnerModel: GroupsInnerModel
):Parcelable{
    constructor(parcel: Parcel) : this(
        GroupsInnerModel.createFromParcel(parcel)) {
    }

    /**
     * No presence flag is written because the field is non-null. The Parcel constructor reads the
     * inner model directly, with no flag to match.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        groupsInnerModel.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GroupsListMainModel> {
        override fun createFromParcel(parcel: Parcel): GroupsListMainModel {
            return GroupsListMainModel(parcel)
        }

        override fun newArray(size: Int): Array<GroupsListMainModel?> {
            return arrayOfNulls(size)
        }
    }

}
