/*
 * Receives the result of the share flow started by AttachmentClickListener. On success with a
 * non-empty name, it writes the name into the attachment at the index stored on the view under
 * ViewIds.attachmentIndexKey. It then stores the same array into both the post and the adapter's
 * item at the listener's position, so the two stay in step, refreshes that row, and shows a
 * localized confirmation toast. An empty or null name changes nothing. onError shows a localized
 * error toast.
 */
package adapter;

import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.UiHelper;

import app.res.ResourceIds;
import app.res.ViewIds;

import app.rename.RenameCallback;

import android.text.TextUtils;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

class AttachmentNameCallback implements RenameCallback {
    final AttachmentClickListener listener;
    final View view;
    final JSONArray[] attachmentsRef;
    final JSONObject post;
    final int position;

    AttachmentNameCallback(AttachmentClickListener listener, View view, JSONArray[] attachmentsRef, JSONObject post, int position) {
        this.listener = listener;
        this.view = view;
        this.attachmentsRef = attachmentsRef;
        this.post = post;
        this.position = position;
    }

    @Override
    public void onError() {
        AppUtils utils = new AppUtils();
        UiHelper.showShortToast(utils.localizeModuleNames(FeedAdapter.getContext(listener.feedAdapter), ResourceIds.attachmentNameError));
    }

    @Override
    public void onSuccess(String name) {
        try {
            if (!TextUtils.isEmpty(name)) {
                // This index comes from a keyed tag, separate from the plain tag that onClick
                // parses as JSON.
                int index = Integer.parseInt(view.getTag(ViewIds.attachmentIndexKey).toString());
                attachmentsRef[0].getJSONObject(index).put("name", name);
                post.put("attachments", attachmentsRef[0]);
                listener.feedAdapter.items.getJSONObject(position).put("attachments", attachmentsRef[0]);
                listener.feedAdapter.notifyItemChangedOnMain(position);
                AppUtils utils = new AppUtils();
                UiHelper.showShortToast(utils.localizeModuleNames(FeedAdapter.getContext(listener.feedAdapter), ResourceIds.attachmentRenamed));
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
}
