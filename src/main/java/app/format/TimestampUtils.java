/*
 * Formats the current time as year_month_day_hour_minute_second with zero-padded fields in the
 * default locale, giving a string with no spaces or colons. The context is only null-checked.
 */
package app.format;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class TimestampUtils {

    public static final String buildTimestamp(final Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        String format = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault()).format(new Date(System.currentTimeMillis()));
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        return format;
    }

}
