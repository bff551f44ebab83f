/*
 * Holds the fields of one push notification as a mutable value object in Kotlin data-class form.
 * It has a full constructor, a defaults constructor driven by a bit mask, getters and setters, and
 * value-based equals, hashCode and toString. scopeName, scopeId, channelId and channelName are
 * kept non-null by null checks in the full constructor and in their setters, and hashCode depends
 * on that by calling hashCode on them directly. Defaults are empty strings for those four and for
 * groupById, -1 for notifyId, 0 for notificationId and badgeCount, false for hasCustomImg, and
 * null for the rest.
 */
package app.notification;

import androidx.core.app.NotificationCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Declared final, so no subclass can change what equals and hashCode compare.
 */
public final class PushNotificationModel {
    private String title;
    private String content;
    /**
     * One of four fields that the constructor and setters check for null, so it is never null and
     * hashCode calls its hashCode without a guard.
     */
    private String scopeName;
    private String scopeId;
    private String channelId;
    private String channelName;
    private String rfid;
    /**
     * Primitive, so it is 0 by default and equals compares it with !=.
     */
    private int badgeCount;
    private String streamContent;
    private String commentContent;
    private String authorName;
    private String zuid;
    private String streamType;
    private String addInfo;
    /**
     * Defaults to false and enters hashCode through Boolean.hashCode, which gives 1231 for true
     * and 1237 for false.
     */
    private boolean hasCustomImg;
    /**
     * Defaults to the empty string, but unlike the four checked strings it accepts null through
     * its setter, so hashCode guards it.
     */
    private String groupById;
    /**
     * Boxed and nullable, with -1 as the default; equality goes through Intrinsics.areEqual, so
     * two null values match.
     */
    private Integer notifyId;
    /**
     * Boxed and nullable, with 0L as the default.
     */
    private Long notificationId;
    /**
     * Compared with Intrinsics.areEqual, so whether two models are equal also depends on how the
     * InboxStyle objects compare.
     */
    private NotificationCompat.InboxStyle inboxStyle;

    public PushNotificationModel(String title, String content, String scopeName, String scopeId, String channelId, String channelName, String rfid, int badgeCount, String streamContent, String commentContent, String authorName, String zuid, String streamType, String addInfo, boolean hasCustomImg, String groupById, Integer notifyId, Long notificationId, NotificationCompat.InboxStyle inboxStyle) {
        // checkNotNullParameter throws on null, naming the parameter, before any field is
        // assigned, so a bad argument stops construction at once.
        Intrinsics.checkNotNullParameter(scopeName, "scopeName");
        Intrinsics.checkNotNullParameter(scopeId, "scopeId");
        Intrinsics.checkNotNullParameter(channelId, "channelId");
        Intrinsics.checkNotNullParameter(channelName, "channelName");
        this.title = title;
        this.content = content;
        this.scopeName = scopeName;
        this.scopeId = scopeId;
        this.channelId = channelId;
        this.channelName = channelName;
        this.rfid = rfid;
        this.badgeCount = badgeCount;
        this.streamContent = streamContent;
        this.commentContent = commentContent;
        this.authorName = authorName;
        this.zuid = zuid;
        this.streamType = streamType;
        this.addInfo = addInfo;
        this.hasCustomImg = hasCustomImg;
        this.groupById = groupById;
        this.notifyId = notifyId;
        this.notificationId = notificationId;
        this.inboxStyle = inboxStyle;
    }

    /** Every field at its default (the model is then filled through its setters). */
    public PushNotificationModel() {
        // 0x7FFFF has its low 19 bits set, one per parameter, so every value passed here is
        // replaced by its default and only fills the slot.
        this(null, null, "", "", "", "", null, 0, null, null, null, null, null, null, false, "", -1, 0L, null, 0x7FFFF, null);
    }

    // Default-arguments constructor: each set bit in defaultsMask replaces that parameter with its default value.
    public PushNotificationModel(String title, String content, String scopeName, String scopeId, String channelId, String channelName, String rfid, int badgeCount, String streamContent, String commentContent, String authorName, String zuid, String streamType, String addInfo, boolean hasCustomImg, String groupById, Integer notifyId, Long notificationId, NotificationCompat.InboxStyle inboxStyle, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit n stands for the nth parameter in order: 1 is title, 0x10 is channelId and 0x40000
        // is inboxStyle. With mask 0x30, channelId and channelName become "" and every other
        // argument passes through unchanged. Defaults are applied before the full constructor runs
        // its null checks, so a null scopeName passes only when bit 4 is set. The marker argument
        // is never read.
        this((defaultsMask & 1) != 0 ? null : title, (defaultsMask & 2) != 0 ? null : content,
                (defaultsMask & 4) != 0 ? "" : scopeName, (defaultsMask & 8) != 0 ? "" : scopeId,
                (defaultsMask & 0x10) != 0 ? "" : channelId, (defaultsMask & 0x20) != 0 ? "" : channelName,
                (defaultsMask & 0x40) != 0 ? null : rfid, (defaultsMask & 0x80) != 0 ? 0 : badgeCount,
                (defaultsMask & 0x100) != 0 ? null : streamContent, (defaultsMask & 0x200) != 0 ? null : commentContent,
                (defaultsMask & 0x400) != 0 ? null : authorName, (defaultsMask & 0x800) != 0 ? null : zuid,
                (defaultsMask & 0x1000) != 0 ? null : streamType, (defaultsMask & 0x2000) != 0 ? null : addInfo,
                (defaultsMask & 0x4000) != 0 ? false : hasCustomImg, (defaultsMask & 0x8000) != 0 ? "" : groupById,
                (defaultsMask & 0x10000) != 0 ? Integer.valueOf(-1) : notifyId,
                (defaultsMask & 0x20000) != 0 ? Long.valueOf(0L) : notificationId,
                (defaultsMask & 0x40000) != 0 ? null : inboxStyle);
    }

