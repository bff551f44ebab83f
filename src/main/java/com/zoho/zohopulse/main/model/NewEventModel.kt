/*
 * Holds an event record that Gson fills from JSON using the SerializedName keys, and that Android
 * passes between components as a Parcelable. writeToParcel and
 * NewEventModelCreator.createFromParcel are a matched pair that must move every field in exactly
 * the same order. In that format, each nullable non-String value is preceded by an int presence
 * flag, while Strings go through writeString and readString directly. equals, hashCode and
 * toString are written out by hand over the same field list. Adding, removing or reordering a
 * constructor field therefore means editing all five members in step.
 */
package com.zoho.zohopulse.main.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel

/**
 * Keep stops code shrinking from removing or renaming this class and its members, so the
 * reflective Gson mapping and the static CREATOR lookup still find them in release builds.
 */
@Keep
data class NewEventModel(
        @Expose
        @SerializedName("reason")
        var reason: ReplyReasonModel?= null,
        @Expose
        @SerializedName("title")
        var title: String ?= null,
        @Expose
        @SerializedName("isStarted")
        var isStarted: Boolean ?= false,
        @Expose
        @SerializedName("isRSVPAllowed")
        var isRSVPAllowed: Boolean ?= false,
        @Expose
        @SerializedName("type")
        var type: String ?= null,
        @Expose
        @SerializedName("streamId")
        var streamId: String ?= null,
        @Expose
        @SerializedName("invitedUserList")
        var invitedUserList: ArrayList<InvitedUserWithStatus> ?= null,
        @Expose
        @SerializedName("invitedUserCount")
        var invitedUserCount: Int ?= 0,
        @Expose
        @SerializedName("noCount")
        var noCount: Int ?= 0,
        @Expose
        @SerializedName("yesCount")
        var yesCount: Int ?= 0,
        @Expose
        @SerializedName("fieldPermission")
        var fieldPermission: FieldPermission ?= null,
        @Expose
        @SerializedName("participants")
        var participants: ParticipantsModel ?= null,
        @Expose
        @SerializedName("eventInvitedCount")
        var eventInvitedCount: Int ?= 0,
        @Expose
        @SerializedName("attendeesCount")
        var attendeesCount: Int ?= 0,
        @Expose
        @SerializedName("sharedUserList")
        var sharedUserList: ArrayList<UserDetailsMainModel> ?= null,
        @Expose
        @SerializedName("attendees")
        var attendees : ArrayList<UserDetailsMainModel> ?= null,

        @Expose
        @SerializedName("userDetails")
        var userDetails: UserDetailsMainModel ?= null,
        @Expose
        @SerializedName("eventInviteType")
        var eventInviteType: String ?= null,
        @Expose
        @SerializedName("url")
        var url: String ?= null,
        @Expose
        @SerializedName("eventStartTime")
        var eventStartTime: String ?= null,
        @Expose
        @SerializedName("eventFullStartTime")
        var eventFullStartTime: String ?= null,
        @Expose
        @SerializedName("formattedStartTime")
        var formattedStartTime: String ?= null,
        @Expose
        @SerializedName("fullformattedStartTime")
        var fullformattedStartTime: String ?= null,
        @Expose
        @SerializedName("startTime")
        var startTime: Long ?= null,
        @Expose
        @SerializedName("startDay")
        var startDay: Int ?= null,
        @Expose
        @SerializedName("startDate")
        var startDate: Int ?= null,
        @Expose
        @SerializedName("startMonth")
        var startMonth: Int ?= null,
        @Expose
        @SerializedName("startYear")
        var startYear: Int ?= null,
        @Expose
        @SerializedName("startMin")
        var startMin: Int ?= null,
        @Expose
        @SerializedName("startHour")
        var startHour: Int ?= null,
        @Expose
        @SerializedName("canAddReminder")
        var canAddReminder: Boolean ?= null,
        @Expose
        @SerializedName("canShowAttendees")
        var canShowAttendees: Boolean ?= null,
        @Expose
        @SerializedName("eventEndTime")
        var eventEndTime: String ?= null,
        @Expose
        @SerializedName("eventFullEndTime")
        var eventFullEndTime: String ?= null,
        @Expose
        @SerializedName("endTime")
        var endTime: Long ?= null,
        @Expose
        @SerializedName("formattedEndTime")
        var formattedEndTime: String ?= null,
        @Expose
        @SerializedName("fullformattedEndTime")
        var fullformattedEndTime: String ?= null,
        @Expose
        @SerializedName("endDay")
        var endDay: Int ?= null,
        @Expose
        @SerializedName("endDate")
        var endDate: Int ?= null,
        @Expose
        @SerializedName("endMonth")
        var endMonth: Int ?= null,
        @Expose
        @SerializedName("endYear")
        var endYear: Int ?= null,
        @Expose
        @SerializedName("endMin")
        var endMin: Int ?= null,
        @Expose
        @SerializedName("endHour")
        var endHour: Int ?= null,
        @SerializedName("onlineMeeting")
        var onlineMeeting: OnlineMeetingModel?=null
): Parcelable {
    // Returns 0 because none of the written fields is a file descriptor, so no special marshalling
    // flag applies.
    override fun describeContents(): Int {
        return 0
    }

    // Compares field by field and returns on the first mismatch, so its cost depends on how early
    // two events differ.
    override fun equals(other: Any?): Boolean {
        // An identity shortcut that skips all the field comparisons when the same instance is
        // compared with itself.
        if (this === other)
            return true
        // A null argument also ends here, since null is not an instance of NewEventModel.
        if (other !is NewEventModel)
            return false
        // Past the instance check, temp is the same object as other, so the safe calls below
        // always reach its fields.
        val temp = other as NewEventModel?
        if (reason != temp?.reason)
            return false
        // Each check uses ==, which treats two nulls as equal and otherwise calls equals on the
        // value. A null title and an empty title therefore count as different.
        if (title != temp?.title)
            return false
        if (isStarted != temp?.isStarted)
            return false
        if (isRSVPAllowed != temp?.isRSVPAllowed)
            return false
        if (type != temp?.type)
            return false
        if (streamId != temp?.streamId)
            return false
        // ArrayList equality is positional, so two events listing the same invited users in a
        // different order are not equal.
        if (invitedUserList != temp?.invitedUserList)
            return false
        // The counters default to 0 and not null, so an event built with defaults differs from one
        // whose counter was explicitly set to null.
        if (invitedUserCount != temp?.invitedUserCount)
            return false
        if (noCount != temp?.noCount)
            return false
        if (yesCount != temp?.yesCount)
            return false
        if (fieldPermission != temp?.fieldPermission)
            return false
        if (participants != temp?.participants)
            return false
        if (eventInvitedCount != temp?.eventInvitedCount)
            return false
        if (attendeesCount != temp?.attendeesCount)
            return false
        if (sharedUserList != temp?.sharedUserList)
            return false
        if (attendees != temp?.attendees)
            return false
        if (userDetails != temp?.userDetails)
            return false
        if (eventInviteType != temp?.eventInviteType)
            return false
        if (url != temp?.url)
            return false
        if (eventStartTime != temp?.eventStartTime)
            return false
        if (eventFullStartTime != temp?.eventFullStartTime)
            return false
        if (formattedStartTime != temp?.formattedStartTime)
            return false
        if (fullformattedStartTime != temp?.fullformattedStartTime)
            return false
        // Longs compare by numeric value, so two equal timestamps match even when they are
        // separate boxed objects.
        if (startTime != temp?.startTime)
            return false
        if (startDay != temp?.startDay)
            return false
        if (startDate != temp?.startDate)
            return false
        if (startMonth != temp?.startMonth)
            return false
        if (startYear != temp?.startYear)
            return false
        if (startMin != temp?.startMin)
            return false
        if (startHour != temp?.startHour)
            return false
        // The reminder and attendee flags default to null, so a null flag and false are treated as
        // different values.
        if (canAddReminder != temp?.canAddReminder)
            return false
        if (canShowAttendees != temp?.canShowAttendees)
            return false
        if (eventEndTime != temp?.eventEndTime)
            return false
        if (eventFullEndTime != temp?.eventFullEndTime)
            return false
        if (endTime != temp?.endTime)
            return false
        if (formattedEndTime != temp?.formattedEndTime)
            return false
        if (fullformattedEndTime != temp?.fullformattedEndTime)
            return false
        if (endDay != temp?.endDay)
            return false
        if (endDate != temp?.endDate)
            return false
        if (endMonth != temp?.endMonth)
            return false
        if (endYear != temp?.endYear)
            return false
        if (endMin != temp?.endMin)
            return false
        if (endHour != temp?.endHour)
            return false
        // onlineMeeting is the last field compared, and the same field order is used in hashCode
        // and writeToParcel.
        if (onlineMeeting != temp?.onlineMeeting)
            return false
        // Reaching this line means every field matched, which keeps hashCode consistent because it
        // hashes exactly the same fields.
        return true
    }

    // Folds each field's hash into an accumulator with the usual multiply-by-31 step, counting a
    // null field as 0. Equal objects therefore always produce equal hashes.
    override fun hashCode(): Int {
        // The seed is reason's hash, or 0 when there is no reason.
        var result = reason?.hashCode() ?: 0
        // Worked example: with reason null, result starts at 0, and a title whose hash is 97 gives
        // 31 * 0 + 97 = 97. Integer overflow simply wraps, as usual for hash codes.
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (isStarted?.hashCode() ?: 0)
        result = 31 * result + (isRSVPAllowed?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (streamId?.hashCode() ?: 0)
        result = 31 * result + (invitedUserList?.hashCode() ?: 0)
        result = 31 * result + (invitedUserCount?.hashCode() ?: 0)
        result = 31 * result + (noCount?.hashCode() ?: 0)
        result = 31 * result + (yesCount?.hashCode() ?: 0)
        result = 31 * result + (fieldPermission?.hashCode() ?: 0)
        result = 31 * result + (participants?.hashCode() ?: 0)
        result = 31 * result + (eventInvitedCount?.hashCode() ?: 0)
        result = 31 * result + (attendeesCount?.hashCode() ?: 0)
        result = 31 * result + (sharedUserList?.hashCode() ?: 0)
        result = 31 * result + (attendees?.hashCode() ?: 0)
        result = 31 * result + (userDetails?.hashCode() ?: 0)
        result = 31 * result + (eventInviteType?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (eventStartTime?.hashCode() ?: 0)
        result = 31 * result + (eventFullStartTime?.hashCode() ?: 0)
        result = 31 * result + (formattedStartTime?.hashCode() ?: 0)
        result = 31 * result + (fullformattedStartTime?.hashCode() ?: 0)
        result = 31 * result + (startTime?.hashCode() ?: 0)
        result = 31 * result + (startDay?.hashCode() ?: 0)
        result = 31 * result + (startDate?.hashCode() ?: 0)
        result = 31 * result + (startMonth?.hashCode() ?: 0)
        result = 31 * result + (startYear?.hashCode() ?: 0)
        result = 31 * result + (startMin?.hashCode() ?: 0)
        result = 31 * result + (startHour?.hashCode() ?: 0)
        result = 31 * result + (canAddReminder?.hashCode() ?: 0)
        result = 31 * result + (canShowAttendees?.hashCode() ?: 0)
        result = 31 * result + (eventEndTime?.hashCode() ?: 0)
        result = 31 * result + (eventFullEndTime?.hashCode() ?: 0)
        result = 31 * result + (endTime?.hashCode() ?: 0)
        result = 31 * result + (formattedEndTime?.hashCode() ?: 0)
        result = 31 * result + (fullformattedEndTime?.hashCode() ?: 0)
        result = 31 * result + (endDay?.hashCode() ?: 0)
        result = 31 * result + (endDate?.hashCode() ?: 0)
        result = 31 * result + (endMonth?.hashCode() ?: 0)
        result = 31 * result + (endYear?.hashCode() ?: 0)
        result = 31 * result + (endMin?.hashCode() ?: 0)
        result = 31 * result + (endHour?.hashCode() ?: 0)
        // Because each step multiplies the previous value, the field order changes the result, but
        // it must stay in line only with equals, not with any stored data.
        result = 31 * result + (onlineMeeting?.hashCode() ?: 0)
        return result
    }

    // Lists every field by name, in declaration order, and prints nested models and lists through
    // their own toString.
    override fun toString(): String {
        return "NewEventModel(reason=$reason, title=$title, isStarted=$isStarted, isRSVPAllowed=$isRSVPAllowed, type=$type, streamId=$streamId, invitedUserList=$invitedUserList, invitedUserCount=$invitedUserCount, noCount=$noCount, yesCount=$yesCount, fieldPermission=$fieldPermission, participants=$participants, eventInvitedCount=$eventInvitedCount, attendeesCount=$attendeesCount, sharedUserList=$sharedUserList, attendees=$attendees, userDetails=$userDetails, eventInviteType=$eventInviteType, url=$url, eventStartTime=$eventStartTime, eventFullStartTime=$eventFullStartTime, formattedStartTime=$formattedStartTime, fullformattedStartTime=$fullformattedStartTime, startTime=$startTime, startDay=$startDay, startDate=$startDate, startMonth=$startMonth, startYear=$startYear, startMin=$startMin, startHour=$startHour, canAddReminder=$canAddReminder, canShowAttendees=$canShowAttendees, eventEndTime=$eventEndTime, eventFullEndTime=$eventFullEndTime, endTime=$endTime, formattedEndTime=$formattedEndTime, fullformattedEndTime=$fullformattedEndTime, endDay=$endDay, endDate=$endDate, endMonth=$endMonth, endYear=$endYear, endMin=$endMin, endHour=$endHour, onlineMeeting=$onlineMeeting)"
    }

    // Writes the fields in constructor order. Nullable non-String values get a leading 0 for null,
    // or a 1 followed by the value. The reader decides what to read next from these flags, so any
    // change here must be mirrored in createFromParcel.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Nested models write themselves inline, right after the presence flag, and the reader
        // expects that model's own CREATOR layout at this point.
        if ((reason) == null) { out.writeInt(0) }
        else { out.writeInt(1); (reason)?.writeToParcel(out, flags) }
        // Strings carry no separate presence flag, because writeString and readString encode null
        // themselves.
        out.writeString(title)
        // Booleans use two ints: null writes 0, true writes 1 then 1, and false writes 1 then 0.
        // The reader turns any nonzero second int into true.
        if ((isStarted) == null) { out.writeInt(0) }
        else { out.writeInt(1); out.writeInt(if (isStarted == true) 1 else 0) }
        if ((isRSVPAllowed) == null) { out.writeInt(0) }
        else { out.writeInt(1); out.writeInt(if (isRSVPAllowed == true) 1 else 0) }
        out.writeString(type)
        out.writeString(streamId)
        // Lists write a presence flag, then the element count, then each element inline.
        // createFromParcel reads the count and builds exactly that many elements.
        if ((invitedUserList) == null) { out.writeInt(0) }
        else { out.writeInt(1); out.writeInt((invitedUserList!!.size)); for(e in invitedUserList!!) { (e)?.writeToParcel(out, flags) } }
        // For the counters, a value of 5 writes 1 then 5, while null writes only 0, so the
        // difference between 0 and null survives the round trip.
        if ((invitedUserCount) == null) { out.writeInt(0) }
        else { out.writeInt(1); out.writeInt(invitedUserCount!!) }
        if ((noCount) == null) { out.writeInt(0) }
        else { out.writeInt(1); out.writeInt(noCount!!) }
        if ((yesCount) == null) { out.writeInt(0) }
        else { out.writeInt(1); out.writeInt(yesCount!!) }
        if ((fieldPermission) == null) { out.writeInt(0) }
        else { out.writeInt(1); (fieldPermission)?.writeToParcel(out, flags) }
        if ((participants) == null) { out.writeInt(0) }
        else { out.writeInt(1); (participants)?.writeToParcel(out, flags) }
        if ((eventInvitedCount) == null) { out.writeInt(0) }
        else { out.writeInt(1); out.writeInt(eventInvitedCount!!) }
        if ((attendeesCount) == null) { out.writeInt(0) }
        else { out.writeInt(1); out.writeInt(attendeesCount!!) }
        if ((sharedUserList) == null) { out.writeInt(0) }
        else { out.writeInt(1); out.writeInt((sharedUserList!!.size)); for(e in sharedUserList!!) { (e)?.writeToParcel(out, flags) } }
        if ((attendees) == null) { out.writeInt(0) }
        else { out.writeInt(1); out.writeInt((attendees!!.size)); for(e in attendees!!) { (e)?.writeToParcel(out, flags) } }
        if ((userDetails) == null) { out.writeInt(0) }
        else { out.writeInt(1); (userDetails)?.writeToParcel(out, flags) }
        out.writeString(eventInviteType)
        out.writeString(url)
        out.writeString(eventStartTime)
        out.writeString(eventFullStartTime)
        out.writeString(formattedStartTime)
        out.writeString(fullformattedStartTime)
        // startTime is written with writeLong, so the reader must use readLong at this position,
        // not readInt.
        if ((startTime) == null) { out.writeInt(0) }
        else { out.writeInt(1); out.writeLong(startTime!!) }
        if ((startDay) == null) { out.writeInt(0) }
        else { out.writeInt(1); out.writeInt(startDay!!) }
        if ((startDate) == null) { out.writeInt(0) }
        else { out.writeInt(1); out.writeInt(startDate!!) }
        if ((startMonth) == null) { out.writeInt(0) }
        else { out.writeInt(1); out.writeInt(startMonth!!) }
        if ((startYear) == null) { out.writeInt(0) }
        else { out.writeInt(1); out.writeInt(startYear!!) }
        if ((startMin) == null) { out.writeInt(0) }
        else { out.writeInt(1); out.writeInt(startMin!!) }
        if ((startHour) == null) { out.writeInt(0) }
        else { out.writeInt(1); out.writeInt(startHour!!) }
        if ((canAddReminder) == null) { out.writeInt(0) }
        else { out.writeInt(1); out.writeInt(if (canAddReminder == true) 1 else 0) }
        if ((canShowAttendees) == null) { out.writeInt(0) }
        else { out.writeInt(1); out.writeInt(if (canShowAttendees == true) 1 else 0) }
        // The end-time strings sit between the flagged boolean fields and endTime, and this order
        // has to match the argument order in createFromParcel.
        out.writeString(eventEndTime)
        out.writeString(eventFullEndTime)
        // endTime is a flagged long that comes after the two end-time strings and before the
        // formatted end strings.
        if ((endTime) == null) { out.writeInt(0) }
        else { out.writeInt(1); out.writeLong(endTime!!) }
        out.writeString(formattedEndTime)
        out.writeString(fullformattedEndTime)
        if ((endDay) == null) { out.writeInt(0) }
        else { out.writeInt(1); out.writeInt(endDay!!) }
        if ((endDate) == null) { out.writeInt(0) }
        else { out.writeInt(1); out.writeInt(endDate!!) }
        if ((endMonth) == null) { out.writeInt(0) }
        else { out.writeInt(1); out.writeInt(endMonth!!) }
        if ((endYear) == null) { out.writeInt(0) }
        else { out.writeInt(1); out.writeInt(endYear!!) }
        if ((endMin) == null) { out.writeInt(0) }
        else { out.writeInt(1); out.writeInt(endMin!!) }
        if ((endHour) == null) { out.writeInt(0) }
        else { out.writeInt(1); out.writeInt(endHour!!) }
        // onlineMeeting is the final entry, so createFromParcel must read it last, after endHour.
        if ((onlineMeeting) == null) { out.writeInt(0) }
        else { out.writeInt(1); (onlineMeeting)?.writeToParcel(out, flags) }
    }

    // Holds the CREATOR that the Android framework looks up to rebuild instances from a Parcel.
    companion object {
        /**
         * JvmField exposes CREATOR as a public static field instead of a getter, which is the form
         * Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<NewEventModel> = NewEventModelCreator
        /**
         * A single stateless object that serves every unparcelling request.
         */
        object NewEventModelCreator : Parcelable.Creator<NewEventModel> {
            /**
             * Reads the values in the same sequence writeToParcel wrote them. Each flagged field
             * reads its presence int first, and reads the value only when that int is nonzero.
             */
            override fun createFromParcel(parcel: Parcel): NewEventModel {
                // Kotlin evaluates named arguments in the order they are written here, and that
                // textual order is what consumes the parcel. Moving one argument line shifts every
                // later read, even though the names would still match. The list fields build their
                // elements with MutableList(count) and cast the result to ArrayList.
                return NewEventModel(
                        reason= ((if (parcel.readInt()==0){null}else{ReplyReasonModel.CREATOR.createFromParcel(parcel)})),
                        title= parcel.readString(),
                        isStarted= ( if(parcel.readInt()==0){ null }else{ parcel.readInt()!=0} ),
                        isRSVPAllowed= ( if(parcel.readInt()==0){ null }else{ parcel.readInt()!=0} ),
                        type= parcel.readString(),
                        streamId= parcel.readString(),
                        invitedUserList= ( if(parcel.readInt()==0){ null }else{ MutableList(parcel.readInt()){ InvitedUserWithStatus.CREATOR.createFromParcel(parcel) as InvitedUserWithStatus } as java.util.ArrayList<InvitedUserWithStatus>} ),
                        invitedUserCount= ( if(parcel.readInt()==0){ null }else{ parcel.readInt()} ),
                        noCount= ( if(parcel.readInt()==0){ null }else{ parcel.readInt()} ),
                        yesCount= ( if(parcel.readInt()==0){ null }else{ parcel.readInt()} ),
                        fieldPermission= ((if (parcel.readInt()==0){null}else{FieldPermission.CREATOR.createFromParcel(parcel)})),
                        participants= ((if (parcel.readInt()==0){null}else{ParticipantsModel.CREATOR.createFromParcel(parcel)})),
                        eventInvitedCount= ( if(parcel.readInt()==0){ null }else{ parcel.readInt()} ),
                        attendeesCount= ( if(parcel.readInt()==0){ null }else{ parcel.readInt()} ),
                        sharedUserList= ( if(parcel.readInt()==0){ null }else{ MutableList(parcel.readInt()){ UserDetailsMainModel.CREATOR.createFromParcel(parcel) as UserDetailsMainModel } as java.util.ArrayList<UserDetailsMainModel>} ),
                        attendees= ( if(parcel.readInt()==0){ null }else{ MutableList(parcel.readInt()){ UserDetailsMainModel.CREATOR.createFromParcel(parcel) as UserDetailsMainModel } as java.util.ArrayList<UserDetailsMainModel>} ),
                        userDetails= ((if (parcel.readInt()==0){null}else{UserDetailsMainModel.CREATOR.createFromParcel(parcel)})),
                        eventInviteType= parcel.readString(),
                        url= parcel.readString(),
                        eventStartTime= parcel.readString(),
                        eventFullStartTime= parcel.readString(),
                        formattedStartTime= parcel.readString(),
                        fullformattedStartTime= parcel.readString(),
                        startTime= ( if(parcel.readInt()==0){ null }else{ parcel.readLong()} ),
                        startDay= ( if(parcel.readInt()==0){ null }else{ parcel.readInt()} ),
                        startDate= ( if(parcel.readInt()==0){ null }else{ parcel.readInt()} ),
                        startMonth= ( if(parcel.readInt()==0){ null }else{ parcel.readInt()} ),
                        startYear= ( if(parcel.readInt()==0){ null }else{ parcel.readInt()} ),
                        startMin= ( if(parcel.readInt()==0){ null }else{ parcel.readInt()} ),
                        startHour= ( if(parcel.readInt()==0){ null }else{ parcel.readInt()} ),
                        canAddReminder= ( if(parcel.readInt()==0){ null }else{ parcel.readInt()!=0} ),
                        canShowAttendees= ( if(parcel.readInt()==0){ null }else{ parcel.readInt()!=0} ),
                        eventEndTime= parcel.readString(),
                        eventFullEndTime= parcel.readString(),
                        endTime= ( if(parcel.readInt()==0){ null }else{ parcel.readLong()} ),
                        formattedEndTime= parcel.readString(),
                        fullformattedEndTime= parcel.readString(),
                        endDay= ( if(parcel.readInt()==0){ null }else{ parcel.readInt()} ),
                        endDate= ( if(parcel.readInt()==0){ null }else{ parcel.readInt()} ),
                        endMonth= ( if(parcel.readInt()==0){ null }else{ parcel.readInt()} ),
                        endYear= ( if(parcel.readInt()==0){ null }else{ parcel.readInt()} ),
                        endMin= ( if(parcel.readInt()==0){ null }else{ parcel.readInt()} ),
                        endHour= ( if(parcel.readInt()==0){ null }else{ parcel.readInt()} ),
                                onlineMeeting=((if (parcel.readInt()==0){null}else{OnlineMeetingModel.CREATOR.createFromParcel(parcel)}))
                )
            }

            /**
             * Lets the framework allocate a typed array for parcelled arrays of this model. Each
             * slot starts null and is filled later by createFromParcel.
             */
            override fun newArray(size: Int): Array<NewEventModel?> {
                // A size of 0 yields an empty array, and the framework rejects negative sizes
                // before this line is reached.
                return Array(size) { null }
            }

        }    }
}
