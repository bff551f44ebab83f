/*
 * Holds a caption, notes and two JSON arrays. setIds and setRecords store a copy made by
 * re-parsing the argument's string, so later changes to the argument do not reach the model, and a
 * null argument throws NullPointerException.
 */
package com.zoho.zohopulse.main.model;

import org.json.JSONArray;
import org.json.JSONException;

public class ItemListModel {
    public JSONArray ids;
    public JSONArray records;
    public String caption;
    public String notes;


    public String getCaption() {
        return caption;
    }

    public void setIds(JSONArray ids) throws JSONException {
          this.ids= new JSONArray(ids.toString());
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setRecords(JSONArray records) throws JSONException {
        this.records = new JSONArray(records.toString());
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }
}
