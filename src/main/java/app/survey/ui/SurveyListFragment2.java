/*
 * Shows one filtered view of surveys (all, published, closed or draft) as a paged list with
 * pull-to-refresh, an empty state and a filter popup. After the view is created, loadOrRetry
 * checks the network, requestSurveys runs a scope login check, and on success fetchSurveys builds
 * a URL and hands it to the holder singleton chosen by the filter string. The holder calls back
 * onLoaded or onLoadError; onLoaded reads that holder's data and passes it to onSurveysLoaded,
 * which appends to surveys and creates or updates the adapter. The hasMore and loading flags, fed
 * by each holder's page index, gate the scroll listener's next-page requests, and a refresh resets
 * the list, the flags and the page index.
 */
package app.survey.ui;

import app.callback.AuthCallback;
import app.callback.DialogCallback;
import app.callback.RetryClickListener;

import app.listener.CommentCallback;

import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.NetworkUtils;
import app.util.SnackbarHelper;
import app.util.TextUtils2;
import app.util.UiHelper;

import app.survey.SurveyDetailHolder;
import app.survey.SurveyListHolder;
import app.survey.SurveyPageHolder;
import app.survey.SurveyResponseHolder;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zoho.zohopulse.commonUtils.WrapContentLinearLayoutManager;
import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.network3.ApiUrls;

import app.res.DrawableIds;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ResourceIds2;

public class SurveyListFragment2 extends Fragment implements View.OnClickListener, CommentCallback {
    /**
     * Rows accumulated across pages; onSurveysLoaded appends each non-empty page, and
     * refreshSurveys replaces and empties it before requesting again.
     */
    ArrayList surveys = new ArrayList<>();
    /**
     * Created by setupAdapter on the first non-empty page, so it stays null until then and most
     * callers check for that.
     */
    public SurveyListAdapter adapter;
    PopupWindow popupWindow;
    View popupView;
    String title;
    RecyclerView recyclerView;
    RelativeLayout emptyContainer;
    RelativeLayout headerLayout;
    RelativeLayout anchorLayout;
    Activity activity;
    /**
     * Compared without case against All, published, closed and draft; it picks the holder, the URL
     * filter and the empty text, and fetchSurveys and onLoaded call methods on it, so it must be
     * set through setFilter or the from argument before loading starts.
     */
    String filter;
    CustomTextView retryText;
    ProgressBar progressBar;
    SwipeRefreshLayout swipeRefresh;
    WrapContentLinearLayoutManager layoutManager;
    /**
     * Set false once the current filter's holder reports page index -1, which stops the scroll
     * listener from requesting further pages.
     */
    boolean hasMore=true;
    /**
     * True while a page request is outstanding, so scrolling does not start a second one; cleared
     * in onSurveysLoaded and onLoadError.
     */
    boolean loading=false;
    LinearLayout emptyLayout;
    /**
     * When this fragment is nested, the parent's activity is used and the parent is passed on to
     * the adapter.
     */
    Fragment parentFragment;
    CustomTextView emptyText;
    ImageView emptyImage;
    String scopeId;
    String partitionId;
    FrameLayout contentFrame;
    CustomTextView filterText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(ResIdsMain.surveyListLayout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        parentFragment = getParentFragment();
        if (parentFragment != null) {
            activity = parentFragment.getActivity();
        } else {
            activity = getActivity();
        }
        contentFrame = view.findViewById(ResourceIds2.contentFrame);
        anchorLayout = view.findViewById(ResourceIds2.anchorLayout);
        emptyContainer = view.findViewById(ResourceIds2.emptyContainer);
        headerLayout = view.findViewById(ResourceIds2.headerLayout);
        headerLayout.setVisibility(View.GONE);
        retryText = view.findViewById(ResourceIds2.retryText);
        filterText = view.findViewById(ResourceIds2.filterText);
        recyclerView = view.findViewById(ResourceIds2.recyclerView);
        progressBar = view.findViewById(ResourceIds2.progressBar);
        // Read after any setFilter call made before the view existed, so a from argument takes
        // precedence over it.
        if (getArguments() != null && getArguments().containsKey("from")) {
            filter = getArguments().getString("from");
        }
        emptyLayout = view.findViewById(ResourceIds2.emptyLayout);
        emptyImage = view.findViewById(ResourceIds2.emptyImage);
        emptyImage.setImageResource(DrawableIds.emptyStateImage);
        emptyText = view.findViewById(ResourceIds2.emptyText);
        swipeRefresh = view.findViewById(ResourceIds2.swipeRefresh);
        recyclerView.addOnScrollListener(scrollListener);
        title = new AppUtils().localizeModuleNames(getContext(), ResourceIds.listTitle);
        // Either requests the first page or, with no network, hides the progress bar and offers a
        // retry snackbar.
        loadOrRetry();
        filterText.setOnClickListener(clickedView -> onFilterClicked(clickedView));
        UiHelper.setupSwipeRefresh(getActivity(), swipeRefresh, refreshListener);
    }

