package app.callback;

import org.json.JSONObject;

/**
 * Receives each pinned reply of a stream as it is converted: the raw reply and its converted
 * form (null when the conversion failed).
 */
public interface PinnedReplyCallback {
    void onReplyParsed(JSONObject reply, JSONObject converted);
}
