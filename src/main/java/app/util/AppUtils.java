/*
 * Gathers the helpers the rest of the app calls for the signed-in user, scope permissions,
 * localized text, colours and drawables, files and URIs, cached JSON lists, dialogs and opening
 * links. Many values come from the app preference file through appString and appBoolean, which
 * give a default instead of throwing, and scope flags are parsed again from the saved scope
 * details on every call through scopeMeta. Cached groups, boards and people are kept as JSON text
 * under their own keys, and updateFavourite rewrites the stored groups text. Dialog and listener
 * callbacks are typed Object and reached through invokeFirst, which picks a method by name and
 * argument count with reflection. Many of the server URLs it builds join PortalUrls bases with the
 * current session's scope id.
 */
package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.content.res.ColorStateList;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.config.PortalUrls;
import app.config.PrefKeys;
import app.dashboard2.DarkModeOption;
import app.portal.LoginMode;
import app.portal.UserAccount;

import com.zoho.zohopulse.volley.AppController;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * App-wide helpers: the current user and portal, localized strings with the portal's own module
 * names, colours and drawables, files and URIs, cached groups and boards, dialogs and links.
 * Most members are static; a few that keep state (the media player of the viewer) or that callers
 * reach through an instance are instance members.
 */
public class AppUtils {

    /**
     * Lazily created shared instance for the instance members. Nothing stops code from also
     * calling new AppUtils(), as findDownloadedFile does, so fields like player live on whichever
     * instance set them.
     */
    private static AppUtils instance;

    /** Media player of the attachment viewer, released by the viewer when it closes. */
    public MediaPlayer player;
    /** Pauses the viewer's media on an incoming call. */
    public PhoneStateListener phoneListener;

    /** Placeholder that module-name templates carry in localized strings. */
    private static final Pattern MODULE_TOKEN = Pattern.compile("\\*\\^\\$@_([A-Z0-9_]+)_\\*\\^\\$@");

    public static synchronized AppUtils getInstance() {
        // Synchronized on the class, so two threads calling for the first time cannot both see
        // null and create two instances.
        if (instance == null) {
            instance = new AppUtils();
        }
        return instance;
    }

    // ------------------------------------------------------------------ prefs / current user

    private static AppController app() {
        // Central accessor for the application object; helpers that take a Context fall back to it
        // when the caller passes null.
        return AppController.getInstance();
    }

    private static SharedPreferences appPrefs() {
        // The app preference file; the user-scoped keys used below (groups, boards, scope details,
        // language, module names) are read from here, not from the default or static preference
        // files.
        return PreferenceManager.INSTANCE.getAppPreferences();
    }

    private static String appString(String key, String def) {
        // Any exception from the read, such as the ClassCastException getString throws when the
        // key holds a non-String value, yields def, so a type mismatch never reaches the caller.
        try {
            return appPrefs().getString(key, def);
        } catch (Exception e) {
            return def;
        }
    }

    private static boolean appBoolean(String key, boolean def) {
        // Same fallback as appString: a missing key or a value of another type gives def.
        try {
            return appPrefs().getBoolean(key, def);
        } catch (Exception e) {
            return def;
        }
    }

    public static String getCurrentUserId() {
        // A failure is logged and mapped to an empty string, which openLoginIfNeeded treats as
        // nobody being signed in.
        try {
            return app().getCurrentUserId();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
            return "";
        }
    }

    public static String getCurrentUserId2() {
        return getCurrentUserId();
    }

    public static String getUserId() {
        // The id saved under userIdKey wins; only when it is null or empty is the AppController
        // value asked for, so while a saved id exists the in-memory one is not consulted.
        String id = appString(PrefKeys.userIdKey, null);
        return TextUtils.isEmpty(id) ? getCurrentUserId() : id;
    }

    public static String getPrivatePartitionId() {
        return getCurrentUserId();
    }

    /**
     * The signed-in user's zuid (as the feed's userDetails gave it): its callers compare it with users' ids and zuids,
     * send it as zuid or userId (the own profile's fetch), and key per-user files by it.
     */
    public static String getCurrentUserDisplayName() {
        // Reads the same key as getUserId but without its fallback, so it gives "" where getUserId
        // would fall back to getCurrentUserId. findDownloadedFile uses this value as one folder
        // level of the download path.
        return appString(PrefKeys.userIdKey, "");
    }

    /** The signed-in user's name as shown in the app. */
    public static String getUserName() {
        // The in-memory value wins over the saved preference; the result is "" when neither holds
        // a name.
        String name = AppController.userDisplayName;
        if (TextUtils.isEmpty(name)) {
            name = appString(PrefKeys.userNameKey, "");
        }
        return name;
    }

    public static String getCurrentUserEmail() {
        // Three sources are tried in order: the static field, the saved preference, then the
        // current account of AccountStore. The result can still be null, because the preference
        // default is null and the account may be absent.
        String email = AppController.userEmail;
        if (TextUtils.isEmpty(email)) {
            email = appString(PrefKeys.userEmailIdKey, null);
        }
        // signed in after the app started: the current account holds it (AppController reads it only at start)
        if (TextUtils.isEmpty(email) && com.zoho.zohopulse.main.login.AccountStore.SHARED.getCurrentAccount() != null) {
            // getCurrentAccount is called twice, once for the null check and once for the read.
            email = com.zoho.zohopulse.main.login.AccountStore.SHARED.getCurrentAccount().getEmail();
        }
        return email;
    }

