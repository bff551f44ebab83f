/*
 * CommentsModel holds one comment or reply. It is filled from JSON by Gson's field annotations and
 * carried between Android components as a Parcelable. writeToParcel and the CREATOR's
 * createFromParcel define one positional wire format, so both must list the fields in the same
 * order as the constructor parameters. setCommentObject is a separate step run after the fields
 * are already set: it reads the reply count and pin flags from a JSONObject, then works out which
 * options the comment shows from the model's own permission and content fields. Nested replies use
 * the same model, so parcelling recurses through the replies list.
 */
package com.zoho.zohopulse.main.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.res.ResourceIds
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.TextUtils2
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel
import com.zoho.zohopulse.volley.AppController
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import org.json.JSONObject

@Keep
data class CommentsModel (
    @SerializedName("id") @Expose var id:String?=null,
    @SerializedName("streamId") @Expose var streamId:String?=null,
    @SerializedName("formatedTime") @Expose var formatedTime: String?=null,
    @SerializedName("isApproved") @Expose var isApproved: Boolean?=null,
    @SerializedName("commentType") @Expose var commentType: String?=null,
    @SerializedName("isReply") @Expose var isReply: Boolean?=null,
    @SerializedName(value = "replyReason",alternate = ["reason"]) @Expose var replyReason: ReplyReasonModel?=null,
    @SerializedName("content") @Expose var content: ArrayList<HashMap<String, Any>>? = null,
    @SerializedName("userDetails") @Expose var userDetails: UserDetailsMainModel?=null,
    @SerializedName("url") @Expose var url: String?=null,
    @SerializedName("canEdit")  @Expose var canEdit: Boolean?=null,
    @SerializedName("canDelete")  @Expose var canDelete: Boolean?=null,
    @SerializedName("canReportSpam") @Expose var canReportSpam: Boolean?=false,
    @SerializedName("canComment") @Expose var canComment: Boolean?=true,
    @SerializedName("canLike") @Expose var canLike: Boolean?=true,
    @SerializedName("streamType")  @Expose var streamType:String?=null,
    @SerializedName("streamContent")  @Expose var streamContent:String?=null,
    @SerializedName("selectedCommentId")  @Expose var selectedCommentId:String?=null,
    @SerializedName("selectedCommentType")  @Expose var selectedCommentType:String?=null,
    @SerializedName("selectedCommentPosition")  @Expose var selectedCommentPosition:String?=null,
    @SerializedName("parentCommentId")  @Expose var parentCommentId:String?=null,
    @SerializedName("likeType")  @Expose var likeType:String?=null,
    @SerializedName("likeCount")  @Expose var likeCount: Int ?=null,
    @SerializedName("reactionType")  @Expose var reactionType:String?=null,
    @SerializedName("reactions")  @Expose var reactions:ArrayList<ReactionsItemModel>?=null,
    @SerializedName("likes")  @Expose var likes:ArrayList<UserDetailsMainModel>?=null,
    @SerializedName("isAuthorLiked")  @Expose var isAuthorLiked:Boolean?=null,
    @SerializedName("isCurrentUserLiked")  @Expose var isCurrentUserLiked:Boolean?=null,
    @SerializedName("isSelected")  @Expose var isSelected: Boolean?=null,
    @SerializedName("images")  @Expose var images: ArrayList<AttachmentsModel>?=null,
    @SerializedName("attachments")  @Expose var attachments: ArrayList<AttachmentsModel>?=null,
    @SerializedName("isBotComment")  @Expose var isBotComment: Boolean?=null,
    @SerializedName("bot")  @Expose var bot: BotModel?=null,
    @SerializedName("replies")  @Expose var replies: ArrayList<CommentsModel>?=null,
    @SerializedName("replyCount")  @Expose var replyCount: Int?=null,
    @SerializedName("canShowOption")  @Expose var canShowOption: Boolean?=null,
    @SerializedName("commentOptionsList")  @Expose var commentOptionsList:ArrayList<String>?=null,
    @SerializedName("canAnonymousComment")  @Expose var canAnonymousComment:Boolean?=null,
    @SerializedName("canModerate")  @Expose var canModerate:Boolean ?=null,
    @SerializedName("canMakeAsBestComment")  @Expose var canMakeAsBestComment:Boolean?=null,
    @SerializedName("canTranslate")  @Expose var canTranslate:Boolean?=false,
    @SerializedName("isTranslateDetected")  @Expose var isTranslateDetected:Boolean?=false,
    @SerializedName("isTranslated")  @Expose var isTranslated:Boolean?=false,
    @SerializedName("translatedContent")  @Expose var translatedContent:String?=null,
    @SerializedName("translateLangCode")  @Expose var translateLangCode:String?=null,
    @SerializedName("isLastReply")  @Expose var isLastReply: Boolean?=null,
    @SerializedName("itemType") @Expose var itemType:String?=null,
    @SerializedName("isPinnedComment") @Expose var isPinnedComment:Boolean?=null,
    @SerializedName("canPinComment") @Expose var canPinComment:Boolean?=null,
    @SerializedName("isTranslationCalled") @Expose var isTranslationCalled: Boolean?=false,
    @SerializedName("canAddCommentMembers") @Expose var canAddCommentMembers:Boolean?=false,
    @SerializedName("canChangeCommentHeader") @Expose var canChangeCommentHeader:Boolean?=false,
    @SerializedName("isPrivate") @Expose var isPrivate: Boolean?=false,
    @SerializedName("sharedMembers") @Expose var sharedMembers: ArrayList<UserDetailsMainModel>?=null,
    @SerializedName("memberListCount") @Expose var memberListCount: Int?=0,
    @SerializedName("pvtMemberList") @Expose var pvtMemberList:String?=null,
    @SerializedName("onlyGuest") @Expose var onlyGuest:Boolean?=null,
    @SerializedName("isAnonymousEnabled") @Expose var isAnonymousEnabled:Boolean?=null,
    @SerializedName("upvoteCount") @Expose var upvoteCount: Int?=0,
    @SerializedName("downvoteCount") @Expose var downvoteCount: Int?=0
    ) : Parcelable {

    // Reads the format that writeToParcel writes, field by field. For nullable values, a leading
    // int of 0 means null, and any other value means the payload follows. Lists carry a presence
    // flag, then the element count, then each element.
    companion object CREATOR : Parcelable.Creator<CommentsModel> {

        /**
         * Arguments are passed by position, and Kotlin evaluates them left to right, so each read
         * consumes the parcel in the same order as the constructor parameters. A nullable Boolean
         * takes two reads: the flag, then 1 for true or 0 for false. For example, the bytes 1,0
         * give false, and a single 0 gives null.
         */
        override fun createFromParcel(parcel: Parcel): CommentsModel {
            // Inserting, removing or reordering a field here without the same change in
            // writeToParcel shifts every later read and corrupts the rest of the object. The
            // content maps are cast unchecked to non-null keys and values even though entries read
            // from the parcel may be null. The replies list calls this same creator recursively
            // for each nested comment.
            return CommentsModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else ReplyReasonModel.CREATOR.createFromParcel(parcel),
                // Map keys and values may be null in the parcel
                if (parcel.readInt() == 0) null else ArrayList<HashMap<String, Any>>().apply { repeat(parcel.readInt()) { (HashMap<String?, Any?>().apply { repeat(parcel.readInt()) { this[parcel.readString()] = parcel.readValue(CommentsModel::class.java.classLoader) } } as HashMap<String, Any>).let(this::add) } },
                if (parcel.readInt() == 0) null else UserDetailsMainModel.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ArrayList<ReactionsItemModel>().apply { repeat(parcel.readInt()) { add(ReactionsItemModel.CREATOR.createFromParcel(parcel)) } },
                if (parcel.readInt() == 0) null else ArrayList<UserDetailsMainModel>().apply { repeat(parcel.readInt()) { add(UserDetailsMainModel.CREATOR.createFromParcel(parcel)) } },
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else ArrayList<AttachmentsModel>().apply { repeat(parcel.readInt()) { add(AttachmentsModel.CREATOR.createFromParcel(parcel)) } },
                if (parcel.readInt() == 0) null else ArrayList<AttachmentsModel>().apply { repeat(parcel.readInt()) { add(AttachmentsModel.CREATOR.createFromParcel(parcel)) } },
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else BotModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ArrayList<CommentsModel>().apply{repeat(parcel.readInt()){add(CommentsModel.CREATOR.createFromParcel(parcel))}},
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else ArrayList<UserDetailsMainModel>().apply { repeat(parcel.readInt()) { add(UserDetailsMainModel.CREATOR.createFromParcel(parcel)) } },
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        /**
         * Required by Parcelable.Creator for typed arrays; every slot starts as null.
         */
        override fun newArray(size: Int): Array<CommentsModel?> {
            return arrayOfNulls(size)
        }
    }

        // Mutates and returns this same instance, or returns null when jsonObject is null. Apart
        // from reply count and pin flags, everything it derives comes from fields already on the
        // model, so those must be populated before the call. It needs a Context only to localize
        // the option labels.
        fun setCommentObject(context: Context , jsonObject: JSONObject?):CommentsModel? {
            // A null input skips all work and leaves the model untouched.
            if (jsonObject != null) {
                try {
                    // A non-empty replies array sets replyCount to its length. An empty or missing
                    // array leaves any existing value in place.
                    if (jsonObject.has("replies") && jsonObject.getJSONArray("replies").length() > 0){
                        this.replyCount = jsonObject.getJSONArray("replies").length()
                    }
                    // repliesCount takes priority over the array length when present. For example,
                    // 2 items in replies with repliesCount 7 gives 7. getInt throws JSONException
                    // if the value is not numeric, which jumps to the catch and skips every later
                    // step.
                    if (jsonObject.has("repliesCount")) {
                        this.replyCount = jsonObject.getInt("repliesCount")
                    }
                    // optBoolean falls back to false when the key is missing, so both pin flags
                    // are always overwritten here, even if they were already set.
                    this.canPinComment = jsonObject.optBoolean("canPinComment",false)
                    this.isPinnedComment = jsonObject.optBoolean("isPinnedComment"
                        ,false)
                    // The options menu is shown for editable/deletable approved comments, text content or a link
                    this.canShowOption = (this.isApproved != null && this.isApproved!! && this.canEdit != null && this.canEdit!!
                            ||this.isApproved != null && this.isApproved!! && this.canDelete != null && this.canDelete!!
                            ||this.content != null && this.content!!.size > 0 && this.content.toString().contains("text=")
                            ||this.url != null && this.url!!.length > 0
                            )
                    // Options are appended in a fixed order: edit, link, copy, report, delete. For
                    // example, an approved comment with canEdit and canDelete true, a blank url,
                    // no text content and canReportSpam false yields [edit, delete], and
                    // canShowOption is true. A null Boolean anywhere in these checks counts as
                    // false.
                    val commentOptionsList:ArrayList<String> = ArrayList()
                    // Edit needs both canEdit and isApproved to be true. An unapproved comment
                    // gets no edit option even if editing is allowed.
                    if(this.canEdit != null && this.canEdit!! && this.isApproved != null && this.isApproved!!){
                        commentOptionsList.add(AppUtils().localizeModuleNames(context,
                            ResourceIds.edit))
                    }
                    // The link option depends only on url not being blank according to
                    // TextUtils2.isBlank.
                    if (!TextUtils2.isBlank(this.url)) {
                        commentOptionsList.add(AppUtils().localizeModuleNames(context,
                            ResourceIds.link))
                    }
                    // Text is detected from the string form of the content list, where a map with
                    // a key "text" prints as text=value. The copy option also requires the global
                    // AppController.allowCopy flag.
                    if (this.content != null && this.content!!.size > 0 && this.content.toString().contains("text=") && AppController.allowCopy) {
                        commentOptionsList.add(AppUtils().localizeModuleNames(context,
                            ResourceIds.copy))
                    }
                    // canReportSpam defaults to false, so reporting appears only when the data
                    // sets it true. Only an exact commentType of "ANSWER" selects the answer
                    // wording; any other value, including null, gets the comment wording.
                    if (this.canReportSpam != null && this.canReportSpam!!) {
                        if (this.commentType!=null && this.commentType=="ANSWER") {
                            commentOptionsList.add(AppUtils().localizeModuleNames(context,
                                ResourceIds.reportAnswer))
                        } else {
                            commentOptionsList.add(AppUtils().localizeModuleNames(context,
                                ResourceIds.reportComment))
                        }

                    }
                    // Delete is gated the same way as edit: canDelete and isApproved must both be
                    // true.
                    if (this.canDelete != null && this.canDelete!! && this.isApproved != null && this.isApproved!!) {
                        commentOptionsList.add(AppUtils().localizeModuleNames(context,
                            ResourceIds.delete))
                    }
                    // Replaces any previous list, so calling this again rebuilds the options
                    // instead of appending duplicates.
                    this.commentOptionsList = commentOptionsList


                } catch (e: Exception) {
                    // After an exception, the steps already done stay applied and the rest are
                    // skipped. The method still returns this.
                    ExceptionLogger.logThrowable(e)
                }
                // Returns the same object it changed, so callers holding a reference already see
                // the updates.
                return this
            }

            return null

    }

    // No file descriptors are written, so no content flags are reported.
    override fun describeContents(): Int {
        return 0
    }

    // Writes every field in constructor order. Strings go through writeString, which records null
    // itself. Nullable Booleans, Ints and nested models are preceded by a presence int: 0 for
    // null, 1 for present. Lists add a count after the flag. createFromParcel relies on this exact
    // sequence.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(streamId)
        parcel.writeString(formatedTime)
        // Example: isApproved = true writes 1,1; false writes 1,0; null writes a single 0. The
        // reader decides whether to read a second int from the first one.
        if (isApproved == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isApproved!!) 1 else 0)
        }
        parcel.writeString(commentType)
        if (isReply == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isReply!!) 1 else 0)
        }
        // Nested models write their own fields inline right after the flag, so their format must
        // match their own creators.
        if (replyReason == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            replyReason!!.writeToParcel(parcel, flags)
        }
        // Layout is flag, number of maps, then for each map its entry count and alternating key
        // string and value. writeValue accepts only types Parcel knows how to write and throws for
        // any other value type stored in content.
        if (content == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.apply {
                writeInt(content!!.size)
                content!!.forEach { innermap->
                    writeInt(innermap.size)
                    innermap.forEach { (key,value) ->
                        writeString(key)
                        writeValue(value)
                    }
                }
            }
        }
        if (userDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            userDetails!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(url)
        if (canEdit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (canEdit!!) 1 else 0)
        }
        if (canDelete == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (canDelete!!) 1 else 0)
        }
        if (canReportSpam == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (canReportSpam!!) 1 else 0)
        }
        if (canComment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (canComment!!) 1 else 0)
        }
        if (canLike == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (canLike!!) 1 else 0)
        }
        parcel.writeString(streamType)
        parcel.writeString(streamContent)
        parcel.writeString(selectedCommentId)
        parcel.writeString(selectedCommentType)
        parcel.writeString(selectedCommentPosition)
        parcel.writeString(parentCommentId)
        parcel.writeString(likeType)
        // Unlike the Booleans, the value is written as is, so likeCount 5 becomes 1,5. A count of
        // 0 stays distinct from null because of the flag.
        if (likeCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(likeCount!!)
        }
        parcel.writeString(reactionType)
        // Each reaction writes itself inline after the count. The reader calls
        // ReactionsItemModel's creator exactly that many times.
        if (reactions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(reactions!!.size)
            reactions!!.forEach { reactionsItemModel ->
                reactionsItemModel.writeToParcel(parcel, flags)
            }
        }
        // An empty list writes 1,0 and is read back as an empty list, not as null.
        if (likes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(likes!!.size)
            likes!!.forEach { likes -> likes!!.writeToParcel(parcel, flags) }
        }
        if (isAuthorLiked == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isAuthorLiked!!) 1 else 0)
        }
        if (isCurrentUserLiked == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isCurrentUserLiked!!) 1 else 0)
        }
        if (isSelected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isSelected!!) 1 else 0)
        }
        // images and attachments use the same element type and layout, but they stay separate
        // fields in fixed order.
        if (images == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(images!!.size)
            images!!.forEach { images -> images!!.writeToParcel(parcel, flags) }
        }
        if (attachments == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(attachments!!.size)
            attachments!!.forEach { attachments -> attachments!!.writeToParcel(parcel, flags) }
        }
        if (isBotComment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isBotComment!!) 1 else 0)
        }
        if (bot == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            bot!!.writeToParcel(parcel, flags)
        }
        // Each reply writes its full record, including its own replies, so the parcel size grows
        // with the whole reply tree.
        if (replies == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(replies!!.size)
            replies!!.forEach { replies -> replies!!.writeToParcel(parcel, flags) }
        }
        if (replyCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(replyCount!!)
        }
        if (canShowOption == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (canShowOption!!) 1 else 0)
        }
        // writeStringList records a null list itself, and createStringArrayList on the read side
        // turns that back into null, so no separate flag is written here.
        parcel.writeStringList(commentOptionsList)
        if (canAnonymousComment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (canAnonymousComment!!) 1 else 0)
        }
        if (canModerate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (canModerate!!) 1 else 0)
        }
        if (canMakeAsBestComment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (canMakeAsBestComment!!) 1 else 0)
        }
        if (canTranslate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (canTranslate!!) 1 else 0)
        }
        if (isTranslateDetected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isTranslateDetected!!) 1 else 0)
        }
        if (isTranslated == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isTranslated!!) 1 else 0)
        }
        parcel.writeString(translatedContent)
        parcel.writeString(translateLangCode)
        if (isLastReply == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isLastReply!!) 1 else 0)
        }
        parcel.writeString(itemType)
        if (isPinnedComment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPinnedComment!!) 1 else 0)
        }
        if (canPinComment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (canPinComment!!) 1 else 0)
        }
        // isTranslationCalled is parcelled like the other flags, so its state survives a round
        // trip through a Parcel.
        if (isTranslationCalled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isTranslationCalled!!) 1 else 0)
        }
        if (canAddCommentMembers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (canAddCommentMembers!!) 1 else 0)
        }
        if (canChangeCommentHeader == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (canChangeCommentHeader!!) 1 else 0)
        }
        if (isPrivate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPrivate!!) 1 else 0)
        }
        // Shared members are written like likes. Each member writes its record inline after the
        // count.
        if (sharedMembers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sharedMembers!!.size)
            sharedMembers!!.forEach { sharedMembers ->
                sharedMembers!!.writeToParcel(
                    parcel,
                    flags
                )
            }
        }
        // memberListCount defaults to 0 but can still be null if it is set explicitly, so it keeps
        // the presence flag.
        if (memberListCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(memberListCount!!)
        }
        parcel.writeString(pvtMemberList)
        if (onlyGuest == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (onlyGuest!!) 1 else 0)
        }
        if (isAnonymousEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isAnonymousEnabled!!) 1 else 0)
        }
        // The vote counts are the last two entries on both sides. A new field must be added at the
        // same position in the constructor, in createFromParcel and here.
        if (upvoteCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(upvoteCount!!)
        }
        // Same flag-then-value layout as upvoteCount. A null downvoteCount writes a single 0, and
        // the reader then returns null.
        if (downvoteCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(downvoteCount!!)
        }
    }

}
