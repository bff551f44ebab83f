/*
 * Carries the optional PartitionStreamsModel that Gson reads from the JSON key "partitionStreams",
 * and moves it across a Parcel. Because the model may be null, writeToParcel puts an int flag
 * first: 0 means absent, and 1 means the model's own data follows. The creator reads that flag
 * before deciding whether to call the model's CREATOR.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zoho.zohopulse.main.model.PartitionStreamsModel;

import kotlin.jvm.internal.Intrinsics;

public final class PartitionStreamsParser implements Parcelable {
    @Expose
    @SerializedName("partitionStreams")
    private PartitionStreamsModel partitionStreams;

    /**
     * Unlike the required-model wrappers in this package, this constructor has no null check,
     * because null is a valid state here.
     */
    public PartitionStreamsParser(PartitionStreamsModel partitionStreams) {
        this.partitionStreams = partitionStreams;
    }

    public final PartitionStreamsModel getPartitionStreams() {
        return this.partitionStreams;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        PartitionStreamsModel partitionStreamsModel = this.partitionStreams;
        // For a null model the lone 0 flag is the whole record. Writing nothing more keeps the
        // reader from treating the following data as a model.
        if (partitionStreamsModel == null) {
            out.writeInt(0);
            return;
        }
        out.writeInt(1);
        partitionStreamsModel.writeToParcel(out, i);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PartitionStreamsParser)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.partitionStreams, (Object) ((PartitionStreamsParser) obj).partitionStreams)) {
            return false;
        }
        return true;
    }

    /**
     * A null model hashes to 0, matching equals, which treats two null models as equal.
     */
    public int hashCode() {
        PartitionStreamsModel partitionStreamsModel = this.partitionStreams;
        if (partitionStreamsModel == null) {
            return 0;
        }
        return partitionStreamsModel.hashCode();
    }

    public String toString() {
        return "PartitionStreamsParser(partitionStreams=" + this.partitionStreams + ')';
    }

    public static final class PartitionStreamsCreator implements Parcelable.Creator<PartitionStreamsParser> {
        public final PartitionStreamsParser createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Any nonzero flag counts as present. The flag must be read before the model's CREATOR
            // runs, or the flag would be taken as model data.
            return new PartitionStreamsParser(parcel.readInt() == 0 ? null : PartitionStreamsModel.CREATOR.createFromParcel(parcel));
        }

        public final PartitionStreamsParser[] newArray(int size) {
            return new PartitionStreamsParser[size];
        }
    }

    /**
     * Android locates this field by name to rebuild instances.
     */
    public static final Creator<PartitionStreamsParser> CREATOR = new PartitionStreamsCreator();
}
