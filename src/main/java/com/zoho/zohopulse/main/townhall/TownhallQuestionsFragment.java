/*
 * Shows a paged, filterable list of townhall questions in a RecyclerView, fed by a
 * TownhallDataFetcher that calls back into onResponse. Arguments read in onCreate set the sort,
 * the filter and the townhall partition. onViewCreated then binds views, registers the result
 * launcher and scroll listener, and starts the first fetch. Paging runs on the modifiedTime
 * cursor: each successful response stores the next cursor, and the scroll listener asks for
 * another page only while that cursor is non-blank, differs from the one the fetcher last used,
 * and no fetch is in flight. Tapping a question opens TownhallQuestionActivity, whose result
 * deletes, removes or patches the matching row.
 */
package com.zoho.zohopulse.main.townhall;

import listeners.EventsListener;
import listeners.ResponseListener;

import app.util.TextUtils2;
import app.util.UiHelper;
import app.util.ExceptionLogger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import listener.TownhallQuestionListener;

import com.zoho.zohopulse.main.model.PostComment;
import com.zoho.zohopulse.viewutils.CustomLinearLayoutManager;
import com.zoho.zohopulse.viewutils.CustomTextView;

import java.util.ArrayList;

import org.json.JSONObject;

import app.res.ResIdsMain;
import app.res.ResIdsGroupD;
import app.res.DrawableIds;
import app.res.ResourceIds2;

import adapter.TownhallStreamAdapter;

public class TownhallQuestionsFragment extends Fragment implements ResponseListener {
    Context context;
    /**
     * Cache key handed to the fetcher; sortType keeps createdTimeDesc unless the arguments
     * override it.
     */
    String cacheKey = "townhallStreams";
    String sortType = "createdTimeDesc";
    String filterType;
    String townhallId;
    String townhallUrl;
    boolean anonymousAllowed;
    TownhallStreamAdapter streamAdapter;
    /**
     * Paging cursor from the last successful response; null or blank means no further page is
     * requested.
     */
    String modifiedTime;
    /**
     * Rows bound to the adapter, replaced by the fetcher's list on each successful response; row
     * positions from the adapter and from result intents index into it.
     */
    ArrayList streamItems = new ArrayList();
    /**
     * True while a request is in flight; it keeps the scroll listener from starting a second page
     * load and is cleared in onResponse.
     */
    boolean fetching = false;
    TownhallDataFetcher dataFetcher;
    SwipeRefreshLayout swipeRefresh;
    RecyclerView recyclerView;
    LinearLayout loadingView;
    LinearLayout emptyView;
    ImageView emptyImage;
    CustomTextView emptyText;
    CustomLinearLayoutManager layoutManager;
    View headerView;
    EventsListener eventsListener;
    ActivityResultLauncher activityLauncher = null;
    /**
     * Adapter click callback; the casts adapt the listener's parameters to the Integer and String
     * that openQuestionActivity takes.
     */
    TownhallQuestionListener questionHandler = (position, streamId) -> onQuestionClicked(this, (Integer) (Object) position, (String) (Object) streamId);

