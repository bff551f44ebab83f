/*
 * Shows one user's activity feed as a scrolling list, loading it page by page from the server and
 * opening editor, conversation and event screens for its rows. onActivityCreated starts the first
 * load. loadActivities requests a page, a worker thread turns the response into rows through
 * parseActivitiesResponse, processActivities and the add methods, and postLoadResult appends those
 * rows to activities and hands a status string to showLoadResult on the UI thread. The cursor in
 * modifiedTime and the flags hasMore and loadFinished decide whether the scroll listener may
 * request another page. Pull-to-refresh clears the cursor and the list through resetList and
 * starts again from the first page.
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
import com.zoho.zohopulse.R;
import app.res.ResIdsMain;
import app.res.ResourceIds;

import adapter.FeedAdapter;

import app.network.ResponseCallback2;

import app.network3.ApiClient;
import app.network3.ApiUrls;
import app.network3.AuthErrorHandler;
import app.network3.StreamJsonParser;

/**
 * Implements OnClickListener only so the footer text can route its clicks to onClick.
 */
public class UserActivityFragment extends Fragment implements View.OnClickListener {
    /**
     * Read from the fragment arguments in onActivityCreated, empty when absent, and sent as the
     * userId parameter of every page request.
     */
    String userId;
    private SwipeRefreshLayout refreshLayout;
    private CustomTextView footerText;
    private RecyclerView recyclerView;
    private FeedAdapter adapter;
    private WrapContentLinearLayoutManager layoutManager;
    RelativeLayout emptyLayout;
    CustomTextView emptyMessage;
    ImageView emptyImage;
    private ProgressBar progressBar;
    /**
     * Set by the first showActivities call that finds rows, which builds the adapter on
     * activities; later calls hand the array to the existing adapter instead of building a new
     * one.
     */
    private boolean adapterCreated;
    /**
     * All rows shown, in server order across every loaded page. Indexes here match adapter
     * positions, which openConversation, openEventActivity and applyCommentUpdate rely on when
     * they read a row by position.
     */
    protected JSONArray activities;
    // The rows of the page being parsed on the worker thread. postLoadResult adds them to
    // activities on the UI thread.
    private JSONArray parsedActivities = new JSONArray();
    /**
     * Paging cursor from the last response, appended to the next request URL; null means the first
     * page is requested. The value "0" marks the last page.
     */
    private String modifiedTime = null;
    /**
     * Cleared when a response says no further page exists; while false, loadActivities sends no
     * request. resetList sets it again.
     */
    public boolean hasMore = true;
    /**
     * False while a request is pending, so the scroll listener doesn't start a second request for
     * the same page.
     */
    public boolean loadFinished = false;
    /**
     * Stored from responses that carry pageIndex instead of modifiedTime; -1 means no further
     * page.
     */
    private int pageIndex = 0;

