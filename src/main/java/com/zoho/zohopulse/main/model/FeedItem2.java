/*
 * Holds one feed or stream item as a Parcelable model built on FeedItemModel, adding display text,
 * layout numbers, UI flags and the stream's own keys such as counts, permissions and event
 * details. The text fields text2 and richText are turned into styled text on request by
 * buildSpannedText, which reads a JSON list of plain and link spans and makes each link open its
 * URL in the current activity. Several accessors share storage: the like count is the inherited
 * offset, edit permission is the inherited muted flag, and event details are read from extras2.
 * writeToParcel and the parcel constructor must handle every value in the same order and type,
 * with the stream fields appended last by a matching write and read helper pair.
 */
package com.zoho.zohopulse.main.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.network3.PulseApi;
import app.res.ResIdsGroupD;
import app.util.ExceptionLogger;
import app.util.UiHelper;

import com.zoho.zohopulse.volley.AppController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Inherited values such as location, tag, author, title, extras, links, attachments, choices and
 * tags are reached only through FeedItemModel accessors. Fields ending in 2 sit beside inherited
 * ones with similar names and are separate storage, so getLinks2 and getLinks, or getTags2 and
 * getTags, return different arrays.
 */
public class FeedItem2 extends FeedItemModel implements Parcelable{

    /**
     * Each of these strings is written to the parcel and read back in the constructor at a fixed
     * position. text2 and richText are also the inputs of getFormattedText and buildRichTextSpans.
     */
    private String caption, header, title2, text2, richText, summary2, description, subtitle2, footer2, iconUrl, tooltip, sourceUrl;
    /**
     * Seven flags start true. Field initializers run in every constructor, including the parcel
     * one, so any flag that is not restored keeps its default. All of these except sortable are
     * parcelled as single bytes, so sortable is always true after unparceling.
     */
    private boolean bookmarked2, dirty, sticky2, selected, locked2, dismissed, hidden2, draggable, checked, clickable = true, removable = true, expandable = true, visible2 = true, archived2 = true, focusable = true, sortable = true;
    /**
     * children2, links2, images and options2 cross the parcel as JSON text. media, attachments2,
     * tags2 and comments are never written, so they are null on an unparcelled copy.
     */
    private JSONArray children2, links2, images, media, attachments2, options2, tags2, comments;

    /**
     * Caches filled by getFormattedText and buildRichTextSpans. They are not parcelled, so both
     * are null on an unparcelled copy until one of those methods runs again.
     */
    private SpannableStringBuilder richTextSpans, formattedText;

    private long startTime, endTime;

    /**
     * These ints and the eight on the next field line are all parcelled, one int each, in the
     * order writeToParcel lists them.
     */
    private int position2, index2, offset2, total2, count2, alignment, spacing, width;

    private int level2, limit2, fontSize, viewType, columnCount, rowCount, depth, maxLines;

    /**
     * hint2 and label2 are parcelled, but name is not. After unparceling, getName and getUserName
     * return null until setName is called.
     */
    private String hint2, label2, name;

    /**
     * extras2 also holds the event JSON read by getIsScheduled, isFileShareEnabled,
     * getYesUsersArray and getShareUrl. Both objects cross the parcel as toString text and are
     * parsed into new objects on the other side.
     */
    private JSONObject extras2, metadata;

    /**
     * Only selectable2, pinned2 and expanded are parcelled. After unparceling, loaded2 is false
     * and searchable is true from its initializer.
     */
    private boolean loaded2, searchable = true, selectable2, pinned2, expanded;

    // The stream's own keys as the feed and widget screens read them back into stream JSON
    // (id, type, time, userDetails, partition, reason, counts, lists and permissions).
    private String id, type, formattedTime, zuid, userType, reasonMsg, reactionType, linkUrl, partitionId, partitionName;
    /**
     * This and the fields below are written by writeStreamFields after every other value and read
     * back by readStreamFields.
     */
    private long time;
    private JSONObject reasonItems;
    private JSONArray imageList, likes, reactions;
    /**
     * These four counts are parcelled as ints. The like count is not among them because it is
     * stored in the inherited offset.
     */
    private int uniqueViewCount, viewCount, commentCount, privateCommentCount;
    /**
     * canComment and canLike start true and the rest false. All twelve travel as one boolean array
     * whose element order must match the index assignments in readStreamFields.
     */
    private boolean hasCustomImg, canComment = true, canLike = true, allowFooter, authorLiked, canShare, canAddTask,
            anonymousEnabled, canAnonymousComment, showDisableGuestComments, canDelete, hasDetails;

