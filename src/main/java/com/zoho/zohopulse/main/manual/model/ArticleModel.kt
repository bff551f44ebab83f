/*
 * Describes an article record that Gson fills from JSON keys named in the @SerializedName
 * annotations, and that can be passed between Android components as a Parcelable. writeToParcel
 * writes the fields in a fixed order. Each nullable Boolean, Int or nested user-details value is
 * preceded by a presence int. ArticleModelCreator reads the fields back in that same order, so the
 * two methods must always change together.
 */
package com.zoho.zohopulse.main.manual.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel

@Keep
data class ArticleModel(

    @Expose
    @SerializedName("name")
    var name: String? = null,

    @Expose
    @SerializedName("url")
    var url: String? = null,

    @Expose
    @SerializedName("id")
    var id: String? = null,

    @Expose
    @SerializedName("type")
    var type: String? = null,

    @Expose
    @SerializedName("isPublished")
    var isPublished: Boolean? = null,

    @Expose
    @SerializedName("createdTime")
    var createdTime: String? = null,

    @Expose
    @SerializedName("publishedTime")
    var publishedTime: String? = null,

    @Expose
    @SerializedName("modifiedTime")
    var modifiedTime: String? = null,

    @Expose
    @SerializedName("sharedTime")
    var sharedTime: String? = null,

    @Expose
    @SerializedName("streamId")
    var streamId: String? = null,

    @Expose
    @SerializedName("commentCount")
    var commentCount: Int? = null,

    @Expose
    @SerializedName("manualUrl")
    var manualUrl: String? = null,

    @Expose
    @SerializedName("manualName")
    var manualName: String? = null,

    @Expose
    @SerializedName("excerpt")
    var excerpt: String? = null,

    @Expose
    @SerializedName("nativeUrl")
    var nativeUrl: String? = null,

    @Expose
    @SerializedName("userDetails")
    var userDetails: UserDetailsMainModel? = null

) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        writeString(name)
        writeString(url)
        writeString(id)
        writeString(type)
        // A presence flag of 0 stands for null and nothing more is written, so true is written as
        // 1 then 1, false as 1 then 0, and null as a single 0.
        if (isPublished == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isPublished == true) 1 else 0)
        }
        writeString(createdTime)
        writeString(publishedTime)
        writeString(modifiedTime)
        writeString(sharedTime)
        writeString(streamId)
        if (commentCount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The else branch already rules out null, so the elvis default only satisfies the
            // nullable type and is never used.
            writeInt(commentCount ?: 0)
        }
        writeString(manualUrl)
        writeString(manualName)
        writeString(excerpt)
        writeString(nativeUrl)
        // The nested details are written inline after the flag, and UserDetailsMainModel.CREATOR
        // must read them back at this same position.
        if (userDetails == null) writeInt(0) else {
            writeInt(1)
            userDetails?.writeToParcel(dest,flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArticleModel> = ArticleModelCreator()
    }

    class ArticleModelCreator : Parcelable.Creator<ArticleModel> {
        /**
         * Every read must follow the order of writeToParcel. A flag of 0 means the value is null
         * and no second read follows. A mismatch shifts every later field.
         */
        override fun createFromParcel(`in`: Parcel) = ArticleModel(
            name = `in`.readString(),
            url = `in`.readString(),
            id = `in`.readString(),
            type = `in`.readString(),
            isPublished = if (`in`.readInt() == 0) null else `in`.readInt() != 0,
            createdTime = `in`.readString(),
            publishedTime = `in`.readString(),
            modifiedTime = `in`.readString(),
            sharedTime = `in`.readString(),
            streamId = `in`.readString(),
            commentCount = if (`in`.readInt() == 0) null else `in`.readInt(),
            manualUrl = `in`.readString(),
            manualName = `in`.readString(),
            excerpt = `in`.readString(),
            nativeUrl = `in`.readString(),
            userDetails = if (`in`.readInt() == 0) null else UserDetailsMainModel.CREATOR.createFromParcel(`in`)
        )

        override fun newArray(size: Int) = arrayOfNulls<ArticleModel>(size)

    }
}
