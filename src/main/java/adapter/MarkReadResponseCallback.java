/*
 * Handles the response to marking one notification as read. On a "success" result it clears
 * isUnread on the notification object it was built with. Under the condition below, it also
 * rewrites the cached notifications JSON in shared preferences with the adapter's current list.
 * Null or unrelated responses and failures change nothing.
 */
package adapter;

import app.listener.ResponseCallback2;

import app.util.ExceptionLogger;
import app.util.TextUtils2;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.PrefKeys;
import app.dashboard2.NotificationsListFragment;

class MarkReadResponseCallback implements ResponseCallback2 {
    final NotificationAdapter adapter;
    final JSONObject notification;

    MarkReadResponseCallback(NotificationAdapter adapter, JSONObject notification) {
        this.adapter = adapter;
        this.notification = notification;
    }

    @Override
    public void onFailure(String error) {
    }

    @Override
    public void onSuccess(JSONObject response) {
        if (response == null || !response.has("markNotificationAsRead")) return;
        try {
            // optString defaults to "failure", so a missing result counts as unsuccessful; the
            // comparison is case-sensitive.
            if (response.getJSONObject("markNotificationAsRead").optString("result", "failure").equals("success")) {
                // This mutates the JSONObject passed in, so the adapter's list sees the change
                // whenever it holds that same instance.
                notification.put("isUnread", false);
                SharedPreferences pref = adapter.context.getSharedPreferences(PrefKeys.prefsName, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                // Update the cached notification list only for the unfiltered view
                if (!TextUtils2.isBlank(pref.getString(PrefKeys.notificationsArrayKey, "")) && adapter.getListener() == NotificationsListFragment.NotificationFilter.ALL) {
                    JSONObject cached = new JSONObject(pref.getString(PrefKeys.notificationsArrayKey, ""));
                    // Only the "notifications" key is replaced; any other keys in the cached
                    // object are kept.
                    cached.put("notifications", adapter.getNotifications());
                    editor.putString(PrefKeys.notificationsArrayKey, cached.toString());
                    editor.apply();
                }
            }
        } catch (JSONException e) {
            ExceptionLogger.logThrowable(e);
        }
    }
}
