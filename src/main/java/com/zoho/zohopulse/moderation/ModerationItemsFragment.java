/*
 * Shows a paged, pull-to-refresh list of moderation items for the current user, kept as a
 * JSONArray that a FeedAdapter renders. Each fetch goes through requestModerationItems, which
 * hands a URL to the shared CommentModerationHandler singleton and gets the result back through
 * onItemsLoaded or onItemsError. The handler's modified time serves as the paging cursor: it is
 * sent with the next request when set, and a null value after a load ends paging. A refresh clears
 * the handler and sets resetPending so the next batch replaces the list instead of being appended,
 * while the progress, retry and empty views are switched to match the list's state.
 */
package com.zoho.zohopulse.moderation;

import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.NetworkUtils;
import app.util.UiHelper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zoho.zohopulse.commonUtils.WrapContentLinearLayoutManager;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;

import app.moderation.CommentModerationHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.DrawableIds;
import app.res.ResourceIds2;

import adapter.FeedAdapter;

import app.network3.ApiUrls;

import callback.CommentCallback;

public class ModerationItemsFragment extends Fragment implements CommentCallback, View.OnClickListener {
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    CustomTextView retryText;
    LinearLayout emptyLayout;
    ProgressBar progressBar;
    ImageView emptyImage;
    CustomTextView emptyMessage;

    FeedAdapter adapter;
    /**
     * Rows handed to the adapter. setupList creates it empty, each load appends to it, and it is
     * replaced when resetPending is set.
     */
    JSONArray moderationItems;
    /**
     * Set by a refresh so the next non-empty batch starts a new array instead of adding to the old
     * rows. It is cleared once any batch with data, or an empty batch, arrives.
     */
    boolean resetPending;

    WrapContentLinearLayoutManager layoutManager;
    /**
     * Whether another page may exist. After each load it is recomputed from whether the handler
     * still holds a modified time.
     */
    boolean hasMore=true;
    /**
     * Prevents overlapping requests. It is set before each fetch and cleared in both result
     * callbacks.
     */
    boolean isLoading=false;

    /**
     * Pull-to-refresh. When online, it drops the handler's cached data and cursor so the next
     * request starts from the first page. When offline, it stops the spinner and shows the retry
     * view if nothing is listed, or a toast if rows are already on screen.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            try {
                if(NetworkUtils.isNetworkAvailable(getContext())){
                    CommentModerationHandler.getInstance().clearData();
                    CommentModerationHandler.getInstance().setModifiedTime(null);
                    resetPending = true;

                    requestModerationItems();
                }else {
                    swipeRefreshLayout.setRefreshing(false);
                    if(moderationItems==null || moderationItems.length()==0){
                        showRetryView();
                    }else {
                        Toast.makeText(getContext(), new AppUtils().localizeModuleNames(requireContext(), ResourceIds.noNetworkMessage),Toast.LENGTH_SHORT).show();
                    }
                }
            }catch (Exception ex){
                ExceptionLogger.logThrowable(ex);
            }
        }
    };



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResIdsMain.moderationItemsLayout,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);

        // Clearing the shared handler's cursor here makes the first request after the view is
        // built leave out modifiedTime, so it starts from the first page.
        CommentModerationHandler.getInstance().setModifiedTime(null);
        setupList();
        // Fills in the empty-state image and text once. They stay hidden until showEmptyView makes
        // the empty layout visible.
        setEmptyState();
    }

    private void bindViews(View view) {
        recyclerView = view.findViewById(ResourceIds2.recyclerView);
        swipeRefreshLayout = view.findViewById(ResourceIds2.swipeRefreshLayout);
        retryText = view.findViewById(ResourceIds2.retryText);
        emptyLayout = view.findViewById(ResourceIds2.emptyLayout);
        emptyImage = view.findViewById(ResourceIds2.emptyImage);
        emptyMessage = view.findViewById(ResourceIds2.emptyMessage);
        progressBar = view.findViewById(ResourceIds2.progressBar);
    }

    /**
     * The retry text, progress bar and empty layout are mutually exclusive. Each of these three
     * helpers makes one of them visible and hides the other two.
     */
    private void showEmptyView(){
        retryText.setVisibility(View.GONE);
        progressBar.setVisibility((View.GONE));
        emptyLayout.setVisibility(View.VISIBLE);
    }

    private void showRetryView(){
        retryText.setOnClickListener(this);
        retryText.setVisibility(View.VISIBLE);
        progressBar.setVisibility((View.GONE));
        emptyLayout.setVisibility(View.GONE);
    }

