/*
 * Keeps the display state of one status entry: label, subtitle and message text plus selected and
 * expanded flags.
 */
package com.zoho.zohopulse.main.model;

import java.util.ArrayList;

public class StatusModel {
    /**
     * Both flags start false and message starts as "", so a new entry reads as unselected and
     * collapsed, with an empty message rather than null.
     */
    private boolean selected = false;
    private ArrayList items = new ArrayList<>();
    private String message = "";
    private boolean expanded = false;
    String label;
    String subtitle;

    public String getLabel() {
        return label;
    }

    public String getMessage() {
        return message;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
