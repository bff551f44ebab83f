/*
 * Holds one feed post, comment, answer or reply, filled from a server JSON object or rebuilt from
 * an Android Parcel. populateFromJson copies JSON keys into inherited fields, often ones whose
 * names differ from the keys. It calls itself on nested objects to build the best comment, the
 * answer and comment lists and the replies, passing some parent values down before each child is
 * parsed and copying a few results back up. writeToParcel and the Parcel constructor must keep the
 * same field order. JSON arrays and objects cross the Parcel as strings and are parsed again, and
 * CREATOR rebuilds the nested lists.
 */
package com.zoho.zohopulse.main.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import android.text.TextUtils
import app.util.ExceptionLogger
import app.util.TextUtils2
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject

/**
 * Most state lives in fields inherited from FeedItemModel. This class adds only the best comment,
 * the two child lists and the answer position.
 */
class PostComment() : FeedItemModel(), Parcelable {
    companion object {
        @JvmField
        val CREATOR = CommentCreator()
    }


    /**
     * Filled from the "bestComment" JSON object and reset to null when that key is missing or is
     * not an object. It is written first to the Parcel and read first back.
     */
    var bestComment: PostComment? = null

    /**
     * Holds non-answer children from "comments", or replies from "replies" when this item is an
     * answer. Only this class assigns it. It stays null until populateFromJson finds such an
     * array, but after unparcelling it is always a list, possibly empty.
     */
    var comments: ArrayList<PostComment>? = null
        private set

    /**
     * Holds children whose commentType is ANSWER, taken either from "comments" or from the
     * "answers" array. The "answers" array replaces any list built from "comments".
     */
    var answers: ArrayList<PostComment>? = null
        private set


    /**
     * Zero-based position of this item in its parent's "answers" array, set by the parent before
     * this item is parsed. It stays -1 for top-level items and replies. It is not written to the
     * Parcel, so it comes back as -1 after unparcelling.
     */
    private var answerIndex = -1


