/*
 * Holds one stream post as it arrives from a JSON response and lets it pass between Android
 * components as a Parcelable. Gson fills the constructor properties by their serialized keys.
 * writeToParcel and the private Parcel constructor form one wire format and must stay in step,
 * field by field and in the same order. A nullable value is sent as a presence int followed by its
 * payload. A list is sent as a presence int, its size and then each element, written by that
 * element's own writeToParcel and rebuilt through its CREATOR. The nested TranslateContent and
 * EditableContent classes copy out smaller groups of these properties for code that needs only
 * that part of the post.
 */
package com.zoho.zohopulse.main.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.tasks.TagItemModel
import app.tasks.TaskSingleStreamModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel

@Keep
data class ConnectSingleStreamModel (
    @Expose @SerializedName("result") var result: String? = null,
    @Expose @SerializedName ("errorReason") var errorReason: String? = null,
    @Expose @SerializedName ("errorCode") var errorCode: String? = null,
    @Expose @SerializedName ("devReason") var devReason: String? = null,
    @Expose @SerializedName ("id") var id: String? = null,
    @Expose @SerializedName ("userDetails") var userDetails: UserDetailsMainModel? = null,
    @Expose @SerializedName ("partition") var partition: PartitionMainModel? = null,
    @Expose @SerializedName ("allowFooter") var allowFooter: Boolean = false,
    @Expose @SerializedName ("isApproved") var isApproved: Boolean = false,
    @Expose @SerializedName ("type") var type: String? = null,
    @Expose @SerializedName ("streamId") var streamId: String? = null,
    @Expose @SerializedName ("task") var task: TaskSingleStreamModel? = null,
    @Expose @SerializedName ("content") var content: ArrayList<HashMap<String, Any>>? = null,
    @Expose @SerializedName ("link") var link: LinkModel2? = null,
    @Expose @SerializedName ("time") var time: Long = 0L,
    @Expose @SerializedName ("streamModifiedTime") var streamModifiedTime: String? = null,
    @Expose @SerializedName ("formatedTime") var formatedTime: String? = null,
    @Expose @SerializedName ("streamThumbnailId") var streamThumbnailId: String? = null,
    @Expose @SerializedName ("tags") var tags: ArrayList<TagItemModel>? = null,
    @Expose @SerializedName ("viewCount") var viewCount: Int = 0,
    @Expose @SerializedName ("commentCount") var commentCount: Int = 0,
    @Expose @SerializedName ("likeCount") var likeCount: Int = 0,
    @Expose @SerializedName ("comments") var comments: ArrayList<CommentsModel>? = null,
    @Expose @SerializedName ("pinnedComments") var pinnedComments: ArrayList<CommentsModel>? = null,
    @Expose @SerializedName ("answers") var answers: ArrayList<CommentsModel>? = null,
    @Expose @SerializedName ("url") var url: String? = null,
    @Expose @SerializedName ("userIds") var userIds: ArrayList<String>? = null,
    @Expose @SerializedName ("mentionedUsers") var mentionedUsers : java.util.ArrayList<UserDetailsMainModel>? = null,
    @Expose @SerializedName ("streamParticipants") var streamParticipants : java.util.ArrayList<UserDetailsMainModel>? = null,
    @Expose @SerializedName ("images") var images : java.util.ArrayList<AttachmentsModel>? = null,
    @Expose @SerializedName ("attachments") var attachments : java.util.ArrayList<AttachmentsModel>? = null,
    @Expose @SerializedName ("createMode") var createMode  : Boolean = false,
    @Expose @SerializedName ("streamOptionsList") var streamOptionsList  : java.util.ArrayList<String>? = null,
    @Expose @SerializedName ("isBookmarked") var isBookmarked : Boolean? = false,
    @Expose @SerializedName ("title") var title : String? = null,
    @Expose @SerializedName ("bestCommentId") var bestCommentId : String? = null,
    @Expose @SerializedName ("canAddTask") var canAddTask : Boolean? = false,
    @Expose @SerializedName ("canDelete") var canDelete : Boolean? =false,
    @Expose @SerializedName ("canEdit") var canEdit : Boolean? = false,
    @Expose @SerializedName ("canLock") var canLock : Boolean? = false,
    @Expose @SerializedName ("canShare") var canShare: Boolean? = false,
    @Expose @SerializedName ("bestComment") var bestComment: CommentsModel? = null,
    @Expose @SerializedName ("canMove") var canMove: Boolean? = false,
    @Expose @SerializedName ("canFollow") var canFollow: Boolean? = false,
    @Expose @SerializedName ("isFollowing") var isFollowing: Boolean? = false,
    @Expose @SerializedName ("directCommentsCount") var directCommentsCount: Int? = 0,
    @Expose @SerializedName ("reason") var reason: ReplyReasonModel? = null,
    @Expose @SerializedName ("reactions") var reactions: ArrayList<ReactionsItemModel>? = null,
    @Expose @SerializedName ("isLocked") var isLocked: Boolean? = false,
    @Expose @SerializedName ("bottomOptions") var bottomOptions: ArrayList<String> ? = null,
    @Expose @SerializedName ("canLike") var canLike: Boolean? = true,
    @Expose @SerializedName ("canComment") var canComment: Boolean? = true,
    @Expose @SerializedName ("isAuthorLiked") var isAuthorLiked: Boolean? = false,
    @Expose @SerializedName ("isCurrentUserLiked") var isCurrentUserLiked: Boolean? = false,
    @Expose @SerializedName ("reactionType") var reactionType: String? = null,
    @Expose @SerializedName ("likes") var likes: ArrayList<UserDetailsMainModel>? = null,
    @Expose @SerializedName ("isNotifDisabled") var isNotifDisabled: Boolean? = false,
    @Expose @SerializedName ("canMarkAsReadLater") var canMarkAsReadLater: Boolean? = false,
    @Expose @SerializedName ("isReadLater") var isReadLater: Boolean? = false,
    @Expose @SerializedName ("canMarkAsMustRead") var canMarkAsMustRead: Boolean? = false,
    @Expose @SerializedName ("canPinPost") var canPinPost: Boolean? = false,
    @Expose @SerializedName ("isPinnedPost") var isPinnedPost: Boolean? = false,
    @Expose @SerializedName ("isFollowingFeed") var isFollowingFeed: Boolean? = false,
    @Expose @SerializedName ("isPrivate") var isPrivate: Boolean? = false,
    @Expose @SerializedName ("canShowCommentSortingType") var canShowCommentSortingType: Boolean? = true,
    @Expose @SerializedName ("readLaterReminderTime") var readLaterReminderTime: String? = null,
    @Expose @SerializedName ("isMustRead") var isMustRead : Boolean? =null,
    @Expose @SerializedName ("mustRead") var mustRead : MustReadModel? =null,
    @Expose @SerializedName ("canAnonymousComment") var canAnonymousComment : Boolean? =null,
    @Expose @SerializedName ("showDisableGuestComments") var showDisableGuestComments : Boolean? =null,
    @Expose @SerializedName ("uniqueViewCount") var uniqueViewCount : Int? = 0,
    @Expose @SerializedName ("isAnonymousEnabled") var isAnonymousEnabled : Boolean? = null,
    @Expose @SerializedName ("broadcast") var broadcast : BroadcastModel? = null,
    @Expose @SerializedName ("event") var event : NewEventModel? = null,
    @Expose @SerializedName ("canReportSpam") var canReportSpam : Boolean? = null,
    @Expose @SerializedName ("canChangeScheduledTime") var canChangeScheduledTime : Boolean? = null,
    @Expose @SerializedName ("polls") var polls : PollModel? = null,
    @Expose @SerializedName ("canDisablePoll") var canDisablePoll : Boolean? = false,
    @Expose @SerializedName ("canAddPollOption") var canAddPollOption : Boolean? = false,
    @Expose @SerializedName ("canEditVote") var canEditVote : Boolean? = false,
    @Expose @SerializedName ("canVote") var canVote : Boolean? = true,
    @Expose @SerializedName ("isPollDisabled") var isPollDisabled : Boolean? = false,
    @Expose @SerializedName ("privateCommentCount") var privateCommentCount : Int? = null,
    @Expose @SerializedName ("mustReadPostViewCount") var mustReadPostViewCount : Int? = 0,
    @Expose @SerializedName ("status") var status : String? = null,
    @Expose @SerializedName ("isTranslated") var isTranslated : Boolean? = false,
    @Expose @SerializedName ("canTranslate") var canTranslate : Boolean? = false,
    @Expose @SerializedName ("translateLangCode") var translateLangCode : String? = null,
    @Expose @SerializedName ("isTranslateDetected") var isTranslateDetected : Boolean? = null,
    @Expose @SerializedName ("translatedContent") var translatedContent : String? = null,
    @Expose @SerializedName ("translatedTitle") var translatedTitle : String? = null,
    @Expose @SerializedName ("canShowMustRead") var canShowMustRead : Boolean? = null,
    @Expose @SerializedName ("canShowMustReadSuccess") var canShowMustReadSuccess : Boolean? = null,
    @Expose @SerializedName ("isTranslationCalled") var isTranslationCalled : Boolean? = false,
    @Expose @SerializedName ("campaignDetails") var campaignDetails : CampaignDetailsModel? = null,
    @Expose @SerializedName ("order") var order : String? =null,
    @Expose @SerializedName ("isPanelistAnswered") var isPanelistAnswered : Boolean? = null,
    @Expose @SerializedName ("canAnswer") var canAnswer : Boolean? = null,
    @Expose @SerializedName ("answersCount") var answersCount : Int? = 0,
    @Expose @SerializedName ("upvoteCount") var upvoteCount : Int? = 0,
    @Expose @SerializedName ("downvoteCount") var downvoteCount : Int? = 0,
    @Expose @SerializedName ("canModerate") var canModerate : Boolean? = null,
    @Expose @SerializedName ("likeType") var likeType : String? = null,
) : Parcelable {
    /** Whether the viewer has opened the post ("isAccessedByUser"; not parcelled: a reload brings it). */
    @Expose @SerializedName ("isAccessedByUser") var isAccessedByUser : Boolean? = null

    // Returns 0 because no property is written as a file descriptor.
    override fun describeContents() = 0

    // Reads values in exactly the order writeToParcel wrote them, since a Parcel has no field
    // names and one missing or extra read shifts every later value. Each nullable value first
    // reads its presence int, and only 0 means null. Example: isBookmarked = false is written as 1
    // then 0 and reads back as false; isBookmarked = null is written as a single 0 and reads back
    // as null, so the default of false is not applied here. Lists read their size into a range
    // 1..size, and a size of 0 gives an empty range, so an empty list comes back empty rather than
    // null.
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { nullable -> if (nullable == 0) null else UserDetailsMainModel.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { nullable -> if (nullable == 0) null else PartitionMainModel.CREATOR.createFromParcel(parcel) },
        parcel.readInt()!= 0,
        parcel.readInt()!= 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { nullable -> if (nullable == 0) null else TaskSingleStreamModel.CREATOR.createFromParcel(parcel) },
        createContentArrayList(parcel),
        parcel.readInt().let { nullable -> if (nullable == 0) null else LinkModel2.CREATOR.createFromParcel(parcel) },
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { nullable -> if (nullable == 0) null else ArrayList<TagItemModel>().apply { for (index in 1..parcel.readInt()) add(TagItemModel.CREATOR.createFromParcel(parcel)) } },
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt().let { nullable -> if (nullable == 0) null else ArrayList<CommentsModel>().apply { for (index in 1..parcel.readInt()) add(CommentsModel.CREATOR.createFromParcel(parcel)) } },
        parcel.readInt().let { nullable -> if (nullable == 0) null else ArrayList<CommentsModel>().apply { for (index in 1..parcel.readInt()) add(CommentsModel.CREATOR.createFromParcel(parcel)) } },
        parcel.readInt().let { nullable -> if (nullable == 0) null else ArrayList<CommentsModel>().apply { for (index in 1..parcel.readInt()) add(CommentsModel.CREATOR.createFromParcel(parcel)) } },
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readInt().let { nullable -> if (nullable == 0) null else ArrayList<UserDetailsMainModel>().apply { for (index in 1..parcel.readInt()) add(UserDetailsMainModel.CREATOR.createFromParcel(parcel)) } },
        parcel.readInt().let { nullable -> if (nullable == 0) null else ArrayList<UserDetailsMainModel>().apply { for (index in 1..parcel.readInt()) add(UserDetailsMainModel.CREATOR.createFromParcel(parcel)) } },
        parcel.readInt().let { nullable -> if (nullable == 0) null else ArrayList<AttachmentsModel>().apply { for (index in 1..parcel.readInt()) add(AttachmentsModel.CREATOR.createFromParcel(parcel)) } },
        parcel.readInt().let { nullable -> if (nullable == 0) null else ArrayList<AttachmentsModel>().apply { for (index in 1..parcel.readInt()) add(AttachmentsModel.CREATOR.createFromParcel(parcel)) } },
        parcel.readInt()!= 0,
        parcel.createStringArrayList(),
        parcel.readInt().let { nullable -> if (nullable == 0) null else parcel.readInt()!= 0},
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { nullable -> if (nullable == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { nullable -> if (nullable == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { nullable -> if (nullable == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { nullable -> if (nullable == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { nullable -> if (nullable == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { nullable -> if (nullable == 0) null else CommentsModel.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { nullable -> if (nullable == 0) null else parcel.readInt()!= 0},
        parcel.readInt().let { nullable -> if (nullable == 0) null else parcel.readInt()!= 0},
        parcel.readInt().let { nullable -> if (nullable == 0) null else parcel.readInt()!= 0},
        parcel.readInt().let { nullable -> if (nullable == 0) null else parcel.readInt()},
        parcel.readInt().let { nullable -> if (nullable == 0) null else ReplyReasonModel.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { nullable -> if (nullable == 0) null else ArrayList<ReactionsItemModel>().apply { for (index in 1..parcel.readInt()) add(ReactionsItemModel.CREATOR.createFromParcel(parcel)) } },
        parcel.readInt().let { nullable -> if (nullable == 0) null else parcel.readInt() !=0 },
        parcel.createStringArrayList(),
        parcel.readInt().let { nullable -> if (nullable == 0) null else parcel.readInt() !=0 },
        parcel.readInt().let { nullable -> if (nullable == 0) null else parcel.readInt() !=0 },
        parcel.readInt().let { nullable -> if (nullable == 0) null else parcel.readInt() !=0 },
        parcel.readInt().let { nullable -> if (nullable == 0) null else parcel.readInt() !=0 },
        parcel.readString(),
        parcel.readInt().let { nullable -> if (nullable == 0) null else ArrayList<UserDetailsMainModel>().apply { for (index in 1..parcel.readInt()) add(UserDetailsMainModel.CREATOR.createFromParcel(parcel)) } },
        parcel.readInt().let { nullable -> if (nullable == 0) null else parcel.readInt() !=0 },
        parcel.readInt().let { nullable -> if (nullable == 0) null else parcel.readInt() !=0 },
        parcel.readInt().let { nullable -> if (nullable == 0) null else parcel.readInt() !=0 },
        parcel.readInt().let { nullable -> if (nullable == 0) null else parcel.readInt() !=0 },
        parcel.readInt().let { nullable -> if (nullable == 0) null else parcel.readInt() !=0 },
        parcel.readInt().let { nullable -> if (nullable == 0) null else parcel.readInt() !=0 },
        parcel.readInt().let { nullable -> if (nullable == 0) null else parcel.readInt() !=0 },
        parcel.readInt().let { nullable -> if (nullable == 0) null else parcel.readInt() !=0 },
        parcel.readInt().let { nullable -> if (nullable == 0) null else parcel.readInt() !=0 },
        parcel.readString(),
        parcel.readInt().let { nullable -> if (nullable == 0) null else parcel.readInt() !=0 },
        parcel.readInt().let { nullable -> if (nullable == 0) null else MustReadModel.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { nullable -> if (nullable == 0) null else parcel.readInt() !=0 },
        parcel.readInt().let { nullable -> if (nullable == 0) null else parcel.readInt() !=0 },
        parcel.readInt().let { nullable -> if (nullable == 0) null else parcel.readInt() },
        parcel.readInt().let { nullable -> if (nullable == 0) null else parcel.readInt() !=0 },
        parcel.readInt().let { nullable -> if (nullable == 0) null else BroadcastModel.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { nullable -> if (nullable == 0) null else NewEventModel.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { nullable -> if (nullable == 0) null else parcel.readInt() !=0 },
        parcel.readInt().let { nullable -> if (nullable == 0) null else parcel.readInt() !=0 },
        parcel.readInt().let { nullable -> if (nullable == 0) null else PollModel.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { nullable -> if (nullable == 0) null else parcel.readInt() !=0 },
        parcel.readInt().let { nullable -> if (nullable == 0) null else parcel.readInt() !=0 },
        parcel.readInt().let { nullable -> if (nullable == 0) null else parcel.readInt() !=0 },
        parcel.readInt().let { nullable -> if (nullable == 0) null else parcel.readInt() !=0 },
        parcel.readInt().let { nullable -> if (nullable == 0) null else parcel.readInt() !=0 },
        parcel.readInt().let { nullable -> if (nullable == 0) null else parcel.readInt() },
        parcel.readInt().let { nullable -> if (nullable == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readInt().let { nullable -> if (nullable == 0) null else parcel.readInt() !=0 },
        parcel.readInt().let { nullable -> if (nullable == 0) null else parcel.readInt() !=0 },
        parcel.readString(),
        parcel.readInt().let { nullable -> if (nullable == 0) null else parcel.readInt() !=0 },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { nullable -> if (nullable == 0) null else parcel.readInt() !=0 },
        parcel.readInt().let { nullable -> if (nullable == 0) null else parcel.readInt() !=0 },
        parcel.readInt().let { nullable -> if (nullable == 0) null else parcel.readInt() !=0 },
        parcel.readValue(ConnectSingleStreamModel::class.java.classLoader) as CampaignDetailsModel?,
        parcel.readString(),
        parcel.readInt().let { nullable -> if (nullable == 0) null else parcel.readInt() !=0 },
        parcel.readInt().let { nullable -> if (nullable == 0) null else parcel.readInt() !=0 },
        parcel.readInt().let { nullable -> if (nullable == 0) null else parcel.readInt() },
        parcel.readInt().let { nullable -> if (nullable == 0) null else parcel.readInt() },
        parcel.readInt().let { nullable -> if (nullable == 0) null else parcel.readInt() },
        parcel.readInt().let { nullable -> if (nullable == 0) null else parcel.readInt() !=0 },
        parcel.readString(),
    )

    // Holds the CREATOR that Android uses to rebuild instances, and the helper that reads the
    // content list.
    companion object {
        // @JvmField turns CREATOR into a real static field on the class; Android looks up that
        // field by reflection when it unparcels the object, and a companion getter would not be
        // found.
        @JvmField
        val CREATOR: Parcelable.Creator<ConnectSingleStreamModel> =
            object : Parcelable.Creator<ConnectSingleStreamModel> {
                // Delegates to the private Parcel constructor, which can only be reached through
                // this creator.
                override fun createFromParcel(parcel: Parcel): ConnectSingleStreamModel {
                    return ConnectSingleStreamModel(parcel)
                }

                // Used when an array of these objects is unparcelled; each slot starts as null and
                // is filled afterwards.
                override fun newArray(size: Int): Array<ConnectSingleStreamModel?> {
                    return arrayOfNulls(size)
                }
            }

        // Reads a presence flag, the list size, then for each map its size and its key/value pairs.
        @Suppress("UNCHECKED_CAST")
        private fun createContentArrayList(parcel: Parcel): ArrayList<HashMap<String, Any>>? {
            // A presence int of 0 means the content list was null. Otherwise the next int is the
            // list size. Example: one map {"a" to 1, "b" to "x"} is read as 1 (present), 1 (list
            // size), 2 (map size), then "a", 1, "b", "x".
            return parcel.readInt().let { nullable ->
                if (nullable == 0) null else
                    ArrayList<HashMap<String, Any>>().apply {
                        // Reads the outer size once; the range 1..size is empty when size is 0,
                        // which leaves an empty list.
                        for (it in 1..parcel.readInt()) {
                            // The map is built with nullable key and value types because
                            // readString and readValue return nullable values. The cast to
                            // HashMap<String, Any> is not checked at runtime because of type
                            // erasure, so the map keeps whatever was read.
                            add(HashMap<String?, Any?>().apply {
                                // Reads this map's own entry count, written just before its
                                // entries, so maps of different sizes follow one another in the
                                // stream without a separator.
                                for (ii in 1..parcel.readInt()) {
                                    // Each value is read with this class's loader. readValue uses
                                    // the type tag that writeValue stored, so the value comes back
                                    // as the same kind of object that was written.
                                    put(parcel.readString(), parcel.readValue(ConnectSingleStreamModel::class.java.classLoader))
                                }
                            } as HashMap<String, Any>)
                        }
                    }
            }
        }
    }

    // Nullable values are preceded by a presence flag: 1 when set, 0 when null.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Strings go straight through writeString, which encodes null on its own, so they need no
        // presence int. The order of the writes below is the format that the Parcel constructor
        // reads.
        parcel.writeString(result)
        parcel.writeString(errorReason)
        parcel.writeString(errorCode)
        parcel.writeString(devReason)
        parcel.writeString(id)
        // Writes the presence int, then the nested model inline through its own writeToParcel
        // rather than writeParcelable. No class name is stored, so the reader must call
        // UserDetailsMainModel.CREATOR directly for the same type.
        parcel.writeInt(userDetails?.let{1} ?: 0)
        userDetails?.writeToParcel(parcel, flags)
        parcel.writeInt(partition?.let{1} ?: 0)
        partition?.writeToParcel(parcel, flags)
        // allowFooter and isApproved are non-null Booleans, so each is sent as a single 1 or 0
        // with no presence int.
        parcel.writeInt(if(allowFooter) 1 else 0)
        parcel.writeInt(if(isApproved) 1 else 0)
        parcel.writeString(type)
        parcel.writeString(streamId)
        parcel.writeInt(task?.let{1} ?: 0)
        task?.writeToParcel(parcel, flags)
        // The content list is written by hand because its maps hold mixed values. The layout is a
        // presence int, the list size, then for each map its size and its key/value pairs, which
        // createContentArrayList reads back.
        parcel.writeInt(content?.let{1} ?: 0)
        content?.let { parcel.writeInt(it.size)
            it.forEach {
                parcel.writeInt(it.size)
                it.forEach {
                    parcel.writeString(it.key)
                    // writeValue stores a type tag before the value, so a value must be a type
                    // that Parcel.writeValue supports.
                    parcel.writeValue(it.value)
                }
            }
        }
        parcel.writeInt(link?.let{1} ?: 0)
        link?.writeToParcel(parcel, flags)
        // The time is written as a long, to match readLong in the constructor.
        parcel.writeLong(time)
        parcel.writeString(streamModifiedTime)
        parcel.writeString(formatedTime)
        parcel.writeString(streamThumbnailId)
        // tags follows the common list layout: a presence int, the size, then each TagItemModel
        // written in order.
        parcel.writeInt(tags?.let{1} ?: 0)
        tags?.let { parcel.writeInt(it.size)
            it.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // The three counts are non-null Ints and are written directly, so their default of 0
        // survives a round trip as 0.
        parcel.writeInt(viewCount)
        parcel.writeInt(commentCount)
        parcel.writeInt(likeCount)
        // comments, pinnedComments and answers each have their own presence int and size, so one
        // of them can be null while another is an empty list.
        parcel.writeInt(comments?.let{1} ?: 0)
        comments?.let { parcel.writeInt(it.size)
            it.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(pinnedComments?.let{1} ?: 0)
        pinnedComments?.let { parcel.writeInt(it.size)
            it.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(answers?.let{1} ?: 0)
        answers?.let { parcel.writeInt(it.size)
            it.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(url)
        // writeStringList encodes a null list by itself, and createStringArrayList on the reading
        // side returns null for it, so no separate presence int is written.
        parcel.writeStringList(userIds)
        parcel.writeInt(mentionedUsers?.let{1} ?: 0)
        mentionedUsers?.let { parcel.writeInt(it.size)
            it.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(streamParticipants?.let{1} ?: 0)
        streamParticipants?.let { parcel.writeInt(it.size)
            it.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(images?.let{1} ?: 0)
        images?.let { parcel.writeInt(it.size)
            it.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(attachments?.let{1} ?: 0)
        attachments?.let { parcel.writeInt(it.size)
            it.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // createMode is a non-null Boolean and is written as a bare 1 or 0.
        parcel.writeInt(if(createMode) 1 else 0)
        parcel.writeStringList(streamOptionsList)
        // Nullable Booleans take two ints when present (1, then 1 or 0) and one int (0) when null,
        // which keeps three states: true, false and null.
        parcel.writeInt(isBookmarked?.let{1} ?: 0)
        isBookmarked?.let { parcel.writeInt(if (it) 1 else 0) }
        parcel.writeString(title)
        parcel.writeString(bestCommentId)

        parcel.writeInt(canAddTask?.let{1} ?: 0)
        canAddTask?.let { parcel.writeInt(if (it) 1 else 0) }

        parcel.writeInt(canDelete?.let{1} ?: 0)
        canDelete?.let { parcel.writeInt(if (it) 1 else 0) }

        parcel.writeInt(canEdit?.let{1} ?: 0)
        canEdit?.let { parcel.writeInt(if (it) 1 else 0) }

        parcel.writeInt(canLock?.let{1} ?: 0)
        canLock?.let { parcel.writeInt(if (it) 1 else 0) }

        parcel.writeInt(canShare?.let{1} ?: 0)
        canShare?.let { parcel.writeInt(if (it) 1 else 0) }

        // bestComment is a single nested model: a presence int, then its own fields inline.
        parcel.writeInt(bestComment?.let{1} ?: 0)
        bestComment?.writeToParcel(parcel, flags)

        parcel.writeInt(canMove?.let{1} ?: 0)
        canMove?.let { parcel.writeInt(if (it) 1 else 0) }

        parcel.writeInt(canFollow?.let{1} ?: 0)
        canFollow?.let { parcel.writeInt(if (it) 1 else 0) }

        parcel.writeInt(isFollowing?.let{1} ?: 0)
        isFollowing?.let { parcel.writeInt(if (it) 1 else 0) }

        // Nullable Ints use the same layout. Example: directCommentsCount = 0 writes 1 then 0,
        // while null writes only 0, so the reader can tell zero apart from absent.
        parcel.writeInt(directCommentsCount?.let{1} ?: 0)
        directCommentsCount?.let { parcel.writeInt(it) }

        parcel.writeInt(reason?.let{1} ?: 0)
        reason?.writeToParcel(parcel, flags)

        // reactions is written with a presence int, the size, then each ReactionsItemModel through
        // its own writeToParcel.
        parcel.writeInt(reactions?.let{1} ?: 0)
        reactions?.let { parcel.writeInt(it.size)
            it.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        parcel.writeInt(isLocked?.let{1} ?: 0)
        isLocked?.let { parcel.writeInt(if (it) 1 else 0) }

        // bottomOptions relies on writeStringList's own null handling, like userIds and
        // streamOptionsList.
        parcel.writeStringList(bottomOptions)

        // canLike defaults to true in the constructor, but a null value is sent as null and read
        // back as null, not as true.
        parcel.writeInt(canLike?.let{1} ?: 0)
        canLike?.let { parcel.writeInt(if (it) 1 else 0) }

        parcel.writeInt(canComment?.let{1} ?: 0)
        canComment?.let { parcel.writeInt(if (it) 1 else 0) }

        parcel.writeInt(isAuthorLiked?.let{1} ?: 0)
        isAuthorLiked?.let { parcel.writeInt(if (it) 1 else 0) }

        parcel.writeInt(isCurrentUserLiked?.let{1} ?: 0)
        isCurrentUserLiked?.let { parcel.writeInt(if (it) 1 else 0) }

        parcel.writeString(reactionType)

        // likes reuses UserDetailsMainModel for each entry, in the same list layout as
        // mentionedUsers and streamParticipants.
        parcel.writeInt(likes?.let{1} ?: 0)
        likes?.let { parcel.writeInt(it.size)
            it.forEach {
                it.writeToParcel(parcel, flags)
            }
        }


        // The nine flags from here through canShowCommentSortingType are read back in this same
        // order by nine matching reads in the constructor.
        parcel.writeInt(isNotifDisabled?.let{1} ?: 0)
        isNotifDisabled?.let { parcel.writeInt(if (it) 1 else 0) }

        parcel.writeInt(canMarkAsReadLater?.let{1} ?: 0)
        canMarkAsReadLater?.let { parcel.writeInt(if (it) 1 else 0) }

        parcel.writeInt(isReadLater?.let{1} ?: 0)
        isReadLater?.let { parcel.writeInt(if (it) 1 else 0) }

        parcel.writeInt(canMarkAsMustRead?.let{1} ?: 0)
        canMarkAsMustRead?.let { parcel.writeInt(if (it) 1 else 0) }

        parcel.writeInt(canPinPost?.let{1} ?: 0)
        canPinPost?.let { parcel.writeInt(if (it) 1 else 0) }

        parcel.writeInt(isPinnedPost?.let{1} ?: 0)
        isPinnedPost?.let { parcel.writeInt(if (it) 1 else 0) }

        parcel.writeInt(isFollowingFeed?.let{1} ?: 0)
        isFollowingFeed?.let { parcel.writeInt(if (it) 1 else 0) }

        parcel.writeInt(isPrivate?.let{1} ?: 0)
        isPrivate?.let { parcel.writeInt(if (it) 1 else 0) }

        parcel.writeInt(canShowCommentSortingType?.let{1} ?: 0)
        canShowCommentSortingType?.let { parcel.writeInt(if (it) 1 else 0) }

        parcel.writeString(readLaterReminderTime)

        // isMustRead defaults to null, so a post parsed without that key is written as a single 0.
        parcel.writeInt(isMustRead?.let{1} ?: 0)
        isMustRead?.let { parcel.writeInt(if (it) 1 else 0) }

        parcel.writeInt(mustRead?.let{1} ?: 0)
        mustRead?.writeToParcel(parcel, flags)

        parcel.writeInt(canAnonymousComment?.let{1} ?: 0)
        canAnonymousComment?.let { parcel.writeInt(if (it) 1 else 0) }

        parcel.writeInt(showDisableGuestComments?.let{1} ?: 0)
        showDisableGuestComments?.let { parcel.writeInt(if (it) 1 else 0) }

        // uniqueViewCount is a nullable Int: a presence int, then the count.
        parcel.writeInt(uniqueViewCount?.let{1} ?: 0)
        uniqueViewCount?.let { parcel.writeInt(it) }

        parcel.writeInt(isAnonymousEnabled?.let{1} ?: 0)
        isAnonymousEnabled?.let { parcel.writeInt(if (it) 1 else 0) }

        // broadcast and event are nested models, each with a presence int followed by the model's
        // own fields.
        parcel.writeInt(broadcast?.let{1} ?: 0)
        broadcast?.writeToParcel(parcel, flags)

        parcel.writeInt(event?.let{1} ?: 0)
        event?.writeToParcel(parcel, flags)

        parcel.writeInt(canReportSpam?.let{1} ?: 0)
        canReportSpam?.let { parcel.writeInt(if (it) 1 else 0) }

        parcel.writeInt(canChangeScheduledTime?.let{1} ?: 0)
        canChangeScheduledTime?.let { parcel.writeInt(if (it) 1 else 0) }

        // polls is written with a presence int and then its own fields, and the five poll flags
        // after it are read back in this same order.
        parcel.writeInt(polls?.let{1} ?: 0)
        polls?.writeToParcel(parcel, flags)

        parcel.writeInt(canDisablePoll?.let{1} ?: 0)
        canDisablePoll?.let { parcel.writeInt(if (it) 1 else 0) }

        parcel.writeInt(canAddPollOption?.let{1} ?: 0)
        canAddPollOption?.let { parcel.writeInt(if (it) 1 else 0) }

        parcel.writeInt(canEditVote?.let{1} ?: 0)
        canEditVote?.let { parcel.writeInt(if (it) 1 else 0) }

        parcel.writeInt(canVote?.let{1} ?: 0)
        canVote?.let { parcel.writeInt(if (it) 1 else 0) }

        parcel.writeInt(isPollDisabled?.let{1} ?: 0)
        isPollDisabled?.let { parcel.writeInt(if (it) 1 else 0) }

        // privateCommentCount defaults to null while mustReadPostViewCount defaults to 0; both go
        // through the same flag-then-value layout.
        parcel.writeInt(privateCommentCount?.let{1} ?: 0)
        privateCommentCount?.let { parcel.writeInt(it) }

        parcel.writeInt(mustReadPostViewCount?.let{1} ?: 0)
        mustReadPostViewCount?.let { parcel.writeInt(it) }

        parcel.writeString(status)

        parcel.writeInt(isTranslated?.let{1} ?: 0)
        isTranslated?.let { parcel.writeInt(if (it) 1 else 0) }

        parcel.writeInt(canTranslate?.let{1} ?: 0)
        canTranslate?.let { parcel.writeInt(if (it) 1 else 0) }

        // The translation strings go through writeString, while the translation flags around them
        // use the two-int Boolean layout; the reader mirrors that mix line by line.
        parcel.writeString(translateLangCode)

        parcel.writeInt(isTranslateDetected?.let{1} ?: 0)
        isTranslateDetected?.let { parcel.writeInt(if (it) 1 else 0) }

        parcel.writeString(translatedContent)
        parcel.writeString(translatedTitle)

        parcel.writeInt(canShowMustRead?.let{1} ?: 0)
        canShowMustRead?.let { parcel.writeInt(if (it) 1 else 0) }

        parcel.writeInt(canShowMustReadSuccess?.let{1} ?: 0)
        canShowMustReadSuccess?.let { parcel.writeInt(if (it) 1 else 0) }

        parcel.writeInt(isTranslationCalled?.let{1} ?: 0)
        isTranslationCalled?.let { parcel.writeInt(if (it) 1 else 0) }

        // campaignDetails is written with writeValue, which stores null and a type tag on its own.
        // The constructor reads it with readValue using this class's loader and casts it back.
        parcel.writeValue(campaignDetails)

        parcel.writeString(order)

        parcel.writeInt(isPanelistAnswered?.let{1} ?: 0)
        isPanelistAnswered?.let { parcel.writeInt(if (it) 1 else 0) }

        parcel.writeInt(canAnswer?.let{1} ?: 0)
        canAnswer?.let { parcel.writeInt(if (it) 1 else 0) }

        // answersCount, upvoteCount and downvoteCount are nullable Ints with a default of 0, each
        // written as a presence int then the value.
        parcel.writeInt(answersCount?.let{1} ?: 0)
        answersCount?.let { parcel.writeInt(it) }

        parcel.writeInt(upvoteCount?.let{1} ?: 0)
        upvoteCount?.let { parcel.writeInt(it) }

        parcel.writeInt(downvoteCount?.let{1} ?: 0)
        downvoteCount?.let { parcel.writeInt(it) }

        parcel.writeInt(canModerate?.let{1} ?: 0)
        canModerate?.let { parcel.writeInt(if (it) 1 else 0) }

        // likeType is the last value written and the last read in the constructor; a new property
        // has to be added at the same point on both sides.
        parcel.writeString(likeType)

    }

    // An immutable group of the translation-related properties of a post, so they can be held or
    // compared without the rest of the model. As a data class it compares all seven values, so two
    // snapshots are equal only when every translation property matches.
    data class TranslateContent(
        val streamId: String?,
        val type: String?,
        val canTranslate: Boolean?,
        val isTranslated: Boolean?,
        val translatedContent: String?,
        val translatedTitle: String?,
        val translateLangCode: String?
        )
    {
        /**
         * streamId is taken from the model's id property, not from its streamId property; the
         * other six values are taken from the properties of the same name.
         */
        constructor(model: ConnectSingleStreamModel) : this(
            streamId = model.id,
            type = model.type,
            canTranslate =model.canTranslate,
            isTranslated=model.isTranslated,
            translatedContent =model.translatedContent,
            translatedTitle =model.translatedTitle,
            translateLangCode = model.translateLangCode
            )
    }


    // An immutable group of the parts of a post that an edit can change, namely its text, media,
    // poll, partition, privacy flag and campaign. The val properties cannot be reassigned, but the
    // lists and nested models they hold can still be changed.
    data class EditableContent(
        val id: String?,
        val type: String?,
        val title: String?,
        val content: ArrayList<HashMap<String, Any>>?,
        val link: LinkModel2?,
        val images: ArrayList<AttachmentsModel>?,
        val attachments: ArrayList<AttachmentsModel>?,
        val polls : PollModel?,
        val partition : PartitionMainModel?,
        val isPrivate : Boolean?,
        val campaignDetails : CampaignDetailsModel?
    ) {
        /**
         * Each value is assigned by reference, so the content, images and attachments lists and
         * the nested models are the same objects the source model holds. A later change to one of
         * those lists shows through both this snapshot and the model.
         */
        constructor(model: ConnectSingleStreamModel) : this(
            id = model.id,
            type = model.type,
            title = model.title,
            content =model.content,
            link = model.link,
            images = model.images,
            attachments = model.attachments,
            polls = model.polls,
            partition = model.partition,
            isPrivate = model.isPrivate,
            campaignDetails = model.campaignDetails
        )
    }

}
