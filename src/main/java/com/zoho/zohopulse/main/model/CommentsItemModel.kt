/*
 * Holds one comment, with its author, reactions, attachments and nested replies, and lets Android
 * pass it between components by flattening it into a Parcel. writeToParcel writes every property
 * in one fixed order, and CommentsItemModelCreator.createFromParcel reads them back in that same
 * order and rebuilds the object through the primary constructor. Nested models delegate to their
 * own writeToParcel and CREATOR, and replies recurse into this class. The writer and reader must
 * be changed together: adding, removing or reordering a field on one side only shifts every later
 * read and corrupts the rest of the object.
 */
package com.zoho.zohopulse.main.model

import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder

import androidx.annotation.Keep

import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel

@Keep
data class CommentsItemModel(
    var id: String? = null,
    var time: Long = 0,
    var streamId: String? = null,
    var formatedTime: String? = null,
    var isApproved: Boolean = false,
    var commentType: String? = null,
    var canLike: Boolean? = false,
    var canComment: Boolean? = false,
    var bot: BotModel? = null,
    var actionPerformer: UserDetailsMainModel? = null,
    var content: ArrayList<HashMap<String, String>>? = null,
    var userDetails: UserDetailsMainModel? = null,
    var itemType: String? = null,
    var isBotComment: Boolean? = null,
    var streamType: String? = null,
    var likeCount: Int = 0,
    var reactions: ArrayList<ReactionsItemModel>? = null,
    var likes: ArrayList<UserDetailsMainModel>? = null,
    var isAuthorLiked: Boolean? = false,
    var isCurrentUserLiked: Boolean? = false,
    var reactionType: String? = null,
    var url: String? = null,
    var canDelete: Boolean = false,
    var canEdit: Boolean = false,
    var replies: ArrayList<CommentsItemModel>? = null,
    var isBestComment: Boolean? = false,
    var isReply: Boolean? = false,
    var parentCommentId: String? = null,
    var replyReason: ReplyReasonModel? = null,
    var optionsList: ArrayList<String>? = null,
    var images: ArrayList<AttachmentsModel>? = null,
    var attachments: ArrayList<AttachmentsModel>? = null,
    var replyCount: Int = 0,
    var isLastReply: Boolean? = false,
    var isSelected: Boolean? = false,
    var canModerate: Boolean = false,
    var canDoBestComment: Boolean = false,
    var canMakeAsBestComment: Boolean = false,
    var spannableContent: SpannableStringBuilder? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommentsItemModel> = CommentsItemModelCreator()
    }

    // Returns 0 because the class writes no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Write order starts here and must match the read order in createFromParcel step for step.
        out.writeString(id)
        out.writeLong(time)
        out.writeString(streamId)
        out.writeString(formatedTime)
        // Non-null Booleans take a single int with no presence flag, so the reader takes exactly
        // one int for them.
        out.writeInt((if (isApproved) 1 else 0))
        out.writeString(commentType)
        // A nullable Boolean takes one or two ints. For example, canLike = false writes 1 then 0,
        // canLike = true writes 1 then 1, and null writes only 0.
        if (canLike == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt((if (canLike == true) 1 else 0))
        }
        if (canComment == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt((if (canComment == true) 1 else 0))
        }
        if (bot == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The !! is needed because a mutable property cannot be smart-cast after the null
            // check. The nested model writes its fields inline with no length prefix, so its
            // reader must consume exactly what it wrote.
            bot!!.writeToParcel(out, flags)
        }
        if (actionPerformer == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            actionPerformer!!.writeToParcel(out, flags)
        }
        // The layout is flag, list size, then for each map its entry count followed by key and
        // value strings. For example, [{"a":"x","b":"y"}] becomes 1, 1, 2, then the two key/value
        // pairs in the map's iteration order. The reader does not depend on that order because it
        // rebuilds the keys.
        if (content == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(content!!.size)
            for (aBoolean: HashMap<String, String> in content!!) {
                out.writeInt(aBoolean.size)
                for ((key, value) in aBoolean) {
                    out.writeString(key)
                    out.writeString(value)
                }
            }
        }
        if (userDetails == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            userDetails!!.writeToParcel(out, flags)
        }
        out.writeString(itemType)
        if (isBotComment == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt((if (isBotComment == true) 1 else 0))
        }
        out.writeString(streamType)
        out.writeInt(likeCount)
        if (reactions == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(reactions!!.size)
            // The count is written before the elements so the reader knows how many nested records
            // to pull back out.
            for (aReactionsItemModel: ReactionsItemModel in reactions!!) aReactionsItemModel.writeToParcel(out, flags)
        }
        if (likes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(likes!!.size)
            for (aUserDetailsMainModel: UserDetailsMainModel in likes!!) aUserDetailsMainModel.writeToParcel(out, flags)
        }
        if (isAuthorLiked == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt((if (isAuthorLiked == true) 1 else 0))
        }
        if (isCurrentUserLiked == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt((if (isCurrentUserLiked == true) 1 else 0))
        }
        out.writeString(reactionType)
        out.writeString(url)
        out.writeInt((if (canDelete) 1 else 0))
        out.writeInt((if (canEdit) 1 else 0))
        if (replies == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(replies!!.size)
            // Each reply writes its full structure, including its own replies, so the parcel grows
            // with the depth and size of the reply tree.
            for (aCommentsItemModel: CommentsItemModel in replies!!) aCommentsItemModel.writeToParcel(out, flags)
        }
        if (isBestComment == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt((if (isBestComment == true) 1 else 0))
        }
        if (isReply == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt((if (isReply == true) 1 else 0))
        }
        out.writeString(parentCommentId)
        if (replyReason == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            replyReason!!.writeToParcel(out, flags)
        }
        // writeStringList records null itself as a length of -1, so no separate presence flag is
        // written here. The reader pairs it with createStringArrayList.
        out.writeStringList(optionsList)
        if (images == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(images!!.size)
            for (aAttachmentsModel: AttachmentsModel in images!!) aAttachmentsModel.writeToParcel(out, flags)
        }
        if (attachments == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(attachments!!.size)
            for (aAttachmentsModel: AttachmentsModel in attachments!!) aAttachmentsModel.writeToParcel(out, flags)
        }
        out.writeInt(replyCount)
        if (isLastReply == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt((if (isLastReply == true) 1 else 0))
        }
        if (isSelected == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt((if (isSelected == true) 1 else 0))
        }
        // These three flags are non-null and take one int each.
        out.writeInt((if (canModerate) 1 else 0))
        out.writeInt((if (canDoBestComment) 1 else 0))
        out.writeInt((if (canMakeAsBestComment) 1 else 0))
        // writeValue writes a type tag before the value, so the reader must use readValue with a
        // class loader. This value is written last, which means the reader's final step is its
        // counterpart.
        out.writeValue(spannableContent)
    }

    // Rebuilds a CommentsItemModel from a parcel. The reader consumes values in the exact sequence
    // that writeToParcel produced.
    class CommentsItemModelCreator : Parcelable.Creator<CommentsItemModel> {
        /**
         * Each field is read into a local first. All of them are then passed to the constructor at
         * the end, because the read order and the constructor order differ for nothing but are
         * both fixed.
         */
        override fun createFromParcel(`in`: Parcel): CommentsItemModel {
            val id: String? = `in`.readString()
            val time: Long = `in`.readLong()
            val streamId: String? = `in`.readString()
            val formatedTime: String? = `in`.readString()
            val isApproved: Boolean = (`in`.readInt() != 0)
            val commentType: String? = `in`.readString()
            // The variable stays null when the presence flag is 0. Otherwise the second int
            // decides the value, where any non-zero value means true.
            var canLike: Boolean? = null
            if (`in`.readInt() != 0) {
                canLike = `in`.readInt() != 0
            }
            var canComment: Boolean? = null
            if (`in`.readInt() != 0) {
                canComment = `in`.readInt() != 0
            }
            // The presence flag is checked before delegating, so the nested CREATOR runs only when
            // writeToParcel actually wrote that object.
            val bot: BotModel? = if (`in`.readInt() == 0) null else BotModel.CREATOR.createFromParcel(`in`)
            val actionPerformer: UserDetailsMainModel? = if (`in`.readInt() == 0) null else UserDetailsMainModel.CREATOR.createFromParcel(`in`)
            val content: ArrayList<HashMap<String, String>>? =
                if (`in`.readInt() == 0) {
                    null
                } else {
                    val contentSize: Int = `in`.readInt()
                    // Capacity is preallocated from the size just read. The loop then runs exactly
                    // that many times, so a size of 0 yields an empty list, not null.
                    ArrayList<HashMap<String, String>>(contentSize).apply {
                        var i: Int = 0
                        while(i < contentSize) {
                            val mapSize: Int = `in`.readInt()
                            // readString returns String?, so the map is built with nullable types.
                            // It is then cast to the declared type; generic erasure means the cast
                            // is not checked at runtime.
                            val map = HashMap<String?, String?>(mapSize)
                            var j: Int = 0
                            while(j < mapSize) {
                                map.put(`in`.readString(), `in`.readString())
                                j++
                            }
                            @Suppress("UNCHECKED_CAST")
                            add(map as HashMap<String, String>)
                            i++
                        }
                    }
                }
            val userDetails: UserDetailsMainModel? = if (`in`.readInt() == 0) null else UserDetailsMainModel.CREATOR.createFromParcel(`in`)
            val itemType: String? = `in`.readString()
            var isBotComment: Boolean? = null
            if (`in`.readInt() != 0) {
                isBotComment = `in`.readInt() != 0
            }
            val streamType: String? = `in`.readString()
            val likeCount: Int = `in`.readInt()
            val reactions: ArrayList<ReactionsItemModel>? =
                if (`in`.readInt() == 0) {
                    null
                } else {
                    val reactionsSize: Int = `in`.readInt()
                    ArrayList<ReactionsItemModel>(reactionsSize).apply {
                        var i: Int = 0
                        while(i < reactionsSize) {
                            add(ReactionsItemModel.CREATOR.createFromParcel(`in`))
                            i++
                        }
                    }
                }
            val likes: ArrayList<UserDetailsMainModel>? =
                if (`in`.readInt() == 0) {
                    null
                } else {
                    val likesSize: Int = `in`.readInt()
                    ArrayList<UserDetailsMainModel>(likesSize).apply {
                        var i: Int = 0
                        while(i < likesSize) {
                            add(UserDetailsMainModel.CREATOR.createFromParcel(`in`))
                            i++
                        }
                    }
                }
            var isAuthorLiked: Boolean? = null
            if (`in`.readInt() != 0) {
                isAuthorLiked = `in`.readInt() != 0
            }
            var isCurrentUserLiked: Boolean? = null
            if (`in`.readInt() != 0) {
                isCurrentUserLiked = `in`.readInt() != 0
            }
            val reactionType: String? = `in`.readString()
            val url: String? = `in`.readString()
            val canDelete: Boolean = (`in`.readInt() != 0)
            val canEdit: Boolean = (`in`.readInt() != 0)
            // Replies are read recursively through this same CREATOR, mirroring the recursive
            // write. Each nested reply consumes its whole subtree before the next one starts.
            val replies: ArrayList<CommentsItemModel>? =
                if (`in`.readInt() == 0) {
                    null
                } else {
                    val repliesSize: Int = `in`.readInt()
                    ArrayList<CommentsItemModel>(repliesSize).apply {
                        var i: Int = 0
                        while(i < repliesSize) {
                            add(CommentsItemModel.CREATOR.createFromParcel(`in`))
                            i++
                        }
                    }
                }
            var isBestComment: Boolean? = null
            if (`in`.readInt() != 0) {
                isBestComment = `in`.readInt() != 0
            }
            var isReply: Boolean? = null
            if (`in`.readInt() != 0) {
                isReply = `in`.readInt() != 0
            }
            val parentCommentId: String? = `in`.readString()
            val replyReason: ReplyReasonModel? = if (`in`.readInt() == 0) null else ReplyReasonModel.CREATOR.createFromParcel(`in`)
            // Returns null when the writer recorded -1 for a null list. Otherwise it returns a new
            // list of the written strings.
            val optionsList: ArrayList<String>? = `in`.createStringArrayList()
            val images: ArrayList<AttachmentsModel>? =
                if (`in`.readInt() == 0) {
                    null
                } else {
                    val imagesSize: Int = `in`.readInt()
                    ArrayList<AttachmentsModel>(imagesSize).apply {
                        var i: Int = 0
                        while(i < imagesSize) {
                            add(AttachmentsModel.CREATOR.createFromParcel(`in`))
                            i++
                        }
                    }
                }
            val attachments: ArrayList<AttachmentsModel>? =
                if (`in`.readInt() == 0) {
                    null
                } else {
                    val attachmentsSize: Int = `in`.readInt()
                    ArrayList<AttachmentsModel>(attachmentsSize).apply {
                        var i: Int = 0
                        while(i < attachmentsSize) {
                            add(AttachmentsModel.CREATOR.createFromParcel(`in`))
                            i++
                        }
                    }
                }
            // replyCount is a plain int read on its own; it is not tied to the size of replies.
            val replyCount: Int = `in`.readInt()
            var isLastReply: Boolean? = null
            if (`in`.readInt() != 0) {
                isLastReply = `in`.readInt() != 0
            }
            var isSelected: Boolean? = null
            if (`in`.readInt() != 0) {
                isSelected = `in`.readInt() != 0
            }
            // These three reads mirror the single-int writes for the non-null Booleans.
            val canModerate: Boolean = (`in`.readInt() != 0)
            val canDoBestComment: Boolean = (`in`.readInt() != 0)
            val canMakeAsBestComment: Boolean = (`in`.readInt() != 0)
            // A parcelled CharSequence comes back as a String or SpannableString, so it is rewrapped
            val spannableContent: SpannableStringBuilder? =
                (`in`.readValue(CommentsItemModel::class.java.classLoader) as CharSequence?)?.let { SpannableStringBuilder(it) }

            // All arguments are positional and must follow the constructor's declaration order.
            // Swapping two values of the same type, such as canDelete and canEdit, would still
            // compile but would silently assign the wrong fields.
            return CommentsItemModel(id, time, streamId, formatedTime, isApproved, commentType, canLike, canComment,
                    bot, actionPerformer, content, userDetails, itemType, isBotComment, streamType, likeCount,
                    reactions, likes, isAuthorLiked, isCurrentUserLiked, reactionType, url, canDelete, canEdit, replies,
                    isBestComment, isReply, parentCommentId, replyReason, optionsList, images, attachments,
                    replyCount, isLastReply, isSelected, canModerate, canDoBestComment, canMakeAsBestComment, spannableContent)
        }

        /**
         * Called by the Parcel framework when it needs an array of this type. The slots start as
         * null and are filled by the caller.
         */
        override fun newArray(size: Int): Array<CommentsItemModel?> {
            return arrayOfNulls(size)
        }
    }
}
