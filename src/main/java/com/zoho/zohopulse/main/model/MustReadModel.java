/*
 * Holds a button text, a description and a colour int. Gson maps it from JSON, and it travels as a
 * Parcelable. The constructor rejects a null for either string, and hashCode relies on that
 * because it calls hashCode on both strings directly. writeToParcel writes the three values in
 * order, and MustReadModelCreator reads them back in that same order.
 */
package com.zoho.zohopulse.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class MustReadModel implements Parcelable {

    public static final Parcelable.Creator<MustReadModel> CREATOR = new MustReadModelCreator();

    @com.google.gson.annotations.SerializedName("buttonText")
    @com.google.gson.annotations.Expose
    private String buttonText;
    @com.google.gson.annotations.SerializedName("description")
    @com.google.gson.annotations.Expose
    private String description;
    @com.google.gson.annotations.SerializedName("color")
    @com.google.gson.annotations.Expose
    private int color;

    public final String getButtonText() {
        return this.buttonText;
    }


    public final int getColor() {
        return this.color;
    }

    public final String getDescription() {
        return this.description;
    }

    /**
     * checkNotNullParameter throws when either string is null, so every constructed instance has
     * both strings set.
     */
    public MustReadModel(String buttonText, String description, int color) {
        Intrinsics.checkNotNullParameter(buttonText, "buttonText");
        Intrinsics.checkNotNullParameter(description, "description");
        this.buttonText = buttonText;
        this.description = description;
        this.color = color;
    }


    @Override
    public int describeContents() {
        return 0;
    }


    public static final class MustReadModelCreator implements Parcelable.Creator<MustReadModel> {
        @Override
        public final MustReadModel createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "parcel");
            // Reads in write order: two strings, then the colour. A null string read here makes
            // the constructor throw.
            MustReadModel mustReadModel = new MustReadModel(in.readString(), in.readString(), in.readInt());
            return mustReadModel;
        }

        @Override
        public final MustReadModel[] newArray(int size) {
            return new MustReadModel[size];
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MustReadModel)) {
            return false;
        }
        MustReadModel mustReadModel = (MustReadModel) other;
        if (!Intrinsics.areEqual(this.buttonText, mustReadModel.buttonText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, mustReadModel.description)) {
            return false;
        }
        // The colour is a primitive, so it is compared with == after both strings match.
        if (this.color == mustReadModel.color) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For buttonText "a" (hash 97), description "b" (98) and colour 5, this gives
        // ((97*31)+98)*31+5 = 96260.
        return (((this.buttonText.hashCode() * 31) + this.description.hashCode()) * 31) + this.color;
    }

    public String toString() {
        return "MustReadModel(buttonText=" + this.buttonText + ", description=" + this.description + ", color=" + this.color + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The order here must match the reads in MustReadModelCreator.
        out.writeString(this.buttonText);
        out.writeString(this.description);
        out.writeInt(this.color);
    }

}