    /**
     * Reads every value in exactly the order writeToParcel writes it. Adding, removing or
     * reordering a field on one side only shifts every later read onto the wrong data.
     */
    constructor(parcel: Parcel) : this() {
        bestComment = parcel.readParcelable<PostComment>(FeedItem::class.java.classLoader)

        location = parcel.readString()
        message = parcel.readString()
        tag = parcel.readString()
        nickname = parcel.readString()
        title = parcel.readString()
        // This reads what TextUtils.writeToParcel wrote for spanned. A null stays null, and any
        // other result that is not a SpannableString is wrapped in one.
        spanned = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
            ?.let { it as? SpannableString ?: SpannableString(it) }
        text = parcel.readString()
        extra = parcel.readString()
        note = parcel.readString()
        status = parcel.readString()
        sourceId = parcel.readString()
        author = parcel.readString()
        displayName = parcel.readString()
        avatarUrl = parcel.readString()
        email = parcel.readString()
        timestamp = parcel.readString()
        category = parcel.readString()
        reason = parcel.readString()
        detail = parcel.readString()
        // Booleans travel as single bytes. Any nonzero byte reads as true, and fields that were
        // null when written come back false, not null.
        seen = parcel.readByte() != 0.toByte()
        shared = parcel.readByte() != 0.toByte()
        removed = parcel.readByte() != 0.toByte()
        starred = parcel.readByte() != 0.toByte()
        muted = parcel.readByte() != 0.toByte()
        pinned = parcel.readByte() != 0.toByte()
        bookmarked = parcel.readByte() != 0.toByte()
        edited = parcel.readByte() != 0.toByte()
        reported = parcel.readByte() != 0.toByte()
        subscribed = parcel.readByte() != 0.toByte()
        verified = parcel.readByte() != 0.toByte()

        draft = parcel.readByte() != 0.toByte()
        // Ints that were null when written arrive as 0, because writeToParcel substitutes 0.
        level = parcel.readInt()
        position = parcel.readInt()
        index = parcel.readInt()
        total = parcel.readInt()
        size = parcel.readInt()
        limit = parcel.readInt()
        sortOrder = parcel.readInt()

        val comments = ArrayList<PostComment>()
        val answers = ArrayList<PostComment>()
        // These seven strings fill fields by position: the first sets choices, then tags, options,
        // attachments, config, payload and extras. The local names do not match the fields they
        // fill. A null or blank string leaves the field null, and anything else is parsed again as
        // JSON.
        val imagesJsonBytes: String? = parcel.readString()
        val attachmentJsonBytes: String? = parcel.readString()
        val tagJsonBytes: String? = parcel.readString()
        val reactionsJsonBytes: String? = parcel.readString()
        val configJsonBytes: String? = parcel.readString()
        val partitionJsonBytes: String? = parcel.readString()
        val reasonJsonBytes: String? = parcel.readString()

        choices = if (!TextUtils2.isBlank(imagesJsonBytes)) JSONArray(imagesJsonBytes) else null
        tags = if (!TextUtils2.isBlank(attachmentJsonBytes)) JSONArray(attachmentJsonBytes) else null
        options = if (!TextUtils2.isBlank(tagJsonBytes)) JSONArray(tagJsonBytes) else null
        attachments =
            if (!TextUtils2.isBlank(reactionsJsonBytes)) JSONArray(reactionsJsonBytes) else null
        config =
            if (!TextUtils2.isBlank(configJsonBytes)) JSONObject(configJsonBytes) else null
        payload =
            if (!TextUtils2.isBlank(partitionJsonBytes)) JSONObject(partitionJsonBytes) else null
        extras =
            if (!TextUtils2.isBlank(reasonJsonBytes)) JSONObject(reasonJsonBytes) else null

        // Each element is rebuilt through CREATOR, so this constructor runs recursively for every
        // nested comment, answer and reply.
        parcel.readTypedList(comments, CREATOR)
        parcel.readTypedList(answers, CREATOR)
        this.comments = comments
        this.answers = answers


        approved = parcel.readByte() != 0.toByte()
        rejected = parcel.readByte() != 0.toByte()
        closed = parcel.readByte() != 0.toByte()
        resolved = parcel.readByte() != 0.toByte()
        locked = parcel.readByte() != 0.toByte()
        pending = parcel.readByte() != 0.toByte()
        drafted = parcel.readByte() != 0.toByte()
        ignored = parcel.readByte() != 0.toByte()
        expired = parcel.readByte() != 0.toByte()
        important = parcel.readByte() != 0.toByte()
        urgent = parcel.readByte() != 0.toByte()
        blocked = parcel.readByte() != 0.toByte()
        hidden = parcel.readByte() != 0.toByte()
        flagged = parcel.readByte() != 0.toByte()
        maxCount = parcel.readInt()
        minCount = parcel.readInt()
        offset = parcel.readInt()
        hint = parcel.readString()

        // Reads the list written by writeStringList and always stores a non-null list.
        val children = ArrayList<String>()
        parcel.readStringList(children)
        this.children = children
    }

