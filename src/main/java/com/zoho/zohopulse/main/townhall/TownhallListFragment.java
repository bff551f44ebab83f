/*
 * Shows one townhall list, picked by the "listType" argument (bookmarks, live, completed, upcoming
 * or a search), and pages data into a RecyclerView through a TownhallDataFetcher that reports back
 * to onResponse. onCreate reads the arguments. onViewCreated then binds views, registers the
 * activity-result launcher and scroll listener, builds both adapters and requests the first page,
 * in that order. The modifiedTime returned with each response is the paging cursor, and the
 * isLoading flag shared with the scroll listener stops overlapping fetches. Tapping a bookmarked
 * stream opens TownhallQuestionActivity, and its result updates or removes that row.
 */
package com.zoho.zohopulse.main.townhall;

import app.decor.DividerDecoration;
import com.zoho.zohopulse.R;
import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.SnackbarHelper;
import app.util.TextUtils2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import listener.TownhallQuestionListener;

import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.main.model.PostComment;
import com.zoho.zohopulse.viewutils.CustomLinearLayoutManager;
import com.zoho.zohopulse.viewutils.CustomTextView;

import java.util.ArrayList;

import org.json.JSONObject;

import adapter.TownhallListAdapter;
import adapter.TownhallStreamAdapter;

import api.ResponseListener;

public class TownhallListFragment extends Fragment implements ResponseListener {
    /**
     * Must be set through the arguments before onViewCreated, because it is compared with equals
     * without a null check; "bookmarkedTownhallStreams" routes everything to bookmarkAdapter and
     * bookmarkedStreams, while any other value uses listAdapter and streams.
     */
    public String listType;
    public String searchedString;

    public LinearLayout loadingLayout;
    FrameLayout loadingContainer;
    SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    public TownhallListAdapter listAdapter;
    public LinearLayout emptyLayout;
    ImageView headerImage;
    CustomTextView titleView;

    CustomLinearLayoutManager layoutManager;
    Context context;

    /**
     * Holds the pages gathered so far for non-bookmark lists; the first successful page replaces
     * it with the fetcher's own list, and later pages are appended.
     */
    ArrayList streams = new ArrayList<>();
    public TownhallStreamAdapter bookmarkAdapter;
    ArrayList bookmarkedStreams = new ArrayList<>();

    /**
     * Cursor for the next page; null or blank means no further page, so the scroll listener stops
     * requesting more.
     */
    private String modifiedTime;
    String pageToken;
    /**
     * Set to true before every fetchTownhalls call and cleared in onResponse, so reaching the list
     * end again while a request is pending does not start a second one.
     */
    boolean isLoading = false;
    /**
     * Registered in setupListeners; openQuestion skips launching while this is still null.
     */
    ActivityResultLauncher resultLauncher = null;
    /**
     * position is boxed to the Integer that openQuestion takes.
     */
    TownhallQuestionListener questionListener = (position, streamId) -> openQuestion((Integer) position, streamId);

    TownhallDataFetcher presenter;

    /**
     * The title falls back to the search label only when listType matches none of the four known
     * values and searchedString is non-blank; otherwise it stays empty.
     */
    private void bindViews(View view) {
        loadingLayout = view.findViewById(R.id.loadingLayout);
        loadingContainer = view.findViewById(R.id.loadingContainer);
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        recyclerView = view.findViewById(R.id.recyclerView);
        emptyLayout = view.findViewById(R.id.emptyLayout);

        headerImage = view.findViewById(R.id.headerImage);
        headerImage.setImageResource(R.drawable.ic_townhall_illustration);
        titleView = view.findViewById(R.id.titleView);

        String title = "";
        if (listType.equals("bookmarkedTownhallStreams")) {
            title = new AppUtils().localizeModuleNames(requireContext(), R.string.bookmarks);
        } else if (listType.equals("liveTownhalls")) {
            title = new AppUtils().localizeModuleNames(getContext(), R.string.live);
        } else if (listType.equals("completedTownhalls")) {
            title = new AppUtils().localizeModuleNames(getContext(), R.string.completed);
        } else if (listType.equals("upcomingTownhalls")) {
            title = new AppUtils().localizeModuleNames(getContext(), R.string.upcoming_caps);
        } else if (!TextUtils2.isBlank(searchedString)) {
            title = new AppUtils().localizeModuleNames(getContext(), R.string.search);
        }
        titleView.setText(title);

        // The loading view stays visible and the empty view hidden until the first non-null
        // response arrives.
        loadingLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);

