/*
 * Wraps an optional UserPartitionsWithCategoryModel under the "userPartitionsWithCategory" JSON
 * key for Parcel transport. Because the field is nullable, a 0/1 int comes before the nested data,
 * unlike UserPartitionsParser.
 */
package com.zoho.zohopulse.volley

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class UserPartitionsWithCategoryParser (

	@SerializedName("userPartitionsWithCategory") @Expose var userPartitionsWithCategory : UserPartitionsWithCategoryModel?
) : Parcelable {
	override fun writeToParcel(out: Parcel, flags: Int) {
		val userPartitionsWithCategory = this.userPartitionsWithCategory
		if (userPartitionsWithCategory == null) {
			// A null model writes only 0, and nothing else follows it.
			out.writeInt(0)
		} else {
			out.writeInt(1)
			userPartitionsWithCategory.writeToParcel(out, flags)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	class UserPartitionsWithCategoryParserCreator : Parcelable.Creator<UserPartitionsWithCategoryParser> {
		override fun createFromParcel(parcel: Parcel): UserPartitionsWithCategoryParser {
			return UserPartitionsWithCategoryParser(
				if (parcel.readInt() == 0) {
					null
				} else {
					UserPartitionsWithCategoryModel.CREATOR.createFromParcel(parcel)
				}
			)
		}

		override fun newArray(size: Int): Array<UserPartitionsWithCategoryParser?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<UserPartitionsWithCategoryParser> = UserPartitionsWithCategoryParserCreator()
	}
}
