/*
 * Applies a server-side attachment delete to the local views and data. Only when the response's
 * "deleteStreamFile" object has result "success", in any case, does it act. It removes the child
 * view at the tag's index, replaces attachmentsRef[0] with the array minus that entry, writes the
 * new array into the post and the adapter's item, and rebinds the attachments. Any other response
 * leaves everything unchanged.
 */
package adapter;

import app.callback.ResponseCallback2;

import app.util.AppUtils;
import app.util.ExceptionLogger;

import android.view.View;

import org.json.JSONObject;

class DeleteResponseCallback implements ResponseCallback2 {
    final AttachmentDeleteListener deleteListener;
    final View view;

    DeleteResponseCallback(AttachmentDeleteListener deleteListener, View view) {
        this.deleteListener = deleteListener;
        this.view = view;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        try {
            if (jsonObject.has("deleteStreamFile") && jsonObject.getJSONObject("deleteStreamFile").has("result") &&
                    jsonObject.getJSONObject("deleteStreamFile").getString("result").equalsIgnoreCase("success")) {
                // The view and the array entry are removed at the same tag index, so the
                // container's children must be in the same order as the array entries.
                deleteListener.container.removeViewAt(Integer.parseInt(view.getTag().toString()));
                deleteListener.attachmentsRef[0] = AppUtils.removeArrayItem(deleteListener.attachmentsRef[0],
                        Integer.parseInt(view.getTag().toString()));
                deleteListener.post.put("attachments", deleteListener.attachmentsRef[0]);
                deleteListener.feedAdapter.items.getJSONObject(deleteListener.position).put("attachments", deleteListener.attachmentsRef[0]);
                deleteListener.feedAdapter.rebindAttachments(deleteListener.holder, deleteListener.post, deleteListener.position, deleteListener.container);
            }
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    @Override
    public void onFailure(String error) {
    }
}
