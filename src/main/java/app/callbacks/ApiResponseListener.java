package app.callbacks;

import org.json.JSONObject;

/**
 * Receives the notifications list reply that PulseApi.fetchUserNotifications fetched.
 */
public interface ApiResponseListener {

    void handleNotificationsResponse(JSONObject response);

    /** PulseApi hands every parsed reply here. */
    default void handleResponse(JSONObject response) {
        handleNotificationsResponse(response);
    }
}
