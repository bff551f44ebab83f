package app.listener;

import org.json.JSONObject;

/**
 * Receives a list screen's reply (onJsonReceived) and its title changes (onTitleChanged); the
 * generic replies of callbacks.ResponseListener come with it.
 */
public interface ResponseListener extends callbacks.ResponseListener {

    default void onJsonReceived(JSONObject jsonObject) {
    }

    default void onTitleChanged(String title) {
    }
}
