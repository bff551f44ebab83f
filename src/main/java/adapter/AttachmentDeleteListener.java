/*
 * Deletes one attachment of a post on the server when its delete control is tapped. The view's tag
 * holds the attachment's index in attachmentsRef[0]. That entry's fileId and the cached user id,
 * as scopeID, go into a Bundle from which the delete URL is built. The request, tagged
 * "deleteStreamFile", is sent only when the network is available; otherwise the tap does nothing.
 * DeleteResponseCallback later updates the container, the array and the adapter using the fields
 * kept here.
 */
package adapter;

import app.util.NetworkUtils;
import app.util.ExceptionLogger;

import app.network3.ApiClient;
import app.network3.ApiUrls;

import com.zoho.zohopulse.volley.AppController;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import org.json.JSONArray;
import org.json.JSONObject;

class AttachmentDeleteListener implements View.OnClickListener {
    final FeedAdapter feedAdapter;
    final JSONArray[] attachmentsRef;
    final LinearLayout container;
    final JSONObject post;
    final int position;
    final FeedAdapter.FeedViewHolder holder;

    AttachmentDeleteListener(FeedAdapter feedAdapter, JSONArray[] attachmentsRef, LinearLayout container, JSONObject post, int position, FeedAdapter.FeedViewHolder holder) {
        this.feedAdapter = feedAdapter;
        this.attachmentsRef = attachmentsRef;
        this.container = container;
        this.post = post;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        try {
            Bundle b = new Bundle();
            b.putString("scopeID", AppController.getInstance().cachedUserId);
            // The tag must parse as an integer within the array's bounds; a non-numeric tag or an
            // out-of-range index throws and is logged, and no request is sent.
            int index = Integer.parseInt(view.getTag().toString());
            JSONObject itemObj = attachmentsRef[0].getJSONObject(index);
            b.putString("fileId", itemObj.getString("fileId"));
            String url = ApiUrls.INSTANCE.deleteStreamFileUrl(b);
            if (NetworkUtils.isNetworkAvailable(FeedAdapter.getContext(feedAdapter))) {
                ApiClient volleyRequest = new ApiClient();
                DeleteResponseCallback callback = new DeleteResponseCallback(this, view);
                volleyRequest.requestWithTag(FeedAdapter.getContext(feedAdapter), "deleteStreamFile", url, callback);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
}
