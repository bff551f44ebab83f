/*
 * Converts between numbers and names for hours, months and weekdays, using the user locale from
 * AppUtils. The methods are independent and share only the fallback strings. On failure,
 * monthFullName and monthShortLabel log and return defaultText, monthShortName and
 * parseMonthNumber return null, and weekdayIndex returns 0.
 */
package app.connect;

import app.util.AppUtils;
import app.util.ExceptionLogger;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateNames {
    String defaultText = "";
    String fallbackText = "";


    /**
     * Converts a 0–23 hour to a 12-hour label. For example, 0 gives "12 AM", 9 gives "9 AM", 12
     * gives "12 PM" and 15 gives "3 PM". Out-of-range values are not rejected: 25 gives "13 PM".
     */
    public String formatHour12(int i) {
        if (i >= 12) {
            try {
                if (i > 12) {
                    i -= 12;
                }
                return i + " PM";
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        } else if (i == 0) {
            i += 12;
        }
        return i + " AM";
    }


    public String monthFullName(int i) {
        try {
            Calendar instance = Calendar.getInstance();
            // Calendar.MONTH is zero-based, so i is 1–12 here.
            instance.set(Calendar.DAY_OF_MONTH, 1);
            instance.set(Calendar.MONTH, i - 1);
            return instance.getDisplayName(Calendar.MONTH, Calendar.LONG, AppUtils.getUserLocale());
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
            // Any failure is logged, and the method returns defaultText instead of throwing.
            return defaultText;
        }
    }

    /**
     * Unlike monthFullName and monthShortLabel, this expects a zero-based month: 0 gives the short
     * name of January. It returns null on failure without logging.
     */
    public String monthShortName(int i) {
        try {
            Calendar instance = Calendar.getInstance();
            instance.set(Calendar.DAY_OF_MONTH, 1);
            instance.set(Calendar.MONTH, i);
            return new SimpleDateFormat("MMM", AppUtils.getUserLocale()).format(instance.getTime());
        } catch (Exception e) {
            return null;
        }
    }


    /** Same as parseMonthNumber (the repetition screen names it so). */
    public String getLocaleMonthNumber(String monthName) {
        return parseMonthNumber(monthName);
    }

    /**
     * Embeds the name in a date with day 10 and the current year, then parses it with the MMM
     * pattern. For example, "Mar" in an English locale gives "3". A name the locale does not
     * recognise returns null.
     */
    public String parseMonthNumber(String monthName) {
        String dateText = "10 " + monthName + " " + Calendar.getInstance().get(Calendar.YEAR);
        DateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy", AppUtils.getUserLocale());
        try {
            Date parse = simpleDateFormat.parse(dateText);
            Calendar instance = Calendar.getInstance();
            instance.setTime(parse);
            return String.valueOf(instance.get(Calendar.MONTH) + 1);
        } catch (ParseException unused) {
            return null;
        }
    }


    /**
     * The weekdays array follows Calendar numbering, with Sunday at 1 and Saturday at 7. Indexes
     * above 7 throw ArrayIndexOutOfBoundsException.
     */
    public String weekdayName(int i) {
        return DateFormatSymbols.getInstance(AppUtils.getUserLocale()).getWeekdays()[i];
    }

    /**
     * Returns the index on the same numbering as weekdayName, so Monday gives 2 in English. An
     * unmatched name returns 0.
     */
    public int weekdayIndex(String dayName) {
        String[] weekdays = new DateFormatSymbols(AppUtils.getUserLocale()).getWeekdays();
        int i = 0;
        while (i < weekdays.length) {
            int next = i + 1;
            if (weekdays[i].equals(dayName)) {
                return i;
            }
            i = next;
        }
        return 0;
    }

    /**
     * Takes a 1-based month, like monthFullName, and returns the locale's short display name.
     */
    public String monthShortLabel(int i) {
        try {
            Calendar instance = Calendar.getInstance();
            // The day is pinned to 1, so setting the month cannot roll into the next one.
            instance.set(Calendar.getInstance().get(Calendar.YEAR), i - 1, 1);
            return instance.getDisplayName(Calendar.MONTH, Calendar.SHORT, AppUtils.getUserLocale());
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
            return defaultText;
        }
    }
}
