/*
 * Carries one feed or townhall item as a flat set of strings, flags, counters, two JSON arrays and
 * a nullable timestamp, filled through setters and read through getters. The townhall getters such
 * as getId, getUrl and getAuthorName return values stored in generic slots like appName,
 * configurationId and desc. The model crosses Android components as a Parcelable, and
 * writeToParcel and the Parcel constructor must keep one field order. attachments, shared, pinned,
 * totalCount and startable are not in that parcel layout, so a copy rebuilt from a parcel has them
 * null, false or 0.
 */
package com.zoho.zohopulse.main.model;

import app.util.ExceptionLogger;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;

public class FeedContentModel implements Parcelable {
    private String appName;
    private String type;
    private String configurationId;
    private String configId;
    private String iframeUrl;
    private String creatorUrl;
    private String name;
    private String desc;
    private String label;
    private String title;
    private String content;
    private String link;
    private JSONArray attachments;
    private JSONArray polls;
    private boolean privateOnly;
    private boolean commentsEnabled;
    private boolean locked;
    private boolean flagged;
    private boolean archived;
    private boolean muted;
    private boolean bookmarked;
    private boolean starred;
    private boolean featured;
    private boolean approved;
    private boolean reported;
    private boolean trending;
    private boolean sponsored;
    private boolean embedded;
    private boolean scheduled;
    private boolean replyAllowed;
    private boolean shareable;
    private boolean exported;
    private boolean visible;
    private boolean enabled;
    private boolean shared;
    private boolean pinned;
    private int likeCount;
    private int commentCount;
    private int shareCount;
    private int viewCount;
    private int rank;
    private int reactionCount;
    private int totalCount;
    private Long timestamp;

    /**
     * Leaves every field at its Java default (null, false or 0); callers fill the model through
     * the setters.
     */
    public FeedContentModel() {

    }

