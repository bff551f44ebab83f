/*
 * On a successful deleteStreamFile response, removes one attachment from both the row layout and
 * the attachment array. It then stores the shortened array on the post at position and rebuilds
 * the attachment views through renderAttachmentItems. Failure responses are ignored.
 */
package adapter;

import app.listener.ResponseCallback2;

import app.util.ExceptionLogger;

import android.view.View;
import android.widget.LinearLayout;

import com.zoho.zohopulse.main.model.PostComment;

import org.json.JSONArray;
import org.json.JSONObject;

class RemoveFileCallback implements ResponseCallback2 {
    final StreamAdapter streamAdapter;
    final LinearLayout layout;
    final View view;
    /**
     * Single-slot holder; only slot 0 is read and changed.
     */
    final JSONArray[] attachments;
    final int position;

    RemoveFileCallback(StreamAdapter streamAdapter, LinearLayout layout, View view, JSONArray[] attachments, int position) {
        this.streamAdapter = streamAdapter;
        this.layout = layout;
        this.view = view;
        this.attachments = attachments;
        this.position = position;
    }

    @Override
    public void onFailure(String s) {
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        try {
            if (jsonObject.has("deleteStreamFile") && jsonObject.getJSONObject("deleteStreamFile").has("result") && jsonObject.getJSONObject("deleteStreamFile").getString("result").equalsIgnoreCase("success")) {
                // The view's tag holds the attachment's index
                layout.removeViewAt(Integer.parseInt(view.getTag().toString()));
                // The same index removes the matching JSON entry. For example, tag "2" removes the
                // third child view and the third attachment. A non-numeric tag already fails at
                // the first parse, so nothing is changed.
                attachments[0].remove(Integer.parseInt(view.getTag().toString()));
                ((PostComment) streamAdapter.getItems().get(position)).setAttachments(attachments[0]);
                // Rendering comes after setAttachments so that the views are rebuilt from the
                // updated array.
                streamAdapter.renderAttachmentItems(position, layout);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
}
