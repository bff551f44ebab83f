/*
 * Describes one partition or group entry that Gson fills from JSON by the SerializedName keys:
 * name and title text, ids and URLs, colours, counts, permission and membership flags, related
 * group arrays and child partitions. The class is Parcelable through a constructor that reads a
 * Parcel and a writeToParcel that writes the same fields in the same order. Only the strings, ints
 * and booleans listed in those two methods travel through a Parcel. The JSONArray fields,
 * subPartitions, isCollapsed and the two partitionCategory ints are not written, so after a round
 * trip they hold their field defaults. setTitle is the one setter that changes its input: it turns
 * HTML into plain text before storing it.
 */
package com.zoho.zohopulse.main.model;

import app.util.ExceptionLogger;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.json.JSONArray;

public class PartitionModel implements Parcelable {

    /**
     * Android looks up this public static CREATOR by name; it hands the Parcel to the protected
     * constructor.
     */
    public static final Creator<PartitionModel> CREATOR = new Creator<PartitionModel>() {
        @Override
        public PartitionModel createFromParcel(Parcel in) {
            return new PartitionModel(in);
        }

        @Override
        public PartitionModel[] newArray(int size) {
            return new PartitionModel[size];
        }
    };
    @SerializedName("bgColor")
    private String bgColor;
    /**
     * Primitive booleans default to false when the key is absent from the JSON and cannot
     * represent null.
     */
    @SerializedName("canJoin")
    boolean canJoin;
    @SerializedName("canMakeAnnouncement")
    boolean canMakeAnnouncement;
    @SerializedName("canPost")
    boolean canPost;
    @SerializedName("enableShowTime")
    boolean enableShowTime;
    @SerializedName("desc")
    private String desc;
    @SerializedName("groupUrl")
    private String groupUrl;
    @SerializedName("id")
    private String id;
    @SerializedName("isClosed")
    boolean isClosed;
    @SerializedName("itemId")
    private String itemId;
    @SerializedName("itemType")
    private String itemType;
    @SerializedName("isJoined")
    boolean isJoined;
    @SerializedName("logo")
    private String logo;
    @SerializedName("logoUrl")
    private String logoUrl;
    @SerializedName("isPrivate")
    boolean isPrivate;
    @SerializedName("membersCount")
    int membersCount;
    @SerializedName("name")
    private String name;
    /**
     * Kept as a string even though it is a count, so it is stored as given rather than parsed.
     */
    @SerializedName("notificationCount")
    private String notificationCount;
    @SerializedName("partitionUrl")
    private String partitionUrl;
    @SerializedName("status")
    private String status;
    @SerializedName("textColor")
    int textColor;
    @SerializedName("textSize")
    int textSize;
    @SerializedName("title")
    private String title;
    /**
     * Private with no getter in this class.
     */
    @SerializedName("isUserGroup")
    private boolean isUserGroup;
    @SerializedName("isUserFollow")
    boolean isUserFollow;
    @SerializedName("postCount")
    int postCount;

    @SerializedName("iconRId")
    private int iconRId;

    @SerializedName("type")
    public String type;

    /**
     * Not included in the parcel form, so it is null on any instance rebuilt from a Parcel.
     */
    @SerializedName("populatedGroups")
    JSONArray populatedGroups;
    @SerializedName("activeGroups")
    private JSONArray activeGroups;
    @SerializedName("popularGroups")
    JSONArray popularGroups;
    @SerializedName("recentGroups")
    JSONArray recentGroups;
    /**
     * Child partitions of the same type. They are not parceled, so a rebuilt instance has null
     * here.
     */
    @SerializedName("subPartition")
    ArrayList<PartitionModel> subPartitions;
    /**
     * The initializer also runs before the Parcel constructor's body, and Gson builds the object
     * through the no-arg constructor. Either way, the value stays true unless the JSON supplies
     * it, since it is never read from a Parcel.
     */
    @SerializedName("isCollapsed")
    boolean isCollapsed = true;

    @SerializedName("partitionCategoryAccessType")
    int partitionCategoryAccessType;
    @SerializedName("partitionCategoryType")
    int partitionCategoryType;

    @SerializedName("isRequestPublic")
    public boolean isRequestPublic;

    @SerializedName("canRequestToJoin")
    public boolean canRequestToJoin;

    @SerializedName("isRequested")
    public boolean isRequested;

    @SerializedName("iconTintColor")
    public int iconTintColor;

    @SerializedName("configurationId")
    private String configurationId;

    @SerializedName("iframeUrl")
    private String iframeUrl;
    @SerializedName("creatorURL")
    public String creatorUrl;

    /**
     * Gson builds instances through this constructor and then sets fields directly, so field
     * initializers such as isCollapsed = true still apply.
     */
    public PartitionModel() {
    }

