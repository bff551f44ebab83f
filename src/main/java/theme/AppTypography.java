package theme;

import androidx.compose.ui.text.TextStyle;

/**
 * Text styles the meeting's consent, waiting-room and picture-in-picture screens read by role; each
 * is a style of MeetingTypography.
 */
public abstract class AppTypography {
    public static final TextStyle getConsentTextStyle() {
        return MeetingTypography.getBodyMedium();
    }

    public static final TextStyle getButtonTextStyle() {
        return MeetingTypography.getLabelLarge();
    }

    public static final TextStyle getTitleTextStyle() {
        return MeetingTypography.getTitleLarge();
    }

    public static final TextStyle getMessageTextStyle() {
        return MeetingTypography.getBodyMedium();
    }

    public static final TextStyle getBadgeTextStyle() {
        return MeetingTypography.getLabelSmall();
    }
}
