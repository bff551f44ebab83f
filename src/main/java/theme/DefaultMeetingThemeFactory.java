/*
 * Supplies the fallback for the meeting color local: each invoke builds a fresh dark set through
 * MeetingTheme.colorsFor(true).
 */
package theme;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class DefaultMeetingThemeFactory extends Lambda implements Function0 {
    public static final DefaultMeetingThemeFactory INSTANCE = new DefaultMeetingThemeFactory();

    DefaultMeetingThemeFactory() {
        super(0);
    }

    @Override
    public final ThemeColors invoke() {
        return MeetingTheme.colorsFor(true);
    }
}
