package audioRecord;

import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontKt;

import app.res.ViewIds;

/**
 * Font families for the recorder screen. Each is built once when the class loads and shared by
 * every caller. Only the secondary, subtitle and headline families have getters, and the title
 * uses the secondary one.
 */
public abstract class AudioRecordStyles {
    private static final FontFamily primaryTextStyle = FontFamilyKt.FontFamily(FontKt.b(ViewIds.primaryFont, null, 0, 0, 14, null));
    private static final FontFamily secondaryTextStyle = FontFamilyKt.FontFamily(FontKt.b(ViewIds.secondaryFont, null, 0, 0, 14, null));
    private static final FontFamily captionTextStyle = FontFamilyKt.FontFamily(FontKt.b(ViewIds.captionFont, null, 0, 0, 14, null));
    private static final FontFamily labelTextStyle = FontFamilyKt.FontFamily(FontKt.b(ViewIds.labelFont, null, 0, 0, 14, null));
    private static final FontFamily headlineTextStyle = FontFamilyKt.FontFamily(FontKt.b(ViewIds.headlineFont, null, 0, 0, 14, null));
    private static final FontFamily subtitleTextStyle = FontFamilyKt.FontFamily(FontKt.b(ViewIds.subtitleFont, null, 0, 0, 14, null));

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