    /**
     * Clears the cursor before resetList, so the reload asks for the first page rather than the
     * page after the last one loaded.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            try {
                progressBar.setVisibility(View.GONE);
                modifiedTime = null;
                refreshLayout.setRefreshing(true);
                resetList();
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };


    /**
     * Picks the screen state from module, the status string from parseActivitiesResponse. The
     * localized load-failed text shows an error; the no-results or no-activities text shows the
     * empty message only when no rows were loaded at all; any other non-null string, such as
     * "done" or a server reason, redraws the list through showActivities. A null module only stops
     * the refresh and progress indicators.
     */
    private void showLoadResult(String module) {
        try {
            loadFinished = true;
            refreshLayout.setRefreshing(false);
            progressBar.setVisibility(View.GONE);
            // Failure is recognized by exact equality with the localized text, so the failure
            // message must come from the same resource to be matched.
            if (module != null && module.equals(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.loadFailedMessage))) {
                emptyLayout.setVisibility(View.VISIBLE);
                emptyMessage.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.loadFailedMessage));
            } else if (module != null && (module.equalsIgnoreCase(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.noResultsMessage)) || module.equalsIgnoreCase(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.noActivitiesMessage)))) {
                // An empty page after earlier pages keeps those rows visible: for example a third
                // page with no activities hides the empty layout and only redraws the adapter.
                if (activities == null || activities != null && activities.length() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    emptyMessage.setText(new AppUtils().localizeModuleNames(getContext(), ResourceIds.emptyListMessage));
                    if (adapter != null) {
                        adapter.setEditable(false);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    if (adapter != null) {
                        adapter.setEditable(false);
                        adapter.notifyDataSetChanged();
                    }
                    emptyLayout.setVisibility(View.GONE);
                }
            } else if (module != null) {
                showActivities();
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Called from handlePageInfo on the parse worker thread, so the redraw is posted to the UI
     * thread rather than run directly.
     */
    private void notifyAdapterChanged() {
        try {
            if (adapter != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            adapter.setEditable(false);
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            ExceptionLogger.logThrowable(e);
                        }
                    }
                });

            }

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    /**
     * Unknown item types are ignored. If one item throws, the items before it are still added to
     * activities, but null is returned and the list is not redrawn.
     */
    private String processActivities(JSONArray jsonArray) {
        try {
            // Example: items typed NEW_STREAM, NEW_COMMENT and an unrecognized type yield two
            // rows, in that order; the type match ignores case.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                String type = item.optString("type", "");
                if (type.equalsIgnoreCase("NEW_STREAM")) {
                    addNewStream(item);
                } else if (type.equalsIgnoreCase("NEW_COMMENT")) {
                    addNewComment(item);
                } else if (type.equalsIgnoreCase("FOLLOW_PARTITION")) {
                    addFollowPartition(item);
                } else if (type.equalsIgnoreCase("NEW_VOTE")) {
                    addNewVote(item);
                }
            }
            // "done" is not one of the localized status messages, so showLoadResult treats it as
            // success and calls showActivities.
            return "done";
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
            return null;
        }
    }

    /**
     * Takes the array the worker filled instead of reading parsedActivities, so the rows belong to
     * this response. Appending and showLoadResult run in one UI-thread task, so the list is
     * redrawn with the new rows already in activities. When the fragment has no activity, nothing
     * runs and loadFinished stays false.
     */
    private void postLoadResult(String module, JSONArray parsed) {
        try {
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    for (int i = 0; i < parsed.length(); i++) {
                        activities.put(parsed.opt(i));
                    }
                    showLoadResult(module);
                });
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Returns a status string for showLoadResult: the result of processActivities when the page
     * has rows; the localized no-activities text for an empty page, a malformed response or an
     * expired session; and the server's reason for any other error object. Page info is read
     * first, so hasMore and modifiedTime change even for an empty page.
     */
    private String parseActivitiesResponse(JSONObject jsonObject) {
        try {
            if (jsonObject != null && jsonObject.has("userActivities")) {
                // This local shadows the activities field; it holds the userActivities object, not
                // the row list.
                JSONObject activities = jsonObject.getJSONObject("userActivities");
                handlePageInfo(activities);
                if (activities.has("activities")) {
                    JSONArray jsonActivities = activities.getJSONArray("activities");
                    if (jsonActivities.length() > 0) {
                        return processActivities(jsonActivities);
                    }
                    return new AppUtils().localizeModuleNames(getContext(), ResourceIds.noActivitiesMessage);
                }
                // An error payload carries a result key. The auth handler returns true when it
                // treated the error as an expired session, and then the generic no-activities text
                // is returned instead of the reason.
                if (activities.has("result")) {
                    boolean isSessionExpired = new AuthErrorHandler(getActivity()).handleErrorResponse(activities);
                    if (!isSessionExpired) {
                        return activities.getString("reason");
                    }
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return new AppUtils().localizeModuleNames(getContext(), ResourceIds.noActivitiesMessage);
    }

    /**
     * Updates the paging state from the page object, checking modifiedTime first and then
     * pageIndex. For example, modifiedTime "12345" makes the next request end with
     * &modifiedTime=12345 and keeps hasMore, while "0", pageIndex -1 or neither key ends paging
     * and redraws the adapter.
     */
    private void handlePageInfo(JSONObject activities) {
        try {
            if (activities.has("modifiedTime")) {
                modifiedTime = activities.getString("modifiedTime");
                // The string "0" is compared, not a number; any other value keeps paging.
                if (modifiedTime != null && modifiedTime.equals("0")) {
                    notifyAdapterChanged();
                    hasMore = false;
                }
            } else if (activities.has("pageIndex")) {
                pageIndex = activities.getInt("pageIndex");
                if (pageIndex == -1) {
                    hasMore = false;
                    notifyAdapterChanged();
                }
            } else {
                notifyAdapterChanged();
                hasMore = false;
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Looks up the empty-state views and sets their default text and image; later loads replace
     * the message with load-failed, no-network or empty-list text. It must run before any load,
     * because loadActivities and showLoadResult use these views without null checks.
     */
    public void bindEmptyViews(View view) {
        emptyLayout = (RelativeLayout) view.findViewById(R.id.newfeedOnBoardLayout);
        emptyMessage = (CustomTextView) view.findViewById(R.id.textEmptyHeading);
        emptyImage = (ImageView) view.findViewById(R.id.imageEmptyMessage);

        emptyMessage.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.noActivitiesMessage));
        emptyImage.setImageResource(R.drawable.zp_feed_empty);
    }

    /**
     * Routes footer clicks to this fragment's onClick.
     */
    public void setListeners() {
        footerText.setOnClickListener(this);
    }

    /**
     * Creates the layout manager and adapter together. The scroll listener and applyCommentUpdate
     * use this layoutManager, so the list must be set up before they run.
     */
    public void setupAdapter(JSONArray jsonarray) {
        try {
            layoutManager = new WrapContentLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false, null);
            adapter = new FeedAdapter(jsonarray, getActivity(), layoutManager);
            adapter.setEditable(false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * When rows are present, the first call builds the adapter and later calls refresh it with the
     * whole array; when there are none, the empty-feed message is shown.
     */
    public void showActivities() {
        try {
            if (activities != null && activities.length() > 0) {
                emptyLayout.setVisibility(View.GONE);
                if (!adapterCreated) {
                    adapterCreated = true;
                    // The adapter gets the activities array itself, and later pages are appended
                    // to that same array by postLoadResult unless resetList has replaced it.
                    setupAdapter(activities);
                } else {
                    loadFinished = true;
                    adapter.setPosts(activities);
                    adapter.notifyDataSetChanged();
                }
            }else {
                emptyLayout.setVisibility(View.VISIBLE);
                // Reached when "done" or a server reason arrives but no rows exist, for example
                // when every item on the page was a broadcast that addActivity dropped.
                emptyMessage.setText(new AppUtils().localizeModuleNames(getContext(), ResourceIds.emptyFeedMessage));
                if (adapter != null) {
                    adapter.setEditable(false);
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Chooses the editor by the row's type, each opened in update mode with the row as JSON: POLL
     * opens the poll editor with request code 10, CAMPAIGN the campaign editor with 42, and every
     * other type the status editor with 24. For the status editor, activity_type is picked by
     * viewType first ("16" sends updateComment, "17" sends Update_reply, both with the comment id
     * as streamId), then by type. A row without viewType throws on getString; this is logged and
     * nothing opens.
     */
    public void openEditor(JSONObject streamObj, int position) {
        try {
            Intent intent = null;
            if (streamObj.has("type") && streamObj.getString("type").equalsIgnoreCase("POLL")) {
                intent = new Intent(getContext(), NewPollActivity.class);
                intent.putExtra("selectedObj", streamObj.toString());
                // Polls whose partitionstreamType is townhall, in any case, also carry
                // postInPartition set to the TOWNHALL name.
                if (streamObj.optString("partitionstreamType", "").equalsIgnoreCase("townhall")) {
                    intent.putExtra("postInPartition", FeedType.TOWNHALL.name());
                }
                intent.putExtra("UPDATE", true);
                startActivityForResult(intent, 10);
            } else if (streamObj.has("type") && streamObj.getString("type").equalsIgnoreCase("CAMPAIGN")) {
                intent = new Intent(getContext(), CreateSocialCampaign.class);
                intent.putExtra("selectedObj", streamObj.toString());
                intent.putExtra("position", position);
                intent.putExtra("UPDATE", true);
                intent.putExtra("id", streamObj.optString("id"));
                // A missing partition id is sent as "-1" here, while the status branch sends an
                // empty string.
                intent.putExtra("partitionId", streamObj.has("partitionstreamId") ? streamObj.getString("partitionstreamId") : "-1");
                intent.putExtra("partitionName", streamObj.has("partitionstream") ? streamObj.getString("partitionstream") : "");

                startActivityForResult(intent, 42);

            } else {
                intent = new Intent(getContext(), StatusActivity.class);
                intent.putExtra("selectedObj", streamObj.toString());
                intent.putExtra("UPDATE", true);
                intent.putExtra("position", position);
                // Partition extras are sent only for rows not marked private; a row without
                // isPrivate counts as not private.
                if (!streamObj.has("isPrivate") || !streamObj.getBoolean("isPrivate")) {
                    intent.putExtra("partitionId", streamObj.has("partitionstreamId") ? streamObj.getString("partitionstreamId") : "");
                    intent.putExtra("partitionName", streamObj.has("partitionstream") ? streamObj.getString("partitionstream") : "");
                }
                intent.putExtra("streamId", streamObj.has("id") ? streamObj.getString("id") : "");

                if (streamObj.getString("viewType").equalsIgnoreCase("16")) {
                    if (streamObj.has("commentId")) {
                        intent.putExtra("streamId", streamObj.has("commentId") ? streamObj.getString("commentId") : "");
                    }
                    intent.putExtra("activity_type", "updateComment");
                } else if (streamObj.getString("viewType").equalsIgnoreCase("17")) {
                    intent.putExtra("activity_type", "Update_reply");
                    if (streamObj.has("commentId")) {
                        intent.putExtra("streamId", streamObj.has("commentId") ? streamObj.getString("commentId") : "");
                    }
                } else if (streamObj.getString("type").equalsIgnoreCase("ANNOUNCEMENT")) {
                    intent.putExtra("activity_type", "updateAnnouncement");
                } else if (streamObj.getString("type").equalsIgnoreCase("QUESTION")) {
                    intent.putExtra("activity_type", "updateQuestion");
                } else if (streamObj.getString("type").equalsIgnoreCase("IDEA")) {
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
     * Converts one tagged item with the stream parser for the profile view and collects it for the
     * current page. Broadcast items, detected by either streamType or type, are dropped unless the
     * app's sync flag is on. Runs on the parse worker thread through processActivities.
     */
    public void addActivity(JSONObject streamObject) {
        try {
            if (AppController.getInstance().isSyncEnabled || !streamObject.optString("streamType", "").equalsIgnoreCase("BROADCAST") && !streamObject.optString("type", "").equalsIgnoreCase("BROADCAST")) {
                StreamJsonParser parser = new StreamJsonParser();
                JSONObject obj = parser.convertStream("profile", streamObject, null, 1);
                // Items are collected for postLoadResult, which appends them to activities, so pages
                // accumulate in one array. Only resetList and onActivityCreated start a fresh array.
                parsedActivities.put(obj);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Opens the conversation for the row at position in activities. Rows tagged NEW_COMMENT open
     * their parent stream by streamId and pass the comment id so that comment is loaded; other
     * rows open by their own id. A row without the needed id key throws, and nothing opens.
     */
    public void openConversation(String viewType, int position) {
        try {
            Intent commentIntent = new Intent(getActivity(), ConversationActivity.class);
            commentIntent.putExtra("viewType", viewType);
            commentIntent.putExtra("position", position);
            commentIntent.putExtra("singleStreamType", activities.getJSONObject(position).has("type") ? activities.getJSONObject(position).getString("type") : "");
            if (activities.getJSONObject(position).has("PROF_TYPE") && activities.getJSONObject(position).getString("PROF_TYPE").equalsIgnoreCase("NEW_COMMENT")) {
                commentIntent.putExtra("streamId", activities.getJSONObject(position).getString("streamId"));
                commentIntent.putExtra("loadRecentlyCommentedItem", true);
                commentIntent.putExtra("singleStreamId", activities.getJSONObject(position).optString("commentId", ""));
            } else {
                commentIntent.putExtra("streamId", activities.getJSONObject(position).getString("id"));
            }
            startActivity(commentIntent);

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    /**
     * Picks the screen from the row's type: SHOWTIME_EVENT, EVENT, or one of BROADCAST, MSMEETING
     * and ZOOM_MEETING. For any other type the intent stays null and nothing opens.
     * Broadcast-style rows also carry a deserialized broadcast object when the row has one.
     */
    public void openEventActivity(String viewType, int position, boolean completed) {
        try {
            Intent intent = null;
            if (activities.getJSONObject(position).has("type") && activities.getJSONObject(position).getString("type").equalsIgnoreCase("SHOWTIME_EVENT")) {
                intent = new Intent(getContext(), ConnectShowtimeEventActivity.class);
            } else if (activities.getJSONObject(position).has("type") && activities.getJSONObject(position).getString("type").equalsIgnoreCase("EVENT")) {
                intent = new Intent(getContext(), ConnectEventSingleViewActivity.class);
            } else if (activities.getJSONObject(position).has("type") && (activities.getJSONObject(position).getString("type").equalsIgnoreCase("BROADCAST") ||
                    activities.getJSONObject(position).getString("type").equalsIgnoreCase("MSMEETING") ||
                    activities.getJSONObject(position).getString("type").equalsIgnoreCase("ZOOM_MEETING"))) {
                intent = new Intent(getContext(), BroadcastRedirectActivity.class);
                if (activities.getJSONObject(position).has("broadcast")) {
                    BroadcastModel broadcastModel = new Gson().fromJson(activities.getJSONObject(position).getJSONObject("broadcast").toString(), BroadcastModel.class);
                    intent.putExtra("broadcast", broadcastModel);
                }
            }
            if (intent != null) {
                intent.putExtra("createMode", false);
                intent.putExtra("viewType", viewType);
                // The Comment and commentDetails view types ask the screen to open showing its
                // comments.
                if (viewType.equals("Comment") || viewType.equals("commentDetails")) {
                    intent.putExtra("showComments", true);
                }
                intent.putExtra("position", position);
                intent.putExtra("eventObject", activities.getJSONObject(position).toString());
                intent.putExtra("singleStreamType", activities.getJSONObject(position).getString("type"));
                intent.putExtra("streamType", activities.getJSONObject(position).getString("type"));
                intent.putExtra("streamId", activities.getJSONObject(position).getString("id"));
                intent.putExtra("activity_type", "updateEvent");
                if (activities.getJSONObject(position).has("partitionstreamId")) {
                    intent.putExtra("partitionstreamId", activities.getJSONObject(position).getString("partitionstreamId"));
                    intent.putExtra("partitionstream", activities.getJSONObject(position).getString("partitionstream"));
                }
                // Uses the shared requestCode field, 6, for every event screen.
                startActivityForResult(intent, requestCode);
                getActivity().overridePendingTransition(DimenIds.eventEnterAnim, DimenIds.eventExitAnim);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Opens the meeting screen only when online; offline, the tap does nothing and shows no
     * message. Only the row id is passed, not the whole row.
     */
    public void openMeetingEvent(String viewType, int position) {
        if (NetworkUtils.isConnected(getActivity())) {
            try {
                Intent intent = new Intent(getContext(), ConnectMeetingEventActivity.class);
                intent.putExtra("createMode", false);
                intent.putExtra("streamId", activities.getJSONObject(position).optString("id", ""));
                intent.putExtra("position", position);
                if (viewType.equals("Comment") || viewType.equals("commentDetails")) {
                    intent.putExtra("showComments", true);
                }
                startActivityForResult(intent, requestCode);
                getActivity().overridePendingTransition(DimenIds.meetingTransitionAnim, DimenIds.meetingTransitionAnim);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Applies the JSON returned by an editor or conversation screen to the row at adapterPosition.
     * The payload key selects the result, and a result of "failure" is ignored. Only updateComment
     * and updateStream change the list: updateStream replaces the whole row, while updateComment
     * copies just htmlContent and title into the existing row, so its other fields stay.
     * addComment payloads are parsed but leave the list unchanged.
     */
    public void applyCommentUpdate(String json, int position, int adapterPosition) {
        try {
            JSONObject obj = new JSONObject(json);
            JSONObject jsonResult = null;
            if (obj.has("addComment")) {
                jsonResult = obj.getJSONObject("addComment");
            } else if (obj.has("updateComment")) {
                jsonResult = obj.getJSONObject("updateComment");
            } else if (obj.has("updateStream")) {
                jsonResult = obj.getJSONObject("updateStream");
            }
            // A missing result key counts as success.
            if (jsonResult != null && (!jsonResult.has("result") || !jsonResult.get("result").equals("failure"))) {
                JSONObject jsonObj = null;
                if (jsonResult.has("comment")) {
                    jsonObj = jsonResult.getJSONObject("comment");
                } else if (jsonResult.has("stream")) {
                    jsonObj = jsonResult.getJSONObject("stream");
                } else {
                    jsonObj = new JSONObject("{}");
                }
                // With badges on, replyReason is dropped before conversion, and the converted row
                // is marked isThread.
                if (AppController.showBadges && jsonObj.has("replyReason")) {
                    jsonObj.remove("replyReason");
                }
                if (obj.has("updateComment") || obj.has("updateStream")) {
                    StreamJsonParser parser = new StreamJsonParser();
                    String streamType = obj.optString("streamType");
                    JSONObject convertedObj = parser.convertStreamFull(true, streamType, jsonObj, null, position, true, adapter.getItem(adapterPosition));
                    if (convertedObj != null) {
                        convertedObj.put("isThread", AppController.showBadges);
                        // -1 means no list position is known, so no row is touched.
                        if (adapterPosition != -1) {
                            if (obj.has("updateStream")) {
                                activities.put(adapterPosition, convertedObj);
                            } else {
                                JSONObject temp = activities.getJSONObject(adapterPosition);
                                temp.put("htmlContent", convertedObj.optJSONArray("htmlContent"));
                                if (convertedObj.has("title")) {
                                    temp.put("title", convertedObj.optString("title"));
                                }
                                activities.put(adapterPosition, temp);
                            }
                            adapter.setPosts(activities);
                            adapter.notifyItemChanged(adapterPosition);
                            // Scrolls to the edited row so the change is in view.
                            layoutManager.smoothScrollToPosition(recyclerView, null, adapterPosition);
                        }
                    }
                }

            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Replaces activities with a new array and gives it to the adapter, so the old rows disappear
     * at once. hasMore is set again so loadActivities sends a request. The cursor is left as it
     * is, so callers that want the first page clear modifiedTime first, as refreshListener does.
     */
    public void resetList() {
        try {
            activities = new JSONArray();
            if (adapter != null) {
                adapter.setPosts(activities);
                adapter.setEditable(false);
                adapter.notifyDataSetChanged();
            }
            emptyLayout.setVisibility(View.GONE);
            hasMore = true;
            loadActivities();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Runs after onViewCreated, so the views are already bound. It reads userId, wires
     * pull-to-refresh, starts the first load and attaches the scroll listener for paging and
     * translation.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // The array must exist before loadActivities, because postLoadResult appends to it
            // without a null check.
            activities = new JSONArray();
            // getArguments() must be set by whoever creates the fragment; without it this line
            // throws, and the rest of setup is skipped and only logged.
            userId = getArguments().getString("userId", "");
            UiHelper.setupSwipeRefresh(getContext(), refreshLayout, refreshListener);
            loadActivities();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    try {
                        // Load the next page once the last item is visible
                        if (adapter != null) {
                            if (NetworkUtils.isConnected(getContext())) {
                                // Example: with 20 items, position 19 being the last visible one
                                // triggers the next page, provided hasMore is set and no request
                                // is pending.
                                if (layoutManager.getItemCount() - 1 == layoutManager.findLastVisibleItemPosition()) {
                                    if (hasMore && loadFinished) {
                                        loadActivities();
                                    }
                                }
                            } else {
                                // When offline, this toast appears on every scroll-state change
                                // while the adapter exists.
                                UiHelper.showShortToast(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.noNetworkMessage));
                            }
                        }
                        // When scrolling stops, the first visible, last visible and last fully
                        // visible positions are passed to translateComment; two or all three may
                        // be the same position.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter != null && adapter.items != null) {
                            int start = layoutManager.findFirstVisibleItemPosition();
                            int end = layoutManager.findLastVisibleItemPosition();
                            int completelyVisibleEnd = layoutManager.findLastCompletelyVisibleItemPosition();
                            adapter.translateComment(start);
                            adapter.translateComment(end);
                            adapter.translateComment(completelyVisibleEnd);
                        }
                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                }
            });

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Request code for the event and meeting screens opened from rows.
     */
    int requestCode = 6;

    @Override
    public void onClick(View v) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // On failure the error is logged and null is returned, leaving the fragment without a
            // view.
            return inflater.inflate(ResIdsMain.userActivityLayout, container, false);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
            return null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (adapter != null) {
                // Re-enables taps on rows when the fragment returns to the front.
                adapter.isClickable = true;
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binds the views before super is called and hides the footer. A missing view id throws,
        // is logged, and leaves the later fields null.
        try {
            recyclerView = view.findViewById(R.id.recyclerview);
            refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshLayout);
            progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
            footerText = view.findViewById(R.id.footerText);
            footerText.setVisibility(View.GONE);
            bindEmptyViews(view);
            setListeners();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Requests one page for userId, with the current user's id as scope. The URL adds
     * &modifiedTime= only when a cursor exists, so the first call fetches the first page.
     * Connectivity is checked twice; when offline, the no-network message is shown. When hasMore
     * is false no request goes out, and loadFinished is set at once.
     */
    public void loadActivities() {
        try {
            if (NetworkUtils.isConnected(getContext())) {
                emptyLayout.setVisibility(View.GONE);
                // Stays false until the response is handled, which keeps the scroll listener from
                // loading the same page again.
                loadFinished = false;

                Bundle bundle = new Bundle();
                bundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
                bundle.putString("userId", userId);
                String requestedURL = ApiUrls.INSTANCE.userActivitiesUrl(bundle);
                String placeHolder = "";
                if (modifiedTime != null) {
                    placeHolder = "&modifiedTime=" + modifiedTime;
                }
                requestedURL = requestedURL + placeHolder;

                ApiClient request = new ApiClient();
                if (NetworkUtils.isConnected(getContext())) {
                    emptyLayout.setVisibility(View.GONE);
                    if (hasMore) {
                        ResponseCallback2 successListener = new ResponseCallback2() {
                            @Override
                            public void onSuccess(JSONObject JSONParser) {
                                try {
                                    // Parse off the main thread, then post the result back to the UI
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Parsing runs on a plain worker thread, so
                                            // parseActivitiesResponse and everything it calls must
                                            // not touch views directly. It does change modifiedTime
                                            // and hasMore from this thread, and collects the rows in
                                            // parsed. Every UI change, and adding the rows to
                                            // activities, goes through postLoadResult or
                                            // notifyAdapterChanged, which hop back to the UI
                                            // thread.
                                            JSONArray parsed = parsedActivities = new JSONArray();
                                            // parseActivitiesResponse fills the array created just
                                            // above through addActivity, and the status it returns
                                            // travels to postLoadResult together with that array.
                                            String result = parseActivitiesResponse(JSONParser);
                                            postLoadResult(result, parsed);
                                        }
                                    }).start();

                                } catch (Exception e) {
                                    try {
                                        ExceptionLogger.logThrowable(e);
                                    } catch (Exception e1) {
                                        ExceptionLogger.logThrowable(e1);
                                    }
                                }
                            }

                            @Override
                            public void onError(String statusCode) {
                                // Shows the load-failed message and sets loadFinished, so a later
                                // scroll to the end can try again.
                                loadFinished = true;
                                refreshLayout.setRefreshing(false);
                                progressBar.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                                emptyMessage.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.loadFailedMessage));
                                if (adapter != null) {
                                    adapter.setEditable(false);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        };


                        request.requestWithTag(requireContext(), "", requestedURL, successListener);

                    } else {
                        // No request is made, so nothing is pending and loadFinished is set back
                        // at once.
                        loadFinished = true;

                    }
                } else {
                    refreshLayout.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                    loadFinished = true;
                    emptyLayout.setVisibility(View.VISIBLE);
                    emptyMessage.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.noNetworkMessage));
                    UiHelper.showShortToast(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.noNetworkMessage));
                }
            } else {
                UiHelper.showShortToast(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.noNetworkMessage));
                refreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                emptyMessage.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.noNetworkMessage));
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Tags the nested comment as NEW_COMMENT, which openConversation checks, and turns off liking
     * for it. An item without a comment object throws here and is skipped, while the rest of the
     * page continues.
     */
    void addNewComment(JSONObject jsonObject) {
        try {
            JSONObject comment = jsonObject.getJSONObject("comment");
            comment.put("PROF_TYPE", "NEW_COMMENT");
            comment.put("canLike", false);
            addActivity(comment);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Builds a new row from the follow item, copying only following, reason, userDetails and
     * formatedTime when present.
     */
    void addFollowPartition(JSONObject jsonObject) {
        try {
            JSONObject stream = new JSONObject();
            stream.put("PROF_TYPE", "FOLLOW_PARTITION");
            if (jsonObject.has("following")) {
                stream.put("following", jsonObject.getJSONArray("following"));
            }
            if (jsonObject.has("reason")) {
                stream.put("reason", jsonObject.getJSONObject("reason"));
            }
            if (jsonObject.has("userDetails")) {
                stream.put("userDetails", jsonObject.get("userDetails"));
            }
            if (jsonObject.has("formatedTime")) {
                stream.put("formatedTime", jsonObject.get("formatedTime"));
            }
            addActivity(stream);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Marks the nested stream as a NEW_STREAM row that shows a footer.
     */
    void addNewStream(JSONObject jsonObject) {
        try {
            JSONObject objStream = jsonObject.getJSONObject("stream");
            objStream.put("PROF_TYPE", "NEW_STREAM");
            objStream.put("allowFooter", true);
            addActivity(objStream);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Like addNewStream, but tagged NEW_VOTE and carrying the item's userDetails, or an empty
     * string when the item has none.
     */
    void addNewVote(JSONObject jsonObject) {
        try {
            JSONObject objStream = jsonObject.getJSONObject("stream");
            objStream.put("PROF_TYPE", "NEW_VOTE");
            objStream.put("allowFooter", true);
            objStream.put("userDetails", jsonObject.has("userDetails") ? jsonObject.getJSONObject("userDetails") : "");
            addActivity(objStream);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
}
