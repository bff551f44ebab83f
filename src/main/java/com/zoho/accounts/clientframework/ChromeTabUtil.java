/*
 * Opens a URL in a browser Custom Tab, falling back to WebViewActivity. The constructor
 * immediately looks for installed browsers that handle https links and expose the Custom Tabs
 * service, prefers the device default among them, and binds to its service. On connection the
 * ServiceCallback is told first, and ChromeTabActivity calls openUrl from there. Then the browser
 * is warmed up, the URL is prefetched and the connection is unbound, which clears the client,
 * session and callback. If no browser can be bound, the owning activity is finished and the URL
 * goes to the WebView instead.
 */
package com.zoho.accounts.clientframework;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

class ChromeTabUtil {

    interface ServiceCallback {
        void onConnected(CustomTabsClient customTabsClient);

        void onDisconnected();
    }

    private ServiceCallback callback;
    private Context context;
    private CustomTabsServiceConnection serviceConnection;
    private String url;
    private int color;
    private String selectedPackage;
    private CustomTabsClient customTabsClient;
    private CustomTabsSession session;

    ChromeTabUtil(Context context, String url, int color, ServiceCallback serviceCallback) {
        this.context = context;
        this.url = url;
        // -1 means no color was given, which is also the default ChromeTabActivity reads from its
        // intent; the theme's colorPrimary is used in that case.
        if (color != -1) this.color = color;
        else this.color = ContextCompat.getColor(context, Util.getColorResId("colorPrimary",context));
        callback = serviceCallback;
        // Binding starts in the constructor, so a caller only constructs this object and then
        // waits for onConnected.
        bindCustomTabService();


    }

    private CustomTabsIntent buildCustomTabsIntent() {
        // getOrCreateSession returns null before a client is connected, and the builder then
        // builds a tab without a session.
        CustomTabsIntent.Builder tabsBuilder =
                new CustomTabsIntent.Builder(
                        getOrCreateSession());
        tabsBuilder.setShowTitle(true);
        tabsBuilder.setToolbarColor(color);
        CustomTabsIntent customTabsIntent = tabsBuilder.build();

        return customTabsIntent;
    }

    /**
     * Nulling callback makes any later connection event return early, so onConnected fires at most
     * once per bind.
     */
    private void clearConnectionState() {
        customTabsClient = null;
        session = null;
        serviceConnection = null;
        callback = null;
    }

    private String selectBrowserPackage(List browsers) {
        // An empty list yields null, which bindCustomTabService treats as no usable browser and
        // falls back to the WebView.
        final String selectedPackage =
                (browsers.isEmpty()) ? null : choosePreferredPackage(browsers);
        return selectedPackage;
    }

    /**
     * Collects packages that both handle an https VIEW intent and resolve the Custom Tabs service
     * action. The one matching the default handler's package is marked preferred; if the default
     * resolution is none of these packages, none is preferred.
     */
    private static ArrayList findCustomTabBrowsers(Context context) {
        ArrayList tabBrowsers = new ArrayList();
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            Intent browserIntent =
                    new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.portal.example"));
            List browsers =
                    pm.queryIntentActivities(
                            browserIntent, PackageManager.MATCH_ALL);
            ResolveInfo info =
                    pm.resolveActivity(
                            browserIntent, PackageManager.MATCH_DEFAULT_ONLY);

            if (browsers != null && !browsers.isEmpty()) {
                for (int i = 0; i < browsers.size(); i++) {
                    ResolveInfo resInfo = (ResolveInfo) browsers.get(i);
                    Intent serviceIntent = new Intent();
                    serviceIntent.setAction(
                            "android.support.customtabs.action.CustomTabsService");
                    serviceIntent.setPackage(resInfo.activityInfo.packageName);
                    // Browsers without the Custom Tabs service are left out entirely.
                    if (pm.resolveService(serviceIntent, 0) != null) {
                        String defaultBrowser =
                                info != null &&
                                        info.activityInfo != null
                                        ? info.activityInfo.packageName
                                        : null;
                        tabBrowsers.add(
                                (defaultBrowser != null && defaultBrowser.equals(
                                                                        resInfo.activityInfo.packageName))
                                        ? new CustomTabBrowser(
                                        resInfo.activityInfo.packageName, true)
                                        : new CustomTabBrowser(
                                        resInfo.activityInfo.packageName));
                    }
                }
            }
        }

