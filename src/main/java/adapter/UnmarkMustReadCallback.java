/*
 * Handles the reply to unmarking a post as must-read. On a success result it shows a long toast,
 * clears isMustRead on the post found by id, drops its view count, and redraws that row. Failure
 * replies and any other result change nothing.
 */
package adapter;

import callbacks.ResponseCallback2;

import app.util.ErrorLogger2;
import app.util.StringResolver;

import android.widget.Toast;

import org.json.JSONObject;

import app.res.ResourceIds;

class UnmarkMustReadCallback implements ResponseCallback2 {
    final MustReadConfirmCallback confirmCallback;

    UnmarkMustReadCallback(MustReadConfirmCallback confirmCallback) {
        this.confirmCallback = confirmCallback;
    }

    @Override
    public void onFailure(String error) {
        // no-op
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        try {
            if (jsonObject.has("unMarkAsMustRead")
                    && jsonObject.getJSONObject("unMarkAsMustRead").optString("result", "").equalsIgnoreCase("success")) {
                Toast.makeText(FeedAdapter.getContext(confirmCallback.feedAdapter),
                        new StringResolver().localizeModuleNames(FeedAdapter.getContext(confirmCallback.feedAdapter), ResourceIds.mustReadRemoved), Toast.LENGTH_LONG).show();

                // The toast is shown before this lookup, so it appears even if finding or updating
                // the row then throws.
                int pos = confirmCallback.feedAdapter.findIndexById(confirmCallback.streamId);
                confirmCallback.feedAdapter.items.getJSONObject(pos).put("isMustRead", false);

                if (confirmCallback.feedAdapter.items.getJSONObject(pos).has("mustReadPostViewCount")) {
                    confirmCallback.feedAdapter.items.getJSONObject(pos).remove("mustReadPostViewCount");
                }
                confirmCallback.feedAdapter.notifyItemChangedOnMain(pos);
            }
        } catch (Exception e) {
            ErrorLogger2.logThrowable(e);
        }
    }
}
