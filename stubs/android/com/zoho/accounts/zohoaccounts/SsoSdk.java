// Stand-in for the vendor SSO SDK's process-wide setup (application, theme, locale, the
// sign-in consent screen). Plain stand-in: it remembers the values and shows nothing.
package com.zoho.accounts.zohoaccounts;

import android.app.Activity;
import android.app.Application;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SsoSdk {

    private static Application application;
    private static int theme;
    private static Locale locale;

    private SsoSdk() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void setTheme(int themeRes) {
        theme = themeRes;
    }

    public static void setLocale(Locale value) {
        locale = value;
    }

    /** Would show the SDK's sign-in/consent screen; the stand-in runs onDone at once. */
    public static void showAuthScreen(Activity activity, boolean force, Function0<Unit> onDone) {
        if (onDone != null) {
            onDone.invoke();
        }
    }

    /** Global SDK options. */
    public static final class Config {
        private static final Config INSTANCE = new Config();
        private boolean webSession;

        public static Config getInstance() {
            return INSTANCE;
        }

        public void setWebSessionEnabled(boolean enabled) {
            webSession = enabled;
        }
    }
}
