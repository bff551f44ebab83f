/*
 * Shows surveys in four tabs (All, Published, Closed, Draft) on a ViewPager, plus a hidden,
 * searchable list of groups that decides which group the tabs display. Setup runs across the
 * lifecycle: onCreate reads the arguments; onViewCreated finds the views, adds the tabs and wires
 * the listeners; onActivityCreated builds the group list adapter, starts the group fetch and
 * creates the pager adapter, which reads the tab count. The fetched groups fill the list and may
 * auto-select the one matching partitionUrl. Choosing a group closes the search, retitles the
 * toolbar and pushes the group id into all four child pages. The host's bottom-bar title toggles
 * the search panel.
 */
package app.survey.ui;

import app.util.TextUtils2;
import app.util.SnackbarHelper;
import app.util.AppUtils;
import app.util.NetworkUtils;
import app.util.UiHelper;
import app.util.AppPrefsStore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zoho.zohopulse.commonUtils.WrapContentLinearLayoutManager;
import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.main.search.SearchActivity;
import com.zoho.zohopulse.viewutils.ConnectCustomViewPager;
import com.zoho.zohopulse.viewutils.CustomEditText;
import com.zoho.zohopulse.volley.AppController;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.DrawableIds;
import app.res.ResourceIds2;
import app.res.DimenIds;

import adapter.SearchListAdapter;

import app.network3.PulseApi;
import app.network.ResponseCallback;
import app.comment.CommentCallback;
import app.files.model.FileItem;

/**
 * Expects a BaseActivity host, since many steps cast the context to it; most steps catch every
 * exception, so a step whose view or host is missing is skipped without notice.
 */
public class SurveyListFragment extends Fragment {

    TabLayout tabLayout;
    ConnectCustomViewPager viewPager;
    CustomEditText searchEditText;
    RelativeLayout searchContainer;
    RecyclerView recyclerView;
    WrapContentLinearLayoutManager layoutManager;
    SearchListAdapter adapter;


    /**
     * Inflated in onCreateView; findViews and setupRecyclerView both read from it, so they must
     * run after inflation.
     */
    View rootView;
    /**
     * Id of the group shown by the tabs; empty means none chosen yet, and the fetch callback turns
     * empty into "-1", the id of the synthetic All surveys entry.
     */
    String partitionId = "";
    String partitionName = "";
    /**
     * Origin tag from the arguments; the value "tabGroups" hides the add button, shows
     * partitionName as subtitle, removes the group picker and makes back finish the activity.
     */
    String from = "";


    SurveyPagerAdapter pagerAdapter;
    /**
     * Matched against the literal "default" or against each group's url to pick the initial group
     * once the fetch completes.
     */
    String partitionUrl = "";
    /**
     * Index into the group list of the entry to auto-select after the fetch; -1 means no match
     * yet, and once set no later group is checked, so the first match wins.
     */
    int selectedIndex = -1;
    /**
     * One flag per tab position recording whether that tab has been selected before; it has
     * exactly as many slots as setupTabs adds tabs.
     */
    boolean[] tabLoaded = new boolean[4];


