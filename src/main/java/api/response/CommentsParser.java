package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zoho.zohopulse.main.model.CommentsModel;

import java.util.ArrayList;

/**
 * Body of the "allComments" (and "streamPrivateComments") reply: the top-level comments under
 * "comments", the pinned ones under "pinnedComments" and the total under "commentCount".
 * {@link #getAll()} is the top-level comments with their replies, in thread order.
 */
public final class CommentsParser implements Parcelable {
    @Expose
    @SerializedName("comments")
    private ArrayList<CommentsModel> topLevel;
    @Expose
    @SerializedName("pinnedComments")
    private ArrayList<CommentsModel> pinned;
    @Expose
    @SerializedName("commentCount")
    private Integer count;
    @Expose
    @SerializedName("result")
    private String result;
    @Expose
    @SerializedName("reason")
    private String reason;
    @Expose
    @SerializedName("privateCommentCount")
    private Integer privateCommentCount;

    public CommentsParser(ArrayList<CommentsModel> topLevel, ArrayList<CommentsModel> pinned, Integer count, String result) {
        this.topLevel = topLevel;
        this.pinned = pinned;
        this.count = count;
        this.result = result;
    }

    public final ArrayList<CommentsModel> getTopLevel() {
        return this.topLevel;
    }

    public final ArrayList<CommentsModel> getPinned() {
        return this.pinned;
    }

    /** Same as getPinned: the "pinnedComments" array. */
    public final ArrayList<CommentsModel> getPinnedComments() {
        return this.pinned;
    }

    /** Number of private comments on the post ("privateCommentCount"), when the reply has it. */
    public final Integer getPrivateCommentCount() {
        return this.privateCommentCount;
    }

    public final Integer getCount() {
        return this.count;
    }

    public final String getResult() {
        return this.result;
    }

    public final String getReason() {
        return this.reason;
    }

    /** Same as getTopLevel: the "comments" array. */
    public final ArrayList<CommentsModel> getComments() {
        return this.topLevel;
    }

    /** Every comment of the reply: each top-level comment followed by its replies; null without "comments". */
    public final ArrayList<CommentsModel> getAll() {
        if (this.topLevel == null) {
            return null;
        }
        ArrayList<CommentsModel> all = new ArrayList<>();
        for (CommentsModel comment : this.topLevel) {
            all.add(comment);
            if (comment.getReplies() != null) {
                all.addAll(comment.getReplies());
            }
        }
        return all;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeTypedList(this.topLevel);
        out.writeTypedList(this.pinned);
        out.writeValue(this.count);
        out.writeString(this.result);
        out.writeString(this.reason);
        out.writeValue(this.privateCommentCount);
    }

    public static final Parcelable.Creator<CommentsParser> CREATOR = new Parcelable.Creator<CommentsParser>() {
        @Override
        public CommentsParser createFromParcel(Parcel parcel) {
            ArrayList<CommentsModel> topLevel = parcel.createTypedArrayList(CommentsModel.CREATOR);
            ArrayList<CommentsModel> pinned = parcel.createTypedArrayList(CommentsModel.CREATOR);
            CommentsParser parsed = new CommentsParser(topLevel, pinned, (Integer) parcel.readValue(Integer.class.getClassLoader()), parcel.readString());
            parsed.reason = parcel.readString();
            parsed.privateCommentCount = (Integer) parcel.readValue(Integer.class.getClassLoader());
            return parsed;
        }

        @Override
        public CommentsParser[] newArray(int size) {
            return new CommentsParser[size];
        }
    };
}
