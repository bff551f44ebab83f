/*
 * Holds the status fields of a task-repetition reply plus an optional RepetitionModel, filled by
 * Gson through the SerializedName keys. writeToParcel puts the four strings first and then the
 * flagged repetition. Creator.createFromParcel must read them in exactly that order, since a
 * Parcel keeps no field names.
 */
package com.zoho.zohopulse.volley

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zoho.zohopulse.main.model.RepetitionModel

@Keep
data class AddTaskRepetitionModel (

    @Expose 
    @SerializedName("result") 
    var result: String?,


    @Expose 
    @SerializedName("reason") 
    var reason: String?,


    @Expose 
    @SerializedName("errorCode") 
    var errorCode: String?,


    @Expose 
    @SerializedName("devReason") 
    var devReason: String?,


    @Expose 
    @SerializedName("repetition") 
    var repetition: RepetitionModel?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(result)
        writeString(reason)
        writeString(errorCode)
        writeString(devReason)
                // A leading flag marks whether a value follows
                if (repetition == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                // RepetitionModel writes its own fields inline right after the flag, so nothing
                // may be written between them.
                repetition!!.writeToParcel(out, flags)
                }
        Unit
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<AddTaskRepetitionModel> {
        override fun createFromParcel(parcel: Parcel) = AddTaskRepetitionModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {null} else {RepetitionModel.CREATOR.createFromParcel(parcel)}
        )
        override fun newArray(size: Int) = arrayOfNulls<AddTaskRepetitionModel>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AddTaskRepetitionModel> = Creator()
    }

}
