/*
 * Wraps a single UserPartitionsModel under the "userPartitions" JSON key and passes it through
 * Parcels by delegating to that model directly.
 */
package com.zoho.zohopulse.volley

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class UserPartitionsParser (
	@SerializedName("userPartitions") @Expose var userPartitions : UserPartitionsModel
) : Parcelable {
	override fun writeToParcel(out: Parcel, flags: Int) {
		// No presence flag is written because the field is non-null, so createFromParcel reads the
		// nested model straight away.
		userPartitions.writeToParcel(out, flags)
	}

	override fun describeContents(): Int {
		return 0
	}

	class UserPartitionsParserCreator : Parcelable.Creator<UserPartitionsParser> {
		override fun createFromParcel(parcel: Parcel): UserPartitionsParser {
			return UserPartitionsParser(
				UserPartitionsModel.CREATOR.createFromParcel(parcel)
			)
		}

		override fun newArray(size: Int): Array<UserPartitionsParser?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<UserPartitionsParser> = UserPartitionsParserCreator()
	}
}
