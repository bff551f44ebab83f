package app.format;

import android.content.res.Resources;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.Arrays;
import java.util.Locale;

import java.lang.Math;

public abstract class TimeFormatter {

    // Moves value towards target by a fraction (1 / divisor) of their distance when their ratio exceeds threshold.
    public static final float approachRatio(final float value, final float target, final float threshold, final float divisor) {
        // A zero divisor returns value unchanged rather than dividing by zero.
        if (divisor == 0.0f) {
            return value;
        }
        if (target > value) {
            if (target / value > threshold) {
                // Example: value=2, target=10, threshold=3, divisor=4. The ratio is 5, which
                // exceeds 3, so the result is 2 + 8/4 = 4.
                return (Math.max(value, target) - Math.min(value, target)) / divisor + value;
            }
        } else if (value > target && value / target > threshold) {
            // Mirror case: value is above target, so it drops by the gap over divisor.
            return value - ((Math.max(value, target) - Math.min(value, target)) / divisor);
        }
        return value;
    }

    public static final String formatHoursMinutesSeconds(int totalSeconds, boolean alwaysShowHours) {
        final StringBuilder sb = new StringBuilder(8);
        final int hours = totalSeconds / 3600;
        final int minutes = totalSeconds % 3600 / 60;
        final int seconds = totalSeconds % 60;
        // The hour field appears only from 3600 seconds up. For example, 3725 gives 01:02:05,
        // while 125 gives 02:05, or 0:02:05 when alwaysShowHours is set. %02d is a minimum
        // width, so 100 hours or more keep every digit.
        if (totalSeconds >= 3600) {
            final StringCompanionObject companionObject = StringCompanionObject.INSTANCE;
            final String format = String.format(Locale.getDefault(), "%02d", Arrays.copyOf(new Object[]{hours}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(...)");
            sb.append(format);
            sb.append(":");
        } else if (alwaysShowHours) {
            sb.append("0:");
        }
        final StringCompanionObject companionObject2 = StringCompanionObject.INSTANCE;
        final String format2 = String.format(Locale.getDefault(), "%02d", Arrays.copyOf(new Object[]{minutes}, 1));
        Intrinsics.checkNotNullExpressionValue(format2, "format(...)");
        sb.append(format2).append(":");
        final String format3 = String.format(Locale.getDefault(), "%02d", Arrays.copyOf(new Object[]{seconds}, 1));
        Intrinsics.checkNotNullExpressionValue(format3, "format(...)");
        sb.append(format3);
        final String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        return string;
    }

    // Bit 0 of i2 marks alwaysShowHours as left out, which then defaults to false.
    public static String formatHoursMinutesSeconds$default(
            int totalSeconds,
            boolean alwaysShowHours,
            int i2,
            Object obj
    ) {
        return formatHoursMinutesSeconds(totalSeconds, (i2 & 1) != 0 ? false : alwaysShowHours);
    }

    /**
     * Input is milliseconds and minutes are not capped at 60. For example, 3725000 gives 62:05.
     */
    public static final String formatMinutesSeconds(final int durationMillis) {
        final int minutes = durationMillis / 1000 / 60;
        final int seconds = (durationMillis / 1000) % 60;
        final StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        final String format = String.format("%d:%02d", Arrays.copyOf(new Object[]{minutes, seconds}, 2));
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        return format;
    }

    public static final float toPx(final int dp) {
        // Scales by the system-wide display density. For example, 16 dp at density 2.0 gives 32
        // px.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

}
