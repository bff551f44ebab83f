/*
 * Models a service entry for Gson and Android Parcels: a type, a name and a nullable isLink flag.
 * equals and hashCode compare all three fields null-safely. The Parcel layout is two strings
 * followed by the flag, written as a presence int plus a value int only when the flag is non-null,
 * and TPServiceCreator reads it back in that order.
 */
package com.zoho.zohopulse.main.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class TPServiceModel implements Parcelable {

    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * Boxed Boolean, so an absent flag (null) stays separate from false.
     */
    @Expose
    @SerializedName("isLink")
    private Boolean link;

    /**
     * Android uses this creator to rebuild instances from a Parcel.
     */
    public static final Creator<TPServiceModel> CREATOR = (Creator<TPServiceModel>) new TPServiceCreator();

    public TPServiceModel(String type, String name, Boolean link) {
        this.type = type;
        this.name = name;
        this.link = link;
    }

    public final String getType() {
        return type;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TPServiceModel)) {
            return false;
        }
        TPServiceModel other = (TPServiceModel) o;
        // Intrinsics.areEqual treats two nulls as equal, so two entries with the same values match
        // field by field.
        if (!Intrinsics.areEqual(type, other.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(name, other.name)) {
            return false;
        }
        return Intrinsics.areEqual(link, other.link);
    }

    @Override
    public int hashCode() {
        // Counts null as 0 and combines the fields with 31, which keeps the hash consistent with
        // equals.
        int result = type == null ? 0 : type.hashCode();
        result = 31 * result + (name == null ? 0 : name.hashCode());
        result = 31 * result + (link == null ? 0 : link.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "TPServiceModel(type=" + type +
                ", name=" + name +
                ", isLink=" + link +
                ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(type);
        out.writeString(name);
        // When link is null, val stays 0 and only that single 0 is written. When link is set, 1 is
        // written first and then 1 or 0, so link=false gives 1, 0.
        int val = 0;
        if (link == null) {
            val = 0;
        } else {
            out.writeInt(1);
            val = link ? 1 : 0;
        }

        out.writeInt(val);
    }

    public static final class TPServiceCreator implements Creator<TPServiceModel> {
        @Override
        public final TPServiceModel createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "parcel");
            // The presence int is read first, and the value int is read only when the presence int
            // is nonzero, which mirrors the writer's one-int or two-int form.
            return new TPServiceModel(
                    in.readString(),
                    in.readString(),
                    in.readInt() == 0 ? null : in.readInt() != 0
            );
        }

        @Override
        public final TPServiceModel[] newArray(int size) {
            return new TPServiceModel[size];
        }
    }
}
