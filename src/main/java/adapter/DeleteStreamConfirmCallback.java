/*
 * Runs when the user confirms an action on a feed row, but acts only when the network is up and
 * the action text equals the localized delete label. It then shows a progress dialog, chooses the
 * endpoint from the row's data, and sends the request through the adapter. A
 * DeleteStreamResponseCallback later dismisses the dialog and updates the list. Events use the
 * event endpoint, rows of viewType 16 or 17 use the comment endpoint with streamId as the comment
 * id, and all other rows use the stream endpoint.
 */
package adapter;

import callbacks.DialogCallback;

import app.network3.ApiUrls;
import app.util.ActivityUtils;
import app.util.ErrorLogger2;
import app.util.NetworkUtils;
import app.util.StringResolver;

import android.app.ProgressDialog;
import android.os.Bundle;

import com.zoho.zohopulse.volley.AppController;

import app.res.ResourceIds;

class DeleteStreamConfirmCallback implements DialogCallback {
    final FeedAdapter feedAdapter;
    /**
     * Label of the chosen action. It is compared with the localized delete text, so it must hold
     * the localized string itself.
     */
    final String      itemType;
    /**
     * Index of the row in the adapter's items when the dialog opened. Both the endpoint choice
     * here and the later removal in the response callback use it.
     */
    final int         position;
    /**
     * Id sent to the comment or stream endpoint. The event branch reads the id from the row
     * instead.
     */
    final String      streamId;

    DeleteStreamConfirmCallback(FeedAdapter feedAdapter, String itemType, int position, String streamId) {
        this.feedAdapter = feedAdapter;
        this.itemType = itemType;
        this.position = position;
        this.streamId = streamId;
    }

    @Override
    public void onConfirm() {
        try {
            if (NetworkUtils.isConnected(FeedAdapter.getContext(feedAdapter))) {
                // Any other action label does nothing: no request is sent and no toast is shown.
                if (itemType.equals(new StringResolver().localizeModuleNames(FeedAdapter.getContext(feedAdapter), ResourceIds.deleteAction))) {
                    String text = itemType.equals(new StringResolver().localizeModuleNames(FeedAdapter.getContext(feedAdapter), ResourceIds.deleteAction)) ? new StringResolver().localizeModuleNames(FeedAdapter.getContext(feedAdapter), ResourceIds.deleting) : itemType;
                    // The dialog is handed to the response callback, which dismisses it on
                    // success, on an unexpected reply and on failure.
                    ProgressDialog mProgressDialog = ActivityUtils.createProgressDialog(FeedAdapter.getContext(feedAdapter), null, true, null, text);

                    String url = "";
                    String serviceMethodName = "";

                    try {
                        // The type is compared ignoring case, so event, Event and EVENT all select
                        // the event endpoint.
                        if (feedAdapter.items.getJSONObject(position).has("type") &&
                                feedAdapter.items.getJSONObject(position).getString("type")
                                        .equalsIgnoreCase("EVENT")) {
                            Bundle b = new Bundle();
                            b.putString("scopeID", AppController.getInstance().getCurrentUserId());
                            b.putString("streamId", feedAdapter.items.getJSONObject(position).getString("id"));

                            url = ApiUrls.instance.deleteEventUrl(b);
                            serviceMethodName = "deleteEvent";
                        } else {
                            Bundle b = new Bundle();
                            b.putString("scopeID", AppController.getInstance().cachedUserId);

                            // A row without a viewType key falls through to the stream endpoint.
                            if (feedAdapter.items.getJSONObject(position).has("viewType") &&
                                    (feedAdapter.items.getJSONObject(position).getInt("viewType") == 16 ||
                                            feedAdapter.items.getJSONObject(position).getInt("viewType") == 17)) {
                                b.putString("commentId", streamId);

                                url = ApiUrls.instance.deleteCommentUrl(b);
                                serviceMethodName = "deleteComment";
                            } else {
                                b.putString("streamId", streamId);
                                url = ApiUrls.instance.deleteStreamUrl(b);
                                serviceMethodName = "deleteStream";
                            }
                        }
                    } catch (Exception e) {
                        // A failure while choosing the endpoint is only logged. The request below
                        // is still sent with whatever url and method name were set before the
                        // failure.
                        ErrorLogger2.logThrowable(e);
                    }

                    feedAdapter.loadBitmap(serviceMethodName, url, new DeleteStreamResponseCallback(
                            DeleteStreamConfirmCallback.this, mProgressDialog));
                }
            } else {
                // Offline, the user only gets a no-network toast and the dialog action ends.
                ActivityUtils.showShortToast(new StringResolver().localizeModuleNames(FeedAdapter.getContext(feedAdapter), ResourceIds.noNetwork));
            }
        } catch (Exception e) {
            ErrorLogger2.logThrowable(e);
        }
    }

    @Override
    public void onCancel() { /* no-op */ }
}
