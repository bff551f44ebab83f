/*
 * Shows notifications for the user id held by AppController as a paged, filterable list, and keeps
 * a JSON copy in SharedPreferences that is shown first and rewritten as rows change. onViewCreated
 * binds views, builds the list and its swipe actions, shows the cached rows, clears matching
 * system notifications and requests the first page. Replies reach handleNotificationsResponse,
 * which merges each page into the notifications array and passes it to displayNotifications.
 * Scrolling to the last row asks for the next page with the modifiedTime cursor, gated by
 * hasMorePages and canLoadMore. Swipe actions, the popup and push events all edit that one array
 * by position and send a matching server request.
 */
package app.dashboard2;

import app.callbacks.ApiResponseListener;
import app.listener.NotificationItemListener;
import app.listeners.ResponseCallback2;
import app.listener.RetryClickListener;

import app.config.PrefKeys;
import app.decor.DividerDecoration;
import app.network3.ApiClient;
import app.network3.ApiUrls;
import app.network3.AuthErrorHandler;
import app.network3.PulseApi;
import app.notification.NotificationHelper;
import app.res.DimenIds;
import app.res.DrawableIds;
import app.res.ResIdsGroupD;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.ui.ColorLabelDrawer;
import app.ui.SwipeActionCallback;
import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.NetworkUtils;
import app.util.SnackbarHelper;
import app.util.TextUtils2;
import app.util.UiHelper;

import adapter.MixedItemAdapter;
import adapter.NotificationAdapter;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.main.NotificationSettingsActivity;
import com.zoho.zohopulse.viewutils.CustomLinearLayoutManager;
import com.zoho.zohopulse.viewutils.CustomSwipeToRefresh;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ApiResponseListener so that responseCallback can point at this fragment and be handed
 * to every fetchUserNotifications call made here.
 */
public class NotificationsListFragment extends Fragment implements ApiResponseListener {
    /**
     * loadingLayout is shown while cached rows are still loading and none exist, emptyLayout once
     * loading is done with no rows, and progressLayout is driven by the pushRefresh flag of
     * fetchNotifications.
     */
    LinearLayout progressLayout, emptyLayout, loadingLayout;
    public RecyclerView recyclerView;
    RecyclerView popupRecyclerView;
    CoordinatorLayout coordinatorLayout;
    CustomSwipeToRefresh swipeRefresh;
    /**
     * Positions from swipe actions, toggleReadStatus and push events all index this array.
     * displayNotifications replaces it with a copy, so a reference held from before a display no
     * longer matches the field.
     */
    JSONArray notifications = new JSONArray();
    NotificationAdapter notificationsAdapter = null;
    /**
     * canLoadMore is the scroll-paging gate: it is cleared while a page request is pending and set
     * again by displayNotifications. canReadAll decides whether the mark-all-read entry appears in
     * the settings popup.
     */
    boolean canLoadMore, canReadAll = false;
    /**
     * Set by loadCachedNotifications and cleared by the first non-empty page or by any non-null
     * reply. While it is set, an empty list shows the loading layout instead of the empty layout,
     * and the first server page replaces the cached rows instead of being appended.
     */
    boolean isLoadingCache = false;
    /**
     * Paging cursor sent with every fetch. Null or blank asks for the first page, and scroll
     * paging only runs when it is non-blank.
     */
    public String modifiedTime;
    /**
     * True for full reloads and error retries. Together with refreshOnLoad it makes
     * displayNotifications scroll back to the top; a next-page request clears it so that appended
     * rows keep the scroll position.
     */
    boolean refreshRequested = false;
    boolean hasMorePages = true;
    CustomTextView messageText;
    CustomLinearLayoutManager layoutManager;
    PopupWindow filterPopup;
    View rootView;
    SharedPreferences prefs, scopePrefs;
    ImageView emptyImage;
    /**
     * When false, setupRecyclerView attaches the grouped swipe callback instead of
     * swipeActionHelper, and read or mute changes are also pushed to groupedAdapter through
     * setSettings.
     */
    boolean isSimpleList = true;
    SwipeActionCallback swipeActionHelper;
    app.decor.SwipeActionCallback groupedAdapter;

    /**
     * Cleared by reloadWithoutScroll so that the next display keeps the scroll position. It is set
     * back to true by pull-to-refresh and by onViewCreated.
     */
    boolean refreshOnLoad = true;

    /**
     * name() of the chosen constant is sent as the filter parameter of every fetch. getFilterLabel
     * and parseFilter map each constant to and from the same localized label.
     */
    public enum NotificationFilter {
        ALL, UNREAD, MENTION, PRIVATEPOST, REMINDER, POST, COMMENT, LIKE, TASK, ANNOUNCEMENT, EVENT, TOWNHALL, OTHERS
    }

    /**
     * The local cache is only rewritten while this is ALL, so a filtered subset never replaces the
     * cached full list.
     */
    private NotificationFilter filter = NotificationFilter.ALL;


