/*
 * Shows the current user's read-later posts in a swipe-to-refresh list that loads further pages as
 * the user scrolls to the end. Each page comes from loadStreams. Its callback parses the response
 * on the UI thread, appends converted rows to the shared streams array, advances the paging
 * cursor, and then chooses what to show: the list, an empty state or an error text. The fields
 * hasMore, isLoaded, lastModifiedTime and pageIndex are shared by the scroll listener, the refresh
 * listener and the response handlers. refreshList swaps in a new streams array so that answers to
 * older requests are ignored, and ids collected through addUnMarkedId go back to the caller when
 * the screen is closed with back.
 */
package com.zoho.zohopulse.main.readlater;

import callback.ResponseCallback2;
import app.network3.ApiClient;
import app.network3.ApiUrls;
import app.network3.AuthErrorHandler;
import app.network3.StreamJsonParser;
import app.res.DrawableIds;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.NetworkUtils;
import app.util.UiHelper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapter.FeedAdapter;

import com.zoho.zohopulse.BaseActivity2;
import com.zoho.zohopulse.commonUtils.WrapContentLinearLayoutManager;
import com.zoho.zohopulse.main.feedconversation.ConversationActivity;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views are looked up in initViews after the layout is inflated into the base activity's
 * contentFrame, and the other methods assume those fields are already set.
 */
public class ReadLaterListActivity extends BaseActivity2 implements View.OnClickListener {

    private RecyclerView recyclerView;
    private FeedAdapter adapter;
    private WrapContentLinearLayoutManager layoutManager;
    private ProgressBar progressBar;
    /**
     * Becomes true on the first non-empty page so that setupAdapter runs only once; later pages
     * are handed to the existing adapter, and refreshList does not reset this flag.
     */
    private boolean adapterCreated;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Paging cursor copied from a response's modifiedTime; once it is non-null it is sent instead
     * of pageIndex, and the value "0" ends paging.
     */
    private String lastModifiedTime = null;
    /**
     * Cleared when a response shows there are no further pages; while it is false, the scroll
     * listener sends no request and loadStreams only marks the list as loaded, until refreshList
     * sets it back to true.
     */
    public boolean hasMore = true;
    /**
     * False while a request is in flight, so that scrolling to the end again cannot start a second
     * request for the same page; every answer or failure sets it true again.
     */
    public boolean isLoaded = false;
    /**
     * Next page index taken from the last response; -1 means there are no more pages.
     */
    private int pageIndex = 0;
    ImageView backButton;
    /**
     * Converted rows shown by the adapter; each page's rows are appended here, and refreshList
     * replaces the array object, which is how stale responses are recognised.
     */
    protected JSONArray streams;

