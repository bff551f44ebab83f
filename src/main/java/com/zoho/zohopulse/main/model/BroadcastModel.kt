/*
 * Holds a broadcast or conference response that Gson fills from JSON (each field's SerializedName
 * gives its JSON key) and lets Android pass it between components as a Parcelable. writeToParcel
 * writes the fields in one fixed order, and BroadcastModelCreator.createFromParcel reads them back
 * in that same order, so the two must always change together. Strings go through writeString and
 * readString, which carry null themselves. Nullable numbers and booleans are written as a presence
 * int followed by the value. The recordings list is written as a count and then each
 * RecordingModel in turn.
 */
package com.zoho.zohopulse.main.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming this class, which Gson fills by reflection
 * and on which Android looks up CREATOR by name.
 */
@Keep
data class BroadcastModel (

    @field:Expose
    @field:SerializedName("result")
    var result: String?,

    @field:Expose
    @field:SerializedName("reason")
    var reason: String?,


    @field:Expose
    @field:SerializedName("errorCode")
    var errorCode: String?,

    @field:Expose
    @field:SerializedName("devReason")
    var devReason: String?,

    @field:Expose
    @field:SerializedName("confAttendeesCount")
    val confAttendeesCount: Int?,

    @field:Expose
    @field:SerializedName("duration")
    val duration: String?,

    @field:Expose
    @field:SerializedName("isConfOver")
    var isConfOver: Boolean?,

    @field:Expose
    @field:SerializedName("createdBy")
    val createdBy: String?,

    @field:Expose
    @field:SerializedName("isScheduledConference")
    val isScheduledConference: Boolean?,

    @field:Expose
    @field:SerializedName("hasStarted")
    var hasStarted: Boolean?,

    @field:Expose
    @field:SerializedName("canEndConference")
    val canEndConference: Boolean?,

    @field:Expose
    @field:SerializedName("isPresenter")
    val isPresenter: Boolean?,

    @field:Expose
    @field:SerializedName("confkey")
    val confkey: String?,

    @field:Expose
    @field:SerializedName("showInviteUserOption")
    val showInviteUserOption: Boolean?,

    @field:Expose
    @field:SerializedName("userId")
    val userId: String?,

    @field:Expose
    @field:SerializedName("userOTP")
    val userOTP: String?,

    @field:Expose
    @field:SerializedName("recordBroadcast")
    val recordBroadcast: Boolean?,

    @field:Expose
    @field:SerializedName("shareRecording")
    val shareRecording: Boolean?,

    @field:Expose
    @field:SerializedName("townhallId")
    val townhallId: String?,

    @field:Expose
    @field:SerializedName("townhallUrl")
    val townhallUrl: String?,

    @field:Expose
    @field:SerializedName("townhallStartTime")
    val townhallStartTime: Long?,

    @field:Expose
    @field:SerializedName("isAnonymousEnabled")
    val isAnonymousEnabled: Boolean?,

    @field:Expose
    @field:SerializedName("whoCanAnswer")
    val whoCanAnswer: Int?,

    @field:Expose
    @field:SerializedName("townhallFullUrl")
    val townhallFullUrl: String?,

    @field:Expose
    @field:SerializedName("townhallName")
    val townhallName: String?,

    @field:Expose
    @field:SerializedName("recordings")
    var recordings: ArrayList<RecordingModel>? = null): Parcelable {

    // Returns 0 because the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Each nullable number or boolean below is written as 0 when null, or as 1 followed by its
    // value, so a reader can tell null apart from zero or false.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(result)
        parcel.writeString(reason)
        parcel.writeString(errorCode)
        parcel.writeString(devReason)

        // For example, a count of 5 writes the ints 1 and 5, while null writes only 0.
        if (confAttendeesCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(confAttendeesCount)
        }

        parcel.writeString(duration)

        // Booleans take two ints, so false writes 1 then 0, true writes 1 then 1, and null writes
        // a single 0.
        if (isConfOver == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            // The !! is needed because isConfOver is a var property, which Kotlin cannot smart
            // cast after the null check; hasStarted below needs it for the same reason.
            parcel.writeInt(if (isConfOver!!) 1 else 0)
        }

        parcel.writeString(createdBy)

        if (isScheduledConference == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(if (isScheduledConference) 1 else 0)
        }

        if (hasStarted == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(if (hasStarted!!) 1 else 0)
        }

        if (canEndConference == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(if (canEndConference) 1 else 0)
        }

        if (isPresenter == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(if (isPresenter) 1 else 0)
        }

        parcel.writeString(confkey)

        if (showInviteUserOption == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(if (showInviteUserOption) 1 else 0)
        }

        parcel.writeString(userId)
        parcel.writeString(userOTP)

        if (recordBroadcast == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(if (recordBroadcast) 1 else 0)
        }

        if (shareRecording == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(if (shareRecording) 1 else 0)
        }

        parcel.writeString(townhallId)
        parcel.writeString(townhallUrl)

        // The flag is still an int, but the value is written as a long, and the reader must match
        // this with readLong.
        if (townhallStartTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(townhallStartTime)
        }

        if (isAnonymousEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isAnonymousEnabled) 1 else 0)
        }

        if (whoCanAnswer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(whoCanAnswer)
        }

        parcel.writeString(townhallFullUrl)
        parcel.writeString(townhallName)

        // Writes a presence flag, the list size and then each element through its own
        // writeToParcel. For example, two recordings write 1, 2 and then both recordings' data,
        // while an empty list writes 1, 0.
        if (recordings == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(recordings!!.size)
            for (i in recordings!!) {
                i.writeToParcel(parcel, flags)
            }
        }
    }

    // The arguments are positional and follow the constructor order. Kotlin evaluates them left to
    // right, so every read here lines up with the matching write in writeToParcel. Each
    // conditional reads its presence flag first and reads the value only when the flag is nonzero.
    class BroadcastModelCreator : Parcelable.Creator<BroadcastModel> {
        override fun createFromParcel(parcel: Parcel): BroadcastModel {
            return BroadcastModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                //confAttendeesCount
                if (parcel.readInt() == 0){
                    null
                } else {
                    // This read happens only after a flag of 1, which matches the two ints written
                    // for a non-null count.
                    parcel.readInt()
                },
                //duration
                parcel.readString(),
                //isConfOver
                if (parcel.readInt() == 0){
                    null
                } else {
                    // Any nonzero stored int becomes true, and 0 becomes false.
                    parcel.readInt() != 0
                },
                //createdBy
                parcel.readString(),
                //isScheduledConference
                if (parcel.readInt() == 0){
                    null
                } else {
                    parcel.readInt() != 0
                },
                //hasStarted
                if (parcel.readInt() == 0){
                    null
                } else {
                    parcel.readInt() != 0
                },

                //canEndConference
                if (parcel.readInt() == 0){
                    null
                } else {
                    parcel.readInt() != 0
                },
                //isPresenter
                if (parcel.readInt() == 0){
                    null
                } else {
                    parcel.readInt() != 0
                },
                //confkey
                parcel.readString(),
                //showInviteUserOption
                if (parcel.readInt() == 0){
                    null
                } else {
                    parcel.readInt() != 0
                },
                //userId
                parcel.readString(),
                //userOTP
                parcel.readString(),

                //recordBroadcast
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
                //shareRecording
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
                parcel.readString(),
                parcel.readString(),
                // _townhallstartTime
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // This must be readLong, to match the writeLong used for townhallStartTime.
                    parcel.readLong()
                },

                // _isAnonymousEnabled
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },

                // _whoCanAnswer
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                parcel.readString(),
                parcel.readString(),

                //_recordings
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // The count sets the list's initial capacity. A count of 0 yields an empty
                    // list rather than null, which keeps the difference between an empty list and
                    // a missing one.
                    val recordCount = parcel.readInt()
                    val recordings : ArrayList<RecordingModel> = ArrayList(recordCount)
                    repeat(recordCount) {
                        // Each element is read through RecordingModel.CREATOR. That reader must
                        // consume exactly what RecordingModel.writeToParcel wrote, or every read
                        // after it goes out of line.
                        recordings.add(RecordingModel.CREATOR.createFromParcel(parcel))
                    }
                    recordings
                }
            )
        }

        /**
         * Android uses this to build typed arrays when unparceling arrays of this model. The slots
         * start as null.
         */
        override fun newArray(size: Int): Array<BroadcastModel?> {
            return arrayOfNulls(size)
        }
    }

    // JvmField exposes CREATOR as a plain static field on BroadcastModel, which is where Android's
    // Parcel looks for it when rebuilding the object.
    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<BroadcastModel> = BroadcastModelCreator()
    }
}
