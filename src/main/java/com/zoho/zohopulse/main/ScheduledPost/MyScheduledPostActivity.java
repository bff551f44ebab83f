/*
 * Shows the signed-in user's scheduled posts as a paged, pull-to-refresh list and lets each one be
 * edited or opened. loadScheduledPosts requests a page, parseResponse and updatePaging read the
 * reply into the shared scheduledStreams array and the paging cursor, and handleResult then either
 * shows an empty or error message or hands the array to the FeedAdapter through updateList. Two
 * flags control paging: hasMorePages and loadFinished. A scroll to the last row asks for the next
 * page only when both are true. refreshList swaps in a fresh array, so replies to requests made
 * before the refresh are dropped. Edits made in StatusActivity come back through onActivityResult
 * and replace the matching row in place.
 */
package com.zoho.zohopulse.main.ScheduledPost;

import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.NetworkUtils;
import app.util.SnackbarHelper;
import app.util.UiHelper;

import app.callback.ResponseCallback2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zoho.zohopulse.BaseActivity2;
import com.zoho.zohopulse.commonUtils.WrapContentLinearLayoutManager;
import com.zoho.zohopulse.main.NewPollActivity;
import com.zoho.zohopulse.main.StatusActivity;
import com.zoho.zohopulse.main.feedconversation.ConversationActivity;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.res.DrawableIds;
import app.res.ResIdsGroupD;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import adapter.FeedAdapter;

import app.network3.ApiClient;
import app.network3.ApiUrls;
import app.network3.AuthErrorHandler;
import app.network3.StreamJsonParser;

public class MyScheduledPostActivity extends BaseActivity2 implements View.OnClickListener {
    ImageView backButton;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ProgressBar progressBar;
    /**
     * Set once, on the first non-empty result, so setupAdapter builds the adapter and layout
     * manager only once; later results go through setPosts.
     */
    private boolean adapterCreated;
    CustomTextView emptyText;
    RelativeLayout emptyLayout;
    ImageView emptyImage;
    /**
     * Holds the parsed posts of every page loaded since the last refresh, in server order, and is
     * the array the adapter shows. refreshList replaces the whole array rather than clearing it,
     * and loadScheduledPosts relies on that new identity to tell stale replies apart.
     */
    protected JSONArray scheduledStreams;
    /**
     * Paging cursor taken from the last reply's modifiedTime and sent with the next request; null
     * means start from the first page.
     */
    private String lastModifiedTime = null;
    private FeedAdapter adapter;
    private WrapContentLinearLayoutManager layoutManager;
    /**
     * Cleared by updatePaging when the server reports the last page; reset to true only by
     * refreshList.
     */
    public boolean hasMorePages = true;
    /**
     * False while a request is in flight and true once it ends, so scrolling cannot start a second
     * overlapping page request.
     */
    public boolean loadFinished = false;


    /**
     * Stored from replies that page by index; the request itself sends only lastModifiedTime.
     */
    private int pageIndex = 0;


