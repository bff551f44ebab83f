// Stand-in for androidx.webkit:webkit's WebSettingsCompat (not served here). Calls go to the platform
// WebSettings methods of the same meaning.
package androidx.webkit;

import android.webkit.WebSettings;

/**
 * setForceDarkStrategy ignores its arguments here, whereas androidx.webkit applies the strategy to
 * the WebView's settings.
 */
@SuppressWarnings("deprecation")
public class WebSettingsCompat {
    public static final int FORCE_DARK_OFF = 0;
    public static final int FORCE_DARK_AUTO = 1;
    public static final int FORCE_DARK_ON = 2;
    public static final int DARK_STRATEGY_USER_AGENT_DARKENING_ONLY = 0;
    public static final int DARK_STRATEGY_WEB_THEME_DARKENING_ONLY = 1;
    public static final int DARK_STRATEGY_PREFER_WEB_THEME_OVER_USER_AGENT_DARKENING = 2;

    private WebSettingsCompat() {
    }

    public static void setAlgorithmicDarkeningAllowed(WebSettings settings, boolean allow) {
        settings.setAlgorithmicDarkeningAllowed(allow);
    }

    public static void setForceDark(WebSettings settings, int forceDarkMode) {
        settings.setForceDark(forceDarkMode);
    }

    public static void setForceDarkStrategy(WebSettings settings, int forceDarkStrategy) {
    }
}
