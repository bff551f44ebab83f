/*
 * Holds a server response that carries two lists of partition groups, the hidden partitions and
 * four status strings, and carries it through Android Parcels. Gson fills the fields by their
 * serialized names. writeToParcel writes a 0/1 presence int before each nullable list or nested
 * object, then a size for lists, then the four strings. UserPartitionsModelCreator reads back in
 * that same order, so the two methods must change together.
 */
package com.zoho.zohopulse.volley

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel

@Keep
data class UserPartitionsModel (

	@SerializedName("userGroups") @Expose var userGroups : ArrayList<PartitionMainModel>?,
	@SerializedName("publicGroups") @Expose var publicGroups : ArrayList<PartitionMainModel>?,
	@SerializedName("hiddenPartitions") @Expose var hiddenPartitions : HiddenPartitionsModel?,
	@SerializedName("result") @Expose var result : String?,
	@SerializedName("reason") @Expose var reason : String?,
	@SerializedName("errorCode") @Expose var errorCode : String?,
	@SerializedName("devReason") @Expose var devReason : String?
) : Parcelable {
	/**
	 * Builds an instance with every field null; writing it produces three 0 flags followed by four
	 * null strings.
	 */
	constructor() : this(
		null, null,
		null, null, null, null, null)

	/**
	 * The write order of userGroups, publicGroups, hiddenPartitions and then the four strings must
	 * match the read order in createFromParcel.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		val userGroups = this.userGroups
		if (userGroups == null) {
			// A 0 marks a null list, while an empty list writes 1 and then a size of 0, so the
			// reader can tell null apart from empty.
			out.writeInt(0)
		} else {
			out.writeInt(1)
			run {
				// For two groups this writes 1, then 2, then each element's own parcel data in
				// list order.
				out.writeInt(userGroups.size)
				for (value in userGroups) {
					value.writeToParcel(out, flags)
				}
			}
		}
		val publicGroups = this.publicGroups
		if (publicGroups == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			run {
				out.writeInt(publicGroups.size)
				for (value in publicGroups) {
					value.writeToParcel(out, flags)
				}
			}
		}
		val hiddenPartitions = this.hiddenPartitions
		if (hiddenPartitions == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			hiddenPartitions.writeToParcel(out, flags)
		}
		out.writeString(result)
		out.writeString(reason)
		out.writeString(errorCode)
		out.writeString(devReason)
	}

	override fun describeContents(): Int {
		return 0
	}

	class UserPartitionsModelCreator : Parcelable.Creator<UserPartitionsModel> {
		/**
		 * Kotlin evaluates constructor arguments left to right, so the reads below happen in the
		 * same order the fields were written.
		 */
		override fun createFromParcel(parcel: Parcel): UserPartitionsModel {
			return UserPartitionsModel(
				if (parcel.readInt() == 0) {
					null
				} else {
					// The size read here sets how many elements are read next; a wrong count would
					// shift every later read.
					val size = parcel.readInt()
					ArrayList<PartitionMainModel>(size)
						.apply {
							for (i in 0 until size) {
								add(PartitionMainModel.CREATOR.createFromParcel(parcel))
							}
						}
				}, if (parcel.readInt() == 0) {
					null
				} else {
					val size = parcel.readInt()
					ArrayList<PartitionMainModel>(size)
						.apply {
							for (i in 0 until size) {
								add(PartitionMainModel.CREATOR.createFromParcel(parcel))
							}
						}
				}, if (parcel.readInt() == 0) {
					null
				} else {
					HiddenPartitionsModel.CREATOR.createFromParcel(parcel)
				},
				parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<UserPartitionsModel?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		/**
		 * JvmField exposes CREATOR as a static field, which the Parcelable mechanism looks up by
		 * name.
		 */
		@JvmField
		val CREATOR: Parcelable.Creator<UserPartitionsModel> = UserPartitionsModelCreator()
	}
}
