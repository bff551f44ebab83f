/*
 * Shows one paged list of badge streams in a RecyclerView, with pull-to-refresh, scroll-triggered
 * paging and an empty-state panel. onViewCreated binds the views, then onActivityCreated starts
 * the first loadStreams, which builds the request URL from viewType, the current user and the
 * paging cursor. A successful response reaches the UI thread. There parseBadgeFeed reads the next
 * cursor, appends converted items to streams and returns a marker string; applyResult turns that
 * marker into either an empty-state message or a call to showStreams. Refresh clears the cursor
 * and swaps in a new streams array, so responses tied to the old array are dropped.
 */
package app.badges2;

import listeners.ResponseCallback2;
import listeners.StreamActionListener;

import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.NetworkUtils;
import app.util.UiHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zoho.zohopulse.commonUtils.WrapContentLinearLayoutManager;
import com.zoho.zohopulse.main.feedconversation.ConversationActivity;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;

import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;

import app.res.DrawableIds;
import app.res.LayoutRes;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import adapter.FeedAdapter;

import app.network3.ApiClient;
import app.network3.ApiUrls;
import app.network3.AuthErrorHandler;
import app.network3.StreamJsonParser;

/**
 * Paged badge feed for one viewType. Responses pass through a worker thread and are parsed and
 * applied on the UI thread. Paging continues while hasMore is true and the last item is visible.
 */
public class BadgeFeedFragment extends Fragment implements View.OnClickListener {
    /**
     * Shared list the adapter displays: parsing appends to it and resetStreams replaces it with a
     * new array. That object identity is what the success callback compares to drop responses for
     * a list that has since been replaced.
     */
    private JSONArray streams;
    private FeedAdapter adapter;
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;
    private CustomTextView emptyText;
    private ImageView emptyImage;
    private RelativeLayout emptyLayout;
    private ProgressBar progressBar;
    private WrapContentLinearLayoutManager layoutManager;
    /**
     * Cursor from the last response. When non-null it is sent instead of pageIndex, and the value
     * "0" ends paging.
     */
    private String modifiedTime;
    /**
     * Page number from the last response; 0 means the first page and is never sent, and neither is
     * -1.
     */
    private int pageIndex;
    /**
     * Cleared by readPagination on the last page and set back to true by resetStreams. While it is
     * false, loadStreams sends no request and the scroll listener does not call loadStreams.
     */
    private boolean hasMore = true;
    /**
     * False while a request is pending, and set true once a result, an error or a no-network
     * outcome is handled. The scroll listener pages only while it is true, so scrolling does not
     * start a second page request while one is pending.
     */
    private boolean loaded;
    /**
     * Pull-to-refresh goes through reloadFromRefresh to setRefreshingState(true), which restarts
     * the list from the first page.
     */
    private final SwipeRefreshLayout.OnRefreshListener refreshListener = () -> reloadFromRefresh(this);
    /**
     * Set the first time showStreams has items, so setupAdapter runs once and later pages only
     * hand the array to the existing adapter.
     */
    private boolean adapterCreated;
    private int pageSize = 6;

    public BadgeFeedFragment() {
    }

    /**
     * viewType is sent with each request and picks the empty-state message. It must be non-null,
     * since applyResult calls hashCode on it. It is kept in the arguments, so a fragment the system
     * rebuilds (rotation, process restore) loads the same list.
     */
    public BadgeFeedFragment(String viewType) {
        Bundle arguments = new Bundle();
        arguments.putString("viewType", viewType);
        setArguments(arguments);
    }

