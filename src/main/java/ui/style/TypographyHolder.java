package ui.style;

import N0.B_2;
import N0.F_2;
import N0.p_2;
import N0.r_2;
import N0.v_2;

import com.zoho.zohopulse.R;

public final class TypographyHolder {
    public static final TypographyHolder INSTANCE = new TypographyHolder();
    /**
     * Built once at class load from six font resources: light, medium, bold, semi_bold, ultralight
     * and italic. getTextStyles returns this same instance.
     */
    private static final p_2 textStyles = r_2.a(v_2.b(R.font.light, F_2.e.k(), B_2.b.b(), 0, 8, null), v_2.b(R.font.medium, F_2.e.k(), B_2.b.a(), 0, 8, null), v_2.b(R.font.bold, F_2.e.j(), B_2.b.b(), 0, 8, null), v_2.b(R.font.semi_bold, F_2.e.f(), B_2.b.b(), 0, 8, null), v_2.b(R.font.ultralight, F_2.e.e(), B_2.b.b(), 0, 8, null), v_2.b(R.font.italic, F_2.e.d(), B_2.b.b(), 0, 8, null));

    private TypographyHolder() {
    }

    public final p_2 getTextStyles() {
        return textStyles;
    }
}
