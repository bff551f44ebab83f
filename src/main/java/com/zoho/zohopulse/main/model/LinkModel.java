/*
 * Holds a link's url, label and icon as plain strings, each null until its setter runs, with no
 * checks on their content.
 */
package com.zoho.zohopulse.main.model;

public class LinkModel {

    String url, label, icon;

    public String getUrl() {
        return url;
    }

    public String getLabel() {
        return label;
    }

    public String getIcon() {
        return icon;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
