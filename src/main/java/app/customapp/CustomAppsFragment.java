/*
 * Shows the current user's custom apps for a chosen partition, with a searchable partition picker
 * shown from the bottom bar title. onCreate reads the arguments. onViewCreated then finds the
 * views and runs setupScreen, which starts an asynchronous groups fetch for the picker and calls
 * updateView. updateView checks the creator scope login and posts the apps request, and
 * parseCustomApps turns the response into CustomAppItem rows. Picking a partition rewrites
 * partitionId and partitionName and runs updateView again. selectedIndex, hasAutoSelected and
 * defaultIndex persist across loads on the same fragment.
 */
package app.customapp;

import app.callback.AuthCallback;
import app.callback.DialogCallback;

import app.dashboard2.AnalyticsTracker;
import app.network3.ApiUrls;
import app.network3.AuthErrorHandler;
import app.network3.PulseApi;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import app.util.AppPrefsStore;
import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.NetworkUtils;
import app.util.SnackbarHelper;
import app.util.TextUtils2;
import app.util.UiHelper;

import adapter.SearchListAdapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.viewutils.CustomEditText;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import ui.OpenInAppDialog;

public class CustomAppsFragment extends Fragment {

    private View rootView;
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView customAppsList;
    private RecyclerView partitionsList;
    private LinearLayout loadingLayout;
    private RelativeLayout emptyLayout;
    private CustomTextView messageText;
    private RelativeLayout searchPanel;
    private CustomEditText searchEditText;
    /**
     * Adapter for the partition picker; the search text filters it.
     */
    private SearchListAdapter adapter;
    /**
     * Adapter for the app list; it is created on the first response that carries a tabs array and
     * reused afterwards.
     */
    private CustomAppAdapter appsAdapter;
    /**
     * Position in the latest app list whose appUrl equals uniqueUrl; -1 until some load finds a
     * match, and loads do not reset it.
     */
    private int selectedIndex = -1;
    /**
     * Set once an app has been opened automatically, so refreshes and partition changes never
     * reopen it.
     */
    private boolean hasAutoSelected = false;
    /**
     * Sent as the partitionId request parameter when not blank; a blank value leaves the request
     * scoped by user only.
     */
    private String partitionId;
    private String partitionName = null;
    /**
     * Value of the "from" argument; "tabGroups" hides the bottom navigation and disables the title
     * picker.
     */
    private String fromSource = "";
    /**
     * Index in the partition list to select once groups arrive; -1 means none.
     */
    private int defaultIndex = -1;

    /**
     * appUrl of the app to open automatically once the list loads.
     */
    private String uniqueUrl;
    private Context context;

    /**
     * Pull-to-refresh keeps the swipe spinner, hides the full loading layout and reruns the same
     * login check and fetch as the first load.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            try {
                swipeRefresh.setRefreshing(true);
                loadingLayout.setVisibility(View.GONE);
                updateView();
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };

    public View.OnClickListener searchClickListener = v -> onSearchClick(v);

    /**
     * Chooses the partition to preselect: the literal "default" picks the default item; any other
     * value is matched against each group's url, or its partitionUrl when url is absent.
     */
    private String partitionUrl;

    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // Shows the clear icon at the end only while there is text, then filters the partition
        // adapter with the query.
        @Override
        public void afterTextChanged(Editable s) {
            try {
                searchEditText.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.searchIcon, 0, s.length() > 0 ? DrawableIds.clearIcon : 0, 0);
                adapter.getFilter().filter(s);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };

    // Clears the search text when the end drawable is tapped
    private View.OnTouchListener clearTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            try {
                // Returning false when there is no end drawable or the event is not a finger lift
                // leaves the touch to the EditText, so cursor placement still works.
                if (((EditText) v).getCompoundDrawablesRelative()[2] == null) return false;
                if (event.getAction() != MotionEvent.ACTION_UP) return false;
                if (((EditText) v).getCompoundDrawablesRelative()[2] == null) return false;
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                // In RTL the end drawable sits on the left, so the hit zone runs from the view's
                // left screen edge through the end padding, the icon width and 10dp of slack. For
                // example, with x 0, padding 16, a 48px icon and 10dp as 30px, taps up to x 94
                // clear the text.
                if (AppUtils.isRtlLocale()) {
                    float clickXPos = event.getRawX();
                    float endX = location[0] + v.getPaddingEnd() + ((EditText) v).getCompoundDrawablesRelative()[2].getBounds().width() + SnackbarHelper.dpToPx(v.getContext(), 10);
                    if (clickXPos <= endX) {
                        searchEditText.setText("");
                        return true;
                    }
                } else {
                    // In LTR, a tap at or beyond the view's right edge on screen minus the icon width
                    // clears the text. For example, screen x 0, width 1000 and a 48px icon clear for
                    // x >= 952.
                    if (event.getRawX() >= location[0] + v.getWidth() - ((EditText) v).getCompoundDrawablesRelative()[2].getBounds().width()) {
                        searchEditText.setText("");
                        return true;
                    }
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
            // Taps outside the icon zone fall through to the EditText's default handling.
            return false;
        }
    };

