package app.config;

import android.text.TextUtils;

import app.util.ExceptionLogger;
import app.util.PreferenceManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Words the portal renames (its own names for modules such as groups or tasks), from the module
 * names saved after sign-in. Each entry maps both the module key and its placeholder form
 * (*^$@_KEY_*^$@) to the portal's word.
 */
public final class ReplacementTable {

    public static final ReplacementTable INSTANCE = new ReplacementTable();

    private ReplacementTable() {
    }

    public Map<String, String> getReplacements() {
        Map<String, String> map = new HashMap<>();
        try {
            String json = PreferenceManager.INSTANCE.getAppPreferences().getString(PrefKeys.moduleNamesKey, null);
            if (!TextUtils.isEmpty(json)) {
                JSONObject names = new JSONObject(json);
                Iterator<String> keys = names.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = names.optString(key);
                    map.put(key, value);
                    map.put("*^$@_" + key + "_*^$@", value);
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return map;
    }
}
