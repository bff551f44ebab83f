/*
 * Singleton that builds, at class load, one font family from six bundled font resources, used by
 * every text style in TypographyStyles.
 */
package ui.style;

import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;

import com.zoho.zohopulse.R;

public final class TypographyHolder {
    public static final TypographyHolder INSTANCE = new TypographyHolder();
    /**
     * Each entry pairs a resource with the weight Compose matches it against, and all six are
     * registered with the normal style.
     */
    private static final FontFamily textStyles = FontFamilyKt.FontFamily(ComposeCalls.font(R.font.light, FontWeight.Companion.getLight(), ComposeCalls.fontStyleNormalValue()), ComposeCalls.font(R.font.medium, FontWeight.Companion.getMedium(), ComposeCalls.fontStyleNormalValue()), ComposeCalls.font(R.font.bold, FontWeight.Companion.getBold(), ComposeCalls.fontStyleNormalValue()), ComposeCalls.font(R.font.semi_bold, FontWeight.Companion.getSemiBold(), ComposeCalls.fontStyleNormalValue()), ComposeCalls.font(R.font.ultralight, FontWeight.Companion.getMedium(), ComposeCalls.fontStyleNormalValue()), ComposeCalls.font(R.font.italic, FontWeight.Companion.getNormal(), ComposeCalls.fontStyleNormalValue()));

    private TypographyHolder() {
    }

    public final FontFamily getTextStyles() {
        return textStyles;
    }
}
