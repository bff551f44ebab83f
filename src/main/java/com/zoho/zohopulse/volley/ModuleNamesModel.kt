/*
 * Holds a module's plural and singular labels, its group type and a map of named sub-modules, each
 * itself a ModuleNamesModel, so the structure nests to any depth. Parcelling writes plural,
 * singular, the sub-module map, then appGroupType. createFromParcel reads them back in that same
 * order, recursing through CREATOR for each nested entry.
 */
package com.zoho.zohopulse.volley

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class ModuleNamesModel(
    @Expose @SerializedName("plural") val plural: String?,
    @Expose @SerializedName("singular") val singular: String?,
    @Expose @SerializedName("subModules") val subModules: HashMap<String, ModuleNamesModel>?,
    @Expose @SerializedName("appGroupType") val appGroupType: String?

) : Parcelable {


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ModuleNamesModel> = object : Parcelable.Creator<ModuleNamesModel> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): ModuleNamesModel {
                return ModuleNamesModel(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else HashMap<String?, ModuleNamesModel>().apply {
                        repeat(parcel.readInt()) {
                            this[parcel.readString()] = ModuleNamesModel.CREATOR.createFromParcel(parcel)
                        }
                    } as HashMap<String, ModuleNamesModel>,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ModuleNamesModel?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int): Unit = with(parcel) {
        writeString(plural)
        writeString(singular)
        val subModules = subModules
        if (subModules == null) {
            writeInt(0)
        } else {
            writeInt(1) // not null
            writeInt(subModules.size)
            // Each child is written right after its key, so its own nested map is parcelled
            // recursively before the next entry.
            for (entry in subModules) {
                writeString(entry.key)
                entry.value.writeToParcel(this, flags)
            }
        }
        writeString(appGroupType)
    }
}
