package com.zoho.zohopulse.main.model;

import org.json.JSONObject;

/**
 * Adds text, an image URL, a label, an extras object and three flags to FeedItem2. The strings and
 * extras start null and the flags start false.
 */
public class AttachmentModel extends FeedItem2
{
    private JSONObject extras3;

    private String text3, imageUrl, label3;

    private boolean enabled2, visible3, selected2;

    public String getText3() {
        return text3;
    }

    public JSONObject getExtras3() {
        return extras3;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLabel3() {
        return label3;
    }

    public boolean isEnabled2() {
        return enabled2;
    }

    /**
     * The value returned here is the one stored by setVisible3.
     */
    public boolean isVisible2() {
        return visible3;
    }

    public boolean isSelected2() {
        return selected2;
    }

    public void setEnabled2(boolean enabled2) {
        this.enabled2 = enabled2;
    }

    public void setVisible3(boolean visible3) {
        this.visible3 = visible3;
    }

    public void setSelected2(boolean selected2) {
        this.selected2 = selected2;
    }

    public void setText3(String text3) {
        this.text3 = text3;
    }

    public void setExtras3(JSONObject extras3) {
        this.extras3 = extras3;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLabel3(String label3) {
        this.label3 = label3;
    }
}
