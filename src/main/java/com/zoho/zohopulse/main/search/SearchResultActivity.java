/*
 * Shows search results as a row of tabs over a ViewPager, with one page per content type, and each
 * page is a fragment given the same search text and a ParcelPayloadModel of filter values.
 * onCreate reads the text from the intent, builds the tabs and pages in matching order and
 * attaches the adapter. The listeners that link tab taps, page swipes and loading are attached
 * only 500 ms later. Pages load lazily: loadedTabs marks which pager positions already hold the
 * current model, and applySearchModel clears it whenever a new model arrives, so each page reloads
 * once on its next visit. A filter fragment can be stacked over the screen, and result items open
 * conversation, event or meeting screens.
 */
package com.zoho.zohopulse.main.search;

import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.NetworkUtils;
import app.util.UiHelper;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.zoho.zohopulse.BaseActivity2;
import com.zoho.zohopulse.main.event.BroadcastRedirectActivity;
import com.zoho.zohopulse.main.event.ConnectEventSingleViewActivity;
import com.zoho.zohopulse.main.event.ConnectMeetingEventActivity;
import com.zoho.zohopulse.main.event.ConnectShowtimeEventActivity;
import com.zoho.zohopulse.main.feedconversation.ConversationActivity;
import com.zoho.zohopulse.main.model.BroadcastModel;
import com.zoho.zohopulse.main.model.ParcelPayloadModel;
import com.zoho.zohopulse.main.townhall.TownhallListFragment;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;