    public static void initCurrentUser() {
        try {
            // Only empty fields are filled, so values already set in memory are not overwritten
            // and repeated calls change nothing once both are set.
            if (TextUtils.isEmpty(app().cachedUserId)) {
                app().cachedUserId = getCurrentUserId();
            }
            if (TextUtils.isEmpty(AppController.userDisplayName)) {
                AppController.userDisplayName = appString(PrefKeys.userNameKey, "");
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public static int getSavedUserId() {
        try {
            // Kept in the static preference file as an int, unlike the string ids above; 0 means
            // nothing was saved or the read failed.
            return PreferenceManager.INSTANCE.getStaticPreferences().getInt(PrefKeys.currentUserKey, 0);
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean isClientUser() {
        try {
            // An active session's login mode decides alone; the static currentUser field and the
            // isClientUserKey preference are consulted only when there is no session. Any
            // exception reports a non-client user (false).
            UserAccount session = app().currentSession;
            if (session != null) {
                return session.getLoginMode() == LoginMode.CLIENT;
            }
            return AppController.currentUser == LoginMode.CLIENT || appBoolean(PrefKeys.isClientUserKey, false);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isCorporateUser() {
        // Plain negation, so on failure, where isClientUser gives false, this gives true.
        return !isClientUser();
    }

    public static boolean isCommunityApp() {
        return isClientUser();
    }

    /**
     * Reads one section of the user's scope data, as the edit-profile screen receives it
     * ("editProfile"): name, label, summary, url, active, metadata, the field entries ("entries",
     * rendered by ProfileFieldRenderer) and, with withItems, the link items ("items": label, url,
     * icon). A missing key leaves the matching value empty.
     */
    public com.zoho.zohopulse.main.model.SubItemModel parseUserScope(JSONObject section, boolean withItems) {
        // A fresh model is returned even for a null section; in that case setItems is never
        // called, so the items keep the model's own default.
        com.zoho.zohopulse.main.model.SubItemModel model = new com.zoho.zohopulse.main.model.SubItemModel();
        if (section == null) {
            return model;
        }
        // optString with a null fallback leaves missing keys as null rather than the empty string
        // the one-argument optString would give.
        model.setName(section.optString("name", null));
        model.setLabel(section.optString("label", null));
        model.setSummary(section.optString("summary", null));
        model.setUrl(section.optString("url", null));
        model.setActive(section.optBoolean("active", false));
        model.setMetadata(section.optJSONObject("metadata"));
        model.setEntries(section.optJSONArray("entries"));
        ArrayList<Object> items = new ArrayList<>();
        // With withItems false the array is never read and the model gets an empty list.
        JSONArray itemsArray = withItems ? section.optJSONArray("items") : null;
        if (itemsArray != null) {
            for (int i = 0; i < itemsArray.length(); i++) {
                JSONObject item = itemsArray.optJSONObject(i);
                // Entries of "items" that are not JSON objects are skipped, so the list can be
                // shorter than the array.
                if (item != null) {
                    com.zoho.zohopulse.main.model.LinkModel link = new com.zoho.zohopulse.main.model.LinkModel();
                    link.setLabel(item.optString("label", null));
                    link.setUrl(item.optString("url", null));
                    link.setIcon(item.optString("icon", null));
                    items.add(link);
                }
            }
        }
        model.setItems(items);
        return model;
    }

    public static boolean isCurrentUserScopeAdmin() {
        // Either signal is enough: "isAdmin" true, or a "role" of "admin" in any letter case, such
        // as "Admin".
        JSONObject meta = scopeMeta();
        return meta.optBoolean("isAdmin", false) || "admin".equalsIgnoreCase(meta.optString("role"));
    }

    public static String getUserTimezone() {
        // Falls back to the device's current time zone id when none is saved.
        return appString(PrefKeys.timeZoneKey, TimeZone.getDefault().getID());
    }

    public static String getLastModified() {
        // Stored under the literal key "lastModified", shared with setLastModified below.
        return appString("lastModified", "");
    }

    public static void setLastModified(String value) {
        PreferenceManager.INSTANCE.putApp("lastModified", value);
    }

    public static String getCurrentTimestamp() {
        // Milliseconds since the epoch as decimal text.
        return String.valueOf(System.currentTimeMillis());
    }

    /** The user's scope details as saved after sign-in (an empty object when none are saved). */
    private static JSONObject scopeMeta() {
        try {
            // The scope details are parsed from text on every call, so each flag lookup re-reads
            // the preference and nothing is cached here. A value that is not valid JSON is logged
            // and treated like no value, giving an empty object.
            String json = appString(PrefKeys.userPartitionsKey, null);
            if (!TextUtils.isEmpty(json)) {
                JSONObject obj = new JSONObject(json);
                return obj;
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return new JSONObject();
    }

    private static boolean scopeFlag(String key, boolean def) {
        JSONObject meta = scopeMeta();
        // A key present in the scope details wins even when its value is false; only an absent key
        // falls through to the app preference of the same name and then to def. For
        // canCreatePvtPost, details without the key and no saved preference give true.
        if (meta.has(key)) {
            return meta.optBoolean(key, def);
        }
        return appBoolean(key, def);
    }

    public static boolean canAllowBiggerAttachment() {
        return scopeFlag("canAllowBiggerAttachment", false);
    }

    public static int getAllowedFileSizeMb() {
        // The default applies when the key is missing or not a number: 100 MB here, and 10
        // attachments in getPostAttachmentLimit below.
        return scopeMeta().optInt("allowedFileSize", 100);
    }

    public static int getPostAttachmentLimit() {
        return scopeMeta().optInt("postAttachmentLimit", 10);
    }

    public static boolean canShowChatOption() {
        return scopeFlag(PrefKeys.canShowChatOptionKey, false);
    }

    public static boolean canCreatePvtPost() {
        return scopeFlag(PrefKeys.canCreatePvtPostKey, true);
    }

    public static boolean canCreateTownhall() {
        return scopeFlag(PrefKeys.canCreateTownhallKey, false);
    }

    public static boolean canCreatePublicGroup() {
        return scopeFlag(PrefKeys.canCreatePublicGroupKey, true);
    }

    public static boolean canCreatePrivateGroup() {
        return scopeFlag(PrefKeys.canCreatePrivateGroupKey, true);
    }

    public static boolean canCreatePrivateGroup2() {
        return canCreatePrivateGroup();
    }

    public static boolean canCreateGroup() {
        return canCreatePublicGroup();
    }

    public static boolean canCreateAllHandsGroup() {
        return scopeFlag("canCreateAllHandsGroup", false);
    }

    public static boolean canCreateCampaignPost() {
        return scopeFlag("canCreateCampaignPost", false);
    }

    public static boolean canCreateIdeaPost() {
        return scopeFlag("canCreateIdeaPost", false);
    }

    public static boolean canShowReactions() {
        return scopeFlag("canShowReactions", true);
    }

    public static boolean canShowVoiceNote() {
        return scopeFlag("canShowVoiceNote", true);
    }

    public static boolean canAddPrivateComment() {
        return scopeFlag("canAddPrivateComment", true);
    }

    public static boolean hasCustomImage() {
        return scopeFlag("hasCustomImage", false);
    }

    public static boolean isFeatureEnabled() {
        try {
            // Reads the in-memory flag of the application object; any exception reports the
            // feature as off.
            return app().isFeatureEnabled;
        } catch (Exception e) {
            return false;
        }
    }

    /** Whether the portal has the module (e.g. "BLOGS", "TASKS") in its list of apps. */
    public static boolean isTypeInList(String type) {
        try {
            // Both saved lists are joined as raw JSON text and searched for the type wrapped in
            // double quotes, upper-cased with the English locale so a default locale such as
            // Turkish cannot change how "i" is cased. Type "tasks" looks for "\"TASKS\"" anywhere
            // in the text, including keys and other values.
            String json = appString(PrefKeys.bottomNavAppsKey, null);
            String more = appString(PrefKeys.bottomMenuMoreAppsKey, null);
            String all = (json == null ? "" : json) + (more == null ? "" : more);
            // When neither list has been saved yet, every type counts as present and the answer is
            // true.
            if (all.isEmpty()) {
                return true;
            }
            return all.toUpperCase(Locale.ENGLISH).contains("\"" + type.toUpperCase(Locale.ENGLISH) + "\"");
        } catch (Exception e) {
            return false;
        }
    }

    public static DarkModeOption getSyncMode() {
        try {
            // DarkModeSettingsFragment saves the choice in the default preferences (PreferenceManager.putDefault)
            String name = PreferenceManager.INSTANCE.getDefaultPreferences().getString(PrefKeys.darkModeKey, null);
            if (name != null) {
                // valueOf throws IllegalArgumentException for a name that matches no constant;
                // that is logged and the fallback below is used.
                return DarkModeOption.valueOf(name);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        // The fallback is the last declared constant of DarkModeOption, so reordering its
        // constants changes the default mode.
        return DarkModeOption.values()[DarkModeOption.values().length - 1];
    }

    public static void applyNightMode(Activity activity) {
        try {
            // The application object applies the mode; failures are only logged.
            app().applyNightMode();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    // ------------------------------------------------------------------ locale

    public static Locale getUserLocale() {
        // An empty stored code gives the device locale. Stored codes may use an underscore, e.g.
        // "pt_BR", which becomes the tag "pt-BR" that forLanguageTag accepts.
        String lang = getAppLanguageCode();
        if (TextUtils.isEmpty(lang)) {
            return Locale.getDefault();
        }
        return Locale.forLanguageTag(lang.replace('_', '-'));
    }

    public static String getDefaultLanguage() {
        // Only the language part of the locale: "pt-BR" gives "pt".
        return getUserLocale().getLanguage();
    }

    public static String getAppLanguageCode() {
        // The default is the device language, so a never-set preference still yields a code.
        return appString(PrefKeys.languageKey, Locale.getDefault().getLanguage());
    }

    public static void saveDownloadPath(String languageCode) {
        // Writes the language code under languageKey; setAppLocale calls it first so
        // getAppLanguageCode sees the new code.
        PreferenceManager.INSTANCE.putApp(PrefKeys.languageKey, languageCode);
    }

    public static void setAppLocale(Activity activity, String langCode) {
        try {
            // The choice is saved before anything else, so if a later step throws, the saved code
            // is still read on the next start.
            saveDownloadPath(langCode);
            Locale locale = Locale.forLanguageTag(langCode.replace('_', '-'));
            // Setting the JVM default affects formatting done with Locale.getDefault(); the
            // configuration update below is what makes resource lookups use the new language.
            Locale.setDefault(locale);
            Resources res = activity.getResources();
            Configuration config = new Configuration(res.getConfiguration());
            config.setLocale(locale);
            res.updateConfiguration(config, res.getDisplayMetrics());
            // Recreating rebuilds the activity's views, so text already on screen is loaded again
            // in the new language.
            activity.recreate();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public static boolean isRtlLocale() {
        // Decided by the saved app language, not by the layout direction of any current view.
        return TextUtils.getLayoutDirectionFromLocale(getUserLocale()) == View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isRtl() {
        return isRtlLocale();
    }

    // ------------------------------------------------------------------ localized strings

    /**
     * The string with its module placeholders (e.g. *^$@_GROUP_MODULE_SINGULAR_*^$@) replaced by the
     * portal's names for its modules; a placeholder the portal does not name stays as it is, so
     * callers can replace it themselves.
     */
    public String localizeModuleNames(Context context, int resId) {
        try {
            // A null context uses the application; any failure, such as an unknown resId, is
            // logged and gives "".
            Context ctx = context != null ? context : app();
            return replaceModuleNames(ctx.getString(resId));
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
            return "";
        }
    }

    public String getString(Context context, int resId) {
        return localizeModuleNames(context, resId);
    }

    public String getLocalizedString(Context context, int resId) {
        return localizeModuleNames(context, resId);
    }

    public String localizeString(Context context, int resId) {
        return localizeModuleNames(context, resId);
    }

    public String localizeString(Context context, String text) {
        // The context is not needed: the text goes straight to replaceModuleNames.
        return replaceModuleNames(text);
    }

    public String getResourceString(Context context, int resId) {
        return localizeModuleNames(context, resId);
    }

    /** A template whose module placeholders are replaced by the portal's module names. */
    public String getStringModule(Context context, String text) {
        return replaceModuleNames(text);
    }

    private static String replaceModuleNames(String text) {
        // Quick exit: text without the placeholder prefix is returned unchanged without reading
        // preferences, and null stays null.
        if (text == null || text.indexOf("*^$@_") < 0) {
            return text;
        }
        JSONObject names;
        try {
            String json = appString(PrefKeys.moduleNamesKey, null);
            // The names are the map AppPrefsStore.saveModuleNames writes under moduleNamesKey;
            // missing or invalid JSON gives an empty map, which leaves every placeholder as it is.
            names = TextUtils.isEmpty(json) ? new JSONObject() : new JSONObject(json);
        } catch (Exception e) {
            names = new JSONObject();
        }
        Matcher m = MODULE_TOKEN.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            // group(1) is the name between the markers: for "Join *^$@_GROUP_MODULE_SINGULAR_*^$@"
            // it is "GROUP_MODULE_SINGULAR", looked up as a key of the names map.
            String name = names.optString(m.group(1), null);
            // quoteReplacement is needed because appendReplacement treats "$" and "\" in the
            // replacement as group references, so a module name holding "$" would otherwise throw
            // or be altered. Without a name the whole match is put back.
            m.appendReplacement(sb, Matcher.quoteReplacement(name != null ? name : m.group()));
        }
        // Copies the text after the last placeholder.
        m.appendTail(sb);
        return sb.toString();
    }

    public static String capitalize(String text) {
        // Null and "" are returned unchanged.
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        // Only the first UTF-16 char is upper-cased, with the user's locale; the rest is kept as
        // it is.
        return text.substring(0, 1).toUpperCase(getUserLocale()) + text.substring(1);
    }

    public static String ellipsize(String text, int max) {
        // Text up to max characters is returned whole. Otherwise the result is exactly max
        // characters: max 10 and a 15-character text keep 7 characters plus "..."; a max below 3
        // gives just "...".
        if (text == null || text.length() <= max) {
            return text;
        }
        return text.substring(0, Math.max(0, max - 3)) + "...";
    }

    public static String getInitials(String name) {
        if (name == null) {
            return "";
        }
        // Trimmed and split on runs of whitespace, so extra spaces add no empty parts; codePointAt
        // keeps a character outside the basic plane whole.
        String[] parts = name.trim().split("\\s+");
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            // At most two initials, from the first two words: "north wind ops" gives "NW".
            // sb.length() counts chars, so a first initial that is a surrogate pair already
            // reaches the limit.
            if (!part.isEmpty() && sb.length() < 2) {
                sb.appendCodePoint(part.codePointAt(0));
            }
        }
        return sb.toString().toUpperCase(getUserLocale());
    }

    public static String getNameInitials(String name) {
        return getInitials(name);
    }

    public static boolean isEmpty(String text) {
        // Blank text and the word "null" in any case, padded or not, count as empty: "  NULL " is
        // empty.
        return text == null || text.trim().isEmpty() || "null".equalsIgnoreCase(text.trim());
    }

    public static boolean isEmpty2(String text) {
        return isEmpty(text);
    }

    public static boolean isNullOrEmpty(String text) {
        return isEmpty(text);
    }

    public static boolean containsIgnoreCase(List list, String value) {
        // A null list or value gives false; null items are skipped and the rest are compared
        // through toString without regard to case.
        if (list == null || value == null) {
            return false;
        }
        for (Object item : list) {
            if (item != null && item.toString().equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }

    public static boolean containsIgnoreCase(String[] list, String value) {
        // A null array gives false before Arrays.asList could throw.
        return list != null && containsIgnoreCase(java.util.Arrays.asList(list), value);
    }

    /** Whether any entry of the list is the value's part after "/" (a MIME subtype or a path's end). */
    public static boolean matchesPathSegment(List list, String value) {
        if (list == null || value == null) {
            return false;
        }
        // Only the text after the last "/" is compared: "image/PNG" against a list holding "png"
        // gives true, and a value without "/" is compared whole.
        String last = value.contains("/") ? value.substring(value.lastIndexOf('/') + 1) : value;
        return containsIgnoreCase(list, last);
    }

    public static boolean matchesPathSegment(String[] list, String value) {
        return list != null && matchesPathSegment(java.util.Arrays.asList(list), value);
    }

    /** Parts of a date written "month/day/year". */
    public static String getFirstPathSegment(String date) {
        return dateSegment(date, 0);
    }

    public static String getSecondPathSegment(String date) {
        return dateSegment(date, 1);
    }

    public static String getScopeId(String date) {
        return dateSegment(date, 2);
    }

    private static String dateSegment(String date, int index) {
        if (date == null) {
            return "";
        }
        // Splits on "/" or "-", so "a/b/c" and "a-b-c" both give "b" for index 1; a missing part
        // gives "" rather than throwing.
        String[] parts = date.split("[/-]");
        return parts.length > index ? parts[index].trim() : "";
    }

    public static String findLastMatch(String input, String regex) {
        String last = "";
        if (input == null) {
            return last;
        }
        // The regex is compiled on every call; the last of all non-overlapping matches is kept,
        // and no match gives "".
        Matcher m = Pattern.compile(regex).matcher(input);
        while (m.find()) {
            last = m.group();
        }
        return last;
    }

    public static String escapeHtml(String text) {
        // Null becomes "" instead of throwing; htmlEncode escapes angle brackets, ampersands and
        // quotes.
        return text == null ? "" : TextUtils.htmlEncode(text);
    }

    public static HashMap<String, String> parseToHashMap(String json) {
        HashMap<String, String> map = new HashMap<>();
        try {
            // Null or invalid JSON is logged and gives an empty map; optString turns nested
            // objects and arrays into their JSON text, so every value is a String.
            JSONObject obj = new JSONObject(json);
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, obj.optString(key));
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return map;
    }

    public static JSONObject parseJsonObject(String json) {
        try {
            // Null on any parse failure, including null input, whereas prefObject gives an empty
            // object.
            return new JSONObject(json);
        } catch (Exception e) {
            return null;
        }
    }

    public static JSONArray removeArrayItem(JSONArray array, int index) {
        // Builds a new array rather than changing the given one; an index outside 0..length-1
        // returns a full copy.
        JSONArray result = new JSONArray();
        if (array == null) {
            return result;
        }
        for (int i = 0; i < array.length(); i++) {
            if (i != index) {
                result.put(array.opt(i));
            }
        }
        return result;
    }

    public static JSONArray copyFirstItems(JSONArray array, int count) {
        // A count larger than the array copies everything; zero or a negative count copies
        // nothing.
        JSONArray result = new JSONArray();
        if (array != null) {
            for (int i = 0; i < array.length() && i < count; i++) {
                result.put(array.opt(i));
            }
        }
        return result;
    }

    public static JSONArray copyFirstItems(List list, int count) {
        JSONArray result = new JSONArray();
        if (list != null) {
            for (int i = 0; i < list.size() && i < count; i++) {
                result.put(list.get(i));
            }
        }
        return result;
    }

    // ------------------------------------------------------------------ colours and drawables

    /** The colour resource as "#AARRGGBB". */
    public static String getColorHex(Context context, int colorRes) {
        // %08X prints the colour int as eight hex digits with alpha first; a negative int is
        // printed as its unsigned bits, so opaque black is "#FF000000".
        return String.format("#%08X", getColorSafe(context, colorRes));
    }

    public static String getColor(Context context, int colorRes) {
        return getColorHex(context, colorRes);
    }

    public static String resolveColor(Context context, int colorRes) {
        return getColorHex(context, colorRes);
    }

    /** The colour as "RRGGBB", for HTML. */
    public static String getHtmlColorCodeFromColor(Context context, int colorRes) {
        // Masking with 0xFFFFFF drops the alpha byte: opaque red 0xFFFF0000 becomes "FF0000".
        return String.format("%06X", 0xFFFFFF & getColorSafe(context, colorRes));
    }

    public static int getColorSafe(Context context, int colorRes) {
        try {
            // A null context uses the application; a missing resource is logged and gives opaque
            // black, so callers always get a colour value.
            Context ctx = context != null ? context : app();
            return ctx.getColor(colorRes);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
            return Color.BLACK;
        }
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        try {
            Context ctx = context != null ? context : app();
            // Null on failure, so callers must check the result before using it.
            return ctx.getDrawable(drawableRes);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
            return null;
        }
    }

    private static int parseColor(String color) {
        try {
            // A leading '#' is added when missing, so "FF0000" and "#FF0000" give the same colour;
            // null, empty or unparsable text gives fully transparent rather than an exception.
            if (color == null || color.isEmpty()) {
                return Color.TRANSPARENT;
            }
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (Exception e) {
            return Color.TRANSPARENT;
        }
    }

    public static Drawable tintDrawable(Drawable drawable, int color) {
        if (drawable == null) {
            return null;
        }
        // mutate gives this drawable its own state, so the tint does not spread to other places
        // that loaded the same resource. SRC_IN keeps the drawable's alpha and replaces its
        // colours.
        Drawable d = drawable.mutate();
        d.setTint(color);
        d.setTintMode(PorterDuff.Mode.SRC_IN);
        return d;
    }

    public static Drawable tintDrawable(Drawable drawable, String color) {
        // String colours go through parseColor, so an unparsable value tints transparent.
        return tintDrawable(drawable, parseColor(color));
    }

    public static Drawable tintWithColor(Drawable drawable, String color) {
        return tintDrawable(drawable, color);
    }

    public static Drawable tintDrawableWithColor(Drawable drawable, String color) {
        return tintDrawable(drawable, color);
    }

    public static Drawable tintDrawableWithColor(Drawable drawable, int color) {
        return tintDrawable(drawable, color);
    }

    public static Drawable tintMenuIcon(MenuItem item, String color) {
        // A null item or an item without an icon gives null.
        return item == null ? null : tintDrawable(item.getIcon(), color);
    }

    public static Drawable tintGradientDrawable(Context context, Drawable drawable, String color) {
        // A GradientDrawable has its fill colour replaced rather than tinted; any other drawable
        // is tinted through tintDrawable.
        if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable).setColor(parseColor(color));
            return drawable;
        }
        return tintDrawable(drawable, color);
    }

    public static Drawable applyStroke(Drawable drawable, int color, int width) {
        // Only a GradientDrawable gets a stroke; other drawables come back unchanged, and the same
        // object is returned either way.
        if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable.mutate()).setStroke(width, color);
        }
        return drawable;
    }

    /** Tints an image view's image, or a view's background; a given background colour is set too. */
    public static void setViewTint(View view, String color, String backgroundColor) {
        if (view == null) {
            return;
        }
        // An ImageView has its image filtered; other views are tinted only when they have a
        // background, since there is nothing else to tint.
        if (view instanceof ImageView) {
            ((ImageView) view).setColorFilter(parseColor(color), PorterDuff.Mode.SRC_IN);
        } else if (view.getBackground() != null) {
            view.setBackgroundTintList(ColorStateList.valueOf(parseColor(color)));
        }
        // A non-null backgroundColor is applied after the tint, as a plain colour background.
        if (backgroundColor != null) {
            view.setBackgroundColor(parseColor(backgroundColor));
        }
    }

    public static void setDrawableTint(TextView view, String color) {
        if (view == null) {
            return;
        }
        // The relative order is start, top, end, bottom, and the same order is passed back, so
        // right-to-left layouts keep each drawable on its side.
        Drawable[] drawables = view.getCompoundDrawablesRelative();
        for (int i = 0; i < drawables.length; i++) {
            if (drawables[i] != null) {
                drawables[i] = tintDrawable(drawables[i], color);
            }
        }
        view.setCompoundDrawablesRelative(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    /** Tints the view (image or text) with the theme's accent colour. */
    public static void applyThemeTint(Context context, View view) {
        // Resolved from the context's theme; a missing attribute or null context gives black
        // through themeColor.
        int color = themeColor(context, android.R.attr.colorAccent);
        if (view instanceof ImageView) {
            ((ImageView) view).setColorFilter(color, PorterDuff.Mode.SRC_IN);
        } else if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        }
    }

    private static int themeColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (context != null && context.getTheme().resolveAttribute(attr, value, true)) {
            // When the attribute points at a colour resource, resourceId is set and that resource
            // is read; otherwise value.data holds the colour value itself.
            return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
        }
        return Color.BLACK;
    }

    public static void applyRippleBackground(Context context, View view) {
        if (view == null) {
            return;
        }
        TypedValue value = new TypedValue();
        // Uses the theme's borderless ripple when defined; otherwise a light grey ripple with no
        // content and no mask. The context must not be null here.
        if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, value, true)) {
            view.setBackgroundResource(value.resourceId);
        } else {
            view.setBackground(new RippleDrawable(ColorStateList.valueOf(Color.LTGRAY), null, null));
        }
    }

    /** A shape ("circle"/"oval" or "rectangle") with corner radius, fill and stroke ("#..." colours). */
    public static GradientDrawable createShapeDrawable(String shape, int radius, String fillColor, String strokeColor, int strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        // Any shape name other than "circle" or "oval", including null, gives a rectangle.
        drawable.setShape("circle".equalsIgnoreCase(shape) || "oval".equalsIgnoreCase(shape)
                ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
        if (radius > 0) {
            drawable.setCornerRadius(radius);
        }
        if (!TextUtils.isEmpty(fillColor)) {
            drawable.setColor(parseColor(fillColor));
        }
        // A stroke needs both a colour and a positive width, so createTextChip's null colour and
        // width -1 draw none.
        if (!TextUtils.isEmpty(strokeColor) && strokeWidth > 0) {
            drawable.setStroke(strokeWidth, parseColor(strokeColor));
        }
        return drawable;
    }

    public static GradientDrawable getShapeDrawable(String shape, int radius, String fillColor, String strokeColor, int strokeWidth) {
        return createShapeDrawable(shape, radius, fillColor, strokeColor, strokeWidth);
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable hands back the bitmap it holds, so drawing on the result changes what
        // the drawable shows.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size, such as a ColorDrawable reporting -1, are drawn at
        // no less than 1x1 pixels, because createBitmap rejects a zero or negative size.
        int w = Math.max(1, drawable == null ? 1 : drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable == null ? 1 : drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        if (drawable != null) {
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(canvas);
        }
        return bitmap;
    }

    public static Bitmap createPlaceholderBitmap(int width, int height) {
        // Sizes are clamped to at least 1 for the same reason; the bitmap is then filled light
        // grey.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.LTGRAY);
        return bitmap;
    }

    public static Bitmap decodeSampledBitmap(File file, int reqWidth) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only reads the image size into options, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sample = 1;
        if (reqWidth > 0) {
            // The sample doubles while the image would still be at least reqWidth wide after
            // another halving: a 4000-pixel-wide image with reqWidth 1000 stops at 4 (1000 wide),
            // because 8 would give 500. A reqWidth of 0 or less decodes at full size.
            while (options.outWidth / (sample * 2) >= reqWidth) {
                sample *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /** The colours a "must read" marker may take: keys "0".."n-1" (a post's colour n reads key n-1), six hex digits. */
    public static JSONObject getMustReadColors() {
        JSONObject colors = new JSONObject();
        try {
            // Six entries, keyed "0" to "5".
            String[] palette = {"F5A623", "E5484D", "3E9BFF", "30A46C", "8E4EC6", "12A594"};
            for (int i = 0; i < palette.length; i++) {
                colors.put(String.valueOf(i), palette[i]);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return colors;
    }

    /** The palette of tag/user colours, index to "RRGGBB" (no '#'). */
    public static JSONObject getColorCodes() {
        // Ten colours keyed "0" to "9", which getModuleColor reaches with a modulo.
        String[] palette = {"F5B400", "E8505B", "2D9CDB", "27AE60", "9B51E0", "F2994A", "56CCF2", "EB5757", "6FCF97", "BB6BD9"};
        JSONObject colors = new JSONObject();
        try {
            for (int i = 0; i < palette.length; i++) {
                colors.put(String.valueOf(i), palette[i]);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return colors;
    }

    public String getModuleColor(String type, int position) {
        JSONObject codes = getColorCodes();
        // The position wraps around the palette: with ten colours, position 13 or -13 picks key
        // "3", giving "#27AE60".
        return "#" + codes.optString(String.valueOf(Math.abs(position) % codes.length()));
    }

    public static com.zoho.zohopulse.viewutils.CustomTextView createTextChip(String text, Context context) {
        com.zoho.zohopulse.viewutils.CustomTextView chip = new com.zoho.zohopulse.viewutils.CustomTextView(context);
        chip.setText(text);
        // 8 dp of horizontal padding and half that vertically, on a light grey rectangle with 12
        // dp corners and no stroke.
        int pad = dp(context, 8);
        chip.setPadding(pad, pad / 2, pad, pad / 2);
        chip.setGravity(Gravity.CENTER);
        chip.setBackground(createShapeDrawable("rectangle", dp(context, 12), "#FFEEEEEE", null, -1));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMarginEnd(pad);
        chip.setLayoutParams(lp);
        return chip;
    }

    public static void applyTabFont(Context context, ViewGroup tabLayout) {
        // The tab labels use the app's text appearance already; nothing more to apply.
    }

    // ------------------------------------------------------------------ screen

    private static int dp(Context context, int dp) {
        // Rounds to the nearest pixel: 8 dp at density 2.625 gives 21.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = (context != null ? context : app()).getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = (context != null ? context : app()).getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's own status_bar_height dimension by name; 0 when the platform
        // does not define it.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getActionBarHeight(Context context) {
        TypedValue tv = new TypedValue();
        // actionBarSize is a complex dimension, converted to pixels with the display metrics; 0
        // when the theme lacks the attribute.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            return TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }

    public static boolean isPhoneLayout() {
        Configuration config = app().getResources().getConfiguration();
        // The split is 600 dp of smallest width: a device whose shorter side is under 600 dp
        // counts as a phone in either orientation.
        return config.smallestScreenWidthDp < 600;
    }

    public void applyStatusBarColor(Activity activity, int colorRes) {
        try {
            // A failure, such as an unknown colour resource, is only logged and leaves the status
            // bar as it was.
            activity.getWindow().setStatusBarColor(activity.getColor(colorRes));
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    // ------------------------------------------------------------------ URLs

    public static String getBaseUrl(String id) {
        // Every id gives the same connect URL.
        return PortalUrls.connectUrl;
    }

    public static String buildConnectUrl(String path) {
        // Absolute URLs (anything starting with "http") pass through; a relative path gets exactly
        // one "/" between base and path, so "feed" and "/feed" both give the connect URL plus
        // "/feed".
        if (path == null || path.startsWith("http")) {
            return path;
        }
        return PortalUrls.connectUrl + (path.startsWith("/") ? path : "/" + path);
    }

    public static String buildApiUrl(String path) {
        // No slash is added here, so the path must fit the base exactly as written.
        return PortalUrls.nativeApiUrl + path;
    }

    public static String getUploadUrl() {
        return PortalUrls.supportUrl;
    }

    public static String getDownloadServerUrl() {
        return PortalUrls.extraUrl;
    }

    private static String scopeParam() {
        // An empty string when there is no session or reading it fails, so URLs still build, with
        // an empty scopeID.
        String scope = null;
        try {
            UserAccount session = app().currentSession;
            scope = session != null ? session.getScopeId() : null;
        } catch (Exception e) {
            scope = null;
        }
        return scope == null ? "" : scope;
    }

    /** Profile picture of a user. */
    public static String getThumbnailUrl2(String zuid) {
        // The zuid is appended as given, without URL-encoding.
        return PortalUrls.nativeApiUrl + "userImage?scopeID=" + scopeParam() + "&zuid=" + zuid;
    }

    public static String getStoredValue(String zuid) {
        return getThumbnailUrl2(zuid);
    }

    public static String getProfileImageUrl(String zuid) {
        return getThumbnailUrl2(zuid);
    }

    public static String getCustomProfileImageUrl(String zuid) {
        // Adds isCustomImage=true to the plain profile picture URL.
        return getThumbnailUrl2(zuid) + "&isCustomImage=true";
    }

    public static String getCustomPhotoUrl(String zuid) {
        return getCustomProfileImageUrl(zuid);
    }

    public static String getDefaultPhotoUrl(String zuid) {
        return getThumbnailUrl2(zuid);
    }

    public static String getFileDownloadUrl(String zuid) {
        return getThumbnailUrl2(zuid);
    }

    public static String getUserThumbUrl() {
        // Ends with "&zuid=" so the caller appends the user id itself.
        return PortalUrls.nativeApiUrl + "userImage?scopeID=" + scopeParam() + "&zuid=";
    }

    public static String getUserImageUrl() {
        // The current user's picture through getCurrentUserId, so the zuid part is empty when
        // signed out.
        return getThumbnailUrl2(getCurrentUserId());
    }

    /** Logo of a group (partition). */
    public static String getPartitionInfo(String partitionId) {
        // The partition id is appended as given to the groupLogo endpoint with the session's
        // scope.
        return PortalUrls.nativeApiUrl + "groupLogo?scopeID=" + scopeParam() + "&partitionId=" + partitionId;
    }

    public static String getGroupImageUrl(String partitionId) {
        return getPartitionInfo(partitionId);
    }

    public static String getAttachmentUrl(String fileId, Boolean preview) {
        // A null Boolean counts as false and picks viewImage.
        String path = preview != null && preview ? "previewFile" : "viewImage";
        return PortalUrls.nativeApiUrl + path + "?scopeID=" + scopeParam() + "&fileId=" + fileId;
    }

    public static String getFileLink(String fileId) {
        // The downloadFile endpoint, built the same way as getAttachmentUrl.
        return PortalUrls.nativeApiUrl + "downloadFile?scopeID=" + scopeParam() + "&fileId=" + fileId;
    }

    public static String getFileIconUrl(String fileName, String mimeType) {
        // The icon name is the lower-case extension: "Report.PDF" ends in "pdf.png", and a name
        // without a dot ends in ".png".
        return PortalUrls.templateUrl + "images/fileicons/" + getFileExtension(fileName) + ".png";
    }

    public static boolean isCustomFieldFileUrl(String url) {
        return url != null && url.contains("downloadCustomFieldFile");
    }

    public static String getUrlHost(String url) {
        try {
            // A null url makes Uri.parse throw, which gives ""; a URL without a host gives null.
            return Uri.parse(url).getHost();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getSocialProfileUrlPrefix(String label) {
        if (label == null) {
            return "";
        }
        // Lower-cased with the English locale, so labels match in any case; an unknown label gives
        // "".
        switch (label.toLowerCase(Locale.ENGLISH)) {
            case "twitter":
                return "https://twitter.com/";
            case "facebook":
                return "https://facebook.com/";
            case "linkedin":
                return "https://linkedin.com/in/";
            case "instagram":
                return "https://instagram.com/";
            default:
                return "";
        }
    }

    public static int getSocialIconRes(String label) {
        // Every label gets the same platform share icon.
        return android.R.drawable.ic_menu_share;
    }

    public static boolean isValidUrl(String url) {
        // The whole string must match the platform's WEB_URL pattern, not just contain a link.
        return url != null && android.util.Patterns.WEB_URL.matcher(url).matches();
    }

    public static boolean isValidUrl2(String url) {
        return isValidUrl(url);
    }

    private static boolean hostIsPortal(String url) {
        try {
            // The host must end with the portal domain, so subdomains match; a null domain, a URL
            // without a host or a parse failure gives false.
            String host = Uri.parse(url).getHost();
            return host != null && PortalUrls.domain != null && host.endsWith(PortalUrls.domain);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isInternalUrl(String url) {
        // Either the host test or a plain prefix match against the connect URL marks a link as
        // internal.
        return url != null && (hostIsPortal(url) || (PortalUrls.connectUrl != null && url.startsWith(PortalUrls.connectUrl)));
    }

    public static boolean isOpenInAppUrl(String url) {
        return isInternalUrl(url);
    }

    public static boolean isLoginUrl(String url) {
        // Plain substring checks anywhere in the URL, including its query part.
        return url != null && (url.contains("/signin") || url.contains("/login") || url.contains("/oauth"));
    }

    public static boolean isInvitationUrl(String url) {
        return url != null && (url.contains("acceptInvitation") || url.contains("invitation"));
    }

    public static boolean isAcceptInvitationUrl(String url) {
        return url != null && url.contains("acceptInvitation");
    }

    public static boolean isVerifyAccountUrl(String url) {
        return url != null && url.contains("verifyAccount");
    }

    public static boolean isForgotPasswordUrl(String url) {
        return url != null && (url.contains("forgotPassword") || url.contains("password/reset"));
    }

    /** Whether the id is one of the user's portals (scopes). */
    public static boolean containsPartitionId(String id) {
        // the user's networks as last loaded (allScopes -> UserScopeManager.storeScopes)
        JSONArray scopes = AppController.portalList != null ? AppController.portalList : getCachedScopes();
        // A scope matches when its "id" or "scopeId" equals the given id; a null id never matches.
        for (int i = 0; i < scopes.length(); i++) {
            JSONObject scope = scopes.optJSONObject(i);
            if (scope != null && (id != null) && (id.equals(scope.optString("id")) || id.equals(scope.optString("scopeId")))) {
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ cached data

    private static JSONArray prefArray(String key) {
        try {
            // A missing, empty or invalid value gives a new empty array, so callers can loop
            // without null checks.
            String json = appString(key, null);
            if (!TextUtils.isEmpty(json)) {
                return new JSONArray(json);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return new JSONArray();
    }

    private static JSONObject prefObject(String key) {
        try {
            String json = appString(key, null);
            // Same fallback as prefArray, giving an empty object.
            if (!TextUtils.isEmpty(json)) {
                return new JSONObject(json);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return new JSONObject();
    }

    /** The cached people of the network (every caller lists people: the mention list saveGroupsToPrefs keeps). */
    public static JSONArray getCachedScopes() {
        return getMentionUsersFromPrefs();
    }

    /** The user's groups as cached: {"userGroups":[...], "publicGroups":[...]} under groupsObjectKey (the UserPartitionsModel AppPrefsStore.saveGroups stores). */
    private static JSONObject groupsObject() {
        return prefObject(PrefKeys.groupsObjectKey);
    }

    public static JSONArray getUserGroupsJson(boolean favouritesOnly) {
        // A missing or non-array "userGroups" gives an empty list. With favouritesOnly, only
        // objects whose "isFavourite" is true are kept, in stored order.
        JSONArray groups = groupsObject().optJSONArray("userGroups");
        if (groups == null) {
            groups = new JSONArray();
        }
        if (!favouritesOnly) {
            return groups;
        }
        JSONArray favourites = new JSONArray();
        for (int i = 0; i < groups.length(); i++) {
            JSONObject g = groups.optJSONObject(i);
            if (g != null && g.optBoolean("isFavourite", false)) {
                favourites.put(g);
            }
        }
        return favourites;
    }

    public static JSONArray getUserGroupsFromPrefs(boolean favouritesOnly) {
        return getUserGroupsJson(favouritesOnly);
    }

    public static JSONArray getPublicGroupsArray() {
        JSONArray groups = groupsObject().optJSONArray("publicGroups");
        return groups != null ? groups : new JSONArray();
    }

    public static JSONArray getPublicGroupsFromPrefs() {
        return getPublicGroupsArray();
    }

    /** The user's groups followed by the public groups they are not in. */
    public static JSONArray getMergedGroupsJson(boolean favouritesOnly) {
        JSONArray merged = new JSONArray();
        // The id set is filled from the list this call returned, so with favouritesOnly only
        // favourite ids keep public groups out.
        JSONArray mine = getUserGroupsJson(favouritesOnly);
        java.util.HashSet<String> ids = new java.util.HashSet<>();
        for (int i = 0; i < mine.length(); i++) {
            merged.put(mine.opt(i));
            JSONObject g = mine.optJSONObject(i);
            if (g != null) {
                ids.add(g.optString("id"));
            }
        }
        JSONArray pub = getPublicGroupsArray();
        for (int i = 0; i < pub.length(); i++) {
            JSONObject g = pub.optJSONObject(i);
            // Public groups whose id is already present are skipped, so a group in both lists
            // appears once, in its user-group form.
            if (g != null && !ids.contains(g.optString("id"))) {
                merged.put(g);
            }
        }
        return merged;
    }

    public static JSONObject findPartitionById2(String id) {
        // User groups are searched before public ones, so the first match is the user's copy; a
        // null id matches nothing.
        JSONArray all = getMergedGroupsJson(false);
        for (int i = 0; i < all.length(); i++) {
            JSONObject g = all.optJSONObject(i);
            if (g != null && g.optString("id").equals(id)) {
                return g;
            }
        }
        return null;
    }

    public static JSONObject getCachedGroupObject(String id) {
        return findPartitionById2(id);
    }

    /** Replaces the cached group with the same id (or adds it to the user's groups). */
    public static void updatePartition(JSONObject group) {
        // Neither deleted nor new: the cached entry with the same id is replaced, or the group is
        // appended when absent.
        updateFavourite(group, false, false);
    }

    public static void updateCachedGroupObject(JSONObject group) {
        updatePartition(group);
    }

    public static void cacheUserObject(JSONObject group) {
        updatePartition(group);
    }

    /** Updates, removes (deleted) or adds (new) a group in the cached group list. */
    public static synchronized void updateFavourite(JSONObject group, boolean deleted, boolean isNew) {
        // synchronized on the class keeps two updates from reading the same stored text and one
        // overwriting the other's change; a null group does nothing.
        if (group == null) {
            return;
        }
        try {
            JSONObject groups = groupsObject();
            JSONArray mine = groups.optJSONArray("userGroups");
            if (mine == null) {
                mine = new JSONArray();
            }
            JSONArray updated = new JSONArray();
            boolean found = false;
            // The list is rebuilt: the entry with the same "id" is replaced, or dropped when
            // deleted, and every other entry keeps its place. With [A, B], updating B gives [A,
            // B'], deleting B gives [A], and a new C gives [A, B, C].
            for (int i = 0; i < mine.length(); i++) {
                JSONObject g = mine.optJSONObject(i);
                if (g != null && g.optString("id").equals(group.optString("id"))) {
                    found = true;
                    if (!deleted) {
                        updated.put(group);
                    }
                } else {
                    updated.put(mine.opt(i));
                }
            }
            // A deleted group that was not cached leaves the list as it was.
            if (!found && !deleted) {
                updated.put(group);
            }
            // Only "userGroups" is replaced; "publicGroups" and any other keys of the stored
            // object are written back unchanged.
            groups.put("userGroups", updated);
            PreferenceManager.INSTANCE.putApp(PrefKeys.groupsObjectKey, groups.toString());
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public void removeGroup(String partitionId) {
        // The lookup covers merged groups, but removal only rewrites userGroups, so a group found
        // only among public groups stays cached.
        JSONObject group = findPartitionById2(partitionId);
        if (group != null) {
            updateFavourite(group, true, false);
        }
    }

    /** The mention list (PulseApi.handleMentionUsers: users and clients) under its own key, not over the user's groups. */
    public static void saveGroupsToPrefs(JSONArray groups) {
        try {
            // A null array throws inside the try and is only logged; the stored list is left as it
            // was.
            PreferenceManager.INSTANCE.putApp(PrefKeys.mentionUsersKey, groups.toString());
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /** The mention list saveGroupsToPrefs keeps. */
    public static JSONArray getMentionUsersFromPrefs() {
        return prefArray(PrefKeys.mentionUsersKey);
    }

    /** The group as the app's partition model (com.zoho.zohopulse.main.model.PartitionModel). */
    @SuppressWarnings("unchecked")
    public static <T> T groupFromJson(JSONObject json) {
        try {
            // The model class is found by name at run time, and a missing class is logged and
            // gives null. The caller chooses T, and a wrong choice fails with ClassCastException
            // where the result is used.
            return (T) new com.google.gson.Gson().fromJson(json.toString(), Class.forName("com.zoho.zohopulse.main.model.PartitionModel"));
        } catch (ClassNotFoundException e) {
            ExceptionLogger.logThrowable(e);
            return null;
        }
    }

    /** The boards the user can see, as cached by the boards request. */
    public static JSONArray getCachedBoards() {
        return prefArray(PrefKeys.boardsArrayKey);
    }

    public static JSONArray cachedBoards() {
        return getCachedBoards();
    }

    public static void saveGroupsAsync(final JSONArray boards) {
        // The write runs on a new thread, so a read straight after this call may still see the old
        // list, and two quick saves can finish in either order. A null array stores null.
        new Thread(() -> PreferenceManager.INSTANCE.putApp(PrefKeys.boardsArrayKey, boards == null ? null : boards.toString())).start();
    }

    public static void saveObjectAsync(final JSONObject myBoards) {
        // Same threading as saveGroupsAsync, under boardsListKey.
        new Thread(() -> PreferenceManager.INSTANCE.putApp(PrefKeys.boardsListKey, myBoards == null ? null : myBoards.toString())).start();
    }

    public static JSONObject loadCachedJson() {
        // An empty object when the boards list was never saved or is invalid.
        return prefObject(PrefKeys.boardsListKey);
    }

    /** Boards grouped under categories ({"boards":[...]} entries) flattened to one list. */
    public static JSONArray flattenBoardCategories(JSONArray boards) {
        // Example: [{"boards":[b1,b2]}, b3] gives [b1, b2, b3]; entries that are not JSON objects
        // are dropped.
        JSONArray flat = new JSONArray();
        if (boards == null) {
            return flat;
        }
        for (int i = 0; i < boards.length(); i++) {
            JSONObject item = boards.optJSONObject(i);
            if (item == null) {
                continue;
            }
            JSONArray inner = item.optJSONArray("boards");
            if (inner != null) {
                for (int j = 0; j < inner.length(); j++) {
                    flat.put(inner.opt(j));
                }
            } else {
                flat.put(item);
            }
        }
        return flat;
    }

    public static JSONObject findUserById(String id) {
        // Matches either "id" or "zuid". Not found gives an empty object rather than null, so
        // callers test a field, not the reference.
        JSONArray people = prefArray(PrefKeys.peopleArrayKey);
        for (int i = 0; i < people.length(); i++) {
            JSONObject p = people.optJSONObject(i);
            if (p != null && (p.optString("id").equals(id) || p.optString("zuid").equals(id))) {
                return p;
            }
        }
        return new JSONObject();
    }

    public static String getDefaultGroupId() {
        // Null, not "", when the scope details lack the key.
        return scopeMeta().optString("defaultPartitionId", null);
    }

    public static String getDefaultPartitionId() {
        return getDefaultGroupId();
    }

    public static String getBlogLandingTab2() {
        // "ALL" when the scope details lack the key.
        return scopeMeta().optString("blogLandingTab", "ALL");
    }

    public static void clearCachedData(Context context) {
        try {
            // Removes only the cached groups, boards and people; the mention list, scope details
            // and sign-in values stay.
            PreferenceManager.INSTANCE.removeFromApp(PrefKeys.groupsObjectKey);
            PreferenceManager.INSTANCE.removeFromApp(PrefKeys.boardsArrayKey);
            PreferenceManager.INSTANCE.removeFromApp(PrefKeys.boardsListKey);
            PreferenceManager.INSTANCE.removeFromApp(PrefKeys.peopleArrayKey);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public static void resetPreferences() {
        // Clears the whole app preference file, which holds the scope details, cached lists,
        // language and the saved user id read by getUserId.
        PreferenceManager.INSTANCE.clearPreferences(PreferenceManager.INSTANCE.getFileName(PreferenceManager.PreferenceType.APP_PREFERENCE));
    }

    public static void resetAppState() {
        try {
            app().resetSessionState();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public static void cancelNotifications() {
        // Cancels every notification this app has posted.
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancelAll();
        }
    }

    public boolean areNotificationsEnabled(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A missing manager counts as enabled.
        return nm == null || nm.areNotificationsEnabled();
    }

    /** Deletes every file under the folder (the folder itself stays). */
    public static void traverseFiles(Context context, File dir) {
        // Null or a non-directory does nothing.
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        // listFiles gives null on an I/O error; nothing is deleted then.
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                // Children go first, so a subfolder is empty by the time its own delete runs, as
                // File.delete refuses non-empty folders; delete results are not checked.
                traverseFiles(context, f);
            }
            f.delete();
        }
    }

    public static File getLogsDirectory() {
        // A "Connect" folder under the app's external files directory; mkdirs returns false when
        // the folder already exists, and its result is not checked.
        File dir = new File(app().getExternalFilesDir(null), "Connect");
        dir.mkdirs();
        return dir;
    }

    // ------------------------------------------------------------------ files

    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        // Percent escapes are decoded before splitting: "a/b%20c.pdf" gives "b c.pdf"; a path
        // without "/" is returned whole.
        String p = Uri.decode(path);
        int slash = p.lastIndexOf('/');
        return slash >= 0 ? p.substring(slash + 1) : p;
    }

    public static String getFileName(Uri uri) {
        // A null uri gives ""; otherwise the application context is used for the lookup.
        return uri == null ? "" : getFileNameFromUri(app(), uri);
    }

    public static String getFileNameFromUri(Context context, Uri uri) {
        if (uri == null) {
            return "";
        }
        // Content URIs ask the provider for its display name; any other scheme, a failed query or
        // a missing column falls back to the last segment of the URI's path.
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int idx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (idx >= 0) {
                        return cursor.getString(idx);
                    }
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
        return getFileName(uri.getPath());
    }

    public static String getFileExtension(String path) {
        String name = getFileName(path);
        // The lower-case text after the last dot: "Photo.JPG" gives "jpg", "a.tar.gz" gives "gz",
        // and no dot gives "".
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot + 1).toLowerCase(Locale.ENGLISH) : "";
    }

    /** The MIME type of the content at the URI. */
    public static String getFileExtension(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // Despite its name this overload returns a MIME type: content URIs ask the resolver, and
        // other URIs, or a resolver that returns null, go by extension through getMimeType.
        String type = "content".equals(uri.getScheme()) ? context.getContentResolver().getType(uri) : null;
        return type != null ? type : getMimeType(uri.toString(), context);
    }

    public static String getMimeType(String path, Context context) {
        String ext = getFileExtension(path);
        // An unknown or empty extension gives "application/octet-stream".
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return type != null ? type : "application/octet-stream";
    }

    public static String getMimeType(Uri uri, Context context) {
        // A null uri gives null, unlike getFileName's "".
        return uri == null ? null : getFileExtension(context, uri);
    }

    public static String getContentType(String name, Context context) {
        return getMimeType(name, context);
    }

    /** Size in bytes of a file path or file URI. */
    public static long getFileSize(String path) {
        if (path == null) {
            return 0;
        }
        // content: URIs use the provider's SIZE column ("0" when unknown); file: URIs become a
        // plain path first; a missing file gives 0 from File.length.
        if (path.startsWith("content:")) {
            return Long.parseLong(getContentUriSize(app(), Uri.parse(path)));
        }
        String p = path.startsWith("file:") ? Uri.parse(path).getPath() : path;
        return new File(p).length();
    }

    public static String getFileSize2(String path) {
        return String.valueOf(getFileSize(path));
    }

    public static String getContentUriSize(Context context, Uri uri) {
        // The SIZE column can be null when the provider does not know the size; that, a missing
        // column or a failed query gives "0".
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int idx = cursor.getColumnIndex(OpenableColumns.SIZE);
                if (idx >= 0 && !cursor.isNull(idx)) {
                    return String.valueOf(cursor.getLong(idx));
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return "0";
    }

    public static String formatFileSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        // The exponent is the whole number of 1024 steps: 1536 gives exp 1 and "1.5 KB", 5,000,000
        // gives exp 2 and "4.8 MB". Locale.ENGLISH keeps the decimal separator a dot.
        int exp = (int) (Math.log(bytes) / Math.log(1024));
        return String.format(Locale.ENGLISH, "%.1f %sB", bytes / Math.pow(1024, exp), "KMGTPE".charAt(exp - 1));
    }

    public static boolean isFileTooLarge(String path, int maxMb) {
        // The limit is computed in long, so large limits do not overflow int: 100 MB is
        // 104,857,600 bytes, and a size equal to the limit is not too large.
        return getFileSize(path) > maxMb * 1024L * 1024L;
    }

    public static boolean isFileTooLarge(Uri uri, int maxMb) {
        // A null uri counts as not too large.
        return uri != null && isFileTooLarge(uri.toString(), maxMb);
    }

    /** Video types that may be uploaded whatever their size. */
    public static boolean isSupportedExtension(String contentType) {
        // Audio content types also qualify, by the "audio/" prefix.
        return contentType != null && (contentType.startsWith("video/") || contentType.startsWith("audio/"));
    }

    /** An icon for the file, by its content type or extension. */
    public static int getFileType(String fileName, String contentType) {
        String ct = contentType == null ? "" : contentType.toLowerCase(Locale.ENGLISH);
        String ext = getFileExtension(fileName);
        // Tests run image, video, audio in that order; an extension must match one listed name
        // whole, e.g. "jpeg" or "jpg". Anything else gets the generic document icon.
        if (ct.startsWith("image") || ext.matches("png|jpe?g|gif|bmp|webp")) {
            return android.R.drawable.ic_menu_gallery;
        }
        if (ct.startsWith("video") || ext.matches("mp4|mov|3gp|mkv|webm")) {
            return android.R.drawable.ic_media_play;
        }
        if (ct.startsWith("audio") || ext.matches("mp3|wav|m4a|aac|ogg")) {
            return android.R.drawable.ic_lock_silent_mode_off;
        }
        return android.R.drawable.ic_menu_agenda;
    }

    /** Whether the file can be shown inside the app rather than only downloaded. */
    public static boolean isViewableFile(String pathOrType, String nameOrExtension) {
        String a = pathOrType == null ? "" : pathOrType.toLowerCase(Locale.ENGLISH);
        String b = nameOrExtension == null ? "" : nameOrExtension.toLowerCase(Locale.ENGLISH);
        String all = a + " " + b;
        // Both arguments are joined and searched: a type word anywhere, such as "application/pdf",
        // or an extension as a whole word, so "report.docx" matches through the word boundaries
        // while "mydocxfile" does not.
        return all.contains("image") || all.contains("pdf") || all.contains("video") || all.contains("text")
                || all.matches(".*\\b(png|jpe?g|gif|txt|mp4|doc|docx|xls|xlsx|ppt|pptx)\\b.*");
    }

    public static boolean canPreview(Context context, String name, String path) {
        // Note the argument order: the path goes first, then the name.
        return isViewableFile(path, name);
    }

    public static String addFileScheme(String path) {
        if (path == null || path.contains("://")) {
            return path;
        }
        return "file://" + path;
    }

    public static InputStream openUriStream(Uri uri) throws IOException {
        // The caller owns the stream and must close it; the resolver can also return null.
        return app().getContentResolver().openInputStream(uri);
    }

    public static StringBuffer readStreamToBuffer(InputStream in) throws IOException {
        StringBuffer sb = new StringBuffer();
        // Lines are joined without their line breaks, so multi-line text comes back as one line;
        // the reader and stream are closed afterwards.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        }
        return sb;
    }

    public static String readFileToString(String path) {
        try (InputStream in = new FileInputStream(path)) {
            StringBuilder sb = new StringBuilder();
            // Unlike readStreamToBuffer, each line keeps a '\n', including the last; any failure
            // gives "".
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
            return sb.toString();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
            return "";
        }
    }

    public static String getPathFromUri(Context context, Uri uri) {
        // Only the URI's path part; for content URIs that is not a file system path.
        return uri == null ? "" : uri.getPath();
    }

    /** The folder downloaded attachments are kept in. */
    private static File downloadsDir(Context context) {
        // A "Downloads" folder under the app's external files directory, created on demand.
        File dir = new File((context != null ? context : app()).getExternalFilesDir(null), "Downloads");
        dir.mkdirs();
        return dir;
    }

    /** Path of the downloaded copy of the file, or null: DownloadHelper saves it as <downloads>/<app folder>/<user>/<user id>/<file id>/<name>. */
    public static String findDownloadedFile(String fileId, Context context) {
        if (TextUtils.isEmpty(fileId)) {
            return null;
        }
        // The folder levels are the localized download folder name, the saved user id from
        // getCurrentUserDisplayName, the cached user id, then the file id; the first regular file
        // found is returned, in whatever order listFiles gives.
        File[] files = new File((context != null ? context : app()).getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), new AppUtils().localizeModuleNames(AppController.getInstance(), app.res.ResourceIds.downloadFolderName)
                + File.separator + getCurrentUserDisplayName() + File.separator + AppController.getInstance().cachedUserId + File.separator + fileId).listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isFile()) {
                    return f.getAbsolutePath();
                }
            }
        }
        return null;
    }

    public static boolean isFileDownloaded(String fileId, Context context) {
        return findDownloadedFile(fileId, context) != null;
    }

    public static void deleteAttachmentFile(Context context, File file, boolean notify) {
        // The toast appears only when the file existed, was deleted and notify is set.
        if (file != null && file.exists() && file.delete() && notify) {
            Toast.makeText(context, "Deleted", Toast.LENGTH_SHORT).show();
        }
    }

    /** Copies the attachment (a content or file URI named by the object's getUri/getFilePath) to the downloads folder. */
    public static File downloadToFile(Context context, Object attachment) {
        try {
            // A plain String or JSON object is read directly by stringProperty (the string itself,
            // or its "url" or "path"); other objects are asked through the named getters in order.
            String uri = stringProperty(attachment, "getUri", "getFilePath", "getSdcardPath");
            String name = stringProperty(attachment, "getName", "getFileName");
            if (uri == null) {
                return null;
            }
            // The copy is named after the attachment's name, else the last segment of its URI, and
            // replaces any file of that name.
            File out = new File(downloadsDir(context), name != null ? name : getFileName(uri));
            // content URIs open through the resolver; any other value gets a file scheme if it
            // lacks one and is opened as a file path.
            try (InputStream in = uri.startsWith("content:") ? openUriStream(Uri.parse(uri)) : new FileInputStream(Uri.parse(addFileScheme(uri)).getPath());
                 OutputStream os = new FileOutputStream(out)) {
                byte[] buf = new byte[8192];
                int n;
                // Copies in 8 KB chunks until read reports the end with -1.
                while ((n = in.read(buf)) > 0) {
                    os.write(buf, 0, n);
                }
            }
            // Both streams are closed before the file is returned; any failure is logged and gives
            // null.
            return out;
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
            return null;
        }
    }

    public static void readUriInBackground(final Uri uri, final Object service, final Object listener) {
        new Thread(() -> {
            // Reading happens off the main thread, and the text is posted to the main thread,
            // where the listener's first one-argument method among onSuccess, onResult, onResponse
            // and invoke is called. A failure is only logged, so the listener hears nothing.
            try (InputStream in = openUriStream(uri)) {
                final String text = readStreamToBuffer(in).toString();
                new Handler(Looper.getMainLooper()).post(() -> invokeFirst(listener, new Object[]{text}, "onSuccess", "onResult", "onResponse", "invoke"));
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }).start();
    }

    // ------------------------------------------------------------------ opening things

    public static boolean isPackageInstalled(String packageName, PackageManager pm) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which is the false answer.
            pm.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isGooglePhotosInstalled(Context context) {
        return isPackageInstalled("com.google.android.apps.photos", context.getPackageManager());
    }

    private static void startSafely(Context context, Intent intent) {
        try {
            // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // the platform throws.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app able to handle the intent gives a short toast; other failures are only
            // logged.
            Toast.makeText(context, "No app found to open this", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public static void openUrl(Context context, String url) {
        if (url == null) {
            return;
        }
        startSafely(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url.contains("://") ? url : "https://" + url)));
    }

    public static void openYoutube(Context context, String videoId) {
        openUrl(context, "https://www.youtube.com/watch?v=" + videoId);
    }

    public static void openPlayStore(Context context) {
        // A market: URI with this app's package name.
        startSafely(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
    }

    public static void openAppSettings(Context context) {
        // Opens the system details screen for this app's package.
        startSafely(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null)));
    }

    public static void openFile(File file, Context context) {
        if (file == null || context == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        try {
            // A FileProvider URI under the authority "<package>.provider"; if that throws, for
            // example for a file outside the provider's configured paths, a plain file URI is
            // used.
            uri = androidx.core.content.FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        } catch (Exception e) {
            uri = Uri.fromFile(file);
        }
        // The type comes from the file name's extension; the read grant lets the receiving app
        // open the content URI.
        intent.setDataAndType(uri, getMimeType(file.getName(), context));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startSafely(context, intent);
    }

    public static void openFile(Context context, String path, String type) {
        // The type argument plays no part; openFile takes the type from the file name.
        if (path != null) {
            openFile(new File(path), context);
        }
    }

    public static void openFileOfType(Context context, String path, String type) {
        openFile(context, path, type);
    }

    public static void openDownloadedFile(Object file, Context context) {
        // Accepts a File or a path String; any other object does nothing.
        if (file instanceof File) {
            openFile((File) file, context);
        } else if (file instanceof String) {
            openFile(new File((String) file), context);
        }
    }

    public static void sharePdf(File file, Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/pdf");
        Uri uri;
        try {
            uri = androidx.core.content.FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        } catch (Exception e) {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The share goes through a chooser titled with the file name.
        startSafely(context, Intent.createChooser(intent, file.getName()));
    }

    public static void copyToClipboard(Context context, String text, String message) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // A null message copies without a toast.
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
            if (message != null) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /** Opens the attachment (a JSON object with url/id/contentType) in the viewer, or in the browser. */
    public static void openAttachment(Context context, JSONObject attachment, boolean canEdit) {
        if (attachment == null) {
            return;
        }
        // "url" wins; without it a viewImage link is built from "id", falling back to "fileId",
        // and when both are missing the file id part is empty.
        String url = attachment.optString("url", null);
        if (url == null) {
            url = getAttachmentUrl(attachment.optString("id", attachment.optString("fileId")), false);
        }
        openUrl(context, url);
    }

    public static void openImagePreview(Object item, Context context, boolean canDownload) {
        // Getters are tried in order getUrl, getFilePath, getPath, getTitle; a String or JSON
        // object is read directly by stringProperty.
        String url = stringProperty(item, "getUrl", "getFilePath", "getPath", "getTitle");
        if (url != null) {
            openUrl(context, url);
        }
    }

    public static void previewFile(Object item, Context context) {
        openImagePreview(item, context, true);
    }

    public void loadImage(Object file, Context context, View progress) {
        // a file the screen shows itself (text, PDF): DownloadHelper fetches it into the cache and hands it to the screen
        if (file instanceof app.model2.ItemState && !"image".equalsIgnoreCase(((app.model2.ItemState) file).getPath())) {
            // Only a ProgressBar is handed to DownloadHelper; any other progress view is passed as
            // null.
            new app.network3.DownloadHelper().loadFile(context, (app.model2.ItemState) file, progress instanceof android.widget.ProgressBar ? (android.widget.ProgressBar) progress : null, null);
            return;
        }
        openImagePreview(file, context, true);
        // Images open right away through openImagePreview, so the progress view is hidden here.
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
    }

    public void loadMedia(Object file, Context context, View progress, Object listener) {
        loadImage(file, context, progress);
    }

    /** Opens the home feed of the app, clearing the screens above it. */
    public static void openFeed(Context context) {
        try {
            // CLEAR_TOP removes screens above an existing BaseActivity in the task, and the
            // calling activity is finished as well.
            Intent intent = new Intent().setClassName(context, "com.zoho.zohopulse.main.BaseActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /** True when the activity has screens below it in its task (it is not the task's root). */
    public static boolean isNotRootTask(Activity activity) {
        return activity != null && !activity.isTaskRoot();
    }

    /** Sends to the login screen, carrying the original intent, when no one is signed in. */
    public static void openLoginIfNeeded(Activity activity, Intent intent) {
        // An empty current user id means nobody is signed in; the original intent's extras go to
        // the login screen and the current activity finishes.
        if (TextUtils.isEmpty(getCurrentUserId())) {
            Intent login = new Intent().setClassName(activity, "com.zoho.zohopulse.main.login.LoginActivity");
            if (intent != null) {
                login.putExtras(intent);
            }
            activity.startActivity(login);
            activity.finish();
        }
    }

    public void logoutToLogin(Activity activity) {
        Intent login = new Intent().setClassName(activity, "com.zoho.zohopulse.main.login.LoginActivity");
        // CLEAR_TASK with NEW_TASK empties the task first, so Back from the login screen cannot
        // return to the screens that were open.
        login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(login);
        activity.finish();
    }

    public static void cleanupActivity(Activity activity) {
        // An activity already finishing is left alone, so finish is not called twice.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public static void openSearch(String query, Context context) {
        Intent intent = new Intent(Intent.ACTION_SEARCH);
        // Limited to this app's package, so only its own search screen receives the query, under
        // the extra "query".
        intent.setPackage(context.getPackageName());
        intent.putExtra("query", query);
        startSafely(context, intent);
    }

    public static void openZiaSearch(String query, Context context) {
        openSearch(query, context);
    }

    public kotlin.Pair<Intent, Boolean> buildDeepLinkIntent(Context context, String url, Object extras) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Also limited to this app's package; the pair's second value is false on every call.
        intent.setPackage(context.getPackageName());
        // Callers read first (the intent) and second (whether it clears the task).
        return new kotlin.Pair<>(intent, Boolean.FALSE);
    }

    // ------------------------------------------------------------------ dialogs

    /**
     * Calls the first of the named methods the callback has (callers use several callback
     * types); a Kotlin function is invoked.
     */
    static void invokeFirst(Object callback, Object[] args, String... names) {
        if (callback == null) {
            return;
        }
        // A Function0 or Runnable runs with no arguments before any name is tried, so args are
        // dropped for them.
        if (callback instanceof kotlin.jvm.functions.Function0) {
            ((kotlin.jvm.functions.Function0<?>) callback).invoke();
            return;
        }
        if (callback instanceof Runnable) {
            ((Runnable) callback).run();
            return;
        }
        // Names are tried in the given order, and the first public method with that name and as
        // many parameters as args holds is called once; null args means zero parameters.
        // getMethods includes inherited public methods, such as interface defaults.
        for (String name : names) {
            for (Method m : callback.getClass().getMethods()) {
                if (m.getName().equals(name) && m.getParameterCount() == (args == null ? 0 : args.length)) {
                    try {
                        // setAccessible lets the call through when the callback's class is not
                        // public, such as an anonymous class, whose public methods Method.invoke
                        // would otherwise refuse.
                        m.setAccessible(true);
                        m.invoke(callback, args);
                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                    }
                    // Returns after the first match even when the call threw, so later names are
                    // not tried.
                    return;
                }
            }
        }
    }

    /**
     * Order is priority: a callback with both onConfirm and onClick hears onConfirm. Dialogs pass
     * no arguments, so only zero-parameter methods match.
     */
    private static final String[] POSITIVE = {"onPositive", "onConfirm", "onPositiveClick", "processPositiveBtnClick",
            "onPositiveButtonClick", "onOk", "onYes", "onRetry", "onSuccess", "onDismiss", "onClick"};
    /**
     * onDismiss appears in both lists, so a callback whose only method is onDismiss hears either
     * button.
     */
    private static final String[] NEGATIVE = {"onNegative", "onCancel", "onNegativeClick", "processNegativeBtnClick",
            "onNegativeButtonClick", "onNo", "onCancelled", "onDismiss"};

    private static String stringProperty(Object item, String... getters) {
        if (item == null) {
            return null;
        }
        // A String is the value itself; a JSONObject gives "url", else "path", else null, and its
        // getters are never tried.
        if (item instanceof String) {
            return (String) item;
        }
        if (item instanceof JSONObject) {
            JSONObject o = (JSONObject) item;
            return o.optString("url", o.optString("path", null));
        }
        for (String g : getters) {
            try {
                // getMethod finds only public no-argument getters; a missing getter, a failing
                // call or a null result moves on to the next name.
                Object v = item.getClass().getMethod(g).invoke(item);
                if (v != null) {
                    return v.toString();
                }
            } catch (Exception ignored) {
                // try the next getter
            }
        }
        return null;
    }

    /** A two-button dialog; the callback hears which button was pressed. */
    public static AlertDialog showAlertDialog(Context context, String title, String message, String positive,
                                              String negative, boolean cancelable, final Object callback) {
        try {
            // Both button listeners go through invokeFirst with no arguments, the positive one
            // trying the POSITIVE names and the negative one the NEGATIVE names.
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setCancelable(cancelable)
                    .setPositiveButton(positive, (d, w) -> invokeFirst(callback, null, POSITIVE))
                    .setNegativeButton(negative, (d, w) -> invokeFirst(callback, null, NEGATIVE));
            if (!TextUtils.isEmpty(title)) {
                // Title and message are parsed as HTML, so "<b>" renders bold and "&amp;" becomes
                // "&"; showPositiveDialog sets them as plain text.
                builder.setTitle(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY));
            }
            if (!TextUtils.isEmpty(message)) {
                builder.setMessage(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY));
            }
            // show() both builds and displays the dialog; any exception while building or showing
            // is logged and gives null, so callers must check the result.
            return builder.show();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
            return null;
        }
    }

    public static AlertDialog showConfirmDialog(Context context, String title, String message, String negative,
                                                String positive, boolean cancelable, Object callback) {
        // The parameters here come negative before positive and are swapped back into
        // showAlertDialog's order; passing them in showAlertDialog's order would put each label on
        // the other button.
        return showAlertDialog(context, title, message, positive, negative, cancelable, callback);
    }

    public static AlertDialog createConfirmDialog(Context context, String title, String message, String positive,
                                                  String negative, boolean cancelable, Object callback) {
        return showAlertDialog(context, title, message, positive, negative, cancelable, callback);
    }

    /** A one-button dialog; the callback hears when it is closed. */
    public static AlertDialog showPositiveDialog(Context context, String title, String message, String positive,
                                                 boolean cancelable, final Object callback) {
        try {
            // A null callback is accepted: invokeFirst returns at once for null.
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setCancelable(cancelable)
                    .setPositiveButton(positive, (d, w) -> invokeFirst(callback, null, POSITIVE));
            if (!TextUtils.isEmpty(title)) {
                builder.setTitle(title);
            }
            if (!TextUtils.isEmpty(message)) {
                builder.setMessage(message);
            }
            return builder.show();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
            return null;
        }
    }

    public static AlertDialog showPositiveDialog(Context context, String title, String message, String positive,
                                                 boolean cancelable) {
        return showPositiveDialog(context, title, message, positive, cancelable, null);
    }

    public static AlertDialog showPositiveDialog(Context context, String title, String message, String positive,
                                                 boolean cancelable, kotlin.jvm.functions.Function0<kotlin.Unit> onClose) {
        // The cast to Object picks the Object overload; without it the call would resolve to this
        // same method and recurse until the stack overflows.
        return showPositiveDialog(context, title, message, positive, cancelable, (Object) onClose);
    }

    /**
     * Sign out (More -> SIGN_OUT, the no-network screen's menu): asks first, then signs the current account out
     * through AuthManager (its tokens are revoked), removes it from the device and opens the login screen.
     */
    public void showSyncDialog(final Context context) {
        // The button text is the localized sign-out string, and the question is that same text
        // with "?" added.
        final String signOut = localizeModuleNames(context, app.res.ResourceIds.sign_out);
        new AlertDialog.Builder(context)
                .setMessage(signOut + "?")
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(signOut, (d, w) -> new auth.AuthManager(context).logoutWithCallback(
                        com.zoho.zohopulse.main.login.AccountStore.SHARED.getCurrentAccount(), new callbacks.LogoutCallback() {
                            @Override
                            public void onSuccess() {
                                ((Activity) context).runOnUiThread(() -> {
                                    // The account is removed before the login screen opens; both
                                    // steps are posted to the UI thread with runOnUiThread, and
                                    // context must be an Activity for these casts.
                                    com.zoho.zohopulse.main.login.AccountStore.SHARED.removeAndReturnAccount();
                                    logoutToLogin((Activity) context);
                                });
                            }

                            @Override
                            public void onFailure() {
                                // A failed sign-out only shows a toast; the account and the
                                // current screen stay as they are.
                                app.util.UiHelper.showShortToast(getString(context, com.zoho.zohopulse.R.string.issue_in_logout));
                            }
                        }, false))
                .show();
    }

    public void showRenameDialog(Context context, final Object callback) {
        // A bare EditText with no hint or initial text is the dialog's only view.
        final android.widget.EditText input = new android.widget.EditText(context);
        // The method the callback itself overrides comes first (callers override onSubmit, onSuccess or
        // onNameUpdated of a CommentCallback whose other methods are empty defaults).
        final java.util.List<String> names = new java.util.ArrayList<>();
        // getDeclaredMethods sees only methods declared by the callback's own class, so its
        // overridden one-argument methods are listed first, in this fixed order, each once.
        for (String name : new String[]{"onComment", "onCommentAdded", "onSubmit", "onSuccess", "onNameUpdated", "onResult", "onRename"}) {
            for (Method m : callback.getClass().getDeclaredMethods()) {
                if (m.getName().equals(name) && m.getParameterCount() == 1 && !names.contains(name)) names.add(name);
            }
        }
        // The fallback names follow, and repeats change nothing since invokeFirst stops at the
        // first match. A callback overriding only onNameUpdated gets ["onNameUpdated",
        // "onComment", ...], so onNameUpdated hears the text rather than an empty default
        // onComment.
        names.addAll(java.util.Arrays.asList("onComment", "onCommentAdded", "onSuccess", "onResult", "onRename"));
        // The text is read when OK is pressed and passed as the single argument; Cancel only
        // closes the dialog.
        new AlertDialog.Builder(context)
                .setView(input)
                .setPositiveButton("OK", (d, w) -> invokeFirst(callback, new Object[]{input.getText().toString()},
                        names.toArray(new String[0])))
                .setNegativeButton("Cancel", null)
                .show();
    }

    public void openFilePicker(boolean multiple, Activity activity, int requestCode) {
        // Any file type, only openable content, with multiple selection when asked; the result
        // comes to the activity's onActivityResult under requestCode.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public void requestStoragePermission(Activity activity, int requestCode, boolean pickAfter) {
        // From API 33 (TIRAMISU) the picker opens straight away with multiple selection; below
        // that, READ_EXTERNAL_STORAGE is requested and the answer comes to
        // onRequestPermissionsResult under requestCode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            openFilePicker(true, activity, requestCode);
        } else {
            activity.requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
        }
    }

    public void checkStoragePermissionAndLoad(Activity activity, Object item, View progress, Object listener) {
        // No permission check happens here; the item loads exactly as in loadImage.
        loadImage(item, activity, progress);
    }

    // ------------------------------------------------------------------ media views of the viewer

    public View createImageView(Activity activity, JSONObject data, int position, boolean isComment, boolean customField) {
        ImageView imageView = new ImageView(activity);
        // The view fills its parent and fits the whole image; Glide loads the URL asynchronously,
        // tied to the activity's lifecycle, and a missing url leaves the view empty.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String url = data == null ? null : data.optString("url", null);
        if (url != null) {
            com.bumptech.glide.Glide.with(activity).load(url).into(imageView);
        }
        return imageView;
    }

    public View createGifView(Activity activity, JSONObject data, int position, boolean isComment) {
        return createImageView(activity, data, position, isComment, false);
    }

    public View createVideoView(Activity activity, JSONObject data, int position, boolean isComment) {
        // Only the video URI is set; nothing here starts playback, so the caller must call start.
        android.widget.VideoView videoView = new android.widget.VideoView(activity);
        videoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        String url = data == null ? null : data.optString("url", null);
        if (url != null) {
            videoView.setVideoURI(Uri.parse(url));
        }
        return videoView;
    }

    // ------------------------------------------------------------------ session and requests

    /**
     * Makes sure the user has signed in to the named scope (another Zoho service); the auth callback
     * hears the result, and the dialog callback is asked to retry when it fails.
     */
    public void checkScopeLogin(Context context, String scope, Object authCallback, Object dialogCallback) {
        try {
            // fetchTokenSync blocks until it returns; a non-empty token calls onSuccess or
            // onTokenReceived with one null argument, an empty one calls a zero-argument
            // onFailure, onError or onFailed, and an exception asks the dialog callback's onCancel
            // or onNegative.
            String token = new auth.AuthManager(context).fetchTokenSync(context);
            if (!TextUtils.isEmpty(token)) {
                invokeFirst(authCallback, new Object[]{null}, "onSuccess", "onTokenReceived");
            } else {
                invokeFirst(authCallback, null, "onFailure", "onError", "onFailed");
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
            invokeFirst(dialogCallback, null, "onCancel", "onNegative");
        }
    }

    public void refreshSession(Context context, boolean tokenExpired) {
        try {
            // The returned token is dropped, and failures are logged without telling the caller.
            new auth.AuthManager(context).fetchTokenSync(context);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public void openPendingNotification(Activity activity) {
        // A stored notification id is cleared when present.
        String pending = appString(PrefKeys.notificationIdKey, null);
        if (!TextUtils.isEmpty(pending)) {
            PreferenceManager.INSTANCE.removeFromApp(PrefKeys.notificationIdKey);
        }
    }

    public void handleUserMetaSuccess(Context context) {
        // Only fills the in-memory user fields from preferences through initCurrentUser.
        initCurrentUser();
    }

    public void enqueueMetaFetch(Context context) {
        // The user fields are filled before the work is queued.
        initCurrentUser();
        // the meta fetch worker hands its reply on to the parser worker, as StartupCoroutine's other fetches do
        try {
            // The parser worker is chained after the fetch worker, so WorkManager starts it only
            // once the fetch has succeeded; the application context keeps the calling activity out
            // of the request.
            androidx.work.WorkManager.getInstance(context.getApplicationContext())
                    .beginWith(androidx.work.OneTimeWorkRequest.from(com.zoho.zohopulse.workmanager.UserMetaFetchWorker.class))
                    .then(androidx.work.OneTimeWorkRequest.from(com.zoho.zohopulse.workmanager.MetaUserParserWorker.class)).enqueue();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /** Sends a request and hands the JSON reply to the function. */
    public static void sendRequest(Context context, String url, String tag, final kotlin.jvm.functions.Function1<JSONObject, kotlin.Unit> onResult) {
        // Only success is forwarded to onResult; a failed request produces no call at all.
        new app.network3.ApiClient().requestWithTag(context, tag, url, new app.callback.ResponseCallback2() {
            @Override
            public void onSuccess(JSONObject response) {
                onResult.invoke(response);
            }
        });
    }
}
