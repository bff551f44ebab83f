/*
 * Mutable holder for one member's name, e-mail, image URL, zuid, type and subtitle, filled through
 * setters. Every field starts null until it is set.
 */
package com.zoho.zohopulse.main.peoplelist;

public class Person2 {
    String name;
    String email;
    String imageUrl;
    String zuid;
    String type;
    /**
     * parseMembers never sets this, so it stays null and the adapter hides the subtitle line.
     */
    String subtitle;

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getEmail() {
        return this.email;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getName() {
        return this.name;
    }

    public String getZuid() {
        return this.zuid;
    }

    public void setSubtitle(String subtitle2) {
        this.subtitle = subtitle2;
    }

    public void setEmail(String emailAddress) {
        this.email = emailAddress;
    }

    public void setImageUrl(String imageUrl2) {
        this.imageUrl = imageUrl2;
    }

    public void setName(String name2) {
        this.name = name2;
    }

    public void setType(String type2) {
        this.type = type2;
    }

    public void setZuid(String zuid2) {
        this.zuid = zuid2;
    }
}
