/*
 * Holds a feed section's details as plain fields: text values, JSON objects and arrays, paging
 * numbers, flags and a timestamp. Title and subtitle start as empty strings, status starts as
 * "None", priority as 0 and expanded as false. Every other field starts at Java's default. Setters
 * store references without copying or checking, and getters return the same objects.
 */
package com.zoho.zohopulse.main.model;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedDetails
{
    /**
     * Title and subtitle start as "", so reading them before a setter runs gives an empty string,
     * not null. Type, name and url start as null.
     */
    String title = "", subtitle = "", type, name, url;

    /**
     * "None" is only an initial value. setStatus accepts any string, including null.
     */
    String status = "None";

    JSONObject metadata, header, footer, settings;

    /** A task entry's status (id, name, colour) as the section task list reads it. */
    JSONObject taskStatus;

    /**
     * Returns the stored JSONObject itself, so edits made by the caller change this model's task
     * status.
     */
    public JSONObject getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(JSONObject taskStatus) {
        this.taskStatus = taskStatus;
    }

    /**
     * These arrays are null until set, and their getters return null in that case.
     */
    JSONArray attachments, tags, children, history, items;

    /**
     * Paging values are independent ints that default to 0. Nothing here keeps offset, limit,
     * index or pageCount consistent with total.
     */
    int total, priority = 0, index, offset, pageCount, limit;

    boolean pinned, hidden, liked, expanded = false;

    /**
     * Stored as given. No unit or time zone is applied here.
     */
    long timestamp;

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Stores the reference, so a later change to the settings object is seen through getSettings.
     */
    public void setSettings(JSONObject settings) {

        this.settings = settings;
    }

    public void setTags(JSONArray tags) {
        this.tags = tags;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setMetadata(JSONObject metadata) {
        this.metadata = metadata;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setHeader(JSONObject header) {
        this.header = header;
    }

    public void setFooter(JSONObject footer) {
        this.footer = footer;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setAttachments(JSONArray attachments) {
        this.attachments = attachments;
    }

    public JSONArray getHistory() {
        return history;
    }

    public JSONArray getChildren() {
        return children;
    }

    public int getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }

    public JSONArray getItems() {
        return items;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getIndex() {
        return index;
    }

    public JSONObject getSettings() {
        return settings;
    }

    public JSONArray getTags() {
        return tags;
    }

    public String getType() {
        return type;
    }

    public String getName()
    {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public int getTotal() {
        return total;
    }

    public JSONObject getHeader() {
        return header;
    }

    public JSONObject getFooter() {
        return footer;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public JSONArray getAttachments() {
        return attachments;
    }

    public boolean isPinned() {
        return pinned;
    }

    public boolean isLiked()
    {
        return liked;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setHistory(JSONArray history) {
        this.history = history;
    }

    public void setChildren(JSONArray children) {
        this.children = children;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(JSONArray items) {
        this.items = items;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }
}
