/*
 * Shows a paged, pull-to-refresh list of posts, comments, votes and follow events fetched for the
 * current user, and opens editors, conversations and event screens for its rows. loadFeed requests
 * a page. A worker thread then turns the response into rows through processFeedResponse,
 * processActivities and the add methods. showStatusOnUi appends those rows to streamArray on the
 * UI thread, and showFeedStatus then picks what to display. streamArray is the single list that
 * the adapter, the open methods and applyCommentUpdate all index by position. modifiedTime,
 * hasMoreItems and loadComplete carry paging state between calls, and the views bound in
 * onViewCreated must exist before onActivityCreated starts the first load.
 */
package app.feed2;

import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.FeedType;
import app.util.NetworkUtils;
import app.util.UiHelper;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.zoho.zohopulse.commonUtils.WrapContentLinearLayoutManager;
import com.zoho.zohopulse.main.NewPollActivity;
import com.zoho.zohopulse.main.StatusActivity;
import com.zoho.zohopulse.main.event.BroadcastRedirectActivity;
import com.zoho.zohopulse.main.event.ConnectEventSingleViewActivity;
import com.zoho.zohopulse.main.event.ConnectMeetingEventActivity;
import com.zoho.zohopulse.main.event.ConnectShowtimeEventActivity;
import com.zoho.zohopulse.main.feedconversation.ConversationActivity;
import com.zoho.zohopulse.main.model.BroadcastModel;
import com.zoho.zohopulse.socialcampaign.CreateSocialCampaign;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;

import org.json.JSONArray;
import org.json.JSONObject;

import app.res.DimenIds;
import app.res.DrawableIds;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import adapter.FeedAdapter;

import app.network3.ApiClient;
import app.network3.ApiUrls;
import app.network3.AuthErrorHandler;
import app.network3.StreamJsonParser;

import app.callback.ResponseCallback2;

/**
 * Implements View.OnClickListener so that setupLoadMore can route the load-more view's clicks to
 * this fragment.
 */
public class FeedFragment extends Fragment implements View.OnClickListener {
    private SwipeRefreshLayout swipeRefreshLayout;
    private CustomTextView loadMoreView;
    private RecyclerView recyclerView;
    private FeedAdapter adapter;
    private WrapContentLinearLayoutManager layoutManager;
    CustomTextView emptyMessageView;
    ImageView emptyImageView;
    private ProgressBar progressBar;
    /**
     * Becomes true the first time showFeedItems has rows, so the adapter and layout manager are
     * built only once. reloadFeed leaves it set and keeps using that adapter through setPosts.
     */
    private boolean adapterReady;
    RelativeLayout emptyStateLayout;
    /**
     * The rows the adapter shows, in display order. Any position passed to the open methods or to
     * applyCommentUpdate is an index into this array. onActivityCreated and reloadFeed replace it
     * with a new empty array.
     */
    protected JSONArray streamArray;
    // The rows of the page being parsed on the worker thread. showStatusOnUi adds them to
    // streamArray on the UI thread.
    private JSONArray parsedItems = new JSONArray();
    /**
     * Paging cursor taken from the last response. When it is non-null, loadFeed appends it as the
     * modifiedTime query parameter so the next request continues after the rows already shown.
     * Null asks for the first page.
     */
    private String modifiedTime = null;
    /**
     * updatePagination sets this false when a response marks the last page, and while it is false
     * loadFeed sends no request. reloadFeed sets it back to true.
     */
    public boolean hasMoreItems = true;
    /**
     * False while a request is in flight and true once its outcome has been handled. The scroll
     * listener only loads the next page when this is true, so repeated scroll events at the end of
     * the list do not start overlapping requests.
     */
    public boolean loadComplete = false;
    /**
     * Last pageIndex read from a response. Only the value -1 changes behaviour, by ending paging.
     */
    private int pageIndex = 0;


