/*
 * Holds the status and new formatted time Gson reads from the reply, and carries the four strings
 * through a Parcel. writeToParcel writes result, formatedTime, reason, errorCode; CREATOR reads
 * four strings and hands them to the constructor, whose parameters come in that same order.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "updateScheduledPostTime" (or "setPostReminder") object of the reply: the status and the new
 * time as the server formats it ("formatedTime", spelled as the server sends it).
 */
public final class UpdateScheduledPostTimeModel implements Parcelable {
    @Expose
    @SerializedName("result")
    private String result;
    @Expose
    @SerializedName("formatedTime")
    private String formatedTime;
    @Expose
    @SerializedName("reason")
    private String reason;
    @Expose
    @SerializedName("errorCode")
    private String errorCode;

    /**
     * The parameter order is the parcel order; all four are strings, so a mismatch would compile
     * and swap values silently.
     */
    public UpdateScheduledPostTimeModel(String result, String formatedTime, String reason, String errorCode) {
        this.result = result;
        this.formatedTime = formatedTime;
        this.reason = reason;
        this.errorCode = errorCode;
    }

    public final String getResult() {
        return this.result;
    }

    /**
     * The time text as the server sent it; nothing here parses it, and it is null when the key is
     * missing.
     */
    public final String getFormatedTime() {
        return this.formatedTime;
    }

    public final String getReason() {
        return this.reason;
    }

    public final String getErrorCode() {
        return this.errorCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.result);
        out.writeString(this.formatedTime);
        out.writeString(this.reason);
        out.writeString(this.errorCode);
    }

    public static final Parcelable.Creator<UpdateScheduledPostTimeModel> CREATOR = new Parcelable.Creator<UpdateScheduledPostTimeModel>() {
        @Override
        public UpdateScheduledPostTimeModel createFromParcel(Parcel parcel) {
            // Java evaluates the four readString calls left to right, so each lands in the
            // parameter matching its write.
            return new UpdateScheduledPostTimeModel(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public UpdateScheduledPostTimeModel[] newArray(int size) {
            return new UpdateScheduledPostTimeModel[size];
        }
    };
}
