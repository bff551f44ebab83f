/*
 * Plain holder for one sub-item: name, summary, url, label, two flags, a raw item list, a JSON
 * array of entries and a JSON metadata object. Setters store the given references as they are,
 * with no copy or check. Only active, entries, label and items have getters. The fields have
 * package access, so classes in this package can read the others directly.
 */
package com.zoho.zohopulse.main.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SubItemModel {

    String name,summary,url,label;
    ArrayList items;
    boolean expanded;
    JSONArray entries;
    boolean active;
    JSONObject metadata;

    public boolean getActive() {
        return active;
    }

    public JSONArray getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public ArrayList getItems() {
        return items;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setEntries(JSONArray entries) {
        this.entries = entries;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMetadata(JSONObject metadata) {
        this.metadata = metadata;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setItems(ArrayList items) {
        this.items = items;
    }

    public void setName(String name) {
        this.name = name;
    }
}
