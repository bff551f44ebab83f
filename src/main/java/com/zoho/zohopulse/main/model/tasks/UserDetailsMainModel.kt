/*
 * Holds one user's details, filled from JSON by Gson through the serialized names, and lets the
 * object travel between Android components as a Parcelable. writeToParcel and
 * ParcelCreator.createFromParcel form a pair that must stay in step: writeToParcel writes the
 * fields in constructor order and createFromParcel reads them back in that same order. Each
 * nullable Boolean is written as a presence int followed, when present, by a value int.
 */
package com.zoho.zohopulse.main.model.tasks

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class UserDetailsMainModel (
		@Expose
		@SerializedName("zuid")
		var zuid: String? = null,

		@Expose
		@SerializedName("id")
		var id: String? = null,

		@Expose
		@SerializedName("type")
		var type: String? = null,

		@Expose
		@SerializedName("role")
		var role: String? = null,

		@Expose
		@SerializedName("name")
		var name: String? = null,

		@Expose
		@SerializedName("canFollow")
		var canFollow: Boolean? = null,

		@Expose
		@SerializedName("hasCustomImg")
		var hasCustomImg: Boolean? = null,

		@Expose
		@SerializedName("bgColor")
		var bgColor: String? = null,

		@Expose
		@SerializedName("isSelected")
		var isSelected: Boolean = false,

		@Expose
		@SerializedName("formattedViewedTime")
		var formattedViewedTime: String? = null,

		@Expose
		@SerializedName("formattedFirstViewedTime")
		var formattedFirstViewedTime: String? = null,

		@Expose
		@SerializedName("emailId")
		var emailId: String? = null,

		@Expose
		@SerializedName("language")
		var language: String? = null,
		@Expose
		@SerializedName("canDelete")
		var canDelete: Boolean? = null,
		@Expose
		@SerializedName("memberType")
		var memberType: String? = null
) : Parcelable {

		// No-arg constructor: canFollow and hasCustomImg start as false instead of null
		constructor() : this(null, null, null, null, null, false, false, null, false, null, null, null, null, null)

		/**
		 * Returns 0 because only strings and ints are written, with no file descriptors.
		 */
		override fun describeContents(): Int {
				return 0
		}

		/**
		 * Any added, removed or reordered field must be changed here and in createFromParcel
		 * alike, or every later read shifts onto the wrong value.
		 */
		override fun writeToParcel(out: Parcel, flags: Int) {

				out.writeString(this.zuid)
				out.writeString(this.id)
				out.writeString(this.type)
				out.writeString(this.role)
				out.writeString(this.name)
				// A null canFollow writes a single 0; false writes 1 then 0; true writes 1 then 1.
				if (this.canFollow == null){
						out.writeInt(0)
				}else{
						out.writeInt(1)
						out.writeInt(when(canFollow){
								true->1
								else->0
						})
				}
				if (this.hasCustomImg == null){
					out.writeInt(0)
				}else{
					out.writeInt(1)
					out.writeInt(when(hasCustomImg){
						true->1
						else->0
					})
				}
				out.writeString(this.bgColor)
				// isSelected cannot be null, so it takes one int with no presence flag.
				out.writeInt(when(isSelected){
						true->1
						else->0
				})
				out.writeString(this.formattedViewedTime)
				out.writeString(this.formattedFirstViewedTime)
				out.writeString(this.emailId)
				out.writeString(this.language)
				if (this.canDelete == null){
						out.writeInt(0)
				}else{
						out.writeInt(1)
						out.writeInt(when(canDelete){
								true->1
								else->0
						})
				}
				out.writeString(this.memberType)


		}

		/**
		 * Passes values by position to the primary constructor, so the read order must also match
		 * the parameter order.
		 */
		class ParcelCreator : Parcelable.Creator<UserDetailsMainModel> {
				override fun createFromParcel(parcel: Parcel): UserDetailsMainModel {
						return UserDetailsMainModel(
								parcel.readString(),
								parcel.readString(),
								parcel.readString(),
								parcel.readString(),
								parcel.readString(),
								when(parcel.readInt()){
										// A 0 flag means no value int follows, so the second
										// readInt is skipped and later reads stay aligned.
										0 -> null
										else -> parcel.readInt()!=0
								},
								when(parcel.readInt()){
										0 -> null
										else -> parcel.readInt()!=0
								},
								parcel.readString(),
								parcel.readInt()!=0,
							parcel.readString(),
							parcel.readString(),
								parcel.readString(),
								parcel.readString(),
								when(parcel.readInt()){
										0 -> null
										else -> parcel.readInt()!=0
								},
								parcel.readString()
						)
				}

				override fun newArray(size: Int): Array<UserDetailsMainModel?> {
						return arrayOfNulls(size)
				}
		}

		/**
		 * JvmField exposes CREATOR as a static field, which Android's Parcelable mechanism looks
		 * up by that name.
		 */
		companion object {
				@JvmField
				val CREATOR: Parcelable.Creator<UserDetailsMainModel> = ParcelCreator()
		}
}
