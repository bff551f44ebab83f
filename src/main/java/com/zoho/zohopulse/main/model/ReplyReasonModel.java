/*
 * Pairs a free-form map of reply items with a message, mapped by Gson from "items" and "msg" and
 * passed between components as a Parcelable. The map is written by hand as a presence flag, a size
 * and then key/value pairs, and the Creator undoes the same steps before reading the message.
 * Equality and hashing cover both fields and treat null as equal to null.
 */
package com.zoho.zohopulse.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ReplyReasonModel implements Parcelable {
    public static final Parcelable.Creator<ReplyReasonModel> CREATOR = new Creator();
    @Expose
    @SerializedName("items")
    private HashMap<String,Object> items;
    @Expose
    @SerializedName("msg")
    private String msg;

    public ReplyReasonModel(HashMap<String, Object> items, String message) {
        this.items = items;
        this.msg = message;
    }

    public final HashMap<String, Object> getItems() {
        return this.items;
    }

    public final void setItems(HashMap<String, Object> hashMap) {
        this.items = hashMap;
    }

    public final String getMessage() {
        return this.msg;
    }

    public final void setMessage(String str) {
        this.msg = str;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReplyReasonModel)) {
            return false;
        }
        ReplyReasonModel replyReasonModel = (ReplyReasonModel) obj;
        if (!Intrinsics.areEqual(this.items, replyReasonModel.items)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.msg, replyReasonModel.msg)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        HashMap<String,Object> items = this.items;
        int i = 0;
        // Null fields count as 0: with items null and msg "a" the result is 0 × 31 +
        // "a".hashCode().
        int hashCode = (items == null ? 0 : items.hashCode()) * 31;
        String msg = this.msg;
        if (msg != null) {
            i = msg.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        return "ReplyReasonModel(items=" + this.items + ", msg=" + this.msg + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        HashMap<String,Object> hashMap = this.items;
        // Writes 0 for a null map, or 1 followed by the entry count, so the reader can tell null
        // from empty; an empty map writes 1, 0 and no entries.
        if (hashMap == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(hashMap.size());
            for (Map.Entry entry : hashMap.entrySet()) {
                // Keys are cast to String and written as strings; values go through writeValue,
                // which stores a type tag with each value and throws for types a Parcel cannot
                // hold.
                out.writeString((String) entry.getKey());
                out.writeValue(entry.getValue());
            }
        }
        out.writeString(this.msg);
    }

    public static final class Creator implements Parcelable.Creator<ReplyReasonModel> {
        @Override
        public final ReplyReasonModel createFromParcel(Parcel parcel) {
            HashMap items;
            // Reads the presence flag written before the map; 0 means the map was null and nothing
            // more belongs to it.
            if (parcel.readInt() == 0) {
                items = null;
            } else {
                int readInt = parcel.readInt();
                HashMap map = new HashMap(readInt);
                for (int i = 0; i != readInt; i++) {
                    // The key is read before the value because it was written first; values are
                    // read with this class's loader so Parcelable or Serializable values can be
                    // resolved.
                    map.put(parcel.readString(), parcel.readValue(ReplyReasonModel.class.getClassLoader()));
                }
                items = map;
            }
            // The message is the last value in the parcel, after all map entries.
            return new ReplyReasonModel(items, parcel.readString());
        }

        @Override
        public final ReplyReasonModel[] newArray(int i) {
            return new ReplyReasonModel[i];
        }
    }
}