    public String getPartitionId() {
        return partitionId;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    private void loadOrRetry() {
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            requestSurveys();
        } else {
            SnackbarHelper.showSnackbarWithAction(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.noNetwork), "", retryListener, anchorLayout);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a fresh vertical layout manager and adapter. The adapter gets the partition id when
     * it is set, otherwise the current user id, plus the tab index and this fragment as callback.
     * The scroll listener reads layoutManager, so paging only works after this has run.
     */
    public void setupAdapter(ArrayList data, int tab) {
        layoutManager = new WrapContentLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false, null);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SurveyListAdapter(data, activity, parentFragment, tab, !TextUtils.isEmpty(getPartitionId()) ? getPartitionId() : AppUtils.getCurrentUserId(), SurveyListFragment2.this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The scope login check comes first and only its success path calls fetchSurveys; its error
     * path goes through onLoadError so the UI resets the same way as after a failed load.
     * Exceptions thrown by the check are swallowed.
     */
    public void requestSurveys() {
        try {
            new AppUtils().checkScopeLogin(getActivity(), "survey", new AuthCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(Bundle bundle) {
                    fetchSurveys();
                }

                @Override
                public void onError(Exception e, String errorCode, String errorMessage) {
                    onLoadError(errorCode, errorMessage);
                }
            }, new DialogCallback() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onError() {
                    UiHelper.showShortToast(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.accessError));
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Reloads the current filter from scratch. The adapter is handed the new empty list,
     * clearCache sets the holder's page index to -1, hasMore is restored, and loading is set
     * before requestSurveys so scrolling cannot fire a parallel request. Without network it stops
     * the swipe spinner and shows a retry snackbar instead.
     */
    public void refreshSurveys() {
        try {
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                surveys = new ArrayList();
                emptyLayout.setVisibility(View.GONE);
                if (adapter != null) {
                    adapter.updateSurveys(surveys, !TextUtils.isEmpty(getPartitionId()) ? getPartitionId() : AppUtils.getCurrentUserId());
                }
                clearCache();
                hasMore = true;
                if (surveys != null) {
                    surveys.clear();
                }
                loading = true;
                requestSurveys();
            } else {
                swipeRefresh.setRefreshing(false);
                SnackbarHelper.showSnackbarWithAction(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.noNetwork), "", retryListener, swipeRefresh);
            }
        }catch (Exception e){}
    }

    public void setScopeId(String scopeId) {
        this.scopeId = scopeId;
    }

    /**
     * Reached only from a successful scope check in requestSurveys.
     */
    void fetchSurveys() {
        // Load only when no scope is set or a partition is given
        if (TextUtils2.isBlank(scopeId) || !TextUtils2.isBlank(partitionId)) {
            // Each filter has its own holder singleton, so the four tabs keep separate data and
            // page indexes; the URL carries the lowercased filter name. A filter outside the four
            // names sends no request.
            Bundle params = new Bundle();
            // scopeID is filled from the controller's cached user id; the scopeId field only
            // decides, above, whether a request is made at all.
            params.putString("scopeID", AppController.getInstance().cachedUserId);
            params.putString("partitionId", partitionId);

            if (filter.equalsIgnoreCase("All")) {
                params.putString("filter", "All".toLowerCase());
                String url = "" + ApiUrls.instance.surveysUrl(params);
                SurveyListHolder.getInstance(requireContext()).loadSurveys(url, filter, this);
            } else if (filter.equalsIgnoreCase("published")) {
                params.putString("filter", "published".toLowerCase());
                String url = "" + ApiUrls.instance.surveysUrl(params);
                SurveyPageHolder.getInstance(requireContext()).loadSurveys(url, filter, this);
            } else if (filter.equalsIgnoreCase("closed")) {
                params.putString("filter", "closed".toLowerCase());
                String url = "" + ApiUrls.instance.surveysUrl(params);
                SurveyDetailHolder.getInstance(requireContext()).loadSurveys(url, filter, this);
            } else if (filter.equalsIgnoreCase("draft")) {
                params.putString("filter", "draft".toLowerCase());
                String url = "" + ApiUrls.instance.surveysUrl(params);
                SurveyResponseHolder.getInstance(requireContext()).loadSurveys(url, filter, this);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    private void onFilterClicked(View v) {
        showFilterPopup();
    }

    /**
     * Shows the empty layout only when nothing has accumulated, so an empty later page leaves
     * earlier rows on screen. A JSON response whose response field is FILES_NOT_ENABLED also hides
     * the host activity's menu items when it is a BaseActivity.
     */
    public void showEmpty(Object data) {
        try {
            if (surveys == null || surveys.size() == 0) {
                updateEmptyText();
                if (data != null && data instanceof JSONObject) {
                    JSONObject responseData = (JSONObject) data;
                    if (responseData.has("response") && (responseData.getString("response")).equalsIgnoreCase("FILES_NOT_ENABLED")) {
                        updateEmptyText();
                        if (activity instanceof BaseActivity)
                            ((BaseActivity) activity).hideMenuItems();
                    }
                }
                recyclerView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e){

        }
    }

    /**
     * Retrying from a snackbar shows the swipe spinner and requests again without clearing surveys
     * or resetting page state, unlike refreshSurveys.
     */
    RetryClickListener retryListener = new RetryClickListener() {
        @Override
        public void onClick(View view) {
            try {
                swipeRefresh.setRefreshing(true);
                requestSurveys();
            } catch (Exception e){

            }
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The inline progress bar is hidden because the swipe spinner already shows progress during a
     * pull-to-refresh.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            setProgressVisible(false);
            refreshSurveys();
        }
    };

    /**
     * Forwards the id to an existing adapter, so a change after the first page still reaches the
     * list rows.
     */
    public void setPartitionId(String partitionId) {
        this.partitionId = partitionId;
        if (adapter != null) {
            adapter.setPartitionName(partitionId);
        }
    }

    public void setProgressVisible(boolean b) {
        if (b) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Positions 0 to 3 follow the order of labels built in showFilterPopup; each one updates the
     * label, switches the filter and does a full refresh so the new filter's holder starts from a
     * reset page index. Any other position only dismisses the popup.
     */
    AdapterView.OnItemClickListener filterItemListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                if (getPopupWindow() != null && getPopupWindow().isShowing())
                    getPopupWindow().dismiss();
                if (position == 0) {
                    filterText.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.filterAll));
                    setFilter("All");
                    refreshSurveys();
                } else if (position == 1) {
                    filterText.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.filterPublished));
                    setFilter("published");
                    refreshSurveys();
                } else if (position == 2) {
                    filterText.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.filterClosed));
                    setFilter("closed");
                    refreshSurveys();
                }else if (position == 3) {
                    filterText.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.filterDraft));
                    setFilter("draft");
                    refreshSurveys();
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };

    public void setFilter(String filter) {
        this.filter = filter;
    }

    /**
     * Each call inflates a new popup view and window, replacing the ones held from any earlier
     * call; a failure leaves the previous ones in place.
     */
    public void createPopup() {
        try {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            popupView = inflater.inflate(ResIdsMain.filterPopupLayout, null, false);
            popupWindow = UiHelper.createPopupWindow(getActivity(), popupView);
        } catch (Exception e) {
        }
    }

    /**
     * The order of these labels defines the positions that filterItemListener maps to filters.
     */
    public void showFilterPopup() {
        List onItems = new ArrayList<>();
        onItems.add(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.filterAll));
        onItems.add(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.filterPublished));
        onItems.add(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.filterClosed));
        onItems.add(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.filterDraft));
        createPopup();
        UiHelper.showListPopup(getActivity(), anchorLayout, getPopupWindow(), popupView, onItems, null, filterItemListener, false);
    }


    /**
     * Decides from the accumulated surveys rather than from the argument: with no rows it shows
     * the retry container, wires retryText to onClick and shows a long failure toast; with rows it
     * keeps the list and hides the container.
     */
    public void showEmptyMessage(ArrayList data) {
        if (surveys == null || surveys.size() <= 0) {
            emptyContainer.setVisibility(View.VISIBLE);
            retryText.setOnClickListener(this);
            Toast.makeText(getContext(), new AppUtils().localizeModuleNames(requireContext(), ResourceIds.loadFailed), Toast.LENGTH_LONG).show();
        } else {
            emptyContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Returns early when detached because the later steps need a context. It updates hasMore from
     * the holder, clears loading and both spinners, then either appends a non-empty list or turns
     * off the loading footer and falls back to showEmpty. Exceptions are swallowed.
     */
    public void onSurveysLoaded(Object object, String filter) {
        try {
            if (getContext() == null) {
                return;
            }
            updateHasMore(filter);
            loading = false;
            progressBar.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
            emptyContainer.setVisibility(View.GONE);
            if (object instanceof ArrayList && ((ArrayList) object).size() > 0) {
                // For example, two pages of 20 rows leave 40 in surveys, and the adapter is handed
                // the whole list each time.
                surveys.addAll((ArrayList) object);
                recyclerView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                if (adapter == null) {
                    // The first non-empty page builds the adapter, and the tab index comes from
                    // the filter name.
                    setupAdapter(surveys, filterIndex(filter));
                } else {
                    adapter.setShowLoading(false);
                    adapter.updateSurveys(surveys, !TextUtils.isEmpty(getPartitionId()) ? getPartitionId() : AppUtils.getCurrentUserId());
                }

            } else {
                if (adapter != null) {
                    adapter.setShowLoading(false);
                }
                showEmpty(object);
            }
        } catch (Exception e){

        }
    }

    /**
     * Maps a filter name, ignoring case, to the tab position used by the pager and the popup; an
     * unknown name gives -1.
     */
    private int filterIndex(String fil) {
        if (fil.equalsIgnoreCase("all")) {
            return 0;
        } else if (fil.equalsIgnoreCase("published")) {
            return 1;
        } else if (fil.equalsIgnoreCase("closed")) {
            return 2;
        }else if (fil.equalsIgnoreCase("draft")) {
            return 3;
        }
        return -1;
    }

    /**
     * A holder page index of -1 means no further pages; any other index, or a null holder, sets
     * hasMore true. An unknown filter leaves hasMore unchanged.
     */
    private void updateHasMore(String filter){
        if (filter.equalsIgnoreCase("all")) {
            if(SurveyListHolder.getInstance(requireContext()) != null && SurveyListHolder.getInstance(requireContext()).getPageIndex() == -1) {
                hasMore = false;
            } else {
                hasMore = true;
            }
        }else if (filter.equalsIgnoreCase("published")) {
            if(SurveyPageHolder.getInstance(requireContext()) != null && SurveyPageHolder.getInstance(requireContext()).getPageIndex() == -1) {
                hasMore = false;
            } else {
                hasMore = true;
            }
        }else if (filter.equalsIgnoreCase("closed")) {
            if(SurveyDetailHolder.getInstance(requireContext()) != null && SurveyDetailHolder.getInstance(requireContext()).getPageIndex() == -1) {
                hasMore = false;
            } else {
                hasMore = true;
            }
        } else if (filter.equalsIgnoreCase("draft")) {
            if(SurveyResponseHolder.getInstance(requireContext()) != null && SurveyResponseHolder.getInstance(requireContext()).getPageIndex() == -1) {
                hasMore = false;
            } else {
                hasMore = true;
            }
        }
    }

    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            try {
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    int totalItemCount = layoutManager.getItemCount();
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    if (lastVisibleItem + 1 >= totalItemCount && hasMore && !loading) {
                        adapter.setShowLoading(true);
                        loading = true;
                        adapter.showLoadingFooter();
                        requestSurveys();
                    }
                } else {
                    adapter.setShowLoading(false);
                    SnackbarHelper.showSnackbarWithAction(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.noNetwork), "", retryListener, recyclerView);
                }
            } catch (Exception e){

            }
        }
    };

    /**
     * Handles retryText, which showEmptyMessage wires to this listener, by hiding the error
     * container and requesting again; the close button id finishes the host activity.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResourceIds2.retryText) {
            emptyContainer.setVisibility(View.GONE);
            requestSurveys();
        } else if (id == ResourceIds2.closeButton) {
            activity.finish();
        }
    }

    /**
     * Picks the empty-state message for the current filter; a blank or unknown filter leaves the
     * text as it was.
     */
    public void updateEmptyText() {
        if (!TextUtils.isEmpty(filter)) {
            if (filter.equalsIgnoreCase("all")) {
                emptyText.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.emptyAll));
            } else if (filter.equalsIgnoreCase("published")) {
                emptyText.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.emptyPublished));
            } else if (filter.equalsIgnoreCase("closed")) {
                emptyText.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.emptyClosed));
            }else if (filter.equalsIgnoreCase("draft")) {
                emptyText.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.emptyDraft));
            }
        }
    }

    /**
     * Touches only the current filter's holder, so other tabs keep their page index.
     * refreshSurveys sets hasMore back to true right after this, because updateHasMore would
     * otherwise read -1 as no more pages.
     */
    public void clearCache() {
        if (!TextUtils.isEmpty(filter)) {
            if (filter.equalsIgnoreCase("all")) {
                SurveyListHolder.getInstance(requireContext()).setPageIndex(-1);
            } else if (filter.equalsIgnoreCase("published")) {
                SurveyPageHolder.getInstance(requireContext()).setPageIndex(-1);
            } else if (filter.equalsIgnoreCase("closed")) {
                SurveyDetailHolder.getInstance(requireContext()).setPageIndex(-1);
            }else if (filter.equalsIgnoreCase("draft")) {
                SurveyResponseHolder.getInstance(requireContext()).setPageIndex(-1);
            }
        }
    }

    /**
     * Closes the popup if it is showing and does nothing else with the selection.
     */
    AdapterView.OnItemClickListener dismissListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                if (getPopupWindow() != null && getPopupWindow().isShowing()) {
                    getPopupWindow().dismiss();
                }
            } catch (Exception e){

            }
        }
    };

    /**
     * Holder success callback: the message is ignored and the rows are read from the holder that
     * matches the current filter. Nothing happens while the fragment is being removed.
     */
    @Override
    public void onLoaded(String message) {
        if (!isRemoving()) {
            if (filter.equalsIgnoreCase("all")) {
                onSurveysLoaded(SurveyListHolder.getInstance(requireContext()).getData(), filter);
            } else if (filter.equalsIgnoreCase("published")) {
                onSurveysLoaded(SurveyPageHolder.getInstance(requireContext()).getData(), filter);
            } else if (filter.equalsIgnoreCase("closed")) {
                onSurveysLoaded(SurveyDetailHolder.getInstance(requireContext()).getData(), filter);
            }else if (filter.equalsIgnoreCase("draft")) {
                onSurveysLoaded(SurveyResponseHolder.getInstance(requireContext()).getData(), filter);
            }
        }
    }

    /**
     * Clears loading, both spinners and the loading footer, then lets showEmptyMessage choose
     * between the retry container and keeping the rows already shown. Skipped while the fragment
     * is being removed.
     */
    @Override
    public void onLoadError(String errorCode, String errorMessage) {
        if (!isRemoving()) {
            loading = false;
            progressBar.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
            if (adapter != null) {
                adapter.setShowLoading(false);
                adapter.notifyDataSetChanged();
            }
            if (filter.equalsIgnoreCase("all")) {
                showEmptyMessage((ArrayList) SurveyListHolder.getInstance(requireContext()).getData());
            } else if (filter.equalsIgnoreCase("published")) {
                showEmptyMessage((ArrayList) SurveyPageHolder.getInstance(requireContext()).getData());
            } else if (filter.equalsIgnoreCase("closed")) {
                showEmptyMessage((ArrayList) SurveyDetailHolder.getInstance(requireContext()).getData());
            } else if (filter.equalsIgnoreCase("draft")) {
                showEmptyMessage((ArrayList) SurveyResponseHolder.getInstance(requireContext()).getData());
            }
        }
    }
}
