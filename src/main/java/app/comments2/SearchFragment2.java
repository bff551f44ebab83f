/*
 * Shows paged search results for the category named by the "action_type" argument. applyFilter
 * clears the shared results and paging state, then calls loadSearchResults, which builds query
 * parameters from searchQuery and the filter model, picks an endpoint from actionType and sends
 * the request. On success, parseResponse appends converted items to searchResults and returns a
 * status string. showSearchMessage turns that string into an empty-view message or calls
 * showResults, which creates or refreshes the adapter. A scroll listener asks for the next page,
 * gated by hasMorePages and loadingDone, and swipe-to-refresh reruns applyFilter with the last
 * filter.
 */
package app.comments2;

import app.util.UiHelper;

import app.util.ExceptionLogger;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zoho.zohopulse.commonUtils.WrapContentLinearLayoutManager;
import com.zoho.zohopulse.main.model.ParcelPayloadModel;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.DrawableIds;
import app.res.ResourceIds2;

import adapter.FeedAdapter;

import app.network3.ApiClient;
import app.network3.ApiUrls;
import app.network3.AuthErrorHandler;
import app.network3.StreamJsonParser;

import app.util.AppUtils;
import app.util.NetworkUtils;

import app.callback.ResponseCallback2;

public class SearchFragment2 extends Fragment implements View.OnClickListener {

    /**
     * Set once by showResults when the first non-empty results arrive; after that, results are
     * pushed into the existing adapter instead of building a new one. applyFilter does not reset
     * it.
     */
    private boolean adapterCreated;
    RelativeLayout loadingLayout;
    RecyclerView recyclerView;
    CustomTextView searchButton;
    /**
     * Created in the constructor so it already exists when onActivityCreated hands it to the
     * swipe-refresh setup.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Starts as the "searchedString" argument and is replaced by the filter title whenever
     * applyFilter gets a non-null filter; loadSearchResults trims and URL-encodes it for every
     * request.
     */
    String searchQuery;
    /**
     * These four fields mirror filter model fields as stored by applyFilter, while
     * loadSearchResults reads the same values from the filter model itself.
     */
    String fromDate;
    String toDate;
    String userId;
    String partitionId;
    boolean initialLoad;
    private WrapContentLinearLayoutManager layoutManager;
    FeedAdapter adapter;
    /**
     * Zero-based page number sent with each request. applyFilter resets it to 0 and each built
     * request increments it, so a fresh search sends 0 and the next scroll load sends 1.
     */
    private int pageIndex = 0;
    /**
     * Holds every converted post from all pages loaded since the last applyFilter; the adapter is
     * given this same array through its constructor or setPosts.
     */
    protected JSONArray searchResults;
    /**
     * Holds a re-parsed copy of the most recent non-empty success response.
     */
    private JSONObject lastResponse;
    RelativeLayout emptyView;
    CustomTextView emptyText;
    ImageView emptyImage;
    String actionType;
    /**
     * Cleared by parseResponse when a page comes back with an empty list. While it is false,
     * loadSearchResults sends nothing, until applyFilter sets it back to true.
     */
    public boolean hasMorePages = true;
    /**
     * False while a request is in flight. The scroll listener only asks for another page when it
     * is true, which keeps one scroll from starting a second load for the same page.
     */
    public boolean loadingDone = false;
    /**
     * The last filter given to applyFilter, reused by refresh and scroll loads; null means no
     * filter parameters are sent.
     */
    private ParcelPayloadModel currentFilter = null;
    String searchTitle;
    private LinearLayout progressLayout;

