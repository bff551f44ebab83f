/*
 * Holds one partition record as Gson builds it from JSON, and lets Android pass that record
 * between components as a Parcelable. Gson fills the mutable properties by their serialized names.
 * writeToParcel then flattens them into a Parcel in declaration order, and
 * PartitionMainModelCreator rebuilds an instance by reading the same values back in the same order
 * as positional constructor arguments. Nullable values carry a leading presence int so that null
 * survives the round trip. Nested models, the parent partition and the sub-partition list are
 * written inline through their own writeToParcel and read back through their CREATOR fields. Any
 * change to the property list must be made at the same position in the no-argument constructor,
 * the writer and the reader.
 */
package com.zoho.zohopulse.main.model.tasks

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zoho.zohopulse.main.model.ClientSharedInfoModel

@Keep
data class PartitionMainModel(
        @SerializedName("id") @Expose var id: String? = null,
        @SerializedName("partitionId") @Expose var partitionId: String? = null,
        @SerializedName("name") @Expose var name: String? = null,
        @SerializedName("partitionUrl") @Expose var partitionUrl: String? = null,
        @SerializedName("url") @Expose var url: String? = null,
        @SerializedName("status") @Expose var status: String? = null,
        @SerializedName("type") @Expose var type: String? = null,
        @SerializedName("typeOrd") @Expose var typeOrd: String? = null,
        @SerializedName("isUserFollow") @Expose var isUserFollow: Boolean? = null,
        @SerializedName("isAdmin") @Expose var isAdmin: Boolean? = false,
        @SerializedName("logo") @Expose var logo: String? = null,
        @SerializedName("bgColor") @Expose var bgColor: String? = null,
        @SerializedName("canDelete") @Expose var canDelete: Boolean? = null,
        @SerializedName("isJoined") @Expose var isJoined: Boolean? = null,
        @SerializedName("canJoin") @Expose var canJoin: Boolean? = null,
        @SerializedName("role") @Expose var role: String? = null,
        @SerializedName("groupMembersCount") @Expose var groupMembersCount: Int? = null,
        @SerializedName("subType") @Expose var subType: String? = null,
        @SerializedName("isPrivate") @Expose var isPrivate: Boolean? = null,
        @SerializedName("isClosed") @Expose var isClosed: Boolean? = null,
        @SerializedName("desc") @Expose var desc: String? = null,
        @SerializedName("isModerationEnabled") @Expose var isModerationEnabled: Boolean? = null,
        @SerializedName("isArchive") @Expose var isArchive: Boolean? = null,
        @SerializedName("scopeMembersCount") @Expose var scopeMembersCount: Int? = null,
        @SerializedName("partitionLogoUrl") @Expose var partitionLogoUrl: String? = null,
        @SerializedName("logoUrl") @Expose var logoUrl: String? = null,
        @SerializedName("isFavourite") @Expose var isFavourite: Boolean? = null,
        @SerializedName("userDetails") @Expose var userDetails: UserDetailsMainModel? = null,
        @SerializedName("clientSharedInfo") @Expose var clientSharedInfo: ClientSharedInfoModel? = null,
        @SerializedName("isRequested") @Expose var isRequested: Boolean? = null,
        @SerializedName("isRequestPublic") @Expose var isRequestPublic: Boolean? = null,
        @SerializedName("isOpenMembership") @Expose var isOpenMembership: Boolean? = null,
        @SerializedName("isNetworkGroup") @Expose var isNetworkGroup: Boolean? = null,
        @SerializedName("canRequestToJoin") @Expose var canRequestToJoin: Boolean? = null,
        @SerializedName("isRequestPrivate") @Expose var isRequestPrivate: Boolean? = null,
        @SerializedName("isSelected") @Expose var isSelected: Boolean? = null,
        @SerializedName("createChannel") @Expose var createChannel: Boolean? = false,
        @SerializedName("formatedTime") @Expose var formatedTime: String? = null,
        @SerializedName("articleCount") @Expose var articleCount: Int? = null,
        @SerializedName("navigationType") @Expose var navigationType: String? = null,
        @SerializedName("isDraft") @Expose var isDraft: Boolean? = null,
        @SerializedName("parentPartition") @Expose var parentPartition: PartitionMainModel? = null,
        @SerializedName("parentGroupName") @Expose var parentGroupName: String? = null,
        @SerializedName("count") @Expose var count: Int? = null,
        @SerializedName("isPublished") @Expose var isPublished: Boolean? = null,
        @SerializedName("canPublish") @Expose var canPublish: Boolean? = null,
        @SerializedName("bannerUrl") @Expose var bannerUrl: String? = null,
        @SerializedName("canEdit") @Expose var canEdit: Boolean? = null,
        @SerializedName("canFollow") @Expose var canFollow: Boolean? = null,
        @SerializedName("isFollowing") @Expose var isFollowing: Boolean? = null,
        @SerializedName("manualUrl") @Expose var manualUrl: String? = null,
        @SerializedName("sharedTime") @Expose var sharedTime: String? = null,
        @SerializedName("manualName") @Expose var manualName: String? = null,
        @SerializedName("excerpt") @Expose var excerpt: String? = null,
        @SerializedName("nativeUrl") @Expose var nativeUrl: String? = null,
        @SerializedName("partitionCategoryType") @Expose var partitionCategoryType: Int?,
        @SerializedName("partitionCategoryAccessType") @Expose var partitionCategoryAccessType: Int?,
        @SerializedName("subPartition") @Expose var subPartition: java.util.ArrayList<PartitionMainModel>?,
        @SerializedName("isCollapsed") @Expose var isCollapsed: Boolean? = true,
        @SerializedName("isLastItem") @Expose var isLastItem: Boolean? = false,
        @SerializedName("canSchedule") @Expose var canSchedule: Boolean? = false,
        @SerializedName("isLanding") @Expose var isLanding: Boolean? = false,
        @SerializedName("canMarkAsMustRead") @Expose var canMarkAsMustRead: Boolean? = false,
        @SerializedName("anonymousPref") @Expose var anonymousPref: String? = null,
        @SerializedName("accessAppURL") @Expose var accessAppURL: String? = null,
        @SerializedName("creatorlinkurl") @Expose var creatorlinkurl: String? = null,
        @SerializedName("creatorId") @Expose var creatorId: String? = null,
        @SerializedName("canPostAnnouncement") @Expose var canPostAnnouncement:Boolean = true,
        @SerializedName("canPost") @Expose var canPost:Boolean = true,
        @SerializedName("accessType") @Expose var accessType: String? = null,

    ):Parcelable{


    // Supplies all 70 arguments by position, so none of the primary constructor's defaults apply
    // here. The only non-null values are isSelected, canSchedule, isLanding and canMarkAsMustRead
    // as false, and canPostAnnouncement and canPost as true. isAdmin, createChannel, isCollapsed
    // and isLastItem start as null. Gson calls a no-argument constructor when one exists, so JSON
    // that omits a key leaves that property at the value set here. A new property needs an
    // argument inserted at the matching position.
    constructor() : this(null,null,null,null,null,null,null,null,null,null,null,null,null,null,
            null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,
            null,null,null,null,null,null,false,null,null,null,null,null,null,null,null,
            null,null,null,null,null,null,null,null,
            null,null,null,null,null,null,null,null,false,false,false,
            null,null,null,null,true,true,null)

    // Writes every property in declaration order, and createFromParcel depends on that order
    // because it reads by position with no keys or markers. Strings go straight through
    // writeString, which records null on its own. Nullable Boolean, Int and nested-object values
    // first write a presence int, 0 for null and 1 otherwise, and only then the value, with a
    // Boolean stored as 1 or 0. For example, isUserFollow null writes 0, true writes 1 then 1, and
    // false writes 1 then 0, so one field takes either one or two ints.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(partitionId)
        parcel.writeString(name)
        parcel.writeString(partitionUrl)
        parcel.writeString(url)
        parcel.writeString(status)
        parcel.writeString(type)
        parcel.writeString(typeOrd)
        if (isUserFollow == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The else branch has already seen a non-null value. The safe call is there only
            // because a mutable property cannot be smart-cast.
            isUserFollow?.let { parcel.writeInt(if (it) 1 else 0) }
        }
        if (isAdmin == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // isAdmin defaults to false in the primary constructor but can still be null, for
            // example after the no-argument constructor, so it keeps the presence flag like the
            // other nullable Booleans.
            isAdmin?.let { parcel.writeInt(if (it) 1 else 0) }
        }
        parcel.writeString(logo)
        parcel.writeString(bgColor)
        if (canDelete == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            canDelete?.let { parcel.writeInt(if (it) 1 else 0) }
        }
        if (isJoined == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            isJoined?.let { parcel.writeInt(if (it) 1 else 0) }
        }
        if (canJoin == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            canJoin?.let { parcel.writeInt(if (it) 1 else 0) }
        }
        parcel.writeString(role)
        // Int values use the same presence framing as Booleans. A count of 12 writes 1 then 12,
        // and null writes just 0, so a real 0 stays distinct from a missing value.
        if (groupMembersCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            groupMembersCount?.let { parcel.writeInt(it) }
        }
        parcel.writeString(subType)
        if (isPrivate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            isPrivate?.let { parcel.writeInt(if (it) 1 else 0) }
        }
        if (isClosed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            isClosed?.let { parcel.writeInt(if (it) 1 else 0) }
        }
        parcel.writeString(desc)
        if (isModerationEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            isModerationEnabled?.let { parcel.writeInt(if (it) 1 else 0) }
        }
        if (isArchive == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            isArchive?.let { parcel.writeInt(if (it) 1 else 0) }
        }
        if (scopeMembersCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            scopeMembersCount?.let { parcel.writeInt(it) }
        }
        parcel.writeString(partitionLogoUrl)
        parcel.writeString(logoUrl)
        if (isFavourite == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            isFavourite?.let { parcel.writeInt(if (it) 1 else 0) }
        }
        // Nested models are written inline with no type name, so the reader must call
        // UserDetailsMainModel.CREATOR at exactly this position. The nested writer's own field
        // order therefore becomes part of this parcel's layout.
        if (userDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            userDetails?.writeToParcel(parcel, flags)
        }
        if (clientSharedInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Same inline framing as userDetails; the reader restores this value through
            // ClientSharedInfoModel.CREATOR at the matching position.
            clientSharedInfo?.writeToParcel(parcel, flags)
        }
        if (isRequested == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            isRequested?.let { parcel.writeInt(if (it) 1 else 0) }
        }
        if (isRequestPublic == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            isRequestPublic?.let { parcel.writeInt(if (it) 1 else 0) }
        }
        if (isOpenMembership == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            isOpenMembership?.let { parcel.writeInt(if (it) 1 else 0) }
        }
        if (isNetworkGroup == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            isNetworkGroup?.let { parcel.writeInt(if (it) 1 else 0) }
        }
        if (canRequestToJoin == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            canRequestToJoin?.let { parcel.writeInt(if (it) 1 else 0) }
        }
        if (isRequestPrivate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            isRequestPrivate?.let { parcel.writeInt(if (it) 1 else 0) }
        }
        if (isSelected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            isSelected?.let { parcel.writeInt(if (it) 1 else 0) }
        }
        if (createChannel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            createChannel?.let { parcel.writeInt(if (it) 1 else 0) }
        }
        parcel.writeString(formatedTime)
        if (articleCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            articleCount?.let { parcel.writeInt(it) }
        }
        parcel.writeString(navigationType)
        if (isDraft == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            isDraft?.let { parcel.writeInt(if (it) 1 else 0) }
        }
        // The parent is a full PartitionMainModel, so its whole field sequence, including its own
        // parent and sub-partitions, is written recursively between this object's isDraft and
        // parentGroupName values.
        if (parentPartition == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parentPartition?.writeToParcel(parcel, flags)
        }
        parcel.writeString(parentGroupName)
        if (count == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            count?.let { parcel.writeInt(it) }
        }
        if (isPublished == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            isPublished?.let { parcel.writeInt(if (it) 1 else 0) }
        }
        if (canPublish == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            canPublish?.let { parcel.writeInt(if (it) 1 else 0) }
        }
        parcel.writeString(bannerUrl)
        if (canEdit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            canEdit?.let { parcel.writeInt(if (it) 1 else 0) }
        }
        if (canFollow == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            canFollow?.let { parcel.writeInt(if (it) 1 else 0) }
        }
        if (isFollowing == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            isFollowing?.let { parcel.writeInt(if (it) 1 else 0) }
        }
        parcel.writeString(manualUrl)
        parcel.writeString(sharedTime)
        parcel.writeString(manualName)
        parcel.writeString(excerpt)
        parcel.writeString(nativeUrl)
        if (partitionCategoryType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            partitionCategoryType?.let { parcel.writeInt(it) }
        }
        if (partitionCategoryAccessType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            partitionCategoryAccessType?.let { parcel.writeInt(it) }
        }
        // The list is written as a presence flag, then the element count, then each child's full
        // field sequence back to back. For example, two children write 1, 2, child one, child two.
        // An empty list writes 1 then 0 and reads back as an empty list, while null writes only 0.
        if (subPartition == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            subPartition?.let { parcel.writeInt(it.size)
                // Each child goes through writeToParcel, so its own parentPartition and
                // subPartition are flattened too, at any depth of nesting.
                subPartition?.forEach {
                    it.writeToParcel(parcel,flags)
                }}
        }
        // isCollapsed defaults to true, but it may be null after the no-argument constructor. A
        // null written here reads back as null, not as the default.
        if (isCollapsed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            isCollapsed?.let { parcel.writeInt(if (it) 1 else 0) }
        }
        if (isLastItem == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            isLastItem?.let { parcel.writeInt(if (it) 1 else 0) }
        }
        if (canSchedule == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            canSchedule?.let { parcel.writeInt(if (it) 1 else 0) }
        }
        if (isLanding == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            isLanding?.let { parcel.writeInt(if (it) 1 else 0) }
        }
        if (canMarkAsMustRead == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            canMarkAsMustRead?.let { parcel.writeInt(if (it) 1 else 0) }
        }
        parcel.writeString(anonymousPref)
        parcel.writeString(accessAppURL)
        parcel.writeString(creatorlinkurl)
        parcel.writeString(creatorId)
        // These two properties are non-null Booleans, so they skip the presence flag and write a
        // single 1 or 0. The reader matches this with a bare readInt() != 0.
        parcel.writeInt(if (canPostAnnouncement) 1 else 0)
        parcel.writeInt(if (canPost) 1 else 0)
        // accessType is the last value in the layout. Any property appended after it must be read
        // after the final readString in createFromParcel.
        parcel.writeString(accessType)

    }

    // Returns 0 because the parcel holds no file descriptors; nested models are written as plain
    // values.
    override fun describeContents(): Int {

        return 0
    }
    // Rebuilds instances from a parcel. It is a named class exposed through the companion's
    // CREATOR, so nested and recursive reads, including the parent and each sub-partition, can
    // call it directly.
    class PartitionMainModelCreator : android.os.Parcelable.Creator<PartitionMainModel> {
        override fun createFromParcel(parcel: Parcel): PartitionMainModel {
            // Kotlin evaluates arguments left to right, so each readString or readInt consumes the
            // next value in exactly the order writeToParcel produced it. A nullable Boolean reads
            // the presence int and, only if it is non-zero, a second int whose non-zero value
            // means true. A nullable Int returns that second int unchanged. Argument positions
            // must stay aligned with the properties, because shifting one makes every later read
            // land on the wrong value.
            return PartitionMainModel(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else UserDetailsMainModel.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ClientSharedInfoModel.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else PartitionMainModel.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                        java.util.ArrayList<PartitionMainModel>(size).apply {
                            // The size read just before this also sets the ArrayList's initial
                            // capacity. repeat then reads that many children, and each child
                            // consumes its full recursive field sequence before the next one
                            // begins.
                            repeat(size) {
                                this.add(PartitionMainModel.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                    parcel.readString(),
                    parcel.readInt()!=0,
                    parcel.readInt()!=0,
                    parcel.readString()
                      )
        }

        /**
         * Used by the platform when it reads an array of this type. arrayOfNulls returns empty
         * slots that are filled later, which is why the element type is nullable.
         */
        override fun newArray(size: Int): Array<PartitionMainModel?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PartitionMainModel> = PartitionMainModelCreator()
    }

}
