/*
 * Runs when the user confirms a delete dialog. If the network is up and the confirmed action
 * equals the localized delete label, it shows a progress dialog and builds a delete URL for either
 * a comment or a stream, scoped to the current user. It then hands that URL to the adapter's
 * sendRequest, with a DeleteActionResponseCallback that receives this handler and the dialog.
 * Without network it shows a short toast, and the negative button does nothing.
 */
package adapter;

import app.callback.DialogCallback;

import android.app.ProgressDialog;
import android.os.Bundle;

import com.zoho.zohopulse.main.model.PostComment;
import com.zoho.zohopulse.volley.AppController;

import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.NetworkUtils;
import app.util.TextUtils2;
import app.util.UiHelper;
import app.res.ResourceIds;
import app.network3.ApiUrls;

class DeleteActionHandler implements DialogCallback {
    final StreamAdapter streamAdapter;
    final String action;
    final PostComment item;
    /**
     * Index of the item in the adapter, readable by the response callback through this handler.
     */
    final int position;

    DeleteActionHandler(StreamAdapter streamAdapter, String action, PostComment item, int position) {
        this.streamAdapter = streamAdapter;
        this.action = action;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onPositive() {
        try {
            if (NetworkUtils.isNetworkAvailable(streamAdapter.context)) {
                // Only the delete action starts a request, so confirming any other action string
                // does nothing.
                if (action.equals(new AppUtils().localizeModuleNames(streamAdapter.context, ResourceIds.deleteAction))) {
                    String dialogTitle = action.equals(new AppUtils().localizeModuleNames(streamAdapter.context, ResourceIds.deleteAction)) ? new AppUtils().localizeModuleNames(streamAdapter.context, ResourceIds.deletingProgress) : action;
                    // The dialog is passed on to DeleteActionResponseCallback together with this
                    // handler.
                    ProgressDialog progressDialog = UiHelper.createProgressDialog(streamAdapter.context, null, true, null, dialogTitle);
                    String requestTag = "";
                    String url = "";
                    try {
                        Bundle bundleUrl = new Bundle();
                        bundleUrl.putString("scopeID", AppController.getInstance().getCurrentUserId());
                        // Items with a type are comments, the rest are streams
                        if (!TextUtils2.isBlank(item.getTag())) {
                            // A non-blank tag selects the comment endpoint, and getLocation()
                            // supplies the id on both branches.
                            bundleUrl.putString("commentId", item.getLocation());
                            url = ApiUrls.instance.deleteCommentUrl(bundleUrl);
                            requestTag = "deleteComment";
                        } else {
                            bundleUrl.putString("streamId", item.getLocation());
                            url = ApiUrls.instance.deleteStreamUrl(bundleUrl);
                            requestTag = "deleteStream";
                        }
                    } catch (Exception e) {
                        // If building the URL throws, the request below is still sent, with an
                        // empty url and whatever tag had been set by then.
                        url = "";
                        ExceptionLogger.logThrowable(e);
                    }
                    streamAdapter.sendRequest(requestTag, url, new DeleteActionResponseCallback(this, progressDialog));
                }

            } else {
                UiHelper.showShortToast(new AppUtils().localizeModuleNames(streamAdapter.context, ResourceIds.noNetworkMessage));
            }
        } catch (Exception e) {
            // Any exception here, including one from localization, is logged and swallowed, so no
            // toast or request follows.
            ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    public void onNegative() {
    }
}