    public final void setScopeName(String scopeName) {
        // The setters for the four non-null fields repeat the constructor's check and report
        // "<set-?>" as the name; the other setters accept null without a check.
        Intrinsics.checkNotNullParameter(scopeName, "<set-?>");
        this.scopeName = scopeName;
    }

    /**
     * Accepts null with no check, like every setter here except the four for the scope and channel
     * fields.
     */
    public final void setStreamContent(String streamContent) {
        this.streamContent = streamContent;
    }

    public final void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setZuid(String zuid) {
        this.zuid = zuid;
    }

    public final String getStreamContent() {
        return this.streamContent;
    }

    public final String getStreamType() {
        return this.streamType;
    }

    public final String getAuthorName() {
        return this.authorName;
    }

    public final String getCommentContent() {
        return this.commentContent;
    }

    public final boolean getHasCustomImg() {
        return this.hasCustomImg;
    }

    public final int getBadgeCount() {
        return this.badgeCount;
    }

    /** The push's addInfo JSON text (FirebaseMsgService reads it under this name). */
    public final String getAdditionalInfo() {
        return this.addInfo;
    }

    /**
     * Returns the same field as getAdditionalInfo, so the two getters always agree.
     */
    public final String getAddInfo() {
        return this.addInfo;
    }

    public final String getChannelId() {
        return this.channelId;
    }

