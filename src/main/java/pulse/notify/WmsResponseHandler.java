package pulse.notify;

import android.content.Context;
import android.content.Intent;

import app.util.ExceptionLogger;

import org.json.JSONObject;

/**
 * Handles one realtime (WMS) message, from the push service or from a registered screen: the
 * message text is parsed as JSON and sent as an app-internal broadcast (action ACTION_MESSAGE,
 * extras "type" and "message") so that the screens showing that module can refresh.
 * Text that is not JSON is ignored.
 */
public final class WmsResponseHandler {
    public static final WmsResponseHandler INSTANCE = new WmsResponseHandler();

    public static final String ACTION_MESSAGE = "com.zoho.zohopulse.WMS_MESSAGE";

    private WmsResponseHandler() {
    }

    public void handleWmsResponse(Context context, String message) {
        if (context == null || message == null || message.trim().isEmpty()) return;
        try {
            JSONObject json = new JSONObject(message);
            String type = json.optString("type", json.optString("module", ""));
            Intent intent = new Intent(ACTION_MESSAGE);
            intent.setPackage(context.getPackageName());
            intent.putExtra("type", type);
            intent.putExtra("message", json.toString());
            context.sendBroadcast(intent);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
}
