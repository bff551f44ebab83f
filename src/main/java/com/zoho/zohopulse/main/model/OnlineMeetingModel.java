/*
 * Wraps one nullable join link as a Parcelable value. writeToParcel writes it as a single string,
 * and OnlineMeetingModelCreator reads that string back. equals and hashCode depend on the link
 * alone, so two models with the same link are equal, and so are two with a null link.
 */
package com.zoho.zohopulse.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class OnlineMeetingModel implements Parcelable {

    public static final Parcelable.Creator<OnlineMeetingModel> CREATOR = new OnlineMeetingModelCreator();

    private String joinLink;

    public final String getJoinLink() {
        return this.joinLink;
    }


    public OnlineMeetingModel(String joinLink) {
        this.joinLink = joinLink;
    }


    @Override
    public int describeContents() {
        return 0;
    }



    public static final class OnlineMeetingModelCreator implements Parcelable.Creator<OnlineMeetingModel> {
        @Override
        public final OnlineMeetingModel createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "parcel");
            // Reads the single string that writeToParcel wrote, which may be null.
            OnlineMeetingModel onlineMeetingModel = new OnlineMeetingModel(in.readString());
            return onlineMeetingModel;
        }

        @Override
        public final OnlineMeetingModel[] newArray(int size) {
            return new OnlineMeetingModel[size];
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnlineMeetingModel)) {
            return false;
        }
        OnlineMeetingModel onlineMeetingModel = (OnlineMeetingModel) other;
        if (Intrinsics.areEqual(this.joinLink, onlineMeetingModel.joinLink)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        String joinLink = this.joinLink;
        // A null link hashes to 0, which agrees with equals treating two null links as equal.
        return joinLink == null ? 0 : joinLink.hashCode();
    }

    public String toString() {
        return "OnlineMeetingModel(joinLink=" + this.joinLink + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.joinLink);
    }

}
