package adapter;

import callbacks.ResponseCallback2;

import app.util.ActivityUtils;
import app.util.ErrorLogger2;
import app.util.StringResolver;

import org.json.JSONObject;

import app.res.ResourceIds;

/**
 * Handles the hide response for the clicked row.
 */
class HideStreamResponseCallback implements ResponseCallback2 {
    final HideStreamClickListener clickListener;

    HideStreamResponseCallback(HideStreamClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * A transport failure shows the generic failure toast.
     */
    @Override
    public void onFailure(String error) {
        ActivityUtils.showShortToast(new StringResolver().localizeModuleNames(FeedAdapter.getContext(clickListener.feedAdapter), ResourceIds.requestFailed));
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        try {
            if (jsonObject.has("unhideStream")) {
                // Case-sensitive match. Any other result text is shown to the user as is; a
                // missing result throws and is logged.
                if (jsonObject.getJSONObject("unhideStream").getString("result")
                        .equals("success")) {
                    // The index comes from holder.getBindingAdapterPosition() again when the response arrives, not from
                    // click time.
                    clickListener.feedAdapter.items.getJSONObject(clickListener.holder.getBindingAdapterPosition()).remove("viewType");
                    clickListener.feedAdapter.notifyItemChangedOnMain(clickListener.holder.getBindingAdapterPosition());
                } else {
                    ActivityUtils.showShortToast(jsonObject.getJSONObject("unhideStream").getString("result"));
                }
            }
        } catch (Exception e) {
            ErrorLogger2.logThrowable(e);
        }
    }
}
