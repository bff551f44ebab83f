package com.zoho.zohopulse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import connect.stub.ConnectServer;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Steps the job tests share: sign in to home (AppStart), find a shown text, follow a started activity, ask the stand-in. */
public final class SignedIn {
    private SignedIn() {
    }

    /** Signs in as AppStart does and returns the home screen (BaseActivity). */
    public static Activity home() throws Exception {
        List<ActivityController<? extends Activity>> open = AppStart.launch(12);
        Activity home = open.get(open.size() - 1).get();
        assertEquals("com.zoho.zohopulse.main.BaseActivity", home.getClass().getName());
        return home;
    }

    /** The shown TextView whose text contains text, or null. */
    public static TextView withText(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the nearest clickable view holding the shown text; false when none. */
    public static boolean tap(Activity activity, String text) {
        View view = withText(activity.getWindow().getDecorView(), text);
        while (view != null && !view.isClickable()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view != null && view.performClick();
    }

    /**
     * Starts the activity the app last asked to start (as the system does) and lets it settle (until its loads are
     * answered, AppStart.settleQuiet; at most settleMillis); null when none.
     */
    public static Activity followStarted(long settleMillis) throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        AppStart.settleQuiet(settleMillis);
        return activity;
    }

    /** Asks the stand-in's nativeapi as the signed-in user (AppStart.USER); returns the reply's inner object. */
    public static JSONObject ask(ConnectServer server, String api, String query) throws Exception {
        String token = null;
        for (java.util.Map.Entry<String, ConnectServer.Account> entry : server.tokens.entrySet()) {
            if (entry.getValue().email.equals(AppStart.USER)) {
                token = entry.getKey();
            }
        }
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + "/pulse/nativeapi/" + api + "?" + query).openConnection();
        http.setRequestProperty("Authorization", "Zoho-oauthtoken " + token);
        try (InputStream in = http.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject(api);
        }
    }
}
