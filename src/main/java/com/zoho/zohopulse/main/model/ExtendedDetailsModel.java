package com.zoho.zohopulse.main.model;

import org.json.JSONArray;

/**
 * Holder for extra fields on top of FeedItem2. Until set, the strings and items2 stay null, count3
 * stays 0 and both flags stay false.
 */
public class ExtendedDetailsModel extends FeedItem2 {
    private String label4;
    private String url;
    private String note2;
    private String subject;
    private String code;
    private int count3;
    private boolean enabled3;
    private boolean visible4;
    private JSONArray items2;

    public String getUrl() {
        return url;
    }

    /**
     * Stores into items2, which is read back through getItems2.
     */
    public void setItems(JSONArray items) {
      this.items2 = items;
    }

    public void setNote2(String note2) {
        this.note2 = note2;
    }


    public int getCount3() {
        return count3;
    }

    public String getSubject() {
        return subject;
    }

    public String getLabel4() {
        return label4;
    }

    public String getCode() {
        return code;
    }

    public JSONArray getItems2() {
        return items2;
    }

    public String getNote2() {
        return note2;
    }

    /**
     * Reads enabled3, the field written by setEnabled3.
     */
    public boolean isEnabled() {
        return enabled3;
    }

    /**
     * Returns visible4, which setVisible4 writes, even though the names carry different numbers.
     */
    public boolean isVisible3() {
        return visible4;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCount3(int count3) {
        this.count3 = count3;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setEnabled3(boolean enabled3) {
        this.enabled3 = enabled3;
    }



    public void setVisible4(boolean visible4) {
        this.visible4 = visible4;
    }

    public void setLabel4(String label4) {
        this.label4 = label4;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
