/*
 * Shows dashboard sections fetched through the shared DashboardWidgetLoader and switches among
 * loading, empty, error and content views. onViewCreated binds the views, resets the loader's data
 * and response code, then calls initData, which refreshes the host toolbar and runs checkAndFetch.
 * checkAndFetch verifies login scope before asking the loader to fetch, and the result returns
 * through onWidgetsLoaded or onWidgetsFailed, the callback methods this fragment implements. On
 * success, each MeetingSummary becomes an inflated section appended to contentLayout, each with
 * its own horizontal DashboardItemAdapter. The retry button removes the appended sections and runs
 * the same fetch path again.
 */
package app.dashboard;

import app.callback.AuthCallback;
import app.callback.DialogCallback;
import app.config.PrefKeys;
import app.listener.CommentCallback;
import app.model.MeetingSummary;
import app.network3.ApiUrls;
import app.res.AnimIds;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.util.ExceptionLogger;
import app.util.StringResolver;
import app.util.UiHelper;

import widget.DashboardWidgetLoader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.dashboard.FeaturedDashboardListActivity;
import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.main.search.SearchActivity;
import com.zoho.zohopulse.viewutils.CustomLinearLayoutManager;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;

import java.util.ArrayList;

/**
 * Fragment that shows the dashboard as a list of widget sections,
 * with loading, empty and error states.
 */
public class DashboardFragment extends androidx.fragment.app.Fragment implements CommentCallback, View.OnClickListener {

    View rootView;
    SharedPreferences prefs;
    LinearLayout contentLayout;
    LinearLayout errorLayout;
    RelativeLayout emptyLayout;
    CustomTextView errorText;
    CustomTextView retryButton;
    ProgressBar progressBar;
    /**
     * Reassigned for every section in setupWidgetList, so it refers only to the layout manager of
     * the most recently built list.
     */
    CustomLinearLayoutManager layoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = getLayoutInflater().inflate(ResIdsMain.fragmentDashboard, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);

        // The loader's stored data is set to null and its response code to -1 before the first
        // fetch, so onWidgetsLoaded reads only what the new load stores.
        DashboardWidgetLoader.getInstance(requireContext()).setData(null);
        DashboardWidgetLoader.getInstance(requireContext()).setResponseCode(-1);

