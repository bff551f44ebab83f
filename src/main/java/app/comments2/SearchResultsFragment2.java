/*
 * Runs one search query against five content categories (feeds, forums, tasks, manuals, articles)
 * and shows each category as its own list section. Each category sends its own request limited to
 * 4 results. The callback parses the JSON on a new thread into a list of converted items, then
 * hands it back to the UI thread, where the section is shown or hidden and the empty-state screen
 * is recomputed from five shared flags. onViewCreated must bind all views before setSearchData
 * runs, and onActivityCreated then starts the first search from the fragment arguments.
 * Pull-to-refresh reruns all five requests with the last stored filter model.
 */
package app.comments2;

import callback.ResponseCallback2;

import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.NetworkUtils;
import app.util.UiHelper;

import com.zoho.zohopulse.R;

import adapter.FeedAdapter;

import app.network3.ApiClient;
import app.network3.ApiUrls;
import app.network3.StreamJsonParser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zoho.zohopulse.commonUtils.WrapContentLinearLayoutManager;
import com.zoho.zohopulse.main.model.ParcelPayloadModel;
import com.zoho.zohopulse.main.search.SearchResultActivity;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchResultsFragment2 extends Fragment implements View.OnClickListener {


    /**
     * One RecyclerView per category; the blogs list is the one filled by the "FORUMS" request and
     * showBlogs.
     */
    RecyclerView streamsRecycler,blogsRecycler,tasksRecycler,manualsRecycler,articlesRecycler ;
    FeedAdapter streamsAdapter, blogsAdapter, tasksAdapter,manualsAdapter,articlesAdapter;
    CustomTextView emptyStateText, feedLabel, blogLabel;
    CustomTextView tasksLabel, articlesLabel,manualsLabel;
    /**
     * Each container wraps one category's label and list and is hidden as a whole when that
     * category has no results; emptyStateLayout is bound separately in bindEmptyState, not in
     * bindViews.
     */
    RelativeLayout emptyStateLayout,streamsContainer,blogsContainer,tasksContainer,manualsContainer,articlesContainer;
    ImageView emptyStateImage;
    FrameLayout contentFrame ;
    /**
     * Only read and written through getSearchQuery/setSearchQuery; the requests and the copy
     * buttons use searchedString instead.
     */
    String searchQuery ;
    WrapContentLinearLayoutManager streamsLayoutManager, blogsLayoutManager, tasksLayoutManager,manualsLayoutManager,articlesLayoutManager;
    CustomTextView copyButton, copyFooterButton;
    /**
     * All five flags start true, so the empty state stays hidden until every category has reported
     * no results; each show* method sets its own flag before updateEmptyState reads them.
     */
    boolean hasStreamResults = true, hasBlogResults = true,hasTaskResults = true,hasManualResults = true,hasArticleResults= true;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Reruns the whole search with the last model passed to setSearchData, which may be null, in
     * which case the query is read again from the fragment arguments.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            try {
                // Set explicitly because this listener also runs when refreshing is not triggered
                // by a pull gesture; each request callback turns it off again.
                swipeRefresh.setRefreshing(true);
                setSearchData(searchData);
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };
    /**
     * Last filter model given to setSearchData, kept so a refresh repeats the same filters.
     */
    ParcelPayloadModel searchData;
    /**
     * Query text actually sent to the server and passed on by the copy buttons; it comes from the
     * model when one is given, otherwise from the "searchedString" argument.
     */
    String searchedString ;


    /**
     * Each load* method maps one category to the resultType key that fetchSearchResults switches
     * on, so the string must match one of its equalsIgnoreCase branches.
     */
    private void loadArticles(ParcelPayloadModel model){
        fetchSearchResults(model,"ARTICLES");

    }

    private void loadFeeds(ParcelPayloadModel model){
        fetchSearchResults(model,"FEEDS");

    }

    private void loadForums(ParcelPayloadModel model){
        fetchSearchResults(model,"FORUMS");

    }
    private void loadManuals(ParcelPayloadModel model){
        fetchSearchResults(model,"MANUALS");

    }
    private void loadTasks(ParcelPayloadModel model){
        fetchSearchResults(model,"TASKS");
    }

    /**
     * Must run after bindViews, since any label still null throws and is logged, leaving the
     * listeners after it unattached.
     */
    private void attachClickListeners() {
        try {
            feedLabel.setOnClickListener(this);
            blogLabel.setOnClickListener(this);
            tasksLabel.setOnClickListener(this);
            manualsLabel.setOnClickListener(this);
            articlesLabel.setOnClickListener(this);
            copyButton.setOnClickListener(this);
            copyFooterButton.setOnClickListener(this);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Looks up every section view and gives each list its own vertical layout manager; the
     * managers are also passed to the FeedAdapters built later, so each list keeps its own
     * instance.
     */
    private void bindViews(View rootView) {
        try {
            contentFrame = rootView.findViewById(R.id.searchContentFrame);

            streamsRecycler = rootView.findViewById(R.id.recyclerViewSearchStreams);
            blogsRecycler = rootView.findViewById(R.id.recyclerViewSearchForums);
            tasksRecycler = rootView.findViewById(R.id.recyclerViewSearchTasks);
            manualsRecycler = rootView.findViewById(R.id.recyclerViewSearchManuals);
            articlesRecycler = rootView.findViewById(R.id.recyclerViewSearchArticles);

            swipeRefresh = rootView.findViewById(R.id.search_swipeRefresh);
            // The refresh listener is wired here, so a pull can only start a search after the
            // views are bound.
            UiHelper.setupSwipeRefresh(getContext(), swipeRefresh, refreshListener);

            feedLabel = rootView.findViewById(R.id.labelFeed);
            blogLabel = rootView.findViewById(R.id.labelForums);
            tasksLabel = rootView.findViewById(R.id.labelTasks);
            manualsLabel = rootView.findViewById(R.id.labelManuals);
            articlesLabel = rootView.findViewById(R.id.labelArticles);

            streamsContainer = rootView.findViewById(R.id.searchFeedsContainer);
            blogsContainer = rootView.findViewById(R.id.searchForumsContainer);
            tasksContainer = rootView.findViewById(R.id.searchTasksContainer);
            manualsContainer = rootView.findViewById(R.id.searchManualsContainer);
            articlesContainer = rootView.findViewById(R.id.searchArticlesContainer);
            copyButton = rootView.findViewById(R.id.copy_button);
            copyFooterButton = rootView.findViewById(R.id.copy_footer_button);


            // A separate manager per list, because a RecyclerView cannot share one layout manager
            // with another.
            streamsLayoutManager = new WrapContentLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false, null);
            blogsLayoutManager = new WrapContentLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false, null);
            tasksLayoutManager = new WrapContentLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false, null);
            manualsLayoutManager = new WrapContentLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false, null);
            articlesLayoutManager = new WrapContentLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false, null);
            streamsRecycler.setLayoutManager(streamsLayoutManager);
            blogsRecycler.setLayoutManager(blogsLayoutManager);
            tasksRecycler.setLayoutManager(tasksLayoutManager);
            manualsRecycler.setLayoutManager(manualsLayoutManager);
            articlesRecycler.setLayoutManager(articlesLayoutManager);

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Shown when no network is detected before a request; it toasts the localized see_all_total
     * string resource.
     */
    private void showLoadError() {
        try {
            String seeAllText = new AppUtils().localizeModuleNames(requireContext(), R.string.see_all_total);

            UiHelper.showShortToast(seeAllText);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Fills the articles section from parsed results; null or an empty array (parseResults returns
     * null when nothing is usable) hides the section and clears any existing adapter.
     */
    private void showArticles(JSONArray resultArray) {
        try {
            if (resultArray != null && resultArray.length() > 0) {
                hasArticleResults = true;
                // With the request limit of 4, the label appears only when the server returned a
                // full page: 4 items gives VISIBLE, 3 gives GONE.
                if (resultArray.length() > 3) {
                    articlesLabel.setVisibility(View.VISIBLE);
                } else {
                    articlesLabel.setVisibility(View.GONE);
                }
                if (resultArray.length() == 0) {
                    articlesContainer.setVisibility(View.GONE);
                } else {
                    articlesContainer.setVisibility(View.VISIBLE);
                }
                articlesAdapter = new FeedAdapter(resultArray, getActivity(), articlesLayoutManager);
                articlesRecycler.setAdapter(articlesAdapter);
            } else {
                hasArticleResults = false;

                articlesContainer.setVisibility(View.GONE);

                // The old adapter is cleared and notified rather than replaced, so a refresh that
                // finds nothing does not leave earlier results in the list.
                if (articlesAdapter != null) {
                    articlesAdapter.setPosts(null);
                    articlesAdapter.notifyListChanged();
                }
            }
            updateEmptyState();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Same flow as showArticles for the feeds section; the container is forced VISIBLE again
     * before the new adapter is set.
     */
    private void showStreams(JSONArray resultArray) {
        try {
            if (resultArray != null && resultArray.length() > 0) {
                hasStreamResults = true;
                if (resultArray.length() > 3) {
                    feedLabel.setVisibility(View.VISIBLE);
                } else {
                    feedLabel.setVisibility(View.GONE);
                }

                if (resultArray.length() == 0) {
                    streamsContainer.setVisibility(View.GONE);
                } else {
                    streamsContainer.setVisibility(View.VISIBLE);
                }
                streamsAdapter = new FeedAdapter(resultArray, getActivity(), streamsLayoutManager);
                // Set again right before the adapter is attached, so the section shows whenever
                // results exist.
                streamsContainer.setVisibility(View.VISIBLE);
                streamsRecycler.setAdapter(streamsAdapter);
            } else {
                hasStreamResults = false;

                streamsContainer.setVisibility(View.GONE);

                if (streamsAdapter != null) {
                    streamsAdapter.setPosts(null);
                    streamsAdapter.notifyListChanged();
                }
            }
            updateEmptyState();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Same flow for the forums section, whose results arrive from the "FORUMS" request.
     */
    private void showBlogs(JSONArray resultArray) {
        try {
            if (resultArray != null && resultArray.length() > 0) {
                hasBlogResults = true;

                if (resultArray.length() > 3) {
                    blogLabel.setVisibility(View.VISIBLE);
                } else {
                    blogLabel.setVisibility(View.GONE);
                }


                if (resultArray.length() == 0) {
                    blogsContainer.setVisibility(View.GONE);
                } else {
                    blogsContainer.setVisibility(View.VISIBLE);
                }

                blogsAdapter = new FeedAdapter(resultArray, getActivity(), blogsLayoutManager);


                blogsRecycler.setAdapter(blogsAdapter);
            } else {
                hasBlogResults = false;

                blogsContainer.setVisibility(View.GONE);

                if (blogsAdapter != null) {
                    blogsAdapter.setPosts(null);
                    blogsAdapter.notifyListChanged();
                }
            }
            updateEmptyState();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Manuals section; unlike articles, the container is made visible directly once there is at
     * least one result.
     */
    private void showManuals(JSONArray resultArray){
        try{
            if (resultArray != null && resultArray.length() > 0) {
                hasManualResults = true;

                if (resultArray.length() > 3) {
                    manualsLabel.setVisibility(View.VISIBLE);
                } else {
                    manualsLabel.setVisibility(View.GONE);
                }

                // Reached only with one or more results, so no separate length check is needed
                // here.
                manualsContainer.setVisibility(View.VISIBLE);

                manualsAdapter = new FeedAdapter(resultArray, getActivity(), manualsLayoutManager);

                manualsRecycler.setAdapter(manualsAdapter);
            }
            else {
                hasManualResults = false;

                manualsContainer.setVisibility(View.GONE);
                if (manualsAdapter != null) {
                    manualsAdapter.setPosts(null);
                    manualsAdapter.notifyListChanged();
                }
            }
            updateEmptyState();
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Tasks section, filled the same way as manuals: at least one result shows the container, none
     * hides it and clears the old adapter.
     */
    private void showTasks(JSONArray resultArray) {
        try {
            if (resultArray != null && resultArray.length() > 0) {
                hasTaskResults = true;

                if (resultArray.length() > 3) {
                    tasksLabel.setVisibility(View.VISIBLE);
                } else {
                    tasksLabel.setVisibility(View.GONE);
                }

                tasksContainer.setVisibility(View.VISIBLE);

                tasksAdapter = new FeedAdapter(resultArray, getActivity(), tasksLayoutManager);
                tasksRecycler.setAdapter(tasksAdapter);

            } else {
                hasTaskResults = false;

                tasksContainer.setVisibility(View.GONE);
                if (tasksAdapter != null) {
                    tasksAdapter.setPosts(null);
                    tasksAdapter.notifyListChanged();
                }
            }
            updateEmptyState();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    /**
     * Called from the parsing thread; the UI work is posted to the main thread, and it is skipped
     * when the fragment is no longer attached to an activity.
     */
    private void dispatchArticles(JSONArray result) {
        try {
            if (getActivity() != null) getActivity().runOnUiThread(() -> showArticles(result));
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Runs once the views are bound, before any response arrives: the feeds and forums sections
     * get a FeedAdapter built with the value 1 and are made visible.
     */
    private void showEmptyAdapters() {
        try {
            streamsAdapter = new FeedAdapter(getContext(), 1);
            streamsContainer.setVisibility(View.VISIBLE);
            streamsRecycler.setAdapter(streamsAdapter);

            blogsAdapter = new FeedAdapter(getContext(), 1);
            blogsContainer.setVisibility(View.VISIBLE);
            blogsRecycler.setAdapter(blogsAdapter);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Same main-thread hand-off as dispatchArticles, for the feeds results.
     */
    private void dispatchStreams(JSONArray result) {
        try {
            if (getActivity() != null) getActivity().runOnUiThread(() -> showStreams(result));
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
    private void dispatchBlogs(JSONArray result) {
        try {
            if (getActivity() != null) getActivity().runOnUiThread(() -> showBlogs(result));
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    private void dispatchManuals(JSONArray result){
        try {
            if (getActivity() != null) getActivity().runOnUiThread(() -> showManuals(result));

        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    private void dispatchTasks(JSONArray result) {
        try {
            if (getActivity() != null) getActivity().runOnUiThread(() -> showTasks(result));
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Called at the end of every show* method; for example, if feeds report none but articles are
     * still true, the empty state stays hidden.
     */
    private void updateEmptyState(){
        // The empty screen appears only when all five categories have reported no results, and the
        // footer copy button is hidden with it.
        if (!hasStreamResults && !hasArticleResults && !hasBlogResults && !hasTaskResults && !hasManualResults) {
            copyFooterButton.setVisibility(View.GONE);
            emptyStateLayout.setVisibility(View.VISIBLE);

        } else {
            emptyStateLayout.setVisibility(View.GONE);
            // When at least one category has results, the footer button follows the same feature
            // check as updateCopyButtons.
            if (AppUtils.isFeatureEnabled()) {
                copyFooterButton.setVisibility(View.VISIBLE);
            } else {
                copyFooterButton.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Turns one search response into an array of items converted by StreamJsonParser, or returns
     * null when no known wrapper or list key is present, the list is empty, or parsing throws.
     */
    public JSONArray parseResults(JSONObject resultJSON) {
        try {

            JSONArray streamsArray = new JSONArray();
            JSONObject streamsObject = null, jsonParents;
            String streamType = "";

            // The first matching top-level key wins, so a response carrying several wrappers is
            // read only from the first one in this order; if none matches, streamsObject stays
            // null, the next has call throws, and the method logs it and returns null.
            if (resultJSON.has("recentStreams")) {
                streamsObject = resultJSON.getJSONObject("recentStreams");
            } else if (resultJSON.has("partitionStreams")) {
                streamsObject = resultJSON.getJSONObject("partitionStreams");
            } else if (resultJSON.has("privateStreams")) {
                streamsObject = resultJSON.getJSONObject("privateStreams");
            } else if (resultJSON.has("bookmarkedStreams")) {
                streamsObject = resultJSON.getJSONObject("bookmarkedStreams");
            } else if (resultJSON.has("mentionsStreams")) {
                streamsObject = resultJSON.getJSONObject("mentionsStreams");
            } else if (resultJSON.has("tagStreams")) {
                streamsObject = resultJSON.getJSONObject("tagStreams");
            } else if (resultJSON.has("mentionedItems")) {
                streamsObject = resultJSON.getJSONObject("mentionedItems");
            } else if (resultJSON.has("searchStreams")) {
                streamsObject = resultJSON.getJSONObject("searchStreams");
            } else if (resultJSON.has("searchBlogs")) {
                streamsObject = resultJSON.getJSONObject("searchBlogs");
            } else if (resultJSON.has("searchTasks")) {
                streamsObject = resultJSON.getJSONObject("searchTasks");
            } else if (resultJSON.has("searchPages")) {
                streamsObject = resultJSON.getJSONObject("searchPages");
            }else if (resultJSON.has("searchManuals")){
                streamsObject = resultJSON.getJSONObject("searchManuals");
            }else if (resultJSON.has("searchArticles")){
                streamsObject = resultJSON.getJSONObject("searchArticles");
            }


            JSONArray parentsArray = null;
            // Inside the wrapper, the first list key found also picks the streamType passed to the
            // converter, e.g. "blogs" converts each item with "BLOG".
            if (streamsObject.has("streams") || streamsObject.has("mentions") || streamsObject.has("blogs") || streamsObject.has("pages") || streamsObject.has("manuals") || streamsObject.has("articles")) {
                if (streamsObject.has("streams")) {
                    parentsArray = new JSONArray(streamsObject.getString("streams"));
                    streamType = "stream";
                } else if (streamsObject.has("mentions")) {
                    parentsArray = new JSONArray(streamsObject.getString("mentions"));
                    streamType = "stream";
                } else if (streamsObject.has("blogs")) {
                    parentsArray = new JSONArray(streamsObject.getString("blogs"));
                    streamType = "BLOG";
                } else if (streamsObject.has("pages")) {
                    parentsArray = new JSONArray(streamsObject.getString("pages"));
                    streamType = "PAGE";
                }
                else if (streamsObject.has("manuals")) {
                    parentsArray = new JSONArray(streamsObject.getString("manuals"));
                    streamType = "fromSearchManual";
                }else if (streamsObject.has("articles")) {
                    parentsArray = new JSONArray(streamsObject.getString("articles"));
                    streamType = "fromSearchArticle";
                }
                // A present but empty list falls through to the final return null, which the show*
                // methods treat the same as no results.
                if (parentsArray != null && parentsArray.length() > 0) {
                    jsonParents = null;
                    for (int p = 0; p < parentsArray.length(); p++) {
                        jsonParents = parentsArray.getJSONObject(p);
                        // When sync is disabled on AppController, items marked BROADCAST in either
                        // streamType or type are dropped, so fewer items than the server sent can
                        // reach the section.
                        if (!AppController.getInstance().isSyncEnabled && (jsonParents.optString("streamType", "").equalsIgnoreCase("BROADCAST") || jsonParents.optString("type", "").equalsIgnoreCase("BROADCAST"))) {
                            continue;
                        }
                        StreamJsonParser streamParser = new StreamJsonParser();
                        // Each item is converted with the type chosen above, a null third argument
                        // and 1, and then added in server order.
                        JSONObject jsonObject = streamParser.convertStream(streamType, jsonParents, null, 1);
                        streamsArray.put(jsonObject);
                    }

                    // Can be an empty array when every item was a skipped broadcast; the show*
                    // methods treat that as no results too.
                    return streamsArray;
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        // Reached on every failure path, so callers must accept null.
        return null;

    }

    /**
     * Builds the request for one category, checks connectivity and sends it; the callback parses
     * off the calling thread and routes the result to the matching show* method via the static
     * post* helpers.
     */
    public void fetchSearchResults(ParcelPayloadModel model, final String resultType) {
        try {
            String apiMethodPath = "";
            // With no network the spinner is stopped, a toast is posted and nothing is sent; all
            // five categories hit this path in turn on a refresh without network.
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                swipeRefresh.setRefreshing(false);
                if (getActivity() != null) getActivity().runOnUiThread(this::showLoadError);
                return;
            }
            String apiMethod = "";
            // The server method name comes from the category key; an unknown key leaves it empty.
            if (resultType != null && resultType.equalsIgnoreCase("FEEDS")) {
                apiMethod = "searchStreams";
            } else if (resultType != null && resultType.equalsIgnoreCase("FORUMS")) {
                apiMethod = "searchBlogs";
            } else if (resultType != null && resultType.equalsIgnoreCase("TASKS")) {
                apiMethod = "searchTasks";
            }
            else if (resultType != null && resultType.equalsIgnoreCase("MANUALS")) {
                apiMethod = "searchManuals";
            }
            else if (resultType != null && resultType.equalsIgnoreCase("ARTICLES")) {
                apiMethod = "searchArticles";
            }

            Bundle bundle = new Bundle();

            // a failure while building the request is logged and no request is sent
            try {
                bundle.putString("scopeID", AppController.getInstance().getScopeId());
                // Every category asks for 4 results, which is why the show* methods use more than
                // 3 as the test for a full page.
                bundle.putString("limit", "4");
                // The query is trimmed and URL-encoded as UTF-8; a null searchedString throws
                // here, the catch below stops the spinner, and no request is sent.
                bundle.putString("query", URLEncoder.encode(searchedString.trim(), "UTF-8"));
                bundle.putInt("version", 1); // always add in all the requests
                bundle.putString("sortBy", "date");
                // Filters from the model are added only when non-empty; user ID and partition ID
                // are URL-encoded, while the group, board, assignee and status values are passed
                // as they are.
                if (model != null) {
                    if (!AppUtils.isEmpty2(model.getUserId())) {
                        bundle.putString("userId", URLEncoder.encode(model.getUserId().trim(), "UTF-8"));
                    }

                    if (!AppUtils.isEmpty2(model.getFromDate())) {
                        // Day, month and year fields are each derived from the same date string
                        // through three AppUtils helpers.
                        bundle.putString("fromDate", AppUtils.getSecondPathSegment(model.getFromDate()));
                        bundle.putString("fromMonth", AppUtils.getFirstPathSegment(model.getFromDate()));
                        bundle.putString("fromYear", AppUtils.getScopeId(model.getFromDate()));
                    }

                    if (!AppUtils.isEmpty2(model.getToDate())) {
                        bundle.putString("toDate", AppUtils.getSecondPathSegment(model.getToDate()));
                        bundle.putString("toMonth", AppUtils.getFirstPathSegment(model.getToDate()));
                        bundle.putString("toYear", AppUtils.getScopeId(model.getToDate()));
                    }

                    // Each category adds only the filters it supports, e.g. feeds, manuals and
                    // articles take partitionId, and tasks take boardId, assigneeId and
                    // taskStatus, before the URL is built from the bundle.
                    if (resultType != null && resultType.equalsIgnoreCase("FEEDS")) {
                        if (!AppUtils.isEmpty2(model.getPartitionId())) {
                            bundle.putString("partitionId", URLEncoder.encode(model.getPartitionId().trim(), "UTF-8"));
                        }
                        apiMethodPath = ApiUrls.INSTANCE.searchStreamsUrl(bundle);
                    } else if (resultType != null && resultType.equalsIgnoreCase("FORUMS")) {
                        if (!AppUtils.isEmpty2(model.getGroupCategoryId())) {
                            bundle.putString("groupCategoryId", model.getGroupCategoryId());
                        }
                        apiMethodPath = ApiUrls.INSTANCE.searchBlogsUrl(bundle);
                    } else if (resultType != null && resultType.equalsIgnoreCase("TASKS")) {
                        if (!AppUtils.isEmpty2(model.getBoardId())) {
                            bundle.putString("boardId", model.getBoardId());
                        }
                        if (!AppUtils.isEmpty2(model.getAssigneeId())) {
                            bundle.putString("assigneeId", model.getAssigneeId());
                        }
                        if (!AppUtils.isEmpty2(model.getTaskStatus())) {
                            bundle.putString("taskStatus", model.getTaskStatus());
                        }
                        apiMethodPath = ApiUrls.INSTANCE.searchTasksUrl(bundle);
                    }
                    else if (resultType != null && resultType.equalsIgnoreCase("MANUALS")) {
                        if (!AppUtils.isEmpty2(model.getPartitionId())) {
                            bundle.putString("partitionId", URLEncoder.encode(model.getPartitionId().trim(), "UTF-8"));
                        }
                        apiMethodPath = ApiUrls.INSTANCE.searchManualsUrl(bundle);
                    }
                    else if (resultType != null && resultType.equalsIgnoreCase("ARTICLES")) {
                        if (!AppUtils.isEmpty2(model.getPartitionId())) {
                            bundle.putString("partitionId", URLEncoder.encode(model.getPartitionId().trim(), "UTF-8"));
                        }
                        apiMethodPath = ApiUrls.INSTANCE.searchArticlesUrl(bundle);
                    }
                } else {
                    // Without a model, only the common query fields are sent for each category.
                    if (resultType != null && resultType.equalsIgnoreCase("FEEDS")) {
                        apiMethodPath = ApiUrls.INSTANCE.searchStreamsUrl(bundle);
                    } else if (resultType != null && resultType.equalsIgnoreCase("FORUMS")) {
                        apiMethodPath = ApiUrls.INSTANCE.searchBlogsUrl(bundle);
                    } else if (resultType != null && resultType.equalsIgnoreCase("TASKS")) {
                        apiMethodPath = ApiUrls.INSTANCE.searchTasksUrl(bundle);
                    }
                    else if (resultType != null && resultType.equalsIgnoreCase("MANUALS")) {
                        apiMethodPath = ApiUrls.INSTANCE.searchManualsUrl(bundle);
                    }
                    else if (resultType != null && resultType.equalsIgnoreCase("ARTICLES")) {
                        apiMethodPath = ApiUrls.INSTANCE.searchArticlesUrl(bundle);
                    }
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
                // The spinner is stopped here because no callback will run for a request that was
                // never sent.
                swipeRefresh.setRefreshing(false);
                return;
            }
            ApiClient apiClient = new ApiClient();
            // Connectivity is checked a second time; if it is now missing, the method returns
            // without a toast and without stopping the spinner.
            if (NetworkUtils.isNetworkAvailable(getContext())) {

                ResponseCallback2 responseCallback = new ResponseCallback2() {

                    @Override
                    public void onFailure(String error) {
                        swipeRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            String responseString = response.toString();

                            // All five requests share one spinner, so the first response to arrive
                            // stops it even while the others are still pending.
                            swipeRefresh.setRefreshing(false);
                            // Only responses that serialize to a JSON object are parsed; anything
                            // else leaves that section in its previous state.
                            if (responseString != null && responseString.startsWith("{")) {
                                try {
                                    if (resultType != null && resultType.equalsIgnoreCase("FEEDS")) {
                                        // Parsing runs on a new thread per response, and
                                        // dispatchStreams then posts the result back to the UI
                                        // thread.
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                postStreams(SearchResultsFragment2.this, parseResults(response));
                                            }
                                        }).start();
                                    } else if (resultType != null && resultType.equalsIgnoreCase("FORUMS")) {
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                postBlogs(SearchResultsFragment2.this, parseResults(response));
                                            }
                                        }).start();

                                    } else if (resultType != null && resultType.equalsIgnoreCase("TASKS")) {
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                postTasks(SearchResultsFragment2.this, parseResults(response));
                                            }
                                        }).start();
                                    }
                                    else if (resultType != null && resultType.equalsIgnoreCase("MANUALS")) {
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                postManuals(SearchResultsFragment2.this, parseResults(response));
                                            }
                                        }).start();
                                    }
                                    else if (resultType != null && resultType.equalsIgnoreCase("ARTICLES")) {
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                postArticles(SearchResultsFragment2.this, parseResults(response));
                                            }
                                        }).start();
                                    }

                                } catch (Exception ex) {
                                    ExceptionLogger.logThrowable(ex);
                                }
                            }
                        } catch (Exception e) {
                            ExceptionLogger.logThrowable(e);
                        }
                    }


                };
                // Either argument may be empty when resultType was not recognised.
                apiClient.executeRequest(requireContext(), apiMethod, apiMethodPath, responseCallback);

            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Static bridges called from the parsing threads; each forwards to the instance's dispatch
     * method, which returns to the UI thread.
     */
    static void postArticles(SearchResultsFragment2 SearchResultsFragment2, JSONArray resultArray) {
        SearchResultsFragment2.dispatchArticles(resultArray);
    }

    static void postStreams(SearchResultsFragment2 SearchResultsFragment2, JSONArray resultArray){
        SearchResultsFragment2.dispatchStreams(resultArray);
    }

    static void postBlogs(SearchResultsFragment2 SearchResultsFragment2, JSONArray resultArray){
        SearchResultsFragment2.dispatchBlogs(resultArray);
    }

    static void postManuals(SearchResultsFragment2 SearchResultsFragment2, JSONArray resultArray){
        SearchResultsFragment2.dispatchManuals(resultArray);
    }

    static void postTasks(SearchResultsFragment2 SearchResultsFragment2, JSONArray resultArray) {
        SearchResultsFragment2.dispatchTasks(resultArray);
    }

    /**
     * Getter and setter for the caller-set query text, which this fragment's own requests do not
     * read.
     */
    public String getSearchQuery() {
        return searchQuery;
    }

    /**
     * Binds the empty-state views and sets their text and image; it must run before the first
     * updateEmptyState call, which needs emptyStateLayout.
     */
    public void bindEmptyState(View rootView) {
        emptyStateLayout = rootView.findViewById(R.id.emptyStateLayout);
        emptyStateText = rootView.findViewById(R.id.emptyStateText);
        emptyStateImage = rootView.findViewById(R.id.emptyStateImage);
        emptyStateText.setText(new AppUtils().localizeModuleNames(requireContext(),R.string.no_search_results_found));
        emptyStateImage.setImageResource(R.drawable.no_result);
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    /**
     * Called after onViewCreated, so the views used by the requests and callbacks are already
     * bound.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // The first search has no filter model, so the query comes from the "searchedString"
            // fragment argument.
            setSearchData(null);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Category labels ask the host SearchResultActivity to switch to the matching tab by name;
     * with any other host activity nothing happens.
     */
    @Override
    public void onClick(View v) {
        try {
            if (v.getId() == R.id.labelFeed) {
                if (getActivity() instanceof SearchResultActivity) {
                    ((SearchResultActivity) getActivity()).selectTabSafely("My feed");
                }
            } else if (v.getId() == R.id.labelForums) {
                if (getActivity() instanceof SearchResultActivity) {
                    ((SearchResultActivity) getActivity()).selectTabSafely("Blog");
                }
            } else if (v.getId() == R.id.labelTasks) {
                if (getActivity() instanceof SearchResultActivity) {
                    ((SearchResultActivity) getActivity()).selectTabSafely("Tasks");
                }
            } else if (v.getId() == R.id.labelManuals) {
                if (getActivity() instanceof SearchResultActivity) {
                    ((SearchResultActivity) getActivity()).selectTabSafely("MANUALS");
                }
            } else if (v.getId() == R.id.labelArticles) {
                if (getActivity() instanceof SearchResultActivity) {
                    ((SearchResultActivity) getActivity()).selectTabSafely("ARTICLES");
                }
            } else if (v.getId() == R.id.copy_button) {
                // The header and footer copy buttons do the same thing: pass the current
                // searchedString and context to an AppUtils helper.
                AppUtils.openZiaSearch(searchedString, getContext());
            } else if (v.getId() == R.id.copy_footer_button) {
                AppUtils.openZiaSearch(searchedString, getContext());
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // If inflation fails, the error is logged and null is returned, so no view is created.
            return inflater.inflate(R.layout.common_search_layout_new, container, false);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
            return null;
        }

    }

    /**
     * On every resume, the feeds adapter is marked clickable again if one exists.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (streamsAdapter != null) {
                streamsAdapter.isClickable = true;
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Order matters: views are bound first, then the empty state, copy button visibility and
     * listeners, and only then the placeholder adapters that use the bound lists.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            bindViews(view);
            bindEmptyState(view);
            updateCopyButtons();
            attachClickListeners();
            showEmptyAdapters();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Shows or hides both copy buttons from a single AppUtils feature check; updateEmptyState may
     * later hide the footer button again when every category has no results.
     */
    public void updateCopyButtons() {
        if (AppUtils.isFeatureEnabled()) {
            copyButton.setVisibility(View.VISIBLE);
            copyFooterButton.setVisibility(View.VISIBLE);
        } else {
            copyButton.setVisibility(View.GONE);
            copyFooterButton.setVisibility(View.GONE);
        }
    }

    /**
     * Entry point for each search run: it stores the model for refresh, picks the query text, and
     * starts all five category requests.
     */
    public void setSearchData(ParcelPayloadModel model) {
        try {
            searchData = model;
            if (model != null) {
                searchedString = model.getSearchString();
            } else {
                // With a null model and no arguments bundle this throws, so the error is logged
                // and no request is started.
                searchedString = getArguments().getString("searchedString");
            }
            // The five requests start back to back and their responses may arrive in any order;
            // each touches only its own section plus the shared flags and spinner.
            loadFeeds(model);
            loadForums(model);
            loadTasks(model);
            loadManuals(model);
            loadArticles(model);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
}
