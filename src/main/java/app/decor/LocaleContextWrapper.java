/*
 * Builds a context whose resources use a given locale and also makes that locale the process
 * default. wrap sets the locale on the base context's configuration, creates a configuration
 * context from it and wraps that context.
 */
package app.decor;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public class LocaleContextWrapper extends ContextWrapper {

    public LocaleContextWrapper(Context base) {
        super(base);
    }

    public static LocaleContextWrapper wrap(Context context, Locale newLocale) {
        Context newContext = context;

        Resources res = context.getResources();
        Configuration configuration = res.getConfiguration();

        // Update Locale
        Locale.setDefault(newLocale);
        // From API 24 a one-entry locale list is also set, both on the configuration and as the
        // default LocaleList; older versions set only the single locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(newLocale);

            LocaleList localeList = new LocaleList(newLocale);
            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);

            newContext = context.createConfigurationContext(configuration);
        } else {
            configuration.setLocale(newLocale);

            newContext = context.createConfigurationContext(configuration);
        }

        return new LocaleContextWrapper(newContext);
    }
}