        initData();
    }

    void initData() {
        // Toolbar, app bar and update-check calls run only when the host is a BaseActivity; any
        // other host skips them and still fetches.
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).invalidateOptionsMenu();
            ((BaseActivity) getContext()).expandAppBar();
            ((BaseActivity) getContext()).scheduleUpdateCheck();
        }

        prefs = getContext().getSharedPreferences(PrefKeys.zPulsePrefsName, Context.MODE_PRIVATE);

        checkAndFetch();
    }

    /**
     * Requests the dashboard widgets; the result is reported back to this fragment.
     *
     * @param url backend URL to fetch dashboard widgets
     */
    private void fetchDashboardWidgets(String url) {
        // Passes this fragment as the callback, so the loader reports back through onWidgetsLoaded
        // or onWidgetsFailed.
        DashboardWidgetLoader.getInstance(requireContext()).load(url, "dashboardWidgets", this);
    }

    private void bindViews(View anchorView) {
        contentLayout = anchorView.findViewById(ResourceIds2.contentLayout);
        emptyLayout = anchorView.findViewById(ResourceIds2.emptyLayout);
        errorLayout = anchorView.findViewById(ResourceIds2.errorLayout);
        errorText = anchorView.findViewById(ResourceIds2.errorText);
        progressBar = anchorView.findViewById(ResourceIds2.progressBar);
        retryButton = anchorView.findViewById(ResourceIds2.retryButton);
    }

    /**
     * The pinned flag makes DashboardItemAdapter use its wide card layout, the finished flag its
     * compact layout, and neither gives the default card. The list scrolls horizontally.
     */
    private void setupWidgetList(RecyclerView widgetList, ArrayList widgetItems,
                                 MeetingSummary meetingSummary) {
        layoutManager = new CustomLinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);

        widgetList.setLayoutManager(layoutManager);
        widgetList.setAdapter(new DashboardItemAdapter(getContext(), widgetItems, meetingSummary.isFinished(), meetingSummary.isPinned()));
    }

    private void checkAndFetch() {
        try {
            // A null context means the fragment is detached, and then no fetch is started.
            if (getContext() != null) {

                // The URL is built before the scope check so the success callback can reuse it
                // without reading the user id again.
                final String url = ApiUrls.INSTANCE.dashboardWidgetsUrl(AppController.getInstance().getCurrentUserId());
                // On success the widgets are fetched, and on an auth error the load-failed message
                // is shown. A dialog error shows a toast, and either cancel does nothing, which
                // leaves the current view state as it is.
                new StringResolver().checkScopeLogin(getActivity(), "common", new AuthCallback() {
                    @Override
                    public void onSuccess(Bundle extras) {
                        fetchDashboardWidgets(url);
                    }

                    @Override
                    public void onError(Exception error, String errorCode, String message) {
                        // The callback can arrive after the fragment has detached, so the error
                        // view is updated only while a context exists.
                        if (getContext() != null) {
                            showError(new StringResolver().localizeModuleNames(getContext(), ResourceIds.loadFailedMessage));
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                }, new DialogCallback() {
                    @Override
                    public void onError() {
                        UiHelper.showShortToast(new StringResolver().localizeModuleNames(DashboardFragment.this.requireContext(), ResourceIds.errorToastMessage));
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        } catch (Exception exp) {
            // Failures are logged and not rethrown, so a failed setup leaves the views in whatever
            // state they already had.
            ExceptionLogger.logThrowable(exp);
        }
    }

    private void addWidgetSections(ArrayList sections) {
        // Sections are added in list order, so the order of the loader's list is the order on
        // screen.
        for (int sectionIndex = 0; sectionIndex < sections.size(); sectionIndex++) {
            MeetingSummary section = (MeetingSummary) sections.get(sectionIndex);
            addWidgetSection(section);
        }
    }

    /**
     * Each state method hides the other views it manages. showError leaves contentLayout's
     * visibility untouched, while the other three set all four views.
     */
    private void showEmpty() {
        emptyLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
    }

    private void showLoading() {
        try {
            progressBar.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
        } catch (Exception exp) {
            ExceptionLogger.logThrowable(exp);
        }
    }

    private void showError(String errorMessage) {
        try {
            progressBar.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            errorText.setText(errorMessage);

            // The listener is attached again each time the error view appears, and onClick acts
            // only when the view id is the retry button.
            retryButton.setOnClickListener(this);
        } catch (Exception exp) {
            ExceptionLogger.logThrowable(exp);
        }
    }

    private void showContent() {
        try {
            progressBar.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        } catch (Exception exp) {
            ExceptionLogger.logThrowable(exp);
        }
    }


    /**
     * Reads the dashboard widget data from {@link DashboardWidgetLoader} and renders
     * each {@link MeetingSummary} section, an empty state when nothing is available,
     * or an error state when the data is not a list.
     */
    @Override
    public void onWidgetsLoaded(String url) {
        try {
            // A null or non-list value fails the instanceof test and shows the error view; an
            // empty list shows the empty view instead.
            if (DashboardWidgetLoader.getInstance(requireContext()).getData() instanceof ArrayList) {
                ArrayList meetingSummaries = (ArrayList)DashboardWidgetLoader.getInstance(requireContext()).getData();
                if (meetingSummaries == null || meetingSummaries.size() <= 0) {
                    showEmpty();
                    return;
                }
                // The content view is made visible before the sections are built, and each section
                // is appended to contentLayout as it is created.
                showContent();
                addWidgetSections(meetingSummaries);
            } else {
                showError(new StringResolver().localizeModuleNames(requireContext(), ResourceIds.loadFailedMessage));
            }
        } catch (Exception exp) {
            ExceptionLogger.logThrowable(exp);
        }
    }

    @Override
    public void onWidgetsFailed(String url, String message) {
        // Returns early when detached, because requireContext below would throw without a context.
        if (getContext() == null) {
            return;
        }
        showError(new StringResolver().localizeModuleNames(requireContext(), ResourceIds.loadFailedMessage));
    }

    /**
     * Builds and attaches a single dashboard widget section based on the supplied summary.
     *
     * @param summary meetingSummary containing pinned or standard widget rows
     */
    public void addWidgetSection(MeetingSummary summary) {

        LayoutInflater inflater = (LayoutInflater) getContext()
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating with no parent means the layout's root layout attributes are not applied;
        // contentLayout.addView gives the section default parameters.
        View widgetSection = inflater.inflate(ResIdsMain.dashboardSection, null, false);

        CustomTextView title = widgetSection.findViewById(ResourceIds2.titleText);
        CustomTextView moreButton = widgetSection.findViewById(ResourceIds2.moreButton);
        RecyclerView itemList = widgetSection.findViewById(ResourceIds2.itemList);
        // This is the section's own empty view, not the fragment-level emptyLayout field, which
        // this local variable shadows.
        RelativeLayout emptyLayout = widgetSection.findViewById(ResourceIds2.emptyLayout);

        // A pinned summary gets the localized featured title, and any other summary uses its own
        // subtitle.
        title.setText(
            summary.isPinned()
                ? new StringResolver().localizeModuleNames(getContext(), ResourceIds.featuredTitle)
                : summary.getSubtitle()
        );

        // Only pinned sections show the more button, which opens FeaturedDashboardListActivity.
        if (summary.isPinned()) {
            moreButton.setVisibility(View.VISIBLE);
            moreButton.setOnClickListener(view -> startActivity(
                new Intent(getActivity(), FeaturedDashboardListActivity.class)));
        } else {
            moreButton.setVisibility(View.GONE);
        }

        // getItems must not be null here. An empty item list shows the section's empty view
        // instead of building an adapter.
        if (summary.getItems().size() > 0) {
            setupWidgetList(itemList, summary.getItems(), summary);
            emptyLayout.setVisibility(View.GONE);
            itemList.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            itemList.setVisibility(View.GONE);
        }

        // Sections keep accumulating until removeAllViews in onClick, so a second load without
        // that call would add duplicates.
        contentLayout.addView(widgetSection);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getContext() instanceof BaseActivity) {
            // Records the dashboard as the current page on every resume, then reconfigures the
            // host toolbar from this fragment's arguments.
            AppController.getInstance().currentPage = AppController.NavigationPage.DASH_BOARD;
            ((BaseActivity) getContext()).configureToolbarForFragment(getArguments());
            ((BaseActivity) getContext()).invalidateOptionsMenu();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens search with the same animation for enter and exit, then still returns the
        // superclass result.
        if (item.getItemId() == ResourceIds2.searchMenu) {
            Intent searchIntent = new Intent(getContext(), SearchActivity.class);
            startActivity(searchIntent);
            ((Activity) getContext()).overridePendingTransition(AnimIds.searchTransition, AnimIds.searchTransition);
        }
        return super.onOptionsItemSelected(item);
    }

    public void navigateBack() {
        if (getContext() != null && getContext() instanceof BaseActivity) {
            // If the arguments hold from set to tabGroups, the whole activity finishes. Anything
            // else, including no arguments, uses navigateBackOrFinish.
            if (getArguments() != null && getArguments().containsKey("from") && getArguments().getString("from").equals("tabGroups")) {
                ((BaseActivity) getContext()).finish();
            } else {
                ((BaseActivity) getContext()).navigateBackOrFinish();
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ResourceIds2.retryButton) {
            try {
                showLoading();
                // Old sections are removed before fetching again so the next successful load does
                // not stack new sections on the previous ones.
                contentLayout.removeAllViews();
                checkAndFetch();
            } catch (Exception exp) {
                ExceptionLogger.logThrowable(exp);
            }
        }
    }
}
