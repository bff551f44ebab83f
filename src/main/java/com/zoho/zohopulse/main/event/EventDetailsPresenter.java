/*
 * Builds a singleStream request from the current stream id, stream type and scope. On a reply it
 * stores a parsed ShowtimeEventModel and forwards a result object to the listener. The setters
 * change what the next fetchDetails call asks for. getEvent returns the last event parsed from a
 * success reply, or null before one. Both success and failure reach the listener as an object with
 * a result field.
 */
package com.zoho.zohopulse.main.event;

import android.content.Context;
import android.os.Bundle;

import com.zoho.zohopulse.main.model.ShowtimeEventModel;
import com.zoho.zohopulse.volley.AppController;

import org.json.JSONObject;

import app.callback.ResponseCallback2;
import app.network3.ApiClient;
import app.network3.ApiUrls;
import listeners.ResponseListener;

/**
 * Loads one event's details (singleStream) for the showtime screen, keeps the parsed event and
 * hands the reply's result object to the screen's listener.
 */
public class EventDetailsPresenter {
    private final Context context;
    private final ResponseListener listener;
    /**
     * Not final, because setStreamId and setStreamType retarget later fetches.
     */
    private String streamId;
    private String streamType;
    /**
     * Null until a success reply is parsed; a later failure keeps the earlier event.
     */
    private ShowtimeEventModel event;

    public EventDetailsPresenter(Context context, String streamId, String streamType, ResponseListener listener) {
        this.context = context;
        this.streamId = streamId;
        this.streamType = streamType;
        this.listener = listener;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    public ShowtimeEventModel getEvent() {
        return event;
    }

    public void fetchDetails() {
        Bundle bundle = new Bundle();
        // The scope is read from AppController when the call is made, not taken from the
        // constructor.
        bundle.putString("scopeID", AppController.getInstance().getScopeId());
        bundle.putString("streamId", streamId);
        bundle.putString("streamType", streamType);
        new ApiClient().sendRequest(context, "singleStream", ApiUrls.instance.singleStreamUrl(bundle), new ResponseCallback2() {
            @Override
            public void onSuccess(JSONObject response) {
                // A reply wrapped under singleStream is unwrapped; otherwise the whole response is
                // used.
                JSONObject result = response.optJSONObject("singleStream");
                if (result == null) {
                    result = response;
                }
                // Only an exact lower-case "success" replaces the event, and any other result is
                // still passed on.
                if ("success".equals(result.optString("result"))) {
                    event = new ShowtimeEventModel(result.optJSONObject("stream"));
                }
                listener.onResponseReceived(result);
            }

            @Override
            public void onFailure(String error) {
                // The error is reshaped into the server's failure form, with result failure and
                // the error as reason, so the listener reads both kinds of failure the same way.
                JSONObject failure = new JSONObject();
                try {
                    failure.put("result", "failure");
                    failure.put("reason", error);
                } catch (Exception ignored) {
                    // Only string values are put.
                }
                listener.onResponseReceived(failure);
            }
        });
    }
}
