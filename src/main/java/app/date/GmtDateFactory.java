/*
 * Turns a millisecond time into a GMTDate by reading fields off a java.util.Calendar fixed to GMT
 * and the root locale. fromMillis makes a new calendar and delegates to fromCalendar.
 * fromOptionalMillis can drop the time first. A null time leaves the calendar at the moment
 * getInstance captured.
 */
package app.date;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public abstract class GmtDateFactory {

    private static final TimeZone GMT_ZONE = TimeZone.getTimeZone("GMT");

    public static GMTDate fromMillis(Long gmtTime) {
        Calendar calendar = Calendar.getInstance(GMT_ZONE, Locale.ROOT);
        Intrinsics.checkNotNull(calendar);
        return fromCalendar(calendar, gmtTime);
    }

    public static GMTDate fromCalendar(Calendar calendar, Long utcTime) {
        Intrinsics.checkNotNullParameter(calendar, "<this>");
        if (utcTime != null) {
            calendar.setTimeInMillis(utcTime.longValue());
        }
        // ZONE_OFFSET plus DST_OFFSET; both are zero on the calendar fromMillis builds, so the
        // timestamp below equals the calendar millis.
        int tzOffset = calendar.get(15) + calendar.get(16);
        int seconds = calendar.get(13);
        int minutes = calendar.get(12);
        int hours = calendar.get(11);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7; adding 5 mod 7 maps Monday (2) to 0 and Sunday
        // (1) to 6.
        int dayOfWeekIndex = (calendar.get(7) + 5) % 7;

        return new GMTDate(
                seconds,
                minutes,
                hours,
                DayOfWeek.Companion.fromIndex(dayOfWeekIndex),
                calendar.get(5),
                calendar.get(6),
                Month.Companion.fromIndex(calendar.get(2)),
                calendar.get(1),
                calendar.getTimeInMillis() + tzOffset
        );
    }

    public static GMTDate fromOptionalMillis(Long utcTime, int mask, Object marker) {
        // Bit 0 of mask discards the given time, so the calendar's current time is used instead.
        if ((mask & 1) != 0) {
            utcTime = null;
        }
        return fromMillis(utcTime);
    }

    public static long nowMillis() {
        return System.currentTimeMillis();
    }
}