    private void showProgress(){
        retryText.setVisibility(View.GONE);
        progressBar.setVisibility((View.VISIBLE));
        emptyLayout.setVisibility(View.GONE);
    }

    /**
     * Removes the row in place without redrawing, so callers must refresh the adapter afterwards,
     * as removeDeletedPosts does.
     */
    private void removeItemAt(int index){
        moderationItems.remove(index);
    }

    private void setEmptyState(){
        emptyImage.setImageDrawable(AppUtils.getDrawable(getContext(),DrawableIds.emptyStateImage));
        emptyMessage.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.emptyModerationMessage));
    }

    /**
     * Load-more trigger. It reacts to scroll state changes rather than to every scrolled pixel, so
     * the check runs when a drag starts or the list settles.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int i) {
            super.onScrollStateChanged(recyclerView, i);
            try {
                if(NetworkUtils.isNetworkAvailable(getContext())){
                    int itemCount = layoutManager.getItemCount();

                    // Fires when the last row is visible. For example, with 20 items and last
                    // visible position 19, 19 + 1 >= 20 holds. A fetch then starts only if hasMore
                    // is true and no request is pending.
                    if(layoutManager.findLastVisibleItemPosition() + 1 >= itemCount && hasMore && !isLoading ){
                        // The editable flag is true while a page is loading. It is set back to
                        // false in both callbacks and whenever a scroll happens offline.
                        adapter.setEditable(true);
                        isLoading = true;
                        adapter.notifyDataSetChanged();
                        /* fetch next set of data */
                        requestModerationItems();
                    }
                }else {
                    // While offline no request is made, so scrolling to the end again once the
                    // network returns retries the fetch.
                    adapter.setEditable(false);
                    adapter.notifyDataSetChanged();
                }
            }catch (Exception ex){
                ExceptionLogger.logThrowable(ex);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        }
    };

    /**
     * Builds the query from the current user id as scopeID, plus the last page's modified time
     * when the handler holds one. The result arrives asynchronously through this fragment's
     * CommentCallback methods. Setting isLoading first keeps the scroll listener from starting a
     * second request in the meantime.
     */
    private void requestModerationItems(){
        isLoading = true;
        Bundle bundle = new Bundle();
        bundle.putString("scopeID",AppController.getInstance().getCurrentUserId());
        if(CommentModerationHandler.getInstance() != null &&
                CommentModerationHandler.getInstance().getModifiedTime() != null){
            bundle.putString("modifiedTime",
                    CommentModerationHandler.getInstance().getModifiedTime());
        }
        String url = ApiUrls.Companion.userModerationItemsUrl(bundle);
        CommentModerationHandler.getInstance().load(getActivity(),
                url,"userModerationItems", this);
    }

    /**
     * The batch is read from the handler's data, not from the result string, which goes unused.
     * hasMore is computed first, so a null modified time after this load stops further paging
     * until a refresh.
     */
    @Override
    public void onItemsLoaded(String result) {
        try {
            isLoading = false;
            progressBar.setVisibility(View.GONE);
            hasMore = CommentModerationHandler.getInstance().getModifiedTime() != null;
            swipeRefreshLayout.setRefreshing(false);
            adapter.setEditable(false);
            adapter.notifyDataSetChanged();
            progressBar.setVisibility(View.GONE);
            if (adapter != null) {
                JSONArray tempArray = null;
                if (CommentModerationHandler.getInstance().getData() != null) {
                    // The handler's data is cast to JSONArray. Any other type throws
                    // ClassCastException, which the outer catch logs, leaving the list unchanged.
                    tempArray = (JSONArray) CommentModerationHandler.getInstance().getData();
                    if(tempArray.length()>0) {
                        emptyLayout.setVisibility(View.GONE);
                        retryText.setVisibility(View.GONE);
                        // A refresh replaces the old rows only here, once the new batch is known
                        // to be non-empty. A refresh that fails therefore keeps the previous rows
                        // on screen.
                        if (resetPending) {
                            moderationItems = new JSONArray();
                            resetPending = false;
                        }
                        for (int i = 0; i < tempArray.length(); i++) {
                            // A single entry that is not a JSON object is logged and skipped, and
                            // the rest of the batch is still appended.
                            try {
                                moderationItems.put(tempArray.getJSONObject(i));
                            } catch (JSONException e) {
                                ExceptionLogger.logThrowable(e);
                            }
                        }
                        // The adapter always receives the whole accumulated array, not just the
                        // newly fetched batch.
                        adapter.setPosts(moderationItems);
                        adapter.notifyDataSetChanged();
                    }else {
                        // An empty batch ends the pending reset without clearing the existing
                        // rows. The empty view appears only if nothing is listed at all.
                        resetPending = false;
                        if(moderationItems==null || moderationItems.length()==0){
                            showEmptyView();
                        }
                    }
                }else {
                    if(moderationItems==null || moderationItems.length()==0){
                        showEmptyView();
                    }
                }
            }
        }catch (Exception ex){
            ExceptionLogger.logThrowable(ex);
        }
    }

    /**
     * Rows already shown stay in place. The retry view replaces them only when the list is empty,
     * and the failure toast is shown in both cases.
     */
    @Override
    public void onItemsError(String result, String error) {
        try {
            isLoading = false;
            swipeRefreshLayout.setRefreshing(false);
            progressBar.setVisibility(View.GONE);
            if(moderationItems==null || moderationItems.length()==0){
                showRetryView();
            }
            adapter.setEditable(false);
            adapter.notifyDataSetChanged();
            Toast.makeText(getContext(), new AppUtils().localizeModuleNames(requireContext(), ResourceIds.loadFailedMessage),Toast.LENGTH_SHORT).show();
        }catch (Exception ex){
            ExceptionLogger.logThrowable(ex);
        }
    }

    /**
     * The first fetch starts here, after onViewCreated has built the list and adapter that the
     * callbacks update.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if(NetworkUtils.isNetworkAvailable(getActivity())) {
            requestModerationItems();
        }else {
            showRetryView();
            // The retry click listener is also attached whenever the retry view is shown.
            retryText.setOnClickListener(this);
        }
    }

    public void setupList(){
        // The scroll listener reads this manager's item count and last visible position to decide
        // when to load more.
        layoutManager = new WrapContentLinearLayoutManager(getContext(),RecyclerView.VERTICAL,false,null);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnScrollListener(scrollListener);

        UiHelper.setupSwipeRefresh(getContext(),swipeRefreshLayout,refreshListener);
        // Starting with an empty array lets the appends in onItemsLoaded and the emptiness checks
        // run before any data has arrived.
        moderationItems = new JSONArray();
        adapter = new FeedAdapter(getActivity());
        adapter.release();
        adapter.setSearchQuery2("userModerationItems");
        recyclerView.setAdapter(adapter);
    }

    /**
     * Compares each row's "id" with the given id, ignoring case, and removes matches from
     * moderationItems only; the adapter is not refreshed here. A row without an "id" throws, which
     * ends the scan and is logged.
     */
    public void removeItemById(String id) {
        try {
            for (int k = 0; k < moderationItems.length(); k++) {
                JSONObject jsonObject = moderationItems.getJSONObject(k);
                if (jsonObject.getString("id").equalsIgnoreCase(id)) {
                    removeItemAt(k);
                }
            }
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    /**
     * Removes rows whose ids appear in AppController's ignoredTags, then pushes the trimmed list
     * to the adapter. When there are no such ids, it only shows the empty view, and only if
     * nothing is listed.
     */
    public void removeDeletedPosts() {
        try {
            if (AppController.getInstance().ignoredTags != null
                    && AppController.getInstance().ignoredTags.size() > 0) {
                for (int k = 0; k < AppController.getInstance().ignoredTags.size(); k++) {
                    removeItemById((String) AppController.getInstance().ignoredTags.get(k));
                }
                adapter.setPosts(moderationItems);
                adapter.notifyDataSetChanged();
            }else{
                if(moderationItems==null || moderationItems.length()==0){
                    showEmptyView();
                }
            }
        }catch (Exception ex){
            ExceptionLogger.logThrowable(ex);
        }
    }

    /**
     * Overwrites the row at the given index with item and redraws. Under org.json a negative index
     * throws JSONException, which is logged, and an index past the end pads the array with nulls.
     */
    public void replaceItemAt(JSONObject item,int index){
        try {
            moderationItems.put(index, item);
            adapter.setPosts(moderationItems);
            adapter.notifyDataSetChanged();
        }catch (JSONException ex){
            ExceptionLogger.logThrowable(ex);
        }
    }

    /**
     * A retry tap starts a fetch and swaps the retry text for the progress bar. onItemsLoaded or
     * onItemsError hides the bar again.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == ResourceIds2.retryText) {
            requestModerationItems();
            showProgress();
        }
    }
}
