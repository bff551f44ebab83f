/*
 * Carries a set of string fields and one int flag between Android components, either flattened
 * into a Parcel or through Java serialization, since it implements both interfaces. writeToParcel
 * and readFromParcel form a pair that must stay in step: a Parcel stores no field names, so both
 * walk the same eleven values in the same order, and inserting or reordering on one side shifts
 * every later value. The parcel constructor only delegates to readFromParcel, and the setters fill
 * an object before it is written. Several getters return the same field under a second name, so
 * one field can be read through two accessors.
 */
package com.zoho.zohopulse.main.model;

import app.util.ExceptionLogger;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ParcelPayloadModel implements Parcelable, Serializable {

    /**
     * Rebuilds instances for the Parcelable machinery; createFromParcel goes through the parcel
     * constructor and therefore through readFromParcel.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

        @Override
        public ParcelPayloadModel createFromParcel(Parcel in) {
            return new ParcelPayloadModel(in);
        }

        @Override
        public ParcelPayloadModel[] newArray(int size) {
            return new ParcelPayloadModel[size];
        }
    };
    String name;
    /**
     * The only non-string field; it starts at 0 and stays 0 when readFromParcel is handed a null
     * parcel.
     */
    int flags = 0;
    String url;
    String label;
    String title;
    String note;
    String status;
    String tag;
    String value;
    String extra;
    String subtitle;
    String imageUrl;
    String category;
    String kind;
    String footer;
    String header;
    String description;

    /**
     * All state comes from readFromParcel, so a null parcel yields an object whose strings are all
     * null and whose flags is 0.
     */
    public ParcelPayloadModel(Parcel in) {
        readFromParcel(in);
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

    public String getNote() {
        return note;
    }

    public String getStatus() {
        return status;
    }

    public String getExtra() {
        return extra;
    }

    // Search filters as SearchFragment stores them (title = query, description/status = from/to
    // date, imageUrl = person, label = group, footer = forum category, category = board, value =
    // board member, note = task filter), read by SearchResultsFragment2 under these names.
    public String getSearchString() {
        return title;
    }

    public String getFromDate() {
        return description;
    }

    public String getToDate() {
        return status;
    }

    public String getUserId() {
        return imageUrl;
    }

    public String getPartitionId() {
        return label;
    }

    public String getGroupCategoryId() {
        return footer;
    }

    public String getBoardId() {
        return category;
    }

    public String getAssigneeId() {
        return value;
    }

    public String getTaskStatus() {
        return note;
    }

    /**
     * Reads in exactly the order writeToParcel writes: title, subtitle, url, imageUrl, label,
     * description, status, flags, extra, tag, note. If a read throws, the exception is logged and
     * swallowed, so fields read before the failure keep their new values and the rest keep what
     * they held.
     */
    public void readFromParcel(Parcel in) {
        if (in != null) {
            try {


                title = in.readString();
                subtitle = in.readString();
                url = in.readString();
                imageUrl = in.readString();
                label = in.readString();
                description = in.readString();


                status = in.readString();
                // The int sits between status and extra; reading it as a string, or moving it,
                // would misalign every value after it.
                flags = in.readInt();
                extra = in.readString();

                tag = in.readString();
                note = in.readString();
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }

    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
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

    public void setNote(String note) {
        this.note = note;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTag() {
        return tag;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getValue() {
        return value;
    }

    public String getCategory() {
        return category;
    }

    public String getKind() {
        return kind;
    }

    public String getFooter() {
        return footer;
    }

    public String getHeader() {
        return header;
    }

    public String getDescription() {
        return description;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the eleven values read by readFromParcel are written; name, value, category, kind,
     * footer and header are not, so a copy rebuilt from a parcel has them null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        try {
            dest.writeString(title);

            dest.writeString(subtitle);
            dest.writeString(url);
            dest.writeString(imageUrl);
            dest.writeString(label);
            dest.writeString(description);



            dest.writeString(status);
            // Must be this.flags: the bare name refers to the Parcelable write-flags parameter,
            // which shadows the field.
            dest.writeInt(this.flags);
            dest.writeString(extra);

            dest.writeString(tag);
            dest.writeString(note);
        } catch (Exception e) {
            // A failure is logged and swallowed, leaving in the parcel only the values written
            // before it.
            ExceptionLogger.logThrowable(e);
        }
    }
}
