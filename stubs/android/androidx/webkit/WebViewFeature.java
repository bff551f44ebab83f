// Stand-in for androidx.webkit:webkit's WebViewFeature (not served here). Features are answered from the
// platform's own WebSettings API level instead of the WebView provider.
package androidx.webkit;

import android.os.Build;

public class WebViewFeature {
    public static final String ALGORITHMIC_DARKENING = "ALGORITHMIC_DARKENING";
    public static final String FORCE_DARK = "FORCE_DARK";
    public static final String FORCE_DARK_STRATEGY = "FORCE_DARK_STRATEGY";

    private WebViewFeature() {
    }

    public static boolean isFeatureSupported(String feature) {
        switch (feature) {
            case ALGORITHMIC_DARKENING:
                return Build.VERSION.SDK_INT >= 33;
            case FORCE_DARK:
                return Build.VERSION.SDK_INT >= 29 && Build.VERSION.SDK_INT < 33;
            default:
                return false;
        }
    }
}
