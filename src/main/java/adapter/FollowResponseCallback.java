/*
 * Applies the server's answer to a follow or unfollow request made from a notification row. When
 * the response object keyed by the action name reports a result containing "success", it sets
 * isFollowing for that user in the notification's usersDetails and updates the row's control
 * through setFollowState. The action "followUser" (in any case) sets true, and every other action
 * sets false. Failure responses are ignored.
 */
package adapter;

import app.listener.ResponseCallback2;

import app.util.ExceptionLogger;

import org.json.JSONObject;

class FollowResponseCallback implements ResponseCallback2 {
    final NotificationAdapter adapter;
    final String action;
    final int position;
    final String userId;
    final NotificationAdapter.NotificationViewHolder holder;

    FollowResponseCallback(NotificationAdapter adapter, String action, int position, String userId, NotificationAdapter.NotificationViewHolder holder) {
        this.adapter = adapter;
        this.action = action;
        this.position = position;
        this.userId = userId;
        this.holder = holder;
    }

    @Override
    public void onFailure(String error) {
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            // getJSONObject throws when the action key is missing, which lands in the catch below.
            // Because contains is used, any result text that includes "success" counts.
            if (response.getJSONObject(action).getString("result").contains("success")) {
                if (action.equalsIgnoreCase("followUser")) {
                    // Only a user listed in this notification's usersDetails is updated; if the
                    // entry is missing, both the data and the view stay as they are.
                    if (adapter.getNotifications().getJSONObject(position).has("usersDetails")
                            && adapter.getNotifications().getJSONObject(position).getJSONObject("usersDetails").has(userId)) {
                        // The stored JSON is changed as well as the holder, so the new state lives
                        // in the adapter's data and not only in the view.
                        adapter.getNotifications().getJSONObject(position).getJSONObject("usersDetails")
                                .getJSONObject(userId).put("isFollowing", true);
                        adapter.setFollowState(holder, true);
                    }
                } else {
                    if (adapter.getNotifications().getJSONObject(position).has("usersDetails")
                            && adapter.getNotifications().getJSONObject(position).getJSONObject("usersDetails").has(userId)) {
                        adapter.getNotifications().getJSONObject(position).getJSONObject("usersDetails")
                                .getJSONObject(userId).put("isFollowing", false);
                        adapter.setFollowState(holder, false);
                    }
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
}