    /**
     * Looks up the layout's views and puts them in the loading state: loader shown, empty state
     * hidden, pull-to-refresh disabled.
     */
    private void bindViews(View view) {
        loadingView = (LinearLayout) view.findViewById(ResourceIds2.loadingLayout);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(ResourceIds2.swipeRefreshLayout);
        recyclerView = (RecyclerView) view.findViewById(ResourceIds2.questionsList);
        emptyView = (LinearLayout) view.findViewById(ResourceIds2.emptyStateLayout);
        emptyImage = (ImageView) view.findViewById(ResourceIds2.emptyStateImage);
        emptyText = (CustomTextView) view.findViewById(ResourceIds2.emptyStateText);
        emptyImage.setImageResource(DrawableIds.emptyQuestionsImage);
        swipeRefresh.setEnabled(false);
        swipeRefresh.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the question screen only when position is non-negative and streamId is non-blank. The
     * panelist flag is attached only when position falls inside streamItems, and nothing launches
     * until setupListeners has registered the launcher. Returns a null Void to fit the listener
     * lambda.
     */
    private Void openQuestionActivity(Integer position, String streamId) {
        if (position != null && position >= 0 && !TextUtils2.isBlank(streamId)) {
            Intent intent = new Intent(this.requireContext(), TownhallQuestionActivity.class);
            intent.putExtra("position", position);
            intent.putExtra("streamId", streamId);
            if (this.streamItems != null && position < this.streamItems.size()) {
                intent.putExtra("isPanelistAnswered", ((PostComment) this.streamItems.get(position)).getRemoved());
            }

            if (this.activityLauncher != null) {
                this.activityLauncher.launch(intent);
            }
        }

        return null;
    }

    /**
     * Only RESULT_OK is handled. position stays -1 when the intent has no
     * "position" extra.
     */
    private void handleActivityResult(ActivityResult result) {
        int position = -1;
        if (result.getResultCode() == Activity.RESULT_OK) {
            try {
                if (result.getData() != null) {
                    if (result.getData().hasExtra("position")) {
                        position = result.getData().getIntExtra("position", -1);
                    }

                    if (result.getData().hasExtra("isDeleted") && result.getData().getBooleanExtra("isDeleted", false)) {
                        // A deleted question is dropped and the whole list is rebound.
                        this.streamItems.remove(position);
                        this.streamAdapter.setItems(this.streamItems);
                        this.streamAdapter.notifyDataSetChanged();
                    } else if (result.getData().hasExtra("selectedObj") && !TextUtils2.isBlank(result.getData().getStringExtra("selectedObj"))) {
                        // Otherwise the returned JSON describes the edited question and decides
                        // whether its row is removed or updated.
                        JSONObject object = new JSONObject(result.getData().getStringExtra("selectedObj"));
                        // The question no longer matches the current filter, so it leaves the list
                        if (object.optInt("answersCount", 0) > 0 && "unanswered".equals(this.filterType) || object.optInt("answersCount", 0) <= 0 && "answered".equals(this.filterType)) {
                            // Example: with filter "unanswered" and answersCount now 2 the row
                            // goes; with filter "answered", a count of 0 removes it.
                            this.streamItems.remove(position);
                            this.streamAdapter.setItems(this.streamItems);
                            this.streamAdapter.notifyDataSetChanged();
                        } else if (position >= 0 && this.streamItems != null && this.streamItems.size() > position) {
                            ((PostComment) this.streamItems.get(position)).setPending(object.optBoolean("isBestAnswered", false));
                            ((PostComment) this.streamItems.get(position)).setNickname(object.optString("streamTitle"));
                            ((PostComment) this.streamItems.get(position)).setSize(object.optInt("directCommentsCount", 0));
                            ((PostComment) this.streamItems.get(position)).setTotal(object.optInt("answersCount", 0));
                            ((PostComment) this.streamItems.get(position)).setTimestamp(String.valueOf(object.optLong("formattedTimeLong", 0L)));
                            ((PostComment) this.streamItems.get(position)).setNote(object.optString("streamFormatedTime"));
                            ((PostComment) this.streamItems.get(position)).setMaxCount(object.optInt("upvoteCount"));
                            ((PostComment) this.streamItems.get(position)).setMinCount(object.optInt("downvoteCount"));
                            ((PostComment) this.streamItems.get(position)).setRemoved(result.getData().getBooleanExtra("isPanelistAnswered", object.optBoolean("isPanelistAnswered", false)));
                            ((PostComment) this.streamItems.get(position)).setChoices(object.optJSONArray("images"));
                            ((PostComment) this.streamItems.get(position)).setTags(object.optJSONArray("fileAttachments"));
                            ((PostComment) this.streamItems.get(position)).setText(object.optString("streamStringContent"));
                            // A non-blank bestComment id forces the pending flag to true even when
                            // isBestAnswered was false.
                            if (object.optJSONObject("bestComment") != null && !TextUtils2.isBlank(object.optJSONObject("bestComment").optString("id"))) {
                                ((PostComment) this.streamItems.get(position)).setPending(true);
                            }
                            // The row was updated in place from the JSON, and the result's
                            // isPanelistAnswered extra wins over the JSON field. Only this row is
                            // redrawn.
                            this.streamAdapter.setItems(this.streamItems);
                            this.streamAdapter.notifyItemChanged(position);
                        }
                    }
                }
            } catch (Exception e) {
                // Malformed JSON or an out-of-range position is logged instead of crashing the
                // fragment.
                ExceptionLogger.logThrowable(e);
            }

        }
    }

    /**
     * Asks the adapter to prefetch the first and last visible rows, skipping the second call when
     * both are the same row.
     */
    private void prefetchVisibleItems() {
        int first = this.layoutManager.findFirstVisibleItemPosition();
        int last = this.layoutManager.findLastVisibleItemPosition();
        this.streamAdapter.prefetchItem(first);
        if (last != first) {
            this.streamAdapter.prefetchItem(last);
        }

    }

    /**
     * Captures the context and, when hosted by TownhallDetailActivity, its header view for the
     * scroll-hide animation. Then builds the adapter, configures the fetcher and starts the first
     * load. fetching is set before the request so scrolling cannot start a page load in parallel.
     * Blank partition, sort or filter values are left unset on the fetcher.
     */
    private void initializeData() {
       Context currentContext = this.getContext();
       this.context = currentContext;
       if( currentContext instanceof TownhallDetailActivity){
          TownhallDetailActivity activity = (TownhallDetailActivity)currentContext;
          this.headerView = activity.getHeaderView();
       }

        // setupAdapter needs the context captured above and the recyclerView bound by bindViews.
        this.setupAdapter();
        this.fetching = true;
        this.dataFetcher = new TownhallDataFetcher(this.cacheKey, this, this.getActivity());
        if (!TextUtils2.isBlank(this.townhallId)) {
            this.dataFetcher.setPartitionId(this.townhallId);
        }

        if (!TextUtils2.isBlank(this.townhallUrl)) {
            this.dataFetcher.setPartitionUrl(this.townhallUrl);
        }

        if (!TextUtils2.isBlank(this.sortType)) {
            this.dataFetcher.setSortType(this.sortType);
        }

        if (!TextUtils2.isBlank(this.filterType)) {
            this.dataFetcher.setFilterType(this.filterType);
        }

        this.dataFetcher.fetchTownhalls();
    }

    public void setModifiedTime(String time) {
        this.modifiedTime = time;
    }

    /**
     * Binds streamItems to the adapter and toggles the empty state, sending a full-list notify
     * only when there are rows. Visible rows are prefetched after 200 ms through a Handler on the
     * calling thread's looper, which leaves the list time to lay out the new rows.
     */
    public void applyResults() {
        this.streamAdapter.setItems(this.streamItems);
        if (this.streamItems != null && this.streamItems.size() > 0) {
            this.emptyView.setVisibility(View.GONE);
            this.streamAdapter.notifyDataSetChanged();
        } else {
            this.emptyView.setVisibility(View.VISIBLE);
        }

        (new Handler()).postDelayed(() -> this.prefetchVisibleItems(), 200L);
    }

    /**
     * Restarts paging from the first page. The cursor is cleared, the fetcher gets an empty list
     * and a null cursor, and the current sortType is reapplied. Without a fetcher only local state
     * changes.
     */
    public void resetAndFetch() {
        this.setModifiedTime((String) null);
        this.fetching = true;
        if (this.dataFetcher != null) {
            this.dataFetcher.setSortType(this.sortType);
            this.dataFetcher.setStreams(new ArrayList());
            this.dataFetcher.setModifiedTime(this.getModifiedTime());
            this.dataFetcher.fetchTownhalls();
        }

    }

    /**
     * Fetcher callback for every page. It hides pull-to-refresh and the footer loader, reports the
     * filter back to TownhallDetailActivity, and on success takes the fetcher's accumulated list
     * and the next cursor. A null response skips all view updates but still clears fetching and
     * fires a pending refresh listener once.
     */
    @Override
    public void onResponse(JSONObject response) {
       try {
          if (response != null) {
             this.swipeRefresh.setRefreshing(false);
             if (this.streamAdapter != null && this.streamAdapter.isLoaderVisible()) {
                // The item count is read before the loader flag is cleared and is used as the
                // removed position.
                int bottomItemPosition = this.streamAdapter.getItemCount();
                this.streamAdapter.setLoaderVisible(false);
                this.streamAdapter.notifyItemRemoved(bottomItemPosition);
             }

             if (this.getActivity() instanceof TownhallDetailActivity) {
                ((TownhallDetailActivity)this.getActivity()).updateFilter(this.filterType);
             }

             // A missing result field counts as failure, which clears the adapter and shows the
             // empty state.
             if (response.optString("result", "failure").equalsIgnoreCase("success")) {
                if (this.dataFetcher.getStreams() != null) {
                   this.streamItems = this.dataFetcher.getStreams();
                } else {
                   this.streamItems = null;
                }

                // Keeps the response cursor only if it is non-blank and new. Example: with A
                // stored, a response of B stores B and allows the next page. A response of A
                // again, or a blank value, stores null, which stops paging.
                if (!TextUtils2.isBlank(response.optString("modifiedTime", "")) && (!TextUtils2.isBlank(this.getModifiedTime()) && !this.getModifiedTime().equals(response.optString("modifiedTime", "")) || TextUtils2.isBlank(this.getModifiedTime()))) {
                   this.setModifiedTime(response.optString("modifiedTime"));
                } else {
                   this.setModifiedTime((String)null);
                }

                this.applyResults();
             } else {
                this.streamAdapter.setItems((ArrayList)null);
                this.streamAdapter.notifyDataSetChanged();
                this.emptyView.setVisibility(View.VISIBLE);
             }

             this.loadingView.setVisibility(View.GONE);
             if (this.streamAdapter != null) {
                this.streamAdapter.setLoaderVisible(false);
             }
          }

          // Runs even for a null response, so later scroll-driven loads and refreshes are not
          // blocked.
          this.fetching = false;
          if (this.eventsListener != null) {
             this.eventsListener.onComplete();
             this.eventsListener = null;
          }
       } catch (Exception e) {
          ExceptionLogger.logThrowable(e);
       }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.readArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResIdsMain.townhallQuestionsLayout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.bindViews(view);
        this.setupListeners();
        this.initializeData();
    }

    /**
     * Copies only the keys present in the arguments, so missing ones keep the field defaults.
     */
    void readArguments() {
        if (this.getArguments() != null) {
            if (this.getArguments().containsKey("sortType")) {
                this.sortType = this.getArguments().getString("sortType");
            }

            if (this.getArguments().containsKey("filterType")) {
                this.filterType = this.getArguments().getString("filterType");
            }

            if (this.getArguments().containsKey("townhallId")) {
                this.townhallId = this.getArguments().getString("townhallId");
            }

            if (this.getArguments().containsKey("townhallUrl")) {
                this.townhallUrl = this.getArguments().getString("townhallUrl");
            }

            if (this.getArguments().containsKey("isAnonymousEnabled")) {
                this.anonymousAllowed = this.getArguments().getBoolean("isAnonymousEnabled");
            }
        }

    }

    public String getModifiedTime() {
        return this.modifiedTime;
    }

    /**
     * Stores a one-shot listener that is notified and cleared at the end of onResponse, then
     * reloads from the first page.
     */
    public void refresh(EventsListener event) {
        this.eventsListener = event;
        this.resetAndFetch();
    }

    /**
     * Stored for an adapter that setupAdapter creates later, and pushed to the current adapter if
     * it exists.
     */
    public void setAnonymousAllowed(boolean isAnonymousEnabled) {
        this.anonymousAllowed = isAnonymousEnabled;
        if (this.streamAdapter != null) {
            this.streamAdapter.setAnonymousAllowed(this.anonymousAllowed);
        }

    }

    /**
     * Builds the adapter and layout manager only when a context is available; without one,
     * streamAdapter and layoutManager stay null.
     */
    void setupAdapter() {
       if( context != null) {
          streamAdapter = new TownhallStreamAdapter(context, questionHandler);
          streamAdapter.setAnonymousAllowed(anonymousAllowed);
          layoutManager = new CustomLinearLayoutManager(context, 1, false);
          recyclerView.setLayoutManager(layoutManager);
          recyclerView.setBackgroundColor(getResources().getColor(ResIdsGroupD.listBackgroundColor));
          recyclerView.setAdapter(streamAdapter);
       }

    }

    /**
     * The result launcher is registered here, during view creation, because AndroidX requires
     * registration before the fragment is started. The scroll listener pages and prefetches when
     * the scroll state changes, and hides or shows the header on each scroll step.
     */
    void setupListeners() {
        this.activityLauncher = this.registerForActivityResult(new StartActivityForResult(), (result) -> {
            this.onActivityResultReceived(this, result);
        });
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            final int hideThreshold = 120;
            final int showThreshold = 20;
            int accumulatedDy = 0;
            boolean headerVisible = true;
            int scrollOffset;
            boolean scrollingDown;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                try {
                    int totalItemCount = TownhallQuestionsFragment.this.layoutManager.getItemCount();
                    int lastVisibleItem = TownhallQuestionsFragment.this.layoutManager.findLastVisibleItemPosition();
                    int firstCompletelyVisibleItem = TownhallQuestionsFragment.this.layoutManager.findFirstCompletelyVisibleItemPosition();
                    // Example: with 20 items and the last visible at index 19, nextPage is 20,
                    // which reaches the end and may trigger a load.
                    int nextPage = lastVisibleItem + 1;
                    // Load the next page once the end of the list is reached
                    if (nextPage >= totalItemCount && !TextUtils2.isBlank(TownhallQuestionsFragment.this.getModifiedTime()) && !TownhallQuestionsFragment.this.getModifiedTime().equals(TownhallQuestionsFragment.this.dataFetcher.getModifiedTime()) && !TownhallQuestionsFragment.this.fetching) {
                        // The fetcher's cursor is set to the one being requested. The same page is
                        // then not requested again until a response brings a new cursor.
                        TownhallQuestionsFragment.this.streamAdapter.setLoaderVisible(true);
                        TownhallQuestionsFragment.this.streamAdapter.notifyItemInserted(totalItemCount + 1);
                        TownhallQuestionsFragment.this.dataFetcher.setModifiedTime(TownhallQuestionsFragment.this.getModifiedTime());
                        TownhallQuestionsFragment.this.fetching = true;
                        TownhallQuestionsFragment.this.dataFetcher.fetchTownhalls();
                    }

                    if (TownhallQuestionsFragment.this.layoutManager != null) {
                        int firstVisible = TownhallQuestionsFragment.this.layoutManager.findFirstVisibleItemPosition();
                        int last = TownhallQuestionsFragment.this.layoutManager.findLastVisibleItemPosition();
                        int lastCompletelyVisible = TownhallQuestionsFragment.this.layoutManager.findLastCompletelyVisibleItemPosition();
                        TownhallQuestionsFragment.this.streamAdapter.prefetchItem(firstVisible);
                        if (last != firstVisible) {
                            TownhallQuestionsFragment.this.streamAdapter.prefetchItem(last);
                        }

                        // Rows fully visible between the edges are prefetched too. Example:
                        // visible rows 3 to 7 with 4 to 6 fully visible prefetches 3 and 7, then
                        // 4, 5 and 6.
                        if (lastCompletelyVisible > firstCompletelyVisibleItem) {
                            for(int i = firstCompletelyVisibleItem; i <= lastCompletelyVisible; ++i) {
                                if (i != firstVisible && i != last) {
                                    TownhallQuestionsFragment.this.streamAdapter.prefetchItem(i);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                this.scrollOffset += dy;
                this.scrollingDown = dy > 0;
                // Hide the header after scrolling down far enough, show it again when scrolling back up
                if (this.accumulatedDy > 120 && this.headerVisible) {
                    if (TownhallQuestionsFragment.this.headerView != null) {
                        UiHelper.animateViewUp(TownhallQuestionsFragment.this.headerView);
                    }
                    this.headerVisible = false;
                    this.accumulatedDy = 0;
                } else if (this.accumulatedDy < -20 && !this.headerVisible) {
                    if (TownhallQuestionsFragment.this.headerView != null) {
                        UiHelper.animateViewDown(TownhallQuestionsFragment.this.headerView);
                    }
                    this.headerVisible = true;
                    this.accumulatedDy = 0;
                }

                // Only scroll that would flip the header is accumulated. The threshold test runs
                // before this add, so with dy 50 per event the total reaches 150 after three
                // events, and the fourth event hides the header and resets the total to 0.
                if (this.headerVisible && dy > 0 || !this.headerVisible && dy < 0) {
                    this.accumulatedDy += dy;
                }

            }
        });
        this.swipeRefresh.setEnabled(false);
    }

    /**
     * Static entry for the click lambda; forwards to openQuestionActivity.
     */
    public static Void onQuestionClicked(TownhallQuestionsFragment fragment, Integer position, String streamId) {
        return fragment.openQuestionActivity(position, streamId);
    }

    /**
     * Static entry for the launcher callback; forwards to handleActivityResult.
     */
    public static void onActivityResultReceived(TownhallQuestionsFragment fragment, ActivityResult activityResult) {
        fragment.handleActivityResult(activityResult);
    }
}