    /**
     * Required by the Parcelable contract. createFromParcel passes the parcel to the protected
     * constructor, which reads values in the same order writeToParcel wrote them.
     */
    public static final Creator<FeedItem2> CREATOR = new Creator<FeedItem2>() {
        @Override
        public FeedItem2 createFromParcel(Parcel in) {
            return new FeedItem2(in);
        }

        @Override
        public FeedItem2[] newArray(int size) {
            // The returned array's elements start as null.
            return new FeedItem2[size];
        }
    };

    /**
     * Leaves every field at its declared initializer: the flags marked true are true, and
     * everything else is null, zero or false.
     */
    public FeedItem2() {

    }

    // Builds text from span objects; spans with a "linkUrl" become clickable links
    private SpannableStringBuilder buildSpannedText(JSONArray textSpans) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        for (int i = 0; i < textSpans.length(); i++) {
            // optString returns an empty string for a missing key, so a span without linkUrl falls
            // through to the plain-text branch below.
            JSONObject textSpan = textSpans.optJSONObject(i);
            String linkUrl = textSpan.optString("linkUrl");
            if (!TextUtils.isEmpty(linkUrl)) {
                // The link range starts at the builder's current length, so it stays correct
                // whatever came before. For example, if the first span added the three characters
                // "Hi ", a following link "docs" is given the range 3 to 7.
                int spanStart = spannableStringBuilder.length();
                String text = textSpan.optString("linkText");
                // A link with no linkText shows its URL as the visible text, and that URL's length
                // sets the span's end.
                if (TextUtils.isEmpty(text))
                    text = linkUrl;
                spannableStringBuilder.append(text);
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the link outside
                // the clickable range.
                spannableStringBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // A Boolean tag of false on the view disables the link
                        boolean clickable = widget == null || widget.getTag() == null || (boolean) widget.getTag();
                        if (clickable) {
                            // The helper is built on the tapped view's context, but the URL is
                            // opened against the activity that AppController reports as current.
                            UiHelper uiHelper = new UiHelper(widget.getContext());
                            uiHelper.openUrl(linkUrl, AppController.getInstance().getCurrentActivity());
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Only the color is set and super is not called, so ClickableSpan's
                        // default underline is not applied to these links.
                        ds.setColor(ContextCompat.getColor(AppController.getInstance().getCurrentActivity(),ResIdsGroupD.linkColor ));
                    }
                }, spanStart, spanStart + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                String text = textSpan.optString("text");
                // Only plain spans pass through PulseApi.applyReplacements. Link text is appended
                // exactly as given.
                spannableStringBuilder.append(PulseApi.applyReplacements(text));
            }
        }
        return spannableStringBuilder;
    }

    // Getters and Setters


    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    /**
     * Returns title2, the same field setTitle2 writes. hasEvent reads it through this getter to
     * decide whether an item carries an event.
     */
    public String getTitle4() {
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public String getText2() {
        return text2;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public String getRichText() {
        return richText;
    }

    public void setRichText(String richText) {
        this.richText = richText;
    }

    public String getSummary2() {
        return summary2;
    }

    public void setSummary2(String summary2) {
        this.summary2 = summary2;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Subtitle and footer have setters only here, but both values are still written to the parcel.
     */
    public void setSubtitle2(String subtitle2) {
        this.subtitle2 = subtitle2;
    }

    public void setFooter2(String footer2) {
        this.footer2 = footer2;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public JSONArray getChildren2() {
        return children2;
    }

    /**
     * Writes children2, the field getChildren2 reads and writeToParcel serializes.
     */
    public void setChildren(JSONArray children) {
        this.children2 = children;
    }

    public JSONArray getLinks2() {
        return links2;
    }

    /**
     * links2 is separate from the inherited links returned by getLinks. Both are parcelled
     * independently.
     */
    public void setLinks2(JSONArray links2) {
        this.links2 = links2;
    }

    public JSONArray getImages() {
        return images;
    }

    public void setImages(JSONArray images) {
        this.images = images;
    }

    public JSONArray getMedia() {
        return media;
    }

    public void setMedia(JSONArray media) {
        this.media = media;
    }

    public JSONArray getOptions2() {
        return options2;
    }

    public void setOptions2(JSONArray options2) {
        this.options2 = options2;
    }

    public JSONArray getTags2() {
        return tags2;
    }

    public void setTags2(JSONArray tags2) {
        this.tags2 = tags2;
    }

    public JSONObject getMetadata() {
        return metadata;
    }

    public void setMetadata(JSONObject metadata) {
        this.metadata = metadata;
    }

    /**
     * Returns attachments2, which setAttachments2 writes. getAttachmentArray and getAttachmentList
     * read the inherited attachments instead, and attachments2 is not parcelled.
     */
    public JSONArray getAttachments3() {
        return attachments2;
    }

    public void setAttachments2(JSONArray attachments2) {
        this.attachments2 = attachments2;
    }

    public JSONArray getComments() {
        return comments;
    }

    public void setComments(JSONArray comments) {
        this.comments = comments;
    }

    public JSONObject getExtras2() {
        return extras2;
    }

    public void setExtras2(JSONObject extras2) {
        this.extras2 = extras2;
    }

    public SpannableStringBuilder getFormattedText() {
        // Rebuilds the spans on every call while text2 is non-empty. When text2 is null or empty,
        // nothing is rebuilt and the value last passed to setFormattedText is returned, which may
        // be null.
        if (text2 != null) {
            // Text wrapped in brackets is treated as a span list, for example [{"text":"Hi
            // "},{"linkUrl":"...","linkText":"docs"}]. If it fails to parse, the error is logged
            // and the text is formatted as plain text.
            if (text2.startsWith("[") && text2.endsWith("]")) {
                try {
                    setFormattedText(buildSpannedText(new JSONArray(text2)));
                } catch (JSONException je) {
                    // A parse failure, for example the one-character text "[" that both starts and
                    // ends with a bracket, falls back to the raw text with replacements applied.
                    ExceptionLogger.logThrowable(je);
                    setFormattedText(new SpannableStringBuilder(PulseApi.applyReplacements(text2)));
                }
            } else if (text2.length() > 0) {
                // Plain text is wrapped as a single {"text": ...} span so it goes through
                // buildSpannedText and gets the same replacements as span-list text.
                JSONArray textSpans = new JSONArray();
                JSONObject textSpan = new JSONObject();
                try {
                    textSpan.put("text", text2);
                    textSpans.put(textSpan);
                } catch (JSONException je) {
                    ExceptionLogger.logThrowable(je);
                }
                setFormattedText(buildSpannedText(textSpans));
            }
        }
        return formattedText;
    }

    /**
     * getFormattedText overwrites this value whenever text2 is non-empty, so a value set here
     * lasts only while text2 is null or empty.
     */
    public void setFormattedText(SpannableStringBuilder formattedText) {
        this.formattedText = formattedText;
    }

    /**
     * Follows the same rules as getFormattedText, but works on richText and keeps the result in
     * richTextSpans. If parsing fails, richText is formatted as plain text; if richText is null
     * or empty, the earlier result is returned.
     */
    public SpannableStringBuilder buildRichTextSpans() {
        if (richText != null) {
            if (richText.startsWith("[") && richText.endsWith("]")) {
                try {
                    richTextSpans = buildSpannedText(new JSONArray(richText));
                } catch (JSONException je) {
                    ExceptionLogger.logThrowable(je);
                    richTextSpans = new SpannableStringBuilder(PulseApi.applyReplacements(richText));
                }
            } else if (richText.length() > 0) {
                JSONArray textSpans = new JSONArray();
                JSONObject textSpan = new JSONObject();
                try {
                    textSpan.put("text", richText);
                    textSpans.put(textSpan);
                } catch (JSONException je) {
                    ExceptionLogger.logThrowable(je);
                }
                // The result replaces the cache, so a later call with empty richText returns this
                // same builder.
                richTextSpans = buildSpannedText(textSpans);
            }
        }
        return richTextSpans;
    }


    /**
     * endTime is a primitive long boxed on return, so it reads 0 rather than null when never set.
     */
    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public int getRowCount() {
        return rowCount;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public int getSpacing() {
        return spacing;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getMaxLines() {
        return maxLines;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public int getLevel2() {
        return level2;
    }

    public void setLevel2(int level2) {
        this.level2 = level2;
    }

    /**
     * offset2 is separate from the inherited offset that holds the like count. Changing it does
     * not touch likes.
     */
    public void setOffset2(int offset2) {
        this.offset2 = offset2;
    }

    public int getLimit2() {
        return limit2;
    }

    /**
     * Writes limit2, the field getLimit2 returns.
     */
    public void setLimit(int limit2) {
        this.limit2 = limit2;
    }

    public int getIndex2() {
        return index2;
    }

    public void setIndex2(int index2) {
        this.index2 = index2;
    }

    public int getTotal2() {
        return total2;
    }

    public void setTotal2(int total2) {
        this.total2 = total2;
    }

    public int getCount2() {
        return count2;
    }

    public void setCount2(int count2) {
        this.count2 = count2;
    }

    public int getPosition2() {
        return position2;
    }

    public void setPosition2(int position2) {
        this.position2 = position2;
    }

    /**
     * loaded2 is not parcelled, so this returns false on an unparcelled copy.
     */
    public boolean isLoaded() {
        return loaded2;
    }

    public void setLoaded3(boolean loaded2) {
        this.loaded2 = loaded2;
    }



    /**
     * searchable is not parcelled, so an unparcelled copy reports true from the field initializer.
     */
    public boolean isSearchable() {
        return searchable;
    }

    public void setSearchable(boolean searchable) {
        this.searchable = searchable;
    }



    public boolean isBookmarked() {
        return bookmarked2;
    }

    public void setBookmarked2(boolean bookmarked2) {
        this.bookmarked2 = bookmarked2;
    }



    public boolean isSticky() {
        return sticky2;
    }

    public void setSticky(boolean sticky2) {
        this.sticky2 = sticky2;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isLocked() {
        return locked2;
    }

    public void setLocked2(boolean locked2) {
        this.locked2 = locked2;
    }

    public boolean isHidden() {
        return hidden2;
    }

    public void setHidden2(boolean hidden2) {
        this.hidden2 = hidden2;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isRemovable() {
        return removable;
    }

    public void setRemovable(boolean removable) {
        this.removable = removable;
    }

    public boolean isExpandable() {
        return expandable;
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

    public boolean isVisible() {
        return visible2;
    }

    public void setVisible2(boolean visible2) {
        this.visible2 = visible2;
    }

    public boolean isArchived() {
        return archived2;
    }

    public void setArchived(boolean archived2) {
        this.archived2 = archived2;
    }

    public boolean isFocusable() {
        return focusable;
    }

    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }



    /**
     * sortable is not parcelled either and reads true after unparceling.
     */
    public boolean isSortable() {
        return sortable;
    }

    public void setSortable(boolean sortable) {
        this.sortable = sortable;
    }


    public boolean isSelectable() {
        return selectable2;
    }

    public void setSelectable(boolean selectable2) {
        this.selectable2 = selectable2;
    }

    public boolean isPinned() {
        return pinned2;
    }

    public void setPinned2(boolean pinned2) {
        this.pinned2 = pinned2;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public String getLabel2() {
        return label2;
    }

    public void setLabel2(String label2) {
        this.label2 = label2;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns hint2. writeToParcel writes it through this getter, and the parcel constructor
     * restores it with setHint2.
     */
    public String getHint() {
        return hint2;
    }

    public void setHint2(String hint2) {
        this.hint2 = hint2;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }


    /**
     * getId and getItemId return the same id field, which setId writes.
     */
    public String getId() { return id; }
    /** The event screen's item id (the stream id the event's links and requests name). */
    public String getItemId() { return id; }
    // Event members of the single-event screen; the event json is kept in extras2 (applyFieldPermissions).
    /** A scheduled event carries a start date; "isScheduled" in the event json overrides that. */
    public Boolean getIsScheduled() {
        // With extras2 holding a startDate and no isScheduled, the result is true.
        // {"isScheduled":false,"startDate":...} gives false, and a null extras2 gives false, so
        // the Boolean is never null.
        return extras2 != null && extras2.optBoolean("isScheduled", extras2.has("startDate") || extras2.has("startTime"));
    }
    /** Attachments of the event may be shared with its members when the stream may be shared. */
    public boolean isFileShareEnabled() {
        // canShareFiles in extras2 overrides the stream's canShare. Without that key, or without
        // extras2, canShare alone decides.
        return extras2 != null ? extras2.optBoolean("canShareFiles", canShare) : canShare;
    }
    /** The invitees that answered "going" to the RSVP. */
    public JSONArray getYesUsersArray() {
        // Never returns null. When yesUsers is missing, a fresh empty array is made on each call,
        // so adding to it changes nothing stored on the item.
        JSONArray yes = extras2 != null ? extras2.optJSONArray("yesUsers") : null;
        return yes != null ? yes : new JSONArray();
    }
    /** The link to share: the event's own share url, else the stream link. */
    public String getShareUrl() {
        // shareUrl is used only when the key is present in extras2, even if its value is empty.
        // Otherwise linkUrl is returned, which may be null.
        return extras2 != null ? extras2.optString("shareUrl", linkUrl) : linkUrl;
    }
    public void setId(String id) { this.id = id; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getFormattedTime() { return formattedTime; }
    public void setFormattedTime(String formattedTime) { this.formattedTime = formattedTime; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public String getUserZuid() { return zuid; }
    public void setZuid(String zuid) { this.zuid = zuid; }
    /** The author's name, stored by setName from userDetails.name. */
    public String getUserName() { return getName(); }
    public String getUserType() { return userType; }
    public void setUserType(String userType) { this.userType = userType; }
    public boolean hasCustomImage() { return hasCustomImg; }
    public void setHasCustomImg(boolean hasCustomImg) { this.hasCustomImg = hasCustomImg; }
    public String getPartitionId() { return partitionId; }
    public void setPartitionId(String partitionId) { this.partitionId = partitionId; }
    public String getPartitionName() { return partitionName; }
    public void setPartitionName(String partitionName) { this.partitionName = partitionName; }
    public String getReasonMessage() { return reasonMsg; }
    public void setReasonMsg(String reasonMsg) { this.reasonMsg = reasonMsg; }
    public JSONObject getReasonItems() { return reasonItems; }
    public void setReasonItems(JSONObject reasonItems) { this.reasonItems = reasonItems; }
    public int getPrivateCommentCount() { return privateCommentCount; }
    public void setPrivateCommentCount(int privateCommentCount) { this.privateCommentCount = privateCommentCount; }
    /**
     * getImageArray and getImageList return the same imageList field.
     */
    public JSONArray getImageArray() { return imageList; }
    public JSONArray getImageList() { return imageList; }
    public void setImageList(JSONArray imageList) { this.imageList = imageList; }
    /**
     * Both of these read the inherited attachments, not attachments2.
     */
    public JSONArray getAttachmentArray() { return getAttachments(); }
    public JSONArray getAttachmentList() { return getAttachments(); }
    public int getUniqueViewCount() { return uniqueViewCount; }
    public void setUniqueViewCount(int uniqueViewCount) { this.uniqueViewCount = uniqueViewCount; }
    public int getViewCount() { return viewCount; }
    public void setViewCount(int viewCount) { this.viewCount = viewCount; }
    // the like count is the model's offset, which the like paths (updateLikes, StreamAdapter) write
    public int getLikeCount() { return getOffset(); }
    /**
     * Because the like count and the inherited offset share storage, setOffset and setLikeCount
     * overwrite each other. The value crosses the parcel as the inherited offset int.
     */
    public void setLikeCount(int likeCount) { setOffset(likeCount); }
    public int getCommentCount() { return commentCount; }
    public void setCommentCount(int commentCount) { this.commentCount = commentCount; }
    public JSONArray getLikes() { return likes; }
    /**
     * getLikes and getLikeList return the same likes array.
     */
    public JSONArray getLikeList() { return likes; }
    public void setLikes(JSONArray likes) { this.likes = likes; }
    public JSONArray getReactions() { return reactions; }
    public void setReactions(JSONArray reactions) { this.reactions = reactions; }
    public String getReactionType() { return reactionType; }
    public void setReactionType(String reactionType) { this.reactionType = reactionType; }
    public String getUrl() { return linkUrl; }
    public void setLinkUrl(String linkUrl) { this.linkUrl = linkUrl; }
    public boolean canComment() { return canComment; }
    public void setCanComment(boolean canComment) { this.canComment = canComment; }
    public boolean canLike() { return canLike; }
    public void setCanLike(boolean canLike) { this.canLike = canLike; }
    public boolean allowFooter() { return allowFooter; }
    public void setAllowFooter(boolean allowFooter) { this.allowFooter = allowFooter; }
    /**
     * Boolean.TRUE.equals treats anything other than TRUE as not approved.
     */
    public boolean isApproved() { return Boolean.TRUE.equals(getApproved()); }
    public void setIsApproved(boolean approved) { setApproved(approved); }
    public boolean isAuthorLiked() { return authorLiked; }
    public void setAuthorLiked(boolean authorLiked) { this.authorLiked = authorLiked; }
    public boolean canShare() { return canShare; }
    public void setCanShare(boolean canShare) { this.canShare = canShare; }
    public boolean canAddTask() { return canAddTask; }
    public void setCanAddTask(boolean canAddTask) { this.canAddTask = canAddTask; }
    public boolean isAnonymousEnabled() { return anonymousEnabled; }
    public void setAnonymousEnabled(boolean anonymousEnabled) { this.anonymousEnabled = anonymousEnabled; }
    public boolean canAnonymousComment() { return canAnonymousComment; }
    public void setCanAnonymousComment(boolean canAnonymousComment) { this.canAnonymousComment = canAnonymousComment; }
    public boolean showDisableGuestComments() { return showDisableGuestComments; }
    public void setShowDisableGuestComments(boolean showDisableGuestComments) { this.showDisableGuestComments = showDisableGuestComments; }
    public boolean canDelete() { return canDelete; }
    public void setCanDelete(boolean canDelete) { this.canDelete = canDelete; }
    // whether the user may edit the event is the model's muted flag, which the event screen's editing controls read (getMuted)
    public boolean canEdit() { return getMuted(); }
    /**
     * Setting edit permission also changes the inherited muted flag. The parcel carries it only as
     * that muted byte.
     */
    public void setCanEdit(boolean canEdit) { setMuted(canEdit); }
    /** An event item carries its event's title; a meeting item its type. */
    public boolean hasEvent() { return "EVENT".equalsIgnoreCase(type) || !TextUtils.isEmpty(getTitle4()); }
    /**
     * Matches any type containing MEETING once upper-cased, such as "teamMeeting". A null type
     * gives false.
     */
    public boolean hasMeeting() { return type != null && type.toUpperCase().contains("MEETING"); }
    public boolean hasDetails() { return hasDetails; }
    public void setHasDetails(boolean hasDetails) { this.hasDetails = hasDetails; }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // The order is strings first, then one byte per flag, then the two longs, then the ints,
        // then the stream fields. The parcel constructor reads this exact sequence, so a new value
        // must be added at the same position in both.
        dest.writeString(getLocation());
        dest.writeString(getTag());
        dest.writeString(getAuthor());
        dest.writeString(getTitle());
        dest.writeString(getAvatarUrl());
        dest.writeString(getDisplayName());
        dest.writeString(label2);
        dest.writeString(header);
        dest.writeString(title2);
        dest.writeString(text2);
        dest.writeString(richText);
        dest.writeString(getNote());
        dest.writeString(summary2);
        dest.writeString(description);
        dest.writeString(subtitle2);
        dest.writeString(footer2);
        dest.writeString(iconUrl);
        dest.writeString(tooltip);
        dest.writeString(sourceUrl);
        dest.writeString(caption);
        dest.writeString(getDetail());
        // JSON values cross as their toString text. A null value is written as a null string,
        // which the reader turns back into null instead of parsing it.
        dest.writeString(getExtras() != null ? getExtras().toString() : null);
        dest.writeString(getHint());
        dest.writeString(metadata != null ? metadata.toString() : null);
        dest.writeString(extras2 != null ? extras2.toString() : null);
        dest.writeString(getChildren2() != null ? getChildren2().toString() : null);
        dest.writeString(getLinks() != null ? getLinks().toString() : null);
        dest.writeString(getAttachments() != null ? getAttachments().toString() : null);
        dest.writeString(getChoices() != null ? getChoices().toString() : null);
        dest.writeString(getTags() != null ? getTags().toString() : null);
        dest.writeString(links2 != null ? links2.toString() : null);
        dest.writeString(images != null ? images.toString() : null);
        dest.writeString(options2 != null ? options2.toString() : null);
        // Each boolean is one byte, 1 for true. The reader maps any non-zero byte to true.
        dest.writeByte((byte) (getEnabled() ? 1 : 0));
        dest.writeByte((byte) (bookmarked2 ? 1 : 0));
        dest.writeByte((byte) (dirty ? 1 : 0));
        dest.writeByte((byte) (sticky2 ? 1 : 0));
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (getMuted() ? 1 : 0));
        dest.writeByte((byte) (getStarred() ? 1 : 0));
        dest.writeByte((byte) (locked2 ? 1 : 0));
        dest.writeByte((byte) (getShared() ? 1 : 0));
        dest.writeByte((byte) (dismissed ? 1 : 0));
        dest.writeByte((byte) (getUrgent() ? 1 : 0));
        dest.writeByte((byte) (hidden2 ? 1 : 0));
        dest.writeByte((byte) (draggable ? 1 : 0));
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeByte((byte) (clickable ? 1 : 0));
        dest.writeByte((byte) (removable ? 1 : 0));
        dest.writeByte((byte) (expandable ? 1 : 0));
        dest.writeByte((byte) (visible2 ? 1 : 0));
        dest.writeByte((byte) (archived2 ? 1 : 0));
        dest.writeByte((byte) (focusable ? 1 : 0));
        dest.writeByte((byte) (getApproved() ? 1 : 0));
        dest.writeByte((byte) (isSelectable() ? 1 : 0));
        dest.writeByte((byte) (isPinned() ? 1 : 0));
        dest.writeByte((byte) (getReported() ? 1 : 0));
        dest.writeByte((byte) (isExpanded() ? 1 : 0));
        // startTime and endTime are the only longs here and must stay between the flag bytes and
        // the ints.
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeInt(getPosition());
        dest.writeInt(getIndex());
        // The inherited offset carries the like count through the parcel.
        dest.writeInt(getOffset());
        dest.writeInt(getSize());
        dest.writeInt(level2);
        dest.writeInt(index2);
        dest.writeInt(offset2);
        dest.writeInt(alignment);
        dest.writeInt(width);
        dest.writeInt(limit2);
        dest.writeInt(fontSize);
        dest.writeInt(viewType);
        dest.writeInt(columnCount);
        dest.writeInt(depth);
        dest.writeInt(rowCount);
        dest.writeInt(spacing);
        dest.writeInt(maxLines);
        dest.writeInt(position2);
        dest.writeInt(count2);
        dest.writeInt(total2);
        // Stream fields go last, so the parcel constructor must call readStreamFields after its
        // final int.
        writeStreamFields(dest);
    }

    private void writeStreamFields(Parcel dest) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(formattedTime);
        dest.writeString(zuid);
        dest.writeString(userType);
        dest.writeString(reasonMsg);
        dest.writeString(reactionType);
        dest.writeString(linkUrl);
        dest.writeString(partitionId);
        dest.writeString(partitionName);
        dest.writeLong(time);
        dest.writeString(reasonItems != null ? reasonItems.toString() : null);
        dest.writeString(imageList != null ? imageList.toString() : null);
        dest.writeString(likes != null ? likes.toString() : null);
        dest.writeString(reactions != null ? reactions.toString() : null);
        dest.writeInt(uniqueViewCount);
        dest.writeInt(viewCount);
        dest.writeInt(commentCount);
        dest.writeInt(privateCommentCount);
        // The array is written with its length, so readStreamFields must size its array to exactly
        // twelve.
        dest.writeBooleanArray(new boolean[]{hasCustomImg, canComment, canLike, allowFooter, authorLiked, canShare, canAddTask,
                anonymousEnabled, canAnonymousComment, showDisableGuestComments, canDelete, hasDetails});
    }

    /**
     * Mirrors writeStreamFields one field at a time. A JSONException from malformed JSON text
     * propagates to the parcel constructor's catch.
     */
    private void readStreamFields(Parcel in) throws JSONException {
        id = in.readString();
        type = in.readString();
        formattedTime = in.readString();
        zuid = in.readString();
        userType = in.readString();
        reasonMsg = in.readString();
        reactionType = in.readString();
        linkUrl = in.readString();
        partitionId = in.readString();
        partitionName = in.readString();
        time = in.readLong();
        String text = in.readString();
        // Null text means the writer had no value, so null is stored instead of parsing.
        reasonItems = text != null ? new JSONObject(text) : null;
        text = in.readString();
        imageList = text != null ? new JSONArray(text) : null;
        text = in.readString();
        likes = text != null ? new JSONArray(text) : null;
        text = in.readString();
        reactions = text != null ? new JSONArray(text) : null;
        uniqueViewCount = in.readInt();
        viewCount = in.readInt();
        commentCount = in.readInt();
        privateCommentCount = in.readInt();
        // Parcel.readBooleanArray throws when this length differs from the written one. Adding a
        // flag means changing the array size here, the write list and the index assignments
        // together.
        boolean[] flags = new boolean[12];
        in.readBooleanArray(flags);
        hasCustomImg = flags[0]; canComment = flags[1]; canLike = flags[2]; allowFooter = flags[3]; authorLiked = flags[4];
        canShare = flags[5]; canAddTask = flags[6]; anonymousEnabled = flags[7]; canAnonymousComment = flags[8];
        showDisableGuestComments = flags[9]; canDelete = flags[10]; hasDetails = flags[11];
    }

    /**
     * Any failure, such as unparsable JSON text, is logged and stops reading. Fields not yet read
     * keep their initializers, so a partly filled item is returned instead of an exception.
     */
    protected FeedItem2(Parcel in) {
        try {
            setLocation(in.readString());
            setTag(in.readString());
            setAuthor(in.readString());
            setTitle(in.readString());
            setAvatarUrl(in.readString());
            setDisplayName(in.readString());
            label2 = in.readString();
            header = in.readString();
            title2 = in.readString();
            text2 = in.readString();
            richText = in.readString();
            setNote(in.readString());
            summary2 = in.readString();
            description = in.readString();
            subtitle2 = in.readString();
            footer2 = in.readString();
            iconUrl = in.readString();
            tooltip = in.readString();
            sourceUrl = in.readString();
            caption = in.readString();
            setDetail(in.readString());
            String str = in.readString();
            if (str != null) {
                // Extras go to the inherited store, while metadata and extras2 below are this
                // class's own objects.
                setExtras(new JSONObject(str));
            } else
                setExtras(null);
            setHint2(in.readString());
            str = in.readString();
            if (str != null) {
                metadata = new JSONObject(str);
            } else
                metadata = null;
            str = in.readString();
            if (str != null) {
                extras2 = new JSONObject(str);
            } else
                extras2 = null;
            str = in.readString();
            if (str != null) {
                setChildren(new JSONArray(str));
            } else {
                setChildren((JSONArray) null);
            }
            str = in.readString();
            if (str != null) {
                setLinks(new JSONArray(str));
            } else {
                setLinks(null);
            }
            str = in.readString();
            if (str != null) {
                setAttachments(new JSONArray(str));
            } else {
                setAttachments(null);
            }
            str = in.readString();
            if (str != null) {
                setChoices(new JSONArray(str));
            } else {
                setChoices(null);
            }
            str = in.readString();
            if (str != null) {
                setTags(new JSONArray(str));
            } else {
                setTags(null);
            }
            str = in.readString();
            if (str != null) {
                setLinks2(new JSONArray(str));
            } else {
                setLinks2(null);
            }
            str = in.readString();
            if (str != null) {
                setImages(new JSONArray(str));
            } else {
                setImages(null);
            }
            str = in.readString();
            if (str != null) {
                setOptions2(new JSONArray(str));
            } else {
                setOptions2(null);
            }
            // From here, each byte is restored in the same order writeToParcel wrote them, some
            // through inherited setters and some directly into fields.
            setEnabled(in.readByte() != 0);
            bookmarked2 = in.readByte() != 0;
            dirty = in.readByte() != 0;
            sticky2 = in.readByte() != 0;
            selected = in.readByte() != 0;
            setMuted(in.readByte() != 0);
            setStarred(in.readByte() != 0);
            locked2 = in.readByte() != 0;
            setShared(in.readByte() != 0);
            dismissed = in.readByte() != 0;
            setUrgent(in.readByte() != 0);
            hidden2 = in.readByte() != 0;
            draggable = in.readByte() != 0;
            checked = in.readByte() != 0;
            clickable = in.readByte() != 0;
            removable = in.readByte() != 0;
            expandable = in.readByte() != 0;
            visible2 = in.readByte() != 0;
            archived2 = in.readByte() != 0;
            focusable = in.readByte() != 0;
            setApproved(in.readByte() != 0);
            setSelectable(in.readByte() != 0);
            setPinned2(in.readByte() != 0);
            setReported(in.readByte() != 0);
            setExpanded(in.readByte() != 0);
            startTime = in.readLong();
            endTime = in.readLong();
            // The inherited position, index, offset and size come before this class's own ints,
            // matching the write order.
            setPosition(in.readInt());
            setIndex(in.readInt());
            setOffset(in.readInt());
            setSize(in.readInt());
            level2 = in.readInt();
            index2 = in.readInt();
            offset2 = in.readInt();
            alignment = in.readInt();
            width = in.readInt();
            limit2 = in.readInt();
            fontSize = in.readInt();
            viewType = in.readInt();
            columnCount = in.readInt();
            depth = in.readInt();
            rowCount = in.readInt();
            spacing = in.readInt();
            maxLines = in.readInt();
            position2 = in.readInt();
            count2 = in.readInt();
            total2 = in.readInt();
            readStreamFields(in);
        } catch (Exception exception) {
            ExceptionLogger.logThrowable(exception);
        }
    }
}
