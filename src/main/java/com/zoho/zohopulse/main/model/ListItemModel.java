/*
 * Holds the display state of one list row (several text fields, a few flags and an optional
 * bitmap) behind plain accessors that store whatever they are given without checks.
 */
package com.zoho.zohopulse.main.model;

import android.graphics.Bitmap;

public class ListItemModel {
    /**
     * Text fields start as empty strings rather than null, so a fresh item can be read without
     * null checks; passing null to a setter replaces that.
     */
    String title = "";
    String subtitle = "";
    String message = "";
    String caption = "";
    /**
     * Has no initializer, so it starts false by Java default, like the flags below.
     */
    boolean enabled;
    boolean selected = false;
    boolean expanded = false;
    boolean visible = false;
    boolean checked = false;
    /**
     * Stays null until setImage is called, so getImage callers must handle a missing bitmap.
     */
    Bitmap image = null;

    public Bitmap getImage() {
        return image;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getTitle() {
        return title;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setExpanded(boolean isExpanded){
        this.expanded = isExpanded;
    }

    public void setImage(Bitmap image){
        this.image = image;
    }

    public void setSubtitle(String subtitle){
        this.subtitle = subtitle;
    }

    public void setSelected(boolean selected){
        this.selected = selected;
    }

    public void setMessage(String msg){
        this.message = msg;
    }

    public void setTitle(String title){
        this.title =title;
    }

    public void setEnabled(boolean isEnabled){
        this.enabled =isEnabled;
    }

    public void setChecked(boolean isChecked){
        this.checked = isChecked;
    }
}
