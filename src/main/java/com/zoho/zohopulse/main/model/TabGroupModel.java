/*
 * Maps a JSON object with Gson: each field's @SerializedName gives its JSON key, and @Expose marks
 * it for Gson instances built to handle only exposed fields. appName and name are checked as
 * non-null in the constructor and in their setters, and hashCode depends on that. The no-argument
 * constructor sets both to empty strings and every other field to null. equals, hashCode and
 * toString compare, mix and print the same thirteen fields, so equal objects always hash alike.
 */
package com.zoho.zohopulse.main.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class TabGroupModel {

    /**
     * The JSON key is the lowercase "appname" while the field and its accessors use appName, and
     * toString prints it under the JSON spelling.
     */
    @SerializedName("appname")
    @Expose
    private String appName;

    @SerializedName("order")
    @Expose
    private Integer order;

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("memberAccessType")
    @Expose
    private Integer memberAccessType;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("canPushFeed")
    @Expose
    private Boolean canPushFeed;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("configurationId")
    @Expose
    private String configurationId;

    @SerializedName("configId")
    @Expose
    private String configId;

    @SerializedName("iframeUrl")
    @Expose
    private String iframeUrl;

    /**
     * Stored and returned as the same list reference the caller supplied. Changes made through
     * getBoardList therefore alter later equals and hashCode results.
     */
    @SerializedName("boardList")
    @Expose
    private ArrayList<BoardListItemModel> boardList;

    @SerializedName("canCreateNew")
    @Expose
    private Boolean canCreateNew;

    /**
     * Throws before assigning anything if appName or name is null. Every other argument may be
     * null.
     */
    public TabGroupModel(String appName, Integer order, String id, Integer memberAccessType, String name, String url, Boolean canPushFeed, String status, String configurationId, String configId, String iframeUrl, ArrayList<BoardListItemModel> boardList, Boolean canCreateNew) {
        Intrinsics.checkNotNullParameter(appName, "appname");
        Intrinsics.checkNotNullParameter(name, "name");
        this.appName = appName;
        this.order = order;
        this.id = id;
        this.memberAccessType = memberAccessType;
        this.name = name;
        this.url = url;
        this.canPushFeed = canPushFeed;
        this.status = status;
        this.configurationId = configurationId;
        this.configId = configId;
        this.iframeUrl = iframeUrl;
        this.boardList = boardList;
        this.canCreateNew = canCreateNew;
    }

    public String getAppName() {
        return appName;
    }

    public ArrayList<BoardListItemModel> getBoardList() {
        return boardList;
    }

    public Boolean getCanCreateNew() {
        return canCreateNew;
    }

    public String getConfigId() {
        return configId;
    }

    public String getConfigurationId() {
        return configurationId;
    }

    public String getId() {
        return id;
    }

    public String getIframeUrl() {
        return iframeUrl;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public void setAppName(String str) {
        // "<set-?>" only names the parameter in the exception message. A null is rejected here
        // just as in the constructor.
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        appName = str;
    }

    public void setId(String str) {
        id = str;
    }

    public void setName(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        name = str;
    }

    public void setStatus(String str) {
        status = str;
    }

    /**
     * Gives Gson a ready instance to fill. JSON keys absent from the input keep these defaults:
     * empty appName and name, and null for the rest.
     */
    public TabGroupModel() {
        this("", null, null, null, "", null, null, null, null, null, null, null, null);
    }

    /**
     * Compares fields in declaration order with the null-safe Intrinsics.areEqual and stops at the
     * first difference. boardList goes through ArrayList.equals, which pairs elements in order, so
     * the same boards in another order make two objects unequal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TabGroupModel)) {
            return false;
        }
        TabGroupModel that = (TabGroupModel)other;
        if (!Intrinsics.areEqual(this.appName, that.appName)) {
            return false;
        } else if (!Intrinsics.areEqual(this.order, that.order)) {
            return false;
        } else if (!Intrinsics.areEqual(this.id, that.id)) {
            return false;
        } else if (!Intrinsics.areEqual(this.memberAccessType, that.memberAccessType)) {
            return false;
        } else if (!Intrinsics.areEqual(this.name, that.name)) {
            return false;
        } else if (!Intrinsics.areEqual(this.url, that.url)) {
            return false;
        } else if (!Intrinsics.areEqual(this.canPushFeed, that.canPushFeed)) {
            return false;
        } else if (!Intrinsics.areEqual(this.status, that.status)) {
            return false;
        } else if (!Intrinsics.areEqual(this.configurationId, that.configurationId)) {
            return false;
        } else if (!Intrinsics.areEqual(this.configId, that.configId)) {
            return false;
        } else if (!Intrinsics.areEqual(this.iframeUrl, that.iframeUrl)) {
            return false;
        } else if (!Intrinsics.areEqual(this.boardList, that.boardList)) {
            return false;
        } else {
            return Intrinsics.areEqual(this.canCreateNew, that.canCreateNew);
        }
    }

    public int hashCode() {
        // Calls hashCode on appName and name directly, relying on the non-null checks, while every
        // nullable field contributes 0 when null.
        int appNameHash = this.appName.hashCode();
        Integer order = this.order;
        int canCreateNewHash = 0;
        int orderHash;
        if (order == null) {
            orderHash = 0;
        } else {
            orderHash = order.hashCode();
        }

        String id = this.id;
        int idHash;
        if (id == null) {
            idHash = 0;
        } else {
            idHash = id.hashCode();
        }

        Integer memberAccessType = this.memberAccessType;
        int memberAccessTypeHash;
        if (memberAccessType == null) {
            memberAccessTypeHash = 0;
        } else {
            memberAccessTypeHash = memberAccessType.hashCode();
        }

        int nameHash = this.name.hashCode();
        String url = this.url;
        int urlHash;
        if (url == null) {
            urlHash = 0;
        } else {
            urlHash = url.hashCode();
        }

        Boolean canPushFeed = this.canPushFeed;
        int canPushFeedHash;
        if (canPushFeed == null) {
            canPushFeedHash = 0;
        } else {
            canPushFeedHash = canPushFeed.hashCode();
        }

        String text = this.status;
        int statusHash;
        if (text == null) {
            statusHash = 0;
        } else {
            statusHash = text.hashCode();
        }

        text = this.configurationId;
        int configurationIdHash;
        if (text == null) {
            configurationIdHash = 0;
        } else {
            configurationIdHash = text.hashCode();
        }

        text = this.configId;
        int configIdHash;
        if (text == null) {
            configIdHash = 0;
        } else {
            configIdHash = text.hashCode();
        }

        text = this.iframeUrl;
        int iframeUrlHash;
        if (text == null) {
            iframeUrlHash = 0;
        } else {
            iframeUrlHash = text.hashCode();
        }

        ArrayList<BoardListItemModel> boardList = this.boardList;
        int boardListHash;
        if (boardList == null) {
            boardListHash = 0;
        } else {
            boardListHash = boardList.hashCode();
        }

        // Skips the else branch because canCreateNewHash was already set to 0 when declared.
        Boolean canCreateNew = this.canCreateNew;
        if (canCreateNew != null) {
            canCreateNewHash = canCreateNew.hashCode();
        }

        // Folds the thirteen hashes left to right as h = h * 31 + next, with int overflow
        // wrapping. For three terms 1, 2 and 3 this gives (1 * 31 + 2) * 31 + 3 = 1026. Boolean
        // fields add 1231 for true and 1237 for false, and an Integer adds its own value.
        return (((((((((((appNameHash * 31 + orderHash) * 31 + idHash) * 31 + memberAccessTypeHash) * 31 + nameHash) * 31 + urlHash) * 31 + canPushFeedHash) * 31 + statusHash) * 31 + configurationIdHash) * 31 + configIdHash) * 31 + iframeUrlHash) * 31 + boardListHash) * 31 + canCreateNewHash;
    }

    /**
     * Prints null fields as "null" and boardList through the list's own toString, which in turn
     * uses each element's toString.
     */
    public String toString() {
        return "TabGroupModel(appname=" + this.appName + ", order=" + this.order + ", id=" + this.id + ", memberAccessType=" + this.memberAccessType + ", name=" + this.name + ", url=" + this.url + ", canPushFeed=" + this.canPushFeed + ", status=" + this.status + ", configurationId=" + this.configurationId + ", configId=" + this.configId + ", iframeUrl=" + this.iframeUrl + ", boardList=" + this.boardList + ", canCreateNew=" + this.canCreateNew + ')';
    }
}
