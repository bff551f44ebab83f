/*
 * Describes one broadcast recording file as Gson reads it from the recordings array, and lets it
 * travel in a Parcel. All fields, sizes and dimensions included, are held as nullable strings, in
 * whatever text form they arrive.
 */
package com.zoho.zohopulse.main.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One recording of a broadcast (BroadcastModel.recordings); RecordingsToAttachmentsTask turns each
 * one with a fileId into an attachment.
 */
@Keep
data class RecordingModel(
    @field:Expose
    @field:SerializedName("fileId")
    var fileId: String? = null,
    @field:Expose
    @field:SerializedName("contentType")
    var contentType: String? = null,
    @field:Expose
    @field:SerializedName("imgHeight")
    var imgHeight: String? = null,
    @field:Expose
    @field:SerializedName("imgWidth")
    var imgWidth: String? = null,
    @field:Expose
    @field:SerializedName("extension")
    var extension: String? = null,
    @field:Expose
    @field:SerializedName("fileName")
    var fileName: String? = null,
    @field:Expose
    @field:SerializedName("fileSize")
    var fileSize: String? = null,
    @field:Expose
    @field:SerializedName("thumbnailId")
    var thumbnailId: String? = null,
) : Parcelable {

    /**
     * Eight strings are written in constructor order; writeString accepts null, so a missing field
     * such as thumbnailId is carried across as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileId)
        parcel.writeString(contentType)
        parcel.writeString(imgHeight)
        parcel.writeString(imgWidth)
        parcel.writeString(extension)
        parcel.writeString(fileName)
        parcel.writeString(fileSize)
        parcel.writeString(thumbnailId)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecordingModel> = object : Parcelable.Creator<RecordingModel> {
            // The eight readString calls fill the constructor by position, so they must stay in
            // the order writeToParcel used; a swap would silently put, for example, the file name
            // into the extension.
            override fun createFromParcel(parcel: Parcel): RecordingModel = RecordingModel(
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()
            )

            override fun newArray(size: Int): Array<RecordingModel?> = arrayOfNulls(size)
        }
    }
}
