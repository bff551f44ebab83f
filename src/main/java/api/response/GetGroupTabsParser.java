/*
 * Wraps the GetGroupTabsModel that Gson reads from a JSON body's getGroupTabs key, so the result
 * can be passed through an Android Parcel. writeToParcel writes a presence int: 0 alone for a null
 * model, or 1 followed by the model's own parcel data. GetGroupTabsParserCreator reads that int
 * first to choose between null and GetGroupTabsModel.CREATOR. equals and hashCode depend only on
 * the wrapped model.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.zoho.zohopulse.main.model.GetGroupTabsModel;

import kotlin.jvm.internal.Intrinsics;

public final class GetGroupTabsParser implements Parcelable {
    public static final Creator<GetGroupTabsParser> CREATOR = new GetGroupTabsParserCreator();
    @Expose
    @SerializedName("getGroupTabs")
    private GetGroupTabsModel groupTabs;

    public static final class GetGroupTabsParserCreator implements Creator {
        @Override
        public final GetGroupTabsParser createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // A leading 0 means null was written and no model data follows.
            return new GetGroupTabsParser(parcel.readInt() == 0 ? null : GetGroupTabsModel.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final GetGroupTabsParser[] newArray(int i) {
            return new GetGroupTabsParser[i];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public GetGroupTabsParser(GetGroupTabsModel getGroupTabsModel) {
        this.groupTabs = getGroupTabsModel;
    }

    public final GetGroupTabsModel getGroupTabs() {
        return this.groupTabs;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GetGroupTabsParser)) {
            return false;
        }
        return Intrinsics.areEqual(this.groupTabs, ((GetGroupTabsParser) obj).groupTabs);
    }

    @Override
    public int hashCode() {
        GetGroupTabsModel getGroupTabsModel = this.groupTabs;
        return getGroupTabsModel == null ? 0 : getGroupTabsModel.hashCode();
    }

    @Override
    public String toString() {
        // The label uses the JSON key name getGroupTabs rather than the field name groupTabs.
        return "GetGroupTabsParser(getGroupTabs=" + this.groupTabs + ')';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        GetGroupTabsModel getGroupTabsModel = this.groupTabs;
        if (getGroupTabsModel == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        getGroupTabsModel.writeToParcel(parcel, i);
    }
}
