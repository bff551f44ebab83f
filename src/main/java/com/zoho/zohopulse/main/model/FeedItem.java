/*
 * Carries a feed item across Android Parcels. writeToParcel flattens it and the Parcel constructor
 * rebuilds it, both walking the same fixed sequence: comments, strings, styled text, flag bytes,
 * ints, JSON values as strings, replies, a second block of flags and ints, then children and
 * summary. Most values live in FeedItemModel and are reached through its getters and setters; this
 * class adds only the comments and replies fields. Parcel data carries no field names, so any
 * change to the order or types in one method must be mirrored exactly in the other.
 */
package com.zoho.zohopulse.main.model;

import app.util.ExceptionLogger;
import app.util.StringUtils;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedItem extends FeedItemModel implements Parcelable
{
    /**
     * Written first with writeParcelable and read first with readParcelable, so it must be a
     * Parcelable type.
     */
    private CommentsModel comments = null;
    /**
     * Raw list of replies written with writeTypedList and rebuilt through FeedItem.CREATOR. Its
     * elements must therefore be FeedItem objects so that each one writes the layout this class
     * reads back.
     */
    private ArrayList replies = null;
    /**
     * Lets Android, and readTypedList for nested replies, build FeedItem instances from a Parcel.
     */
    public static final Creator<FeedItem> CREATOR = new Creator<FeedItem>() {
        @Override
        public FeedItem createFromParcel(Parcel in) {
            return new FeedItem(in);
        }

        @Override
        public FeedItem[] newArray(int size) {
            return new FeedItem[size];
        }
    };

    /**
     * Reads values in exactly the order writeToParcel writes them. Each read consumes the next
     * value in the Parcel, so skipping or swapping one call shifts every later field.
     */
    public FeedItem(Parcel in)
    {
        try
        {
            // Uses this class's loader to resolve the parcelable class named in the stream for the
            // comments object.
            setComments(in.readParcelable(FeedItem.class.getClassLoader()));

            setLocation(in.readString());
            setMessage(in.readString());
            setTag(in.readString());
            setNickname(in.readString());
            setTitle(in.readString());
            // Reads the styled text written by TextUtils.writeToParcel, which keeps span
            // information as well as the characters.
            setSpanned((SpannableString) TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in));
            setText(in.readString());
            setExtra(in.readString());
            setNote(in.readString());
            setStatus(in.readString());
            setSourceId(in.readString());
            setAuthor(in.readString());
            setDisplayName(in.readString());
            setAvatarUrl(in.readString());
            setEmail(in.readString());
            setTimestamp(in.readString());
            setCategory(in.readString());
            setReason(in.readString());
            setDetail(in.readString());
            // Each flag was written as 1 or 0, so any nonzero byte reads back as true.
            setSeen(in.readByte() != 0);
            setShared(in.readByte() != 0);
            setRemoved(in.readByte() != 0);
            setStarred(in.readByte() != 0);
            setMuted(in.readByte() != 0);
            setPinned(in.readByte() != 0);
            setBookmarked(in.readByte() != 0);
            setEdited(in.readByte() != 0);
            setReported(in.readByte() != 0);
            setSubscribed(in.readByte() != 0);
            setVerified(in.readByte() != 0);
            setDraft(in.readByte() != 0);
            setLevel(in.readInt());
            setPosition(in.readInt());
            setIndex(in.readInt());
            setTotal(in.readInt());
            setSize(in.readInt());
            setLimit(in.readInt());
            setSortOrder(in.readInt());

            // The list is created here but only filled after the seven JSON strings are read,
            // because that is the order in which the writer emits them.
            ArrayList replyList = new ArrayList<>();

            // The seven JSON values arrive as strings and are read in the writer's order before
            // any parsing.
            String choices = in.readString();
            String tags = in.readString();
            String options = in.readString();
            String attachments = in.readString();
            String config = in.readString();
            String payload = in.readString();
            String extras = in.readString();

            // A string that StringUtils.isBlank reports blank becomes null; anything else is
            // parsed, so "[1,2]" becomes a two-element JSONArray. Malformed text throws
            // JSONException, which jumps to the catch and leaves every later field at its default.
            setChoices(!StringUtils.isBlank(choices) ? new JSONArray(choices) : null);
            setTags(!StringUtils.isBlank(tags) ? new JSONArray(tags) : null);
            setOptions(!StringUtils.isBlank(options) ? new JSONArray(options) : null);
            setAttachments(!StringUtils.isBlank(attachments) ? new JSONArray(attachments) : null);
            setConfig(!StringUtils.isBlank(config) ? new JSONObject(config) : null);
            setPayload(!StringUtils.isBlank(payload) ? new JSONObject(payload) : null);
            setExtras(!StringUtils.isBlank(extras) ? new JSONObject(extras) : null);

            // Each reply is rebuilt through FeedItem.CREATOR, which runs this constructor
            // recursively for nested items.
            in.readTypedList(replyList, FeedItem.CREATOR);
            setReplies(replyList);

            setApproved(in.readByte() != 0);
            setRejected(in.readByte() != 0);
            setClosed(in.readByte() != 0);
            setResolved(in.readByte() != 0);
            setLocked(in.readByte() != 0);
            setPending(in.readByte() != 0);
            setDrafted(in.readByte() != 0);
            setIgnored(in.readByte() != 0);
            setExpired(in.readByte() != 0);
            setImportant(in.readByte() != 0);
            setUrgent(in.readByte() != 0);
            setBlocked(in.readByte() != 0);
            setMaxCount(in.readInt());
            setMinCount(in.readInt());
            setOffset(in.readInt());
            setHint(in.readString());

            ArrayList list = new ArrayList<>();

            // Children travel as a plain string list, matching writeStringList in writeToParcel.
            in.readStringList(list);

            setChildren(list);
            setSummary(in.readString());
        }

        catch (JSONException exc)
        {
            // Only JSONException is caught. It is logged, and the constructor returns an object
            // filled only up to the point of failure.
            ExceptionLogger.logThrowable(exc);
        }
    }

    public CommentsModel getComments() {
        return comments;
    }

    public void setComments(CommentsModel comments1) {
        this.comments = comments1;
    }

    public ArrayList getReplies() {
        return replies;
    }

    public void setReplies(ArrayList replies) {
        this.replies = replies;
    }

    /**
     * Returns 0 because no file descriptors are written. The same 0 is reused as the flags for the
     * nested comments parcelable.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Passes describeContents(), which is 0, as the flags instead of the incoming flags value.
        dest.writeParcelable(getComments(), describeContents());

        dest.writeString(getLocation());
        dest.writeString(getMessage());
        dest.writeString(getTag());
        dest.writeString(getNickname());
        dest.writeString(getTitle());

        // Keeps spans, not just plain characters, for the CHAR_SEQUENCE_CREATOR read in the
        // constructor.
        TextUtils.writeToParcel(getSpanned(), dest, flags);

        dest.writeString(getText());
        dest.writeString(getExtra());
        dest.writeString(getNote());
        dest.writeString(getStatus());
        dest.writeString(getSourceId());
        dest.writeString(getAuthor());
        dest.writeString(getDisplayName());
        dest.writeString(getAvatarUrl());
        dest.writeString(getEmail());
        dest.writeString(getTimestamp());
        dest.writeString(getCategory());
        dest.writeString(getReason());
        dest.writeString(getDetail());
        // Flags are written as one byte each, 1 for true and 0 for false, in the same order the
        // constructor reads them.
        dest.writeByte((byte) (getSeen() ? 1 : 0));
        dest.writeByte((byte) (getShared() ? 1 : 0));
        dest.writeByte((byte) (getRemoved() ? 1 : 0));
        dest.writeByte((byte) (getStarred() ? 1 : 0));
        dest.writeByte((byte) (getMuted() ? 1 : 0));
        dest.writeByte((byte) (getPinned() ? 1 : 0));
        dest.writeByte((byte) (getBookmarked() ? 1 : 0));
        dest.writeByte((byte) (getEdited() ? 1 : 0));
        dest.writeByte((byte) (getReported() ? 1 : 0));
        dest.writeByte((byte) (getSubscribed() ? 1 : 0));
        dest.writeByte((byte) (getVerified() ? 1 : 0));
        dest.writeByte((byte) (getDraft() ? 1 : 0));
        dest.writeInt(getLevel());
        dest.writeInt(getPosition());
        dest.writeInt(getIndex());
        dest.writeInt(getTotal());
        dest.writeInt(getSize());
        dest.writeInt(getLimit());
        dest.writeInt(getSortOrder());

        // Each JSON value is written as its text, or as null when it is null or its text is blank.
        // An empty JSONArray prints as "[]", which is not blank, so it survives the round trip as
        // an empty array.
        String choices = getChoices() != null && !StringUtils.isBlank(getChoices().toString()) ? getChoices().toString() : null;
        String tags = getTags() != null && !StringUtils.isBlank(getTags().toString()) ? getTags().toString() : null;
        String options = getOptions() != null && !StringUtils.isBlank(getOptions().toString()) ? getOptions().toString() : null;
        String attachments = getAttachments() != null && !StringUtils.isBlank(getAttachments().toString()) ? getAttachments().toString() : null;
        String config = getConfig() != null && !StringUtils.isBlank(getConfig().toString()) ? getConfig().toString() : null;
        String payload = getPayload() != null && !StringUtils.isBlank(getPayload().toString()) ? getPayload().toString() : null;
        String extras = getExtras() != null && !StringUtils.isBlank(getExtras().toString()) ? getExtras().toString() : null;

        dest.writeString(choices);
        dest.writeString(tags);
        dest.writeString(options);
        dest.writeString(attachments);
        dest.writeString(config);
        dest.writeString(payload);
        dest.writeString(extras);

        // Elements are written with their own writeToParcel, which is the layout FeedItem.CREATOR
        // reads back.
        dest.writeTypedList(getReplies());

        dest.writeByte((byte) (getApproved() ? 1 : 0));
        dest.writeByte((byte) (getRejected() ? 1 : 0));
        dest.writeByte((byte) (getClosed() ? 1 : 0));
        dest.writeByte((byte) (getResolved() ? 1 : 0));
        dest.writeByte((byte) (getLocked() ? 1 : 0));
        dest.writeByte((byte) (getPending() ? 1 : 0));
        dest.writeByte((byte) (getDrafted() ? 1 : 0));
        dest.writeByte((byte) (getIgnored() ? 1 : 0));
        dest.writeByte((byte) (getExpired() ? 1 : 0));
        dest.writeByte((byte) (getImportant() ? 1 : 0));
        dest.writeByte((byte) (getUrgent() ? 1 : 0));
        dest.writeByte((byte) (getBlocked() ? 1 : 0));
        dest.writeInt(getMaxCount());
        dest.writeInt(getMinCount());
        dest.writeInt(getOffset());
        dest.writeString(getHint());
        // getChildren must hold strings, because writeStringList writes each element as a string.
        dest.writeStringList(getChildren());
        dest.writeString(getSummary());
    }
}
