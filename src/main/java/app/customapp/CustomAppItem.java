/*
 * Holds one custom app entry built from the custom apps list response: its title, links,
 * identifiers, owner name and favourite flag. The fields are package-visible, and the list parser
 * fills them one at a time through the setters.
 */
package app.customapp;

public class CustomAppItem {

    String title;
    String creatorLinkUrl;
    String customAppId;
    String id;
    String appUrl;
    String ownerName;
    String url;
    /**
     * Starts false, so an entry reads as not favourite until setFavourite runs.
     */
    boolean favourite = false;

    public String getTitle() {
        return title;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getCreatorLinkUrl() {
        return creatorLinkUrl;
    }

    public String getCustomAppId() {
        return customAppId;
    }

    public String getId() {
        return id;
    }

    public boolean isFavourite() {
        return favourite;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setCreatorLinkUrl(String creatorLinkUrl) {
        this.creatorLinkUrl = creatorLinkUrl;
    }

    public void setCustomAppId(String customAppId) {
        this.customAppId = customAppId;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
