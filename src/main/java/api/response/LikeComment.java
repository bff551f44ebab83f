/*
 * Carries a result string, a reaction type, nullable like, upvote and downvote counts, and lists
 * of reaction items and user entries, all filled by Gson from the annotated JSON keys. Equality
 * and hashing use all seven fields, so two instances with the same contents compare equal and hash
 * alike. writeToParcel and the nested creator share one fixed field order, with a presence int
 * before each nullable number and list. The reader must consume exactly what the writer emits, or
 * every later field shifts. LikeCommentParser rebuilds nested instances of this class through its
 * CREATOR.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zoho.zohopulse.main.model.ReactionsItemModel;
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

public final class LikeComment implements Parcelable {
    /**
     * SerializedName fixes the JSON key regardless of the Java field name, and Expose keeps the
     * field included when Gson is built with excludeFieldsWithoutExposeAnnotation; the same pair
     * is used on every field below.
     */
    @SerializedName("result")
    @Expose
    private String result;
    @SerializedName("reactionType")
    @Expose
    private String reactionType;
    @SerializedName("likeCount")
    @Expose
    private Integer likeCount;
    @SerializedName("upvoteCount")
    @Expose
    private Integer upvoteCount;
    @SerializedName("downvoteCount")
    @Expose
    private Integer downvoteCount;
    @SerializedName("reactions")
    @Expose
    private ArrayList<ReactionsItemModel> reactions;
    @SerializedName("likes")
    @Expose
    private ArrayList<UserDetailsMainModel> likes;

    /**
     * Every argument may be null and is stored as given; the lists are not copied, so later
     * changes to a caller's list show through getReactions and getLikes.
     */
    public LikeComment(String result, String reactionType, Integer likeCount, Integer upvoteCount, Integer downvoteCount, ArrayList<ReactionsItemModel> reactions, ArrayList<UserDetailsMainModel> likes) {
        this.result = result;
        this.reactionType = reactionType;
        this.likeCount = likeCount;
        this.upvoteCount = upvoteCount;
        this.downvoteCount = downvoteCount;
        this.reactions = reactions;
        this.likes = likes;
    }

    public final String getResult() {
        return this.result;
    }

    public final String getReactionType() {
        return this.reactionType;
    }

    public final Integer getLikeCount() {
        return this.likeCount;
    }

    public final Integer getUpvoteCount() {
        return this.upvoteCount;
    }

    public final Integer getDownvoteCount() {
        return this.downvoteCount;
    }

    public final ArrayList<ReactionsItemModel> getReactions() {
        return this.reactions;
    }

    public final ArrayList<UserDetailsMainModel> getLikes() {
        return this.likes;
    }

    public String toString() {
        return "LikeComment(result=" + this.result + ", reactionType=" + this.reactionType + ", likeCount=" + this.likeCount + ", upvoteCount=" + this.upvoteCount + ", downvoteCount=" + this.downvoteCount + ", reactions=" + this.reactions + ", likes=" + this.likes + ')';
    }

    /**
     * Folds fields in declaration order with the multiply-by-31 scheme, counting null as 0; int
     * overflow simply wraps. Example: with only result set and its hash h, the value is h*31^6,
     * because result's term is multiplied once for each of the six later fields. Using the same
     * fields as equals keeps equal objects at equal hashes.
     */
    public int hashCode() {
        String result = this.result;
        int i = 0;
        int resultHash = (result == null ? 0 : result.hashCode()) * 31;
        String reactionType = this.reactionType;
        int reactionTypeHash = (resultHash + (reactionType == null ? 0 : reactionType.hashCode())) * 31;
        Integer likeCount = this.likeCount;
        int likeCountHash = (reactionTypeHash + (likeCount == null ? 0 : likeCount.hashCode())) * 31;
        Integer upvoteCount = this.upvoteCount;
        int upvoteCountHash = (likeCountHash + (upvoteCount == null ? 0 : upvoteCount.hashCode())) * 31;
        Integer downvoteCount = this.downvoteCount;
        int downvoteCountHash = (upvoteCountHash + (downvoteCount == null ? 0 : downvoteCount.hashCode())) * 31;
        ArrayList<ReactionsItemModel> reactions = this.reactions;
        int reactionsHash = (downvoteCountHash + (reactions == null ? 0 : reactions.hashCode())) * 31;
        ArrayList<UserDetailsMainModel> likes = this.likes;
        // likes is the last field, so its hash is added without a further multiply.
        if (likes != null) {
            i = likes.hashCode();
        }
        return reactionsHash + i + 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if (!(obj instanceof LikeComment)) {
            return false;
        }
        LikeComment likeComment = (LikeComment) obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so each field
        // matches on content, and the lists are compared element by element through
        // ArrayList.equals.
        if (!Intrinsics.areEqual(this.result, likeComment.result)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.reactionType, likeComment.reactionType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.likeCount, likeComment.likeCount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.upvoteCount, likeComment.upvoteCount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.downvoteCount, likeComment.downvoteCount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.reactions, likeComment.reactions)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.likes, likeComment.likes)) {
            return false;
        }
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Fails at once on a null parcel instead of partway through writing.
        Intrinsics.checkNotNullParameter(parcel, "out");
        // writeString accepts null itself, so the two strings need no presence flag.
        parcel.writeString(this.result);
        parcel.writeString(this.reactionType);
        // Nullable Integer layout is a lone 0 for null, or 1 followed by the value; likeCount 5
        // with upvoteCount null writes 1, 5, 0.
        Integer likeCount = this.likeCount;
        if (likeCount == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(likeCount.intValue());
        }
        Integer upvoteCount = this.upvoteCount;
        if (upvoteCount == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(upvoteCount.intValue());
        }
        Integer downvoteCount = this.downvoteCount;
        if (downvoteCount == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(downvoteCount.intValue());
        }
        // A list is written as a presence flag, its size, then each element in iteration order
        // through the element's own writeToParcel with the same flags; an empty list writes 1, 0
        // and reads back as an empty list, not null.
        ArrayList<ReactionsItemModel> reactions = this.reactions;
        if (reactions == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(reactions.size());
            Iterator<ReactionsItemModel> reactionsIterator = reactions.iterator();
            while (reactionsIterator.hasNext()) {
                reactionsIterator.next().writeToParcel(parcel, i);
            }
        }
        ArrayList<UserDetailsMainModel> likes = this.likes;
        if (likes == null) {
            parcel.writeInt(0);
            // Returning here skips nothing, because likes is the last field in the record.
            return;
        }
        parcel.writeInt(1);
        parcel.writeInt(likes.size());
        Iterator<UserDetailsMainModel> likesIterator = likes.iterator();
        while (likesIterator.hasNext()) {
            likesIterator.next().writeToParcel(parcel, i);
        }
    }

    public static final class LikeCommentCreator implements Parcelable.Creator<LikeComment> {
        @Override
        public final LikeComment createFromParcel(Parcel parcel) {
            // The reads below mirror writeToParcel exactly: two strings, three flagged integers,
            // then two flagged lists.
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String result = parcel.readString();
            String reactionType = parcel.readString();
            Integer downvoteCount = null;
            // Each flag is read before its value; a zero flag means no value int follows, so the
            // next readInt belongs to the next field.
            Integer likeCount = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
            Integer upvoteCount = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
            if (!(parcel.readInt() == 0)) {
                downvoteCount = Integer.valueOf(parcel.readInt());
            }
            ArrayList<ReactionsItemModel> reactions = null;
            if (parcel.readInt() != 0) {
                // This size sets both the list capacity and how many records
                // ReactionsItemModel.CREATOR consumes, so each element must read back exactly what
                // its writeToParcel wrote.
                int reactionCount = parcel.readInt();
                ArrayList<ReactionsItemModel> reactionList = new ArrayList<>(reactionCount);
                int i = 0;
                while (i != reactionCount) {
                    ReactionsItemModel reaction = ReactionsItemModel.CREATOR.createFromParcel(parcel);
                    reactionList.add(reaction);
                    i++;
                }
                reactions = reactionList;
            }
            // A zero flag for likes ends the record and leaves likes null.
            if (parcel.readInt() == 0) {
                return new LikeComment(result, reactionType, likeCount, upvoteCount, downvoteCount, reactions, null);
            }
            int likesSize = parcel.readInt();
            ArrayList<UserDetailsMainModel> likes = new ArrayList<>(likesSize);
            for (int j = 0; j != likesSize; j++) {
                likes.add(UserDetailsMainModel.CREATOR.createFromParcel(parcel));
            }
            return new LikeComment(result, reactionType, likeCount, upvoteCount, downvoteCount, reactions, likes);
        }

        /**
         * Called by the Parcelable machinery to allocate typed arrays; every slot starts null.
         */
        @Override
        public final LikeComment[] newArray(int i) {
            return new LikeComment[i];
        }
    }

    /**
     * Android finds this static field by the name CREATOR when unparcelling, and LikeCommentParser
     * calls it directly for its nested value.
     */
    public static final Parcelable.Creator<LikeComment> CREATOR = new LikeCommentCreator();
}
