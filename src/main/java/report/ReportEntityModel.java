/*
 * Holds one reported item as Gson reads it from a reply, each field bound by its serialized name.
 * The getters only read the fields, and content is the one field that can be replaced after
 * parsing. The model crosses between screens as a Parcelable whose whole state is one JSON string:
 * writeToParcel writes it with Gson and CREATOR parses it back, so both sides depend on the same
 * field names. notifier and the reason's items are typed Object, so Gson gives them whatever shape
 * the JSON has, such as maps, lists, strings or numbers.
 */
package report;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel;

/**
 * One entry of "reportedEntities" (reportEntities[]): a reported post, comment or user, who
 * reported it (notifier, userDetails) and why (reason: a message with placeholders and the items
 * that fill them). Shown by the report moderation list.
 */
public final class ReportEntityModel implements Parcelable {

    /** The report reason: message text whose placeholders are filled from items. */
    public static final class Reason {
        @Expose
        @SerializedName("message")
        private String message;
        /**
         * Typed Object because the items may be any JSON shape: Gson turns an object into a map,
         * an array into a list and a number into a Double.
         */
        @Expose
        @SerializedName("items")
        private Object items;

        public String getMessage() {
            return message;
        }

        public Object getItems() {
            return items;
        }
    }

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("content")
    private String content;
    @Expose
    @SerializedName("formattedTime")
    private String formattedTime;
    @Expose
    @SerializedName("msg")
    private String msg;
    /**
     * Object like the reason items, so callers have to check its runtime type before reading it.
     */
    @Expose
    @SerializedName("notifier")
    private Object notifier;
    @Expose
    @SerializedName("streamId")
    private String streamId;
    @Expose
    @SerializedName("streamType")
    private String streamType;
    @Expose
    @SerializedName("partitionType")
    private String partitionType;
    @Expose
    @SerializedName("commentId")
    private String commentId;
    /**
     * Null when the reply has no reason key, so callers check for null before reading the message
     * or items.
     */
    @Expose
    @SerializedName("reason")
    private Reason reason;
    @Expose
    @SerializedName("userDetails")
    private UserDetailsMainModel userDetails;
    @Expose
    @SerializedName("userReportedDetails")
    private UserDetailsMainModel userReportedDetails;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    /**
     * The only setter. A replaced content travels in the parcel because the whole object is
     * serialized again.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public String getFormattedTime() {
        return formattedTime;
    }

    public String getMsg() {
        return msg;
    }

    public Object getNotifier() {
        return notifier;
    }

    public String getStreamId() {
        return streamId;
    }

    public String getStreamType() {
        return streamType;
    }

    public String getPartitionType() {
        return partitionType;
    }

    public String getCommentId() {
        return commentId;
    }

    public Reason getReason() {
        return reason;
    }

    public UserDetailsMainModel getUserDetails() {
        return userDetails;
    }

    public UserDetailsMainModel getUserReportedDetails() {
        return userReportedDetails;
    }

    @Override
    public int describeContents() {
        // Nothing in the parcel is a file descriptor, so 0 is returned.
        return 0;
    }

    /** Parcelled as its JSON form, so the nested reason and user objects travel whole. */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // A plain Gson writes every non-transient field whether or not it is marked @Expose. Null
        // fields are left out of the JSON and read back as null.
        out.writeString(new Gson().toJson(this));
    }

    public static final Parcelable.Creator<ReportEntityModel> CREATOR = new Parcelable.Creator<ReportEntityModel>() {
        @Override
        public ReportEntityModel createFromParcel(Parcel parcel) {
            // Reads the single string that writeToParcel wrote; the parcel holds nothing else, so
            // nothing else has to be read in order.
            return new Gson().fromJson(parcel.readString(), ReportEntityModel.class);
        }

        @Override
        public ReportEntityModel[] newArray(int size) {
            return new ReportEntityModel[size];
        }
    };
}