    public final String getChannelName() {
        return this.channelName;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getGroupById() {
        return this.groupById;
    }

    @Override
    public boolean equals(Object other) {
        // Identity returns true first; then any other type, including null, is unequal.
        if (this == other) {
            return true;
        }
        if (!(other instanceof PushNotificationModel)) {
            return false;
        }
        PushNotificationModel pushNotificationModel = (PushNotificationModel) other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the first
        // value, so nullable fields compare without a null pointer error.
        if (!Intrinsics.areEqual(this.title, pushNotificationModel.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.content, pushNotificationModel.content)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.scopeName, pushNotificationModel.scopeName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.scopeId, pushNotificationModel.scopeId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.channelId, pushNotificationModel.channelId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.channelName, pushNotificationModel.channelName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rfid, pushNotificationModel.rfid)) {
            return false;
        }
        // The primitive fields, badgeCount and hasCustomImg, are compared with != rather than
        // through Intrinsics.
        if (this.badgeCount != pushNotificationModel.badgeCount) {
            return false;
        }
        if (!Intrinsics.areEqual(this.streamContent, pushNotificationModel.streamContent)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.commentContent, pushNotificationModel.commentContent)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.authorName, pushNotificationModel.authorName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.zuid, pushNotificationModel.zuid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.streamType, pushNotificationModel.streamType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.addInfo, pushNotificationModel.addInfo)) {
            return false;
        }
        if (this.hasCustomImg != pushNotificationModel.hasCustomImg) {
            return false;
        }
        if (!Intrinsics.areEqual(this.groupById, pushNotificationModel.groupById)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.notifyId, pushNotificationModel.notifyId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.notificationId, pushNotificationModel.notificationId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.inboxStyle, pushNotificationModel.inboxStyle)) {
            return false;
        }
        // Reached only when all nineteen fields match, in declaration order.
        return true;
    }

    public final NotificationCompat.InboxStyle getInboxStyle() {
        return this.inboxStyle;
    }

    public final Long getNotificationId() {
        return this.notificationId;
    }

    public final Integer getNotifyId() {
        return this.notifyId;
    }

    @Override
    public int hashCode() {
        String title = this.title;
        // Walks the same fields as equals, in the same order, multiplying by 31 at each step; a
        // null nullable field adds 0. Models that equals accepts therefore get the same hash.
        int hash = (title == null ? 0 : title.hashCode()) * 31;
        String content = this.content;
        // scopeName, scopeId, channelId and channelName are hashed without null guards, relying on
        // the null checks in the constructor and their setters.
        int hash2 = (((((((((hash + (content == null ? 0 : content.hashCode())) * 31) + this.scopeName.hashCode()) * 31) + this.scopeId.hashCode()) * 31) + this.channelId.hashCode()) * 31) + this.channelName.hashCode()) * 31;
        String rfid = this.rfid;
        int hash4 = (((hash2 + (rfid == null ? 0 : rfid.hashCode())) * 31) + this.badgeCount) * 31;
        String streamContent = this.streamContent;
        int hash5 = (hash4 + (streamContent == null ? 0 : streamContent.hashCode())) * 31;
        String commentContent = this.commentContent;
        int hash6 = (hash5 + (commentContent == null ? 0 : commentContent.hashCode())) * 31;
        String authorName = this.authorName;
        int hash7 = (hash6 + (authorName == null ? 0 : authorName.hashCode())) * 31;
        String zuid = this.zuid;
        int hash8 = (hash7 + (zuid == null ? 0 : zuid.hashCode())) * 31;
        String streamType = this.streamType;
        int hash9 = (hash8 + (streamType == null ? 0 : streamType.hashCode())) * 31;
        String addInfo = this.addInfo;
        int hash10 = (((hash9 + (addInfo == null ? 0 : addInfo.hashCode())) * 31) + Boolean.hashCode(this.hasCustomImg)) * 31;
        String groupById = this.groupById;
        int hash11 = (hash10 + (groupById == null ? 0 : groupById.hashCode())) * 31;
        Integer notifyId = this.notifyId;
        int hash12 = (hash11 + (notifyId == null ? 0 : notifyId.hashCode())) * 31;
        Long notificationId = this.notificationId;
        int hash13 = (hash12 + (notificationId == null ? 0 : notificationId.hashCode())) * 31;
        NotificationCompat.InboxStyle inboxStyle = this.inboxStyle;
        // Setters change hashed fields, so a model kept in a HashSet, or used as a HashMap key,
        // must not be changed while stored, or lookups stop finding it.
        return hash13 + (inboxStyle != null ? inboxStyle.hashCode() : 0);
    }

    public final String getRfid() {
        return this.rfid;
    }

    public final String getScopeId() {
        return this.scopeId;
    }

    public final String getScopeName() {
        return this.scopeName;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getZuid() {
        return this.zuid;
    }

    public final void setAddInfo(String addInfo) {
        this.addInfo = addInfo;
    }

    public final void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public final void setChannelId(String channelId) {
        // Throws on null, which keeps channelId usable by hashCode without a guard.
        Intrinsics.checkNotNullParameter(channelId, "<set-?>");
        this.channelId = channelId;
    }

    public final void setChannelName(String channelName) {
        // Throws on null for the same reason as setChannelId.
        Intrinsics.checkNotNullParameter(channelName, "<set-?>");
        this.channelName = channelName;
    }

    public final void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setGroupById(String groupById) {
        this.groupById = groupById;
    }

    @Override
    public String toString() {
        // Fields are copied to locals and joined as "PushNotificationModel(title=..., content=...,
        // ...)" in declaration order. Null fields print as "null", and inboxStyle prints through
        // its own toString.
        String title = this.title;
        String content = this.content;
        String scopeName = this.scopeName;
        String scopeId = this.scopeId;
        String channelId = this.channelId;
        String channelName = this.channelName;
        String rfid = this.rfid;
        int badgeCount = this.badgeCount;
        String streamContent = this.streamContent;
        String commentContent = this.commentContent;
        String authorName = this.authorName;
        String zuid = this.zuid;
        String streamType = this.streamType;
        String addInfo = this.addInfo;
        boolean hasCustomImg = this.hasCustomImg;
        String groupById = this.groupById;
        Integer notifyId = this.notifyId;
        Long notificationId = this.notificationId;
        NotificationCompat.InboxStyle inboxStyle = this.inboxStyle;
        return "PushNotificationModel(title=" + title + ", content=" + content + ", scopeName=" + scopeName
                + ", scopeId=" + scopeId + ", channelId=" + channelId + ", channelName=" + channelName
                + ", rfid=" + rfid + ", badgeCount=" + badgeCount + ", streamContent=" + streamContent
                + ", commentContent=" + commentContent + ", authorName=" + authorName + ", zuid=" + zuid
                + ", streamType=" + streamType + ", addInfo=" + addInfo + ", hasCustomImg=" + hasCustomImg
                + ", groupById=" + groupById + ", notifyId=" + notifyId + ", notificationId=" + notificationId
                + ", inboxStyle=" + inboxStyle + ")";
    }

    public final void setHasCustomImg(boolean hasCustomImg) {
        this.hasCustomImg = hasCustomImg;
    }

    public final void setInboxStyle(NotificationCompat.InboxStyle inboxStyle) {
        // Stores the reference it is given, so later changes to that InboxStyle object show
        // through getInboxStyle and affect equals.
        this.inboxStyle = inboxStyle;
    }

    public final void setNotificationId(Long notificationId) {
        // Accepts null even though the defaults give 0L, so readers of getNotificationId must
        // allow for null.
        this.notificationId = notificationId;
    }

    public final void setNotifyId(Integer notifyId) {
        // Accepts null even though the defaults give -1, so getNotifyId may return null.
        this.notifyId = notifyId;
    }

    public final void setRfid(String rfid) {
        this.rfid = rfid;
    }

    public final void setScopeId(String scopeId) {
        // Throws on null, keeping scopeId non-null for hashCode.
        Intrinsics.checkNotNullParameter(scopeId, "<set-?>");
        this.scopeId = scopeId;
    }
}