    /**
     * Runs on the UI thread after each parsed load and chooses what the screen shows from the
     * status string. It always stops the refresh spinner, hides the progress bar and marks the
     * load complete. It then handles the failure text first, then the empty or no-posts texts,
     * then any other non-null status such as "done". A null status only clears the loading
     * indicators.
     */
    private void showFeedStatus(String status) {
        try {
            loadComplete = true;
            swipeRefreshLayout.setRefreshing(false);
            progressBar.setVisibility(View.GONE);

            // Exact match against the localized failure text: the failure message is shown and the
            // rows already in streamArray are left untouched.
            if (status != null && status.equals(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.requestFailedText))) {
                emptyStateLayout.setVisibility(View.VISIBLE);
                emptyMessageView.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.requestFailedText));
                return;
            }

            // Either of these texts means this page added nothing. Rows from earlier pages keep
            // the list visible, and only a list with no rows at all shows the empty-feed message.
            if (status != null && (status.equalsIgnoreCase(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.emptyResponseText)) ||
                    status.equalsIgnoreCase(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.noPostsText)))) {
                if (streamArray == null || streamArray.length() == 0) {
                    emptyStateLayout.setVisibility(View.VISIBLE);
                    emptyMessageView.setText(new AppUtils().localizeModuleNames(getContext(), ResourceIds.emptyFeedText));
                    if (adapter != null) {
                        adapter.setEditable(false);
                        adapter.notifyDataChanged();
                    }
                } else {
                    if (adapter != null) {
                        adapter.setEditable(false);
                        adapter.notifyDataChanged();
                    }
                    emptyStateLayout.setVisibility(View.GONE);
                }
                return;
            }

            // Any other status goes to showFeedItems, which shows the rows or the no-activity
            // message. This includes "done" and a server reason returned by processFeedResponse.
            if (status != null) {
                showFeedItems();
            }

        } catch (Exception exception) {
            ExceptionLogger.logThrowable(exception);
        }
    }

    /**
     * Called from updatePagination, which runs on the worker thread. The adapter change is
     * therefore posted to the UI thread, because Android views may only be changed from that
     * thread.
     */
    private void refreshAdapterOnUi() {
        try {
            if (adapter != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            adapter.setEditable(false);
                            adapter.notifyDataChanged();
                        } catch (Exception exception) {
                            ExceptionLogger.logThrowable(exception);
                        }
                    }
                });
            }
        } catch (Exception exception) {
            ExceptionLogger.logThrowable(exception);
        }
    }

    /**
     * Unknown activity types are skipped. Each add method logs its own errors, so one bad item
     * does not stop the rest. Only a non-object entry aborts the loop, and then null is returned
     * while the items parsed so far are still added to streamArray.
     */
    private String processActivities(JSONArray activitiesArray) {
        try {
            // Each add method appends to parsedItems as it goes, so rows keep the order of the
            // activities array.
            for (int index = 0; index < activitiesArray.length(); index++) {
                JSONObject payload = activitiesArray.getJSONObject(index);
                String activityType = payload.optString("type", "");

                if (activityType.equalsIgnoreCase("NEW_STREAM")) {
                    addNewStream(payload);
                } else if (activityType.equalsIgnoreCase("NEW_COMMENT")) {
                    addNewComment(payload);
                } else if (activityType.equalsIgnoreCase("FOLLOW_PARTITION")) {
                    addFollowEvent(payload);
                } else if (activityType.equalsIgnoreCase("NEW_VOTE")) {
                    addNewVote(payload);
                }
            }
            // "done" makes showFeedStatus display the list, even when every entry was skipped.
            return "done";
        } catch (Exception exception) {
            ExceptionLogger.logThrowable(exception);
        }
        return null;
    }

    /**
     * Hands the result of a worker-thread parse back to the UI thread. Appending the rows and
     * displaying the status happen in one UI-thread step, so showFeedStatus always sees this
     * page's rows already in streamArray.
     */
    private void showStatusOnUi(String status, JSONArray parsed) {
        try {
            // Without an attached activity, neither the rows nor the status reach the screen.
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    // Appending keeps earlier pages: after a first page of 20 rows, a second page
                    // of 10 fills positions 20 to 29.
                    for (int i = 0; i < parsed.length(); i++) {
                        streamArray.put(parsed.opt(i));
                    }
                    showFeedStatus(status);
                });
            }
        } catch (Exception exception) {
            ExceptionLogger.logThrowable(exception);
        }
    }

    /**
     * Runs on a worker thread and returns a status string for showFeedStatus. It returns "done"
     * after activities are parsed, the localized no-posts text when there is nothing to add, or the
     * server's "reason" for an error result that AuthErrorHandler did not handle. A missing
     * "anonymousPosts" key, or any parse exception, also yields the no-posts text.
     */
    private String processFeedResponse(JSONObject responseObject) {
        try {
            if (responseObject != null && responseObject.has("anonymousPosts")) {
                JSONObject anonymousPosts = responseObject.getJSONObject("anonymousPosts");
                // Paging state is read first, so hasMoreItems and modifiedTime follow this
                // response even when it carries no activities or reports an error.
                updatePagination(anonymousPosts);

                if (anonymousPosts.has("activities")) {
                    JSONArray activities = anonymousPosts.getJSONArray("activities");
                    // An empty activities array is reported as no-posts. showFeedStatus then keeps
                    // any existing rows and shows the empty message only if there are none.
                    if (activities.length() > 0) {
                        return processActivities(activities);
                    }
                    return new AppUtils().localizeModuleNames(requireContext(), ResourceIds.noPostsText);
                }

                if (anonymousPosts.has("result")) {
                    AuthErrorHandler authErrorHandler = new AuthErrorHandler(getActivity());
                    // When the handler deals with the error itself it returns true. The method
                    // then falls through to the no-posts text instead of returning the server's
                    // reason.
                    if (!authErrorHandler.handleErrorResponse(anonymousPosts)) {
                        return anonymousPosts.getString("reason");
                    }
                }
            }
        } catch (Exception exception) {
            ExceptionLogger.logThrowable(exception);
        }

        // Also reached when anonymousPosts has neither activities nor result. The context lookup
        // is guarded on its own because requireContext throws once the fragment is detached, and
        // in that case the status is null.
        try {
            return new AppUtils().localizeModuleNames(requireContext(), ResourceIds.noPostsText);
        } catch (Exception exception) {
            ExceptionLogger.logThrowable(exception);
            return null;
        }
    }

    /**
     * Looks up the empty-state views and fills them with the no-posts message and icon, so the
     * empty state has content before the first response arrives.
     */
    public void bindViews(View view) {
        emptyStateLayout = view.findViewById(ResourceIds2.emptyStateLayout);
        emptyMessageView = view.findViewById(ResourceIds2.emptyStateMessage);
        emptyImageView = view.findViewById(ResourceIds2.emptyStateImage);
        emptyMessageView.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.noPostsText));
        emptyImageView.setImageResource(DrawableIds.emptyStateIcon);
    }

    /**
     * Needs loadMoreView, so it runs after onViewCreated has bound that view.
     */
    public void setupLoadMore() {
        loadMoreView.setOnClickListener(this);
    }

    /**
     * Builds the layout manager and the adapter over the given array and attaches both to the
     * list. showFeedItems calls this once, with streamArray. Later pages reach the same adapter
     * through setPosts.
     */
    public void setupAdapter(JSONArray feedItems) {
        try {
            layoutManager = new WrapContentLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false, null);
            adapter = new FeedAdapter(feedItems, getActivity(), layoutManager);
            adapter.setEditable(false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public void showFeedItems() {
        try {
            if (streamArray != null && streamArray.length() > 0) {
                emptyStateLayout.setVisibility(View.GONE);
                // First time there are rows: build the adapter. After that, the existing adapter
                // is given the current array and redrawn.
                if (!adapterReady) {
                    adapterReady = true;
                    setupAdapter(streamArray);
                } else {
                    loadComplete = true;
                    adapter.setPosts(streamArray);
                    adapter.notifyDataChanged();
                }
            } else {
                // No rows at all, so the no-activity message is shown in place of the list.
                emptyStateLayout.setVisibility(View.VISIBLE);
                emptyMessageView.setText(new AppUtils().localizeModuleNames(getContext(), ResourceIds.noActivityText));
                if (adapter != null) {
                    adapter.setEditable(false);
                    adapter.notifyDataChanged();
                }

            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Opens the editor that matches the row's type and passes the row as JSON under selectedObj,
     * with UPDATE set to true. Polls use request code 10, campaigns 42 and all other types 24, so
     * results can be told apart by request code. Any JSON error is logged and no editor opens.
     */
    public void openEditActivity(JSONObject payload, int index) {
        try {
            if (payload.has("type") && payload.getString("type").equalsIgnoreCase("POLL")) {
                Intent intent = new Intent(getContext(), NewPollActivity.class);
                intent.putExtra("selectedObj", payload.toString());
                if (payload.optString("partitionstreamType", "").equalsIgnoreCase("townhall"))
                    intent.putExtra("postInPartition", FeedType.TOWNHALL.name());
                intent.putExtra("UPDATE", true);
                startActivityForResult(intent, 10);
            } else if (payload.has("type") && payload.getString("type").equalsIgnoreCase("CAMPAIGN")) {
                Intent intent = new Intent(getContext(), CreateSocialCampaign.class);
                intent.putExtra("selectedObj", payload.toString());
                intent.putExtra("position", index);
                intent.putExtra("UPDATE", true);
                intent.putExtra("id", payload.optString("id"));
                // A campaign without a partition gets "-1" as partitionId, while the status editor
                // below uses the empty string.
                intent.putExtra("partitionId", payload.has("partitionstreamId") ? payload.getString("partitionstreamId") : "-1");
                intent.putExtra("partitionName", payload.has("partitionstream") ? payload.getString("partitionstream") : "");

                startActivityForResult(intent, 42);
            } else {
                Intent intent = new Intent(getContext(), StatusActivity.class);
                intent.putExtra("selectedObj", payload.toString());
                intent.putExtra("UPDATE", true);
                intent.putExtra("position", index);

                // Partition details are only passed for rows not marked private; a row without
                // isPrivate counts as not private.
                if (!payload.has("isPrivate") || !payload.getBoolean("isPrivate")) {
                    intent.putExtra("partitionId", payload.has("partitionstreamId") ? payload.getString("partitionstreamId") : "");
                    intent.putExtra("partitionName", payload.has("partitionstream") ? payload.getString("partitionstream") : "");
                }

                // streamId starts as the row's id. For comment rows (viewType "16") and reply rows
                // (viewType "17") that carry a commentId, it is overwritten with that commentId.
                intent.putExtra("streamId", payload.has("id") ? payload.getString("id") : "");
                // viewType is read with getString, so a row without it throws, the exception is
                // logged and no editor opens. The type checks below only run when viewType is
                // neither "16" nor "17"; for example, an IDEA row with viewType "1" gets
                // activity_type updateIDEA.
                if (payload.getString("viewType").equalsIgnoreCase("16")) {
                    if (payload.has("commentId")) {

                        intent.putExtra("streamId", payload.has("commentId") ? payload.getString("commentId") : "");
                    }
                    intent.putExtra("activity_type", "updateComment");
                } else if (payload.getString("viewType").equalsIgnoreCase("17")) {
                    intent.putExtra("activity_type", "Update_reply");
                    if (payload.has("commentId")) {
                        intent.putExtra("streamId", payload.has("commentId") ? payload.getString("commentId") : "");
                    }

                } else if (payload.getString("type").equalsIgnoreCase("ANNOUNCEMENT")) {
                    intent.putExtra("activity_type", "updateAnnouncement");
                } else if (payload.getString("type").equalsIgnoreCase("QUESTION")) {
                    intent.putExtra("activity_type", "updateQuestion");
                } else if (payload.getString("type").equalsIgnoreCase("IDEA")) {
                    intent.putExtra("activity_type", "updateIDEA");
                } else {
                    intent.putExtra("activity_type", "Update_Status");
                }

                startActivityForResult(intent, 24);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * streamTypeValue is passed to StreamJsonParser.convertStream. Comments use 16 and the other
     * activity kinds use 1. Parsed items are collected for showStatusOnUi, which appends them to
     * streamArray, so the order of the list follows the order of the response.
     */
    public void addStreamItem(JSONObject payload, int streamTypeValue) {
        try {
            // Broadcast items are only listed when the app-wide flag allows them
            if (!AppController.getInstance().isSyncEnabled && (payload.optString("streamType", "").equalsIgnoreCase("BROADCAST") || payload.optString("type", "").equalsIgnoreCase("BROADCAST"))) {
                return;
            }
            // If convertStream throws, the exception is logged here and the item is left out, so
            // the caller's loop carries on with the next activity.
            JSONObject parsedItem = new StreamJsonParser().convertStream("profile", payload, null, streamTypeValue);
            parsedItems.put(parsedItem);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Opens the conversation screen for the row at index in streamArray. A row built by
     * addNewComment (PROF_TYPE NEW_COMMENT) opens its parent post by streamId, passes the comment
     * as singleStreamId and sets loadRecentlyCommentedItem. Any other row is opened by its own id.
     */
    public void openConversation(String mode, int index) {
        try {
            Intent intent = new Intent(getActivity(), ConversationActivity.class);
            intent.putExtra("viewType", mode);
            intent.putExtra("position", index);
            intent.putExtra("singleStreamType", streamArray.getJSONObject(index).has("type") ? streamArray.getJSONObject(index).getString("type") : "");
            if (streamArray.getJSONObject(index).has("PROF_TYPE") && streamArray.getJSONObject(index).getString("PROF_TYPE").equalsIgnoreCase("NEW_COMMENT")) {

                intent.putExtra("streamId", streamArray.getJSONObject(index).getString("streamId"));
                intent.putExtra("loadRecentlyCommentedItem", true);
                intent.putExtra("singleStreamId", streamArray.getJSONObject(index).optString("commentId", ""));
            } else {
                intent.putExtra("streamId", streamArray.getJSONObject(index).getString("id"));
            }
            startActivity(intent);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Reads the paging marker of a response on the worker thread; modifiedTime takes precedence
     * over pageIndex. A modifiedTime of "0", a pageIndex of -1, or a response with neither key
     * ends paging. For example, {"modifiedTime":"12345"} stores 12345 for the next request and
     * keeps hasMoreItems true, while {"pageIndex":-1} sets hasMoreItems to false.
     */
    void updatePagination(JSONObject payload) {
        try {
            if (payload.has("modifiedTime")) {
                // Stored even when it is "0". loadFeed would append it, but with hasMoreItems
                // false no request is sent until a refresh clears it.
                modifiedTime = payload.getString("modifiedTime");
                if (modifiedTime != null && modifiedTime.equals("0")) {
                    refreshAdapterOnUi();
                    hasMoreItems = false;
                }
            } else if (payload.has("pageIndex")) {
                pageIndex = payload.getInt("pageIndex");
                if (pageIndex == -1) {
                    hasMoreItems = false;
                    refreshAdapterOnUi();
                }
            } else {
                refreshAdapterOnUi();
                hasMoreItems = false;
            }

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Picks a screen by the row's type. SHOWTIME_EVENT and EVENT open their own screens.
     * BROADCAST, MSMEETING and ZOOM_MEETING open the broadcast redirect. Any other type leaves the
     * intent null, so nothing opens.
     */
    public void openEventActivity(String mode, int index, boolean createMode) {
        try {

            Intent intent = null;

            if (streamArray.getJSONObject(index).has("type") && streamArray.getJSONObject(index).getString("type").equalsIgnoreCase("SHOWTIME_EVENT")) {
                intent = new Intent(getContext(), ConnectShowtimeEventActivity.class);

            } else if (streamArray.getJSONObject(index).has("type") && streamArray.getJSONObject(index).getString("type").equalsIgnoreCase("EVENT")) {
                intent = new Intent(getContext(), ConnectEventSingleViewActivity.class);
            } else if (streamArray.getJSONObject(index).has("type") && (streamArray.getJSONObject(index).getString("type").equalsIgnoreCase("BROADCAST") ||
                    streamArray.getJSONObject(index).getString("type").equalsIgnoreCase("MSMEETING") ||
                    streamArray.getJSONObject(index).getString("type").equalsIgnoreCase("ZOOM_MEETING"))) {

                intent = new Intent(getContext(), BroadcastRedirectActivity.class);
                // The embedded broadcast object is converted with Gson into a BroadcastModel and
                // passed as an extra. Rows without one open the redirect screen without it.
                if (streamArray.getJSONObject(index).has("broadcast")) {

                    BroadcastModel broadcastModel = new Gson().fromJson(streamArray.getJSONObject(index).getJSONObject("broadcast").toString(), BroadcastModel.class);
                    intent.putExtra("broadcast", broadcastModel);
                }

            }

            if (intent != null) {
                intent.putExtra("createMode", false);
                intent.putExtra("viewType", mode);
                // Both comment modes ask the screen to open with its comments shown.
                if (mode.equals("Comment") || mode.equals("commentDetails")) {
                    intent.putExtra("showComments", true);
                }
                intent.putExtra("position", index);
                intent.putExtra("eventObject", streamArray.getJSONObject(index).toString());
                intent.putExtra("singleStreamType", "EVENT");
                intent.putExtra("streamId", streamArray.getJSONObject(index).getString("id"));
                intent.putExtra("activity_type", "updateEvent");
                if (streamArray.getJSONObject(index).has("partitionstreamId")) {
                    intent.putExtra("partitionstreamId", streamArray.getJSONObject(index).getString("partitionstreamId"));
                    intent.putExtra("partitionstream", streamArray.getJSONObject(index).getString("partitionstream"));
                }
                startActivityForResult(intent, eventRequestCode);
                getActivity().overridePendingTransition(DimenIds.eventEnterAnim, DimenIds.eventExitAnim);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Request code used by both openEventActivity and openMeetingActivity, so results from either
     * screen arrive under the same code.
     */
    int eventRequestCode = 6;

    /**
     * Opens the meeting screen for the row's id, but only when the network is available; offline
     * the call does nothing and shows no message.
     */
    public void openMeetingActivity(String mode, int index) {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            try {
                Intent intent = new Intent(getContext(), ConnectMeetingEventActivity.class);
                intent.putExtra("createMode", false);
                intent.putExtra("streamId", streamArray.getJSONObject(index).optString("id", ""));
                intent.putExtra("position", index);
                if (mode.equals("Comment") || mode.equals("commentDetails")) {
                    intent.putExtra("showComments", true);
                }
                startActivityForResult(intent, eventRequestCode);
                getActivity().overridePendingTransition(DimenIds.meetingAnim, DimenIds.meetingAnim);
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    }

    /**
     * Applies the JSON result of an edit screen to one row. payload is checked for addComment,
     * updateComment and updateStream, in that order. A result of "failure", or none of these keys,
     * leaves the list unchanged. Only the two update keys change a row, and only when position is
     * not -1.
     */
    public void applyCommentUpdate(String payload, int itemIndex, int position) {
        try {
            JSONObject updatesJson = new JSONObject(payload);
            JSONObject responseObject = null;
            if (updatesJson.has("addComment")) {
                responseObject = updatesJson.getJSONObject("addComment");
            } else if (updatesJson.has("updateComment")) {
                responseObject = updatesJson.getJSONObject("updateComment");
            } else if (updatesJson.has("updateStream")) {
                responseObject = updatesJson.getJSONObject("updateStream");
            }
            if (responseObject != null && (!(responseObject.has("result") && responseObject.get("result").equals("failure")))) {
                JSONObject contentObject;
                // The content is the comment object or the stream object; if neither is present,
                // an empty object is parsed instead.
                if (responseObject.has("comment")) {
                    contentObject = responseObject.getJSONObject("comment");
                } else if (responseObject.has("stream")) {
                    contentObject = responseObject.getJSONObject("stream");
                } else contentObject = new JSONObject("{}");

                if (AppController.showBadges && contentObject.has("replyReason"))
                    contentObject.remove("replyReason");

                if ((updatesJson.has("updateComment") || updatesJson.has("updateStream"))) {
                    // For updateStream, the adapter's current item at position is passed to the
                    // parser together with the new content.
                    JSONObject parsedItem = new StreamJsonParser().convertStreamFull(true, updatesJson.optString("streamType"),
                            contentObject, null, itemIndex, updatesJson.has("updateStream"), updatesJson.has("updateStream") ? adapter.getItem(position) : null);
                    if (parsedItem != null) {
                        parsedItem.put("isThread", AppController.showBadges);
                        if (position != -1) {

                            // A stream update replaces the whole row. A comment update keeps the
                            // existing row and copies only htmlContent and, when present, title,
                            // so the row's other fields survive.
                            if (updatesJson.has("updateStream"))
                                streamArray.put(position, parsedItem);
                            else {
                                JSONObject existingItem = streamArray.getJSONObject(position);
                                existingItem.put("htmlContent", parsedItem.optJSONArray("htmlContent"));
                                if (parsedItem.has("title"))
                                    existingItem.put("title", parsedItem.optString("title"));
                                streamArray.put(position, existingItem);
                            }

                            // The adapter gets the changed array and redraws only this position,
                            // then the list scrolls to it.
                            adapter.setPosts(streamArray);
                            adapter.notifyItemUpdated(position);
                            layoutManager.smoothScrollToPosition(recyclerView, null, position);
                        }
                    }
                }
            }

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Starts the feed over. A fresh streamArray is given to the adapter so the old rows disappear
     * at once, paging is re-enabled and a request is sent. loadFeed still appends modifiedTime, so
     * callers clear it first to get the first page, as refreshListener does.
     */
    public void reloadFeed() {
        try {
            streamArray = new JSONArray();
            if (adapter != null) {
                adapter.setPosts(streamArray);
                adapter.setEditable(false);
                adapter.notifyDataChanged();
            }
            emptyStateLayout.setVisibility(View.GONE);
            hasMoreItems = true;
            loadFeed();
        } catch (Exception exception) {
            ExceptionLogger.logThrowable(exception);
        }
    }

    /**
     * Creates streamArray, connects the swipe gesture to refreshListener, starts the first load
     * and adds the scroll listener that drives paging and translation.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // streamArray must exist before loadFeed, because showStatusOnUi appends the parsed
            // rows to it.
            streamArray = new JSONArray();
            UiHelper.setupSwipeRefresh(getContext(), swipeRefreshLayout, refreshListener);
            loadFeed();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    try {
                        if (adapter != null) {
                            if (NetworkUtils.isNetworkAvailable(getContext())) {
                                // With 20 rows, scrolling until position 19 is the last visible
                                // row starts the next page, provided hasMoreItems and loadComplete
                                // are true. loadComplete stays false during that load, so further
                                // scrolling waits for it to finish.
                                int visibleItemCount = layoutManager.getItemCount();
                                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                                // Reached the end of the list: fetch the next page
                                if (visibleItemCount - 1 == lastVisibleItem && hasMoreItems && loadComplete) {
                                    loadFeed();
                                }
                            } else {
                                // While offline, every scroll-state change shows the no-network
                                // toast.
                                UiHelper.showShortToast(new AppUtils().localizeModuleNames(FeedFragment.this.requireContext(), ResourceIds.noNetworkText));
                            }
                        }

                        // Once scrolling stops, the first visible, last visible and first fully
                        // visible positions are each passed to translateComment; the same position
                        // may be passed more than once.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            if (adapter != null && adapter.items != null) {
                                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                                int maxVisibileItem = layoutManager.findLastVisibleItemPosition();
                                int completeItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();

                                adapter.translateComment(firstVisibleItem);
                                adapter.translateComment(maxVisibileItem);
                                adapter.translateComment(completeItemPosition);
                            }
                        }
                    } catch (Exception exception) {
                        ExceptionLogger.logThrowable(exception);
                    }
                }
            });
        } catch (Exception exception) {
            ExceptionLogger.logThrowable(exception);
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Inflates the layout without attaching it, since the fragment manager adds the returned view
     * itself. On failure null is returned and the fragment has no view.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            return inflater.inflate(ResIdsMain.fragmentFeedLayout, container, false);
        } catch (Exception exception) {
            ExceptionLogger.logThrowable(exception);
            return null;
        }
    }

    /**
     * Sets isClickable on the adapter each time the fragment resumes, for example after an editor
     * or conversation opened from a row closes.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (adapter != null)
                adapter.isClickable = true;
        } catch (Exception exception) {
            ExceptionLogger.logThrowable(exception);
        }
    }

    /**
     * Binds the list, refresh, progress and load-more views before onActivityCreated uses them for
     * the first load. The load-more view starts hidden.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            recyclerView = view.findViewById(ResourceIds2.feedRecyclerView);
            swipeRefreshLayout = view.findViewById(ResourceIds2.feedSwipeRefresh);
            progressBar = view.findViewById(ResourceIds2.feedProgressBar);
            loadMoreView = view.findViewById(ResourceIds2.loadMoreButton);
            loadMoreView.setVisibility(View.GONE);
            bindViews(view);
            setupLoadMore();

        } catch (Exception exception) {
            ExceptionLogger.logThrowable(exception);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Requests the next page for the current user. Offline, it stops the loading indicators and
     * shows the no-network message and toast. When hasMoreItems is false it only marks the load
     * complete. Otherwise it clears loadComplete, sends the request and leaves the rest to the
     * callbacks.
     */
    public void loadFeed() {
        try {
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                emptyStateLayout.setVisibility(View.GONE);
                loadComplete = false;
                Bundle params = new Bundle();
                params.putString("scopeID", AppController.getInstance().getCurrentUserId());

                String url = ApiUrls.instance.anonymousPostsUrl(params);
                // With a stored cursor such as "12345", the url gains "&modifiedTime=12345";
                // without one, the first page is requested.
                url = url + (modifiedTime != null ? ("&modifiedTime=" + modifiedTime) : "");
                ApiClient apiClient = new ApiClient();
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    emptyStateLayout.setVisibility(View.GONE);

                    if (hasMoreItems) {
                        ResponseCallback2 responseHandler = new ResponseCallback2() {
                            @Override
                            public void onSuccess(JSONObject response) {
                                try {
                                    // The response is parsed off the main thread, and
                                    // processFeedResponse collects the rows in parsed. The rows
                                    // and the resulting status are handed back to the UI thread
                                    // through showStatusOnUi, which appends them to streamArray.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The local variable keeps this load's array, so
                                            // showStatusOnUi receives the rows this parse
                                            // collected even if parsedItems is later pointed at
                                            // another load's array.
                                            JSONArray parsed = parsedItems = new JSONArray();
                                            showStatusOnUi(processFeedResponse(response), parsed);
                                        }
                                    }).start();
                                } catch (Exception e) {
                                    try {
                                        ExceptionLogger.logThrowable(e);
                                    } catch (Exception exception) {
                                        ExceptionLogger.logThrowable(exception);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(String error) {
                                // A failed request ends loading and shows the failure message,
                                // while rows from earlier pages stay in streamArray.
                                loadComplete = true;
                                swipeRefreshLayout.setRefreshing(false);
                                progressBar.setVisibility(View.GONE);
                                emptyStateLayout.setVisibility(View.VISIBLE);
                                emptyMessageView.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.requestFailedText));
                                if (adapter != null) {
                                    adapter.setEditable(false);
                                    adapter.notifyDataChanged();
                                }
                            }
                        };


                        apiClient.requestWithBody(requireContext(), "", new String(), 0, url, responseHandler);


                    } else
                        loadComplete = true;
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                    loadComplete = true;
                    emptyStateLayout.setVisibility(View.VISIBLE);
                    emptyMessageView.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.noNetworkText));
                    UiHelper.showShortToast(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.noNetworkText));
                }
            } else {
                UiHelper.showShortToast(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.noNetworkText));
                swipeRefreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                emptyStateLayout.setVisibility(View.VISIBLE);
                emptyMessageView.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.noNetworkText));
            }
        } catch (Exception exception) {
            ExceptionLogger.logThrowable(exception);
        }
    }

    /**
     * Pull-to-refresh: modifiedTime is cleared before reloadFeed, so the new request starts from
     * the first page.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            try {
                progressBar.setVisibility(View.GONE);
                modifiedTime = null;
                swipeRefreshLayout.setRefreshing(true);
                reloadFeed();
            } catch (Exception exception) {
                ExceptionLogger.logThrowable(exception);
            }
        }
    };

    /**
     * Tags the activity's comment object as NEW_COMMENT, which openConversation checks, and sets
     * canLike to false. The comment is then parsed with stream type 16. A missing comment object
     * is logged and the entry is skipped.
     */
    void addNewComment(JSONObject payload) {
        try {
            JSONObject commentStream = payload.getJSONObject("comment");
            commentStream.put("PROF_TYPE", "NEW_COMMENT");
            commentStream.put("canLike", false);
            addStreamItem(commentStream, 16);

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Builds a new row for a follow event rather than reusing the payload. Only following, reason,
     * userDetails and formatedTime are copied, each only when present. If reason is not an object
     * or following is not an array, the exception is logged and the row is dropped.
     */
    void addFollowEvent(JSONObject payload) {
        try {
            JSONObject followEvent = new JSONObject();
            followEvent.put("PROF_TYPE", "FOLLOW_PARTITION");
            if (payload.has("following"))
                followEvent.put("following", payload.getJSONArray("following"));
            if (payload.has("reason"))
                followEvent.put("reason", payload.getJSONObject("reason"));
            if (payload.has("userDetails"))
                followEvent.put("userDetails", payload.get("userDetails"));
            if (payload.has("formatedTime"))
                followEvent.put("formatedTime", payload.get("formatedTime"));
            addStreamItem(followEvent, 1);

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Uses the activity's stream object as the row, tagged NEW_STREAM with allowFooter set, and
     * parses it with stream type 1.
     */
    void addNewStream(JSONObject payload) {
        try {
            JSONObject newStreamObject = payload.getJSONObject("stream");
            newStreamObject.put("PROF_TYPE", "NEW_STREAM");
            newStreamObject.put("allowFooter", true);
            addStreamItem(newStreamObject, 1);

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Works like addNewStream but tags the row NEW_VOTE and adds the voter's userDetails. When the
     * activity has no userDetails, an empty string is stored, so the key is always present.
     */
    void addNewVote(JSONObject payload) {
        try {
            JSONObject newStreamObject = payload.getJSONObject("stream");
            newStreamObject.put("PROF_TYPE", "NEW_VOTE");
            newStreamObject.put("allowFooter", true);
            newStreamObject.put("userDetails", payload.has("userDetails") ? payload.getJSONObject("userDetails") : "");
            addStreamItem(newStreamObject, 1);

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
}