    /**
     * Reads thirteen strings, five ints, twelve booleans, one int and four strings, matching
     * writeToParcel exactly; the Parcel has no field names, only position.
     */
    protected PartitionModel(Parcel in) {
        id = in.readString();
        partitionUrl = in.readString();
        status = in.readString();
        desc = in.readString();
        logoUrl = in.readString();
        logo = in.readString();
        bgColor = in.readString();
        groupUrl = in.readString();
        itemId = in.readString();
        itemType = in.readString();
        name = in.readString();
        title = in.readString();
        notificationCount = in.readString();
        iconRId = in.readInt();
        postCount = in.readInt();
        membersCount = in.readInt();
        textSize = in.readInt();
        textColor = in.readInt();
        // Booleans were written as single bytes; any nonzero byte reads back as true.
        isUserGroup = in.readByte() != 0;
        isClosed = in.readByte() != 0;
        isPrivate = in.readByte() != 0;
        isJoined = in.readByte() != 0;
        isUserFollow = in.readByte() != 0;
        canJoin = in.readByte() != 0;
        canPost = in.readByte() != 0;
        canMakeAnnouncement = in.readByte() != 0;
        enableShowTime = in.readByte() != 0;
        isRequestPublic = in.readByte() != 0;
        canRequestToJoin = in.readByte() != 0;
        isRequested = in.readByte() != 0;
        iconTintColor = in.readInt();
        type = in.readString();
        configurationId = in.readString();
        iframeUrl = in.readString();
        creatorUrl = in.readString();
    }

    public int getMembersCount() {
        return membersCount;
    }

    public String getName() {
        return name;
    }

    public String getNotificationCount() {
        return notificationCount;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setCanJoin(boolean canJoin) {
        this.canJoin = canJoin;
    }

    public void setCanMakeAnnouncement(boolean canMakeAnnouncement) {
        this.canMakeAnnouncement = canMakeAnnouncement;
    }

    public void setCanPost(boolean canPost) {
        this.canPost = canPost;
    }

    public void setCanRequestToJoin(boolean canRequestToJoin) {
        this.canRequestToJoin = canRequestToJoin;
    }

    public void setEnableShowTime(boolean enableShowTime) {
        this.enableShowTime = enableShowTime;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setClosed(boolean closed) {
        isClosed = closed;
    }

    public void setJoined(boolean joined) {
        isJoined = joined;
    }

    public void setPrivate(boolean aPrivate) {
        isPrivate = aPrivate;
    }

    public void setRequestPublic(boolean requestPublic) {
        isRequestPublic = requestPublic;
    }

    public void setRequested(boolean requested) {
        isRequested = requested;
    }

    public void setUserFollow(boolean userFollow) {
        isUserFollow = userFollow;
    }

    public void setUserGroup(boolean userGroup) {
        isUserGroup = userGroup;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public boolean getCanJoin() {
        return canJoin;
    }

    public void setMembersCount(int membersCount) {
        this.membersCount = membersCount;
    }

    public String getDesc() {
        return desc;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isClosed() {
        return isClosed;
    }

    public void setNotificationCount(String notificationCount) {
        this.notificationCount = notificationCount;
    }

    public boolean isJoined() {
        return isJoined;
    }

    public void setPartitionUrl(String partitionUrl) {
        this.partitionUrl = partitionUrl;
    }

    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getItemId() {
        return itemId;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * Stores title as plain text converted from HTML, using the flag-taking overload on API 24 (N)
     * and later and the older one-argument form below that. If conversion throws, the exception is
     * logged and title keeps its previous value. Gson sets the field directly without this setter,
     * so titles that arrive in JSON are not converted.
     */
    public void setTitle(String title) {

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                this.title = Html.fromHtml(title, 1).toString();
            } else {
                this.title = Html.fromHtml(title).toString();
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLogo() {
        return logo;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Returns only the name, so an instance whose name is null prints as the literal text
        // null.
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(partitionUrl);
        dest.writeString(status);
        dest.writeString(desc);
        dest.writeString(logoUrl);
        dest.writeString(logo);
        dest.writeString(bgColor);
        dest.writeString(groupUrl);
        dest.writeString(itemId);
        dest.writeString(itemType);
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(notificationCount);
        dest.writeInt(iconRId);
        dest.writeInt(postCount);
        dest.writeInt(membersCount);
        dest.writeInt(textSize);
        dest.writeInt(textColor);
        // Each boolean is written as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (isUserGroup ? 1 : 0));
        dest.writeByte((byte) (isClosed ? 1 : 0));
        dest.writeByte((byte) (isPrivate ? 1 : 0));
        dest.writeByte((byte) (isJoined ? 1 : 0));
        dest.writeByte((byte) (isUserFollow ? 1 : 0));
        dest.writeByte((byte) (canJoin ? 1 : 0));
        dest.writeByte((byte) (canPost ? 1 : 0));
        dest.writeByte((byte) (canMakeAnnouncement ? 1 : 0));
        dest.writeByte((byte) (enableShowTime ? 1 : 0));
        dest.writeByte((byte) (isRequestPublic ? 1 : 0));
        dest.writeByte((byte) (canRequestToJoin ? 1 : 0));
        dest.writeByte((byte) (isRequested ? 1 : 0));
        // iconTintColor and the four strings after it come after all the booleans, and the reader
        // expects them in that position.
        dest.writeInt(this.iconTintColor);
        dest.writeString(this.type);
        dest.writeString(this.configurationId);
        dest.writeString(this.iframeUrl);
        dest.writeString(this.creatorUrl);
    }
}