        if(listType.equals("bookmarkedTownhallStreams")) {
            recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            recyclerView.setBackgroundColor(getResources().getColor(R.color.news_feed_bg_color));
        }

        // Pull-to-refresh discards loaded pages and starts again from the first page.
        swipeRefresh.setOnRefreshListener(this::reloadStreams);
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public String getPageToken() {
        return pageToken;
    }

    public void setPageToken(String pageToken) {
        this.pageToken = pageToken;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.small_list_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);

        setupListeners();
        loadInitialData();
    }

    /**
     * A missing argument or key leaves the field null.
     */
    void readArguments() {
        if (getArguments() != null) {
            if (getArguments().containsKey("listType")) {
                listType = getArguments().getString("listType");
            }
            if (getArguments().containsKey("searchedString")) {
                searchedString = getArguments().getString("searchedString");
            }
        }
    }

    /**
     * The captured context is what setupRecyclerView checks. The adapters must exist before the
     * fetch, because onResponse writes into them, and the search query has to reach the fetcher
     * before its first request.
     */
    void loadInitialData() {
        context = getContext();
        setupRecyclerView();
        isLoading = true;

        presenter = new TownhallDataFetcher(listType, this, getActivity());

        if (!TextUtils2.isBlank(searchedString)) {
            presenter.setSearchQuery(searchedString);
        }

        presenter.fetchTownhalls();
    }

    /**
     * Swapping in new empty lists sends the next onResponse down its first-page branch, which
     * takes the fetcher's list instead of appending. Clearing the fetcher's streams and
     * modifiedTime makes the request start from the beginning.
     */
    private void reloadStreams() {
        isLoading = true;

        if (listType.equals("bookmarkedTownhallStreams")) {
            bookmarkAdapter.setLoaderVisible(false);
            bookmarkedStreams = new ArrayList<>();
        } else {
            listAdapter.setHasFooter(false);
            streams = new ArrayList<>();
        }

        presenter.setStreams(null); //reset stream
        presenter.setModifiedTime(null);
        presenter.fetchTownhalls();
    }

    /**
     * A null response only stops the refresh spinner and clears isLoading, leaving the loading
     * view shown. A missing "result" counts as failure.
     */
    @Override
    public void onResponse(JSONObject jsonObject) {
        // handle API response

        try {
            swipeRefresh.setRefreshing(false);
            isLoading = false;
            if (jsonObject != null) {
                loadingLayout.setVisibility(View.GONE);

                if (jsonObject.optString("result", "failure").equalsIgnoreCase("success")) {
                    // A blank or absent modifiedTime is stored as null, which ends paging.
                    if (!TextUtils2.isBlank(jsonObject.optString("modifiedTime", ""))) {
                        setModifiedTime(jsonObject.optString("modifiedTime"));
                    } else {
                        setModifiedTime(null);
                    }

                    if (listType.equals("bookmarkedTownhallStreams")) {
                        bookmarkAdapter.setLoaderVisible(false);
                        // Example: the first page brings 10 items into an empty list, so
                        // bookmarkedStreams becomes the fetcher's list of 10; a second page of 10
                        // is appended at index 10, giving 20.
                        if (bookmarkedStreams != null && bookmarkedStreams.size() > 0) {
                            if (presenter.getStreams() != null && presenter.getStreams().size() > 0) {
                                bookmarkedStreams.addAll(bookmarkedStreams.size(), presenter.getStreams());
                            }
                        } else {
                            bookmarkedStreams = presenter.getStreams();
                        }

                        bookmarkAdapter.setItems(bookmarkedStreams);
                        bookmarkAdapter.notifyDataSetChanged();
                    } else {
                        listAdapter.setHasFooter(false);

                        // Same merge as the bookmark branch: append when pages already exist,
                        // otherwise adopt the fetcher's townhall list as is.
                        if (streams != null && streams.size() > 0) {
                            if (presenter.getTownhalls() != null && presenter.getTownhalls().size() > 0) {
                                streams.addAll(streams.size(), presenter.getTownhalls());
                            }
                        } else {
                            streams = presenter.getTownhalls();
                        }

                        listAdapter.setItems(streams);
                        listAdapter.notifyDataSetChanged();
                    }

                    // Both lists are checked, but only the one matching listType is ever
                    // reassigned here; the other keeps its initial empty list, so the check in
                    // effect reflects the active list.
                    if ((bookmarkedStreams != null && bookmarkedStreams.size() > 0) || (streams != null && streams.size() > 0)) {
                        emptyLayout.setVisibility(View.GONE);
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                    }

                } else {
                    // On failure the adapter is emptied and the empty view shown, while the
                    // fragment's own lists keep their contents.
                    if (listType.equals("bookmarkedTownhallStreams")) {
                        bookmarkAdapter.setItems(null);
                        bookmarkAdapter.notifyDataSetChanged();
                    } else {
                        listAdapter.setItems(null);
                        listAdapter.notifyDataSetChanged();
                    }

                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {

            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Both adapters are created, but only the one matching listType is attached. With no context
     * nothing is built, and the adapters stay null.
     */
    void setupRecyclerView() {
        if (context != null) {
            bookmarkAdapter = new TownhallStreamAdapter(context, questionListener);
            bookmarkAdapter.setStreamFilter("bookmarkedTownhallStreams");
            listAdapter = new TownhallListAdapter(context, listType);
            layoutManager = new CustomLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);

            // Dividers use a 16dp height converted to pixels, with zero insets on every side.
            DividerDecoration divider = new DividerDecoration(getResources(), SnackbarHelper.dpToPx(context, 16));
            divider.setInsets(0, 0, 0, 0);
            recyclerView.addItemDecoration(divider);

            if (listType.equals("bookmarkedTownhallStreams")) {
                recyclerView.setAdapter(bookmarkAdapter);
            } else {
                recyclerView.setAdapter(listAdapter);
            }
        }
    }

    // For handling listeners
    void setupListeners() {
        // registerForActivityResult has to run before the fragment is started, which holds here
        // since this runs from onViewCreated.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> handleQuestionResult(result));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int totalDy = 0;
            boolean scrollingDown;
            final int showThreshold = 120;
            final int hideThreshold = 20;
            int accumulatedDy = 0;
            boolean toolbarVisible = true;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                try {
                    int totalCount = layoutManager.getItemCount();
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                    // Pull-to-refresh is allowed only while the first item is at the top, so a
                    // pull mid-list just scrolls.
                    if (layoutManager.findFirstVisibleItemPosition() > 0) {
                        swipeRefresh.setEnabled(false);
                    } else {
                        swipeRefresh.setEnabled(true);
                    }

                    // Example: with 20 items and the last visible one at index 19, 19 + 1 >= 20
                    // triggers loading, but only if a cursor exists and no request is pending. The
                    // footer or loader is shown before the cursor is passed on and the fetch
                    // starts.
                    if (((lastVisibleItem + 1) >= totalCount) && (!TextUtils2.isBlank(getModifiedTime()))) {
                        if (!isLoading) {
                            if (listType.equals("bookmarkedTownhallStreams")) {
                                bookmarkAdapter.setLoaderVisible(true);
                                bookmarkAdapter.notifyDataSetChanged();
                            } else {
                                listAdapter.setHasFooter(true);
                                listAdapter.notifyDataSetChanged();
                            }

                            presenter.setModifiedTime(getModifiedTime());
                            isLoading = true;
                            presenter.fetchTownhalls();
                        }
                    }
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // accumulatedDy gathers only downward movement while toolbarVisible is true, and
                // only upward movement while it is false. The threshold is tested before adding,
                // so the action fires on the callback after the sum crosses it. Example: downward
                // steps of 50, 50 and 30 reach 130; the next callback calls showBottomActions and
                // flips the flag.
                totalDy += dy;
                scrollingDown = dy > 0;
                if (accumulatedDy > showThreshold && toolbarVisible) {
                    if(getContext() instanceof BaseActivity) {
                        ((BaseActivity) getContext()).showBottomActions();
                    }
                    toolbarVisible = false;
                    accumulatedDy = 0;
                } else if (accumulatedDy < -hideThreshold && !toolbarVisible) {
                    if(getContext() instanceof BaseActivity) {
                        ((BaseActivity) getContext()).hideBottomActions();
                    }
                    toolbarVisible = true;
                    accumulatedDy = 0;
                }

                if ((toolbarVisible && dy > 0) || (!toolbarVisible && dy < 0)) {
                    accumulatedDy += dy;
                }
            }
        });
    }

    /**
     * Returns Void so it can serve as the listener's callback. A null or negative position or a
     * blank streamId opens nothing. The panelist flag is sent only for bookmark lists, and only
     * when the position is inside the loaded list.
     */
    private Void openQuestion(Integer position, String streamId) {
        if (position != null && position >= 0 && !TextUtils2.isBlank(streamId)) {
            Intent intent = new Intent(requireContext(), TownhallQuestionActivity.class);
            intent.putExtra("position", position);
            intent.putExtra("streamId", streamId);

            if (listType.equals("bookmarkedTownhallStreams")) {
                if (bookmarkedStreams != null && bookmarkedStreams.size() > position) {
                    intent.putExtra("isPanelistAnswered", ((PostComment) bookmarkedStreams.get(position)).getRemoved());
                }
            }

            if (resultLauncher != null) {
                resultLauncher.launch(intent);
            }
        }
        return null;
    }

    /**
     * Only a RESULT_OK result is handled, and the position defaults to -1 when absent. Changes
     * apply only to the bookmark list. A deletion, or a returned object no longer bookmarked,
     * removes the row; otherwise the row's PostComment is refreshed from the returned JSON and
     * only that row is redrawn.
     */
    private void handleQuestionResult(ActivityResult result) {
        int clickedPosition = -1;
        if (result.getResultCode() == Activity.RESULT_OK) {
            try {
                if (result.getData() != null) {
                    if (result.getData().hasExtra("position")) {
                        clickedPosition = result.getData().getIntExtra("position", -1);
                    }

                    if (result.getData().hasExtra("isDeleted") && result.getData().getBooleanExtra("isDeleted", false)) {
                        if (listType.equals("bookmarkedTownhallStreams")) {
                            bookmarkedStreams.remove(clickedPosition);
                            bookmarkAdapter.setItems(bookmarkedStreams);
                            bookmarkAdapter.notifyDataSetChanged();
                        }
                    } else if (result.getData().hasExtra("selectedObj") && !TextUtils2.isBlank(result.getData().getStringExtra("selectedObj"))) {
                        JSONObject selectedObj = new JSONObject(result.getData().getStringExtra("selectedObj"));
                        if (listType.equals("bookmarkedTownhallStreams")) {
                            if (!selectedObj.optBoolean("isBookmarked", false)) {
                                bookmarkedStreams.remove(clickedPosition);
                                bookmarkAdapter.setItems(bookmarkedStreams);
                                bookmarkAdapter.notifyDataSetChanged();
                            } else {
                                if (clickedPosition >= 0 && bookmarkedStreams != null && bookmarkedStreams.size() > clickedPosition) {
                                    // The item is the PostComment parsed from the stream JSON; it is refreshed from the updated JSON.
                                    ((PostComment) bookmarkedStreams.get(clickedPosition)).populateFromJson(requireContext(), selectedObj);

                                    bookmarkAdapter.setItems(bookmarkedStreams);
                                    bookmarkAdapter.notifyItemChanged(clickedPosition);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // A malformed "selectedObj" string or an out-of-range removal ends up here and is
                // logged, leaving the list as it was at that point.
                ExceptionLogger.logThrowable(e);
            }
        }
    }
}
