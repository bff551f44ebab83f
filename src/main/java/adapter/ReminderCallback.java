/*
 * Handles the server's reply to a remind request for one row of UserListAdapter. When the reply's
 * "remindMustReadUsers" object reports "success" (case ignored), it relabels that row's remind
 * button and sets "notified" on the row's entry in the adapter's users array. It then shows a
 * styled snackbar and redraws the whole list. Error replies are ignored, and exceptions are only
 * logged.
 */
package adapter;

import app.listeners.ResponseCallback2;

import app.res.DrawableIds;
import app.res.ResIdsGroupD;
import app.res.ResourceIds;

import app.util.AppUtils;
import app.util.DimenUtils;
import app.util.ExceptionLogger;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.BaseActivity2;

import org.json.JSONObject;

class ReminderCallback implements ResponseCallback2 {
    private final UserListAdapter adapter;
    private final RecyclerView.ViewHolder holder;

    ReminderCallback(UserListAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onResponse(JSONObject r) {
        try {
            if (r.has("remindMustReadUsers")) {
                if (r.getJSONObject("remindMustReadUsers").optString("result", "").equalsIgnoreCase("success")) {
                    ((UserListAdapter.UserViewHolder) holder).remindButton.setText(new AppUtils().localizeModuleNames(adapter.context, ResourceIds.remindedLabel));
                    // The row is looked up by the holder's position when the reply arrives, not
                    // when the request was sent; onBindViewHolder reads this "notified" flag to
                    // keep the button in its reminded state with no click listener.
                    adapter.users.getJSONObject(((UserListAdapter.UserViewHolder) holder).getAdapterPosition()).put("notified", true);
                    // The snackbar is anchored to the activity's contentFrame only when the
                    // context is a BaseActivity2; otherwise null is passed as the anchor.
                    DimenUtils.showStyledSnackbar(
                            adapter.context,
                            new AppUtils().localizeModuleNames(adapter.context, ResourceIds.remindSentMessage),
                            (adapter.context instanceof BaseActivity2) ? ((BaseActivity2) adapter.context).contentFrame : null,
                            ResIdsGroupD.snackbarBackgroundColor,
                            ResIdsGroupD.snackbarTextColor,
                            DrawableIds.snackbarIcon
                    );
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            try {
                ExceptionLogger.logThrowable(e);
            } catch (Exception e1) {
                ExceptionLogger.logThrowable(e1);
            }
        }
    }

    @Override
    public void onError(String errorMessage) {
    }
}