    /**
     * Sets fields only for keys that are present, so a missing key usually keeps the old value.
     * The optBoolean and optString assignments below are the exception: they always overwrite,
     * falling back to their defaults. Nested comments, answers, replies and the best comment each
     * get a new PostComment and a recursive call. Any exception, such as a key holding the wrong
     * JSON type, stops parsing at that point. Fields set before it keep their values.
     */
    fun populateFromJson(context: Context, json: JSONObject) {
        try {
            // The item's id goes into location. Parents compare children's location against
            // subtitle and against the best comment's location.
            if (json.has("id")) {
                location = json.getString("id")
            }
            // selectedCommentId marks a comment to locate. The thread blocks below record that
            // comment's type in body and its position in heading.
            if (json.has("selectedCommentId")) {
                subtitle = json.getString("selectedCommentId")
            }
            if (json.has("canFixAtTop")) {
                ready =
                    json.getBoolean("canFixAtTop")
            }
            if (json.has("isPrivate")) {
                archived =
                    json.getBoolean("isPrivate")
            }
            if (json.has("type")) {
                tag = json.getString("type")
            }
            if (json.has("canTranslate")) {
                selectable =
                    json.getBoolean("canTranslate")
            }
            // A top-level "title" takes priority, and "streamTitle" is used only when "title" is
            // absent.
            if (json.has("title")) {
                nickname = json.getString("title")
            } else if (json.has("streamTitle")) {
                nickname = json.getString("streamTitle")
            }
            // The best comment is parsed recursively. If this JSON's own commentType is ANSWER or
            // COMMENT, that comment's message is set to this item's id.
            if (json.has("bestComment") && json.get("bestComment") is JSONObject) {
                val comment = PostComment()
                val bestCommentJson = json.getJSONObject("bestComment")
                comment.populateFromJson(context, bestCommentJson)
                if (comment.reason != null && comment.reason == "ANSWER") {
                    pending = true
                }
                if (json.has("commentType") &&
                    (json.getString("commentType") == "ANSWER" || json.getString(
                        "commentType"
                    ) == "COMMENT")
                ) {
                    pending = true
                    comment.message = location
                }
                bestComment = comment
            } else {
                bestComment = null
            }
            // At this point pending is true only when bestCommentId is present and not blank. The
            // second bestComment block further down can still set it to true.
            if (json.has("bestCommentId") && !TextUtils2.isBlank(json.getString("bestCommentId"))) {
                pending = true
            } else {
                pending = false
            }


            // optString with a "" default means a missing commentType gives a false flag rather
            // than throwing. The flag is passed together with the raw content.
            if (json.has("content")) {
                val flag = json.optString(
                    "commentType",
                    ""
                ) == "COMMENT" || json.optString(
                    "commentType",
                    ""
                ) == "ANSWER"
                applyFormattedText(
                    json.getString("content"),
                    flag,
                    context
                )
            }
            if (json.has("formatedTime")) {
                note = json.getString("formatedTime")
            }
            // Uses "modifiedTime" when present, otherwise "streamModifiedTime".
            if (json.has("modifiedTime")) {
                status = json.getString("modifiedTime")
            } else if (json.has("streamModifiedTime")) {
                status = json.getString("streamModifiedTime")
            }
            if (json.has("lastActivityTime")) {
                extra = json.getString("lastActivityTime")
            }
            if (json.has("url")) {
                sourceId = json.getString("url")
            }


            // Each sub-key is copied only if present. When userDetails is missing, the top-level
            // displayName fills author instead. A userDetails value that is not an object throws
            // and ends parsing.
            if (json.has("userDetails")) {
                if (json.getJSONObject("userDetails")
                        .has("id")
                ) {
                    displayName =
                        json.getJSONObject("userDetails")
                            .getString("id")
                }
                if (json.getJSONObject("userDetails")
                        .has("name")
                ) {
                    author =
                        json.getJSONObject("userDetails")
                            .getString("name")
                }
                if (json.getJSONObject("userDetails")
                        .has("type")
                ) {
                    avatarUrl =
                        json.getJSONObject("userDetails")
                            .getString("type")
                }
                if (json.getJSONObject("userDetails")
                        .has("bgColor")
                ) {
                    email =
                        json.getJSONObject("userDetails")
                            .getString("bgColor")
                }
                if (json.getJSONObject("userDetails")
                        .has("role")
                ) {
                    title =
                        json.getJSONObject("userDetails")
                            .getString("role")
                }
            } else if (json.has("displayName")) {
                author = json.getString("displayName")
            }
            // A top-level bgColor wins. Otherwise userDetails.bgColor is used, the same value
            // already stored in email above.
            if (json.has("bgColor")) {
                category = json.getString("bgColor")
            } else if (json.has("userDetails") && json.getJSONObject(
                    "userDetails"
                ).has("bgColor")
            ) {
                category = json.getJSONObject("userDetails")
                    .getString("bgColor")
            }


            // These assignments run on every call, so a missing key resets the field to its
            // default. Only canComment defaults to true. For example, JSON without canDelete
            // always leaves starred false.
            seen = json.optBoolean("isGuest", false)
            shared = json.optBoolean("canComment", true)
            removed = json.optBoolean("isPanelistAnswered", false)
            starred = json.optBoolean("canDelete", false)
            muted = json.optBoolean("canEdit", false)
            pinned = json.optBoolean("canLock", false)
            bookmarked = json.optBoolean("canFollow", false)
            edited = json.optBoolean("isFollowingFeed", false)
            reported = json.optBoolean("isApproved", false)
            subscribed = json.optBoolean("isLocked", false)
            verified = json.optBoolean("isBookmarked", false)
            resolved = json.optBoolean("canMove", false)
            drafted = json.optBoolean("canMakeAsBestComment", false)
            saved = json.optBoolean("canMarkAsReadLater", false)
            sent = json.optBoolean("isReadLater", false)
            // A missing reminder time gives an empty string, not null, and a missing view count
            // gives 0.
            label = json.optString("readLaterReminderTime", "")
            queued = json.optBoolean("canMarkAsMustRead", false)
            count = json.optInt("mustReadPostViewCount", 0)
            synced = json.optBoolean("isMustRead", false)
            // mustRead must be an object; any other type throws and stops parsing.
            if (json.has("mustRead")) {
                val mustRead = json.getJSONObject("mustRead")
                meta = mustRead
            }

            loaded2 = json.optBoolean("canSchedule", false)

            // Only a value that is exactly false is replaced. A true copied from the parent before
            // an answer or reply is parsed is kept, and so is null.
            if (ignored == false) {
                ignored = json.optBoolean("isAnonymousEnabled", false)
            }
            important = json.optBoolean("canAnswer", false)
            urgent = json.optBoolean("isAuthorLiked", false)
            blocked = json.optBoolean("isReply", false)

            /** POll key values start  */
            hidden = json.optBoolean("canDisablePoll", false)
            flagged = json.optBoolean("isPollDisabled", false)

            /** POll key values end  */


            approved = json.optBoolean("allowFooter", false)
            rejected = json.optBoolean("canAddTask", false)
            locked = json.optBoolean("canDoBestComment", false)
            draft = json.optBoolean("canModerate", false)
            closed = json.optBoolean("isThread", false)




            if (json.has("order")) {
                level = json.getInt("order")
            }
            if (json.has("uniqueViewCount")) {
                position = json.getInt("uniqueViewCount")
            }
            if (json.has("viewCount")) {
                index = json.getInt("viewCount")
            }
            if (json.has("answersCount")) {
                total = json.getInt("answersCount")
            }
            // commentCount is replaced by the length of the "comments" array when one exists.
            // directCommentsCount, checked next, overrides both. For example, commentCount 10 with
            // 3 comments gives 3, and adding directCommentsCount 7 gives 7.
            if (json.has("commentCount")) {
                size = json.getInt("commentCount")
                if (json.has("comments") && json.getJSONArray("comments") != null) {
                    size = json.getJSONArray("comments").length()
                }
            }
            if (json.has("privateCommentCount")) {
                limit = json.getInt("privateCommentCount")
            }
            if (json.has("directCommentsCount")) {
                size = json.getInt("directCommentsCount")
            }
            if (json.has("guestIndex")) {
                sortOrder = json.getInt("guestIndex")
            }
            if (json.has("images") && json.get("images") is JSONArray) {
                choices = json.getJSONArray("images")
            }
            if (json.has("attachments") && json.get("attachments") is JSONArray) {
                tags = json.getJSONArray("attachments")
            }
            // "link" must be an object, or parsing stops here.
            if (json.has("link")) {
                config = json.getJSONObject("link")
            }
            if (json.has("upvoteCount")) {
                maxCount = json.getInt("upvoteCount")
            }
            if (json.has("downvoteCount")) {
                minCount = json.getInt("downvoteCount")
            }
            if (json.has("likeCount")) {
                offset = json.getInt("likeCount")
            }
            if (json.has("likeType")) {
                hint = json.getString("likeType")
            }
            // Runs after likeType, so reactionType wins when both are present.
            if (json.has("reactionType")) {
                hint = json.getString("reactionType")
            }
            // Stores commentType in reason. Parents read a child's reason after the recursive call
            // to sort it into answers or comments, and the replies block below checks this item's
            // own reason.
            if (json.has("commentType")) {
                reason = json.getString("commentType")
            }
            // Gson maps the "polls" object onto PollModel by field names.
            if (json.has("polls")) {
                attachment =
                    Gson().fromJson(json.getJSONObject("polls").toString(), PollModel::class.java)
            }


            /** For Threads - start  */
            if (json.has("comments") && json.get("comments") is JSONArray) {
                val comments =
                    ArrayList<PostComment>()
                val answers = ArrayList<PostComment>()
                val length = json.getJSONArray("comments").length()
                for (i in 0 until length) {
                    val comment =
                        PostComment()
                    val commentObj =
                        json.getJSONArray("comments").getJSONObject(i)
                    comment.populateFromJson(context, commentObj)
                    if (!TextUtils2.isBlank(comment.reason) && (comment.reason == "ANSWER" || comment.reason == "COMMENT")) {
                        comment.message = location
                    }
                    if (!TextUtils2.isBlank(subtitle) && comment.location != null && comment.location == subtitle) {
                        body = comment.reason
                        heading = i.toString()
                    }
                    if (!TextUtils2.isBlank(comment.reason) && comment.reason == "ANSWER") {
                        answers.add(comment)
                    } else {
                        comments.add(comment)
                    }
                }
                this.answers = answers
                // total is overwritten with the number of answers actually parsed, replacing any
                // answersCount value.
                total = answers.size
                this.comments = comments

                // Falls back to the child count only when no count key produced a nonzero size.
                if (size == 0) {
                    size = comments.size
                }
            }
            // The best comment is rebuilt here, after the thread children. The answers loop below
            // compares each answer against this object's location.
            if (json.has("bestComment") && json.get("bestComment") is JSONObject) {
                val comment = PostComment()
                val bestCommentJson =
                    json.get("bestComment") as JSONObject
                comment.populateFromJson(context, bestCommentJson)
                if (comment.reason != null && comment.reason == "ANSWER") {
                    pending = true
                }
                if (json.has("commentType") &&
                    (json.getString("commentType") == "ANSWER" || json.getString(
                        "commentType"
                    ) == "COMMENT")
                ) {
                    pending = true
                    comment.message = location
                }
                bestComment = comment
            } else {
                bestComment = null
            }
            // Runs only for a non-empty array, so an empty "answers" array keeps any answers taken
            // from "comments".
            if (json.has("answers") && json.get("answers") is JSONArray && json.getJSONArray("answers").length() > 0) {
                val answers = ArrayList<PostComment>()
                val length = json.getJSONArray("answers").length()
                // The pre-increment below gives the first answer index 0, the second 1, and so on.
                var count = -1
                for (i in 0 until length) {
                    val comment =
                        PostComment()
                    comment.shared = shared == true
                    // subtitle and answerIndex must be set before the child is parsed. The child's
                    // own replies block uses them to find the selected reply and build a heading
                    // like "2:1".
                    comment.subtitle = subtitle
                    comment.answerIndex = ++count
                    comment.ignored = ignored == true
                    val answerJson = json.getJSONArray("answers").getJSONObject(i)
                    comment.populateFromJson(context, answerJson)
                    // Carries the selected reply's position and type up from the answer. For
                    // example, if answer 2 has replies [r4, r5] and subtitle is "r5", the child's
                    // heading is "2:1" and it becomes this item's heading.
                    if (!TextUtils2.isBlank(comment.heading)) {
                        heading = comment.heading
                    }
                    if (!TextUtils2.isBlank(comment.body)) {
                        body = comment.body
                    }
                    if (!TextUtils2.isBlank(subtitle) && comment.location != null && comment.location == subtitle) {
                        body = comment.reason
                        heading = i.toString()
                    }
                    // An answer is marked favorite only when the best comment has a non-blank
                    // location equal to the answer's location.
                    if (bestComment != null) {
                        comment.favorite =
                            if (!TextUtils2.isBlank(bestComment?.location)
                            ) bestComment?.location == comment.location else false
                    } else {
                        comment.favorite = false
                    }
                    // These are set after the child's own parse, so the parent's isLocked and
                    // canDoBestComment values override whatever the answer's JSON said.
                    comment.subscribed = subscribed == true
                    if (json.optBoolean("canDoBestComment", false)) {
                        comment.locked = true
                    } else {
                        comment.locked = false
                    }
                    if (!TextUtils2.isBlank(comment.reason) && (comment.reason == "ANSWER" || comment.reason == "COMMENT")) {
                        comment.message = location
                    }
                    answers.add(comment)
                }
                this.answers = answers
                total = answers.size
            }
            // Replies are read only when this item's own commentType is ANSWER. They replace
            // comments, so an answer's comments list holds its replies.
            if (!TextUtils2.isBlank(reason) && reason == "ANSWER" && json.has("replies") && json.get(
                    "replies"
                ) is JSONArray
            ) {
                val replies = ArrayList<PostComment>()
                val length = json.getJSONArray("replies").length()
                for (i in 0 until length) {
                    val comment =
                        PostComment()
                    comment.shared = shared == true
                    comment.subscribed = subscribed == true
                    comment.subtitle = subtitle
                    comment.answerIndex = -1
                    comment.ignored = ignored == true
                    val replyJson = json.getJSONArray("replies").getJSONObject(i)
                    comment.populateFromJson(context, replyJson)
                    if (!TextUtils2.isBlank(comment.reason) && (comment.reason == "ANSWER" || comment.reason == "COMMENT")) {
                        comment.message = location
                    }
                    if (!TextUtils2.isBlank(subtitle) && comment.location != null && comment.location == subtitle) {
                        body = comment.reason
                        // Inside an answer, the heading combines the answer index and the reply
                        // index, such as "2:1". A top-level item with answerIndex -1 gets the
                        // reply index alone.
                        heading =
                            if (answerIndex > -1) answerIndex.toString() + ":" + i else i.toString()
                    }
                    replies.add(comment)
                }
                this.comments = replies

                if (size == 0) {
                    size = replies.size
                }
            }
            /** For Threads - end  */


            /** For Reasons - start  */if (json.has("reason")) {
                // "reason" must be an object here. A string value throws, which skips partition,
                // tags and reactions.
                if (json.getJSONObject("reason").has("items")) {
                    extras =
                        json.getJSONObject("reason").getJSONObject("items")
                }
                if (json.getJSONObject("reason").has("msg")) {
                    detail =
                        json.getJSONObject("reason").getString("msg")
                }
            }
            /** For Reasons - end  */


            if (json.has("partition")) {
                payload = json.getJSONObject("partition")
            }
            if (json.has("tags") && json.get("tags") is JSONArray) {
                options = json.getJSONArray("tags")
            }


            /** Reactions - start  */if (json.has("reactions") && json.get(
                    "reactions"
                ) is JSONArray
            ) {
                attachments = json.getJSONArray("reactions")
            }
            /** Reactions - end  */
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Writes each value in exactly the order the Parcel constructor reads it. Keep the two in
     * step.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null best comment is written as a null marker and read back as null. The flags passed
        // here come from describeContents, which is 0.
        parcel.writeParcelable(bestComment, describeContents())
        parcel.writeString(location)
        parcel.writeString(message)
        parcel.writeString(tag)
        parcel.writeString(nickname)
        parcel.writeString(title)
        // Written this way so the constructor's CHAR_SEQUENCE_CREATOR read gets the text back with
        // its spans.
        TextUtils.writeToParcel(spanned, parcel, flags)
        parcel.writeString(text)
        parcel.writeString(extra)
        parcel.writeString(note)
        parcel.writeString(status)
        parcel.writeString(sourceId)
        parcel.writeString(author)
        parcel.writeString(displayName)
        parcel.writeString(avatarUrl)
        parcel.writeString(email)
        parcel.writeString(timestamp)
        parcel.writeString(category)
        parcel.writeString(reason)
        parcel.writeString(detail)
        // Null and false both become 0.
        parcel.writeByte(if (seen == true) 1 else 0)
        parcel.writeByte(if (shared == true) 1 else 0)
        parcel.writeByte(if (removed == true) 1 else 0)
        parcel.writeByte(if (starred == true) 1 else 0)
        parcel.writeByte(if (muted == true) 1 else 0)
        parcel.writeByte(if (pinned == true) 1 else 0)
        parcel.writeByte(if (bookmarked == true) 1 else 0)
        parcel.writeByte(if (edited == true) 1 else 0)
        parcel.writeByte(if (reported == true) 1 else 0)
        parcel.writeByte(if (subscribed == true) 1 else 0)
        parcel.writeByte(if (verified == true) 1 else 0)

        parcel.writeByte(if (draft == true) 1 else 0)
        // A null count is written as 0, so it reads back as 0 rather than null.
        parcel.writeInt(level ?: 0)
        parcel.writeInt(position ?: 0)
        parcel.writeInt(index ?: 0)
        parcel.writeInt(total ?: 0)
        parcel.writeInt(size ?: 0)
        parcel.writeInt(limit ?: 0)
        parcel.writeInt(sortOrder)
        // Each JSON field is written as its toString text, or as a null string when the field is
        // null or its text is blank. The order is choices, tags, options, attachments, config,
        // payload, extras, matching the constructor's reads.
        parcel.writeString(if ((if (choices != null) choices.toString() else null)!=null && !TextUtils2.isBlank(if (choices != null) choices.toString() else null)) if (choices != null) choices.toString() else null else null)
        parcel.writeString(if ((if (tags != null) tags.toString() else null)!=null && !TextUtils2.isBlank(if (tags != null) tags.toString() else null)) if (tags != null) tags.toString() else null else null)
        parcel.writeString(if ((if (options != null) options.toString() else null)!=null && !TextUtils2.isBlank(if (options != null) options.toString() else null)) if (options != null) options.toString() else null else null)
        parcel.writeString(if ((if (attachments != null) attachments.toString() else null)!=null && !TextUtils2.isBlank(if (attachments != null) attachments.toString() else null)) if (attachments != null) attachments.toString() else null else null)
        parcel.writeString(if ((if (config != null) config.toString() else null)!=null && !TextUtils2.isBlank(if (config != null) config.toString() else null)) if (config != null) config.toString() else null else null)
        parcel.writeString(if ((if (payload != null) payload.toString() else null)!=null && !TextUtils2.isBlank(if (payload != null) payload.toString() else null)) if (payload != null) payload.toString() else null else null)
        parcel.writeString(if ((if (extras != null) extras.toString() else null)!=null && !TextUtils2.isBlank(if (extras != null) extras.toString() else null)) if (extras != null) extras.toString() else null else null)

        // Each element's writeToParcel runs in turn, so the whole reply and answer tree is written
        // depth-first.
        parcel.writeTypedList(comments)
        parcel.writeTypedList(answers)


        parcel.writeByte(if (approved == true) 1 else 0)
        parcel.writeByte(if (rejected == true) 1 else 0)
        parcel.writeByte(if (closed == true) 1 else 0)
        parcel.writeByte(if (resolved == true) 1 else 0)
        parcel.writeByte(if (locked == true) 1 else 0)
        parcel.writeByte(if (pending == true) 1 else 0)
        parcel.writeByte(if (drafted == true) 1 else 0)
        parcel.writeByte(if (ignored == true) 1 else 0)
        parcel.writeByte(if (expired == true) 1 else 0)
        parcel.writeByte(if (important == true) 1 else 0)
        parcel.writeByte(if (urgent == true) 1 else 0)
        parcel.writeByte(if (blocked == true) 1 else 0)
        parcel.writeByte(if (hidden == true) 1 else 0)
        parcel.writeByte(if (flagged == true) 1 else 0)
        parcel.writeInt(maxCount ?: 0)
        parcel.writeInt(minCount ?: 0)
        parcel.writeInt(offset ?: 0)
        parcel.writeString(hint)

        // Read back with readStringList into a fresh list.
        parcel.writeStringList(children as List<String>?)
    }

    /**
     * Returns 0, meaning no file descriptors are written. writeToParcel also passes this value as
     * the flags for the best comment.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Parcelable creator behind CREATOR. createFromParcel delegates to the Parcel constructor,
     * and newArray returns an array of nulls of the requested size.
     */
    class CommentCreator : Parcelable.Creator<PostComment> {
        override fun createFromParcel(parcel: Parcel): PostComment {
            return PostComment(parcel)
        }

        override fun newArray(size: Int): Array<PostComment?> {
            return arrayOfNulls(size)
        }
    }
}