    /**
     * Ids gathered by addUnMarkedId and returned in the result intent when back is pressed.
     */
    ArrayList unMarkedIds;
    /**
     * Pull-to-refresh handler: it hides the centre spinner while the swipe indicator shows
     * progress, then reloads from the first page.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {

            try {
                progressBar.setVisibility(View.GONE);
                // Clearing the cursor makes the next request go out without a lastModifiedTime or
                // pageIndex, so the first page is fetched.
                lastModifiedTime = null;
                pageIndex = 0;
                swipeRefreshLayout.setRefreshing(true);
                // refreshList also empties the list and resets hasMore, so a list that had reached
                // its last page can load again.
                refreshList();
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.openLoginIfNeeded(this, getIntent());
        // The layout must be inflated before initViews looks up views by id.
        getLayoutInflater().inflate(ResIdsMain.activityReadLaterList, contentFrame);
        initViews();
    }

    private void initViews() {
        recyclerView = findViewById(ResourceIds2.recyclerView);
        swipeRefreshLayout = findViewById(ResourceIds2.swipeRefreshLayout);
        progressBar = findViewById(ResourceIds2.progressBar);
        backButton = (ImageView) findViewById(ResourceIds2.backButton);
        backButton.setOnClickListener(this::onClick);
        unMarkedIds = new ArrayList();
        // initEmptyView must run before setupRecyclerView, because loadStreams, started from
        // there, changes emptyView and emptyText right away.
        initEmptyView();
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        try {
            // Starts empty; the adapter is only created once a page brings at least one row.
            streams = new JSONArray();
            UiHelper.setupSwipeRefresh(this, swipeRefreshLayout, refreshListener);
            // First page request; since no adapter exists yet, the setEditable(true) step in
            // loadStreams is skipped for it.
            loadStreams();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    try {
                        if (adapter != null) {
                            // Reacts only once the adapter exists; while offline, every scroll
                            // state change shows a toast instead of loading.
                            if (NetworkUtils.isNetworkAvailable(ReadLaterListActivity.this)) {
                                // Loads more when the last row is on screen: with 20 rows, the
                                // last visible position must be 19. hasMore stops requests after
                                // the last page, and isLoaded stops a second request while one is
                                // pending.
                                if ((layoutManager.getItemCount() - 1) == layoutManager.findLastVisibleItemPosition()) {
                                    if (hasMore) {
                                        if (isLoaded) {
                                            loadStreams();
                                        }
                                    }
                                }
                            } else {
                                UiHelper.showShortToast(new AppUtils().localizeModuleNames(ReadLaterListActivity.this, ResourceIds.noNetworkText));
                            }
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

    public void loadStreams() {
        try {
            // The offline branch at the end stops both progress indicators and shows the
            // no-network text in the empty view.
            if (NetworkUtils.isNetworkAvailable(ReadLaterListActivity.this)) {
                emptyView.setVisibility(View.GONE);
                // Cleared before the request is built so the scroll listener will not start
                // another one; each outcome below sets it true again.
                isLoaded = false;
                Bundle paramsBundle = new Bundle();
                // scopeID is always the current user's id, and at most one of lastModifiedTime and
                // pageIndex is added, the cursor winning when both are known.
                paramsBundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
                if (lastModifiedTime != null) {
                    paramsBundle.putString("lastModifiedTime", lastModifiedTime);
                } else if (pageIndex != 0 && pageIndex != -1) {
                    // Without a cursor, the page index the last response named is sent; 0 (first
                    // page) and -1 (no more pages) are never sent.
                    paramsBundle.putInt("pageIndex", pageIndex);
                }
                String url = ApiUrls.INSTANCE.readLaterPostsUrl(paramsBundle);
                ApiClient apiClient = new ApiClient();
                if (NetworkUtils.isNetworkAvailable(ReadLaterListActivity.this)) {
                    emptyView.setVisibility(View.GONE);
                    // When the last page has already been read, no request is sent and isLoaded is
                    // simply restored.
                    if (hasMore) {
                        // Turns on the adapter's editable flag for a following page, the same flag
                        // hideFooterLoader clears; it is skipped for the first page because no
                        // adapter or rows exist yet.
                        if (adapter != null && streams.length() > 0) {
                            adapter.setEditable(true);
                            adapter.notifyDataSetChanged();
                        }
                        // Remembers which list object this request fills; refreshList replaces
                        // streams, and both callbacks compare against this reference.
                        final JSONArray requestStreams = streams;
                        // The paging parameters travel in the url built from paramsBundle.
                        apiClient.requestWithBody(ReadLaterListActivity.this, "", new JSONObject(), 0, url, new ResponseCallback2() {
                            @Override
                            public void onFailure(String error) {
                                // A failure for a list that has since been replaced is ignored, so
                                // it cannot stop the newer request's indicators or show an error
                                // over its rows.
                                if (requestStreams != streams) {
                                    return;
                                }
                                isLoaded = true;
                                swipeRefreshLayout.setRefreshing(false);
                                progressBar.setVisibility(View.GONE);
                                // On failure the empty view shows the request-failed text and the
                                // editable flag is cleared; rows already in streams are left as
                                // they are.
                                emptyView.setVisibility(View.VISIBLE);
                                emptyText.setText(new AppUtils().localizeModuleNames(ReadLaterListActivity.this, ResourceIds.requestFailedText));
                                if (adapter != null) {
                                    adapter.setEditable(false);
                                    adapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onSuccess(JSONObject s) {
                                try {
                                    // Parsing runs on the UI thread, so streams and the paging
                                    // fields are only changed there; a response for a list that
                                    // refreshList has since replaced is dropped.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (requestStreams != streams) {
                                                return;
                                            }
                                            // parseReadLaterResponse both updates streams and the
                                            // paging fields and returns the text that
                                            // showResultMessage uses to choose the view.
                                            showResultMessage(parseReadLaterResponse(s));
                                        }
                                    });
                                } catch (Exception e) {
                                    try {
                                        ExceptionLogger.logThrowable(e);
                                    } catch (Exception e1) {
                                        ExceptionLogger.logThrowable(e1);
                                    }
                                }
                            }
                        });
                    } else {
                        // No request is sent, so only the loading flag is restored.
                        isLoaded = true;
                    }

                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                    isLoaded = true;
                    emptyView.setVisibility(View.VISIBLE);
                    emptyText.setText(new AppUtils().localizeModuleNames(ReadLaterListActivity.this, ResourceIds.noNetworkText));
                    UiHelper.showShortToast(new AppUtils().localizeModuleNames(ReadLaterListActivity.this, ResourceIds.noNetworkText));
                }
            } else {
                UiHelper.showShortToast(new AppUtils().localizeModuleNames(ReadLaterListActivity.this, ResourceIds.noNetworkText));
                swipeRefreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                emptyText.setText(new AppUtils().localizeModuleNames(ReadLaterListActivity.this, ResourceIds.noNetworkText));
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    RelativeLayout emptyView;
    CustomTextView emptyText;
    ImageView emptyImage;

    /**
     * Fills the empty state with the no-data text and icon; loadStreams and the response handlers
     * later replace the text according to the outcome.
     */
    public void initEmptyView() {
        emptyView = (RelativeLayout) findViewById(ResourceIds2.emptyLayout);
        emptyText = (CustomTextView) findViewById(ResourceIds2.emptyText);
        emptyImage = (ImageView) findViewById(ResourceIds2.emptyImage);
        emptyText.setText(new AppUtils().localizeModuleNames(ReadLaterListActivity.this, ResourceIds.noDataText));
        emptyImage.setImageResource(DrawableIds.emptyStateIcon);
    }

