/*
 * Holds one app entry decoded by Gson from keys such as "url", "name" and "menuType", and lets it
 * travel in a Parcel. writeToParcel writes the seventeen properties in constructor order, and
 * CREATOR.createFromParcel reads them back by position in that same order, so the two must change
 * together. Strings go through writeString/readString, which carry null, while the four Boolean?
 * properties are written as int pairs. A field added, removed or reordered in only one of the two
 * methods shifts every later read.
 */
package com.zoho.zohopulse.volley

import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * isLanding defaults to false when the constructor is called without it, while the other three
 * Boolean properties default to null.
 */
@Keep
data class AppsModel(
        @Expose
        @SerializedName("url")
        var url : String ?= null,

        @Expose
        @SerializedName("name")
        var name : String ?= null,

        @Expose
        @SerializedName("appname")
        var appname : String ?= null,

        @Expose
        @SerializedName("type")
        var type : String ?= null,

        @Expose
        @SerializedName("isLanding")
        var isLanding : Boolean ?= false,

        @Expose
        @SerializedName("configurationId")
        var configurationId : String ?= null,

        @Expose
        @SerializedName("configId")
        var configId : String ?= null,

        @Expose
        @SerializedName("iframeUrl")
        var iframeUrl : String ?= null,

        @Expose
        @SerializedName("creatorURL")
        var creatorURL : String ?= null,

        @Expose
        @SerializedName("desc")
        var desc : String ?= null,

        @Expose
        @SerializedName("iconOrd")
        var iconOrd : String ?= null,

        @Expose
        @SerializedName("isHome")
        var isHome : Boolean ?= null,

        @Expose
        @SerializedName("menuType")
        var menuType : String ?= null,

        @Expose
        @SerializedName("itemType")
        var itemType : String ?= null,

        @Expose
        @SerializedName("canPushFeed")
        var canPushFeed : Boolean ?= null,

        @Expose
        @SerializedName("status")
        var status : String ?= null,

        @Expose
        @SerializedName("isCustomAuth")
        var isCustomAuth : Boolean ?= null

):Parcelable{

    // Zero because only strings and ints are written, with no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Nullable booleans are written as a presence flag followed by the value.
    override fun writeToParcel(out: Parcel, flags: Int) {

        // Inside this block `it` is the Parcel, but the nested let blocks below rebind `it` to the
        // Boolean value, which is why they write through `out`.
        out.let {

            it.writeString(url)

            it.writeString(name)

            it.writeString(appname)

            it.writeString(type)

            // Example: true writes 1 then 1, false writes 1 then 0, and null writes only 0. The
            // reader checks the flag first and reads the second int only when the flag is
            // non-zero, so a null takes one int instead of two.
            if(isLanding == null)
                it.writeInt(0)
            else {
                it.writeInt(1)
                // The safe call re-reads the mutable property instead of relying on a smart cast
                // after the null check.
                isLanding?.let {
                    out.writeInt(if(it) 1 else 0)
                }
            }

            it.writeString(configurationId)

            it.writeString(configId)

            it.writeString(iframeUrl)

            it.writeString(creatorURL)

            it.writeString(desc)

            it.writeString(iconOrd)

            if(isHome == null)
                it.writeInt(0)
            else {
                it.writeInt(1)
                isHome?.let {
                    out.writeInt(if(it) 1 else 0)
                }
            }

            it.writeString(menuType)

            it.writeString(itemType)

            if(canPushFeed == null)
                it.writeInt(0)
            else {
                it.writeInt(1)
                canPushFeed?.let {
                    out.writeInt(if(it) 1 else 0)
                }
            }

            it.writeString(status)

            if(isCustomAuth == null)
                it.writeInt(0)
            else {
                it.writeInt(1)
                isCustomAuth?.let {
                    out.writeInt(if(it) 1 else 0)
                }
            }
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * machinery looks for it.
         */
        @JvmField val CREATOR = object : Parcelable.Creator<AppsModel> {
            override fun createFromParcel(source: Parcel): AppsModel {
                // Each argument consumes the next value from the Parcel, so this list must match
                // the write order exactly. Any non-zero value in the second int reads back as
                // true.
                return AppsModel(
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        if(source.readInt() == 0) null else source.readInt() != 0,
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        if(source.readInt() == 0) null else source.readInt() != 0,
                        source.readString(),
                        source.readString(),
                        if(source.readInt() == 0) null else source.readInt() != 0,
                        source.readString(),
                        if(source.readInt() == 0) null else source.readInt() != 0,
                )
            }

            // Returns an array of the requested size with every slot null, for Parcel's array
            // readers to fill.
            override fun newArray(size: Int): Array<AppsModel?> = arrayOfNulls(size)
        }
    }
}
