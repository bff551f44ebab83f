/*
 * Holds font families for the recorder's text. Each is resolved once through
 * AudioRecordFonts.familyOf when the class initializes, then shared by every caller.
 */
package audioRecord;

import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontKt;

import app.res.ViewIds;

/**
 * Has only static members and serves as a holder.
 */
public abstract class AudioRecordStyles {
    /**
     * An exception from familyOf here fails class initialization, and every later getter call then
     * fails too.
     */
    private static final FontFamily primaryTextStyle = AudioRecordFonts.familyOf(ViewIds.primaryFont);
    private static final FontFamily secondaryTextStyle = AudioRecordFonts.familyOf(ViewIds.secondaryFont);
    private static final FontFamily captionTextStyle = AudioRecordFonts.familyOf(ViewIds.captionFont);
    private static final FontFamily labelTextStyle = AudioRecordFonts.familyOf(ViewIds.labelFont);
    private static final FontFamily headlineTextStyle = AudioRecordFonts.familyOf(ViewIds.headlineFont);
    private static final FontFamily subtitleTextStyle = AudioRecordFonts.familyOf(ViewIds.subtitleFont);

    /**
     * Only three of the six families have getters.
     */
    public static final FontFamily getSecondaryTextStyle() {
        return secondaryTextStyle;
    }

    public static final FontFamily getSubtitleTextStyle() {
        return subtitleTextStyle;
    }

    public static final FontFamily getHeadlineTextStyle() {
        return headlineTextStyle;
    }

}
