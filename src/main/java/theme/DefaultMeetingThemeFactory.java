package theme;

import cd.a_2;

import dd.u_2;

/**
 * Fallback color source. It returns the dark colors and builds a fresh set on each call.
 */
final class DefaultMeetingThemeFactory extends u_2 implements a_2 {
    public static final DefaultMeetingThemeFactory INSTANCE = new DefaultMeetingThemeFactory();

    DefaultMeetingThemeFactory() {
        super(0);
    }

    @Override
    public final ThemeColors invoke() {
        return MeetingTheme.colorsFor(true);
    }
}
