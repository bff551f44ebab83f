/*
 * Click handler that unhides a feed row. It removes the row's viewType at once and redraws the
 * row, then sends an unhideStream request for the row's id through the adapter's API helper.
 * Before the request, the adapter's listener is set to a HideStreamResponseCallback so the reply
 * reaches it. Offline, only a no-network toast is shown.
 */
package adapter;

import adapter.FeedAdapter.FeedViewHolder;

import app.network3.ApiUrls;
import app.util.ActivityUtils;
import app.util.ErrorLogger2;
import app.util.NetworkUtils;
import app.util.StringResolver;

import android.os.Bundle;
import android.view.View;

import com.zoho.zohopulse.volley.AppController;

import app.res.ResourceIds;

class HideStreamClickListener implements View.OnClickListener {
    final FeedAdapter feedAdapter;
    final FeedViewHolder holder;

    HideStreamClickListener(FeedAdapter feedAdapter, FeedViewHolder holder) {
        this.feedAdapter = feedAdapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.isConnected(FeedAdapter.getContext(feedAdapter))) {
            try {
                // The holder's binding position is read at click time, so the row under the tap
                // now is used, not the one first bound.
                feedAdapter.items.getJSONObject(holder.getBindingAdapterPosition())
                        .remove("viewType");
                feedAdapter.notifyItemChangedOnMain(holder.getBindingAdapterPosition());

                String streamId = feedAdapter.items.getJSONObject(holder.getBindingAdapterPosition()).getString("id");
                Bundle bundle = new Bundle();
                bundle.putString("scopeID", AppController.getInstance().cachedUserId);
                bundle.putString("streamId", streamId);

                String url_Hide_Stream = ApiUrls.instance.unhideStreamUrl(bundle);
                // The listener is installed before the request is made, so it is in place when the
                // adapter's response callback is fetched and passed on the next line.
                FeedAdapter.setAdapterListener(feedAdapter, new HideStreamResponseCallback(HideStreamClickListener.this));
                FeedAdapter.getApiHelper(feedAdapter).request(FeedAdapter.getContext(feedAdapter), "unhideStream", url_Hide_Stream, FeedAdapter.getResponseCallback(feedAdapter));
            } catch (Exception e) {
                ErrorLogger2.logThrowable(e);
            }
        } else {
            ActivityUtils.showShortToast(new StringResolver().localizeModuleNames(FeedAdapter.getContext(feedAdapter), ResourceIds.noNetwork));
        }
    }
}