    /**
     * Reads in exactly the order writeToParcel writes: twelve strings, the polls string, twenty
     * flag bytes, six ints, then the timestamp. Moving, adding or removing a field on one side
     * only makes every later read pick up the wrong value.
     */
    protected FeedContentModel(Parcel in) {
        appName = in.readString();
        type = in.readString();
        configurationId = in.readString();
        configId = in.readString();
        iframeUrl = in.readString();
        creatorUrl = in.readString();
        name = in.readString();
        desc = in.readString();
        label = in.readString();
        title = in.readString();
        content = in.readString();
        link = in.readString();
        // polls travels as its JSON text; a null string means there were no polls, and the field
        // stays null.
        String pollsStr = in.readString();
        if (pollsStr != null) {
            try {
                polls = new JSONArray(pollsStr);
            } catch (JSONException e) {
                // Malformed text is logged and polls stays null; the string has already been
                // consumed, so the reads after it stay aligned.
                ExceptionLogger.logThrowable(e);
            }
        }
        // Each flag is one byte, and any non-zero byte reads back as true.
        privateOnly = in.readByte() != 0;
        commentsEnabled = in.readByte() != 0;
        locked = in.readByte() != 0;
        flagged = in.readByte() != 0;
        archived = in.readByte() != 0;
        muted = in.readByte() != 0;
        bookmarked = in.readByte() != 0;
        starred = in.readByte() != 0;
        featured = in.readByte() != 0;
        approved = in.readByte() != 0;
        reported = in.readByte() != 0;
        trending = in.readByte() != 0;
        sponsored = in.readByte() != 0;
        embedded = in.readByte() != 0;
        scheduled = in.readByte() != 0;
        replyAllowed = in.readByte() != 0;
        shareable = in.readByte() != 0;
        exported = in.readByte() != 0;
        visible = in.readByte() != 0;
        enabled = in.readByte() != 0;
        // Counters come back as plain ints in the writer's order: likes, comments, shares, views,
        // rank, reactions.
        likeCount = in.readInt();
        commentCount = in.readInt();
        shareCount = in.readInt();
        viewCount = in.readInt();
        rank = in.readInt();
        reactionCount = in.readInt();
        // A leading byte says whether a timestamp follows; 0 restores null, and only a non-zero
        // byte is followed by a long.
        if (in.readByte() == 0) {
            timestamp = null;
        } else {
            timestamp = in.readLong();
        }
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public void setScheduled(boolean scheduled) {
        this.scheduled = scheduled;
    }
    public boolean isScheduled(){
        return scheduled;
    }

    public void setExported(boolean exported) {
        this.exported = exported;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
    public boolean isVisible(){
        return visible;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setPrivateOnly(boolean privateOnly) {
        this.privateOnly = privateOnly;
    }

    public void setShareable(boolean shareable) {
        this.shareable = shareable;
    }

    public void setReplyAllowed(boolean replyAllowed) {
        this.replyAllowed = replyAllowed;
    }

    public boolean isApproved() {
        return approved;
    }

    public boolean isPinned() {
        return pinned;
    }

    public boolean isFeatured() {
        return featured;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getRank() {
        return rank;
    }

    public int getReactionCount() {
        return reactionCount;
    }

    public void setReactionCount(int reactionCount) {
        this.reactionCount = reactionCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setTrending(boolean trending) {
        this.trending = trending;
    }
    public boolean isTrending() {
        return trending;
    }
    public boolean isEnabled() {
        return enabled;
    }

    public boolean isShared() {
        return shared;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isFlagged() {
        return flagged;
    }
    public boolean isEmbedded() {
        return embedded;
    }

    // townhall: the session can be started by this user (TownhallDetailsFragment); set from "canStart"
    private boolean startable;

    public boolean isStartable() {
        return startable;
    }

    public void setStartable(boolean startable) {
        this.startable = startable;
    }

    public boolean isSponsored() {
        return sponsored;
    }

    public void setEmbedded(boolean embedded) {
        this.embedded = embedded;
    }

    public void setSponsored(boolean sponsored) {
        this.sponsored = sponsored;
    }

    public void setStarred(boolean starred) {
        this.starred = starred;
    }
    public void setIframeUrl(String iframeUrl) {
        this.iframeUrl = iframeUrl;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public void setAttachments(JSONArray attachments) {
        this.attachments = attachments;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }
    public String getAppName() {
        return appName;
    }

    // Townhall rows (TownhallDataFetcher.parsePartition): the townhall's fields are kept in the
    // generic slots below, and TownhallListAdapter reads them under these names.
    public String getId() {
        // The townhall id is whatever setAppName stored.
        return appName;
    }

    public String getUrl() {
        return configurationId;
    }

    public String getAuthorName() {
        // Author name and author id are crossed against the slot names: setDesc supplies the name
        // and setName supplies the id.
        return desc;
    }

    public String getAuthorId() {
        return name;
    }

    public String getDate() {
        // The date string lives in the creatorUrl slot, so setCreatorUrl sets it and getCreatorUrl
        // returns the same value.
        return creatorUrl;
    }

    public int getQuestionCount() {
        // Goes through getViewCount, so setViewCount sets the question count, and the value
        // survives parcelling along with viewCount.
        return getViewCount();
    }

    public JSONArray getPresenters() {
        // Returns the same array object as getPolls, so changes made through one are visible
        // through the other.
        return polls;
    }

    public boolean hasCustomImage() {
        // Backed by pinned, which setPinned writes, so this flag and isPinned always agree.
        return pinned;
    }

    public String getBadgeText() {
        // Badge text and color code share the content and link slots, so setContent and setLink
        // also change what getContent and getLink return.
        return content;
    }

    public String getColorCode() {
        return link;
    }

    /** sessionStatus is kept in title; a townhall in session reports "live". */
    public boolean isLive() {
        // The comparison ignores case, so "LIVE" and "Live" both count, and a null title gives
        // false instead of throwing.
        return "live".equalsIgnoreCase(title);
    }

    public void setApproved(boolean approved) {
        this.approved = approved;
    }

    public void setCreatorUrl(String creatorUrl) {
        this.creatorUrl = creatorUrl;
    }


    public String getTitle() {
        return title;
    }

    public int getViewCount() {
        return viewCount;
    }

    public String getIframeUrl() {
        return iframeUrl;
    }

    public boolean isBookmarked() {
        return bookmarked;
    }

    public String getCreatorUrl() {
        return creatorUrl;
    }

    public String getName() {
        return name;
    }

    public JSONArray getPolls() {
        return polls;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isReplyAllowed() {
        return replyAllowed;
    }

    public boolean isShareable() {
        return shareable;
    }

    public String getType() {
        return type;
    }

    public String getConfigurationId() {
        return configurationId;
    }

    public String getContent() {
        return content;
    }

    public String getLink() {
        return link;
    }

    public boolean isStarred() {
        return starred;
    }

    /**
     * Null means no timestamp was set; the parcel format keeps that distinct from 0.
     */
    public Long getTimestamp() {
        return timestamp;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public JSONArray getAttachments() {
        return attachments;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setConfigurationId(String configurationId) {
        this.configurationId = configurationId;
    }

    public void setBookmarked(boolean bookmarked) {
        this.bookmarked = bookmarked;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPolls(JSONArray polls) {
        this.polls = polls;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setCommentsEnabled(boolean commentsEnabled) {
        this.commentsEnabled = commentsEnabled;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of the writes below is the parcel format; the Parcel constructor reads the
        // same sequence, so both must change together.
        dest.writeString(appName);
        dest.writeString(type);
        dest.writeString(configurationId);
        dest.writeString(configId);
        dest.writeString(iframeUrl);
        dest.writeString(creatorUrl);
        dest.writeString(name);
        dest.writeString(desc);
        dest.writeString(label);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(link);
        // polls is sent as its JSON text. For example, an empty array goes out as "[]" and comes
        // back as an empty array, while null goes out as a null string and comes back as null.
        dest.writeString(polls != null ? polls.toString() : null);
        // true is written as byte 1 and false as byte 0.
        dest.writeByte((byte) (privateOnly ? 1 : 0));
        dest.writeByte((byte) (commentsEnabled ? 1 : 0));
        dest.writeByte((byte) (locked ? 1 : 0));
        dest.writeByte((byte) (flagged ? 1 : 0));
        dest.writeByte((byte) (archived ? 1 : 0));
        dest.writeByte((byte) (muted ? 1 : 0));
        dest.writeByte((byte) (bookmarked ? 1 : 0));
        dest.writeByte((byte) (starred ? 1 : 0));
        dest.writeByte((byte) (featured ? 1 : 0));
        dest.writeByte((byte) (approved ? 1 : 0));
        dest.writeByte((byte) (reported ? 1 : 0));
        dest.writeByte((byte) (trending ? 1 : 0));
        dest.writeByte((byte) (sponsored ? 1 : 0));
        dest.writeByte((byte) (embedded ? 1 : 0));
        dest.writeByte((byte) (scheduled ? 1 : 0));
        dest.writeByte((byte) (replyAllowed ? 1 : 0));
        dest.writeByte((byte) (shareable ? 1 : 0));
        dest.writeByte((byte) (exported ? 1 : 0));
        dest.writeByte((byte) (visible ? 1 : 0));
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeInt(likeCount);
        dest.writeInt(commentCount);
        dest.writeInt(shareCount);
        dest.writeInt(viewCount);
        dest.writeInt(rank);
        dest.writeInt(reactionCount);
        // A presence byte comes before the long so that null survives: null writes only byte 0,
        // while a timestamp of 0 writes byte 1 and then 0L.
        if (timestamp == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(timestamp);
        }
    }

    /**
     * Android's Parcelable machinery looks up this static field to rebuild instances;
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<FeedContentModel> CREATOR
            = new Parcelable.Creator<FeedContentModel>() {
        @Override
        public FeedContentModel createFromParcel(Parcel in) {
            return new FeedContentModel(in);
        }

        @Override
        public FeedContentModel[] newArray(int size) {
            return new FeedContentModel[size];
        }
    };
}
