/*
 * Holds the PartitionAdminInfoModel that Gson fills from a JSON body's infoAboutPartition key, and
 * lets it be written to and restored from an Android Parcel. The parcel form is a presence int
 * followed by the model's own data only when that int is 1. writeToParcel and
 * InfoAboutPartitionParserCreator.createFromParcel must agree on that layout. The wrapper adds no
 * logic beyond null handling, and its equality and hash come straight from the wrapped model.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.zoho.zohopulse.main.model.PartitionAdminInfoModel;

import kotlin.jvm.internal.Intrinsics;

public final class InfoAboutPartitionParser implements Parcelable {
    public static final Creator<InfoAboutPartitionParser> CREATOR = new InfoAboutPartitionParserCreator();
    @Expose
    @SerializedName("infoAboutPartition")
    private PartitionAdminInfoModel infoAboutPartition;

    public static final class InfoAboutPartitionParserCreator implements Creator {
        @Override
        public final InfoAboutPartitionParser createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the presence int. A 0 yields a wrapper with a null model; any other value
            // hands the following data to PartitionAdminInfoModel.CREATOR.
            return new InfoAboutPartitionParser(parcel.readInt() == 0 ? null : PartitionAdminInfoModel.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final InfoAboutPartitionParser[] newArray(int i) {
            return new InfoAboutPartitionParser[i];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public InfoAboutPartitionParser(PartitionAdminInfoModel partitionAdminInfoModel) {
        this.infoAboutPartition = partitionAdminInfoModel;
    }

    public final PartitionAdminInfoModel getInfoAboutPartition() {
        return this.infoAboutPartition;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InfoAboutPartitionParser)) {
            return false;
        }
        return Intrinsics.areEqual(this.infoAboutPartition, ((InfoAboutPartitionParser) obj).infoAboutPartition);
    }

    @Override
    public int hashCode() {
        PartitionAdminInfoModel partitionAdminInfoModel = this.infoAboutPartition;
        return partitionAdminInfoModel == null ? 0 : partitionAdminInfoModel.hashCode();
    }

    @Override
    public String toString() {
        return "InfoAboutPartitionParser(infoAboutPartition=" + this.infoAboutPartition + ')';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        PartitionAdminInfoModel partitionAdminInfoModel = this.infoAboutPartition;
        if (partitionAdminInfoModel == null) {
            parcel.writeInt(0);
            return;
        }
        // The 1 marks that model data follows, which is what createFromParcel tests before reading
        // it.
        parcel.writeInt(1);
        partitionAdminInfoModel.writeToParcel(parcel, i);
    }
}