    // ── Retry / refresh listeners ─────────────────────────────────────────────────────────────
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        // Turns the refresh spinner on first, then reloads from the first page;
        // reloadNotifications drops the cursor and the rows already shown.
        @Override
        public void onClick(View v) {
            swipeRefresh.setRefreshing(true);
            reloadNotifications();
        }
    };
    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            try {
                // Pull-to-refresh always scrolls back to the top once the first page is shown,
                // even after reloadWithoutScroll had turned that off.
                refreshOnLoad = true;
                reloadNotifications();
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);

            }

        }
    };

    // ── Scroll listener — pagination ──────────────────────────────────────────────────────────
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int state) {
            // Every scroll-state change re-checks the paging condition below; onScrolled does
            // nothing.
            super.onScrollStateChanged(recyclerView, state);
            try {
                // When offline, no page is requested; every scroll-state change shows the error
                // message with the retry action instead.
                if (NetworkUtils.isConnected(getContext())) {
                    // Fires only when the last adapter row is visible, for example 20 rows with
                    // the last visible position at 19, and only while more pages exist, no request
                    // is pending and a cursor is known.
                    if (layoutManager.getItemCount() - 1 == layoutManager.findLastVisibleItemPosition() && hasMorePages && canLoadMore && !TextUtils2.isBlank(modifiedTime)) {
                        // Both flags are cleared before the request, so further scroll-state
                        // changes while it is pending cannot send the same page again;
                        // handleNotificationsResponse sets them back.
                        canLoadMore = false;
                        hasMorePages = false;
                        if (notificationsAdapter != null) {
                            // The footer row is shown while the page loads; displayNotifications
                            // hides it again.
                            notificationsAdapter.setFooterVisible(true);
                            notificationsAdapter.notifyDataSetChanged();
                        }
                        // The reply is appended to the current rows, so refreshRequested is
                        // cleared to keep displayNotifications from scrolling to the top.
                        refreshRequested = false;
                        PulseApi api = new PulseApi();
                        // Sends the stored cursor, so the server returns the page after the rows
                        // already held.
                        api.fetchUserNotifications(getContext(),
                                responseCallback, modifiedTime, filter.name());
                    }
                } else {
                    // The message is shown through showErrorMessage, so it carries
                    // errorRetryListener as its retry action.
                    showErrorMessage(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.dc));

                }


            } catch (Exception exception) {
                ExceptionLogger.logThrowable(exception);

            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    };
    RetryClickListener errorRetryListener = new RetryClickListener() {
        @Override
        public void onClick(View v) {
            // Retries with the current modifiedTime, so it asks for the same page again; a failed
            // reply leaves the cursor unchanged for this.
            try {
                swipeRefresh.setRefreshing(true);
                // Marks the retry as a refresh so that the rows shown after it scroll back to the
                // top when refreshOnLoad is set.
                refreshRequested = true;
                PulseApi api = new PulseApi();
                api.fetchUserNotifications(getContext(),
                        responseCallback, modifiedTime, filter.name());
            } catch (Exception exception) {
                ExceptionLogger.logThrowable(exception);

            }

        }
    };

    // ── Filter popup -------------------------------------------------------------------------
    public View.OnClickListener filterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                // The same button toggles the popup: a showing popup is dismissed, otherwise the
                // filter list is built and shown.
                if (filterPopup != null && filterPopup.isShowing()) {
                    filterPopup.dismiss();
                } else {
                    showFilterPopup(true);
                }
            } catch (Exception exception) {
                ExceptionLogger.logThrowable(exception);

            }
        }
    };
    ApiResponseListener responseCallback = this;

    // Fragment passes itself as listener - requires ApiResponseListener implementation
    // ── Setup swipe helper & adapter ─────────────────────────────────────────────────────────

    private void setupRecyclerView() {
        try {
            // The adapter is given the current filter here, and handleFilterPick passes it again
            // whenever the filter changes.
            notificationsAdapter = new NotificationAdapter(getContext());
            notificationsAdapter.setListener(filter);

            layoutManager = new CustomLinearLayoutManager(getContext());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            // buildActions fills the buttons for a swiped row. A START swipe gets delete and, for
            // rows that allow it, a mute toggle; the other direction gets a read or unread toggle.
            swipeActionHelper = new SwipeActionCallback(getActivity(), recyclerView, 0, 48, 160) {
                @Override
                public void buildActions(int direction, RecyclerView.ViewHolder viewHolder, ArrayList actions) {
                    // Actions are built only when the holder's position indexes into
                    // notifications; for example, position 5 with 5 notifications builds nothing.
                    if (viewHolder != null && viewHolder.getAdapterPosition() >= 0) {
                        if (notifications != null && notifications.length() >= 0 && notifications.length() > viewHolder.getAdapterPosition()) {
                            try {
                                // Labels and icons are chosen from the row's current JSON flags
                                // each time the swipe is built, so they match the state the tap
                                // will toggle.
                                if (direction == ItemTouchHelper.START) {
                                    // Delete action
                                    actions.add(new ColorLabelDrawer(getActivity(),
                                            new AppUtils().localizeModuleNames(getActivity(), ResourceIds.og),
                                            DrawableIds.G0,
                                            SnackbarHelper.dpToPx(getActivity(), 10),
                                            Color.parseColor(AppUtils.getColorHex(requireContext(), ResIdsGroupD.c1)),
                                            SnackbarHelper.dpToPx(getActivity(), 14),
                                            new ColorLabelDrawer.Listener() {
                                                @Override
                                                public void onSelected(int internalPos) {
                                                    // Redraws the row so that the selected action is
                                                    // shown.
                                                    notificationsAdapter.notifyItemChanged(internalPos);
                                                }

                                                @Override
                                                public void onTapped(int internalPos) {
                                                    // The row may have been removed since the swipe, so
                                                    // an index outside the array is ignored.
                                                    if (internalPos < 0 || internalPos >= notifications.length()) {
                                                        return;
                                                    }
                                                    try {
                                                        // Rows with no notificationId have no server id to
                                                        // delete, so tapping delete leaves them in place.
                                                        if (notifications.getJSONObject(internalPos).has("notificationId")) {
                                                            Bundle apiDeleteBundle = new Bundle();
                                                            // The delete URL is built from the current user id
                                                            // and the row's notification id.
                                                            apiDeleteBundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
                                                            apiDeleteBundle.putString("notificationId", notifications.getJSONObject(internalPos).optString("notificationId", ""));

                                                            String url = ApiUrls.instance.deleteNotificationUrl(apiDeleteBundle);

                                                            // The row is removed and the list redrawn before the
                                                            // request is sent. Both reply handlers are empty, so
                                                            // the row stays removed whatever the server answers.
                                                            notifications.remove(internalPos);
                                                            // Removing the last row switches to the empty
                                                            // layout, or to the loading layout while the cache
                                                            // is still loading.
                                                            updateVisibility(notifications);
                                                            notificationsAdapter.setNotifications(notifications);
                                                            notificationsAdapter.notifyDataSetChanged();

                                                            ApiClient obj = new ApiClient();
                                                            obj.requestWithTag(requireContext(), "deleteNotification",
                                                                    url, new ResponseCallback2() {

                                                                        @Override
                                                                        public void onResponse(JSONObject response) {

                                                                        }

                                                                        @Override
                                                                        public void onError(String error) {

                                                                        }
                                                                    });
                                                        }

                                                    } catch (Exception e) {
                                                        ExceptionLogger.logThrowable(e);
                                                    }
                                                }
                                            }
                                    ));

                                    // The mute toggle is added only when the row has
                                    // canTurnOffNotification set. isNotifDisabled picks both the
                                    // label and the icon, so a muted stream offers unmute and the
                                    // reverse.
                                    if (notifications.getJSONObject(viewHolder.getAdapterPosition()).optBoolean("canTurnOffNotification", false)) {
                                        actions.add(new ColorLabelDrawer(getActivity(), notifications.getJSONObject(viewHolder.getAdapterPosition()).optBoolean("isNotifDisabled", false) ? new AppUtils().localizeModuleNames(getActivity(), ResourceIds.Mk) : new AppUtils().localizeModuleNames(getActivity(), ResourceIds.Mb),
                                                notifications.getJSONObject(viewHolder.getAdapterPosition()).optBoolean("isNotifDisabled", false) ? DrawableIds.I5 : DrawableIds.Q2,
                                                SnackbarHelper.dpToPx(getActivity(), 10),
                                                Color.parseColor(AppUtils.getColorHex(requireContext(), ResIdsGroupD.a1)),
                                                SnackbarHelper.dpToPx(getActivity(), 14),
                                                new ColorLabelDrawer.Listener() {
                                                    @Override
                                                    public void onSelected(int internalPos) {
                                                        // Redraws the row so that the selected mute action
                                                        // is shown.
                                                        notificationsAdapter.notifyItemChanged(internalPos);
                                                    }

                                                    @Override
                                                    public void onTapped(int internalPos) {
                                                        // An index that no longer exists in the array is
                                                        // ignored.
                                                        if (internalPos < 0 || internalPos >= notifications.length()) {
                                                            return;
                                                        }
                                                        try {
                                                            final String action;
                                                            Bundle apiBundle = new Bundle();
                                                            apiBundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
                                                            // The stream id comes from the row's stream_Id
                                                            // field, with an empty string when the field is
                                                            // absent.
                                                            apiBundle.putString("streamId", notifications.getJSONObject(internalPos).optString("stream_Id", ""));
                                                            String url;
                                                            // The flag is flipped before the request, and the
                                                            // action name matching the new state is also the
                                                            // request tag and the key of the reply object.
                                                            if (notifications.getJSONObject(internalPos).optBoolean("isNotifDisabled", false)) {
                                                                action = "enableStreamNotification";
                                                                notifications.getJSONObject(internalPos).put("isNotifDisabled", false);
                                                                url = ApiUrls.instance.enableStreamNotificationUrl(apiBundle);
                                                            } else {
                                                                action = "disableStreamNotification";
                                                                notifications.getJSONObject(internalPos).put("isNotifDisabled", true);
                                                                url = ApiUrls.instance.disableStreamNotificationUrl(apiBundle);
                                                            }
                                                            // Passes the changed flag to the adapter at once,
                                                            // without waiting for the server.
                                                            notificationsAdapter.setNotifications(notifications);
                                                            ApiClient obj = new ApiClient();
                                                            obj.requestWithTag(requireContext(), action, url, new ResponseCallback2() {

                                                                @Override
                                                                public void onResponse(JSONObject response) {
                                                                    try {

                                                                        // The reply is read under the action's own key. A
                                                                        // non-success result shows the server's reason, or a
                                                                        // localized default, in a toast; the flag flipped
                                                                        // above is left as it is.
                                                                        if (response.has("disableStreamNotification")) {
                                                                            if (!response.getJSONObject("disableStreamNotification").optString("result", "failure").equalsIgnoreCase("success")) {
                                                                                UiHelper uiHelper = new UiHelper(getContext());
                                                                                uiHelper.showStoredToast(response.getJSONObject("disableStreamNotification").optString("reason", new AppUtils().localizeModuleNames(requireContext(), ResourceIds.Ui)));
                                                                            }
                                                                        } else if (response.has("enableStreamNotification")) {
                                                                            if (!response.getJSONObject("enableStreamNotification").optString("result", "failure").equalsIgnoreCase("success")) {
                                                                                UiHelper uiHelper = new UiHelper(getContext());
                                                                                uiHelper.showStoredToast(response.getJSONObject("enableStreamNotification").optString("reason", new AppUtils().localizeModuleNames(requireContext(), ResourceIds.Ui)));
                                                                            }
                                                                        }

                                                                    } catch (Exception e) {
                                                                        // A reply missing the expected objects is logged and
                                                                        // shown to no one.
                                                                        ExceptionLogger.logThrowable(e);

                                                                    }
                                                                }

                                                                @Override
                                                                public void onError(String error) {
                                                                }
                                                            });
                                                        } catch (Exception e) {
                                                            ExceptionLogger.logThrowable(e);

                                                        }
                                                    }
                                                }));
                                    }
                                } else {
                                    // Mark read/unread action
                                    actions.add(new ColorLabelDrawer(getActivity(), notifications.getJSONObject(viewHolder.getAbsoluteAdapterPosition()).optBoolean("isUnread", false) ? new AppUtils().localizeModuleNames(getActivity(), ResourceIds.Rf) : new AppUtils().localizeModuleNames(getActivity(), ResourceIds.Ok),
                                            notifications.getJSONObject(viewHolder.getAbsoluteAdapterPosition()).optBoolean("isUnread", false) ? DrawableIds.R3 : DrawableIds.J5,
                                            SnackbarHelper.dpToPx(getActivity(), 10),
                                            Color.parseColor(AppUtils.getColorHex(requireContext(), ResIdsGroupD.b1)),
                                            SnackbarHelper.dpToPx(getActivity(), 14),
                                            new ColorLabelDrawer.Listener() {
                                                @Override
                                                public void onSelected(int internalPos) {
                                                    // Redraws the row so that the selected read action
                                                    // is shown.
                                                    notificationsAdapter.notifyItemChanged(internalPos);
                                                }

                                                @Override
                                                public void onTapped(int internalPos) {
                                                    // toggleReadStatus flips isUnread, sends the request
                                                    // and rewrites the cache.
                                                    toggleReadStatus(internalPos);
                                                }
                                            }));
                                }

                            } catch (JSONException e) {
                                // Actions added before a JSON error stay in the list, so a swipe
                                // can show only part of its buttons.
                                ExceptionLogger.logThrowable(e);
                            }
                        }
                    }
                }

                @Override
                public void onSwipeStart(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

                }

                @Override
                public void onSwipeMove(RecyclerView recyclerView, int direction, int requestedOpenDirection) {

                }
            };
            // Swiping has to be enabled before ItemTouchHelper uses the callback.
            swipeActionHelper.enable(true);
            // Only one helper is attached below: this one for the simple list, or the grouped
            // callback when isSimpleList is false.
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeActionHelper);
            if (!isSimpleList) {
                groupedAdapter = new app.decor.SwipeActionCallback(getActivity(), new NotificationItemListener() {
                    @Override
                    public void onReadAction(int position) {
                        super.onReadAction(position);
                        // The grouped list uses the same toggleReadStatus as the simple list's
                        // swipe action.
                        toggleReadStatus(position);
                    }

                    @Override
                    public void onMuteAction(int position) {
                        super.onMuteAction(position);
                        // Same range guard as the simple list's mute action, since the position
                        // may be stale.
                        if (position < 0 || position >= notifications.length()) {
                            return;
                        }
                        try {
                            final String action;
                            Bundle apiBundle = new Bundle();
                            apiBundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
                            apiBundle.putString("streamId", notifications.getJSONObject(position).optString("stream_Id", ""));
                            String url;
                            // Flips isNotifDisabled before the request, the same way as the simple
                            // list's mute toggle.
                            if (notifications.getJSONObject(position).optBoolean("isNotifDisabled", false)) {
                                action = "enableStreamNotification";
                                notifications.getJSONObject(position).put("isNotifDisabled", false);
                                url = ApiUrls.instance.enableStreamNotificationUrl(apiBundle);
                            } else {
                                action = "disableStreamNotification";
                                notifications.getJSONObject(position).put("isNotifDisabled", true);
                                url = ApiUrls.instance.disableStreamNotificationUrl(apiBundle);
                            }
                            notificationsAdapter.setNotifications(notifications);
                            ApiClient obj = new ApiClient();
                            obj.requestWithTag(requireContext(), action, url, new ResponseCallback2() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    try {

                                        if (response.has("disableStreamNotification")) {
                                            // When disabling, the grouped view gets the new flags
                                            // whatever the result; when enabling, further down, it
                                            // gets them only on success.
                                            groupedAdapter.setSettings(notifications);
                                            if (!response.getJSONObject("disableStreamNotification").optString("result", "failure").equalsIgnoreCase("success")) {
                                                UiHelper uiHelper = new UiHelper(getContext());
                                                uiHelper.showStoredToast(response.getJSONObject("disableStreamNotification").optString("reason", new AppUtils().localizeModuleNames(requireContext(), ResourceIds.Ui)));
                                            }
                                        } else if (response.has("enableStreamNotification")) {
                                            if (response.getJSONObject("enableStreamNotification").optString("result", "failure").equalsIgnoreCase("success")) {
                                                groupedAdapter.setSettings(notifications);
                                            } else {
                                                UiHelper uiHelper = new UiHelper(getContext());
                                                uiHelper.showStoredToast(response.getJSONObject("enableStreamNotification").optString("reason", new AppUtils().localizeModuleNames(requireContext(), ResourceIds.Ui)));
                                            }

                                        }

                                    } catch (Exception e) {
                                        ExceptionLogger.logThrowable(e);

                                    }
                                }

                                @Override
                                public void onError(String error) {
                                }
                            });
                        } catch (Exception e) {
                            ExceptionLogger.logThrowable(e);

                        }

                    }
                });
                // Replaces the helper built above, so swipeActionHelper is built and enabled but
                // not attached in the grouped case.
                itemTouchHelper = new ItemTouchHelper(groupedAdapter);
            }
            // Attaching here makes the helper handle swipes on this RecyclerView.
            itemTouchHelper.attachToRecyclerView(recyclerView);
            recyclerView.setAdapter(notificationsAdapter);
            // Adds one divider decoration on each call, so this method is meant to run once per
            // view.
            recyclerView.addItemDecoration(new DividerDecoration(getResources()));
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);

        }
    }


    // ── Cache ─────────────────────────────────────────────────────────────────────────────────

    private void loadCachedNotifications() {
        try {
            // Set first so that displayNotifications and updateEmptyState treat the rows as
            // cached: spinner on when online, loading layout when there are none.
            isLoadingCache = true;
            // The cache is a JSON object with a notifications array, stored under
            // notificationsArrayKey. A blank entry skips display, and an object without that array
            // shows whatever array is already held.
            if (!TextUtils2.isBlank(prefs.getString(PrefKeys.notificationsArrayKey, ""))) {
                JSONObject notificationsObj = new JSONObject(prefs.getString(PrefKeys.notificationsArrayKey, ""));
                if (notificationsObj.has("notifications")) {
                    notifications = notificationsObj.getJSONArray("notifications");
                }
                // The cached mark-all flag is restored with the rows, so the settings popup offers
                // mark-all-read before the network reply.
                canReadAll = prefs.getBoolean(PrefKeys.notificationsReadAllKey, false);
                // isCallbackLoad is false, so the adapter's auto mark-read is off for cached rows.
                displayNotifications(notifications, false);
            }
            // After an empty cache this shows the loading layout, since isLoadingCache is still
            // set.
            updateEmptyState();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);

        }
    }

    // ── Filter helpers ------------------------------------------------------------------------

    private NotificationFilter parseFilter(String value) {
        // Turns a popup label back into a constant by comparing it with the same localized strings
        // that getFilterLabel returns; for example, the label for ResourceIds.mb gives MENTION.
        // Null and unknown labels fall back to ALL.
        if (value == null) return NotificationFilter.ALL;
        if (value.equals(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.f0)))
            return NotificationFilter.ALL;
        if (value.equals(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.Ok)))
            return NotificationFilter.UNREAD;
        if (value.equals(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.mb)))
            return NotificationFilter.MENTION;
        if (value.equals(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.pf)))
            return NotificationFilter.PRIVATEPOST;
        if (value.equals(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.mg)))
            return NotificationFilter.REMINDER;
        if (value.equals(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.Ue)))
            return NotificationFilter.POST;
        if (value.equals(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.e3)))
            return NotificationFilter.COMMENT;
        if (value.equals(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.na)))
            return NotificationFilter.LIKE;
        if (value.equals(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.Pj)))
            return NotificationFilter.TASK;
        if (value.equals(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.s0)))
            return NotificationFilter.ANNOUNCEMENT;
        if (value.equals(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.e7)))
            return NotificationFilter.EVENT;
        if (value.equals(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.fk)))
            return NotificationFilter.TOWNHALL;
        if (value.equals(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.Ad)))
            return NotificationFilter.OTHERS;
        return NotificationFilter.ALL;
    }

    /**
     * Gives the localized toolbar and popup label for a filter, the reverse of parseFilter; each
     * constant has its own case.
     */
    private String getFilterLabel(NotificationFilter f) {
        switch (f) {
            case ALL:
                return new AppUtils().localizeModuleNames(requireContext(), ResourceIds.f0);
            case UNREAD:
                return new AppUtils().localizeModuleNames(requireContext(), ResourceIds.Ok);
            case MENTION:
                return new AppUtils().localizeModuleNames(requireContext(), ResourceIds.mb);
            case PRIVATEPOST:
                return new AppUtils().localizeModuleNames(requireContext(), ResourceIds.pf);
            case REMINDER:
                return new AppUtils().localizeModuleNames(requireContext(), ResourceIds.mg);
            case POST:
                return new AppUtils().localizeModuleNames(requireContext(), ResourceIds.Ue);
            case COMMENT:
                return new AppUtils().localizeModuleNames(requireContext(), ResourceIds.e3);
            case LIKE:
                return new AppUtils().localizeModuleNames(requireContext(), ResourceIds.na);
            case TASK:
                return new AppUtils().localizeModuleNames(requireContext(), ResourceIds.Pj);
            case ANNOUNCEMENT:
                return new AppUtils().localizeModuleNames(requireContext(), ResourceIds.s0);
            case EVENT:
                return new AppUtils().localizeModuleNames(requireContext(), ResourceIds.e7);
            case TOWNHALL:
                return new AppUtils().localizeModuleNames(requireContext(), ResourceIds.fk);
            case OTHERS:
                return new AppUtils().localizeModuleNames(requireContext(), ResourceIds.Ad);
            default:
                return new AppUtils().localizeModuleNames(requireContext(), ResourceIds.V);
        }
    }

    private void handleFilterPick(boolean isFilter, List<String> dataSet,
                                  AdapterView<?> parent, View view, int position, long id) {
        try {
            // The popup is dismissed before the pick is handled, so a failure below still closes
            // it.
            filterPopup.dismiss();
            if (isFilter) {
                // The filter changes only when the host is a BaseActivity, since the toolbar
                // subtitle is set through it.
                if (getContext() instanceof BaseActivity) {
                    filter = parseFilter(dataSet.get(position));
                    ((BaseActivity) getContext()).setToolbarSubtitle(dataSet.get(position));
                    // The adapter gets the new filter before the list is cleared and reloaded.
                    notificationsAdapter.setListener(filter);
                    // Clears the rows so that the reply replaces them instead of being appended,
                    // and asks for the first page with an empty cursor; modifiedTime itself is
                    // replaced when the reply arrives.
                    notifications = new JSONArray();
                    PulseApi api = new PulseApi();
                    api.fetchUserNotifications(getContext(),
                            responseCallback, "", filter.name());
                    // The loading layout stays up until displayNotifications hides it.
                    loadingLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // The settings popup hands the chosen label to handleSettingsOption, which
                // compares it with the two settings labels.
                handleSettingsOption(dataSet.get(position));
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);

        }
    }


    // ── Cache helpers -------------------------------------------------------------------------

    private void loadCanReadAll() {
        // prefs is null until onViewCreated sets it, and a call before that leaves canReadAll
        // unchanged.
        if (prefs != null)
            canReadAll = prefs.getBoolean(PrefKeys.notificationsReadAllKey, false);
    }

    private void reloadCanReadAll() {
        // Used as the badge-fetch callback; the read is posted to the UI thread, and skipped when
        // the fragment has no activity.
        if (getActivity() != null)
            getActivity().runOnUiThread(() -> loadCanReadAll());
    }

    private void dismissFilterPopup(View view) {
        try {
            // Runs when the blank area of the popup is tapped.
            filterPopup.dismiss();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);

        }
    }

    // ── Adapter updates -----------------------------------------------------------------------

    private void refreshAdapterOnUi() {
        // Passes the current array to the adapter; it is called through runOnUiThread after a push
        // event removed a row.
        notificationsAdapter.setNotifications(notifications);
    }

    private void refreshAdapterItems() {
        // Passes the current array to the adapter after a push event changed read flags.
        notificationsAdapter.setNotifications(notifications);
    }

    // ── Mark all as read ----------------------------------------------------------------------

    private void markAllAsRead() {
        try {
            Bundle apiBundle = new Bundle();
            // Marks every notification of the current user id as read in one request.
            apiBundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
            String url = ApiUrls.instance.markAllNotificationsAsReadUrl(apiBundle);
            ApiClient obj = new ApiClient();
            obj.requestWithTag(requireContext(), "markAllNotificationsAsRead", url, new ResponseCallback2() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // Only a nested result of success, in any case, clears canReadAll and
                        // marks the local rows read. Other replies and errors change nothing.
                        if (response.has("markAllNotificationsAsRead") &&
                                response.getJSONObject("markAllNotificationsAsRead").has("result") &&
                                response.getJSONObject("markAllNotificationsAsRead").getString("result")
                                        .equalsIgnoreCase("success")) {
                            canReadAll = false;
                            markAllCachedRead();
                        }
                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);

                    }

                }

                @Override
                public void onError(String error) {

                }
            });
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);

        }
    }

    private void markAllCachedRead() {
        // An empty list skips everything, including the cache write and the redraw.
        if (notifications != null && notifications.length() > 0) {
            for (int i = 0; i < notifications.length(); i++) {
                try {
                    // Each row is marked read; a row that is not a JSON object is logged and
                    // skipped.
                    notifications.getJSONObject(i).put("isUnread", false);
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);

                }
            }
            SharedPreferences.Editor notificationsEditor = prefs.edit();
            SharedPreferences.Editor scopedEditor = scopePrefs.edit();

            // The cache is rewritten only when it already exists and the filter is ALL, so a
            // filtered subset never replaces the full cached list.
            if (!TextUtils2.isBlank(prefs.getString(PrefKeys.notificationsArrayKey, ""))
                    && filter == NotificationFilter.ALL) {
                try {
                    JSONObject companyNotObj = new JSONObject(prefs.getString(PrefKeys.notificationsArrayKey, ""));
                    // The scope list is parsed only if its text looks like a JSON array.
                    if (scopePrefs.getString(PrefKeys.notificationListKey, "").startsWith("[") &&
                            scopePrefs.getString(PrefKeys.notificationListKey, "").endsWith("]")) {
                        JSONArray scopeArr = new JSONArray(scopePrefs.getString(PrefKeys.notificationListKey, ""));
                        for (int i = 0; i < scopeArr.length(); i++) {
                            // Removes the entries for the current user id. i is stepped back after
                            // each removal because the next entry shifts into the same index; with
                            // [me, me, other], both me entries go and other stays.
                            if (!TextUtils2.isBlank(scopeArr.getJSONObject(i).optString("scopeId", "")) &&
                                    scopeArr.getJSONObject(i).optString("scopeId", "").equals(
                                            AppController.getInstance().cachedUserId)) {
                                scopeArr.remove(i);
                                i--;
                            }
                        }
                        scopedEditor.putString(PrefKeys.notificationListKey, scopeArr.toString());
                    }
                    // The other fields of the cached object are kept; only its notifications array
                    // is replaced.
                    companyNotObj.put("notifications", notifications);
                    notificationsEditor.putString(PrefKeys.notificationsArrayKey, companyNotObj.toString());
                    // Both editors are applied only after all the JSON steps have succeeded, so a
                    // JSON error writes neither.
                    notificationsEditor.apply();
                    scopedEditor.apply();
                } catch (JSONException e) {
                    ExceptionLogger.logThrowable(e);

                }
            }
            // Redrawn as a local load, so the adapter's auto mark-read is off.
            displayNotifications(notifications, false);
        }
    }

    private void handleSettingsOption(String dataSet) {
        // The labels compared here are the ones showFilterPopup builds for the settings popup; a
        // blank or unknown label does nothing.
        if (!TextUtils2.isBlank(dataSet)) {
            if (dataSet.equals(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.e0))) {
                markAllAsRead();
            } else if (dataSet.equals(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.vi))) {
                startActivity(new Intent(getContext(), NotificationSettingsActivity.class));
            }
        }
    }

    // ── Fetch ----------------------------------------------------------------------------------

    private void fetchNotifications(boolean pushRefresh) {
        try {
            // Sends the stored cursor; reloadNotifications and onViewCreated set it to null first,
            // which asks for the first page.
            PulseApi api = new PulseApi();
            api.fetchUserNotifications(getContext(),
                    responseCallback, modifiedTime, filter.name());

            // pushRefresh only sets the progress layout after the request is sent; the two callers
            // shown pass false.
            if (progressLayout != null)
                try {
                    progressLayout.setVisibility(pushRefresh ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);

                }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);

        }
    }

    // ── Read / unread toggle ------------------------------------------------------------------

    private void toggleReadStatus(final int pos) {
        try {
            // pos is not range-checked here. An index past the end makes getJSONObject throw, and
            // the outer catch logs it before anything changes.
            if (notifications != null && notifications.length() > 0) {
                final String action;
                // The read flag is flipped before the request so the row updates at once. On
                // success the reply sets the same value again; on failure the flag is set back and
                // the row gets G(pos) and a toast.
                if (notifications.getJSONObject(pos).optBoolean("isUnread", false)) {
                    action = "markNotificationAsRead";
                    notifications.getJSONObject(pos).put("isUnread", false);
                } else {
                    action = "markNotificationAsUnread";
                    notifications.getJSONObject(pos).put("isUnread", true);
                }
                // Passes the flipped flag to the adapter before the server answers.
                notificationsAdapter.setNotifications(notifications);
                Bundle apiBundle = new Bundle();
                apiBundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
                // The action name chooses the endpoint, and the same name keys the reply.
                apiBundle.putString("notificationId", notifications.getJSONObject(pos).optString("notificationId", ""));
                String url = ApiUrls.instance.actionUrl(action, apiBundle);
                ApiClient obj = new ApiClient();
                obj.requestWithTag(requireContext(), action, url, new ResponseCallback2() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // A successful unread leaves at least one unread row, so canReadAll is
                            // set to true to offer mark-all-read again.
                            if (response.has("markNotificationAsUnread")) {
                                if (response.getJSONObject("markNotificationAsUnread").optString("result", "failure").equalsIgnoreCase("success")) {
                                    canReadAll = true;
                                    notifications.getJSONObject(pos).put("isUnread", true);
                                    if (!isSimpleList) {
                                        groupedAdapter.setSettings(notifications);
                                    }
                                    notificationsAdapter.setNotifications(notifications);
                                } else {
                                    // Failure restores the flag from before the flip and redraws
                                    // only that row.
                                    notifications.getJSONObject(pos).put("isUnread", false);
                                    notificationsAdapter.notifyItemChanged(pos);
                                    UiHelper ui = new UiHelper(getContext());
                                    ui.showStoredToast(response.getJSONObject("markNotificationAsUnread").optString("reason", new AppUtils().localizeModuleNames(requireContext(), ResourceIds.Ui)));
                                }
                            } else if (response.has("markNotificationAsRead")) {
                                if (response.getJSONObject("markNotificationAsRead").optString("result", "failure").equalsIgnoreCase("success")) {
                                    notifications.getJSONObject(pos).put("isUnread", false);
                                    if (!isSimpleList) {
                                        groupedAdapter.setSettings(notifications);
                                    }
                                    notificationsAdapter.setNotifications(notifications);
                                } else {
                                    notifications.getJSONObject(pos).put("isUnread", true);
                                    notificationsAdapter.notifyItemChanged(pos);
                                    UiHelper ui = new UiHelper(getContext());
                                    ui.showStoredToast(response.getJSONObject("markNotificationAsRead").optString("reason", new AppUtils().localizeModuleNames(requireContext(), ResourceIds.Ui)));
                                }

                            }
                            // Runs after either reply. The cache is rewritten only when it exists
                            // and the filter is ALL, and it also stores canReadAll. A failed reply
                            // writes the restored flag, and a reply with neither key writes the
                            // flipped one.
                            SharedPreferences.Editor notificationsEditor = prefs.edit();

                            if (!TextUtils2.isBlank(prefs.getString(PrefKeys.notificationsArrayKey, ""))
                                    && (filter == NotificationFilter.ALL)) {
                                JSONObject companyNotObj = new JSONObject(prefs.getString(PrefKeys.notificationsArrayKey, ""));
                                companyNotObj.put("notifications", notifications);
                                notificationsEditor.putString(PrefKeys.notificationsArrayKey, companyNotObj.toString());
                                notificationsEditor.putBoolean(PrefKeys.notificationsReadAllKey, canReadAll);
                                notificationsEditor.apply();
                            }
                        } catch (Exception e) {
                            ExceptionLogger.logThrowable(e);

                        }
                    }

                    @Override
                    public void onError(String error) {
                    }
                });
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);

        }
    }

    // ── System notifications -------------------------------------------------------------

    private void removeScopeNotifications() {
        // getActivity() is used directly, so this must run while the fragment is attached; only
        // JSONException is caught here.
        try {
            SharedPreferences.Editor scopedEditor = scopePrefs.edit();
            NotificationManager mNotifyMgr = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);

            // The scope list is parsed only if its text looks like a JSON array.
            if (scopePrefs.getString(PrefKeys.notificationListKey, "").startsWith("[") &&
                    scopePrefs.getString(PrefKeys.notificationListKey, "").endsWith("]")) {
                JSONArray scopeNotificationsArray = new JSONArray(scopePrefs.getString(PrefKeys.notificationListKey, ""));
                // Entries for the current user id are removed and i is stepped back, so the entry
                // shifted into the same index is checked next.
                for (int i = 0; i >= 0 && i < scopeNotificationsArray.length(); i++) {
                    if (!TextUtils2.isBlank(scopeNotificationsArray.getJSONObject(i).optString("scopeId", "")) &&
                            scopeNotificationsArray.getJSONObject(i).optString("scopeId", "").equals(
                                    AppController.getInstance().cachedUserId)) {
                        // notifyId defaults to -1 when absent, and such entries are removed
                        // without cancelling a system notification.
                        if (scopeNotificationsArray.getJSONObject(i).optInt("notifyId", -1) != -1)
                            mNotifyMgr.cancel(scopeNotificationsArray.getJSONObject(i).optInt("notifyId", -1));
                        scopeNotificationsArray.remove(i);
                        i--;
                    }
                }
                scopedEditor.putString(PrefKeys.notificationListKey, scopeNotificationsArray.toString());
                // When no entries are left for any scope, every notification this app has posted
                // is cancelled with cancelAll.
                if (scopeNotificationsArray.length() == 0) mNotifyMgr.cancelAll();
                scopedEditor.apply();
            }
        } catch (JSONException e) {
            ExceptionLogger.logThrowable(e);

        }
    }

    public void resetActivityState() {
        // Leaving is handled by the host's navigateBackOrFinish; with another host, nothing
        // happens.
        if (getContext() != null && getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).navigateBackOrFinish();
        }

    }
    // ── Reload --------------------------------------------------------------------------------

    public void reloadNotifications() {
        // Clearing the cursor and the rows makes the reply replace the list with the first page
        // instead of being appended.
        modifiedTime = null;
        refreshRequested = true;
        notifications = new JSONArray();
        fetchNotifications(false);
    }

    public void keepSelectedVisible() {
        // Redraws the swiped row only while its index is still inside the adapter; a swiped
        // position of 3 needs at least 4 items.
        if (swipeActionHelper != null && swipeActionHelper.getSwipedPosition() >= 0 &&
                notificationsAdapter != null && notificationsAdapter.getItemCount() > swipeActionHelper.getSwipedPosition()) {

            notificationsAdapter.notifyItemChanged(swipeActionHelper.getSwipedPosition());
        }
    }

    public void reloadWithoutScroll() {
        // Stays false after this reload, until a pull-to-refresh or onViewCreated sets it back to
        // true.
        refreshOnLoad = false;
        reloadNotifications();

    }

    public void showFilterPopup(boolean isFilter) {
        try {
            List<String> dataSet = new ArrayList<>();
            // The filter list has the thirteen labels in enum order, so a position in it maps to a
            // constant through parseFilter.
            if (isFilter) {
                dataSet.add(getFilterLabel(NotificationFilter.ALL));
                dataSet.add(getFilterLabel(NotificationFilter.UNREAD));
                dataSet.add(getFilterLabel(NotificationFilter.MENTION));
                dataSet.add(getFilterLabel(NotificationFilter.PRIVATEPOST));
                dataSet.add(getFilterLabel(NotificationFilter.REMINDER));
                dataSet.add(getFilterLabel(NotificationFilter.POST));
                dataSet.add(getFilterLabel(NotificationFilter.COMMENT));
                dataSet.add(getFilterLabel(NotificationFilter.LIKE));
                dataSet.add(getFilterLabel(NotificationFilter.TASK));
                dataSet.add(getFilterLabel(NotificationFilter.ANNOUNCEMENT));
                dataSet.add(getFilterLabel(NotificationFilter.EVENT));
                dataSet.add(getFilterLabel(NotificationFilter.TOWNHALL));
                dataSet.add(getFilterLabel(NotificationFilter.OTHERS));
            } else {
                // Mark-all-read is offered only while canReadAll is set; the settings entry is
                // always added, so the list is never empty.
                if (canReadAll) {
                    dataSet.add(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.e0));
                }
                dataSet.add(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.vi));
            }

            LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupViews = layoutInflater.inflate(ResIdsMain.y1, null, false);

            // A new full-screen, focusable PopupWindow is built on each call and replaces the one
            // stored in filterPopup.
            filterPopup = new PopupWindow(popupViews, RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.MATCH_PARENT, true);
            popupRecyclerView = popupViews.findViewById(ResourceIds2.Zk);
            RelativeLayout blankLayout = popupViews.findViewById(ResourceIds2.vh);
            if (dataSet.size() > 0) {
                MixedItemAdapter itemAdapter = new MixedItemAdapter(
                        getContext(), dataSet, true);
                // The click listener keeps this dataSet, so the clicked position is looked up in
                // the same list that was shown.
                itemAdapter.setItemClickListener(createFilterItemClickListener(isFilter, dataSet));
                popupRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                popupRecyclerView.setAdapter(itemAdapter);

                int[] location = new int[2];
                coordinatorLayout.getLocationInWindow(location);
                filterPopup.setOutsideTouchable(true);
                filterPopup.setFocusable(true);
                // Shown at the window origin over the coordinator layout and sized to match the
                // parent.
                filterPopup.showAtLocation(coordinatorLayout, Gravity.NO_GRAVITY, 0, 0);
                Animation anim = AnimationUtils.loadAnimation(getContext(), DimenIds.e);
                anim.setDuration(200);
                blankLayout.setAnimation(anim);
            }
            // The blank area is shown whatever the data, and tapping it dismisses the popup.
            blankLayout.setVisibility(View.VISIBLE);
            blankLayout.setOnClickListener(view -> dismissFilterPopup(view));
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);

        }
    }

    // ── Display -------------------------------------------------------------------------------

    void showErrorMessage(String message) {
        try {
            // A BaseActivity host shows the message with its own UI; otherwise a snackbar on
            // rootView is used. Both carry errorRetryListener as the retry action.
            if (getContext() instanceof BaseActivity) {
                ((BaseActivity) getContext()).showMessage(message, errorRetryListener);
            } else {
                SnackbarHelper.showSnackbarWithAction(message, "", errorRetryListener, rootView);
            }

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);

        }
    }

    public void onNotificationEvent(JSONObject eventData) {
        try {
            // Events for any other user id are ignored.
            if (eventData.optString("scopeId", "").equals(AppController.getInstance().cachedUserId)) {
                if (eventData.optString("activityType", "").equals("DELETE_NOTIFICATION")) {
                    // The delete event carries the new mark-all-read state.
                    canReadAll = eventData.optBoolean("canReadAll", false);
                    for (int i = 0; i < notifications.length(); i++) {
                        // Each row whose notificationId equals the event id is removed, and an
                        // adapter refresh is posted to the UI thread for it.
                        if (notifications.getJSONObject(i).optString("notificationId", "").equals(eventData.optString("id", ""))) {
                            notifications.remove(i);
                            if (notificationsAdapter != null && getActivity() != null)
                                getActivity().runOnUiThread(() -> refreshAdapterOnUi());
                        }
                    }
                } else if (eventData.optString("activityType", "").equals("READ_NOTIFICATION") ||
                        eventData.optString("activityType", "").equals("UNREAD_NOTIFICATION")) {
                    // isAll defaults to whether the event is not an unread event. A read event
                    // without isAll gives canReadAll false, an unread event without it gives true,
                    // and an explicit isAll true always gives false.
                    canReadAll = !eventData.optBoolean("isAll",
                            !eventData.optString("activityType", "").equalsIgnoreCase("UNREAD_NOTIFICATION"));
                    for (int i = 0; i < notifications.length(); i++) {
                        // isAll marks every row read; otherwise only the first row whose id
                        // matches gets isUnread, which is true only for UNREAD_NOTIFICATION.
                        if (eventData.optBoolean("isAll", false)) {
                            notifications.getJSONObject(i).put("isUnread", false);
                        } else if (notifications.getJSONObject(i).optString("notificationId", "")
                                .equals(eventData.optString("id", ""))) {
                            notifications.getJSONObject(i).put("isUnread",
                                    eventData.optString("activityType", "").equals("UNREAD_NOTIFICATION"));
                            break;
                        }
                    }
                    // The redraw is posted to the UI thread and skipped when the fragment has no
                    // activity.
                    if (notificationsAdapter != null && getActivity() != null)
                        getActivity().runOnUiThread(() -> refreshAdapterItems());
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);

        }

    }

    public void displayNotifications(JSONArray _notifications, boolean isCallbackLoad) {
        try {
            // Any display re-enables scroll paging; onViewCreated clears it again after the cached
            // display.
            canLoadMore = true;
            loadingLayout.setVisibility(View.GONE);
            // While cached rows are shown, the spinner stays on if a network reply is expected and
            // is turned off when offline.
            if (isLoadingCache && NetworkUtils.isConnected(getContext())) {
                swipeRefresh.setRefreshing(true);
            } else if (isLoadingCache) {
                // stops the refresh indicator when no network is found
                swipeRefresh.setRefreshing(false);
            }
            progressLayout.setVisibility(View.GONE);
            // Hides the loading footer that a next-page request turned on.
            notificationsAdapter.setFooterVisible(false);

            if (!isSimpleList) {
                groupedAdapter.setSettings(_notifications);
            }
            // Server replies pass true and cached or local redraws pass false, so auto mark-read
            // runs only for rows just fetched.
            notificationsAdapter.setAutoMarkRead(isCallbackLoad);

            if (_notifications != null && _notifications.length() > 0) {
                // The field gets an independent copy parsed from the array's text, while the
                // adapter below receives the array that was passed in.
                notifications = new JSONArray(_notifications.toString());
            } else {
                notifications = new JSONArray();
            }

            notificationsAdapter.setNotifications(_notifications);

            // The list scrolls to the top only for a full reload or retry that was not started
            // through reloadWithoutScroll.
            if (refreshOnLoad && refreshRequested) {
                if (recyclerView != null && recyclerView.getChildCount() > 0) {
                    recyclerView.scrollToPosition(0);
                }
            }


            // Layouts follow the array that was passed in, whose length matches the copy just
            // made.
            updateVisibility(_notifications);

        } catch (Exception exception) {
            ExceptionLogger.logThrowable(exception);

        }
    }

    // ── Filter popup

    AdapterView.OnItemClickListener createFilterItemClickListener(boolean isFilter, List<String> dataSet) {
        // Binds the popup kind and its label list so that handleFilterPick can read the clicked
        // label by position.
        return (parent, view, position, id) -> handleFilterPick(isFilter, dataSet, parent, view, position, id);
    }

    void bindViews() {
        try {
            // Every later step reads these views, so onViewCreated calls this first.
            swipeRefresh = rootView.findViewById(ResourceIds2.fu);
            coordinatorLayout = rootView.findViewById(ResourceIds2.Ek);
            recyclerView = rootView.findViewById(ResourceIds2.Ck);
            loadingLayout = rootView.findViewById(ResourceIds2.Xg);
            progressLayout = rootView.findViewById(ResourceIds2.fp);
            messageText = rootView.findViewById(ResourceIds2.Y2);
            messageText.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.md));
            emptyLayout = rootView.findViewById(ResourceIds2.X2);
            // The empty layout starts hidden; the visibility methods show it once loading is done
            // with no rows.
            emptyLayout.setVisibility(View.GONE);
            emptyImage = rootView.findViewById(ResourceIds2.V2);
            emptyImage.setImageResource(DrawableIds.a7);
            // The pagination listener is attached once here.
            recyclerView.addOnScrollListener(scrollListener);

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);

        }
    }

    // ── Response -----------------------------------------------------------------------------------

    @Override
    public void handleNotificationsResponse(JSONObject response) {
        try {
            // Before reading the reply, status-bar notifications whose group equals the current
            // user id are cancelled, since the list now shows them.
            NotificationManager currentManager = (NotificationManager) requireActivity().getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                StatusBarNotification[] notifications1 = currentManager.getActiveNotifications();
                if (notifications1 != null) {
                    for (StatusBarNotification notification : notifications1) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            if (Objects.equals(notification.getNotification().getGroup(), AppController.getInstance().cachedUserId)) {
                                currentManager.cancel(notification.getId());
                            }
                        } else {
                            if (notification.getId() == NotificationHelper.Companion.toNotificationId(
                                    Long.parseLong(AppController.getInstance().cachedUserId))) {
                                currentManager.cancel(notification.getId());
                                break;
                            }
                        }

                    }
                }
            }
            // Paging stays off unless a non-empty page arrives below.
            canLoadMore = false;
            if (response != null) {
                if (response.has("notifications")) {
                    // An array is a page of rows, an object is an error body passed to
                    // AuthErrorHandler, and any other value clears the list.
                    if (response.get("notifications") instanceof JSONArray) {
                        JSONArray _notifications;
                        JSONArray jsonArray = response.getJSONArray("notifications");
                        _notifications = jsonArray;
                        JSONArray filteredJsonArray = new JSONArray();
                        HashMap<String, Object> params = new HashMap<String, Object>();
                        if (jsonArray.length() > 0) {
                            params.put("zuid", "" + AppUtils.getCurrentUserDisplayName());
                            params.put("scopeID", "" + AppController.getInstance().cachedUserId);
                            params.put("result", "success");
                            // A non-empty page turns paging back on; the cursor check further down
                            // can still set hasMorePages.
                            hasMorePages = true;
                            canLoadMore = true;
                            // The first page after cached rows replaces them instead of being
                            // appended.
                            if (isLoadingCache) notifications = new JSONArray();
                            isLoadingCache = false;
                            // When sync is off, rows whose streamType is BROADCAST, in any case,
                            // are dropped from the page.
                            if (!AppController.getInstance().isSyncEnabled) {
                                for (int v = 0; v < _notifications.length(); v++) {
                                    if (!_notifications.getJSONObject(v).optString("streamType", "").equalsIgnoreCase("BROADCAST")) {
                                        filteredJsonArray.put(_notifications.getJSONObject(v));
                                    }
                                }
                                _notifications = filteredJsonArray;
                            }
                            // Later pages are appended to the rows held; for example, 20 rows plus
                            // a page of 10 gives 30. With no rows held, the page becomes the list.
                            if (notifications != null && notifications.length() > 0) {
                                for (int i = 0; i < _notifications.length(); i++)
                                    notifications.put(_notifications.getJSONObject(i));
                            } else {
                                notifications = _notifications;
                            }
                        } else {
                            // An empty page stops paging.
                            hasMorePages = false;
                            canLoadMore = false;
                        }
                    } else if (response.get("notifications") instanceof JSONObject) {
                        AuthErrorHandler errorHandler = new AuthErrorHandler(getActivity());
                        errorHandler.handleErrorResponse(response.getJSONObject("notifications"));
                    } else {
                        notifications = new JSONArray();
                    }
                } else if (response.has("result") && response.getString("result").equals("failure")) {
                    JSONObject params = new JSONObject();
                    // The analytics event records the most specific reason in the reply:
                    // devReason, then reason, then errorCode, then a localized default.
                    params.put("Error", response.optString("devReason", response.optString("reason", response.optString("errorCode", new AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.Ui)))));
                    AnalyticsTracker.logEventWithDetails("List", "Notification", params);

                    messageText.setText(response.optString("reason", new AppUtils().localizeModuleNames(getContext(), ResourceIds.Ui)));
                    AuthErrorHandler errorHandler = new AuthErrorHandler(getActivity());
                    // The retry message is shown only when AuthErrorHandler reports that it did
                    // not handle the reply.
                    if (!errorHandler.handleErrorResponse(response)) {
                        showErrorMessage(response.optString("reason", new AppUtils().localizeModuleNames(getContext(), ResourceIds.Ui)));
                    }
                }
                // Any non-null reply ends the cached state, so an empty list now shows the empty
                // layout.
                isLoadingCache = false;
                // This overrides the hasMorePages value set above. A modifiedTime in the response
                // means another page exists, and its absence means none, even after an empty page.
                // The cursor is stored for the next scroll request; null stops pagination because
                // the scroll check needs a non-blank value. A failure result keeps the current
                // cursor so a retry asks for the same page.
                if (response.has("modifiedTime")) {
                    hasMorePages = true;
                    modifiedTime = response.getString("modifiedTime");
                } else if (!response.optString("result", "").equals("failure")) {
                    hasMorePages = false;
                    modifiedTime = null;
                }
                // A reply without canReadAll turns mark-all-read off.
                canReadAll = response.optBoolean("canReadAll", false);
            }
            // Runs for null replies too, so the spinner, footer and layouts are always reset.
            displayNotifications(notifications, true);
            // Jumps back to the top when the reply ended a refresh that had the spinner on.
            if (recyclerView != null && recyclerView.getChildCount() > 0 && swipeRefresh.isRefreshing()) {
                recyclerView.scrollToPosition(0);
            }


            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);

        }
    }

    // ── Empty state -----------------------------------------------------------------------------------

    void updateEmptyState() {
        try {
            // While cached rows are loading, rows hide the loading layout and none show it; once
            // loading is done, the empty layout is shown or hidden by the row count.
            if (isLoadingCache && notifications != null && notifications.length() > 0) {
                loadingLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else if (isLoadingCache) {
                loadingLayout.setVisibility(View.VISIBLE);
            } else if (notifications.length() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);

        }
    }

    void updateVisibility(JSONArray _notifications) {
        try {
            // While the cache is loading, an empty array keeps the loading layout up instead of
            // showing the empty state.
            if (isLoadingCache) {
                if (_notifications != null && _notifications.length() > 0) {
                    loadingLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    loadingLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            } else {
                loadingLayout.setVisibility(View.GONE);
                if (_notifications != null && _notifications.length() > 0) {
                    emptyLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records this list as the current page in AppController; onResume sets it again.
        AppController.getInstance().currentPage = AppController.NavigationPage.NOTIFICATIONS_LIST;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept for bindViews and as the anchor of the fallback snackbar.
        rootView = getLayoutInflater().inflate(ResIdsMain.j3, container, false);
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            int i = item.getItemId();
            // Only this menu id acts, opening the settings popup. true is returned for every item,
            // even after an error, so this fragment consumes all menu selections.
            if (i == ResourceIds2.lj) {
                showFilterPopup(false);
            }
            return true;
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
            return true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the current page and shows the active filter's label as the toolbar subtitle
        // each time the fragment resumes.
        AppController.getInstance().currentPage = AppController.NavigationPage.NOTIFICATIONS_LIST;
        if (getContext() != null && getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).configureToolbarForFragment(getArguments());
            ((BaseActivity) getContext()).setToolbarSubtitle(getFilterLabel(filter));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Order matters: views before setupSwipeRefresh, prefs before the cache and scope steps,
        // and the adapter from setupRecyclerView before the cached rows are displayed.
        bindViews();
        UiHelper.setupSwipeRefresh(getContext(), swipeRefresh, refreshListener);
        if (getContext() != null && getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).invalidateOptionsMenu();
            ((BaseActivity) getContext()).expandAppBar();
        }
        prefs = AppController.getInstance().getSharedPreferences(PrefKeys.zPulsePrefsName, Context.MODE_PRIVATE);
        scopePrefs = AppController.getInstance().getSharedPreferences(PrefKeys.connectStaticPrefsName, Context.MODE_PRIVATE);
        setupRecyclerView();
        loadCachedNotifications();
        removeScopeNotifications();
        // Displaying the cache set canLoadMore to true; clearing it here stops cached rows from
        // starting scroll paging before the first server reply.
        canLoadMore = false;
        refreshOnLoad = true;
        // Requests the first page and keeps the progress layout hidden.
        modifiedTime = null;
        fetchNotifications(false);
        // After the badge fetch, canReadAll is reloaded from prefs on the UI thread.
        new PulseApi().fetchNotificationBadge(getContext(), () -> reloadCanReadAll());
    }
}
