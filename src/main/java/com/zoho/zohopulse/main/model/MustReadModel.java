package com.zoho.zohopulse.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import dd.t_2;

public final class MustReadModel implements Parcelable {

    public static final Parcelable.Creator<MustReadModel> CREATOR = new MustReadModelCreator();

    @F6.c_2("buttonText")
    @F6.a_2
    private String buttonText;
    @F6.c_2("description")
    @F6.a_2
    private String description;
    @F6.c_2("color")
    @F6.a_2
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
     * hashCode dereferences buttonText and description directly, so both must be non-null for
     * hashCode to work.
     */
    public MustReadModel(String buttonText, String description, int color) {
        t_2.f(buttonText, "buttonText");
        t_2.f(description, "description");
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
            t_2.f(in, "parcel");
            // Arguments are read left to right, matching the write order: buttonText, description,
            // color.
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
        if (!t_2.a(this.buttonText, mustReadModel.buttonText)) {
            return false;
        }
        if (!t_2.a(this.description, mustReadModel.description)) {
            return false;
        }
        // color is compared as a plain int.
        if (this.color == mustReadModel.color) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For example, with buttonText hashing to a, description to b and color c, the result is
        // (a*31+b)*31+c. A null string here throws NullPointerException.
        return (((this.buttonText.hashCode() * 31) + this.description.hashCode()) * 31) + this.color;
    }

    public String toString() {
        String str = this.buttonText;
        String str2 = this.description;
        return "MustReadModel(buttonText=" + str + ", description=" + str2 + ", color=" + this.color + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        t_2.f(out, "out");
        out.writeString(this.buttonText);
        out.writeString(this.description);
        out.writeInt(this.color);
    }

}
