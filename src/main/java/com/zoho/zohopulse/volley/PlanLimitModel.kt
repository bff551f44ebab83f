/*
 * Carries plan limits read by Gson and flattens them into a Parcel: the conference member cap, the
 * video size limit, checklist visibility, the post and blog attachment values and the allowed
 * attachment size. Each of the six nullable fields is written as a presence int followed, when
 * present, by its value. createFromParcel reads them back in the same fixed order, so the field
 * order in both methods must stay matched.
 */
package com.zoho.zohopulse.volley

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class PlanLimitModel(
    @Expose
    @SerializedName("videoConferenceMaxMembers")
     var videoConferenceMaxMembers: Int?,
    @Expose
    @SerializedName("videoSizeLimit")
     var videoSizeLimit: Long?,
    @Expose
    @SerializedName("canShowMyChecklists")
    var canShowMyChecklists: Boolean? = false,
    @Expose
    @SerializedName("postAttachment")
    var postAttachment: Int? = 0,
    @Expose
    @SerializedName("blogAttachment")
    var blogAttachment: Int? = 0,
    @Expose
    @SerializedName("allowedFileAttachmentSize")
    var allowedFileAttachmentSize: Long? = 0
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each value is preceded by 0 when missing or 1 when it follows
        val maxMembers = videoConferenceMaxMembers
        if (maxMembers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(maxMembers)
        }
        val sizeLimit = videoSizeLimit
        if (sizeLimit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Long fields use writeLong, so the reader must use readLong for this slot, and mixing
            // int and long reads here would shift every later field.
            parcel.writeLong(sizeLimit)
        }
        val showMyChecklists = canShowMyChecklists
        if (showMyChecklists == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is stored as an int, so true becomes flag 1 then 1, false becomes flag 1
            // then 0, and null is only the flag 0.
            parcel.writeInt(if (showMyChecklists) 1 else 0)
        }
        val postAttachmentCount = postAttachment
        if (postAttachmentCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(postAttachmentCount)
        }
        val blogAttachmentCount = blogAttachment
        if (blogAttachmentCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(blogAttachmentCount)
        }
        val attachmentSize = allowedFileAttachmentSize
        if (attachmentSize == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(attachmentSize)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlanLimitModel> {
        override fun createFromParcel(parcel: Parcel): PlanLimitModel {
            // Arguments are evaluated left to right, which keeps the reads in write order. For
            // example, maxMembers null and sizeLimit 500 leave the ints 0 and 1 and then the long
            // 500, which read back as null and 500.
            return PlanLimitModel(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong())
        }

        override fun newArray(size: Int): Array<PlanLimitModel?> {
            return arrayOfNulls(size)
        }
    }
}
