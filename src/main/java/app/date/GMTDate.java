/*
 * Immutable snapshot of one instant, split into GMT calendar fields (second, minute, hour, day of
 * week, day of month, day of year, month, year) plus a millisecond timestamp. Ordering looks only
 * at the timestamp, while equals and hashCode use all nine fields. So two values can compare as 0
 * and still be unequal when their other fields differ. GmtDateFactory builds these values and also
 * supplies EPOCH.
 */
package app.date;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GMTDate implements Comparable<GMTDate> {

    public static final Companion Companion = new Companion();

    /**
     * Built through the factory when this class is first initialized, from millisecond 0 read on a
     * GMT calendar.
     */
    private static final GMTDate EPOCH = GmtDateFactory.fromMillis(0L);

    private final int seconds;
    private final int minutes;
    private final int hours;
    private final DayOfWeek dayOfWeek;
    private final int dayOfMonth;
    private final int dayOfYear;
    private final Month month;
    private final int year;
    /**
     * Milliseconds as the factory produces them: the calendar time plus its zone and daylight
     * offsets, which are zero on the GMT calendar it creates.
     */
    private final long timestamp;

    public GMTDate(
            int seconds,
            int minutes,
            int hours,
            DayOfWeek dayOfWeek,
            int dayOfMonth,
            int dayOfYear,
            Month month,
            int year,
            long timestamp
    ) {
        // Only the two object fields are null-checked; the int fields are stored without any range
        // check.
        Intrinsics.checkNotNullParameter(dayOfWeek, "dayOfWeek");
        Intrinsics.checkNotNullParameter(month, "month");

        this.seconds = seconds;
        this.minutes = minutes;
        this.hours = hours;
        this.dayOfWeek = dayOfWeek;
        this.dayOfMonth = dayOfMonth;
        this.dayOfYear = dayOfYear;
        this.month = month;
        this.year = year;
        this.timestamp = timestamp;
    }

    @Override
    public int compareTo(GMTDate other) {
        return compareTimestamps(other);
    }

    /**
     * Returns -1, 0 or 1 from the two timestamps alone; a null other throws before any comparison.
     */
    public int compareTimestamps(GMTDate other) {
        Intrinsics.checkNotNullParameter(other, "other");
        return Intrinsics.compare(timestamp, other.timestamp);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GMTDate)) return false;

        GMTDate that = (GMTDate) other;

        // Fields are checked in declaration order and the first difference returns false;
        // dayOfWeek and month are compared by reference.
        if (seconds != that.seconds) return false;
        if (minutes != that.minutes) return false;
        if (hours != that.hours) return false;
        if (dayOfWeek != that.dayOfWeek) return false;
        if (dayOfMonth != that.dayOfMonth) return false;
        if (dayOfYear != that.dayOfYear) return false;
        if (month != that.month) return false;
        if (year != that.year) return false;
        return timestamp == that.timestamp;
    }

    @Override
    public int hashCode() {
        // Folds the same nine fields that equals checks, using the multiplier 31, so equal dates
        // always produce the same hash.
        int result = seconds;
        result = 31 * result + minutes;
        result = 31 * result + hours;
        result = 31 * result + dayOfWeek.hashCode();
        result = 31 * result + dayOfMonth;
        result = 31 * result + dayOfYear;
        result = 31 * result + month.hashCode();
        result = 31 * result + year;
        result = 31 * result + Long.hashCode(timestamp);
        return result;
    }

    @Override
    public String toString() {
        return "GMTDate(" +
                "seconds=" + seconds +
                ", minutes=" + minutes +
                ", hours=" + hours +
                ", dayOfWeek=" + dayOfWeek +
                ", dayOfMonth=" + dayOfMonth +
                ", dayOfYear=" + dayOfYear +
                ", month=" + month +
                ", year=" + year +
                ", timestamp=" + timestamp +
                ')';
    }

    /**
     * Holds no members; the public constructor taking a DefaultConstructorMarker only delegates to
     * the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
