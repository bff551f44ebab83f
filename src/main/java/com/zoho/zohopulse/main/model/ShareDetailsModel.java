/*
 * Plain holder for the parts of a share action (title, message, subject, footer, image URL and
 * link URL), each a String with a getter and setter and null until set.
 */
package com.zoho.zohopulse.main.model;

public class ShareDetailsModel {
    /**
     * The fields are package-visible, so classes in this package can read and write them without
     * the accessors.
     */
    String title,message,subject,footer,imageUrl,url;

    public String getSubject() {
        return subject;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getFooter() {
        return footer;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
