/*
 * Holds four status strings Gson fills from the reply and moves them through a Parcel in a fixed
 * order: result, reason, errorCode, devReason. The constructor takes them in that same order,
 * which lets CREATOR pass its four reads straight in.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "updateBestComment" object of the reply: its status fields. Callers read result ("success"
 * when the best comment was changed).
 */
public final class UpdateBestComment implements Parcelable {
    @Expose
    @SerializedName("result")
    private String result;
    @Expose
    @SerializedName("reason")
    private String reason;
    @Expose
    @SerializedName("errorCode")
    private String errorCode;
    @Expose
    @SerializedName("devReason")
    private String devReason;

    /**
     * Argument order matches the parcel order; swapping two parameters would silently swap the
     * fields read back from a Parcel, since all four are strings.
     */
    public UpdateBestComment(String result, String reason, String errorCode, String devReason) {
        this.result = result;
        this.reason = reason;
        this.errorCode = errorCode;
        this.devReason = devReason;
    }

    public final String getResult() {
        return this.result;
    }

    public final String getReason() {
        return this.reason;
    }

    public final String getErrorCode() {
        return this.errorCode;
    }

    public final String getDevReason() {
        return this.devReason;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This order must match createFromParcel, whose four reads fill the constructor left to
        // right because Java evaluates arguments in order.
        out.writeString(this.result);
        out.writeString(this.reason);
        out.writeString(this.errorCode);
        out.writeString(this.devReason);
    }

    public static final Parcelable.Creator<UpdateBestComment> CREATOR = new Parcelable.Creator<UpdateBestComment>() {
        @Override
        public UpdateBestComment createFromParcel(Parcel parcel) {
            return new UpdateBestComment(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public UpdateBestComment[] newArray(int size) {
            return new UpdateBestComment[size];
        }
    };
}