    /**
     * The layout manager and adapter are built together because the scroll listener reads item
     * counts and the last visible position from this same layoutManager; the editable flag starts
     * false.
     */
    public void setupAdapter(JSONArray finalArray) {
        try {
            layoutManager = new WrapContentLinearLayoutManager(ReadLaterListActivity.this, RecyclerView.VERTICAL, false, null);
            adapter = new FeedAdapter(finalArray, this, layoutManager);
            adapter.setEditable(false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }


    /**
     * Chooses the view from the text returned by parseReadLaterResponse by comparing it with
     * localised strings. The request-failed text, the no-results or no-data texts, and any other
     * non-null text each take a branch, while null only ends the loading state.
     */
    private void showResultMessage(final String s) {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Every outcome ends loading first, so the scroll listener may request
                        // again.
                        isLoaded = true;
                        swipeRefreshLayout.setRefreshing(false);
                        progressBar.setVisibility(View.GONE);
                        if (s != null && s.equals(new AppUtils().localizeModuleNames(ReadLaterListActivity.this, ResourceIds.requestFailedText))) {
                            emptyView.setVisibility(View.VISIBLE);
                            emptyText.setText(new AppUtils().localizeModuleNames(ReadLaterListActivity.this, ResourceIds.requestFailedText));
                        } else if (s != null && (s.equalsIgnoreCase(new AppUtils().localizeModuleNames(ReadLaterListActivity.this, ResourceIds.noResultsText)) || s.equalsIgnoreCase(new AppUtils().localizeModuleNames(ReadLaterListActivity.this, ResourceIds.noDataText)))) {
                            if (streams == null || (streams != null && streams.length() == 0)) {
                                emptyView.setVisibility(View.VISIBLE);
                                emptyText.setText(new AppUtils().localizeModuleNames(ReadLaterListActivity.this, ResourceIds.emptyReadLaterText));
                                if (adapter != null) {
                                    adapter.setEditable(false);
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                if (adapter != null) {
                                    adapter.setEditable(false);
                                    adapter.notifyDataSetChanged();
                                }
                                emptyView.setVisibility(View.GONE);
                            }

                        } else if (s != null) {
                            showStreams();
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

    public void showStreams() {
        try {

            if (streams != null && streams.length() > 0) {
                emptyView.setVisibility(View.GONE);
                // The first non-empty page creates the adapter over streams; later pages are
                // passed in with setPosts.
                if (!adapterCreated) {
                    adapterCreated = true;
                    setupAdapter(streams);
                } else {
                    isLoaded = true;
                    adapter.setPosts(streams);
                    adapter.notifyDataSetChanged();
                }
            } else {
                // Reached when streams is empty, for example after a server reason with no rows,
                // and shows the no-posts text.
                emptyView.setVisibility(View.VISIBLE);
                emptyText.setText(new AppUtils().localizeModuleNames(ReadLaterListActivity.this, ResourceIds.noPostsText));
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
     * Clears the adapter's editable flag on the UI thread once the last page is known; it does
     * nothing before the adapter exists.
     */
    private void hideFooterLoader() {
        try {
            if (adapter != null) {
                runOnUiThread(new Runnable() {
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

    // Returns "done" (or null on failure) when streams were added, otherwise a message to show.
    private String parseReadLaterResponse(JSONObject jsonObject) {
        // Pagination is updated before the rows are read, so an empty page or an error object
        // without a cursor still ends paging.
        String result;
        try {
            if (jsonObject != null) {
                if (jsonObject.has("readLaterPosts")) {
                    JSONObject data = jsonObject.getJSONObject("readLaterPosts");
                    updatePagination(data);
                    if (data.has("streams")) {
                        JSONArray array = data.getJSONArray("streams");
                        if (array.length() > 0) {
                            result = addStreams(array);
                        } else {
                            result = new AppUtils().localizeModuleNames(ReadLaterListActivity.this, ResourceIds.noDataText);
                        }
                    } else if (data.has("result")) {
                        // When the auth handler does not take the error, the server's reason
                        // string is returned; unless it matches one of the localised texts, it
                        // leads to showStreams.
                        if (!new AuthErrorHandler(ReadLaterListActivity.this).handleErrorResponse(data)) {
                            result = data.getString("reason");
                        } else {
                            result = new AppUtils().localizeModuleNames(ReadLaterListActivity.this, ResourceIds.noDataText);
                        }
                    } else {
                        result = new AppUtils().localizeModuleNames(ReadLaterListActivity.this, ResourceIds.noDataText);
                    }
                } else {
                    result = new AppUtils().localizeModuleNames(ReadLaterListActivity.this, ResourceIds.noDataText);
                }
            } else {
                result = new AppUtils().localizeModuleNames(ReadLaterListActivity.this, ResourceIds.noDataText);
            }
        } catch (Exception e) {
            // A JSON error is treated like an empty answer.
            ExceptionLogger.logThrowable(e);
            result = new AppUtils().localizeModuleNames(ReadLaterListActivity.this, ResourceIds.noDataText);
        }
        return result;
    }

    /**
     * Reads the next-page cursor, with modifiedTime taking priority over pageIndex. Paging stops
     * when modifiedTime is "0", when pageIndex is -1, or when neither key is present. For example,
     * pageIndex 3 is stored and sent with the next request, while -1 clears hasMore and hides the
     * loader.
     */
    void updatePagination(JSONObject data) {
        try {
            if (data.has("modifiedTime")) {
                lastModifiedTime = data.getString("modifiedTime");
                if (lastModifiedTime.equals("0")) {
                    hideFooterLoader();
                    hasMore = false;
                }
            } else if (data.has("pageIndex")) {
                pageIndex = data.getInt("pageIndex");
                if (pageIndex == -1) {
                    hasMore = false;
                    hideFooterLoader();
                }
            } else {
                hideFooterLoader();
                hasMore = false;
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Appends each converted stream to streams and returns "done", skipping rows the parser turns
     * into null. A failure part-way leaves the rows already appended in place and returns null,
     * which showResultMessage treats only as the end of loading.
     */
    private String addStreams(JSONArray streamsArray) {
        JSONObject stream;
        JSONObject feedRow = null;
        try {
            for (int i = 0; i < streamsArray.length(); i++) {
                stream = streamsArray.getJSONObject(i);
                // Showtime and meeting event posts are marked allowFooter before conversion unless
                // they carry mentionedType; the type match ignores case.
                if (!stream.has("mentionedType")) {
                    if (stream.has("type") && (stream.getString("type").equalsIgnoreCase("SHOWTIME_EVENT") || stream.getString("type").equalsIgnoreCase("MEETING_EVENT"))) {
                        stream.put("allowFooter", true);
                    }
                }
                feedRow = new StreamJsonParser().convertStream("stream", stream, null, 1);
                if (feedRow != null) {
                    streams.put(feedRow);
                }
            }
            return "done";
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
            return null;
        }
    }


    /**
     * Starts over with a new, empty streams array and hands it to the adapter so the old rows
     * disappear at once; replacing the object also makes responses to earlier requests stale.
     * lastModifiedTime and pageIndex are not reset here, which is why the refresh listener clears
     * them before calling.
     */
    public void refreshList() {
        try {
            streams = new JSONArray();
            if (adapter != null) {
                adapter.setPosts(streams);
                adapter.setEditable(false);
                adapter.notifyDataSetChanged();
            }
            emptyView.setVisibility(View.GONE);
            // Reset so the first page is fetched even after paging had ended.
            hasMore = true;
            loadStreams();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 24 carries a JSON string in the "result" extra. An "updateStream" object
        // without result "failure" replaces the matching row in place.
        if (requestCode == 24) {
            if (data != null) {
                try {
                    String stingExtra = data.getStringExtra("result");
                    JSONObject resultObj = new JSONObject(stingExtra);
                    if (resultObj.has("updateStream")) {
                        JSONObject updateStream = resultObj.getJSONObject("updateStream");
                        if (!(updateStream.has("result") && updateStream.get("result").equals("failure"))) {
                            JSONObject stream = null;
                            if (updateStream.has("stream")) {
                                stream = updateStream.getJSONObject("stream");
                            }
                            if (stream != null) {
                                // Converted with convertStreamWithFlag(true, ...) rather than the
                                // convertStream used for pages.
                                JSONObject feedRow = new StreamJsonParser().convertStreamWithFlag(true, "stream", stream, null, 1);
                                // If no row has this id, findStreamIndex gives -1; JSONArray.put
                                // rejects the negative index with a JSONException, which the catch
                                // logs, so the list stays unchanged.
                                int position = findStreamIndex(stream.optString("id"));
                                if (resultObj.has("updateStream")) {
                                    streams.put(position, feedRow);
                                    adapter.notifyItemChanged(position);
                                } else {
                                    layoutManager.smoothScrollToPosition(recyclerView, null, position);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            }
        }
    }

    /**
     * Linear scan that compares ids ignoring case and returns the first match. It skips rows
     * without an id or that fail to read, and returns -1 for a null or empty list or when nothing
     * matches.
     */
    public int findStreamIndex(String streamId) {
        if (streams != null && streams.length() > 0) {
            for (int i = 0; i < streams.length(); i++) {
                JSONObject stream = null;
                try {
                    stream = streams.getJSONObject(i);
                    if (stream.has("id")) {
                        if (stream.getString("id").equalsIgnoreCase(streamId)) {
                            return i;
                        }
                    }
                } catch (JSONException e) {
                    ExceptionLogger.logThrowable(e);
                }
            }
        }
        return -1;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (adapter != null) {
                // Restores the adapter's clickable flag each time this screen returns to the
                // foreground.
                adapter.isClickable = true;
            }

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds2.backButton) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Result code 112 with the "unMarkAsReadLater" id list is set only when at least one id
        // was collected, and it is set before the super call.
        if (unMarkedIds != null) {
            if (unMarkedIds.size() > 0) {
                setResult(112, new Intent().putStringArrayListExtra("unMarkAsReadLater", unMarkedIds));
            }
        }
        super.onBackPressed();
    }

    /**
     * Opens the conversation for the row at position, which must index streams; otherwise the
     * JSONException is logged and nothing opens. For NEW_COMMENT rows (PROF_TYPE) the id comes
     * from streamId, for all others from id, and a row without type sends an empty
     * singleStreamType.
     */
    public void openConversation(String viewType, int position) {
        try {

            Intent conversation = new Intent(ReadLaterListActivity.this, ConversationActivity.class);
            conversation.putExtra("viewType", viewType);
            conversation.putExtra("position", position);
            conversation.putExtra("singleStreamType", (streams.getJSONObject(position).has("type") ? streams.getJSONObject(position).getString("type") : ""));

            if (streams.getJSONObject(position).has("PROF_TYPE") && streams.getJSONObject(position).getString("PROF_TYPE").equalsIgnoreCase("NEW_COMMENT")) {
                conversation.putExtra("streamId", streams.getJSONObject(position).getString("streamId"));
            } else {
                conversation.putExtra("streamId", streams.getJSONObject(position).getString("id"));
            }
            startActivity(conversation);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Duplicates are kept, and the whole list goes back to the caller on back.
     */
    public void addUnMarkedId(String id) {
        if (unMarkedIds != null) {
            unMarkedIds.add(id);
        }
    }
}
