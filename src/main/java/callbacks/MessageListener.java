package callbacks;

import org.json.JSONException;

/**
 * Realtime (WMS) message listener: told when the connection is up and handed each message's JSON
 * text.
 */
public interface MessageListener {
    void onConnected();

    void onMessage(String jsonObj) throws JSONException;
}
