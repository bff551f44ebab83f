/*
 * Holds six optional date and time parts (year, month, date, hour, minute, second) and moves them
 * across Android Parcels. writeToParcel emits each part as a presence flag followed, when present,
 * by its int value. DateModelCreator reads the parts back in the same order. ChecklistModel embeds
 * this same layout inside its own parcel data. equals and hashCode use all six parts.
 */
package db;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class DateModel implements Parcelable {
    /**
     * Also called from ChecklistModel's creator to read an embedded end date from the middle of a
     * parcel.
     */
    public static final Creator<DateModel> CREATOR = new DateModelCreator();
    private Integer year;
    private Integer month;
    private Integer date;
    private Integer hour;
    private Integer minute;
    private Integer second;

    /**
     * Stores the six parts without range checks, so any int or null is accepted.
     */
    public DateModel(Integer year, Integer month, Integer date, Integer hour, Integer minute, Integer second) {
        this.year = year;
        this.month = month;
        this.date = date;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Each value is preceded by a presence flag (0 = null, 1 = present)
        Integer year = this.year;
        // A present part takes two ints and a null part takes one; for example, year 5 writes 1,
        // 5, and a model with every part null writes six zeros.
        if (year == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(year);
        }

        Integer value = this.month;
        if (value == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(value);
        }

        value = this.date;
        if (value == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(value);
        }

        value = this.hour;
        if (value == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(value);
        }

        value = this.minute;
        if (value == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(value);
        }

        value = this.second;
        if (value == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(value);
        }
    }

    public String toString() {
        Integer year = this.year;
        Integer month = this.month;
        Integer date = this.date;
        Integer hour = this.hour;
        Integer minute = this.minute;
        Integer second = this.second;
        return "DateModel(year=" + year + ", month=" + month + ", date=" + date + ", hour=" + hour + ", minute=" + minute + ", second=" + second + ")";
    }

    public int hashCode() {
        // Integer hashes equal their values. For example, year 1, month 2 and the other parts null
        // give 1, then 1*31+2=33, then 33*31=1023, 31713, 983103 and finally 30476193.
        int result = this.year == null ? 0 : this.year.hashCode();
        result = result * 31 + (this.month == null ? 0 : this.month.hashCode());
        result = result * 31 + (this.date == null ? 0 : this.date.hashCode());
        result = result * 31 + (this.hour == null ? 0 : this.hour.hashCode());
        result = result * 31 + (this.minute == null ? 0 : this.minute.hashCode());
        result = result * 31 + (this.second == null ? 0 : this.second.hashCode());
        return result;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DateModel)) {
            return false;
        } else {
            DateModel model = (DateModel) other;
            // Parts are compared from year down to second, stopping at the first mismatch; nulls
            // are equal only to nulls.
            if (!Objects.equals(this.year, model.year)) {
                return false;
            } else if (!Objects.equals(this.month, model.month)) {
                return false;
            } else if (!Objects.equals(this.date, model.date)) {
                return false;
            } else if (!Objects.equals(this.hour, model.hour)) {
                return false;
            } else if (!Objects.equals(this.minute, model.minute)) {
                return false;
            } else {
                return Objects.equals(this.second, model.second);
            }
        }
    }

    public static final class DateModelCreator implements Creator {
        @Override
        public DateModel createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, and each condition reads its flag before the
            // value, so every flag pairs with the int after it and the parts arrive as year
            // through second. Reordering these arguments would shift every later part.
            return new DateModel(parcel.readInt() == 0 ? null : parcel.readInt(), parcel.readInt() == 0 ? null : parcel.readInt(), parcel.readInt() == 0 ? null : parcel.readInt(), parcel.readInt() == 0 ? null : parcel.readInt(), parcel.readInt() == 0 ? null : parcel.readInt(), parcel.readInt() == 0 ? null : parcel.readInt());
        }

        @Override
        public DateModel[] newArray(int size) {
            // Lets the framework allocate typed arrays when unparceling arrays of DateModel.
            return new DateModel[size];
        }
    }
}
