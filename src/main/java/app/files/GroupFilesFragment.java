/*
 * Shows a signed-in user's files as three pager tabs (recent, favorites, folders) under a group
 * selector that can switch which partition the files come from. onCreate reads the launch
 * arguments; onViewCreated then binds views, adds the tabs, wires the listeners, starts the
 * asynchronous groups request and creates the pager adapter. When the groups arrive,
 * onGroupsLoaded fills the selector list and may pick a partition itself; picking one, by hand or
 * automatically, goes through selectGroup into updatePartition, which points all three tab
 * fragments at the new id. The shared partitionId field is also what file uploads and new folders
 * are sent to. The options menu starts search, the upload flow (permission request, picker,
 * activity result, one upload task per file) and folder creation.
 */
package app.files;

import app.util.ExceptionLogger;
import app.util.AppPrefsStore;
import app.util.DimenUtils;
import app.util.NetworkUtils;
import app.util.StringResolver;
import app.util.StringUtils;
import app.util.UiHelper;

import app.config.EditionChecks;

import app.filebrowser.FileBrowserFragment;

import app.res.DimenIds;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ResIdsMain;
import app.res.ResourceIds;

import app.network3.ApiUrls;
import app.network3.PulseApi;

import app.callbacks.ResponseCallback2;
import app.dialogs.CommentCallback;

import app.share.FileUploadTask;

