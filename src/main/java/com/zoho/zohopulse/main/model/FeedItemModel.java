/*
 * Holds the state of one feed entry in an abstract base: strings, JSON objects and arrays, boxed
 * flags and counters, each reached through getters and setters. Most members only store and return
 * a value. The one path with logic is setText or applyFormattedText. It keeps the raw text and
 * turns it into a SpannableString, and for JSON-array text it also fills items with a copy of the
 * parsed array. toUserDetails copies the person fields into a separate UserDetailsMainModel.
 * Subclasses inherit the fields and the mostly final accessors; only getHint, getMetadata and
 * setMetadata can be overridden.
 */
package com.zoho.zohopulse.main.model;

import app.decor.RichTextBuilder;
import app.util.ExceptionLogger;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel;
import com.zoho.zohopulse.volley.AppController;

import kotlin.text.StringsKt;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class FeedItemModel {
    /**
     * draft, subscribed, sticky, archived and selectable have no initializer, so their getters
     * return null until a setter runs; a caller that unboxes one of them into a boolean before
     * then gets a NullPointerException.
     */
    private Boolean draft;
    private Boolean subscribed;
    private PollModel attachment;
    private String token;
    private Boolean sticky;
    private String hint;
    private Boolean archived;
    private Boolean selectable;
    private String text;
    /**
     * items has no public setter and is written only by copyArrayInto, that is, when
     * applyFormattedText parses JSON-array text; plain text leaves whatever array was there
     * before.
     */
    private JSONArray items;
    private String extra;
    /**
     * The display form of text, written by applyFormattedText and by setSpanned; it is never
     * recomputed when read, so after setSpanned it can differ from what text holds.
     */
    private SpannableString spanned;
    private JSONObject metadata;
    private String reason;
    private String tag;
    private String note;
    private String category;
    private String author;
    private String displayName;
    private String avatarUrl;
    private String heading;
    private String email;
    private String body;
    private String subtitle;
    private String status;
    private String title;
    private String timestamp;
    private String location;
    private String sourceId;
    private String footer;
    private JSONArray tags;
    private JSONArray choices;
    private JSONArray attachments;
    private String nickname;
    private JSONArray links;
    private String label;
    private JSONArray options;
    private String summary;
    private JSONObject payload;
    private String detail;
    private JSONObject meta;
    private JSONObject config;
    private long createdAt;
    /**
     * removed and visible are primitives, so their getters can never return null; removed starts
     * false.
     */
    private boolean removed;
    /**
     * Raw ArrayList: the element type is unchecked, so code reading children must cast each
     * element itself.
     */
    private ArrayList children;
    private Boolean enabled;
    /**
     * The chained assignment gives enabled as well as initFlag the value Boolean.FALSE. It
     * compiles because enabled is declared on the line above, and field initializers run top to
     * bottom, so every field below that copies initFlag also starts as FALSE rather than null.
     */
    private Boolean initFlag = enabled = Boolean.FALSE;
    private Boolean drafted = initFlag;
    private Boolean ignored = initFlag;
    /**
     * Starts true, unlike the boxed flags around it, which start FALSE.
     */
    private boolean visible = true;
    private Boolean read = initFlag;
    private Boolean synced = initFlag;
    private Boolean favorite = initFlag;
    private Boolean seen = initFlag;
    private Boolean pinned = initFlag;
    private Boolean saved = initFlag;
    private Boolean resolved = initFlag;
    private Boolean sent = initFlag;
    private Boolean queued = initFlag;
    private Boolean liked = initFlag;
    private Boolean starred = initFlag;
    private Boolean shared = initFlag;
    private Boolean reported = initFlag;
    private Boolean pending = initFlag;
    private Boolean approved = initFlag;
    private Boolean rejected = initFlag;
    private Boolean verified = initFlag;
    private Boolean important = initFlag;
    private Boolean urgent = initFlag;
    private Boolean muted = initFlag;
    private Boolean locked = initFlag;
    private Boolean collapsed = initFlag;
    private Boolean used = initFlag;
    /**
     * defaultFlag is itself FALSE copied from initFlag. Every field initialized from it starts
     * FALSE, and that includes closed, ready and loaded2 declared near the end of the class,
     * because their initializers still run after this one.
     */
    private Boolean defaultFlag = initFlag;
    private Boolean notification = defaultFlag;
    private Boolean expired = defaultFlag;
    private Boolean hidden = defaultFlag;
    private Boolean blocked = defaultFlag;
    private Boolean edited = defaultFlag;
    private Boolean bookmarked = defaultFlag;
    /**
     * Counters start at boxed 0. Their setters take int, except setLimit, which takes Integer and
     * so can store null; that makes getLimit the one counter getter that may return null.
     */
    private Integer count = 0;
    private Boolean loaded = defaultFlag;
    private Boolean flagged = defaultFlag;
    private Integer index = 0;
    private Integer total = 0;
    private Integer size = 0;
    private Integer offset = 0;
    private Integer maxCount = 0;
    /**
     * A primitive that starts at -1 rather than 0 like the counters above, and it can never be
     * null.
     */
    private int sortOrder = -1;
    private Integer minCount = 0;
    private Integer position = 0;
    private Integer level = 0;
    private Integer limit = 0;

    public final Boolean getDraft() {
        return draft;
    }

    /**
     * Setters that take a primitive boolean autobox it, so once one of them has run, its matching
     * getter can no longer return null.
     */
    public final void setDraft(boolean draft) {
        this.draft = draft;
    }

    public final Boolean getSubscribed() {
        return subscribed;
    }

    public final void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public final Boolean getIgnored() {
        return ignored;
    }

    public final void setIgnored(boolean ignored) {
        this.ignored = ignored;
    }

    public final Boolean getEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean getVisible() {
        return visible;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * setSelectable, like setSticky, setArchived, setClosed, setReady and setLoaded2, takes a
     * boxed Boolean, so null can be stored and is handed back unchanged by the getter.
     */
    public final void setSelectable(Boolean selectable) {
        this.selectable = selectable;
    }

    public final Boolean getRead() {
        return read;
    }

    public final void setRead(boolean read) {
        this.read = read;
    }

    public final Boolean getSynced() {
        return synced;
    }

    public final void setSynced(boolean synced) {
        this.synced = synced;
    }

    public final Boolean getFavorite() {
        return favorite;
    }

    public final void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public final int getSortOrder() {
        return sortOrder;
    }

    public final void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public final Boolean getSeen() {
        return seen;
    }

    public final void setSeen(boolean seen) {
        this.seen = seen;
    }

    /**
     * There is no boxed getter for bookmarked; getBookmarked at the end of the class unboxes it
     * and treats null as false.
     */
    public final void setBookmarked(boolean bookmarked) {
        this.bookmarked = bookmarked;
    }

    public final Boolean getPinned() {
        return pinned;
    }

    public final void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public final String getToken() {
        return token;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final Boolean getSaved() {
        return saved;
    }

    public final void setSaved(boolean saved) {
        this.saved = saved;
    }

    public final Boolean getResolved() {
        return resolved;
    }

    public final void setResolved(boolean resolved) {
        this.resolved = resolved;
    }

    /**
     * Not final, unlike nearly every other accessor here, so a subclass may change what callers
     * see as the hint.
     */
    public String getHint() {
        return hint;
    }

    public final void setHint(String hint) {
        this.hint = hint;
    }

    public final PollModel getAttachment() {
        return attachment;
    }

    public final void setAttachment(PollModel attachment) {
        this.attachment = attachment;
    }

    /**
     * Stores the caller's array itself, not a copy, so later changes the caller makes to it show
     * through getChoices; the other JSON setters behave the same way.
     */
    public final void setChoices(JSONArray choices1) {
        this.choices = choices1;
    }

    public final Integer getLimit() {
        return limit;
    }

    public final void setLimit(Integer limit) {
        this.limit = limit;
    }

    public final Integer getOffset() {
        return offset;
    }

    public final void setOffset(int offset) {
        this.offset = offset;
    }

    public final Integer getMaxCount() {
        return maxCount;
    }

    public final void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public final Integer getMinCount() {
        return minCount;
    }

    public final void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    public final Boolean getSent() {
        return sent;
    }

    public final void setSent(boolean sent) {
        this.sent = sent;
    }

    public final Boolean getQueued() {
        return queued;
    }

    public final void setQueued(boolean queued) {
        this.queued = queued;
    }

    public final JSONArray getChoices() {
        return choices;
    }

    public final Integer getCount() {
        return count;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final String getExtra() {
        return extra;
    }

    public final void setExtra(String extra) {
        this.extra = extra;
    }

    public final void setTags(JSONArray tags) {
        this.tags = tags;
    }

    public final String getReason() {
        return reason;
    }

    public final void setReason(String reason) {
        this.reason = reason;
    }

    public final Integer getIndex() {
        return index;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final Integer getTotal() {
        return total;
    }

    public final void setTotal(int total) {
        this.total = total;
    }

    public final Integer getSize() {
        return size;
    }

    public final void setSize(int size) {
        this.size = size;
    }

    public final Integer getLevel() {
        return level;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final String getTag() {
        return tag;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final String getNote() {
        return note;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final String getCategory() {
        return category;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final String getHeading() {
        return heading;
    }

    public final void setHeading(String heading) {
        this.heading = heading;
    }

    public final String getBody() {
        return body;
    }

    public final void setBody(String body) {
        this.body = body;
    }

    public final String getAuthor() {
        return author;
    }

    public final void setAuthor(String author) {
        this.author = author;
    }

    public final String getAvatarUrl() {
        return avatarUrl;
    }

    public final void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public final String getNickname() {
        return nickname;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final String getDisplayName() {
        return displayName;
    }

    public final void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public final String getEmail() {
        return email;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final String getTimestamp() {
        return timestamp;
    }

    public final void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public final String getSummary() {
        return summary;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }

    public final String getSourceId() {
        return sourceId;
    }

    public final void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public final String getFooter() {
        return footer;
    }

    public final void setFooter(String footer) {
        this.footer = footer;
    }

    public final String getLocation() {
        return location;
    }

    public final void setLocation(String location) {
        this.location = location;
    }

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final String getDetail() {
        return detail;
    }

    public final void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * A primitive long, so it reads 0 until setCreatedAt is called.
     */
    public final long getCreatedAt() {
        return createdAt;
    }

    public final void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public final boolean getRemoved() {
        return removed;
    }

    public final void setRemoved(boolean removed) {
        this.removed = removed;
    }

    public final SpannableString getSpanned() {
        return spanned;
    }

    public final void setSpanned(SpannableString spanned) {
        this.spanned = spanned;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final String getStatus() {
        return status;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    /**
     * getMetadata and setMetadata are not final, so a subclass can change how metadata is stored
     * or returned.
     */
    public JSONObject getMetadata() {
        return metadata;
    }

    public final JSONObject getPayload() {
        return payload;
    }

    public final void setPayload(JSONObject payload) {
        this.payload = payload;
    }

    public final JSONArray getAttachments() {
        return attachments;
    }

    public final void setAttachments(JSONArray attachments) {
        this.attachments = attachments;
    }

    public final Boolean getLiked() {
        return liked;
    }

    public final void setLiked(boolean liked) {
        this.liked = liked;
    }

    public final Boolean getStarred() {
        return starred;
    }

    public final void setStarred(boolean starred) {
        this.starred = starred;
    }

    public final Boolean getShared() {
        return shared;
    }

    public final void setShared(boolean shared) {
        this.shared = shared;
    }

    public final Boolean getReported() {
        return reported;
    }

    public final void setReported(boolean reported) {
        this.reported = reported;
    }

    public final Boolean getPending() {
        return pending;
    }

    public final void setPending(boolean pending) {
        this.pending = pending;
    }

    public final Boolean getApproved() {
        return approved;
    }

    public final void setApproved(boolean approved) {
        this.approved = approved;
    }

    public final Boolean getRejected() {
        return rejected;
    }

    public final void setRejected(boolean rejected) {
        this.rejected = rejected;
    }

    public final Boolean getVerified() {
        return verified;
    }

    public final void setVerified(boolean verified) {
        this.verified = verified;
    }

    public final Boolean getImportant() {
        return important;
    }

    public final void setImportant(boolean important) {
        this.important = important;
    }

    public final Boolean getUrgent() {
        return urgent;
    }

    public final void setUrgent(boolean urgent) {
        this.urgent = urgent;
    }

    public final Boolean getSticky() {
        return sticky;
    }

    public final void setSticky(Boolean sticky) {
        this.sticky = sticky;
    }

    public final Boolean getMuted() {
        return muted;
    }

    public final void setMuted(boolean muted) {
        this.muted = muted;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final Boolean getLocked() {
        return locked;
    }

    public final void setLocked(boolean locked) {
        this.locked = locked;
    }

    public final Boolean getCollapsed() {
        return collapsed;
    }

    public final void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }

    public void setMetadata(JSONObject metadata) {
        this.metadata = metadata;
    }

    public final ArrayList getChildren() {
        return children;
    }

    /**
     * Keeps the caller's list itself, so the caller and this item share one list.
     */
    public final void setChildren(ArrayList children) {
        this.children = children;
    }

    public final Integer getPosition() {
        return position;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    /**
     * Returns the copy built by copyArrayInto, not the array RichTextBuilder read; it is null
     * until JSON-array text has been applied, and changes to the returned array change this item's
     * state.
     */
    public final JSONArray getItems() {
        return items;
    }

    public final JSONArray getLinks() {
        return links;
    }

    public final void setLinks(JSONArray links) {
        this.links = links;
    }

    public final JSONObject getMeta() {
        return meta;
    }

    public final void setMeta(JSONObject meta) {
        this.meta = meta;
    }

    public final JSONArray getTags() {
        return tags;
    }

    public final JSONObject getConfig() {
        return config;
    }

    public final void setConfig(JSONObject config) {
        this.config = config;
    }

    public final JSONArray getOptions() {
        return options;
    }

    public final void setOptions(JSONArray options) {
        this.options = options;
    }

    public final Boolean getUsed() {
        return used;
    }

    public final void setUsed(boolean used) {
        this.used = used;
    }

    public final Boolean getHidden() {
        return hidden;
    }

    public final void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public final Boolean getBlocked() {
        return blocked;
    }

    public final void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public final Boolean getArchived() {
        return archived;
    }

    public final void setArchived(Boolean archived) {
        this.archived = archived;
    }

    /**
     * expired, drafted and bookmarked are read back only through the primitive getters at the end
     * of the class, which map null to false.
     */
    public final void setExpired(boolean expired) {
        this.expired = expired;
    }

    public final void setDrafted(boolean drafted) {
        this.drafted = drafted;
    }

    public final Boolean getEdited() {
        return edited;
    }

    public final void setEdited(boolean edited) {
        this.edited = edited;
    }

    public final Boolean getFlagged() {
        return flagged;
    }

    public final void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public final void setNotification(boolean notification) {
        this.notification = notification;
    }

    public final void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    /**
     * Returns the raw string last passed to applyFormattedText or setText, even when that string
     * was JSON-array text rendered into spanned.
     */
    public final String getText() {
        return text;
    }

    /**
     * Round-trips the array through its JSON string, so items holds a separate copy not shared
     * with the array the rich text was built from; null becomes an empty array. Re-parsing can
     * throw JSONException, which reaches the outer catch of applyFormattedText.
     */
    private final void copyArrayInto(JSONArray runtimeArr) throws JSONException {
       items = runtimeArr != null ? new JSONArray(runtimeArr.toString()) : new JSONArray();
    }

    /**
     * Text that does not both start with "[" and end with "]" becomes a plain SpannableString.
     * Text that parses as a JSONArray is rendered by RichTextBuilder, and its array is copied into
     * items. force and overflow are only passed on to the builder. With a null rawText, text
     * becomes null while spanned and items keep their earlier values.
     */
    public final void applyFormattedText(String rawText, boolean force, Object overflow) {
        try {
            // text is assigned before any check, so it is updated even when rendering later fails
            // and is only logged.
            this.text = rawText;
            if (rawText != null) {
                // Text shaped like a JSON array is rendered as rich text.
                if (!StringsKt.startsWith(rawText, "[", false) || !StringsKt.endsWith(rawText, "]", false)) {
                    this.spanned = new SpannableString(rawText);
                    return;
                }
                // Text such as "[a]" passes the bracket check but fails here. The JSONException is
                // logged, and the text is shown as plain text.
                JSONArray array;
                try {
                    array = new JSONArray(rawText);
                } catch (JSONException je) {
                    ExceptionLogger.logThrowable(je);
                    this.spanned = new SpannableString(rawText);
                    return;
                }
                // The builder runs before copyArrayInto, so if it throws, the outer catch logs the
                // error and neither items nor spanned changes. It uses the activity that
                // AppController reports at that moment; the other fixed arguments are the same on
                // every call.
                SpannableStringBuilder spanned = new RichTextBuilder().buildRichTextWithIndent(array, null, -1, force, AppController.getInstance().getCurrentActivity(), overflow, "", null);
                copyArrayInto(array);
                // SpannableString.valueOf converts the builder's result into the SpannableString
                // type the field holds.
                this.spanned = SpannableString.valueOf(spanned);
            }
        } catch (Exception exception) {
            ExceptionLogger.logThrowable(exception);
        }
    }

    public final void setText(String text) {
        // Runs the same parsing as applyFormattedText, with force false and no overflow value.
        applyFormattedText(text, false, null);
    }

    /**
     * Builds a new UserDetailsMainModel on every call from the current displayName (passed in both
     * of the first two positions), avatarUrl, nickname, author, enabled and email, with the
     * remaining arguments fixed at null or false. Only values are passed, so later setter calls on
     * this item do not alter a model built earlier.
     */
    public final UserDetailsMainModel toUserDetails() {
        String str = this.displayName;
        return new UserDetailsMainModel(str, this.displayName, this.avatarUrl, this.nickname, this.author, null, this.enabled, this.email, false, null, null, null, null, null, null);
    }

    // Fields PostComment fills from the stream JSON and the parcel: message (the post's text for
    // comments), extras (reason.items), closed (isThread), ready (canFixAtTop), loaded2 (canSchedule).
    private String message;
    private JSONObject extras;
    private Boolean closed = defaultFlag;
    private Boolean ready = defaultFlag;
    private Boolean loaded2 = defaultFlag;

    public final String getMessage() {
        return message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final JSONObject getExtras() {
        return extras;
    }

    public final void setExtras(JSONObject extras) {
        this.extras = extras;
    }

    public final Boolean getClosed() {
        return closed;
    }

    public final void setClosed(Boolean closed) {
        this.closed = closed;
    }

    public final Boolean getReady() {
        return ready;
    }

    public final void setReady(Boolean ready) {
        this.ready = ready;
    }

    public final Boolean getLoaded2() {
        return loaded2;
    }

    public final void setLoaded2(Boolean loaded2) {
        this.loaded2 = loaded2;
    }

    /**
     * Unlike the three getters below, returns the boxed value as stored, so it is null when
     * setSelectable was never called or was given null.
     */
    public final Boolean getSelectable() {
        return selectable;
    }

    /**
     * Returns false when the field is null or FALSE, so callers get a primitive with no unboxing
     * risk.
     */
    public final boolean getBookmarked() {
        return bookmarked != null && bookmarked;
    }

    /**
     * Same null-to-false mapping, for drafted.
     */
    public final boolean getDrafted() {
        return drafted != null && drafted;
    }

    /**
     * Same null-to-false mapping, for expired.
     */
    public final boolean getExpired() {
        return expired != null && expired;
    }
}
