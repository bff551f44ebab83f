/*
 * Carries one item's strings, width, height, size and checked flag across Android Parcels.
 * writeToParcel and readFromParcel move all eleven fields in one fixed order, and CREATOR rebuilds
 * an item through the Parcel constructor. The value constructors each fill a subset of the fields
 * and leave the rest at their defaults.
 */
package com.zoho.zohopulse.main.model;

import app.util.ExceptionLogger;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelItem implements Parcelable {


    private boolean checked;
    /**
     * name, id, url, iconUrl, type and subtitle are set by every value constructor, but label is
     * set only by the one that takes it, so it is otherwise null.
     */
    private String name, id, url, iconUrl, type, label, subtitle;
    private int width = 0, height = 0, size = 0;

    public ParcelItem(Parcel in) {
        readFromParcel(in);
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Reads must follow exactly the order writeToParcel writes: name, id, url, iconUrl, type,
     * width, height, size, label, checked, subtitle. Swapping any two shifts every later value
     * into the wrong field. If a read throws, the exception is only logged, and the remaining
     * fields keep what they held before; for a new item that means null strings, zero numbers and
     * false.
     */
    public void readFromParcel(Parcel in) {
        try {
            name = in.readString();
            id = in.readString();
            url = in.readString();
            iconUrl = in.readString();
            type = in.readString();
            width = in.readInt();
            height = in.readInt();
            size = in.readInt();
            label = in.readString();
            // checked travels as one byte, and any nonzero byte reads back as true.
            checked = in.readByte() != 0;
            subtitle = in.readString();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    public int getSize() {
        return size;
    }

    public int getWidth() {
        return width;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Returns name alone, which is null if name was never set.
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            dest.writeString(name);
            dest.writeString(id);
            dest.writeString(url);
            dest.writeString(iconUrl);
            dest.writeString(type);
            dest.writeInt(width);
            dest.writeInt(height);
            dest.writeInt(size);
            dest.writeString(label);
            // Written as a single byte, 1 for true and 0 for false, so it stays aligned with
            // readByte in readFromParcel.
            dest.writeByte((byte) (checked ? 1 : 0));
            dest.writeString(subtitle);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Android looks up this public static CREATOR field to rebuild items. createFromParcel goes
     * through the Parcel constructor, and newArray only allocates an array whose slots are null.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public ParcelItem createFromParcel(Parcel in) {
            return new ParcelItem(in);
        }

        @Override
        public ParcelItem[] newArray(int size) {
            return new ParcelItem[size];
        }
    };

    public ParcelItem(String name, String id, String url, int width, int height, String type, String subtitle, String iconUrl, boolean checked) {
        this.name = name;
        this.id = id;
        this.url = url;
        this.width = width;
        this.height = height;
        this.type = type;
        this.subtitle = subtitle;
        this.iconUrl = iconUrl;
        this.checked = checked;
    }

    /**
     * Delegates with empty subtitle and iconUrl values, so label stays null and size stays 0.
     */
    public ParcelItem(String name, String id, String url, int width, int height, String type, boolean checked) {
        this(name, id, url, width, height, type, "", "", checked);
    }

    public ParcelItem(String name, String id, String url, int width, int height, String type, String label,
                 boolean checked) {
        // Uses the same delegation as the seven-value form, then sets label separately because the
        // main constructor takes no label.
        this(name, id, url, width, height, type, "", "", checked);
        this.label = label;
    }

    public ParcelItem(String name, String id, String url, int width, int height, String type, int size) {
        // Leaves checked false, label null, and subtitle and iconUrl empty, then sets size.
        this(name, id, url, width, height, type, "", "", false);
        this.size = size;
    }
}
