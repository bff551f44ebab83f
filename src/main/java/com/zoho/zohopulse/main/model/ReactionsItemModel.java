/*
 * Holds one reaction kind and how many times it was given, filled by Gson from the "type" and
 * "count" keys and passed between components as a Parcelable. Equality and hashing use both
 * fields, and the parcel carries type then count, which the Creator reads back in that same order.
 */
package com.zoho.zohopulse.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ReactionsItemModel implements Parcelable {
    public static final Parcelable.Creator<ReactionsItemModel> CREATOR = new Creator();
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("count")
    private int count;

    public ReactionsItemModel(String type, int count) {
        this.type = type;
        this.count = count;
    }

    // Arguments whose bit is set in mask take their default value
    public ReactionsItemModel(String type, int count, int mask, DefaultConstructorMarker marker) {
        // Bit 1 replaces type with "" and bit 2 replaces count with 0; for example mask 3 gives
        // ("", 0) whatever was passed, while mask 0 keeps both arguments.
        this((mask & 1) != 0 ? "" : type, (mask & 2) != 0 ? 0 : count);
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final int getCount() {
        return this.count;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReactionsItemModel)) {
            return false;
        }
        ReactionsItemModel reactionsItemModel = (ReactionsItemModel) obj;
        // Intrinsics.areEqual is a null-safe equals, so two null types compare equal.
        if (!Intrinsics.areEqual(this.type, reactionsItemModel.type)) {
            return false;
        }
        return this.count == reactionsItemModel.count;
    }

    @Override
    public int hashCode() {
        // Computes 31 × type hash + count, with a null type hashing as 0; a null type with count 4
        // gives 4, consistent with equals.
        return this.count + ((this.type == null ? 0 : this.type.hashCode()) * 31);
    }

    @Override
    public String toString() {
        return "ReactionsItemModel(type=" + this.type + ", count=" + this.count + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.type);
        out.writeInt(this.count);
    }

    public static final class Creator implements Parcelable.Creator<ReactionsItemModel> {
        @Override
        public final ReactionsItemModel createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so readString runs before readInt, matching
            // the write order.
            return new ReactionsItemModel(parcel.readString(), parcel.readInt());
        }

        @Override
        public final ReactionsItemModel[] newArray(int i) {
            return new ReactionsItemModel[i];
        }
    }
}