    /**
     * Sends a List/CustomApp analytics event. The Error detail is added only for a non-blank
     * message, so setupScreen's call with "" logs a plain view event.
     */
    private void logCustomAppsEvent(String error) {
        try {
            JSONObject eventDetails = new JSONObject();
            if (!TextUtils2.isBlank(error)) {
                eventDetails.put("Error", error);
            }
            AnalyticsTracker.logEventWithDetails("List", "CustomApp", eventDetails);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Connectivity is checked before anything changes, so offline the current partition and its
     * list stay as they are and only a toast appears.
     */
    private void selectPartition(JSONObject obj) {
        try {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                applyPartition(obj);
                updateView();
            } else {
                UiHelper.showShortToast(new AppUtils().localizeModuleNames(requireContext(), StringIds.noNetwork));
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Scopes the request by the current user id plus partitionId when set; the response reaches
     * onCustomAppsLoaded through the callback.
     */
    private void loadCustomAppsData() {
        Bundle bundle = new Bundle();
        bundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
        if (!TextUtils2.isBlank(partitionId)) {
            bundle.putString("partitionId", partitionId);
        }
        String url = ApiUrls.instance.customAppsUrl(bundle);
        PulseApi.postWithCallback(requireContext(),
                "customApps", url, new app.callbacks.ResponseListener() { @Override public void onResponse(JSONObject response) { onCustomAppsLoaded(response); } });

    }

    /**
     * Each key is copied only when present, so absent arguments keep the field defaults. Values
     * passed to setPartitionId or setPartitionName before onCreate are overwritten when the
     * matching keys exist.
     */
    private void readArguments() {
        if (getArguments() != null) {
            if (getArguments().containsKey("from")) {
                fromSource = getArguments().getString("from");
            }
            if (getArguments().containsKey("partitionUrl")) {
                partitionUrl = getArguments().getString("partitionUrl");
            }
            if (getArguments().containsKey("uniqueUrl")) {
                uniqueUrl = getArguments().getString("uniqueUrl");
            }
            if (getArguments().containsKey("partitionId")) {
                partitionId = getArguments().getString("partitionId");
            }
            if (getArguments().containsKey("partitionName")) {
                partitionName = getArguments().getString("partitionName");
            }
        }
    }

    /**
     * Builds the picker entry for the default partition. Its id is the current user id, and its
     * apiUrl "partition" matches the fallback in applyPartition. If building fails it returns
     * null, and parsePartitions adds that null as it is.
     */
    private JSONObject createDefaultPartitionItem() {
        try {
            JSONObject defaultPartition = new JSONObject();
            defaultPartition.put("name", new AppUtils().localizeModuleNames(requireContext(), StringIds.defaultPartitionName));
            defaultPartition.put("apiUrl", "partition");
            defaultPartition.put("id", AppUtils.getCurrentUserId());
            return defaultPartition;
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
            return null;
        }
    }

    /**
     * Shared by the first load, pull-to-refresh and partition changes; it shows loading, then
     * either fetches or shows the offline message.
     */
    private void updateView() {
        try {
            // During pull-to-refresh the swipe spinner is the indicator, so the full loading
            // layout is not laid over it.
            if (!swipeRefresh.isRefreshing()) loadingLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            messageText.setText(new AppUtils().localizeModuleNames(requireContext(), StringIds.loading));
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                AppUtils baseFunctions = new AppUtils();
                // A successful creator-scope login and proceeding past the dialog both lead to the
                // same fetch. A failure shows the generic error with the list hidden, and cancel
                // only stops the indicators.
                baseFunctions.checkScopeLogin(getContext(), "creator", new AuthCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailure(Exception e, String errorMsg, String tag) {
                        swipeRefresh.setRefreshing(false);
                        loadingLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                        customAppsList.setVisibility(View.GONE);
                        messageText.setText(new AppUtils().localizeModuleNames(requireContext(), StringIds.genericError));
                    }

                    @Override
                    public void onSuccess(Bundle bundle) {
                        loadCustomAppsData();
                    }
                }, new DialogCallback() {
                    @Override
                    public void onCancel() {
                        swipeRefresh.setRefreshing(false);
                        loadingLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onProceed() {
                        loadCustomAppsData();
                    }
                });
            } else {
                // Offline, no request is made; the list is hidden and the empty layout shows the
                // no-network text.
                swipeRefresh.setRefreshing(false);
                emptyLayout.setVisibility(View.VISIBLE);
                customAppsList.setVisibility(View.GONE);
                messageText.setText(new AppUtils().localizeModuleNames(requireContext(), StringIds.noNetwork));
                loadingLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Section label placed above the groups and flagged with isHeader. If filling fails, it is
     * still returned, with whatever fields were set.
     */
    private JSONObject createHeaderItem() {
        JSONObject headerItem = new JSONObject();
        try {
            headerItem.put("name", new AppUtils().localizeModuleNames(requireContext(), StringIds.groupsHeader));
            headerItem.put("isHeader", true);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return headerItem;
    }

    /**
     * Starts the enabled-groups fetch and returns the same list object at once, still empty.
     * parsePartitions appends to that object later, inside the callback.
     */
    private ArrayList loadPartitions(ArrayList arrayList) {
        try {
            PulseApi.fetchEnabledGroups(getContext(), 3, apiResponse -> parsePartitions(arrayList, apiResponse));
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return arrayList;
    }

    /**
     * Hides the keyboard and then the panel; hiding the panel also scrolls the partition list back
     * to the top.
     */
    private void dismissSearch() {
        {
            try {
                UiHelper.hideKeyboard(getActivity());
                hideSearchPanel();
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    }

    /**
     * Reads the context field, so initContext must run first. The partition adapter starts with no
     * items until loadPartitionList hands it a list. Scrolling the partition list hides the
     * keyboard.
     */
    private void initRecyclerViews() {
        try {
            customAppsList = rootView.findViewById(ViewIds.customAppsList);
            partitionsList = rootView.findViewById(ViewIds.partitionsList);
            partitionsList.addOnScrollListener(scrollListener);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            partitionsList.setLayoutManager(layoutManager);
            customAppsList.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new SearchListAdapter(context, null);
            partitionsList.setAdapter(adapter);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    private void initContext() {
        try {
            context = getContext();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Finds the views that other methods use without null checks, so it must run before
     * setupScreen; the search panel starts hidden.
     */
    private void initViews() {
        try {
            swipeRefresh = rootView.findViewById(ViewIds.swipeRefresh);
            messageText = rootView.findViewById(ViewIds.messageText);
            loadingLayout = rootView.findViewById(ViewIds.loadingLayout);
            emptyLayout = rootView.findViewById(ViewIds.emptyLayout);
            searchPanel = rootView.findViewById(ViewIds.searchPanel);
            searchPanel.setVisibility(View.GONE);
            searchEditText = rootView.findViewById(ViewIds.searchEditText);
            searchEditText.setOnTouchListener(clearTouchListener);
            bindSearchListeners();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Stops both indicators before parsing, so they clear for failure and empty responses too.
     */
    private void onCustomAppsLoaded(JSONObject response) {
        swipeRefresh.setRefreshing(false);
        loadingLayout.setVisibility(View.GONE);
        parseCustomApps(response);
    }

    /**
     * Fills the picker list in this order: the default item, when the response has "default" and a
     * default partition is stored; then a header and every group, when "groups" is non-empty.
     * Along the way it records defaultIndex and then selects that entry.
     */
    private void parsePartitions(ArrayList arrayList, String groupsResponse) {
        try {
            if (!TextUtils2.isBlank(groupsResponse)) {
                JSONObject group = new JSONObject(groupsResponse);
                if (group.has("default") || group.has("groups")) {
                    if (group.has("default") && (AppPrefsStore.instance.getDefaultPartition2() != null)) {
                        arrayList.add(createDefaultPartitionItem());
                        // For example, with the default item at index 0 and partitionUrl
                        // "default", defaultIndex becomes 0.
                        if (!TextUtils2.isBlank(partitionUrl) && partitionUrl.equals("default")) {
                            defaultIndex = arrayList.size() - 1;
                        }
                    }
                    // A missing or empty groups array gives null, so no header is added without
                    // groups.
                    JSONArray groupsList = group.has("groups") && group.getJSONArray("groups").length() > 0 ? group.getJSONArray("groups") : null;
                    if (groupsList != null && groupsList.length() > 0) {
                        arrayList.add(createHeaderItem());
                        for (int i = 0; i < groupsList.length(); i++) {
                            // defaultIndex is read before the add, so it equals the position the
                            // group is about to take. With the default item and header at 0 and 1,
                            // a match on the first group gives 2. The defaultIndex < 0 test keeps
                            // only the first match.
                            if (defaultIndex < 0 && !TextUtils2.isBlank(partitionUrl) && groupsList.getJSONObject(i).optString("url", groupsList.getJSONObject(i).optString("partitionUrl", "")).equals(partitionUrl))
                                defaultIndex = arrayList.size();
                            arrayList.add(groupsList.getJSONObject(i));
                        }
                    }
                    // Selecting here changes the subtitle and partition and runs updateView again,
                    // in addition to the load setupScreen started.
                    if (defaultIndex > -1 && (defaultIndex < arrayList.size())) {
                        selectPartition((JSONObject) arrayList.get(defaultIndex));
                    }
                    // With entries, the bottom bar title gets a drop-down arrow and toggles the
                    // search panel on click; with none, the title is hidden and its click is
                    // removed.
                    if (getContext() instanceof BaseActivity) {
                        if (arrayList != null && arrayList.size() > 0) {
                            ((BaseActivity) getContext()).binding.bottomBar.titleText.setVisibility(View.VISIBLE);
                            ((BaseActivity) getContext()).binding.bottomBar.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(DrawableIds.dropDownArrow), null);
                            ((BaseActivity) getContext()).binding.bottomBar.titleLayout.setOnClickListener(settingsClickListener);
                        } else {
                            ((BaseActivity) getContext()).binding.bottomBar.titleText.setVisibility(View.GONE);
                            ((BaseActivity) getContext()).binding.bottomBar.titleLayout.setOnClickListener(null);
                        }
                    }
                } else {
                    // A response with neither key keeps the title visible but removes its arrow
                    // and click action.
                    if (getContext() instanceof BaseActivity) {
                        ((BaseActivity) getContext()).binding.bottomBar.titleText.setVisibility(View.VISIBLE);
                        ((BaseActivity) getContext()).binding.bottomBar.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                        ((BaseActivity) getContext()).binding.bottomBar.titleLayout.setOnClickListener(null);
                    }
                }
            } else {
                // A blank groups response hides the title and removes its click action.
                if (getContext() instanceof BaseActivity) {
                    ((BaseActivity) getContext()).binding.bottomBar.titleText.setVisibility(View.GONE);
                    ((BaseActivity) getContext()).binding.bottomBar.titleLayout.setOnClickListener(null);
                }
            }
            // When opened from tabGroups, the title loses its arrow and click action whatever the
            // branches above set.
            if (getContext() instanceof BaseActivity && getArguments() != null && getArguments().containsKey("from") && getArguments().getString("from").equals("tabGroups")) {
                ((BaseActivity) getContext()).binding.bottomBar.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                ((BaseActivity) getContext()).binding.bottomBar.titleLayout.setOnClickListener(null);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Order matters here. initContext runs before initRecyclerViews, which reads context.
     * loadPartitionList runs after the partition adapter exists, and updateView after swipe
     * refresh is configured. The subtitle shows the default partition name unless both partitionId
     * and partitionName are set.
     */
    private void setupScreen() {
        initContext();
        if (context instanceof BaseActivity) {
            if (fromSource.equalsIgnoreCase("tabGroups")) {
                ((BaseActivity) getContext()).binding.toolbarContainer.bottomNavigationView.setVisibility(View.GONE);
            } else {
                ((BaseActivity) getContext()).binding.toolbarContainer.bottomNavigationView.setVisibility(View.VISIBLE);
            }
            if (TextUtils2.isBlank(partitionId) || TextUtils2.isBlank(partitionName)) {
                ((BaseActivity) getContext()).setToolbarSubtitle(new AppUtils().localizeModuleNames(requireContext(), StringIds.defaultPartitionName));
            } else {
                ((BaseActivity) getContext()).setToolbarSubtitle(partitionName);
            }
        }
        UiHelper.setupSwipeRefresh(getContext(), swipeRefresh, refreshListener);
        initRecyclerViews();
        loadPartitionList();
        updateView();
        logCustomAppsEvent("");
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            try {
                UiHelper.hideKeyboard(getActivity());
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };

    /**
     * An open search panel is closed first. Otherwise, from tabGroups the activity finishes; from
     * anywhere else the activity navigates back or finishes.
     */
    public void handleBack() {
        try {
            if (searchPanel.getVisibility() == View.VISIBLE) {
                searchPanel.setVisibility(View.GONE);
            } else {
                if (getArguments() != null && getArguments().containsKey("from") && getArguments().getString("from").equals("tabGroups")) {
                    if (getContext() instanceof BaseActivity) {
                        ((BaseActivity) getContext()).finish();
                    }
                } else {
                    if (getContext() instanceof BaseActivity) {
                        ((BaseActivity) getContext()).navigateBackOrFinish();
                    }
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Closes search and clears the query, which reruns the text watcher and resets the filter,
     * then switches to the picked partition.
     */
    public void onPartitionChanged(JSONObject obj) {
        try {
            UiHelper.hideKeyboard(getActivity());
            dismissSearch();
            searchEditText.setText("");
            selectPartition(obj);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * A null id clears the partition, so the next request omits partitionId.
     */
    public void setPartitionId(String id) {
        partitionId = id;
    }

    public void setPartitionName(String name) {
        partitionName = name;
    }

    /**
     * Arguments are read here, before any view exists, so fromSource and the partition fields are
     * ready for setupScreen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    /**
     * Refreshes the activity menu and expands the app bar, then inflates without attaching, since
     * the container attaches the returned view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).invalidateOptionsMenu();
            ((BaseActivity) getContext()).expandAppBar();
        }
        rootView = getLayoutInflater().inflate(LayoutIds.customAppsFragment, container, false);
        return rootView;
    }

    /**
     * Home navigates back, and the custom app settings item opens OpenInAppDialog as a child
     * fragment; every path returns the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            if (item.getItemId() == android.R.id.home) {
                if (getContext() != null && getContext() instanceof BaseActivity) {
                    ((BaseActivity) getContext()).navigateBackOrFinish();
                }
            } else if (item.getItemId() == ViewIds.customAppSettings) {
                OpenInAppDialog.Companion.createInstance().show(getChildFragmentManager(), "custom_app_setting");
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * On each resume, records this screen as the current page in the app controller and lets the
     * activity set its toolbar from this fragment's arguments.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppController.getInstance().currentPage = AppController.NavigationPage.CUSTOM_APPS_LIST;
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).configureToolbarForFragment(getArguments());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupScreen reaches swipeRefresh and the panel views, so initViews must run first.
        initViews();
        setupScreen();
    }

    private void showSearchPanel() {
        {
            try {
                searchPanel.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    }

    private void hideSearchPanel() {
        {
            try {
                searchPanel.setVisibility(View.GONE);
                partitionsList.scrollToPosition(0);
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    }

    /**
     * Gives the adapter the list object that loadPartitions fills later in its callback.
     */
    private void loadPartitionList() {
        {
            try {
                ArrayList arrayList = new ArrayList();
                arrayList = loadPartitions(arrayList);
                adapter.updateItems(arrayList);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    }

    /**
     * Tapping the panel itself dismisses search, and typing filters the partitions.
     */
    private void bindSearchListeners() {
        {
            try {
                searchPanel.setOnClickListener(searchClickListener);
                searchEditText.addTextChangedListener(searchTextWatcher);
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    }

    private void applyApiUrl(String apiUrl) {
    }

    /**
     * parsePartitions attaches this to the bottom bar title when partitions exist; each tap
     * toggles the partition search panel.
     */
    public View.OnClickListener settingsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                if (searchPanel.getVisibility() == View.GONE) {
                    showSearchPanel();
                } else {
                    dismissSearch();
                }

            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };

    /**
     * Copies the picked entry into state. A missing id clears partitionId so the next fetch
     * carries no partition, and a missing name leaves partitionName null. On a BaseActivity,
     * getString("name") runs first, so an entry without a name throws into the catch before any
     * field changes.
     */
    private void applyPartition(org.json.JSONObject obj) {
        {
            try {
                if (getContext() instanceof BaseActivity) {
                    ((BaseActivity) getContext()).setToolbarSubtitle(obj.getString("name"));
                }
                setPartitionId(obj.has("id") ? obj.getString("id") : null);
                applyApiUrl(obj.has("apiUrl") ? obj.getString("apiUrl") : "partition");
                setPartitionName(obj.has("name") ? obj.getString("name") : null);

            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    }

    private void onSearchClick(View v) {
        try {
            dismissSearch();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Expects the apps under customApps.tabs. Each tab becomes a CustomAppItem; missing string
     * fields become "", and the owner comes from userDetails.name. A non-empty array shows the
     * list and may auto-open one app, and an empty one shows the empty layout with the adapter
     * cleared. A response with no tabs and result "failure" is logged and reported.
     */
    private void parseCustomApps(JSONObject response) {
        try {
            if (response.has("customApps")) {
                JSONObject customApps = response.getJSONObject("customApps");
                if (customApps.has("tabs")) {
                    JSONArray tabs = customApps.getJSONArray("tabs");
                    if (tabs.length() > 0) {
                        emptyLayout.setVisibility(View.GONE);
                        customAppsList.setVisibility(View.VISIBLE);
                        ArrayList<CustomAppItem> customAppItemArrayList = new ArrayList<>();
                        for (int i = 0; i < tabs.length(); i++) {
                            JSONObject item = tabs.getJSONObject(i);
                            CustomAppItem customAppItem = new CustomAppItem();
                            customAppItem.setFavourite(item.optBoolean("isFavourite", false));
                            customAppItem.setTitle(item.has("title") ? item.getString("title") : "");
                            customAppItem.setCreatorLinkUrl(item.has("creatorlinkurl") ? item.getString("creatorlinkurl") : "");
                            customAppItem.setAppUrl(item.has("appUrl") ? item.getString("appUrl") : "");
                            customAppItem.setCustomAppId(item.has("customAppId") ? item.getString("customAppId") : "");
                            customAppItem.setId(item.has("id") ? item.getString("id") : "");
                            customAppItem.setUrl(item.has("url") ? item.getString("url") : "");
                            JSONObject userDetails = item.has("userDetails") ? item.getJSONObject("userDetails") : null;
                            customAppItem.setOwnerName(userDetails != null && userDetails.has("name") ? userDetails.getString("name") : "");
                            customAppItemArrayList.add(customAppItem);
                            // A later match overwrites an earlier one, so the last tab whose
                            // appUrl equals uniqueUrl wins.
                            if (!TextUtils2.isBlank(uniqueUrl) && item.has("appUrl") && item.getString("appUrl").equals(uniqueUrl)) {
                                selectedIndex = i;
                            }
                        }
                        // The adapter is created once and reused, so later loads replace its items
                        // instead of swapping adapters.
                        if (appsAdapter == null) {
                            appsAdapter = new CustomAppAdapter(this, customAppItemArrayList);
                            customAppsList.setAdapter(appsAdapter);
                        } else {
                            appsAdapter.updateItems(customAppItemArrayList);
                        }
                        // Auto-open the app whose appUrl matches the requested unique URL, once
                        if (!hasAutoSelected && appsAdapter != null && selectedIndex >= 0 && selectedIndex < customAppItemArrayList.size()) {
                            // If buildItemJson returns null, hasAutoSelected stays false and a
                            // later load may try again.
                            JSONObject appJson = appsAdapter.buildItemJson(
                                    customAppItemArrayList.get(selectedIndex), selectedIndex);
                            if (appJson != null) {
                                hasAutoSelected = true;

                                appsAdapter.openCustomAppByJson(appJson.toString());
                            }
                        }
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        customAppsList.setVisibility(View.GONE);
                        if (appsAdapter == null) {
                            appsAdapter = new CustomAppAdapter(this, null);
                            customAppsList.setAdapter(appsAdapter);
                        } else {
                            appsAdapter.updateItems(null);
                        }
                    }
                } else {
                    // The logged reason is taken in order from devReason, reason, errorCode, and
                    // then the generic error text.
                    if (response.getJSONObject("customApps").optString("result", "").equalsIgnoreCase("failure")) {
                        logCustomAppsEvent(response.getJSONObject("customApps").optString("devReason", response.getJSONObject("customApps").optString("reason", response.getJSONObject("customApps").optString("errorCode",
                                new AppUtils().localizeModuleNames(requireContext(), StringIds.genericError)))));
                        // AuthErrorHandler gets the response first; the toast appears only when it
                        // returns false.
                        if (!new AuthErrorHandler((Activity) context).handleErrorResponse(response.getJSONObject("customApps"))) {
                            UiHelper.showShortToast(response.getJSONObject("customApps").optString("reason", new AppUtils().localizeModuleNames(requireContext(), StringIds.genericError)));
                        }
                        emptyLayout.setVisibility(View.VISIBLE);
                        customAppsList.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
}
