/*
 * Shows a paged list of featured posts with pull-to-refresh and load-more on scroll. requestPage
 * checks the network and builds a URL from the cached user id and the next index held by
 * DashboardWidgetLoader. After a scope login it starts the load, with this activity as the
 * callback. onFeaturedPostsLoaded or onRequestFailed then resets the loading flags and chooses
 * which state layout shows. posts, hasMore, isLoading and the loader's stored data make up the
 * paging state. refreshPosts clears all of it before asking for the first page again.
 */
package com.zoho.zohopulse.dashboard;

import listeners.AuthCallback;
import listeners.DialogCallback;
import listeners.RetryClickListener;

import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.NetworkUtils;
import app.util.SnackbarHelper;
import app.util.UiHelper;

import callbacks.CommentCallback;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dashboard.ActivityFeedAdapter;
import app.model.MeetingSummary;
import app.network3.ApiUrls;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.zoho.zohopulse.BaseActivity2;
import com.zoho.zohopulse.commonUtils.WrapContentLinearLayoutManager;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;

import java.util.ArrayList;

import widget.DashboardWidgetLoader;

public class FeaturedDashboardListActivity extends BaseActivity2 implements CommentCallback, View.OnClickListener{
    ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindViews must run before setClickListeners, which uses the bound views. When the loader
        // holds no MeetingSummary, requestPage sends pageIndex -1.
        setContentView(ResIdsMain.activityFeaturedDashboardList);
        bindViews();
        setClickListeners();
        showLoading();
        requestPage();
    }

    /**
     * Used as the action of the offline snackbar in refreshPosts; it shows the spinner again and
     * retries the whole refresh.
     */
    RetryClickListener retryListener = new RetryClickListener() {
        @Override
        public void onClick(View view) {
            try {
                swipeRefresh.setRefreshing(true);
                refreshPosts();
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };

    /**
     * Fetches the featured posts list through DashboardWidgetLoader.
     *
     * @param url : API call url to get featured posts list
     */

    private void fetchFeaturedPosts(String url){
        // Runs only from requestPage's onSuccess, after the scope login has passed.
        DashboardWidgetLoader.getInstance(FeaturedDashboardListActivity.this).load(url, "featuredPosts", FeaturedDashboardListActivity.this);
    }

    private void showContent(){
        emptyLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);

    }

    private void setClickListeners(){
        backButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
    }

    private void bindViews() {
        titleText = (CustomTextView) findViewById(ResourceIds2.titleText);
        toolbar = (Toolbar) findViewById(ResourceIds2.toolbar);
        backButton = (ImageView) findViewById(ResourceIds2.backButton);
        recyclerView = (RecyclerView) findViewById(ResourceIds2.recyclerView);
        swipeRefresh = (SwipeRefreshLayout) findViewById(ResourceIds2.swipeRefresh);
        progressBar = (ProgressBar) findViewById(ResourceIds2.progressBar);
        errorLayout = (LinearLayout) findViewById(ResourceIds2.errorLayout);
        errorText = (CustomTextView) findViewById(ResourceIds2.errorText);
        retryButton = (CustomTextView) findViewById(ResourceIds2.retryButton);
        emptyLayout = (RelativeLayout) findViewById(ResourceIds2.emptyLayout);
        // scrollListener and refreshListener are field initializers, so they already exist here
        // even though they are declared further down.
        recyclerView.addOnScrollListener(scrollListener);
        UiHelper.setupSwipeRefresh(this, swipeRefresh, refreshListener);
    }

    /**
     * recyclerView is left untouched, so posts already shown stay in place behind the error state.
     */
    private void showError(String errorMessage) {
        emptyLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        errorText.setText(errorMessage);
    }

    private void showEmptyState() {
        emptyLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

    private void showLoading() {
        emptyLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    /**
     * Callback when network fetch is complete
     */
    @Override
    public void onFeaturedPostsLoaded(String response) {

        try {
            // The spinner, the loading footer and isLoading are reset before the response is parsed,
            // so a parse exception below does not block later page requests.
            swipeRefresh.setRefreshing(false);
            isLoading = false;
            if (adapter != null) {
                adapter.setLoadingFooterVisible(false);
                adapter.notifyDataSetChanged();
            }
            progressBar.setVisibility(View.GONE);
            ArrayList newPosts = null;

            int nextIndex = -1;

            // Paging state is read from the loader's stored data, not from the response string; a
            // MeetingSummary carries both the next index and the new page of posts.
            if (DashboardWidgetLoader.getInstance(FeaturedDashboardListActivity.this).getData() != null &&
                    DashboardWidgetLoader.getInstance(FeaturedDashboardListActivity.this).getData() instanceof MeetingSummary && (MeetingSummary) DashboardWidgetLoader.getInstance(FeaturedDashboardListActivity.this).getData() != null) {

                MeetingSummary meetingSummary = (MeetingSummary) DashboardWidgetLoader.getInstance(FeaturedDashboardListActivity.this).getData();
                nextIndex = meetingSummary.getNextIndex();
                newPosts = meetingSummary.getPosts();
                // Example: nextIndex 20 keeps hasMore true and the next request sends pageIndex
                // 20; nextIndex -1 stops scroll loading.
                hasMore = nextIndex != -1;

                // New posts show the list. No new posts while posts is empty shows the empty
                // state. No new posts after earlier pages keeps those pages visible.
                if (newPosts != null && newPosts.size() > 0) {
                    showContent();
                    displayPosts(newPosts);
                } else if (posts != null && posts.size() == 0) {
                    showEmptyState();
                } else {
                    showContent();
                }
            } else if (DashboardWidgetLoader.getInstance(FeaturedDashboardListActivity.this).getResponseCode() == -1) {
                hasMore = false;
            }

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Callback when request fails
     */
    @Override
    public void onRequestFailed(String errorMessage, String errorCode) {
        // Uses the same reset as the success path, so the footer disappears and a later scroll can
        // request the page again.
        swipeRefresh.setRefreshing(false);
        isLoading = false;
        if (adapter != null) {
            adapter.setLoadingFooterVisible(false);
            adapter.notifyDataSetChanged();
        }
        showError(errorMessage);
    }

    /**
     * isLoading is true from the moment a page is requested until onFeaturedPostsLoaded or
     * onRequestFailed runs.
     * posts is the single list handed to the adapter.
     */
    WrapContentLinearLayoutManager layoutManager;
    /**
     * Set from each MeetingSummary's nextIndex, cleared on the -1 response code path, and set back
     * to true by refreshPosts.
     */
    public boolean hasMore = true;
    ActivityFeedAdapter adapter;
    public boolean isLoading = false;
    ArrayList posts = new ArrayList<>();


    /**
     * Display posts in RecyclerView
     */
    public void displayPosts(ArrayList newPosts) {
        // The first call creates the layout manager and an adapter over posts itself. Later calls
        // append to that same list and pass it back through setItems, and an empty or null page
        // changes nothing.
        if (adapter == null) {
            layoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false, null);
            recyclerView.setLayoutManager(layoutManager);
            posts.addAll(newPosts);
            adapter = new ActivityFeedAdapter(this, posts);
            recyclerView.setAdapter(adapter);
        } else if (newPosts != null && newPosts.size() > 0) {
            posts.addAll(newPosts);
            adapter.setItems(posts);
        }
    }

    /**
     * Request next page of posts
     */
    public void requestPage() {
        try {
            if (NetworkUtils.isNetworkAvailable(this)) {
                // Defaults to -1 when the loader holds no MeetingSummary, as it does at first load
                // and after refreshPosts.
                int nextIndex = -1;
                if (DashboardWidgetLoader.getInstance(FeaturedDashboardListActivity.this).getData() instanceof MeetingSummary && (MeetingSummary) DashboardWidgetLoader.getInstance(FeaturedDashboardListActivity.this).getData() != null) {
                    nextIndex = ((MeetingSummary) DashboardWidgetLoader.getInstance(FeaturedDashboardListActivity.this).getData()).getNextIndex();
                }
                Bundle deepCopyBd = new Bundle();
                deepCopyBd.putString("scopeID", AppController.getInstance().cachedUserId);
                deepCopyBd.putInt("pageIndex", nextIndex);
                String url = ApiUrls.instance.featuredPostsUrl(deepCopyBd);
                // The URL is built before the login check and captured by onSuccess. A login
                // failure shows a localized error, and cancelling the dialog shows a toast.
                new AppUtils().checkScopeLogin(FeaturedDashboardListActivity.this, "common", new AuthCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailure(Exception exception, String errorCode, String errorMessage) {
                        showError(new AppUtils().localizeModuleNames(FeaturedDashboardListActivity.this, ResourceIds.authErrorMessage));
                    }

                    @Override
                    public void onSuccess(Bundle deepCopybd) {
                        fetchFeaturedPosts(url);
                    }
                }, new DialogCallback() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {
                        UiHelper.showShortToast(new AppUtils().localizeModuleNames(FeaturedDashboardListActivity.this, ResourceIds.authDialogMessage));
                    }
                });
            } else {
                // When offline, this path shows the error layout, while refreshPosts shows a
                // snackbar instead.
                showError(new AppUtils().localizeModuleNames(this, ResourceIds.noNetworkMessage));
            }

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Refresh posts - clear old data and fetch first page
     */
    public void refreshPosts() {
        try {
            if (NetworkUtils.isNetworkAvailable(this)) {
                // A new list replaces posts so the adapter drops old items. Clearing the loader's
                // data makes requestPage send pageIndex -1. isLoading stays true until a callback
                // arrives, which blocks scroll-triggered requests meanwhile.
                posts = new ArrayList<>();
                if (adapter != null) {
                    adapter.setItems(posts);
                }
                DashboardWidgetLoader.getInstance(FeaturedDashboardListActivity.this).setData(null);
                DashboardWidgetLoader.getInstance(FeaturedDashboardListActivity.this).setResponseCode(-1);
                hasMore = true;
                isLoading = true;
                requestPage();

            } else {
                swipeRefresh.setRefreshing(false);
                SnackbarHelper.showSnackbarWithAction(new AppUtils().localizeModuleNames(this, ResourceIds.noNetworkMessage), "", retryListener, swipeRefresh);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Show the message in a snackbar
     */
    void showToast(String message) {
        try {
            SnackbarHelper.showSnackbar(message, contentFrame);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds2.backButton) {
            finish();
        } else if (id == ResourceIds2.retryButton) {
            // Retry continues from the loader's current next index rather than refreshing, so
            // posts already loaded are kept.
            showLoading();
            requestPage();
        }
    }

    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            try {
                // When offline the spinner simply stops here; refreshPosts checks the network
                // again on its own.
                if (NetworkUtils.isNetworkAvailable(FeaturedDashboardListActivity.this)) {
                    refreshPosts();
                }else{
                    swipeRefresh.setRefreshing(false);
                }
            }catch (Exception e){
                ExceptionLogger.logThrowable(e);
            }
        }
    };

    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // Hysteresis for a visible flag: 120 pixels of downward scroll hide it and 20 pixels of
        // upward scroll show it.
        final int hideThreshold = 120;
        final int showThreshold = 20;
        int totalDy;
        boolean scrollingDown;
        int accumulatedDy = 0;
        boolean visible = true;
        /**
         * Called when the RecyclerView has been scrolled.
         *
         * @param recyclerView The RecyclerView which scrolled.
         * @param dx           The amount of horizontal scroll.
         * @param dy           The amount of vertical scroll.
         */
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            totalDy += dy;
            scrollingDown = dy > 0;

            // The check runs before the current dy is added, so the flag flips on the event after
            // the threshold is crossed. Example: while visible, scrolls of 50, 50 and 30 reach
            // 130, and the next event sets visible false and resets to 0.
            if (accumulatedDy > hideThreshold && visible) {
                visible = false;
                accumulatedDy = 0;
            } else if (accumulatedDy < -showThreshold && !visible) {
                visible = true;
                accumulatedDy = 0;
            }

            // Only scrolling in the direction that would flip the flag is added; scrolling the
            // other way neither adds to nor reduces the total.
            if (visible && dy > 0 || !visible && dy < 0) {
                accumulatedDy += dy;
            }
        }

        /**
         * Called when the RecyclerView's scroll state changes; loads the next page
         * once the last item is reached.
         *
         * @param recyclerView The RecyclerView whose scroll state has changed.
         * @param newState     The updated scroll state.
         */
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            try {
                if (NetworkUtils.isNetworkAvailable(FeaturedDashboardListActivity.this)) {
                    // The end counts as reached when the last visible position equals the last
                    // index. Example: 20 items give lastVisible 19, so a request fires once
                    // position 19 is on screen.
                    int lastVisible = layoutManager.getItemCount() - 1;

                    if (lastVisible == layoutManager.findLastVisibleItemPosition()) {
                        // Scroll state changes fire several times per gesture; setting isLoading
                        // before requestPage keeps those extra events from sending duplicate
                        // requests.
                        if (hasMore && !isLoading) {
                            adapter.setLoadingFooterVisible(true);
                            isLoading = true;
                            adapter.notifyDataSetChanged();
                            requestPage();
                        }
                    }
                } else {
                    // When offline, the footer is hidden and a snackbar shows the no-network
                    // message; isLoading is not changed.
                    adapter.setLoadingFooterVisible(false);
                    showToast(new AppUtils().localizeModuleNames(FeaturedDashboardListActivity.this, ResourceIds.noNetworkMessage));
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };


    /**
     * These views are assigned in bindViews during onCreate and stay null before that.
     */
    Toolbar toolbar;
    CustomTextView titleText;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefresh;
    ProgressBar progressBar;

    LinearLayout errorLayout;
    CustomTextView errorText;
    CustomTextView retryButton;
    RelativeLayout emptyLayout;
}