        return tabBrowsers;
    }

    /**
     * Returns the first preferred entry, otherwise the first entry; for example [a, b(preferred)]
     * gives b and [a, b] gives a. The list must not be empty.
     */
    private String choosePreferredPackage(List browsers) {
        String selectedPackage =
                ((CustomTabBrowser) browsers.get(0)).getPackageName();
        for (CustomTabBrowser browser : (List<CustomTabBrowser>) browsers) {
            if (browser.isPreferred()) {
                return browser.getPackageName();
            }
        }

        return selectedPackage;
    }

    /**
     * A session exists only while a client is connected; without a client the cached session is
     * dropped and null is returned.
     */
    private CustomTabsSession getOrCreateSession() {
        if (customTabsClient == null) {
            session = null;
        } else if (session == null) {
            session = customTabsClient.newSession(new CustomTabsCallback() {
                @Override
                public void onNavigationEvent(int navigationEvent, Bundle extras) {

                }
            });

        }
        return session;
    }


    private void openInWebView(Context context, String url) {
        Intent webViewIntent = new Intent(context, WebViewActivity.class);
        // NEW_TASK is needed because callers pass the application context, not an activity.
        webViewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        webViewIntent.putExtra("com.zoho.accounts.url", url);
        context.startActivity(webViewIntent);
    }

    void bindCustomTabService() {
        // Returns early when a client is already connected, so there is no second bind.
        if (customTabsClient != null) return;
        serviceConnection =
                new CustomTabsServiceConnection() {
                    @Override
                    public void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient customTabsClient) {

                        if (callback == null) return;

                        // The client is stored before the callback runs, so the openUrl call the
                        // callback makes can build a session.
                        ChromeTabUtil.this.customTabsClient = customTabsClient;
                        callback.onConnected(customTabsClient);
                        customTabsClient.warmup(0);
                        CustomTabsSession session = getOrCreateSession();
                        if (session != null) {
                            session.mayLaunchUrl(Uri.parse(url), null, null);
                        }

                        // Unbinding right after the launch clears the client, session and
                        // callback; the tab that was already opened does not depend on the
                        // connection.
                        unbindCustomTabService();


                    }

                    @Override
                    public void onServiceDisconnected(ComponentName componentName) {
                        // Context is dropped too, so no method here that uses context should be
                        // called after a disconnect.
                        customTabsClient = null;
                        context = null;
                        if (callback != null) callback.onDisconnected();


                    }
                };

        ArrayList browsers = findCustomTabBrowsers(context);
        selectedPackage = selectBrowserPackage(browsers);
        try {
            boolean serviceBound = selectedPackage != null && CustomTabsClient.bindCustomTabsService(context, selectedPackage, serviceConnection);
            // A null package or a bind that returns false both lead to the WebView fallback.
            if (!serviceBound) {
                // No Custom Tabs service could be bound: fall back to the WebView
                unbindCustomTabService();
                serviceConnection = null;
                // An Activity context is cast to ChromeTabActivity, so only that activity may pass
                // itself here. Clearing its user-closing flag stops onDestroy from reporting
                // user_cancelled for this programmatic finish.
                if (context instanceof Activity) {
                    ((ChromeTabActivity) context).clearUserClosing();
                    ((Activity) context).finish();
                }
                // Uses the application context because the activity has just been finished;
                // context is nulled afterwards.
                openInWebView(context.getApplicationContext(), url);
                context = null;
            }
        } catch (Exception e) {
           //Ignore
        }

    }

    void openUrl() {
        // The process-wide IAMClientConfig flag decides between a Custom Tab and the WebView.
        launchTab(IAMClientConfig.Companion.getInstance().isUseWebView());
    }

    void launchTab(boolean forceWebView) {
        try {
            if (!forceWebView) {
                final CustomTabsIntent customTabsIntent = buildCustomTabsIntent();

                // CLEAR_TOP is set before launching from context, which must still be non-null; it
                // is nulled after a fallback or a disconnect.
                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                customTabsIntent.launchUrl(context, Uri.parse(url));
            } else {
                openInWebView(context.getApplicationContext(), url);
            }
        } catch (ActivityNotFoundException e) {
            // When no activity can handle the tab intent, the WebView is used instead.
            openInWebView(context.getApplicationContext(), url);
        }
    }

    /**
     * Once serviceConnection is null, repeated calls return at once. Unbind errors are ignored,
     * and the connection state is cleared either way.
     */
    void unbindCustomTabService() {
        if (serviceConnection == null) return;
        try {
            context.unbindService(serviceConnection);
        } catch (Exception e) {
            // Ignore
        }
        clearConnectionState();

    }
}