    /**
     * The layout is inflated into contentFrame, which BaseActivity2 provides, before initViews
     * looks up views inside it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.openLoginIfNeeded(this, getIntent());
        getLayoutInflater().inflate(ResIdsMain.activity_my_scheduled_post, contentFrame);
        initViews();
    }

    // region: Init
    private void initViews() {
        recyclerView = findViewById(ResourceIds2.recycler_view);
        swipeRefreshLayout = findViewById(ResourceIds2.swipe_refresh_layout);
        progressBar = findViewById(ResourceIds2.progress_bar);
        backButton = findViewById(ResourceIds2.back_button);
        backButton.setOnClickListener(this);
        // initEmptyView must come before initList, because initList starts the first load and that
        // load already reads emptyLayout and emptyText.
        initEmptyView();
        initList();
    }

    private void initList() {
        try {
            // Starts empty so the first page is appended to a fresh array; the adapter is bound to
            // this array later, by updateList.
            scheduledStreams = new JSONArray();

            UiHelper.setupSwipeRefresh(this, swipeRefreshLayout, refreshListener);

            // The first page is requested before any adapter exists; the adapter appears only when
            // a non-empty result reaches updateList.
            loadScheduledPosts();



            // Only scroll-state changes trigger paging; onScrolled is left empty.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView v,
                              int dx,
                              int dy) {
                }

                @Override

                public void onScrollStateChanged(RecyclerView rv,
                              int newState) {
                    super.onScrollStateChanged(rv, newState);
                    try {
                        // layoutManager is created together with the adapter in setupAdapter, so
                        // checking the adapter also covers layoutManager. Until the first page
                        // shows, scrolling does nothing.
                        if (adapter != null) {
                            if (NetworkUtils.isNetworkAvailable(MyScheduledPostActivity.this)) {
                                // Load the next page once the last item is reached
                                if (layoutManager.getItemCount() - 1
                                        == layoutManager.findLastVisibleItemPosition()) {
                                    // Both gates must hold. For example, with 20 rows and row 19
                                    // visible, a new page is requested only if the last reply did
                                    // not mark the end and no request is still in flight.
                                    if (hasMorePages && loadFinished) {
                                        loadScheduledPosts();

                                    }
                                }
                            } else {
                                UiHelper.showShortToast(new AppUtils().localizeModuleNames(MyScheduledPostActivity.this, ResourceIds.no_network));
                            }
                        }
                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                    }


                }
            });

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
    /**
     * Clears the adapter's editable flag and redraws it. loadScheduledPosts sets this flag while a
     * page loads over a non-empty list. runOnUiThread runs the work at once when called on the UI
     * thread, as it is from parseResponse, and posts it otherwise.
     */
    private void stopAdapterLoading() {

        try {
            if (adapter != null) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            adapter.setEditable(false);
                            adapter.refresh();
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
     * Appends each server stream to scheduledStreams after converting it with StreamJsonParser. It
     * returns "done" on success. On any exception it returns null, and streams already appended
     * before the failure stay in the array.
     */
    private String parseStreams(JSONArray scheduledPostsArray) {
        try {
            for (int i = 0; i < scheduledPostsArray.length(); i++) {
                JSONObject obj = scheduledPostsArray.getJSONObject(i);
                // Showtime and meeting events without a mentionedType are flagged with allowFooter
                // before conversion, so the flag reaches convertStream.
                if (!obj.has("mentionedType") && obj.has("type") && (obj.getString("type").equalsIgnoreCase("SHOWTIME_EVENT") || obj.getString("type").equalsIgnoreCase("MEETING_EVENT"))) {
                    obj.put("allowFooter", true);
                }
                // A stream that converts to null is skipped, so the array can end up shorter than
                // the server's list.
                JSONObject curObj = new StreamJsonParser().convertStream("stream", obj, null, 1);
                if (curObj != null) {
                    scheduledStreams.put(curObj);
                }
            }
            return "done";
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
            return null;
        }

    }

    /**
     * Turns a reply into a status string for handleResult: "done" or null from parseStreams, the
     * server's reason on an unhandled error, or the localized no_data text for everything else,
     * including null or unexpected replies.
     */
    private String parseResponse(JSONObject response) {
        try {

            if (response != null && response.has("scheduledPosts")) {
                JSONObject tempObj = response.getJSONObject("scheduledPosts");
                // Paging state is updated before the streams are read, so an empty final page
                // still clears hasMorePages.
                updatePaging(tempObj);
                if (tempObj.has("streams")) {
                    JSONArray streamsObj = tempObj.getJSONArray("streams");
                    // A page with zero streams is reported as no_data rather than "done", so
                    // handleResult keeps the current rows instead of rebuilding the list.
                    if (streamsObj.length() > 0) {
                        String result = parseStreams(streamsObj);
                        return result;
                    }
                    return new AppUtils().localizeModuleNames(this, ResourceIds.no_data);
                } else if (tempObj.has("result")) {
                    // When AuthErrorHandler reports it handled the error, control falls through
                    // and the result becomes no_data.
                    if (!new AuthErrorHandler(this).handleErrorResponse(tempObj)) {
                        return tempObj.getString("reason");
                    }
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

        // Also reached after an exception, so a parse failure looks like an empty page, except
        // when parseStreams itself returns null.
        return new AppUtils().localizeModuleNames(this, ResourceIds.no_data);
    }

    /**
     * Always resets loadFinished, the refresh spinner and the progress bar first, then picks one
     * of three branches by comparing the result with localized strings. A null result changes
     * nothing else, so the list keeps whatever was appended.
     */
    private void handleResult(String result) {

        try {
            MyScheduledPostActivity.this.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        loadFinished = true;
                        swipeRefreshLayout.setRefreshing(false);
                        progressBar.setVisibility(View.GONE);
                        // Matched exactly, while the no_data and no_more_data checks below ignore
                        // case.
                        if (result != null &&
                                result.equals(new AppUtils().localizeModuleNames(MyScheduledPostActivity.this, ResourceIds.request_failed))) {

                            emptyLayout.setVisibility(View.VISIBLE);
                            emptyText.setText(new AppUtils().localizeModuleNames(MyScheduledPostActivity.this, ResourceIds.request_failed));

                        } else if (result != null &&
                                (result.equalsIgnoreCase(new AppUtils().localizeModuleNames(MyScheduledPostActivity.this, ResourceIds.no_more_data)) ||
                                        result.equalsIgnoreCase(new AppUtils().localizeModuleNames(MyScheduledPostActivity.this, ResourceIds.no_data)))) {
                            // An empty end-of-data reply on the first page shows the
                            // no_scheduled_posts message. On a later page the rows already loaded
                            // stay, and only the empty view is hidden.
                            if (scheduledStreams == null || (scheduledStreams != null && scheduledStreams.length() == 0)) {
                                emptyLayout.setVisibility(View.VISIBLE);
                                emptyText.setText(new AppUtils().localizeModuleNames(MyScheduledPostActivity.this, ResourceIds.no_scheduled_posts));
                                if (adapter != null) {
                                    adapter.setEditable(false);
                                    adapter.refresh();
                                }
                            } else {

                                if (adapter != null) {
                                    adapter.setEditable(false);
                                    adapter.refresh();
                                }
                                emptyLayout.setVisibility(View.GONE);

                            }

                        } else if (result != null) {

                            // Reached for "done" and also for a server reason string, so a reason
                            // is never shown as text here. updateList shows the rows, or the
                            // empty_list message when the array is empty.
                            updateList();
                        }

                    } catch (Exception e) {

                        ExceptionLogger.logThrowable(e);

                    }


                }
            });
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Linear search comparing each row's "id" case-insensitively; it returns the first match. For
     * example, with ids [a1, B2] and "b2" it returns 1, and with no match it returns -1.
     */
    public int getStreamPosition(String streamId) {
        if (scheduledStreams != null && scheduledStreams.length() > 0) {
            for (int i = 0; i < scheduledStreams.length(); i++) {
                try {
                    final JSONObject temp = scheduledStreams.getJSONObject(i);
                    if (temp.has("id") && temp.getString("id").equalsIgnoreCase(streamId)) {
                        return i;
                    }
                } catch (JSONException e) {
                    ExceptionLogger.logThrowable(e);
                }
            }
        }
        return -1;
    }

    /**
     * Requests the next page for the current user. It does nothing over the network when
     * hasMorePages is false, and it shows a no-network message when there is no connection.
     */
    public void loadScheduledPosts() {
        try {

            if (NetworkUtils.isNetworkAvailable(this)) {

                emptyLayout.setVisibility(View.GONE);

                loadFinished = false;
                Bundle bundle = new Bundle();
                // The user id is always sent as the scope, and lastModifiedTime is added only
                // after a reply has supplied one.
                bundle.putString("scopeID", AppController.getInstance().getCurrentUserId());

                if (lastModifiedTime != null) {
                    bundle.putString("lastModifiedTime", lastModifiedTime);
                }


                ApiUrls apiUrls = ApiUrls.instance;
                final String serverUrl = apiUrls.scheduledPostsUrl(bundle);

                ApiClient apiClient = new ApiClient();
                // Connectivity is checked a second time; if it is lost between the checks, the
                // else branch below clears the spinners and sets loadFinished back to true.
                if (NetworkUtils.isNetworkAvailable(this)) {

                    emptyLayout.setVisibility(View.GONE);
                    if (hasMorePages) {

                        // The editable flag is raised only when rows are already shown;
                        // handleResult, onFailure or updateList lowers it again.
                        if (adapter != null &&
                                scheduledStreams.length() > 0) {
                            adapter.setEditable(true);
                            adapter.refresh();
                        }
                        // Captures the array this request belongs to. The identity check in
                        // onSuccess compares it with the current field, which refreshList
                        // replaces.
                        final JSONArray requestStreams = scheduledStreams;
                        ResponseCallback2 responseCallback = new ResponseCallback2() {
                            @Override
                            public void onFailure(String response) {
                                // A failed request ends loading and shows request_failed even if
                                // rows are already on screen; those rows stay in the adapter.
                                loadFinished = true;
                                swipeRefreshLayout.setRefreshing(false);
                                progressBar.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                                emptyText.setText(new AppUtils().localizeModuleNames(MyScheduledPostActivity.this, ResourceIds.request_failed));
                                if (adapter != null) {
                                    adapter.setEditable(false);
                                    adapter.refresh();
                                }


                            }

                            @Override
                            public void onSuccess(final JSONObject response) {
                                try {
                                    // Parsing is posted to the UI thread. A response for an array
                                    // that a refresh has since replaced is ignored.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    if (requestStreams != scheduledStreams) {
                                                        return;
                                                    }
                                                    String result = parseResponse(response);
                                                    handleResult(result);
                                                }
                                            });
                                        }
                                    }).

                                            start();
                                } catch (Exception e) {
                                    try {
                                        ExceptionLogger.logThrowable(e);

                                    } catch (Exception e1) {
                                        loadFinished = true;
                                        ExceptionLogger.logThrowable(e1);
                                    }

                                }

                            }
                        };

                        apiClient.requestWithBody(this, "", new JSONObject(), 0, serverUrl, responseCallback);
                    } else {
                        // With no more pages, nothing is requested; loadFinished is set so the
                        // scroll gate is not left closed.
                        loadFinished = true;
                    }


                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                    loadFinished = true;
                    emptyLayout.setVisibility(View.VISIBLE);
                    emptyText.setText(new AppUtils().localizeModuleNames(MyScheduledPostActivity.this, ResourceIds.no_network));
                    UiHelper.showShortToast(new AppUtils().localizeModuleNames(this, ResourceIds.no_network));
                }

            } else {

                // This outer no-network path leaves loadFinished as it was.
                UiHelper.showShortToast(new AppUtils().localizeModuleNames(this, ResourceIds.no_network));
                swipeRefreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                emptyText.setText(new AppUtils().localizeModuleNames(this, ResourceIds.no_network));
            }


        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }


    }

    /**
     * Sets default empty-state content: the no_data text and the empty_state image; later branches
     * replace the text.
     */
    public void initEmptyView() {
        emptyLayout = findViewById(ResourceIds2.empty_layout);
        emptyText = findViewById(ResourceIds2.empty_text);
        emptyImage = findViewById(ResourceIds2.empty_image);
        emptyText.setText(new AppUtils().localizeModuleNames(this, ResourceIds.no_data));
        emptyImage.setImageResource(DrawableIds.empty_state);
    }

    /**
     * Binds a new FeedAdapter to the given array through a vertical, non-reversed layout manager.
     * Exceptions are logged, which leaves adapter or layoutManager null if construction fails.
     */
    public void setupAdapter(JSONArray
                           posts) {
        try {

            layoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false, null);
            adapter = new FeedAdapter(posts, MyScheduledPostActivity.this, layoutManager);
            adapter.setEditable(false);

            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    /**
     * Called after a successful parse. If any rows exist, it creates the adapter on the first call
     * and afterwards rebinds it with setPosts, because refreshList may have replaced
     * scheduledStreams with a new array.
     */
    public void updateList() {
        try {

            if (scheduledStreams != null && scheduledStreams.length() > 0) {
                emptyLayout.setVisibility(View.GONE);
                // The first-creation path does not set loadFinished; handleResult has already set
                // it before calling here.
                if (!adapterCreated) {
                    adapterCreated = true;
                    setupAdapter(scheduledStreams);
                } else {
                    loadFinished = true;

                    adapter.setPosts(scheduledStreams);
                    adapter.setEditable(false);
                    adapter.refresh();
                }
            } else {
                // With no rows, the empty view shows empty_list instead of the no_scheduled_posts
                // text used by handleResult.
                emptyLayout.setVisibility(View.VISIBLE);
                emptyText.setText(new AppUtils().localizeModuleNames(this, ResourceIds.empty_list));
                if (adapter != null) {
                    adapter.setEditable(false);
                    adapter.refresh();
                }
            }


        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    //endregion


    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 24 is the request code editPost uses for StatusActivity; replies from the poll editor,
        // code 10, are not handled here.
        if (requestCode == 24 && data != null) {
            try {
                String result = data.getStringExtra("result");
                // The "result" extra must hold a JSON string; if it is missing or malformed, the
                // exception is caught and logged and the list stays unchanged.
                JSONObject tempObj = new JSONObject(result);
                if (tempObj.has("updateStream")) {
                    JSONObject updateStream = tempObj.getJSONObject("updateStream");
                    if (updateStream.has("result") && updateStream.get("result").equals("failure")) {
                        return;
                    }
                    JSONObject temp = null;
                    if (updateStream.has("stream")) {
                        temp = updateStream.getJSONObject("stream");

                    }
                    if (temp != null) {

                        // The returned stream is converted with the flagged variant of the parser
                        // before it replaces the old row.
                        JSONObject streamOBJ = new StreamJsonParser().convertStreamWithFlag(true, "stream", temp, null, 1);
                        // The row is found by the edited stream's id. If no row matches, position
                        // is -1 and JSONArray.put throws, so the catch below leaves the list
                        // untouched.
                        int position = getStreamPosition(temp.optString("id"));

                        if (tempObj.has("updateStream")) {
                            // Replaces the row in the shared array that the adapter shows, then
                            // redraws only that position.
                            scheduledStreams.put(position, streamOBJ);
                            adapter.refreshItem(position);

                        } else {
                            layoutManager.smoothScrollToPosition(recyclerView, null, position);

                        }


                    }

                }

            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);

            }
        }
    }


    // region: Listeners
    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            try {
                progressBar.setVisibility(View.GONE);
                // Clearing the cursor makes the next request start from the first page;
                // refreshList does not clear it itself.
                lastModifiedTime = null;

                    swipeRefreshLayout.setRefreshing(true);
                    refreshList();

            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }

        }
    };


    // endregion

    // region: Click Listeners
    @Override
    public void onClick(View v) {

        // Only the back button is registered with this listener, and it closes the activity.
        if(v.getId() == ResourceIds2.back_button){
            finish();
        }

    }




    // endregion

    // region: Helper Methods
    @Override
    public void onResume() {
        super.onResume();
        try {
            // Turns adapter clicks back on each time the activity returns to the foreground;
            // before the first page loads, there is no adapter and nothing changes.
            if (adapter != null) {
                adapter.isClickable = true;
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }


    /**
     * Opens the matching editor for a post: polls go to NewPollActivity with request code 10, and
     * everything else goes to StatusActivity with request code 24, which onActivityResult handles.
     * A missing "viewType" or "type" key throws inside the try, so no editor opens.
     */
    public void editPost(JSONObject selectedObj,
                             final int position) {
        try {
            Intent statusIntent;
            if (selectedObj.has("type") && selectedObj.getString("type").equalsIgnoreCase("POLL")) {
                statusIntent = new Intent(this, NewPollActivity.class);
                statusIntent.putExtra("selectedObj", selectedObj.toString());
                statusIntent.putExtra("UPDATE", true);
                startActivityForResult(statusIntent, 10);
            } else {
                statusIntent = new Intent(this, StatusActivity.class);
                statusIntent.putExtra("selectedObj", selectedObj.toString());
                statusIntent.putExtra("UPDATE", true);
                statusIntent.putExtra("position", position);

                // Partition extras are sent only for posts that are not private, that is, when
                // isPrivate is absent or false; missing keys become empty strings.
                if ((!selectedObj.has("isPrivate") || !selectedObj.getBoolean("isPrivate"))) {
                    statusIntent.putExtra("partitionId", selectedObj.has("partitionstreamId") ? selectedObj.getString("partitionstreamId") : "");
                    statusIntent.putExtra("partitionName", selectedObj.has("partitionstream") ? selectedObj.getString("partitionstream") : "");
                }

                if (selectedObj.has("isPrivate")) {
                    statusIntent.putExtra("isPrivatePost", selectedObj.optBoolean("isPrivate", false));
                }
                statusIntent.putExtra("streamId", selectedObj.has("id") ? selectedObj.getString("id") : "");
                // viewType "16" and "17" take priority over the post type. For example, a QUESTION
                // with viewType "3" gets updateQuestion, and a QUESTION with viewType "16" gets
                // updateComment.
                if (selectedObj.getString("viewType").equalsIgnoreCase("16")) {
                    statusIntent.putExtra("activity_type", "updateComment");
                } else if (selectedObj.getString("viewType").equalsIgnoreCase("17")) {
                    statusIntent.putExtra("activity_type", "Update_reply");
                } else if (selectedObj.getString("type").equalsIgnoreCase("ANNOUNCEMENT")) {
                    statusIntent.putExtra("activity_type", "updateAnnouncement");
                } else if (selectedObj.getString("type").equalsIgnoreCase("QUESTION")) {
                    statusIntent.putExtra("activity_type", "updateQuestion");
                } else if (selectedObj.getString("type").equalsIgnoreCase("IDEA")) {
                    statusIntent.putExtra("activity_type", "updateIDEA");
                } else {
                    statusIntent.putExtra("activity_type", "Update_Status");
                }

                startActivityForResult(statusIntent, 24);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    /**
     * Opens the post at the given index of scheduledStreams. An index outside the array throws
     * JSONException, which is caught, so nothing opens.
     */
    public void openConversation(String viewType,
                                   int position) {
        try {
            Intent intent = new Intent(this, ConversationActivity.class);
            intent.putExtra("viewType", viewType);
            intent.putExtra("position", position);
            intent.putExtra("singleStreamType", scheduledStreams.getJSONObject(position).has("type") ? scheduledStreams.getJSONObject(position).getString("type") : "");

            // NEW_COMMENT profile rows carry the parent post in "streamId"; every other row uses
            // its own "id".
            if (scheduledStreams.getJSONObject(position).has("PROF_TYPE") && scheduledStreams.getJSONObject(position).getString("PROF_TYPE").equalsIgnoreCase("NEW_COMMENT")) {
                intent.putExtra("streamId", scheduledStreams.getJSONObject(position).getString("streamId"));
            } else {
                intent.putExtra("streamId", scheduledStreams.getJSONObject(position).getString("id"));
            }
            startActivity(intent);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    /**
     * Reads one of two paging styles from a reply. A modifiedTime becomes the next cursor, and "0"
     * marks the end. Otherwise a pageIndex of -1 marks the end. A reply with neither key is also
     * treated as the last page. For example, modifiedTime "5000" keeps paging with that cursor.
     */
    void updatePaging(JSONObject response) {
        try {
            if (response.has("modifiedTime")) {
                lastModifiedTime = response.getString("modifiedTime");

                // The cursor is stored as "0" even on the last page, but it is never sent, because
                // hasMorePages is now false.
                if (lastModifiedTime.equals("0")) {
                    stopAdapterLoading();
                    hasMorePages = false;

                }
            }else if(response.has("pageIndex")) {
                // pageIndex is saved only to test for -1; later requests do not send it.
                pageIndex = response.getInt("pageIndex");

                if (pageIndex == -1) {
                    hasMorePages = false;

                    stopAdapterLoading();

                }

            } else {
                stopAdapterLoading();
                hasMorePages = false;
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Shows the message in a styled snackbar anchored to contentFrame, using the snackbar
     * background and text resources.
     */
    public void showSnackbar(String message) {
        SnackbarHelper.showStyledSnackbar(this, message, contentFrame, ResIdsGroupD.snackbar_background, ResIdsGroupD.snackbar_text, -1);
    }


    /**
     * Restarts the list from scratch: an empty array goes to the adapter so old rows vanish at
     * once, paging is re-enabled, and the first page is requested.
     */
    public void refreshList() {
        try {
            // A new array rather than a cleared one, so any reply still in flight fails the
            // identity check in onSuccess and is ignored.
            scheduledStreams = new JSONArray();

            if (adapter != null) {
                adapter.setPosts(scheduledStreams);
                adapter.setEditable(false);
                adapter.refresh();
            }
            emptyLayout.setVisibility(View.GONE);
            hasMorePages = true;
            loadScheduledPosts();

        } catch (
                Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

// endregion
}
