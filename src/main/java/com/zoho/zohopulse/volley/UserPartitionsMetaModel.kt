/*
 * Holds the default and current-user partitions from a Gson-decoded response and parcels them as
 * two flagged slots. Each slot is an int flag followed, when 1, by that PartitionMainModel's data,
 * and the default slot is written and read first.
 */
package com.zoho.zohopulse.volley

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import androidx.annotation.Keep
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel

@Keep
data class UserPartitionsMetaModel(
        @Expose
        @SerializedName("defaultPartition")
        var defaultPartition: PartitionMainModel?,
        @Expose
        @SerializedName("currentUserPartition")
        var currentUserPartition: PartitionMainModel?
) : Parcelable{

    /**
     * If defaultPartition was null only its 0 flag is consumed, so the next int read is the
     * current-user flag.
     */
    private constructor(source: android.os.Parcel) : this(
            (if (source.readInt() == 0) null else PartitionMainModel.CREATOR.createFromParcel(source)),
            (if (source.readInt() == 0) null else PartitionMainModel.CREATOR.createFromParcel(source))
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int): Unit = with(dest) {
        writeInt(if (defaultPartition == null) 0 else 1)
        defaultPartition?.run { writeToParcel(dest, flags)
        }
        // For example, both present gives 1, default data, 1, current data; a null default gives
        // 0, 1, current data.
        writeInt(if (currentUserPartition == null) 0 else 1)
        currentUserPartition?.run { writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<UserPartitionsMetaModel> = object : android.os.Parcelable.Creator<UserPartitionsMetaModel> {
            override fun createFromParcel(source: android.os.Parcel): UserPartitionsMetaModel = UserPartitionsMetaModel(source)

            override fun newArray(size: Int): Array<UserPartitionsMetaModel?> = arrayOfNulls(size)
        }
    }
}
