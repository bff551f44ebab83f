/*
 * Plain holder for a title, subtitle, URL and label, each starting as an empty string, so getters
 * return that until a setter stores another value, null included.
 */
package com.zoho.zohopulse.main.model;

public class TextFieldsModel {

    /**
     * Package-private, so code in the same package can assign these directly without the setters.
     */
    String title = "", subtitle = "", url = "", label = "";

    int priority = -1;

    public String getSubtitle() {
        return subtitle;
    }

    public String getUrl() {
        return url;
    }

    public String getLabel() {
        return label;
    }

    public String getTitle() {
        return title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
