/*
 * Holds one attachment record that Gson maps to and from JSON by the keys in the annotations, and
 * that Android can pass between components as a Parcelable. Server-side fields such as ids, size,
 * counts and dimensions sit beside local upload state such as the storage path, content URI and
 * progress. writeToParcel flattens every field into one fixed sequence, and
 * AttachmentsModelCreator rebuilds an instance by reading that same sequence back onto a default
 * object. The two methods must therefore always change together. The nested TPServiceModel is
 * written and read through its own Parcelable code.
 */
package com.zoho.zohopulse.main.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Keeps the class and its members from being removed or renamed by code shrinking, so Gson's
 * reflection and the parcel creator can still find them.
 */
@Keep
data class AttachmentsModel(
    @Expose
    @SerializedName("fileId")
    var fileId: String?,
    @Expose
    @SerializedName("id")
    var id: String?,
    @Expose
    @SerializedName("tpUrl")
    var tpUrl: String?,
    @Expose
    @SerializedName("tpFileId")
    var tpFileId: String?,
    @Expose
    @SerializedName("width")
    var width: Int = 0,
    @Expose
    @SerializedName("height")
    var height: Int = 0,
    @Expose
    @SerializedName("name")
    var name: String?,
    @Expose
    @SerializedName("size")
    var size: String?,
    @Expose
    @SerializedName("contentType")
    var contentType: String?,
    @Expose
    @SerializedName("viewCount")
    var viewCount: Int,
    @Expose
    @SerializedName("downloadCount")
    var downloadCount: Int,
    @Expose
    @SerializedName("thumbnail")
    var thumbnail: String?,
    @Expose
    @SerializedName("has360P")
    var has360P: Boolean = false,
    @Expose
    @SerializedName("extension")
    var extension: String?,

    @Expose
    @SerializedName("isComment")
    var isComment: Boolean?,

    @Expose
    @SerializedName("downloadUrl")
    var downloadUrl: String?,
    @Expose
    @SerializedName("sdcardPath")
    var sdcardPath: String?,
    @Expose
    @SerializedName("isLocal")
    var isLocal: Boolean?,

    @Expose
    @SerializedName("isContentUri")
    var isContentUri: Boolean?,
    @Expose
    @SerializedName("uri")
    var uri: String?,
    @Expose
    @SerializedName("isAddedNew")
    var isAddedNew: Boolean?,

    @Expose
    @SerializedName("uploadId")
    var uploadId: String?,
    @Expose
    @SerializedName("isFromDrive")
    var isFromDrive: Boolean?,
    @Expose
    @SerializedName("imageNewOrEdit")
    var imageNewOrEdit: Boolean?,

    @Expose
    @SerializedName("progress")
    var progress: Int?,
    @Expose
    @SerializedName("isProgressCompleted")
    var isProgressCompleted: Boolean?,

    @Expose
    @SerializedName("tpService")
    var tpService: TPServiceModel?,

    @Expose
    @SerializedName("clientMap")
    var clientMap: HashMap<String, String>?,

    @Expose
    @SerializedName("isCanDelete")
    var isCanDelete: Boolean?,

    @Expose
    @SerializedName("isVoiceNote")
    var isVoiceNote: Boolean?,

    @Expose
    @SerializedName("uploadedBy")
    var uploadedBy: String?,
): Parcelable {

        // Gives the creator a starting object before it overwrites the fields. Most fields are
        // overwritten on every read, even when the parcel says null. Only tpService and clientMap
        // keep these defaults, both null, when their presence flag is 0. So the default progress
        // of 100 never survives a parcel round trip.
        constructor() : this(
            null, null, null, null, 0, 0, null, null, null, 0, 0, null, false, null, false, null, null, null,
            null, "", null, null, null, null, 100, true, null, null, false, false, null
        )

        // Zero tells Android the parcel holds no special objects such as file descriptors.
        override fun describeContents(): Int {
            return 0
        }

        // Nullable values are preceded by a presence flag (0 = null, 1 = value follows).
        override fun writeToParcel(out: Parcel, flags: Int) {
            // Strings go through writeString, which records null itself, so only the booleans, the
            // Int progress, the nested model and the map need the presence flag. The write order
            // here is the exact read order in createFromParcel. A field inserted in one method but
            // not the other shifts every later read.
            out.writeString(fileId)
            out.writeString(id)
            out.writeString(tpUrl)
            out.writeString(tpFileId)
            out.writeInt(width)
            out.writeInt(height)
            out.writeString(name)
            out.writeString(size)
            out.writeString(contentType)
            out.writeInt(viewCount)
            out.writeInt(downloadCount)
            out.writeString(thumbnail)
            out.writeInt(if (has360P) 1 else 0)
            out.writeString(extension)

            // For example, true writes 1 then 1, false writes 1 then 0, and null writes only 0, so
            // a nullable boolean takes one or two ints.
            if(isComment== null){
                out.writeInt(0)
            }else{
                out.writeInt(1)
                out.writeInt(if (isComment!!) 1 else 0)
            }

            out.writeString(downloadUrl)
            out.writeString(sdcardPath)
            if(isLocal== null){
                out.writeInt(0)
            }else{
                out.writeInt(1)
                out.writeInt(if (isLocal!!) 1 else 0)
            }

            if(isContentUri== null){
                out.writeInt(0)
            }else{
                out.writeInt(1)
                out.writeInt(if (isContentUri!!) 1 else 0)
            }

            out.writeString(uri)

            if(isAddedNew== null){
                out.writeInt(0)
            }else{
                out.writeInt(1)
                out.writeInt(if (isAddedNew!!) 1 else 0)
            }

            out.writeString(uploadId)

            if(isFromDrive== null){
                out.writeInt(0)
            }else{
                out.writeInt(1)
                out.writeInt(if (isFromDrive!!) 1 else 0)
            }

            if(imageNewOrEdit== null){
                out.writeInt(0)
            }else{
                out.writeInt(1)
                out.writeInt(if (imageNewOrEdit!!) 1 else 0)
            }

            // A progress of 42 is written as 1 then 42. On reading, a leading 0 yields null, not
            // the constructor's 100.
            if(progress== null){
                out.writeInt(0)
            }else{
                out.writeInt(1)
                out.writeInt(progress!!)
            }

            if(isProgressCompleted== null){
                out.writeInt(0)
            }else{
                out.writeInt(1)
                out.writeInt(if (isProgressCompleted!!) 1 else 0)
            }

            // The nested model's fields are written inline, right after the flag. Its own creator
            // must consume exactly what its writeToParcel wrote, or every later field here is read
            // out of position.
            if(tpService== null){
                out.writeInt(0)
            }else{
                out.writeInt(1)
                tpService!!.writeToParcel(out,flags)
            }

            // The layout is the flag, the entry count, then alternating key and value strings. A
            // two-entry map writes 1, 2, k1, v1, k2, v2, and an empty map writes 1 then 0.
            if(clientMap== null){
                out.writeInt(0)
            }else{
                out.writeInt(1)
                out.writeInt(clientMap!!.size)

                for (entry in clientMap!!.entries) {
                    out.writeString(entry.key)
                    out.writeString(entry.value)
                }
            }

            if(isCanDelete== null){
                out.writeInt(0)
            }else{
                out.writeInt(1)
                out.writeInt(if (isCanDelete!!) 1 else 0)
            }
            if(isVoiceNote== null){
                out.writeInt(0)
            }else{
                out.writeInt(1)
                out.writeInt(if (isVoiceNote!!) 1 else 0)
            }
            out.writeString(uploadedBy)
        }

    // @JvmField exposes CREATOR as a static field, which is where Android's Parcelable machinery
    // looks for it.
    companion object {
        @JvmField
        val CREATOR = AttachmentsModelCreator()
    }

    class AttachmentsModelCreator : Parcelable.Creator<AttachmentsModel>{

        /**
         * Each read consumes the next value in the stream, so the statement order here mirrors
         * writeToParcel line for line.
         */
        override fun createFromParcel(parcel: Parcel): AttachmentsModel {

            val attachmentsModel = AttachmentsModel ()
            attachmentsModel.fileId=parcel.readString()
            attachmentsModel.id=parcel.readString()
            attachmentsModel.tpUrl=parcel.readString()
            attachmentsModel.tpFileId=parcel.readString()
            attachmentsModel.width=parcel.readInt()
            attachmentsModel.height=parcel.readInt()
            attachmentsModel.name=parcel.readString()
            attachmentsModel.size=parcel.readString()
            attachmentsModel.contentType=parcel.readString()
            attachmentsModel.viewCount=parcel.readInt()
            attachmentsModel.downloadCount=parcel.readInt()
            attachmentsModel.thumbnail=parcel.readString()
            attachmentsModel.has360P= parcel.readInt() != 0
            attachmentsModel.extension=parcel.readString()

            // The first readInt is the presence flag. The second readInt runs only when the flag
            // is nonzero, so a null costs one int, matching the writer.
            attachmentsModel.isComment = if(parcel.readInt() == 0) null
            else  parcel.readInt() != 0
            attachmentsModel.downloadUrl=parcel.readString()
            attachmentsModel.sdcardPath=parcel.readString()
            attachmentsModel.isLocal = if(parcel.readInt() == 0) null
            else  parcel.readInt() != 0
            attachmentsModel.isContentUri= if(parcel.readInt() == 0) null
            else  parcel.readInt() != 0
            attachmentsModel.uri=parcel.readString()
            attachmentsModel.isAddedNew = if(parcel.readInt() == 0) null
            else  parcel.readInt() != 0
            attachmentsModel.uploadId=parcel.readString()
            attachmentsModel.isFromDrive = if(parcel.readInt() == 0) null
            else  parcel.readInt() != 0
            attachmentsModel.imageNewOrEdit = if(parcel.readInt() == 0) null
            else  parcel.readInt() != 0
            attachmentsModel.progress = if(parcel.readInt() == 0) null
            else  parcel.readInt()
            attachmentsModel.isProgressCompleted = if(parcel.readInt() == 0) null
            else  parcel.readInt() != 0

            // When the flag is 0, tpService is left at the constructor's null.
            if(parcel.readInt() != 0){
                attachmentsModel.tpService=TPServiceModel.CREATOR.createFromParcel(parcel)
            }
            if(parcel.readInt() != 0){
                // The count read here sets the map's initial capacity and the number of key and
                // value pairs read back.
                val size = parcel.readInt()
                val map = HashMap<String?, String?>(size)
                for (i in 0 until size) {
                    val key = parcel.readString()
                    val value = parcel.readString()
                    map[key] = value
                }
                // The map is built with nullable types because readString returns String?. The
                // cast to the declared non-null type is unchecked and is not verified at runtime.
                @Suppress("UNCHECKED_CAST")
                attachmentsModel.clientMap = map as HashMap<String, String>
            }
            attachmentsModel.isCanDelete = if(parcel.readInt() == 0) null
            else  parcel.readInt() != 0
            attachmentsModel.isVoiceNote = if(parcel.readInt() == 0) null
            else  parcel.readInt() != 0
            // uploadedBy is the last value written, so this read must stay last as well.
            attachmentsModel.uploadedBy=parcel.readString()
            return attachmentsModel
        }

        /**
         * Parcelable.Creator requires this when Android unparcels arrays. It returns an array of
         * the requested size holding nulls only.
         */
        override fun newArray(size: Int): Array<AttachmentsModel?> {

            return arrayOfNulls(size)
        }

    }
}
