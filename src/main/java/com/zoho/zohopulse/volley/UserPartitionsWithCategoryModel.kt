/*
 * Holds a response with four status strings and a flat list of partitions, and carries it through
 * Parcels. The strings are written first, then a 0/1 presence int, a size and each partition in
 * turn. The creator reads in that same order.
 */
package com.zoho.zohopulse.volley

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel

@Keep
data class UserPartitionsWithCategoryModel (

	@SerializedName("result") @Expose var result : String?,
	@SerializedName("reason") @Expose var reason : String?,
	@SerializedName("errorCode") @Expose var errorCode : String?,
	@SerializedName("devReason") @Expose var devReason : String?,
	@SerializedName("partitions") @Expose var partitions : ArrayList<PartitionMainModel>?,
) : Parcelable {
	/**
	 * Unlike UserPartitionsModel, the strings come before the list here, and createFromParcel
	 * mirrors this order.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(result)
		out.writeString(reason)
		out.writeString(errorCode)
		out.writeString(devReason)
		val partitions = this.partitions
		// A null list writes only 0, while an empty list writes 1 and then 0, for example, so null
		// and empty survive the round trip as different values.
		if (partitions == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			run {
				out.writeInt(partitions.size)
				for (value in partitions) {
					value.writeToParcel(out, flags)
				}
			}
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	class UserPartitionsWithCategoryModelCreator : Parcelable.Creator<UserPartitionsWithCategoryModel> {
		override fun createFromParcel(parcel: Parcel): UserPartitionsWithCategoryModel {
			return UserPartitionsWithCategoryModel(
				parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), if (parcel.readInt() == 0) {
					null
				} else {
					val size = parcel.readInt()
					ArrayList<PartitionMainModel>(size)
						.apply {
							for (i in 0 until size) {
								add(PartitionMainModel.CREATOR.createFromParcel(parcel))
							}
						}
				})
		}

		override fun newArray(size: Int): Array<UserPartitionsWithCategoryModel?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<UserPartitionsWithCategoryModel> = UserPartitionsWithCategoryModelCreator()
	}
}
