/*
 * Wraps a showtime event's stream JSON and reads display values from it, each getter falling back
 * to a default when its key is absent. Event-specific values come from the nested "event" object
 * and the rest from the stream itself. The like, reaction and comment setters write into the same
 * stream object, so later getter calls see the user's local changes without a reload.
 */
package com.zoho.zohopulse.main.model;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A showtime event as the event screen shows it: the stream object of singleStream, with its
 * event details under "event". Like and comment state changes locally as the user acts.
 */
public class ShowtimeEventModel {
    private final JSONObject stream;
    private final JSONObject event;

    public ShowtimeEventModel() {
        this(new JSONObject());
    }

    /**
     * A null stream or a missing "event" is replaced by an empty object, so no getter dereferences
     * null; the given object is stored as is, so setters also change the caller's JSON.
     */
    public ShowtimeEventModel(JSONObject stream) {
        this.stream = stream != null ? stream : new JSONObject();
        JSONObject details = this.stream.optJSONObject("event");
        this.event = details != null ? details : new JSONObject();
    }

    public String streamId() {
        // Prefers "streamId", falls back to "id", then to an empty string when neither key is
        // present.
        return stream.optString("streamId", stream.optString("id", ""));
    }

    public String title() {
        return stream.optString("title", "");
    }

    public String description() {
        return stream.optString("content", "");
    }

    public String plainDescription() {
        return stream.optString("content", "");
    }

    public String formattedDescription() {
        return stream.optString("htmlContent", "");
    }

    public JSONObject descriptionMentions() {
        return stream.optJSONObject("mentionedUsersMap");
    }

    public String summary() {
        return event.optString("summary", "");
    }

    public String timeText() {
        // Tries "formattedTime" first and then the key spelled "formatedTime", so either spelling
        // from the server yields the text.
        return stream.optString("formattedTime", stream.optString("formatedTime", ""));
    }

    public String createdTime() {
        return stream.optString("createdTime", "");
    }

    public String streamUrl() {
        return stream.optString("url", "");
    }

    public long startTimeMillis() {
        return event.optLong("startDateLong", 0L);
    }

    public long beginTime() {
        return startTimeMillis();
    }

    public long getEndTimeLong() {
        return event.optLong("endDateLong", 0L);
    }

    /**
     * State comes from two flags, and isExpired marks the event ended whatever isStarted says.
     * Example: isStarted true with isExpired true gives ended, not live; both false gives
     * upcoming.
     */
    public boolean isLive() {
        return event.optBoolean("isStarted", false) && !isEnded();
    }

    public boolean isEnded() {
        return event.optBoolean("isExpired", false);
    }

    public boolean isUpcoming() {
        return !event.optBoolean("isStarted", false) && !isEnded();
    }

    public String eventMode() {
        return event.optString("eventMode", "");
    }

    public String eventLink() {
        return event.optString("eventLink", "");
    }

    public String liveUrl() {
        return event.optString("liveUrl", "");
    }

    public JSONObject coverImage() {
        // Returns null when the event has no cover image; attendees, mentions and liked users
        // likewise return null when their key is absent.
        return event.optJSONObject("coverImage");
    }

    public JSONArray attendees() {
        return event.optJSONArray("invitedUser");
    }

    public Object userDetails() {
        return stream.optJSONObject("userDetails");
    }

    public boolean hasBottomBar() {
        // A missing key means the footer is shown; liking is likewise allowed by default, while
        // edit, delete and comment default to off.
        return stream.optBoolean("allowFooter", true);
    }

    public boolean canEdit() {
        return stream.optBoolean("canEdit", false);
    }

    public boolean canDelete() {
        return stream.optBoolean("canDelete", false);
    }

    public boolean canComment() {
        return stream.optBoolean("canComment", false);
    }

    public boolean canReply() {
        // When the server sends no "canReply", replying follows canComment.
        return stream.optBoolean("canReply", canComment());
    }

    public boolean isLikeEnabled() {
        return stream.optBoolean("canLike", true);
    }

    public boolean isLiked() {
        return stream.optBoolean("isLiked", false);
    }

    public void setLiked(boolean liked) {
        put("isLiked", liked);
    }

    public int likeCount() {
        return stream.optInt("likeCount", 0);
    }

    public void setLikeCount(int count) {
        put("likeCount", count);
    }

    public JSONArray likedUsers() {
        return stream.optJSONArray("likes");
    }

    public void setLikedUsers(JSONArray users) {
        put("likes", users);
    }

    public JSONArray reactions() {
        return stream.optJSONArray("reactions");
    }

    public void setReactions(JSONArray reactions) {
        // A null list removes the key, so reactions() then returns null.
        if (reactions == null) {
            stream.remove("reactions");
        } else {
            put("reactions", reactions);
        }
    }

    public String reactionType() {
        return stream.optString("reactionType", "");
    }

    public void setReactionType(String type) {
        put("reactionType", type);
    }

    public int commentCount() {
        return stream.optInt("commentCount", 0);
    }

    public void setCommentCount(int count) {
        put("commentCount", count);
    }

    private void put(String key, Object value) {
        try {
            stream.put(key, value);
        } catch (Exception ignored) {
            // JSONObject.put only throws for NaN or infinite numbers, which no caller passes.
        }
    }
}