    /**
     * This runs during parsing, so the adapter update is posted to the UI thread. If the
     * fragment is no longer attached, requireActivity throws and the error is only logged.
     */
    private void notifyAdapterOnUi() {
        try {
            if (adapter != null) {
                requireActivity().runOnUiThread(() -> stopLoadingAndNotify(this));
            }
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    /**
     * Hides the paging loader row and redraws every row. It reads fragment.adapter again when it
     * runs, and any failure is only logged.
     */
    private static void stopLoadingAndNotify(BadgeFeedFragment fragment) {
        try {
            fragment.adapter.setShowLoader(false);
            fragment.adapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    /**
     * Converts each raw stream with StreamJsonParser and appends each non-null result to streams,
     * in order. For example, a page of 6 items where one converts to null adds 5 rows.
     */
    private String appendStreams(JSONArray streamArray) {
        try {
            int length = streamArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject stream = streamArray.getJSONObject(i);
                // Items of type SHOWTIME_EVENT or MEETING_EVENT (any letter case) that have no
                // mentionedType get allowFooter set before conversion; put changes the raw
                // response object in place.
                if (!stream.has("mentionedType") && stream.has("type") && (StringsKt.equals(stream.getString("type"), "SHOWTIME_EVENT", true) || StringsKt.equals(stream.getString("type"), "MEETING_EVENT", true))) {
                    stream.put("allowFooter", true);
                }
                JSONObject convertStream = new StreamJsonParser().convertStream("stream", stream, null, 1);
                if (convertStream != null) {
                    // Appends to whatever array streams holds at this moment. This runs on the UI
                    // thread after the identity check in the success callback, so it is the array
                    // the request was made for.
                    JSONArray currentStreams = streams;
                    currentStreams.put(convertStream);
                }
            }
            // "done" matches none of the localized messages, so applyResult takes the showStreams
            // branch. If an item throws partway through, the items before it stay appended and
            // "done" is still returned so they are shown.
            return "done";
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
            return "done";
        }
    }

    /**
     * Posts applyResult as a new UI-thread task even though the caller already runs on that
     * thread, so the marker is applied after the current task finishes. If the fragment is
     * detached, requireActivity throws and the result is only logged.
     */
    private void postResult(String str) {
        try {
            requireActivity().runOnUiThread(() -> applyResult(this, str));
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    /**
     * Dispatches on the marker by comparing it with localized texts. The request_failed text shows
     * that message. The empty_result or no_streams text (compared case-insensitively) means no new
     * items. Any other non-null text, such as "done", shows the list.
     */
    private static void applyResult(BadgeFeedFragment fragment, String str) {
        try {
            // loaded goes true before any branch, so scrolling can request the next page again.
            fragment.loaded = true;
            fragment.swipeRefresh.setRefreshing(false);
            fragment.progressBar.setVisibility(View.GONE);
            if (str != null && str.equals(new AppUtils().localizeModuleNames(fragment.requireContext(), ResourceIds.request_failed))) {
                fragment.emptyLayout.setVisibility(View.VISIBLE);
                fragment.emptyText.setText(new AppUtils().localizeModuleNames(fragment.requireContext(), ResourceIds.request_failed));
            } else if (str != null && (StringsKt.equals(str, new AppUtils().localizeModuleNames(fragment.requireContext(), ResourceIds.empty_result), true) || StringsKt.equals(str, new AppUtils().localizeModuleNames(fragment.requireContext(), ResourceIds.no_streams), true))) {
                JSONArray currentStreams = fragment.streams;
                // An empty page after earlier pages is the normal end of paging: the existing
                // items stay and only the loader row is hidden.
                if (currentStreams != null && currentStreams.length() != 0) {
                    if (fragment.adapter != null) {
                        fragment.adapter.setShowLoader(false);
                        fragment.adapter.notifyDataSetChanged();
                    }
                    fragment.emptyLayout.setVisibility(View.GONE);
                    return;
                }
                // With no items at all, the empty panel shows a message chosen by viewType.
                fragment.emptyLayout.setVisibility(View.VISIBLE);
                // Empty-state message depends on which badge list is shown
                String emptyMessage = "";
                String type = fragment.requireArguments().getString("viewType");
                int typeHash = type.hashCode();
                // The hash comparisons only narrow the choice, and each branch still checks
                // equals. So only allBadges, achievedBadges and assignedBadges get a message; any
                // other viewType keeps emptyMessage as initialized.
                if (typeHash != -936132047) {
                    if (typeHash != -669134013) {
                        if (typeHash == 1533001886 && type.equals("assignedBadges")) {
                            emptyMessage = new AppUtils().localizeModuleNames(fragment.requireContext(), ResourceIds.no_assigned_badges);
                        }
                    } else if (type.equals("achievedBadges")) {
                        emptyMessage = new AppUtils().localizeModuleNames(fragment.requireContext(), ResourceIds.no_achieved_badges);
                    }
                } else if (type.equals("allBadges")) {
                    emptyMessage = new AppUtils().localizeModuleNames(fragment.requireContext(), ResourceIds.no_badges);
                }
                fragment.emptyText.setText(emptyMessage);
                if (fragment.adapter != null) {
                    fragment.adapter.setShowLoader(false);
                    fragment.adapter.notifyDataSetChanged();
                    return;
                }
                return;
            }
            // A null marker changes nothing beyond the spinner, progress bar and loaded state set
            // above.
            if (str != null) {
                fragment.showStreams();
            }
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    /**
     * Shows or hides the pull-to-refresh spinner and restarts loading from scratch. A true spinner
     * stays on until applyResult or onError clears it.
     */
    private void setRefreshingState(boolean refreshing) {
        try {
            this.progressBar.setVisibility(View.GONE);
            // Clearing modifiedTime and pageIndex before resetStreams makes the next request start
            // from the first page instead of continuing after the last one.
            this.modifiedTime = null;
            this.pageIndex = 0;
            this.swipeRefresh.setRefreshing(refreshing);
            // resetStreams replaces streams and then calls loadStreams, so any response still in
            // flight for the old array is ignored when it arrives.
            resetStreams();
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    private static void reloadFromRefresh(BadgeFeedFragment fragment) {
        fragment.setRefreshingState(true);
    }

    // A modifiedTime of "0", a pageIndex of -1 or neither key marks the last page
    private void readPagination(JSONObject badgeFeed) {
        try {
            // modifiedTime takes precedence: when it is present, a pageIndex in the same response
            // is ignored. For example, {"pageIndex":3} stores 3 and leaves hasMore true, so the
            // next request sends pageIndex=3, while {"pageIndex":-1} ends paging.
            if (badgeFeed.has("modifiedTime")) {
                String string = badgeFeed.getString("modifiedTime");
                this.modifiedTime = string;
                // The stored "0" is never sent, because hasMore is now false and loadStreams stops
                // before making a request.
                if (string != null && string.equals("0")) {
                    notifyAdapterOnUi();
                    this.hasMore = false;
                }
            } else if (badgeFeed.has("pageIndex")) {
                int index = badgeFeed.getInt("pageIndex");
                this.pageIndex = index;
                if (index == -1) {
                    this.hasMore = false;
                    notifyAdapterOnUi();
                }
            } else {
                notifyAdapterOnUi();
                this.hasMore = false;
            }
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    /**
     * Static accessors, used by the anonymous scroll listener and response callback below to read
     * the fragment's private state.
     */
    public static final FeedAdapter getAdapter(BadgeFeedFragment badgeFeedFragment) {
        return badgeFeedFragment.adapter;
    }

    public static final WrapContentLinearLayoutManager getLayoutManager(BadgeFeedFragment badgeFeedFragment) {
        return badgeFeedFragment.layoutManager;
    }

    /**
     * Called on the UI thread. The returned text is the marker that applyResult dispatches
     * on.
     */
    public static final String parseResponse(BadgeFeedFragment badgeFeedFragment, JSONObject response) {
        return badgeFeedFragment.parseBadgeFeed(response);
    }

    public static final ProgressBar getProgressBar(BadgeFeedFragment badgeFeedFragment) {
        return badgeFeedFragment.progressBar;
    }

    public static final SwipeRefreshLayout getSwipeRefresh(BadgeFeedFragment badgeFeedFragment) {
        return badgeFeedFragment.swipeRefresh;
    }

    /**
     * Entry point from the response callback; hands the marker to postResult.
     */
    public static final void showResult(BadgeFeedFragment badgeFeedFragment, String str) {
        badgeFeedFragment.postResult(str);
    }

    /**
     * Returns the marker string: appendStreams' "done" when items arrive, the no_streams text when
     * the feed is empty or missing or parsing fails, or the reason text for an error result.
     * readPagination runs before the items are read, so the cursor advances even when the page
     * holds no streams.
     */
    private String parseBadgeFeed(JSONObject response) {
        if (response != null) {
            try {
                if (response.has("badgeFeed")) {
                    JSONObject badgeFeed = response.getJSONObject("badgeFeed");
                    readPagination(badgeFeed);
                    if (badgeFeed.has("streams")) {
                        JSONArray streamArray = badgeFeed.getJSONArray("streams");
                        // An empty streams array returns the no_streams text, which applyResult
                        // treats as the end of the list or as an empty list.
                        if (streamArray.length() > 0) {
                            return appendStreams(streamArray);
                        }
                        return new AppUtils().localizeModuleNames(requireContext(), ResourceIds.no_streams);
                    }
                    // With a "result" key: if handleErrorResponse returns true, the no_streams
                    // text is returned, otherwise badgeFeed's reason. A reason that matches none
                    // of the localized messages reaches showStreams in applyResult, just like
                    // "done".
                    return badgeFeed.has("result") ? new AuthErrorHandler(getActivity()).handleErrorResponse(badgeFeed) ? new AppUtils().localizeModuleNames(requireContext(), ResourceIds.no_streams) : badgeFeed.getString("reason") : new AppUtils().localizeModuleNames(requireContext(), ResourceIds.no_streams);
                }
            } catch (Exception ex) {
                ExceptionLogger.logThrowable(ex);
            }
        }
        // Reached for a null response, a response without badgeFeed, or after a caught exception.
        return new AppUtils().localizeModuleNames(requireContext(), ResourceIds.no_streams);
    }

    /**
     * Binds the empty-state views and sets the image once. emptyLayout and emptyText are used
     * elsewhere without null checks, so the inflated layout must contain them.
     */
    public final void bindViews(View view) {
        this.emptyLayout = (RelativeLayout) view.findViewById(ResourceIds2.empty_layout);
        this.emptyText = (CustomTextView) view.findViewById(ResourceIds2.empty_text);
        ImageView imageView = (ImageView) view.findViewById(ResourceIds2.empty_image);
        this.emptyImage = imageView;
        if (imageView != null) {
            imageView.setImageResource(DrawableIds.empty_badges_image);
        }
    }

    public final void setupViews() {
    }

    /**
     * Creates the layout manager and adapter over the given array and attaches both to
     * recyclerView, which onViewCreated must already have bound. The adapter starts with no loader
     * row, and showStreams calls this method only once, through adapterCreated.
     */
    public final void setupAdapter(JSONArray streamArray) {
        try {
            Context context = requireContext();
            this.layoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false, null);
            this.adapter = new FeedAdapter(streamArray, getActivity(), this.layoutManager);
            this.adapter.setShowLoader(false);
            this.adapter.setStreamActionListener(new StreamActionListener() {
                @Override
                public void onActionSelected(JSONObject selectedObj, int position, String actionType) {
                }

                @Override
                public void onItemClick(JSONObject jsonObject, int position) {
                }

                @Override
                public void onItemLongClick(JSONObject jsonObject, int position) {
                }

                @Override
                public void onPositionChanged(int position) {
                }
            });
            // The scroll listener reads this same layoutManager field to find the last visible
            // row.
            this.recyclerView.setLayoutManager(this.layoutManager);
            this.recyclerView.setAdapter(this.adapter);
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    public final boolean isLoaded() {
        return this.loaded;
    }

    /**
     * The first time there are items it builds the adapter; after that it points the existing
     * adapter at streams and redraws every row. With no items it shows the empty panel instead,
     * leaving that panel's text as last set.
     */
    public final void showStreams() {
        try {
            JSONArray currentStreams = this.streams;
            if (currentStreams != null && currentStreams.length() != 0) {
                this.emptyLayout.setVisibility(View.GONE);
                boolean created = this.adapterCreated;
                if (created) {
                    this.loaded = true;
                    this.adapter.setStreams(this.streams);
                    this.adapter.notifyDataSetChanged();
                    return;
                }
                if (!created) {
                    this.adapterCreated = true;
                    setupAdapter(this.streams);
                    return;
                }
                return;
            }
            this.emptyLayout.setVisibility(View.VISIBLE);
            if (this.adapter != null) {
                this.adapter.setShowLoader(false);
                this.adapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    /**
     * Opens ConversationActivity for the item at position in streams, passing viewType, position
     * and the item's type. An out-of-range position or a missing id field throws JSONException,
     * which is logged, and no activity starts.
     */
    public final void openConversation(Context context, String viewType, int position) {
        try {
            Intent intent = new Intent(context, ConversationActivity.class);
            intent.putExtra("viewType", viewType);
            intent.putExtra("position", position);
            JSONArray streamArray = this.streams;
            // An item without a type gets an empty singleStreamType.
            String type = streamArray.getJSONObject(position).has("type") ? this.streams.getJSONObject(position).getString("type") : "";
            intent.putExtra("singleStreamType", type);
            JSONArray streamArray2 = this.streams;
            // The streamId extra comes from the item's streamId field when PROF_TYPE is
            // NEW_COMMENT (any letter case). Otherwise, and for items without PROF_TYPE, it comes
            // from the id field.
            if (streamArray2.getJSONObject(position).has("PROF_TYPE")) {
                JSONArray streamArray3 = this.streams;
                if (StringsKt.equals(streamArray3.getJSONObject(position).getString("PROF_TYPE"), "NEW_COMMENT", true)) {
                    JSONArray streamArray4 = this.streams;
                    intent.putExtra("streamId", streamArray4.getJSONObject(position).getString("streamId"));
                } else {
                    JSONArray streamArray5 = this.streams;
                    intent.putExtra("streamId", streamArray5.getJSONObject(position).getString("id"));
                }
            } else {
                JSONArray streamArray6 = this.streams;
                intent.putExtra("streamId", streamArray6.getJSONObject(position).getString("id"));
            }
            if (context != null) {
                context.startActivity(intent);
            }
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    public final void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    /**
     * Starts a fresh list: a new streams array, the adapter showing it with no loader row, the
     * empty panel hidden and hasMore restored, then loadStreams for the next request. The cursor
     * must already be cleared for that request to be the first page, as setRefreshingState does.
     */
    public final void resetStreams() {
        try {
            // A new object rather than the old one emptied, so the identity check in the success
            // callback rejects responses requested for the previous list.
            this.streams = new JSONArray();
            if (this.adapter != null) {
                this.adapter.setStreams(this.streams);
                this.adapter.setShowLoader(false);
                this.adapter.notifyDataSetChanged();
            }
            this.emptyLayout.setVisibility(View.GONE);
            this.hasMore = true;
            loadStreams();
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    /**
     * Runs after onViewCreated, so the views it uses are bound. streams is created before the
     * first loadStreams, because that call reads streams and keeps it as the request's identity.
     */
    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        try {
            this.streams = new JSONArray();
            // Connects pull-to-refresh to refreshListener.
            UiHelper.setupSwipeRefresh(getContext(), this.swipeRefresh, this.refreshListener);
            loadStreams();
            RecyclerView recyclerView = this.recyclerView;
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView2, int dx, int dy) {
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView2, int newState) {
                    super.onScrollStateChanged(recyclerView2, newState);
                    try {
                        if (BadgeFeedFragment.getAdapter(BadgeFeedFragment.this) != null) {
                            if (NetworkUtils.isNetworkAvailable(BadgeFeedFragment.this.getContext())) {
                                // Load the next page once the last item is reached
                                RecyclerView.LayoutManager baseLayoutManager = BadgeFeedFragment.getLayoutManager(BadgeFeedFragment.this);
                                // Example: with 12 rows reported, lastIndex is 11. The next page
                                // loads only when row 11 is the last visible row, more pages exist
                                // and no request is pending.
                                int lastIndex = baseLayoutManager.getItemCount() - 1;
                                LinearLayoutManager layoutManager = BadgeFeedFragment.getLayoutManager(BadgeFeedFragment.this);
                                if (lastIndex == layoutManager.findLastVisibleItemPosition() && BadgeFeedFragment.this.hasMore() && BadgeFeedFragment.this.isLoaded()) {
                                    BadgeFeedFragment.this.loadStreams();
                                    return;
                                }
                                return;
                            }
                            // Without a network, each scroll state change shows a toast while an
                            // adapter exists, and no request is made.
                            UiHelper.showShortToast(new AppUtils().localizeModuleNames(BadgeFeedFragment.this.requireContext(), ResourceIds.no_network));
                        }
                    } catch (Exception ex) {
                        ExceptionLogger.logThrowable(ex);
                    }
                }
            });
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        try {
            return inflater.inflate(LayoutRes.fragment_badge_feed, viewGroup, false);
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
            // An inflation failure is logged and the fragment gets no view.
            return null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (this.adapter != null) {
                FeedAdapter adapter = this.adapter;
                // Re-enables item clicks on the adapter each time the fragment resumes.
                adapter.isClickable = true;
            }
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    /**
     * Binds the list, refresh and progress views first, then the empty-state views through
     * bindViews, before calling super.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        try {
            this.recyclerView = (RecyclerView) view.findViewById(ResourceIds2.recycler_view);
            this.swipeRefresh = (SwipeRefreshLayout) view.findViewById(ResourceIds2.swipe_refresh);
            this.progressBar = (ProgressBar) view.findViewById(ResourceIds2.progress_bar);
            bindViews(view);
            setupViews();
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
        super.onViewCreated(view, bundle);
    }

    public final RelativeLayout getEmptyLayout() {
        return this.emptyLayout;
    }

    public final CustomTextView getEmptyText() {
        return this.emptyText;
    }

    public final boolean hasMore() {
        return this.hasMore;
    }

    /**
     * Requests the next page when the network is up and hasMore is true; otherwise it puts the UI
     * into a finished state. The request carries scopeID from the current user, viewType and at
     * most one cursor key.
     */
    public final void loadStreams() {
        try {
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                this.emptyLayout.setVisibility(View.GONE);
                // Marks a request as pending, so the scroll listener will not start another.
                this.loaded = false;
                Bundle bundle = new Bundle();
                bundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
                bundle.putString("viewType", requireArguments().getString("viewType"));
                // modifiedTime is null for the first page and after a refresh, so the key is sent
                // only when continuing from a previous page. Without it, the page index the last
                // response named is sent; 0 (first page) and -1 (no more pages) are never sent.
                if (this.modifiedTime != null) {
                    bundle.putString("modifiedTime", this.modifiedTime);
                } else if (this.pageIndex != 0 && this.pageIndex != -1) {
                    bundle.putInt("pageIndex", this.pageIndex);
                }
                // The URL is built before hasMore is checked, so it is built even when no request
                // follows.
                String badgeFeedUrl = ApiUrls.instance.badgeFeedUrl(bundle);
                ApiClient apiClient = new ApiClient();
                // The network is checked again here. This failure path shows no_network in the
                // empty panel, clears the spinner, sets loaded and shows a toast.
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    this.emptyLayout.setVisibility(View.GONE);
                    if (this.hasMore) {
                        // The loader row is added only below existing items, so a first page or a
                        // refresh gets no loader row.
                        if (this.adapter != null) {
                            JSONArray currentStreams = this.streams;
                            if (currentStreams.length() > 0) {
                                FeedAdapter adapter = this.adapter;
                                if (adapter != null) {
                                    adapter.setShowLoader(true);
                                }
                                RecyclerView.Adapter baseAdapter = this.adapter;
                                if (baseAdapter != null) {
                                    baseAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                        // Captures the array this request belongs to. resetStreams swaps streams,
                        // and the success path compares the current array against this capture.
                        final JSONArray requestStreams = this.streams;
                        // Sends the request with an empty JSON body; onSuccess and onError below
                        // handle the outcome.
                        apiClient.requestWithBody(requireContext(), "", new JSONObject(), 0, badgeFeedUrl, new ResponseCallback2() {
                            @Override
                            public void onSuccess(JSONObject response) {
                                try {
                                    final BadgeFeedFragment badgeFeedFragment = BadgeFeedFragment.this;
                                    // Hand off to the UI thread, where parsing and appending happen.
                                    // A response for a list that was refreshed since is dropped.
                                    new Thread(new Runnable() {
                                        @Override
                                        public final void run() {
                                            try {
                                                badgeFeedFragment.requireActivity().runOnUiThread(() -> {
                                                    try {
                                                        // The comparison uses ==, so a replaced list with
                                                        // the same contents still counts as different and
                                                        // its response is dropped.
                                                        if (badgeFeedFragment.streams == requestStreams) {
                                                            // Parsing appends items and returns the marker;
                                                            // showResult then posts applyResult as a separate UI
                                                            // task.
                                                            BadgeFeedFragment.showResult(badgeFeedFragment, BadgeFeedFragment.parseResponse(badgeFeedFragment, response));
                                                        }
                                                    } catch (Exception ex) {
                                                        ExceptionLogger.logThrowable(ex);
                                                    }
                                                });
                                            } catch (Exception ex) {
                                                ExceptionLogger.logThrowable(ex);
                                            }
                                        }
                                    }).start();
                                } catch (Exception ex) {
                                    try {
                                        ExceptionLogger.logThrowable(ex);
                                    } catch (Exception ex2) {
                                        ExceptionLogger.logThrowable(ex2);
                                    }
                                }
                            }

                            // Ends the pending state and shows the request_failed message in the
                            // empty panel, hiding the loader row. Unlike onSuccess, it applies to
                            // whatever list is current.
                            @Override
                            public void onError(String errorLog) {
                                BadgeFeedFragment.this.setLoaded(true);
                                SwipeRefreshLayout swipeRefresh = BadgeFeedFragment.getSwipeRefresh(BadgeFeedFragment.this);
                                swipeRefresh.setRefreshing(false);
                                ProgressBar progressBar = BadgeFeedFragment.getProgressBar(BadgeFeedFragment.this);
                                progressBar.setVisibility(View.GONE);
                                RelativeLayout emptyLayout = BadgeFeedFragment.this.getEmptyLayout();
                                emptyLayout.setVisibility(View.VISIBLE);
                                TextView emptyText = BadgeFeedFragment.this.getEmptyText();
                                emptyText.setText(new AppUtils().localizeModuleNames(BadgeFeedFragment.this.requireContext(), ResourceIds.request_failed));
                                if (BadgeFeedFragment.getAdapter(BadgeFeedFragment.this) != null) {
                                    FeedAdapter adapter2 = BadgeFeedFragment.getAdapter(BadgeFeedFragment.this);
                                    adapter2.setShowLoader(false);
                                    RecyclerView.Adapter adapter3 = BadgeFeedFragment.getAdapter(BadgeFeedFragment.this);
                                    adapter3.notifyDataSetChanged();
                                }
                            }
                        });
                        return;
                    }
                    // With hasMore false no request is sent. loaded goes true so the state
                    // settles, and the loader row is not touched here.
                    this.loaded = true;
                    return;
                }
                this.swipeRefresh.setRefreshing(false);
                this.progressBar.setVisibility(View.GONE);
                this.loaded = true;
                this.emptyLayout.setVisibility(View.VISIBLE);
                this.emptyText.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.no_network));
                UiHelper.showShortToast(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.no_network));
                return;
            }
            // The network was unavailable at the first check, so a toast appears along with the
            // same no_network empty-panel state. loaded keeps its earlier value, because it is
            // only cleared inside the network branch.
            UiHelper.showShortToast(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.no_network));
            this.swipeRefresh.setRefreshing(false);
            this.progressBar.setVisibility(View.GONE);
            this.emptyLayout.setVisibility(View.VISIBLE);
            this.emptyText.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.no_network));
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }
}
