/*
 * Wraps the AppLeftMenuModel found under the "appLeftMenu" key of a Gson-parsed response and makes
 * it Parcelable by delegation: writing adds no bytes of its own, and reading rebuilds the model
 * through AppLeftMenuModel's CREATOR before wrapping it.
 */
package com.zoho.zohopulse.volley

import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class AppLeftMenuParser (

        @Expose
        @SerializedName("appLeftMenu")
        var appLeftMenu : AppLeftMenuModel

):Parcelable{
    override fun writeToParcel(out: Parcel, flags: Int) {
        appLeftMenu.writeToParcel(out,flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<AppLeftMenuParser> {
            override fun createFromParcel(source: Parcel): AppLeftMenuParser =
                    AppLeftMenuParser(AppLeftMenuModel.CREATOR.createFromParcel(source))
            override fun newArray(size: Int): Array<AppLeftMenuParser?> = arrayOfNulls(size)
        }
    }
}
