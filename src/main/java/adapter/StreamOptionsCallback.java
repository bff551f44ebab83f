/*
 * Reacts to a stream's must-read settings control. Turning the toggle off sends an
 * unMarkAsMustRead request for streamId, answered by UnmarkReadCallback, which reads the adapter
 * and streamId back from this object. Turning it on marks the stream again with the description,
 * button text and color from options. Saving stores the new values in the one-slot holder arrays
 * and marks the stream again.
 */
package adapter;

import app.listener.ButtonSaveListener;

import android.os.Bundle;

import com.zoho.zohopulse.volley.AppController;

import org.json.JSONObject;

import app.network3.ApiUrls;

class StreamOptionsCallback implements ButtonSaveListener {
    final StreamAdapter streamAdapter;
    /**
     * One-element holders shared with the caller, so values written in onSave are visible outside
     * this object.
     */
    final String[] titleHolder;
    final String[] descriptionHolder;
    final int[] colorHolder;
    final String streamId;
    final JSONObject options;

    StreamOptionsCallback(StreamAdapter streamAdapter, String[] titleHolder, String[] descriptionHolder, int[] colorHolder, String streamId, JSONObject options) {
        this.streamAdapter = streamAdapter;
        this.titleHolder = titleHolder;
        this.descriptionHolder = descriptionHolder;
        this.colorHolder = colorHolder;
        this.streamId = streamId;
        this.options = options;
    }

    @Override
    public void onEnabledChanged(boolean markUnread) {
        if (!markUnread) {
            // Unmark the stream as must-read on the server
            Bundle bundle = new Bundle();
            bundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
            bundle.putString("streamId", streamId);
            String url = ApiUrls.instance.unMarkAsMustReadUrl(bundle);
            streamAdapter.sendRequest("unMarkAsMustRead", url, new UnmarkReadCallback(this));
        } else {
            // Without options, enabling does nothing; missing keys arrive as "" from optString and
            // as 0 from optInt.
            if (options != null) {
                streamAdapter.markAsMustRead(streamId, options.optString("description"),
                        options.optString("buttonText"), options.optInt("color"));
            }
        }
    }

    @Override
    public void onSave(String description, String buttontext, int color) {
        // The description goes into titleHolder and the button text into descriptionHolder, while
        // color is passed straight from the argument.
        titleHolder[0] = description;
        descriptionHolder[0] = buttontext;
        colorHolder[0] = color;
        streamAdapter.markAsMustRead(streamId, titleHolder[0], descriptionHolder[0], color);
    }
}