import adapter.SearchListAdapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zoho.zohopulse.commonUtils.WrapContentLinearLayoutManager;
import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.main.search.SearchActivity;
import com.zoho.zohopulse.viewutils.ConnectCustomViewPager;
import com.zoho.zohopulse.viewutils.CustomEditText;
import com.zoho.zohopulse.volley.AppController;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupFilesFragment extends Fragment {

    ConnectCustomViewPager viewPager;
    SearchListAdapter groupsAdapter;
    CustomEditText searchEditText;
    RecyclerView recyclerView;
    RelativeLayout panelView;
    View rootView;
    WrapContentLinearLayoutManager layoutManager;
    FilesPagerAdapter pagerAdapter;
    TabLayout tabLayout;
    /**
     * One flag per tab, set the first time that tab is selected so its first-selection hook runs
     * only once.
     */
    boolean[] tabLoaded = new boolean[3];
    String fromSource = "";
    /**
     * Starts empty; later set by the launch arguments, by initContent for the "default" url, by
     * onGroupsLoaded or by updatePartition.
     */
    String partitionId = "";
    String partitionName = "";
    String partitionUrl = "";


    public void setupViewPager() {
        // Tab count comes from the tab layout, so this must run after addTabs; a blank id is
        // passed as null so the adapter's fragments get no partition id.
        pagerAdapter = new FilesPagerAdapter(getChildFragmentManager(), getContext(), tabLayout.getTabCount(), !StringUtils.isBlank(partitionId) ? partitionId : null);
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Builds the non-selectable entry that onGroupsLoaded puts between the default partition and
     * the group entries.
     */
    JSONObject createGroupsHeader() {
        JSONObject tempHeaderObj = new JSONObject();
        try {

            tempHeaderObj.put("name", new StringResolver().localizeModuleNames(requireContext(), ResourceIds.groups_header));
            tempHeaderObj.put("isHeader", true);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return tempHeaderObj;
    }

    void hidePanel() {
        try {
            // The keyboard is hidden first because the search field inside the panel may hold
            // focus.
            UiHelper.hideKeyboard(getActivity());
            collapsePanel();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    void collapsePanel() {
        /**
         * @apiNote hide group panel and scroll to the top
         * */
        try {
            panelView.setVisibility(View.GONE);
            // Resets the list so the next time the panel opens it starts at the top.
            recyclerView.scrollToPosition(0);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    void bindViews() {
        try {
            tabLayout = rootView.findViewById(ResIdsMain.files_tab_layout);
            viewPager = rootView.findViewById(ResIdsMain.files_view_pager);
            panelView = rootView.findViewById(ResIdsMain.groups_panel);
            searchEditText = rootView.findViewById(ResIdsMain.groups_search_field);
            // Lets a tap on the clear icon at the field's end empty the search text.
            searchEditText.setOnTouchListener(searchTouchListener);
            // The panel starts hidden; groupClickListener decides between showing and hiding by
            // checking for GONE.
            panelView.setVisibility(View.GONE);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    void setupTabs() {
        try {
            // With three pages, a limit of 3 keeps every page in range of the current one, so all
            // three tab fragments are created together when the adapter is set and stay alive.
            viewPager.setOffscreenPageLimit(3);
            // Swiping the pager selects the matching tab; the tab listener below moves the pager
            // when a tab is tapped, so the two stay in step.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            tabLayout.addOnTabSelectedListener(tabSelectedListener);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    private void initRecyclerView() {
        /**we need to create a RecyclerView and show all the groupList data*/
        recyclerView = rootView.findViewById(ResIdsMain.groups_list);
        recyclerView.addOnScrollListener(recyclerScrollListener);
        layoutManager = new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false, null);
        recyclerView.setLayoutManager(layoutManager);

        // Starts with no items; loadGroups supplies the list.
        groupsAdapter = new SearchListAdapter(getContext(), null);
        recyclerView.setAdapter(groupsAdapter);
    }

    void initToolbarSubtitle() {
        /**
         * @implNote shows the partition name when opened from group tabs,
         * otherwise the default partition title
         * */
        try {
            // The passed partition name is shown only when the screen was opened from "tabGroups"
            // (any letter case) with a non-blank name; every other case shows the my_content
            // title.
            if (!StringUtils.isBlank(fromSource) && fromSource.equalsIgnoreCase("tabGroups") && !StringUtils.isBlank(partitionName)) {
                ((BaseActivity) getContext()).setToolbarSubtitle(partitionName);

            } else {
                ((BaseActivity) getContext()).setToolbarSubtitle(getText(ResourceIds.my_content).toString());
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Records this screen as the current page in the app-wide controller before any content is
        // built.
        AppController.getInstance().pendingAction = new StringResolver().localizeModuleNames(requireContext(), ResourceIds.files_title);
        AppController.getInstance().currentPage = AppController.NavigationPage.FILES_LIST;

        // bindViews must run first because every later step uses the views it finds, and addTabs
        // must come before initContent, which sizes the pager from the tab count.
        bindViews();
        addTabs();
        setupTabs();
        setupListeners();
        initContent();
    }

    private void initContent() {
        initToolbarSubtitle();

        if (getContext() instanceof BaseActivity) {
            // The bottom navigation is hidden only when the screen was opened from "tabGroups".
            if (StringUtils.isBlank(fromSource) || !fromSource.equalsIgnoreCase("tabGroups")) {
                ((BaseActivity) getContext()).binding.toolbarContainer.bottomNavigationView.setVisibility(View.VISIBLE);
            } else {
                ((BaseActivity) getContext()).binding.toolbarContainer.bottomNavigationView.setVisibility(View.GONE);
            }
        }
        initRecyclerView();
        // A partition url of "default" stands for the current user's own partition, so its id is
        // the user id.
        if (!StringUtils.isBlank(partitionUrl) && partitionUrl.equals("default")) {
            partitionId = StringResolver.getCurrentUserId();
        }
        // Starts the groups request before the pager exists; the list is filled when the response
        // arrives.
        loadGroups();
        setupViewPager();

    }

    void addTabs() {
        try {
            tabLayout.addTab(tabLayout.newTab().setText(new StringResolver().localizeModuleNames(requireContext(), ResourceIds.tab_recent).toUpperCase()));
            tabLayout.addTab(tabLayout.newTab().setText(new StringResolver().localizeModuleNames(requireContext(), ResourceIds.tab_favorites).toUpperCase()));
            tabLayout.addTab(tabLayout.newTab().setText(new StringResolver().localizeModuleNames(requireContext(), ResourceIds.tab_folders).toUpperCase()));
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Every branch indexes tabLoaded with g.getPosition(), so that value must stay within 0 to 2.
     */
    TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabReselected(TabLayout.Tab g) {

        }

        @Override
        public void onTabSelected(TabLayout.Tab g) {
            try {
                // Tab 0 has no first-selection hook, so its case only sets the flag.
                if (!tabLoaded[g.getPosition()]) {

                    switch (g.getPosition()) {
                        case 0:
                            tabLoaded[0] = true;
                            break;
                        case 1:
                            tabLoaded[1] = true;
                            onFavoritesTabFirstSelected();
                            break;
                        case 2:
                            tabLoaded[2] = true;
                            onFoldersTabFirstSelected();
                            break;
                    }
                }
                // A pending value set through setPendingTab triggers one reload when the user
                // moves to the other list: 0 then selecting tab 1 reloads favorites, 1 then
                // selecting tab 0 reloads recents. The value is reset to -1 either way, and a
                // fragment not yet created is skipped.
                if (g.getPosition() == 1 && pendingTab == 0) {
                    pendingTab = -1;
                    FileBrowserFragment favoriteFilesFragment = pagerAdapter.favoriteFilesFragment;
                    if (favoriteFilesFragment != null) {
                        favoriteFilesFragment.reloadFiles();
                    }
                } else if (g.getPosition() == 0 && pendingTab == 1) {
                    pendingTab = -1;
                    FileBrowserFragment recentFilesFragment = pagerAdapter.recentFilesFragment;
                    if (recentFilesFragment != null) {
                        recentFilesFragment.reloadFiles();
                    }
                }
                // Keeps the pager on the page of the tapped tab.
                viewPager.setCurrentItem(g.getPosition());

            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }

        }

        @Override
        public void onTabUnselected(TabLayout.Tab g) {

        }
    };


    /**
     * Called once, on the first selection of the favorites tab; has no body here.
     */
    public void onFavoritesTabFirstSelected() {
    }

    /**
     * Called once, on the first selection of the folders tab; has no body here.
     */
    public void onFoldersTabFirstSelected() {
    }

    /** A group picked in the group search list (SearchListAdapter): the files switch to it. */
    public void onPartitionSelected(JSONObject group) {
        selectGroup(group);
    }

    /**
     * Offline, only a toast is shown and both the subtitle and the partition stay as they were.
     */
    void selectGroup(JSONObject group) {
        try {
            if (NetworkUtils.isConnected(getActivity())) {
                updateToolbarSubtitle(group);
                updatePartition(viewPager.getCurrentItem(), group);
            } else {
                UiHelper.showShortToast(new StringResolver().localizeModuleNames(requireContext(), ResourceIds.no_network));
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * A group with no "name" makes getString throw; the exception is logged and the subtitle is
     * left unchanged.
     */
    void updateToolbarSubtitle(JSONObject group) {
        /**
         * @implNote changes the toolbar subtitle based on the group
         * */
        try {
            ((BaseActivity) getContext()).setToolbarSubtitle(group.getString("name"));
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Points all three tab fragments at the group's id and reloads them. A null group, or one
     * without "id", sets an empty id. All three fragment fields must be non-null, and each is set
     * only when the adapter's getItem() builds that position.
     */
    public void updatePartition(int tabId, JSONObject group) {
        if (pagerAdapter != null) {
            String partitionId = "";
            if (group != null) {
                partitionId = group.optString("id", "");
            }
            // Stored on the fragment as well so later uploads and folder creation go to the same
            // partition.
            this.partitionId = partitionId;
            // Each fragment gets the id before reloadFiles so the reload fetches the new
            // partition's files.
            pagerAdapter.recentFilesFragment.setPartitionId(partitionId);
            pagerAdapter.recentFilesFragment.reloadFiles();
            pagerAdapter.recentFilesFragment.showProgress(true);
            pagerAdapter.favoriteFilesFragment.setPartitionId(this.partitionId);
            pagerAdapter.favoriteFilesFragment.reloadFiles();
            pagerAdapter.favoriteFilesFragment.showProgress(true);
            pagerAdapter.folderFilesFragment.setPartitionId(this.partitionId);
            pagerAdapter.folderFilesFragment.reloadFiles();
            pagerAdapter.folderFilesFragment.showProgress(true);
        }
    }


    /**
     * Set on the panel itself, so a tap on the panel's background outside the list closes it.
     */
    public View.OnClickListener panelClickListener = view -> onOverlayClick(view);

    public View.OnClickListener groupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                // Toggles the panel; it is bound to the bottom bar title only when onGroupsLoaded
                // finds entries.
                if (panelView.getVisibility() == View.GONE) {
                    showPanel();
                } else {
                    hidePanel();
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };

    void showPanel() {
        try {
            panelView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    void loadGroups() {
        try {
            // fetchGroupList returns this same list object at once, still empty; onGroupsLoaded
            // later appends entries into it.
            ArrayList<JSONObject> searchableList = new ArrayList<>();
            groupsAdapter.updateItems(fetchGroupList(searchableList));
            groupsAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    void setupListeners() {
        try {
            panelView.setOnClickListener(panelClickListener);
            searchEditText.addTextChangedListener(searchWatcher);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            try {
                // The clear icon sits at the end of the field only while there is text;
                // searchTouchListener acts only when that icon is present.
                searchEditText.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.ic_search, 0, editable.length() > 0 ? DrawableIds.ic_clear : 0, 0);
                // Filters the group list by the typed text; clearing the text through the icon or
                // onGroupSelected also goes through here.
                groupsAdapter.getFilter().filter(editable);
                groupsAdapter.notifyDataSetChanged();

            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };

    RecyclerView.OnScrollListener recyclerScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            try {
                // Runs on every scroll state change, including the return to idle.
                UiHelper.hideKeyboard(getActivity());
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };

    /**
     * Builds the group list from the response. When the response has "default" or "groups", the
     * list starts with the stored default partition, if any, renamed to my_content, followed by a
     * header and each group if there are any. For example, two groups give [default, header,
     * group0, group1].
     * Nothing happens once the fragment has no context.
     */
    private void onGroupsLoaded(final ArrayList<JSONObject> searchList, final String response) {
        try {
            // The response can arrive after the fragment is detached; with no context nothing is
            // done.
            if (getContext() != null) {
                if (!StringUtils.isBlank(response)) {

                    JSONObject tempJsonObject = new JSONObject(response);
                    JSONArray tempJsonArray = null;

                    // A response holding neither key takes the last branch below: the title stays
                    // visible but has no dropdown icon and no click action.
                    if (tempJsonObject.has("default") || tempJsonObject.has("groups")) {
                        JSONObject defaultPartition = AppPrefsStore.INSTANCE.getDefaultPartition2();
                        if (defaultPartition != null) {
                            searchList.add(defaultPartition);
                            // Index 0 is the default partition just added, because the list handed
                            // in starts empty.
                            searchList.get(0).put("name", new StringResolver().localizeModuleNames(requireContext(), ResourceIds.my_content));
                        }
                        // No partition yet, or the user's own id, means the user's own content is
                        // showing, so the subtitle says so.
                        if(StringUtils.isBlank(partitionId) || partitionId.equals(StringResolver.getCurrentUserId())) {
                            ((BaseActivity) getContext()).setToolbarSubtitle(new StringResolver().localizeModuleNames(requireContext(), ResourceIds.my_content));
                        }
                        // Only when no partition id or url came in does the code choose one: the
                        // user's own partition when the response has "default" and a stored
                        // default exists, otherwise the first group through selectGroup.
                        if (StringUtils.isBlank(partitionId) && StringUtils.isBlank(partitionUrl)) {
                            if(tempJsonObject.has("default") && AppPrefsStore.INSTANCE.getDefaultPartition2() != null) {
                                partitionId = StringResolver.getCurrentUserId();
                            }else if (tempJsonObject.has("groups") && tempJsonObject.getJSONArray("groups").length() > 0) {
                                ((BaseActivity) getContext()).setToolbarSubtitle(tempJsonObject.getJSONArray("groups").getJSONObject(0).getString("name"));
                                selectGroup(tempJsonObject.getJSONArray("groups").getJSONObject(0));
                            }
                        }

                        if (tempJsonObject.has("groups")) {
                            tempJsonArray = tempJsonObject.getJSONArray("groups");
                        }


                        if (tempJsonArray != null && tempJsonArray.length() > 0) {
                            searchList.add(createGroupsHeader());

                            for (int i = 0; i < tempJsonArray.length(); i++) {
                                // A group matches by its "url", falling back to "partitionUrl".
                                // With partitionUrl "team" and groups whose urls are "a" and
                                // "team", the second group's id becomes the partition and it is
                                // selected.
                                if (!StringUtils.isBlank(partitionUrl) && tempJsonArray.getJSONObject(i).optString("url", tempJsonArray.getJSONObject(i).optString("partitionUrl", "")).equals(partitionUrl)) {
                                    partitionId = tempJsonArray.getJSONObject(i).optString("id", "");
                                    ((BaseActivity) getContext()).setToolbarSubtitle(tempJsonArray.getJSONObject(i).optString("name", ""));
                                    selectGroup(tempJsonArray.getJSONObject(i));
                                }
                                // Every group is listed, whether or not it matched the url.
                                searchList.add(tempJsonArray.getJSONObject(i));

                            }

                        }
                        if (getContext() instanceof BaseActivity) {
                            // When the list holds any entry, the selector shows the dropdown
                            // icon and toggles the panel on click.
                            if (searchList.size() > 0) {

                                ((BaseActivity) getContext()).binding.bottomBar.titleText.setVisibility(View.VISIBLE);
                                ((BaseActivity) getContext()).binding.bottomBar.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(DrawableIds.ic_dropdown), null);

                                ((BaseActivity) getContext()).binding.bottomBar.titleLayout.setOnClickListener(groupClickListener);
                            } else {
                                ((BaseActivity) getContext()).binding.bottomBar.titleText.setVisibility(View.GONE);
                                ((BaseActivity) getContext()).binding.bottomBar.titleLayout.setOnClickListener(null);
                            }
                        }

                    } else {


                        if (getContext() instanceof BaseActivity) {
                            ((BaseActivity) getContext()).binding.bottomBar.titleText.setVisibility(View.VISIBLE);
                            ((BaseActivity) getContext()).binding.bottomBar.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                            ((BaseActivity) getContext()).binding.bottomBar.titleLayout.setOnClickListener(null);
                        }
                    }
                } else {
                    if (getContext() instanceof BaseActivity) {
                        ((BaseActivity) getContext()).binding.bottomBar.titleText.setVisibility(View.GONE);
                        ((BaseActivity) getContext()).binding.bottomBar.titleLayout.setOnClickListener(null);
                    }

                }
                // Opened from "tabGroups" (compared with exact case here), the selector loses its
                // dropdown icon and click action whatever the earlier branches set.
                if (getContext() instanceof BaseActivity && getArguments() != null && getArguments().containsKey("from") && getArguments().getString("from").equals("tabGroups")) {

                    ((BaseActivity) getContext()).binding.bottomBar.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                    ((BaseActivity) getContext()).binding.bottomBar.titleLayout.setOnClickListener(null);
                }

            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    private ArrayList fetchGroupList(final ArrayList<JSONObject> searchList) {

        try {
            // The callback receives the same list object that this method returns.
            PulseApi.fetchEnabledGroups(getContext(), 4, response -> onGroupsLoaded(searchList, response));
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

        return searchList;
    }

    public void onGroupSelected(JSONObject group) {
        try {
            UiHelper.hideKeyboard(getActivity());
            // Clearing the search text afterwards also resets the filter through searchWatcher.
            hidePanel();
            searchEditText.setText("");
            selectGroup(group);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    private void onOverlayClick(View view) {
        try {
            hidePanel();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    View.OnTouchListener searchTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            try {
                int loc[] = new int[2];
                // rawX is a screen coordinate, so the field's position on screen is needed to
                // compare it with the icon's area.
                v.getLocationOnScreen(loc);
                // Index 2 of the relative drawables is the end one, which afterTextChanged sets
                // only while the field has text.
                if (((EditText) v).getCompoundDrawablesRelative()[2] != null) {

                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // In a right-to-left layout the end icon is on the left: with the field at
                        // screen x 0, an end padding of 16, an icon width of 48 and 10dp at 30px,
                        // touches at rawX 94 or less clear the text.
                        if (StringResolver.isRtlLocale()) {
                            if (event.getRawX() <= (loc[0] + v.getPaddingEnd() + ((EditText) v).getCompoundDrawablesRelative()[2].getBounds().width() + DimenUtils.dpToPx(v.getContext(), 10))) {
                                searchEditText.setText("");
                                return true;

                            }
                        } else {
                            // Example: with a right edge on screen of 1080 and an icon width of
                            // 48, touches at rawX 1032 or more clear the text.
                            if (event.getRawX() >= (loc[0] + v.getWidth() - ((EditText) v).getCompoundDrawablesRelative()[2].getBounds().width())) {
                                // your action for drawable click event
                                searchEditText.setText("");
                                // Returning true consumes the touch so the field does not also
                                // move its cursor; every other touch returns false and is handled
                                // normally.
                                return true;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }

            return false;
        }
    };

    /**
     * Keys that are absent leave the empty-string defaults in place; runs from onCreate, before
     * any view code reads these fields.
     */
    void readArguments() {
        if (getArguments() != null) {
            if (getArguments().containsKey("from")) {
                fromSource = getArguments().getString("from");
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

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Refreshes the menu and expands the app bar each time the view is created.
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).invalidateOptionsMenu();
            ((BaseActivity) getContext()).expandAppBar();
        }
        rootView = getLayoutInflater().inflate(LayoutIds.fragment_group_files, container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-records this page on every resume, not only when the view is created.
        AppController.getInstance().currentPage = AppController.NavigationPage.FILES_LIST;
        ((BaseActivity) getContext()).configureToolbarForFragment(getArguments());
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        try {

            int id_value = item.getItemId();
            if (id_value == android.R.id.home) {
                handleBackPress();

            } else if (id_value == ResIdsMain.action_search) {
                // The "from" extra marks the search as a file search.
                startActivity(new Intent(getContext(), SearchActivity.class).putExtra("from", "searchFiles"));
                ((Activity) getContext()).overridePendingTransition(DimenIds.page_transition, DimenIds.page_transition);
            } else if (id_value == ResIdsMain.action_upload_file) {
                /**
                 * @implNote request storage access to pick the files to upload
                 * */
                StringResolver.getInstance().requestStoragePermission(getActivity(), 18, false);
            } else if (id_value == ResIdsMain.action_create_folder) {
                // The name submitted in the dialog goes straight to createFolder; cancelling only
                // hides the keyboard.
                StringResolver.getInstance().showRenameDialog(getActivity(), new CommentCallback() {
                    @Override
                    public void onCancel(String fromType, String commentTxt) {
                        UiHelper.hideKeyboard(getActivity());
                    }

                    @Override
                    public void onSubmit(String textValue) {
                        UiHelper.hideKeyboard(getActivity());
                        createFolder(textValue);
                    }
                });

            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        // The super result is returned for every item, including the ones handled above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Order of precedence: an open group panel closes first; otherwise a screen opened from
     * "tabGroups" finishes its activity; otherwise the activity navigates back.
     */
    public void handleBackPress() {
        try {
            if (panelView.getVisibility() == View.VISIBLE) {
                panelView.setVisibility(View.GONE);
            } else if (getArguments() != null && getArguments().containsKey("from") && getArguments().getString("from").equals("tabGroups")) {
                ((BaseActivity) getContext()).finish();
            } else {
                if (getContext() != null && getContext() instanceof BaseActivity) {
                    ((BaseActivity) getContext()).navigateBackOrFinish();
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Read by tabSelectedListener, which reloads the other list once the user switches to it.
     */
    public void setPendingTab(int index) {
        pendingTab = index;
    }

    /**
     * Each uri starts its own upload task, addressed with the current scope id and partition id,
     * and shows its own toast; a null uri does nothing.
     */
    public void uploadFile(Uri filePath) {
        if (filePath != null) {
            Bundle tempBundle = new Bundle();
            tempBundle.putString("scopeID", AppController.getInstance().scopeId);
            tempBundle.putString("partitionId", partitionId);
            new FileUploadTask(getActivity(), filePath).execute(ApiUrls.instance.uploadFileUrl(tempBundle));
            Toast.makeText(getContext(), new StringResolver().localizeModuleNames(requireContext(), ResourceIds.upload_started), Toast.LENGTH_LONG).show();
            UiHelper.hideKeyboard(getActivity());

        }
    }

    /**
     * @param data the intent returned by the file picker;
     *             uploads either its single uri or every item of its clipData
     */
    public void handlePickedFiles(Intent data) {
        // A multi-item result in clipData takes precedence over the single uri. More than 10 items
        // upload nothing and only show a toast: 11 picked files give no uploads, 10 give ten
        // tasks.
        if (data != null) {
            Uri filePath = data.getData();
            try {
                if (data.getClipData() != null) {
                    ClipData clipData = data.getClipData();
                    int totalFileCount = clipData.getItemCount();
                    if (totalFileCount > 10) {
                        Toast.makeText(getContext(), new StringResolver().localizeModuleNames(requireContext(), ResourceIds.max_files_exceeded), Toast.LENGTH_LONG).show();
                        return;
                    }
                    for (int i = 0; i < totalFileCount; i++) {
                        filePath = clipData.getItemAt(i).getUri();
                        uploadFile(filePath);
                    }
                } else if (filePath != null) {
                    uploadFile(filePath);
                }

            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    }

    /**
     * Offline, only a toast is shown and no request is made.
     */
    public void createFolder(String value) {
        if (NetworkUtils.isConnected(getActivity())) {
            String actionUrl;
            try {
                Bundle params = new Bundle();
                params.putString("scopeID", AppController.getInstance().scopeId);
                params.putString("partitionId", partitionId);
                // The name is trimmed and form-encoded as UTF-8, so "  My Docs " is sent as
                // "My+Docs".
                params.putString("folderName", URLEncoder.encode(value.trim(), "utf-8"));
                actionUrl = ApiUrls.instance.createFolderUrl(params);

                PulseApi.postRaw(requireContext(), "createFolder", actionUrl, new ResponseCallback2() {
                    @Override
                    public void onFailure(String response) {
                        Toast.makeText(getContext(), new StringResolver().localizeModuleNames(requireContext(), ResourceIds.create_folder_failed), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(JSONObject result) {
                        try {
                            if (result.has("createFolder")) {
                                JSONObject jsonObject = result.getJSONObject("createFolder");
                                // Success switches the pager to page 2 and reloads the folder
                                // list; a result without "createFolder" shows nothing.
                                if (jsonObject.has("response") && jsonObject.getString("response").equalsIgnoreCase("success")) {
                                    if (pagerAdapter.favoriteFilesFragment != null) {
                                        viewPager.setCurrentItem(2);
                                        pagerAdapter.folderFilesFragment.reloadFiles();
                                    }

                                } else {
                                    /**
                                     * @apiNote show error
                                     * */
                                    Toast.makeText(getContext(), new StringResolver().localizeModuleNames(requireContext(), ResourceIds.create_folder_failed), Toast.LENGTH_SHORT).show();
                                }
                            }

                        } catch (Exception e) {
                            ExceptionLogger.logThrowable(e);
                        }
                    }
                });
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }

        } else {
            Toast.makeText(getContext(), new StringResolver().localizeModuleNames(requireContext(), ResourceIds.no_network), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request code 18, the code used by the upload permission
        // request and the file picker, is handled here; the super call always runs.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 18) {
                try {
                    handlePickedFiles(data);
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code belongs to a tab fragment and goes to the one on the current
        // page; returning skips the upload flow.
        if (requestCode != 18) {
            if (pagerAdapter != null) {

                pagerAdapter.forwardPermissionResult(viewPager.getCurrentItem(), requestCode, permissions, grantResults);
            }
            return;
        }
        // On Android 13 or later three granted results open the picker; otherwise the first two
        // granted open it; anything else shows a dialog whose message has APP_NAME replaced by the
        // app's name.
        if (EditionChecks.isAndroid13OrLater() && grantResults.length > 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
            StringResolver.getInstance().openFilePicker(false, getActivity(), 18);
        } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            StringResolver.getInstance().openFilePicker(false, getActivity(), 18);
        } else {
            UiHelper.showActionDialog(getActivity(), new StringResolver().localizeModuleNames(requireContext(), ResourceIds.permission_denied_message).replace("APP_NAME", new StringResolver().localizeModuleNames(requireContext(), ResourceIds.app_name)), new StringResolver().localizeModuleNames(requireContext(), ResourceIds.permission_dialog_title), new StringResolver().localizeModuleNames(requireContext(), ResourceIds.permission_dialog_confirm), new StringResolver().localizeModuleNames(requireContext(), ResourceIds.permission_dialog_cancel));
        }
    }

    /**
     * -1 means no reload is pending; only 0 and 1 are acted on by tabSelectedListener.
     */
    int pendingTab = -1;
}