import app.comments2.SearchFragment;
import app.comments2.SearchFragment2;
import app.comments2.SearchResultsFragment;
import app.comments2.SearchResultsFragment2;
import app.filebrowser.FileBrowserFragment;
import app.event.ui.DatePickerFragment;
import app.res.DimenIds;
import app.res.ResIdsGroupD;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.dashboard2.AnalyticsTracker;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class SearchResultActivity extends BaseActivity2 implements View.OnClickListener, DatePickerFragment.Listener {

    /**
     * Filter panel overlay, replaced each time openFilter runs and not cleared by this class, so
     * back handling and date-picker callbacks go to the last one created.
     */
    public SearchFragment filterFragment;
    /**
     * Page fragments created by addSearchTabs; a field stays null when its module check fails.
     */
    public SearchFragment2 tasksFragment;
    public SearchFragment2 blogFragment;
    public SearchFragment2 articlesFragment;
    public SearchFragment2 manualsFragment;
    public SearchFragment2 myFeedFragment;
    public SearchResultsFragment peopleFragment;
    public SearchResultsFragment groupsFragment;
    public FileBrowserFragment filesFragment;
    public TownhallListFragment townhallFragment;
    public SearchResultsFragment2 allFragment;


    /**
     * Label of the page last selected, taken from getFragmentTitle and passed to the filter panel
     * as fromFilter; null until the first onPageSelected.
     */
    String currentFilter;
    /**
     * Gates the lazy load in onPageSelected; applySearchModel sets it to true again.
     */
    boolean pageLoadEnabled = true;
    TabPagerAdapter pagerAdapter;
    TabLayout tabLayout;
    ViewPager viewPager;
    CustomTextView searchText;
    ImageView backButton, filterButton;
    String searchedString;
    /**
     * One flag per pager position, true once that page has been handed the current searchModel;
     * sized in addSearchTabs and rebuilt, all false, in applySearchModel.
     */
    boolean[] loadedTabs;
    /**
     * Current query and filter values: built from the intent text in onCreate and replaced by
     * applySearchModel.
     */
    ParcelPayloadModel searchModel = null;
    /**
     * Pager position last reported by onPageSelected; it stays 0 until the page-change listener is
     * attached and fires.
     */
    int selectedPosition;

    /**
     * TabLayout's first child is the strip holding one view per tab, and every TextView inside
     * each tab view gets the localized font from assets/fonts. A failed cast or a missing asset is
     * only logged, and the labels keep their current font.
     */
    private void applyTabFonts() {
        try {
            ViewGroup v;
            ViewGroup ll = (ViewGroup) tabLayout.getChildAt(0);
            int tabCnt = ll.getChildCount();

            for (int i = 0; i < tabCnt; i++) {
                v = (ViewGroup) ll.getChildAt(i);

                int tabChildCount = v.getChildCount();

                for (int j = 0; j < tabChildCount; j++) {
                    View tabViewChild = v.getChildAt(j);
                    if (tabViewChild instanceof TextView) {
                        // A Typeface is loaded from assets again for each tab label found.
                        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/" + (new AppUtils().localizeModuleNames(this, ResourceIds.fontPathRes)));
                        ((TextView) tabViewChild).setTypeface(typeface);
                    }
                }
            }

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    /**
     * Returns the label a page was tagged with in addSearchTabs, such as "Blog" or "searchFiles".
     * TownhallListFragment and any other type fall through to "All".
     */
    private String getFragmentTitle(Fragment fragment) {
        if (fragment instanceof SearchFragment2) {
            return ((SearchFragment2) fragment).getSearchTitle();
        } else if (fragment instanceof SearchResultsFragment) {
            return ((SearchResultsFragment) fragment).getSource();
        } else if (fragment instanceof FileBrowserFragment) {
            return ((FileBrowserFragment) fragment).getSearchText();
        } else if (fragment instanceof SearchResultsFragment2) {
            return ((SearchResultsFragment2) fragment).getSearchQuery();
        }
        return "All";
    }

    /**
     * True when any of subtitle, url, description or status is non-empty. The title, which holds
     * the search text, is not checked, so a plain text search keeps the inactive tint. A null
     * model throws inside the try and gives false.
     */
    private boolean hasSearchCriteria(ParcelPayloadModel searchModel) {
        try {
            if (!TextUtils.isEmpty(searchModel.getSubtitle())) return true;
            if (!TextUtils.isEmpty(searchModel.getUrl())) return true;
            if (!TextUtils.isEmpty(searchModel.getDescription())) return true;
            if (!TextUtils.isEmpty(searchModel.getStatus()))
                return true;
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return false;
    }

    private void setupTabListeners() {
        // Swipes drive lazy loading and tab taps move the pager; the TabLayoutOnPageChangeListener
        // from setupViewPager keeps the tab strip following the pager.
        viewPager.addOnPageChangeListener(new PageChangeListener());
        tabLayout.addOnTabSelectedListener(new TabSelectedListener(this));
    }

    private void runSetupTabsOnUi() {
        // Reached through the delayed Handler post; runOnUiThread runs the setup at once when
        // already on the main thread.
        runOnUiThread(this::setupTabListeners);
    }

    /**
     * Each tab goes into the TabLayout in the same step as its page goes into the adapter, so tab
     * index i and list index i always name the same content. "All" and "My feed" are always added,
     * and the others depend on AppUtils.isTypeInList. For example, with only BLOGS and PEOPLE
     * enabled the order is All, My feed, Blog, people, and loadedTabs gets length 4.
     */
    private void addSearchTabs() {
        try {
            Bundle args = new Bundle();
            args.putString("searchedString", searchedString);
            args.putString("action_type", "All");
            tabLayout.addTab(tabLayout.newTab().setText(new AppUtils().localizeModuleNames(this, ResourceIds.tabAllRes).toUpperCase()));
            allFragment = new SearchResultsFragment2();
            // This label is the key that selectTabByTitle and getFragmentTitle use for the page;
            // every page below is tagged the same way through its own setter.
            allFragment.setSearchQuery("All");
            allFragment.setArguments(args);
            // Every page is added with a null title, so getPageTitle() returns null for all of them. Labels
            // come only from the tabs created here.
            pagerAdapter.addFragment(allFragment, null);

            Bundle args1 = new Bundle();
            args1.putString("searchedString", searchedString);
            args1.putString("action_type", "My feed");
            tabLayout.addTab(tabLayout.newTab().setText(new AppUtils().localizeModuleNames(this, ResourceIds.tabMyFeedRes).toUpperCase()));
            myFeedFragment = new SearchFragment2();
            myFeedFragment.setSearchTitle("My feed");
            myFeedFragment.setArguments(args1);
            pagerAdapter.addFragment(myFeedFragment, null);


            // Each optional module's page exists only when its type passes AppUtils.isTypeInList.
            if (AppUtils.isTypeInList("BLOGS")) {
                Bundle args2 = new Bundle();
                args2.putString("searchedString", searchedString);
                args2.putString("action_type", "Blog");
                tabLayout.addTab(tabLayout.newTab().setText(new AppUtils().localizeModuleNames(this, ResourceIds.tabBlogRes).toUpperCase()));
                blogFragment = new SearchFragment2();
                blogFragment.setSearchTitle("Blog");
                blogFragment.setArguments(args2);
                pagerAdapter.addFragment(blogFragment, null);
            }
            if (AppUtils.isTypeInList("TASKS")) {
                Bundle args3 = new Bundle();
                args3.putString("searchedString", searchedString);
                args3.putString("action_type", "Tasks");
                tabLayout.addTab(tabLayout.newTab().setText(new AppUtils().localizeModuleNames(this, ResourceIds.tabTasksRes).toUpperCase()));
                tasksFragment = new SearchFragment2();
                tasksFragment.setSearchTitle("Tasks");
                tasksFragment.setArguments(args3);
                pagerAdapter.addFragment(tasksFragment, null);
            }
            // The single MANUALS check adds two pages, manuals and then articles.
            if (AppUtils.isTypeInList("MANUALS")) {
                Bundle args4 = new Bundle();
                args4.putString("searchedString", searchedString);
                args4.putString("action_type", "MANUALS");
                tabLayout.addTab(tabLayout.newTab().setText(new AppUtils().localizeModuleNames(this, ResourceIds.tabManualsRes).toUpperCase()));
                manualsFragment = new SearchFragment2();
                manualsFragment.setSearchTitle("MANUALS");
                manualsFragment.setArguments(args4);
                pagerAdapter.addFragment(manualsFragment, null);

                Bundle args5 = new Bundle();
                args5.putString("searchedString", searchedString);
                args5.putString("action_type", "ARTICLES");
                tabLayout.addTab(tabLayout.newTab().setText(new AppUtils().localizeModuleNames(this, ResourceIds.tabArticlesRes).toUpperCase()));
                articlesFragment = new SearchFragment2();
                articlesFragment.setSearchTitle("ARTICLES");
                articlesFragment.setArguments(args5);
                pagerAdapter.addFragment(articlesFragment, null);
            }



            if (AppUtils.isTypeInList("PEOPLE")) {
                Bundle args6 = new Bundle();
                args6.putString("searchedString", searchedString);
                args6.putString("action_type", "people");
                tabLayout.addTab(tabLayout.newTab().setText(new AppUtils().localizeModuleNames(this, ResourceIds.tabPeopleRes).toUpperCase()));
                peopleFragment = new SearchResultsFragment();
                peopleFragment.setSource("people");
                peopleFragment.setArguments(args6);
                pagerAdapter.addFragment(peopleFragment, null);
            }
            if (AppUtils.isTypeInList("GROUPS")) {
                Bundle args7 = new Bundle();
                args7.putString("searchedString", searchedString);
                args7.putString("action_type", "Groups");
                tabLayout.addTab(tabLayout.newTab().setText(new AppUtils().localizeModuleNames(this, ResourceIds.tabGroupsRes).toUpperCase()));
                groupsFragment = new SearchResultsFragment();
                groupsFragment.setSource("Groups");
                groupsFragment.setArguments(args7);
                pagerAdapter.addFragment(groupsFragment, null);
            }



            if (AppUtils.isTypeInList("FILES")) {
                Bundle args7 = new Bundle();
                args7.putString("searchedString", searchedString);
                // The files page gets its mode through "from" rather than "action_type", and its
                // label is searchFiles, so an intent "from" of searchFiles selects it.
                args7.putString("from", "searchFiles");
                tabLayout.addTab(tabLayout.newTab().setText(new AppUtils().localizeModuleNames(this, ResourceIds.tabFilesRes).toUpperCase()));
                filesFragment = new FileBrowserFragment();
                filesFragment.setSearchText("searchFiles");
                filesFragment.setArguments(args7);
                pagerAdapter.addFragment(filesFragment, null);
            }
            if (AppUtils.isTypeInList("TOWNHALL")) {
                Bundle args7 = new Bundle();
                args7.putString("searchedString", searchedString);
                // The townhall page is configured through "listType", and its label,
                // searchTownhalls, is stored as its page token.
                args7.putString("listType", "searchTownhalls");
                tabLayout.addTab(tabLayout.newTab().setText(new AppUtils().localizeModuleNames(this, ResourceIds.tabTownhallRes).toUpperCase()));
                townhallFragment = new TownhallListFragment();
                townhallFragment.setPageToken("searchTownhalls");
                townhallFragment.setArguments(args7);
                pagerAdapter.addFragment(townhallFragment, null);
            }
            applyTabFonts();
            // Sized only after every page is added, so its length equals getCount().
            loadedTabs = new boolean[pagerAdapter.getCount()];
        } catch (
                Exception e) {
            ExceptionLogger.logThrowable(e);

        }

    }

    /**
     * Loads only the page at selectedPosition and marks it, so onPageSelected later skips it,
     * while other pages wait for their own selection. SearchFragment2 and SearchResultsFragment2
     * receive the whole model, and SearchResultsFragment receives only the title, or
     * searchedString when the model is null, plus its source label. File and townhall pages are
     * handed nothing here.
     */
    private void loadTabSearch(ParcelPayloadModel searchModel) {
        try {
            loadedTabs[selectedPosition] = true;
            // When getItem() returns null, for example for an out-of-range position, none of the
            // instanceof checks match and nothing loads.
            if (pagerAdapter.getItem(selectedPosition) instanceof SearchFragment2) {
                ((SearchFragment2) pagerAdapter.getItem(selectedPosition)).applyFilter(searchModel);
            } else if (pagerAdapter.getItem(selectedPosition) instanceof
                    SearchResultsFragment2) {
                ((SearchResultsFragment2) pagerAdapter.getItem(selectedPosition)).setSearchData(searchModel);

            } else if (pagerAdapter.getItem(selectedPosition) instanceof
                    SearchResultsFragment) {
                ((SearchResultsFragment) pagerAdapter.getItem(selectedPosition)).setSearch(searchModel != null ? searchModel.getTitle() : searchedString, ((SearchResultsFragment) pagerAdapter.getItem(selectedPosition)).getSource());
            }
        } catch (
                Exception e) {
            ExceptionLogger.logThrowable(e);

        }
    }

    /**
     * Stacks a SearchFragment over the results with add, not replace, under back-stack name
     * "searchList"; onBackPressed counts that entry to decide between closing the panel and
     * closing the screen. The panel receives the search text, the current page label and, when
     * present, the current model.
     */
    private void openFilter() {
        try {
            Bundle args = new Bundle();
            args.putString("searchedString", searchedString);
            args.putString("fromFilter", currentFilter);
            if (searchModel != null) {
                args.putParcelable("searchModelArray", searchModel);
            }
            FragmentTransaction fragmentReplace = getSupportFragmentManager().beginTransaction().addToBackStack("searchList");
            filterFragment = new SearchFragment();
            filterFragment.setArguments(args);
            fragmentReplace.setCustomAnimations(DimenIds.filterEnterAnim, DimenIds.filterExitAnim);
            fragmentReplace.add(ResourceIds2.searchContainerId, filterFragment);
            fragmentReplace.commit();
        } catch (
                Exception e) {
            ExceptionLogger.logThrowable(e);

        }
    }


    /**
     * DatePickerFragment callbacks are forwarded to the filter panel and dropped when no panel was
     * ever opened.
     */
    @Override
    public void onCancelled() {
        try {
            if (filterFragment != null) {
                filterFragment.onPickerDismissed();
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);

        }
    }

    @Override
    public void onDateSelected(Date date) {
        try {
            if (filterFragment != null) {
                filterFragment.onDateSelected(date);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);

        }
    }


    /**
     * Wraps selectTabByTitle so that any exception thrown while matching labels is only logged.
     */
    public void selectTabSafely(String type) {
        try {
            selectTabByTitle(type);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }


    /**
     * Scans the pages in added order and jumps to the first whose label equals title ignoring
     * case, so "blog" selects the Blog page. A SearchFragment2 match also gets applyFilter with
     * the current field value straight away. Other types load only through onPageSelected, which
     * is not yet attached when this runs from onCreate. An unmatched title leaves the pager where
     * it is.
     */
    public void selectTabByTitle(String title) {
        if (pagerAdapter != null && pagerAdapter.fragments != null) {

            for (int i = 0; i < pagerAdapter.fragments.size(); i++) {
                // fragments is in added order; the pager position is mirrored for right-to-left
                // locales, as in getItem.
                int pos = AppUtils.isRtlLocale() ? pagerAdapter.fragments.size() - 1 - i : i;
                if (pagerAdapter.fragments.get(i) instanceof SearchFragment2) {
                    if (((SearchFragment2) pagerAdapter.fragments.get(i)).getSearchTitle().equalsIgnoreCase(title)) {
                        viewPager.setCurrentItem(pos);
                        ((SearchFragment2) pagerAdapter.fragments.get(i)).applyFilter(searchModel);
                        return;
                    }
                } else if (pagerAdapter.fragments.get(i) instanceof SearchResultsFragment) {
                    if (((SearchResultsFragment) pagerAdapter.fragments.get(i)).getSource().equalsIgnoreCase(title)) {
                        viewPager.setCurrentItem(pos);
                        return;
                    }
                } else if (pagerAdapter.fragments.get(i) instanceof FileBrowserFragment) {
                    if (((FileBrowserFragment) pagerAdapter.fragments.get(i)).getSearchText().equalsIgnoreCase(title)) {
                        viewPager.setCurrentItem(pos);
                        return;
                    }
                } else if (pagerAdapter.fragments.get(i) instanceof TownhallListFragment) {
                    if (((TownhallListFragment) pagerAdapter.fragments.get(i)).getPageToken().equalsIgnoreCase(title)) {
                        viewPager.setCurrentItem(pos);
                        return;
                    }
                } else if (pagerAdapter.fragments.get(i) instanceof SearchResultsFragment2) {
                    if (((SearchResultsFragment2) pagerAdapter.fragments.get(i)).getSearchQuery().equalsIgnoreCase(title)) {
                        viewPager.setCurrentItem(pos);
                        return;
                    }
                }
            }
        }

    }

    /**
     * Called on every onResume, and it acts only when the activity's intent carries UPDATE equal
     * to fromSearchActivity. Because the same intent is read each time, such an intent reapplies
     * the search on every return to the screen. The title comes from the intent's searchedString
     * when present, else the existing title, else ""; any other filter values in an existing model
     * are kept.
     */
    public void updateSearchFromIntent() {
        try {
            if (getIntent().hasExtra("UPDATE") && getIntent().getStringExtra("UPDATE").equalsIgnoreCase("fromSearchActivity")) {
                if (searchModel != null) {
                    searchModel.setTitle(getIntent().hasExtra("searchedString") ? getIntent().getStringExtra("searchedString") : TextUtils.isEmpty(searchModel.getTitle()) ? "" : searchModel.getTitle());
                } else {
                    searchModel = new ParcelPayloadModel(null);
                    searchModel.setTitle(getIntent().hasExtra("searchedString") ? getIntent().getStringExtra("searchedString") : "");
                }
                applySearchModel(searchModel, "");
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * An offscreen limit equal to the tab count keeps every created page alive, so swiping never
     * destroys a page and its results. Listeners that move the pager on tab taps and load pages on
     * swipes are attached 500 ms later, and until then no listener here reacts to either.
     */
    public void setupViewPager() {
        try {
            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            viewPager.setOffscreenPageLimit(tabLayout.getTabCount());
            new Handler().postDelayed(this::runSetupTabsOnUi, 500);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);

        }

    }


    /**
     * Only delegates to the superclass; no request code is handled here, neither 1 from the search
     * field nor requestCode from the event screens.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Back first hides the filter's suggestion list if it is visible. Otherwise, when getBackStackEntryCount() reports
     * 1, it closes the filter panel and stays on this screen. In every other case it finishes and
     * returns the current text.
     */
    @Override
    public void onBackPressed() {
        try {
            if (filterFragment != null) {
                if (filterFragment.suggestionsLayout.getVisibility() == View.VISIBLE) {
                    filterFragment.suggestionsLayout.setVisibility(View.GONE);
                } else {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    // One entry means only the filter panel pushed by openFilter is on the back
                    // stack.
                    if (fragmentManager.getBackStackEntryCount() == 1) {
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction().setCustomAnimations(DimenIds.filterCloseAnim, DimenIds.filterCloseAnim);
                        fragmentTransaction.remove(filterFragment);
                        fragmentTransaction.commit();
                        fragmentManager.popBackStack();
                        UiHelper.hideKeyboard(this);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("searchedString", searchText.getText().toString());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
                // filterFragment is not reset after the panel is removed, so later back presses
                // still take this outer branch.
                UiHelper.hideKeyboard(this);
            } else {
                Intent intent = new Intent();
                intent.putExtra("searchedString", searchText.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);

        }
    }

    /**
     * The back button returns the current text as searchedString with RESULT_OK, the same way as
     * the back key. Tapping the text reopens SearchActivity with CLEAR_TOP, so if it is already in
     * the task, the screens above it, this one included, are closed.
     */
    @Override
    public void onClick(View v) {
        try {
            int viewId = v.getId();
            if (viewId == ResourceIds2.backButtonId) {
                Intent intent = new Intent();
                intent.putExtra("searchedString", searchText.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            } else if (viewId == ResourceIds2.searchTextId) {
                Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
                intent.putExtra("searchedString", searchText.getText().toString());
                intent.putExtra("actionType", "searchedResultActivity");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivityForResult(intent, 1);
            } else if (viewId == ResourceIds2.filterButtonId) {
                openFilter();
                AnalyticsTracker.logScreenView("OpenFilter", "search");
            }

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Tabs are built before setupViewPager because the offscreen limit and loadedTabs both depend
     * on the final tab count.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(ResIdsMain.searchResultLayout);
            tabLayout = findViewById(ResourceIds2.tabLayoutId);
            searchText = findViewById(ResourceIds2.searchTextId);
            backButton = findViewById(ResourceIds2.backButtonId);
            filterButton = findViewById(ResourceIds2.filterButtonId);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            viewPager = findViewById(ResourceIds2.viewPagerId);
            backButton.setOnClickListener(this);
            searchText.setOnClickListener(this);
            filterButton.setOnClickListener(this);
            pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
            searchedString = getIntent().getStringExtra("searchedString");
            searchText.setText(searchedString);
            // The starting model holds only the title, "" when the intent had no text.
            searchModel = new ParcelPayloadModel(null);
            searchModel.setTitle(TextUtils.isEmpty(searchedString) ? "" : searchedString);
            addSearchTabs();
            setupViewPager();
            // A "from" extra preselects a page by its label, matched case-insensitively in
            // selectTabByTitle.
            if (getIntent().hasExtra("from")) {
                String type = getIntent().getStringExtra("from");
                if (!TextUtils.isEmpty(type))
                    selectTabSafely(type);

            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);

        }

    }

    /**
     * Registers this screen as the app controller's current activity, then reapplies any update
     * carried by the intent.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            AppController.getInstance().setCurrentActivity(this);
            updateSearchFromIntent();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);

        }
    }

    /**
     * Opens ConversationActivity for one stream, passing viewType and streamId through unchanged.
     */
    public void openConversation(String viewType, String streamID) {
        try {
            Intent streamIntent = new Intent(getApplicationContext(), ConversationActivity.class);
            streamIntent.putExtra("viewType", viewType);
            streamIntent.putExtra("streamId", streamID);
            startActivity(streamIntent);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);

        }

    }

    /**
     * Picks the screen by type, ignoring case: SHOWTIME_EVENT goes to the showtime screen, and
     * BROADCAST, MSMEETING or ZOOM_MEETING go to the broadcast redirect screen. Anything else,
     * EVENT included, opens the single event view. For the broadcast types, headerdata is turned
     * into a BroadcastModel by serialising the JSON and parsing it with Gson. A null type throws
     * and is only logged.
     */
    public void openEventOrBroadcast(String streamId, String type, int position, boolean canCreate, JSONObject headerdata) {
        try {

            Intent connectIntent = new Intent(SearchResultActivity.this, ConnectEventSingleViewActivity.class);
            if (type.equalsIgnoreCase("SHOWTIME_EVENT")) {
                connectIntent = new Intent(SearchResultActivity.this, ConnectShowtimeEventActivity.class);
            } else if (type.equalsIgnoreCase("EVENT")) {
                connectIntent = new Intent(SearchResultActivity.this, ConnectEventSingleViewActivity.class);
            } else if (type.equalsIgnoreCase("BROADCAST") || type
                    .equalsIgnoreCase("MSMEETING") || type.equalsIgnoreCase("ZOOM_MEETING")) {
                connectIntent = new Intent(SearchResultActivity.this, BroadcastRedirectActivity.class);
                if (headerdata!=null) {
                    BroadcastModel broadcastModel = new Gson().fromJson(headerdata.toString(), BroadcastModel.class);
                    connectIntent.putExtra("broadcast", broadcastModel);
                }
            }
            connectIntent.putExtra("createMode", false);
            connectIntent.putExtra("position", position);
            connectIntent.putExtra("streamId", streamId);
            connectIntent.putExtra("position", position);
            connectIntent.putExtra("streamId", streamId);
            startActivityForResult(connectIntent, requestCode);
            overridePendingTransition(DimenIds.eventEnterAnim, DimenIds.eventExitAnim);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Does nothing while the device is offline. The types "Comment" and "commentDetails", matched
     * with exact case, open the meeting with its comments shown.
     */
    public void openMeetingEvent(String type, String streamId, int position) {
        if (NetworkUtils.isOnline(this)) {

            try {

                Intent connectIntent = new Intent(this, ConnectMeetingEventActivity.class);
                connectIntent.putExtra("createMode", false);
                connectIntent.putExtra("streamId", streamId);
                connectIntent.putExtra("position", position);
                if (type.equals("Comment") || type.equals("commentDetails")) {
                    connectIntent.putExtra("showComments", true);
                }
                startActivityForResult(connectIntent, requestCode);
                overridePendingTransition(DimenIds.meetingTransitionAnim, DimenIds.meetingTransitionAnim);
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }

        }
    }

    /**
     * selectTabSafely runs before the field is replaced, so anything it loads uses the previous
     * model. The cleared flags and loadTabSearch then give the selected page the new one.
     */
    public void applySearchModel(ParcelPayloadModel searchModel, String source) {
        try {
            selectTabSafely(source);
            pageLoadEnabled = true;
            this.searchModel = searchModel;
            // The filter button tint shows whether any filter field beyond the text is set.
            if (hasSearchCriteria(searchModel)) {
                AppUtils.setViewTint(filterButton, AppUtils.getColorHex(this, ResIdsGroupD.colorFilterActive), null);
            } else {
                AppUtils.setViewTint(filterButton, AppUtils.getColorHex(this, ResIdsGroupD.colorFilterInactive), null);
            }
            // Falls back to the original intent text when the model has no title.
            searchText.setText(TextUtils.isEmpty(searchModel.getTitle()) ? searchedString : searchModel.getTitle());
            // Clearing every flag makes each page, including ones loaded before, reload with this
            // model when next selected; the current page loads immediately below.
            loadedTabs = new boolean[pagerAdapter.getCount()];
            loadTabSearch(searchModel);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);

        }
    }

    /**
     * Request code shared by the event and meeting screens; as an instance field it is set before
     * any method here runs.
     */
    int requestCode = 6;

    /**
     * Keeps pages in the order added, with titles parallel to fragments. getItem reads from this
     * list rather than building new fragments, so it returns the instances configured in
     * addSearchTabs.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {

        private List fragments;
        private List titles;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
            try {
                this.fragments = new ArrayList();
                this.titles = new ArrayList();
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);

            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }


        public void addFragment(Fragment fragment, String title) {
            try {
                fragments.add(fragment);
                titles.add(title);
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }

        @Override
        public int getCount() {
            try {
                return fragments != null ? fragments.size() : 0;
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
            return 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            try {
                return (CharSequence) titles.get(position);
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
                return null;
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            try {
                return super.instantiateItem(container, position);
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
                return null;
            }
        }

        /**
         * With 4 pages in a right-to-left locale, position 0 maps to 4 - 0 - 1 = 3, the last page
         * added, and position 3 maps to 0. An out-of-range position throws inside the try, is
         * logged, and gives null.
         */
        @Override
        public Fragment getItem(int position) {
            int rPos = 0;
            try {

                // pages are mirrored for right-to-left locales
                if (AppUtils.isRtlLocale()) {
                    rPos = getCount() - position;
                    rPos -= 1;
                } else {
                    rPos = position;
                }

                return (Fragment) fragments.get(rPos);
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
            return null;
        }
    }

    /**
     * Loads a page at most once per model while loading is enabled, then records position and
     * label on every selection. Flags use the pager position, the same index getItem receives.
     * File and townhall pages are marked loaded but handed nothing here.
     */
    private class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            try {
                if (pageLoadEnabled && !loadedTabs[position]) {
                    loadedTabs[position] = true;
                    if (pagerAdapter.getItem(position) instanceof SearchFragment2) {
                        ((SearchFragment2) pagerAdapter.getItem(position)).applyFilter(searchModel);
                    } else if (pagerAdapter.getItem(position) instanceof SearchResultsFragment2) {
                        ((SearchResultsFragment2) pagerAdapter.getItem(position)).setSearchData(searchModel);
                    }
                    else if (pagerAdapter.getItem(position) instanceof SearchResultsFragment) {
                        ((SearchResultsFragment) pagerAdapter.getItem(position)).setSearch(searchModel != null ? searchModel.getTitle() : searchedString, ((SearchResultsFragment) pagerAdapter.getItem(position)).getSource());

                    }
                }
                selectedPosition = position;
                // This label is what openFilter passes to the filter panel.
                currentFilter = getFragmentTitle(pagerAdapter.getItem(position));

            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);

            }
        }
    }


}