    public SearchFragment2() {
        super();
        // A refresh hides the load-more footer, shows the spinner, and restarts from page 0 with
        // the current filter.
        refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    progressLayout.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(true);
                    applyFilter(currentFilter);
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            }
        };
    }

    /**
     * Receives the result of parseResponse, which doubles as a status code: "done", a localized
     * message, a server reason or null. The work is posted to the UI thread through the activity.
     * Every path sets loadingDone so scrolling can request the next
     * page again.
     */
    private void showSearchMessage(final String errorMsg) {
        try {
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        loadingDone = true;
                        swipeRefresh.setRefreshing(false);
                        progressLayout.setVisibility(View.GONE);
                        // The request-error text must match exactly, while the two no-data texts
                        // are compared ignoring case. All three are rebuilt from resources the
                        // same way parseResponse builds them, so the strings line up.
                        if (errorMsg != null && errorMsg.equals(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.request_error))) {
                            emptyView.setVisibility(View.VISIBLE);
                            emptyText.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.request_error));
                        } else if (errorMsg != null && (errorMsg.equalsIgnoreCase(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.no_private_streams)) || errorMsg.equalsIgnoreCase(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.no_results)))) {
                            // With nothing loaded yet, the empty message replaces the list. When
                            // earlier pages exist, the list stays and only the adapter's editable
                            // flag, which loadSearchResults turned on before the request, is
                            // turned off.
                            if (searchResults == null || (searchResults != null && searchResults.length() == 0)) {
                                emptyView.setVisibility(View.VISIBLE);
                                emptyText.setText(new AppUtils().localizeModuleNames(getContext(), ResourceIds.empty_search_message));
                                if (adapter != null) {
                                    adapter.setEditable(false);
                                    adapter.refresh();
                                }
                            } else {
                                if (adapter != null) {
                                    adapter.setEditable(false);
                                    adapter.refresh();
                                }
                                emptyView.setVisibility(View.GONE);
                            }
                        } else if (errorMsg != null && !errorMsg.equals("done")) {
                            emptyView.setVisibility(View.VISIBLE);
                            emptyText.setText(errorMsg);
                        } else if (errorMsg != null) {

                            showResults();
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

    public void setSearchTitle(String searchTitle) {
        this.searchTitle = searchTitle;
    }

    /**
     * Starts a fresh search by clearing the accumulated results, the adapter's posts, the empty
     * view and paging state, then loading page 0. A null filter leaves searchQuery as it was and
     * sends no filter parameters.
     */
    public void applyFilter(ParcelPayloadModel filterModel) {
        try {
            currentFilter = filterModel;
            if (filterModel != null) {
                searchQuery = filterModel.getTitle();
                userId = filterModel.getImageUrl();
                partitionId = filterModel.getLabel();
                fromDate = filterModel.getDescription();
                toDate = filterModel.getStatus();

            }
            // A new array is assigned instead of clearing the old one, so setPosts must point the
            // adapter at it or the adapter would keep showing the previous results.
            searchResults = new JSONArray();
            if (adapter != null) {
                adapter.setPosts(searchResults);
                adapter.setEditable(false);
                adapter.refresh();
            }
            emptyView.setVisibility(View.GONE);
            hasMorePages = true;
            initialLoad = true;
            pageIndex = 0;
            loadSearchResults(filterModel);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // actionType chooses which search endpoint loadSearchResults calls and is assigned
            // only here. No search starts in this method; loading begins with applyFilter or a
            // swipe refresh.
            actionType = getArguments().getString("action_type");
            searchResults = new JSONArray();
            searchQuery = getArguments().getString("searchedString");
            UiHelper.setupSwipeRefresh(getContext(), swipeRefresh, refreshListener);
            // Loads the next page once the last item is visible
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    try {
                        // Before the first results arrive there is no adapter or layout manager,
                        // so scrolling does nothing, not even the offline toast.
                        if (adapter != null) {
                            if (NetworkUtils.isConnected(getContext())) {
                                // The last item is on screen when the item count minus one equals
                                // the last visible position; for example, 10 items with last
                                // visible position 9.
                                if (layoutManager.getItemCount() - 1 == layoutManager.findLastVisibleItemPosition()) {
                                    // Both flags must be true: more pages may exist, and no
                                    // request is pending.
                                    if (hasMorePages && loadingDone) {
                                        loadSearchResults(currentFilter);
                                    }

                                }

                            } else {
                                UiHelper.showShortToast(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.no_network));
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


    @Override
    public void onClick(View v) {
        // Only the search button is handled. It passes the current query and context to the
        // AppUtils helper.
        if (v.getId() == ResIdsMain.search_button) {
            AppUtils.openZiaSearch(searchQuery, getContext());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            return inflater.inflate(ResourceIds2.feed_search_common_toolbar2, container, false);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
            return null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Item clicks are re-enabled each time the fragment resumes; with no results yet there
            // is no adapter to update.
            if (adapter != null) {

                adapter.isClickable = true;
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {

            loadingLayout = (RelativeLayout) view.findViewById(ResIdsMain.loadingIndicator);
            recyclerView = (RecyclerView) view.findViewById(ResIdsMain.post_lists);
            swipeRefresh = (SwipeRefreshLayout) view.findViewById(ResIdsMain.swipeRefresh);
            progressLayout = (LinearLayout) view.findViewById(ResIdsMain.load_more_progress_layout);
            searchButton = (CustomTextView) view.findViewById(ResIdsMain.search_button);

            // Runs after the lookups above, because initEmptyViews, setupListeners and
            // updateSearchButtonVisibility use the views just found. initEmptyViews also needs an
            // attached context.
            initEmptyViews(view);
            setupListeners();
            updateSearchButtonVisibility();

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        // The super call comes after the lookups and still runs when a lookup throws, since that
        // exception is caught above.
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * An AppUtils feature flag decides whether the search button shows. It is public, so it can be
     * called again after the view exists.
     */
    public void updateSearchButtonVisibility() {
        if (AppUtils.isFeatureEnabled()) {
            searchButton.setVisibility(View.VISIBLE);
        } else {
            searchButton.setVisibility(View.GONE);

        }
    }

    /**
     * Runs on the UI thread and appends converted items to searchResults. The first
     * top-level key present wins, in the order checked. Returns "done" when items were added, a
     * localized no-results or no-private-streams message when nothing is there yet, the server's
     * reason on an unhandled error, and null otherwise.
     */
    public String parseResponse(JSONObject searchResponse) {
        try {
            JSONObject searchJson = null;

            JSONArray searchArray = null;
            String searchType = "";

            if (searchResponse.has("recentStreams")) {
                searchJson = searchResponse.getJSONObject("recentStreams");
            } else if (searchResponse.has("partitionStreams")) {
                searchJson = searchResponse.getJSONObject("partitionStreams");
            } else if (searchResponse.has("privateStreams")) {
                searchJson = searchResponse.getJSONObject("privateStreams");
                // A private-streams object without a "streams" list returns the no-private-streams
                // message at once, skipping the checks below.
                if (!searchJson.has("streams"))
                    return new AppUtils().localizeModuleNames(requireContext(), ResourceIds.no_private_streams);
            } else if (searchResponse.has("bookmarkedStreams")) {
                searchJson = searchResponse.getJSONObject("bookmarkedStreams");
            } else if (searchResponse.has("mentionsStreams")) {
                searchJson = searchResponse.getJSONObject("mentionsStreams");
            } else if (searchResponse.has("tagStreams")) {
                searchJson = searchResponse.getJSONObject("tagStreams");
            } else if (searchResponse.has("mentionedItems")) {
                searchJson = searchResponse.getJSONObject("mentionedItems");
            } else if (searchResponse.has("searchStreams")) {
                searchJson = searchResponse.getJSONObject("searchStreams");
            } else if (searchResponse.has("searchBlogs")) {
                searchJson = searchResponse.getJSONObject("searchBlogs");
            } else if (searchResponse.has("searchTasks")) {
                searchJson = searchResponse.getJSONObject("searchTasks");
            } else if (searchResponse.has("searchPages")) {
                searchJson = searchResponse.getJSONObject("searchPages");
            } else if (searchResponse.has("searchManuals")) {
                searchJson = searchResponse.getJSONObject("searchManuals");
            } else if (searchResponse.has("searchArticles")) {
                searchJson = searchResponse.getJSONObject("searchArticles");
            }
            // An empty inner object counts as an empty page: it returns no-results when nothing
            // has loaded yet, and null otherwise.
            if (searchJson.length() > 0) {

                // List keys are tried in the order streams, mentions, blogs, pages, manuals,
                // articles. searchType tells the converter what the items are: streams and
                // mentions share "stream", and pages and articles share "fromSearchArticle".
                if (searchJson.has("streams") || searchJson.has("mentions") || searchJson.has("blogs") || searchJson.has("pages") || searchJson.has("manuals") || searchJson.has("articles")) {
                    if (searchJson.has("streams")) {
                        searchType = "stream";
                        // The list is read as a string and parsed into a JSONArray twice, once for
                        // the length check and once for the items. An empty list marks the last
                        // page.
                        if (new JSONArray(searchJson.getString("streams")).length() <= 0) {
                            hasMorePages = false;
                        }
                        searchArray = new JSONArray(searchJson.getString("streams"));
                    } else if (searchJson.has("mentions")) {
                        searchType = "stream";
                        if (new JSONArray(searchJson.getString("mentions")).length() <= 0) {
                            hasMorePages = false;
                        }
                        searchArray = new JSONArray(searchJson.getString("mentions"));
                    } else if (searchJson.has("blogs")) {
                        searchType = "BLOG";
                        if (new JSONArray(searchJson.getString("blogs")).length() <= 0) {
                            hasMorePages = false;
                        }
                        searchArray = new JSONArray(searchJson.getString("blogs"));
                    } else if (searchJson.has("pages")) {
                        searchType = "fromSearchArticle";
                        if (new JSONArray(searchJson.getString("pages")).length() <= 0) {
                            hasMorePages = false;
                        }
                        searchArray = new JSONArray(searchJson.getString("pages"));
                    } else if (searchJson.has("manuals")) {
                        searchType = "fromSearchManual";
                        if (new JSONArray(searchJson.getString("manuals")).length() <= 0) {
                            hasMorePages = false;
                        }
                        searchArray = new JSONArray(searchJson.getString("manuals"));
                    } else if (searchJson.has("articles")) {
                        searchType = "fromSearchArticle";
                        if (new JSONArray(searchJson.getString("articles")).length() <= 0) {
                            hasMorePages = false;
                        }
                        searchArray = new JSONArray(searchJson.getString("articles"));
                    }
                    // Each item is converted with the chosen type and appended to searchResults,
                    // so pages add up; for example, two pages of 10 give 20 entries.
                    if (searchArray != null && searchArray.length() > 0) {
                        for (int i = 0; i < searchArray.length(); i++) {
                            JSONObject searchObject = searchArray.getJSONObject(i);
                            JSONObject post = new StreamJsonParser().convertStream(searchType, searchObject, null, 1);
                            searchResults.put(post);
                        }
                        return "done";
                    } else {

                        if (adapter != null) {
                            adapter.setEditable(false);
                            adapter.refresh();
                        }
                        // An empty list ends paging. The returned message depends on whether
                        // earlier pages already filled searchResults.
                        hasMorePages = false;

                        if (searchResults != null && searchResults.length() <= 0) {
                            return new AppUtils().localizeModuleNames(requireContext(), ResourceIds.no_results);
                        } else {
                            return null;
                        }
                    }
                } else if (searchJson.has("result")) {
                    // A "result" object without a list is handed to AuthErrorHandler first. If
                    // that handler deals with it, null is returned and nothing extra is shown;
                    // otherwise the server's "reason" text becomes the message.
                    AuthErrorHandler authErrorHandler = new AuthErrorHandler(getActivity());
                    if (!authErrorHandler.handleErrorResponse(searchJson)) {
                        return searchJson.getString("reason");
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
            } else {
                if (searchResults != null && searchResults.length() <= 0) {
                    return new AppUtils().localizeModuleNames(requireContext(), ResourceIds.no_results);
                } else {
                    return null;
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        // Any exception, including JSON errors, ends in null, so showSearchMessage only clears the
        // loading indicators.
        return null;
    }


    /**
     * Builds and sends the request for the page in pageIndex. applyFilter calls it for a fresh
     * search and the scroll listener for the next page.
     */
    public void loadSearchResults(ParcelPayloadModel filterModel) {
        try {
            String searchUrl = "";
            String apiTag = "";
            // When offline at the start, it shows the no-network empty view and returns before
            // pageIndex or loadingDone change.
            if (!NetworkUtils.isConnected(getContext())) {
                UiHelper.showShortToast(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.no_network));
                swipeRefresh.setRefreshing(false);
                progressLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                emptyText.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.no_network));
                return;
            }
            emptyView.setVisibility(View.GONE);
            // Cleared before the request so the scroll listener cannot start another load until a
            // callback sets it back.
            loadingDone = false;
            // A failure while building the request is logged and no request is sent
            try {
                Bundle childBundle = new Bundle();
                childBundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
                // Each request asks for 10 items.
                childBundle.putString("limit", "10");
                // The query is trimmed and URL-encoded as UTF-8. A null searchQuery throws here,
                // so nothing is sent.
                childBundle.putString("query", URLEncoder.encode(searchQuery.trim(), "UTF-8"));
                childBundle.putInt("version", 1);
                childBundle.putString("sortBy", "date");
                childBundle.putInt("pageIndex", pageIndex);
                // Filter fields map to parameters as follows: image URL to userId, description to
                // the from-date parts, status to the to-date parts, label to partitionId, footer
                // to groupCategoryId, category to boardId, value to assigneeId and note to
                // taskStatus.
                if (filterModel != null) {
                    if (!AppUtils.isEmpty2(filterModel.getImageUrl()))
                        childBundle.putString("userId", URLEncoder.encode(filterModel.getImageUrl().trim(), "UTF-8"));
                    if (!AppUtils.isEmpty2(filterModel.getDescription())) {
                        // The single description string feeds all three from-date parameters
                        // through three separate AppUtils extractors; the status string does the
                        // same for the to-date ones.
                        childBundle.putString("fromDate", AppUtils.getSecondPathSegment(filterModel.getDescription()));
                        childBundle.putString("fromMonth", AppUtils.getFirstPathSegment(filterModel.getDescription()));
                        childBundle.putString("fromYear", AppUtils.getScopeId(filterModel.getDescription()));

                    }
                    if (!AppUtils.isEmpty2(filterModel.getStatus())) {
                        childBundle.putString("toDate", AppUtils.getSecondPathSegment(filterModel.getStatus()));
                        childBundle.putString("toMonth", AppUtils.getFirstPathSegment(filterModel.getStatus()));
                        childBundle.putString("toYear", AppUtils.getScopeId(filterModel.getStatus()));
                    }
                    // actionType is matched ignoring case against five values. partitionId is sent
                    // only for "My feed", "MANUALS" and "ARTICLES".
                    if (actionType != null && actionType.equalsIgnoreCase("My feed")) {
                        if (!AppUtils.isEmpty2(filterModel.getLabel()))
                            childBundle.putString("partitionId", URLEncoder.encode(filterModel.getLabel().trim(), "UTF-8"));
                        searchUrl = ApiUrls.instance.searchStreamsUrl(childBundle);
                        apiTag = "searchStreams";
                    } else if (actionType != null && actionType.equalsIgnoreCase("Blog")) {
                        if (!AppUtils.isEmpty2(filterModel.getFooter()))
                            childBundle.putString("groupCategoryId", filterModel.getFooter());
                        searchUrl = ApiUrls.instance.searchBlogsUrl(childBundle);
                        apiTag = "searchBlogs";
                    } else if (actionType != null && actionType.equalsIgnoreCase("Tasks")) {
                        if (!AppUtils.isEmpty2(filterModel.getCategory()))
                            childBundle.putString("boardId", filterModel.getCategory());
                        if (!AppUtils.isEmpty2(filterModel.getValue()))
                            childBundle.putString("assigneeId", filterModel.getValue());
                        if (!AppUtils.isEmpty2(filterModel.getNote()))
                            childBundle.putString("taskStatus", filterModel.getNote());
                        searchUrl = ApiUrls.instance.searchTasksUrl(childBundle);
                        apiTag = "searchTasks";
                    } else if (actionType != null && actionType.equalsIgnoreCase("MANUALS")) {
                        if (!AppUtils.isEmpty2(filterModel.getLabel()))
                            childBundle.putString("partitionId", URLEncoder.encode(filterModel.getLabel().trim(), "UTF-8"));
                        searchUrl = ApiUrls.instance.searchManualsUrl(childBundle);
                        apiTag = "searchManuals";
                    } else if (actionType != null && actionType.equalsIgnoreCase("ARTICLES")) {
                        if (!AppUtils.isEmpty2(filterModel.getLabel()))
                            childBundle.putString("partitionId", URLEncoder.encode(filterModel.getLabel().trim(), "UTF-8"));
                        searchUrl = ApiUrls.instance.searchArticlesUrl(childBundle);
                        apiTag = "searchArticles";
                    }
                } else {
                    // Without a filter, the same five endpoints are chosen with only the base
                    // parameters. An actionType matching none of the five leaves searchUrl and
                    // apiTag as empty strings.
                    if (actionType != null && actionType.equalsIgnoreCase("My feed")) {
                        searchUrl = ApiUrls.instance.searchStreamsUrl(childBundle);
                        apiTag = "searchStreams";
                    } else if (actionType != null && actionType.equalsIgnoreCase("Blog")) {
                        searchUrl = ApiUrls.instance.searchBlogsUrl(childBundle);
                        apiTag = "searchBlogs";
                    } else if (actionType != null && actionType.equalsIgnoreCase("Tasks")) {
                        searchUrl = ApiUrls.instance.searchTasksUrl(childBundle);
                        apiTag = "searchTasks";
                    } else if (actionType != null && actionType.equalsIgnoreCase("MANUALS")) {
                        searchUrl = ApiUrls.instance.searchManualsUrl(childBundle);
                        apiTag = "searchManuals";
                    } else if (actionType != null && actionType.equalsIgnoreCase("ARTICLES")) {
                        searchUrl = ApiUrls.instance.searchArticlesUrl(childBundle);
                        apiTag = "searchArticles";
                    }
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
                swipeRefresh.setRefreshing(false);
                return;
            }
            // Incremented before the hasMorePages check, so the next call asks for the following
            // page whether or not this one is sent.
            pageIndex = pageIndex + 1;
            ApiClient apiClient = new ApiClient();
            // Connectivity is checked again after the request is built; this offline path also
            // restores loadingDone.
            if (NetworkUtils.isConnected(getContext())) {
                emptyView.setVisibility(View.GONE);

                // When an earlier response ended paging, no request is sent and loadingDone is
                // restored so the scroll listener is not blocked.
                if (hasMorePages) {
                    if (adapter != null) {
                        // The adapter's editable flag is on while a request is pending; the error
                        // path and the empty-response path turn it off again.
                        adapter.setEditable(true);
                        adapter.refresh();
                    }
                    ResponseCallback2 callback = new ResponseCallback2() {
                        @Override
                        public void onError(String errorMessage) {
                            // loadingDone is restored so a later scroll can load again, and the
                            // request-error text is shown in the empty view.
                            loadingDone = true;
                            swipeRefresh.setRefreshing(false);
                            progressLayout.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                            emptyText.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.request_error));

                            if (adapter != null) {
                                adapter.setEditable(false);
                                adapter.refresh();
                            }
                        }

                        @Override
                        public void onSuccess(JSONObject response) {
                            try {
                                // A null or empty response object ends this load without parsing.
                                // The empty message shows only when no results exist yet.
                                if (response != null && response.length() > 0) {
                                    String responseString = response.toString();
                                    // The response is serialized and parsed again into
                                    // lastResponse, while parsing below uses the original object.
                                    if (responseString != null && responseString.startsWith("{")) {
                                        lastResponse = new JSONObject(responseString);
                                        try {
                                            // Parsing and showing the result both run on the UI thread
                                            Runnable customisedLoad = new Runnable() {
                                                public void run() {
                                                    showSearchMessage(parseResponse(response));
                                                }
                                            };
                                            customisedLoad.run();
                                        } catch (Exception e) {
                                            ExceptionLogger.logThrowable(e);
                                        }
                                    } else {
                                        // A response whose text does not start with "{" only stops
                                        // the indicators.
                                        swipeRefresh.setRefreshing(false);
                                        progressLayout.setVisibility(View.GONE);
                                    }
                                } else {
                                    swipeRefresh.setRefreshing(false);
                                    progressLayout.setVisibility(View.GONE);
                                    if (searchResults != null && searchResults.length() <= 0) {
                                        emptyView.setVisibility(View.VISIBLE);
                                        emptyText.setText(new AppUtils().localizeModuleNames(getContext(), ResourceIds.empty_search_message));
                                    } else {

                                        emptyView.setVisibility(View.GONE);
                                    }
                                    if (adapter != null) {
                                        adapter.setEditable(false);
                                        adapter.refresh();
                                    }
                                }
                            } catch (Exception e) {
                                ExceptionLogger.logThrowable(e);
                            }
                        }
                    };
                    // The tag chosen with the endpoint goes along with the request.
                    apiClient.requestWithTag(requireContext(), apiTag, searchUrl, callback);

                } else {
                    loadingDone = true;
                }
            } else {
                swipeRefresh.setRefreshing(false);
                progressLayout.setVisibility(View.GONE);
                loadingDone = true;
                emptyView.setVisibility(View.VISIBLE);
                emptyText.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.no_network));
                UiHelper.showShortToast(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.no_network));
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public String getSearchTitle() {
        return searchTitle;
    }


    /**
     * Sets the default empty-search text and image. Because it uses requireContext, it must run
     * while the fragment is attached.
     */
    public void initEmptyViews(View view) {
        emptyView = view.findViewById(ResIdsMain.static_empty_view);
        emptyText = view.findViewById(ResIdsMain.static_empty_text);
        emptyImage = view.findViewById(ResIdsMain.static_empty_image);
        emptyText.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.empty_search_message));
        emptyImage.setImageResource(DrawableIds.pulse_empty_search);
    }

    public void setupListeners() {
        searchButton.setOnClickListener(this);
    }

    /**
     * The adapter gets the same searchResults array that later pages append to. layoutManager is
     * created here, and the scroll listener reads it only after its adapter check, so it is never
     * used before this runs.
     */
    public void setupAdapter(JSONArray searchResults) {
        try {
            layoutManager = new WrapContentLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false, null);
            adapter = new FeedAdapter(searchResults, getActivity(), layoutManager);
            adapter.setEditable(false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * The first non-empty result creates the adapter. Later calls pass the same accumulated array
     * to setPosts, refresh the adapter and restore loadingDone. With no results, the empty message
     * is shown instead.
     */
    public void showResults() {
        try {
            if (searchResults != null && searchResults.length() > 0) {
                emptyView.setVisibility(View.GONE);
                if (!adapterCreated) {
                    adapterCreated = true;
                    setupAdapter(searchResults);
                } else {
                    loadingDone = true;
                    adapter.setPosts(searchResults);
                    adapter.refresh();
                }
            } else {
                emptyView.setVisibility(View.VISIBLE);
                emptyText.setText(new AppUtils().localizeModuleNames(getContext(), ResourceIds.empty_search_message));
                if (adapter != null) {
                    adapter.setEditable(false);
                    adapter.refresh();
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

}
