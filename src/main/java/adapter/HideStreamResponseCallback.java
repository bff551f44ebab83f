/*
 * Handles the unhideStream reply for a row object taken at click time. On success it removes that
 * object's viewType again and redraws the row at whatever index it has by then. A non-success
 * result is shown as a toast with the server's own text. A transport failure shows request-failed.
 */
package adapter;

import callbacks.ResponseCallback2;

import app.util.ActivityUtils;
import app.util.ErrorLogger2;
import app.util.StringResolver;

import org.json.JSONObject;

import app.res.ResourceIds;

class HideStreamResponseCallback implements ResponseCallback2 {
    final HideStreamClickListener clickListener;
    /**
     * The clicked row's JSONObject, taken when onClick builds this callback. It may be null if
     * that position held no object.
     */
    private final JSONObject item;

    HideStreamResponseCallback(HideStreamClickListener clickListener) {
        this.clickListener = clickListener;
        this.item = clickListener.feedAdapter.items.optJSONObject(clickListener.holder.getBindingAdapterPosition());
    }

    /**
     * Compares by reference rather than equality, so only the very same object matches. Returns -1
     * once that row has been removed or the list replaced.
     */
    private int indexOfItem() {
        for (int i = 0; i < clickListener.feedAdapter.items.length(); i++) {
            if (clickListener.feedAdapter.items.opt(i) == item) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onFailure(String error) {
        ActivityUtils.showShortToast(new StringResolver().localizeModuleNames(FeedAdapter.getContext(clickListener.feedAdapter), ResourceIds.requestFailed));
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        try {
            // A reply without an unhideStream key is ignored silently.
            if (jsonObject.has("unhideStream")) {
                if (jsonObject.getJSONObject("unhideStream").getString("result")
                        .equals("success")) {
                    // The item is taken at click time; its index is looked up again when the response arrives.
                    item.remove("viewType");
                    int position = indexOfItem();
                    // If the row is gone, only the object is updated and no redraw is requested.
                    if (position >= 0) {
                        clickListener.feedAdapter.notifyItemChangedOnMain(position);
                    }
                } else {
                    ActivityUtils.showShortToast(jsonObject.getJSONObject("unhideStream").getString("result"));
                }
            }
        } catch (Exception e) {
            ErrorLogger2.logThrowable(e);
        }
    }
}
