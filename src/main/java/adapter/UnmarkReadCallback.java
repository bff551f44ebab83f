/*
 * Finishes removing a stream's must-read mark once the server confirms it. On success it shows a
 * long toast and looks up the stream by id in the owner's adapter. It then clears the stream's
 * synced flag, resets a positive count to zero and notifies the adapter that the row changed.
 */
package adapter;

import app.listener.ResponseCallback2;

import app.util.AppUtils;
import app.util.ExceptionLogger;

import android.widget.Toast;

import com.zoho.zohopulse.main.model.PostComment;

import org.json.JSONObject;

import app.res.ResourceIds;

class UnmarkReadCallback implements ResponseCallback2 {
    final StreamOptionsCallback owner;

    UnmarkReadCallback(StreamOptionsCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(String error) {
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        try {
            if (jsonObject.has("unMarkAsMustRead") && jsonObject.getJSONObject("unMarkAsMustRead").optString("result", "").equalsIgnoreCase("success")) {
                Toast.makeText(owner.streamAdapter.context, new AppUtils().localizeModuleNames(owner.streamAdapter.context, ResourceIds.mustReadRemovedMessage), Toast.LENGTH_LONG).show();
                // The result is used directly as a list index, so a value that is not a valid
                // index makes get throw; the catch then logs it and no row is refreshed.
                int i = owner.streamAdapter.findPositionById(owner.streamId);
                ((PostComment) owner.streamAdapter.getItems().get(i)).setSynced(false);
                // A null count is left alone, and only values above zero are reset.
                if (((PostComment) owner.streamAdapter.getItems().get(i)).getCount() != null && ((PostComment) owner.streamAdapter.getItems().get(i)).getCount() > 0) {
                    ((PostComment) owner.streamAdapter.getItems().get(i)).setCount(0);
                }
                owner.streamAdapter.notifyItemChanged(i);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
}