    /**
     * Set on the search panel by attachListeners, so a tap on the panel hides it along with the
     * keyboard.
     */
    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                closeSearch();
            } catch (Exception ignored) {

            }
        }
    };






    // Clears the search text when the end (clear) drawable is tapped.
    View.OnTouchListener clearTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            try {
                // Index 2 of the relative drawables is the end drawable, which searchWatcher sets
                // only while text is present, so with empty text every touch falls through.
                if (((EditText) v).getCompoundDrawablesRelative()[2] != null) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (((EditText) v).getCompoundDrawablesRelative()[2] != null) {
                            int[] location = new int[2];
                            v.getLocationOnScreen(location);
                            // In right-to-left layouts the end drawable sits at the left edge, so
                            // the hit zone runs from the view's left edge across its end padding,
                            // the icon width and a 10 dp allowance.
                            if (AppUtils.isRtlLocale()) {
                                if (event.getRawX() <= location[0] + v.getPaddingEnd() +
                                        ((EditText) v).getCompoundDrawablesRelative()[2].getBounds().width() +
                                        SnackbarHelper.dpToPx(v.getContext(), 10)) {
                                    searchEditText.setText("");
                                    return true;
                                }
                            } else {
                                // Left-to-right, the hit zone is the last icon-width of the view.
                                // Example: view at screen x 100, width 500, icon 48 wide, so a
                                // release at raw x 552 or more clears the text.
                                if (event.getRawX() >= (location[0] + v.getWidth() - ((EditText) v)
                                        .getCompoundDrawablesRelative()[2].getBounds()
                                        .width())) {
                                    searchEditText.setText("");
                                    return true;
                                }
                            }
                        }

                    }
                }
            } catch (Exception ignored) {

            }
            // Returning false for any other touch lets the EditText handle it normally, so typing
            // and cursor placement keep working.
            return false;
        }
    };
    /**
     * Attached to the host's bottom-bar title by the fetch callback; it opens the search panel
     * when hidden and closes it otherwise.
     */
    public View.OnClickListener toggleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                if (searchContainer.getVisibility() == View.GONE) {
                    showSearchContainer();
                } else {
                    closeSearch();
                }
            } catch (Exception ignored) {

            }
        }
    };
    TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            try {
                // Shows the clear icon only for non-empty text, which is exactly what
                // clearTouchListener checks for.
                searchEditText.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.searchIcon, 0,
                        editable.length() > 0 ? DrawableIds.clearIcon : 0, 0);
                // Filtering runs through the adapter's Filter with the whole current text on each
                // change.
                adapter.getFilter().filter(editable);
                adapter.notifyDataSetChanged();
            } catch (Exception ignored) {

            }
        }
    };
    /**
     * Any scroll state change, including the start of a drag, hides the keyboard so it does not
     * cover the list.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            try {
                UiHelper.hideKeyboard(getActivity());
            } catch (Exception ignored) {
            }
        }
    };
    TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            try {
                // The first selection of each position runs a one-time hook: position 1 calls
                // onFirstTabSelected, positions 2 and 3 call onLaterTabSelected, and position 0
                // only records the flag.
                if (!tabLoaded[tab.getPosition()]) {
                    switch (tab.getPosition()) {
                        case 0:
                            tabLoaded[0] = true;
                            break;
                        case 1:
                            tabLoaded[1] = true;
                            onFirstTabSelected();
                            break;
                        case 2:
                            tabLoaded[2] = true;
                            onLaterTabSelected();
                            break;
                        case 3:
                            tabLoaded[3] = true;
                            onLaterTabSelected();
                            break;
                    }
                }
                // Runs on every selection, not only the first, so tapping a tab always moves the
                // pager; swiping in the other direction is handled by the page-change listener
                // from setupViewPager.
                viewPager.setCurrentItem(tab.getPosition());
            } catch (Exception ignored) {
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }
    };

    /**
     * Requests the SURVEY groups and returns the list it was given; the callback adds to that same
     * list and refreshes the adapter itself. Final order: an All surveys entry with id "-1", then
     * the default group when the response has "default" and a stored default exists, then a header
     * and the groups.
     */
    private ArrayList loadSurveyList(ArrayList<JSONObject> surveyList) {
        try {
            PulseApi.fetchAppGroupsByType(getContext(), "SURVEY", new ResponseCallback() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject object = new JSONObject();
                        // The synthetic All surveys entry is added on every response, blank or
                        // not, so the list starts with it.
                        object.put("name", new AppUtils().localizeModuleNames(requireContext(), ResourceIds.allSurveys));
                        object.put("id", "-1");
                        surveyList.add(object);
                        // With no group from the arguments or setPartitionId, the fragment falls
                        // back to All surveys and titles the toolbar to match.
                        if (TextUtils2.isBlank(partitionId)) {
                            ((BaseActivity) getContext()).setToolbarSubtitle(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.allSurveys));
                            partitionId = "-1";
                        }

                        if (getContext() != null) {
                            if (!TextUtils2.isBlank(response)) {
                                JSONObject partitionsObject = new JSONObject(response);
                                if (partitionsObject.has("default") || partitionsObject.has("groups")) {
                                    if (partitionsObject.has("default")) {
                                        AppPrefsStore prefsStore = AppPrefsStore.instance;
                                        if (prefsStore.getDefaultPartition2() != null) {
                                            if (!TextUtils2.isBlank(partitionUrl)) {
                                                if (partitionUrl.equals("default")) {
                                                    // The index is taken before the add, so it points at
                                                    // the entry about to be added: with only All surveys
                                                    // present, the default group lands at index 1.
                                                    selectedIndex = surveyList.size();
                                                }
                                            }
                                            // The stored default partition object gets its name
                                            // replaced by the localized default group name before
                                            // it is listed.
                                            surveyList.add(prefsStore.getDefaultPartition2().put("name", new AppUtils().localizeModuleNames(requireContext(), ResourceIds.defaultGroupName)));

                                        }
                                    }
                                    JSONArray partitionsArray = partitionsObject.optJSONArray("groups");
                                    if (partitionsArray != null && partitionsArray.length() > 0) {
                                        // A header row separates the groups from the entries
                                        // above; it is added only when the groups array is
                                        // non-empty.
                                        JSONObject headerItem = createHeaderItem();
                                        surveyList.add(headerItem);
                                        for (int i = 0; i < partitionsArray.length(); i++) {
                                            try {
                                                // Each group's url comes from "url", falling back to
                                                // "partitionUrl", then to empty. Example: with All,
                                                // default and header at indexes 0 to 2, a match on
                                                // the first group gives selectedIndex 3.
                                                if (selectedIndex < 0 && !TextUtils2.isBlank(partitionUrl)) {
                                                    String url = partitionsArray.getJSONObject(i).optString("url", partitionsArray.getJSONObject(i).optString("partitionUrl", ""));
                                                    if (url.equals(partitionUrl)) {
                                                        selectedIndex = surveyList.size();
                                                    }
                                                }
                                                // A group that cannot be read is skipped alone; the
                                                // loop carries on with the next one.
                                                surveyList.add(partitionsArray.getJSONObject(i));
                                            } catch (Exception ignored) {

                                            }
                                        }
                                    }

                                    adapter.updateItems(surveyList);
                                    adapter.notifyDataSetChanged();
                                    // The bound check keeps an out-of-range index from being used;
                                    // a valid match is then selected exactly as if the user had
                                    // tapped it.
                                    if (selectedIndex > -1 && selectedIndex < surveyList.size()) {
                                        onPartitionSelected(surveyList.get(selectedIndex));
                                    }

                                    // When the response has "default" or "groups", the bottom-bar
                                    // title shows a dropdown icon and toggles the search panel.
                                    if ((getContext() instanceof BaseActivity)) {
                                        if (surveyList != null && surveyList.size() > 0) {
                                            ((BaseActivity) getContext()).binding.bottomBar.titleText.setVisibility(View.VISIBLE);
                                            ((BaseActivity) getContext()).binding.bottomBar.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(DrawableIds.dropdownIcon), null);
                                            ((BaseActivity) getContext()).binding.bottomBar.titleLayout.setOnClickListener(toggleClickListener);
                                        } else {
                                            ((BaseActivity) getContext()).binding.bottomBar.titleText.setVisibility(View.GONE);
                                            ((BaseActivity) getContext()).binding.bottomBar.titleLayout.setOnClickListener(null);
                                        }

                                    }
                                } else {
                                    // A response without "default" or "groups" keeps the title
                                    // visible but removes the icon and the click, so no picker
                                    // opens.
                                    if (getContext() instanceof BaseActivity) {
                                        ((BaseActivity) getContext()).binding.bottomBar.titleText.setVisibility(View.VISIBLE);
                                        ((BaseActivity) getContext()).binding.bottomBar.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                                        ((BaseActivity) getContext()).binding.bottomBar.titleLayout.setOnClickListener(null);
                                    }
                                }
                            } else {
                                // A blank response hides the title and removes its click.
                                if (getContext() instanceof BaseActivity) {
                                    ((BaseActivity) getContext()).binding.bottomBar.titleText.setVisibility(View.GONE);
                                    ((BaseActivity) getContext()).binding.bottomBar.titleLayout.setOnClickListener(null);
                                }
                            }

                            // Coming from tabGroups removes the dropdown icon and the click at the
                            // end, overriding whatever the branches above set, so the group stays
                            // fixed.
                            if ((getContext() instanceof BaseActivity) && getArguments() != null && getArguments().containsKey("from") &&
                                    getArguments().getString("from").equals("tabGroups")) {
                                ((BaseActivity) getContext()).binding.bottomBar.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                                ((BaseActivity) getContext()).binding.bottomBar.titleLayout.setOnClickListener(null);
                            }
                        }
                    } catch (Exception ignored) {

                    }

                }
            });
        } catch (Exception ignored) {

        }
        return surveyList;
    }

    private void setupRecyclerView() {
        // Must run before loadPartitions, which writes into the adapter created here.
        recyclerView = (RecyclerView) rootView.findViewById(ResourceIds2.recyclerViewId);
        recyclerView.addOnScrollListener(scrollListener);
        layoutManager = new WrapContentLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false, null);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts with no items; loadPartitions and the fetch callback fill it.
        adapter = new SearchListAdapter(getContext(), null);
        recyclerView.setAdapter(adapter);

    }

    /** The group whose surveys this list shows (a group's SURVEY tab sets it before the fragment starts). */
    public void setPartitionId(String partitionId) {
        // A value set here before onCreate is replaced by readArguments only when the arguments
        // carry a partitionId key, and updatePartitionState overwrites it on every partition
        // change.
        this.partitionId = partitionId;
    }

    /**
     * Hook run the first time the tab at position 1 is selected; it has no body here.
     */
    public void onFirstTabSelected() {
    }

    /**
     * Hook run the first time position 2 or 3 is selected; it has no body here.
     */
    public void onLaterTabSelected() {
    }

    /**
     * Does nothing until setupPagerAdapter has run. A null object resets the id to empty. Each of
     * the four pages receives the same id, reloads its surveys and shows its progress indicator,
     * so all tabs switch group together.
     */
    public void updatePartitionState(int viewPagerCurrentPosition, JSONObject obj) {
        if (pagerAdapter != null) {
            partitionId = obj != null ? obj.optString("id", "") : "";

            pagerAdapter.allFragment.setPartitionId(partitionId);
            pagerAdapter.allFragment.refreshSurveys();
            pagerAdapter.allFragment.setProgressVisible(true);

            pagerAdapter.publishedFragment.setPartitionId(partitionId);
            pagerAdapter.publishedFragment.refreshSurveys();
            pagerAdapter.publishedFragment.setProgressVisible(true);

            pagerAdapter.closedFragment.setPartitionId(partitionId);
            pagerAdapter.closedFragment.refreshSurveys();
            pagerAdapter.closedFragment.setProgressVisible(true);

            pagerAdapter.draftFragment.setPartitionId(partitionId);
            pagerAdapter.draftFragment.refreshSurveys();
            pagerAdapter.draftFragment.setProgressVisible(true);
        }
    }

    public void setupPagerAdapter() {
        // Reads the tab count, so setupTabs must already have added the four tabs; a blank
        // partition id or url is passed on as null.
        pagerAdapter = new SurveyPagerAdapter(getChildFragmentManager(), getContext(),
                tabLayout.getTabCount(),
                !TextUtils2.isBlank(partitionId) ? partitionId : null,
                !TextUtils2.isBlank(partitionUrl) ? partitionUrl : null);
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Back first closes an open search panel and stays on the page; only with the panel hidden
     * does it leave, finishing the activity outright for tabGroups or letting the host decide
     * otherwise. This path hides the panel directly, without hiding the keyboard or scrolling the
     * list.
     */
    public void handleBack() {
        try {
            if (searchContainer.getVisibility() == View.VISIBLE) {
                searchContainer.setVisibility(View.GONE);
            } else {
                if (getArguments() != null && getArguments().containsKey("from") && getArguments().getString("from").equals("tabGroups")) {
                    ((BaseActivity) getContext()).finish();
                } else if (getContext() != null && (getContext() instanceof BaseActivity)) {
                    ((BaseActivity) getContext()).navigateBackOrFinish();
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Used both for user picks and for the automatic pick after the fetch; it resets the search
     * state before switching, so the list is unfiltered the next time it opens.
     */
    public void onPartitionSelected(JSONObject selectedItem) {
        try {
            UiHelper.hideKeyboard(getActivity());
            closeSearch();
            searchEditText.setText("");
            changePartition(selectedItem);
        } catch (Exception ignored) {

        }
    }

    /**
     * Starts from an empty list; the adapter first gets the list as loadSurveyList returns it, and
     * the fetch callback refreshes it once the response is handled.
     */
    void loadPartitions() {
        try {
            ArrayList<JSONObject> surveyList = new ArrayList<>();
            surveyList = loadSurveyList(surveyList);
            adapter.updateItems(surveyList);
            adapter.notifyDataSetChanged();
        } catch (Exception ignored) {

        }
    }

    /**
     * Puts backClickListener on the panel and searchWatcher on the text field; findViews must have
     * found both first.
     */
    void attachListeners() {
        try {
            searchContainer.setOnClickListener(backClickListener);
            searchEditText.addTextChangedListener(searchWatcher);

        } catch (Exception ignored) {

        }
    }

    /**
     * The subtitle is the entry's "name"; an entry without one leaves the subtitle unchanged.
     */
    void applyTitle(JSONObject obj) {
        try {
            ((BaseActivity) getContext()).setToolbarSubtitle(obj.getString("name"));
        } catch (Exception ignored) {

        }
    }

    void showSearchContainer() {
        try {
            searchContainer.setVisibility(View.VISIBLE);
        } catch (Exception ignored) {
        }
    }

    /**
     * Without a network connection only a toast appears, and the title, the partition id and the
     * pages all keep their current state.
     */
    void changePartition(JSONObject obj) {
        try {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                applyTitle(obj);
                updatePartitionState(viewPager.getCurrentItem(), obj);
            } else {
                UiHelper.showShortToast(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.noNetworkMessage));
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Adds the item to the All and Published pages only; Closed and Draft are untouched.
     */
    public void applyFilterToLists(FileItem item) {
        try {
            if (pagerAdapter != null) {
                pagerAdapter.allFragment.adapter.addSurvey(item);
                pagerAdapter.publishedFragment.adapter.addSurvey(item);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Removes the item from the Closed page only, keyed by the item's date; skipped when that page
     * has no adapter yet.
     */
    public void applyFilterToPage(FileItem item) {
        try {
            if (pagerAdapter != null) {
                if (pagerAdapter.closedFragment.adapter != null) {
                    pagerAdapter.closedFragment.adapter.removeSurvey(item.getDate());
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Removes the item, keyed by its date, from each of the four pages whose adapter exists.
     */
    public void applyFilterToAllPages(FileItem item) {
        try {
            if (pagerAdapter != null) {
                if (pagerAdapter.allFragment.adapter != null) {
                    pagerAdapter.allFragment.adapter.removeSurvey(item.getDate());
                }
                if (pagerAdapter.publishedFragment.adapter != null) {
                    pagerAdapter.publishedFragment.adapter.removeSurvey(item.getDate());
                }
                if (pagerAdapter.closedFragment.adapter != null) {
                    pagerAdapter.closedFragment.adapter.removeSurvey(item.getDate());
                }
                if (pagerAdapter.draftFragment.adapter != null) {
                    pagerAdapter.draftFragment.adapter.removeSurvey(item.getDate());
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Runs after onViewCreated, so the tabs and views exist; the group list adapter is built
     * before loading partitions, and the pager adapter comes last because it reads the tab count.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        applyPartitionTitle();
        // The add button is hidden when coming from tabGroups and shown otherwise.
        if (!TextUtils2.isBlank(from) && from.equalsIgnoreCase("tabGroups")) {
            ((BaseActivity) getContext()).binding.addButton.setVisibility(View.GONE);
        } else {
            ((BaseActivity) getContext()).binding.addButton.setVisibility(View.VISIBLE);
        }
        setupRecyclerView();
        loadPartitions();
        setupPagerAdapter();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Refreshes the host's options menu and expands its app bar before inflating the layout.
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).invalidateOptionsMenu();
            ((BaseActivity) getContext()).expandAppBar();
        }
        rootView = getLayoutInflater().inflate(ResIdsMain.surveyListLayout, container, false);
        return rootView;
    }

    /**
     * Whatever branch runs, the result is the superclass's, so this handler never marks the item
     * as handled on its own.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        try {
            int i = item.getItemId();
            if (i == android.R.id.home) {
                handleBack();
            } else if (i == ResourceIds2.searchMenuItemId) {
                // Opens search with the "searchFiles" origin and the same animation for enter and
                // exit.
                startActivity(new Intent(getContext(), SearchActivity.class).putExtra("from", "searchFiles"));
                ((Activity) getContext()).overridePendingTransition(DimenIds.transitionAnim, DimenIds.transitionAnim);
            } else if (i == ResourceIds2.renameMenuItemId) {
                // Both rename callbacks only hide the keyboard; the new name is not used here.
                AppUtils.getInstance().showRenameDialog(getActivity(), new CommentCallback() {
                    @Override
                    public void onNameUpdated(String name) {
                        UiHelper.hideKeyboard(getActivity());
                    }

                    @Override
                    public void onNameUpdatedWithDetails(String id, String name) {
                        UiHelper.hideKeyboard(getActivity());
                    }
                });
            }
        } catch (Exception ignored) {

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the current page again on every resume, since onViewCreated sets it only once per
        // view.
        AppController.getInstance().currentPage = AppController.NavigationPage.SURVEY_LIST;
        ((BaseActivity) getContext()).configureToolbarForFragment(getArguments());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stores the localized survey title and the current page in the shared app controller.
        AppController.getInstance().pendingAction = new AppUtils().localizeModuleNames(requireContext(), ResourceIds.surveyTitle);
        AppController.getInstance().currentPage = AppController.NavigationPage.SURVEY_LIST;
        // Order matters: views are found first, then the tabs are added, the pager and tab strip
        // are linked, and the search listeners attach last.
        findViews();
        setupTabs();
        setupViewPager();
        attachListeners();
    }

    /**
     * Each value is copied only when its key is present, so a missing key keeps the field's
     * default or a value set earlier by setPartitionId.
     */
    void readArguments() {
        if (getArguments() != null) {
            if (getArguments().containsKey("from")) {
                from = getArguments().getString("from");
            }
            if (getArguments().containsKey("partitionId")) {
                partitionId = getArguments().getString("partitionId");
            }
            if (getArguments().containsKey("partitionName")) {
                partitionName = getArguments().getString("partitionName");
            }
            if (getArguments().containsKey("partitionUrl")) {
                partitionUrl = getArguments().getString("partitionUrl");
            }
        }
    }

    /**
     * The "isHeader" flag marks this row for the adapter; it carries no id.
     */
    JSONObject createHeaderItem() {
        JSONObject headerItem = new JSONObject();
        try {
            headerItem.put("name", new AppUtils().localizeModuleNames(requireContext(), ResourceIds.headerName));
            headerItem.put("isHeader", true);
        } catch (Exception ignored) {

        }
        return headerItem;
    }

    /**
     * Unlike handleBack, this also hides the keyboard and, through hideSearchContainer, scrolls
     * the list back to the top.
     */
    void closeSearch() {
        try {
            UiHelper.hideKeyboard(getActivity());

            hideSearchContainer();
        } catch (Exception ignored) {

        }
    }

    void hideSearchContainer() {
        try {
            searchContainer.setVisibility(View.GONE);
            // Resetting to the first row means the panel reopens at the top of the list.
            recyclerView.scrollToPosition(0);
        } catch (Exception ignored) {

        }
    }

    void findViews() {
        try {
            tabLayout = (TabLayout) rootView.findViewById(ResourceIds2.tabLayoutId);
            viewPager = (ConnectCustomViewPager) rootView.findViewById(ResourceIds2.viewPagerId);
            searchContainer = (RelativeLayout) rootView.findViewById(ResourceIds2.searchContainerId);
            searchEditText = (CustomEditText) rootView.findViewById(ResourceIds2.searchEditTextId);
            // The clear listener is attached here, while the text watcher is attached later in
            // attachListeners.
            searchEditText.setOnTouchListener(clearTouchListener);
            // The search panel starts hidden; the bottom-bar title opens it.
            searchContainer.setVisibility(View.GONE);
        } catch (Exception ignored) {

        }
    }

    void setupViewPager() {
        try {
            // A limit of four keeps each of the four pages alive when off-screen, while the
            // partition and item updates call into all of them directly.
            viewPager.setOffscreenPageLimit(4);
            // Swiping the pager updates the tab strip; the tab listener added next moves the pager
            // when a tab is tapped.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            tabLayout.addOnTabSelectedListener(tabSelectedListener);
        } catch (Exception ignored) {

        }
    }

    /**
     * Only the tabGroups origin with a non-blank name sets a subtitle here; otherwise the fetch
     * callback or a partition pick sets it.
     */
    void applyPartitionTitle() {
        try {
            if (!TextUtils2.isBlank(from) && from.equalsIgnoreCase("tabGroups")) {
                if (!TextUtils2.isBlank(partitionName)) {
                    ((BaseActivity) getContext()).setToolbarSubtitle(partitionName);
                }
            }
        } catch (Exception ignored) {

        }
    }

    void setupTabs() {
        try {
            // Tab order fixes positions 0 to 3 as All, Published, Closed, Draft, the indexes used
            // by tabLoaded and the pager; titles are upper-cased localized strings.
            tabLayout.addTab(tabLayout.newTab().setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.tabAll).toUpperCase()));
            tabLayout.addTab(tabLayout.newTab().setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.tabPublished).toUpperCase()));
            tabLayout.addTab(tabLayout.newTab().setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.tabClosed).toUpperCase()));
            tabLayout.addTab(tabLayout.newTab().setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.tabDraft).toUpperCase()));

        } catch (Exception ignored) {

        }
    }
}
