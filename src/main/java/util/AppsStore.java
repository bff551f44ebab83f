package util;

import java.util.ArrayList;

import app.util.AppPrefsStore;
import com.zoho.zohopulse.volley.AppsModel;

/**
 * The portal's apps as the app cached them: the primary ones (the bottom navigation) and, as the
 * fallback, the more menu's apps. Both read AppPrefsStore; null when nothing is cached yet.
 */
public final class AppsStore {
    public static final AppsStore INSTANCE = new AppsStore();

    private AppsStore() {
    }

    public ArrayList<AppsModel> getPrimaryApps() {
        return AppPrefsStore.INSTANCE.getBottomNavApps();
    }

    public ArrayList<AppsModel> getFallbackApps() {
        return AppPrefsStore.INSTANCE.getMoreMenuApps();
    }
}
