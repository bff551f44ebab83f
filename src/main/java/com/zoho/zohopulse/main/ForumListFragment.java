/*
 * Shows a forum screen made of two parts: a strip of six tabs driving a ViewPager of six list
 * pages, and a searchable list of forum categories. The categories come from a JSON array cached
 * in shared preferences. onCreate reads the launch arguments, using that cached array to turn a
 * category URL into an id and name. onViewCreated then binds views, adds the tabs, attaches
 * listeners and builds the pager, and every onStart reloads the category list into the adapter.
 * Tabs and pages stay in step through a tab listener that moves the pager and a page listener that
 * updates the tabs. Choosing a category rewrites each page's arguments and reattaches the adapter
 * so the pages reload with the new filter.
 */
package com.zoho.zohopulse.main;

import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.res.ResourceIds2;
import app.util.NetworkUtils;
import app.util.SnackbarHelper;
import app.util.StringUtils;
import app.util.UiHelper;

import app.config.PrefKeys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zoho.zohopulse.main.blog.ForumDetailActivity;
import com.zoho.zohopulse.viewutils.CustomEditText;
import com.zoho.zohopulse.volley.AppController;

import app.comments2.MembersFragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.res.LayoutIds;
import app.res.StringIds;
import app.res.DrawableIds;
import app.res.ViewIds;

import adapter.FragmentListPagerAdapter;
import adapter.BlogListAdapter;
import adapter.SearchListAdapter;

import forum.BlogListFragment;

import app.dashboard2.AnalyticsTracker;

public class ForumListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Bound in setupRecyclerView rather than bindViews, so it stays null until setupScreen runs.
     */
    RecyclerView recyclerView;
    /**
     * Created in setupRecyclerView and filled by loadForumCategories on every onStart; the search
     * box filters it.
     */
    SearchListAdapter forumsAdapter;
    /**
     * Starts hidden (bindViews sets it to GONE); onBackPressed closes it before leaving the
     * screen, and a tap on it runs onCloseClicked.
     */
    CardView filterCard;
    RelativeLayout headerLayout;
    CustomEditText searchEditText;
    SharedPreferences preferences = null;

    View rootView;

    Menu optionsMenu = null;
    TabLayout tabLayout;
    ViewPager viewPager;
    FragmentListPagerAdapter pagerAdapter;
    int selectedTab =0;
    /**
     * Non-null only between showLikedList and dismissLikedList; onBackPressed checks it to decide
     * whether Back closes the overlay.
     */
    MembersFragment likedListFragment;
    /**
     * Filled from the cached category matching the launch URL, or by onCategorySelected; only the
     * first pager page gets it at setup time.
     */
    String categoryId;
    String categoryName;
    String categoryUrl;
    /**
     * Launch-time key such as "bookmarks" that setupViewPager maps to a tab index; these keys
     * differ from the listType values handed to the pages.
     */
    String listType;

    public ForumListFragment() {

    }

    TabLayout.OnTabSelectedListener tabSelectedListener= new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            try {
                // Position 0 shows the notifications badge and every other position hides it;
                // onPageSelected repeats the same rule so swipes and taps agree.
                if (getContext() instanceof BaseActivity) {
                    if (tab.getPosition() == 0)
                        ((BaseActivity) getContext()).binding.toolbarContainer.bottomNavigationView.getOrCreateBadge(ResourceIds2.notificationsTab).setVisible(true);
                    else ((BaseActivity) getContext()).binding.toolbarContainer.bottomNavigationView.getOrCreateBadge(ResourceIds2.notificationsTab).setVisible(false);
                }
                // The value from tab.getPosition() is used directly as the pager page index, so the tab
                // order in setupTabs and the page order in setupViewPager must match.
                viewPager.setCurrentItem(tab.getPosition());
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }
    };
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

        rootView = getLayoutInflater().inflate(LayoutIds.fragmentForumList, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppController.getInstance().currentPage = AppController.NavigationPage.FORUMS_LIST;
        // Order matters: bindViews must find the tab layout and pager before setupTabs and
        // setupViewPager use them, and setupTabs must run before setupViewPager because the
        // adapter receives tabLayout.getTabCount().
        bindViews();
        setupTabs();
        setListeners();
        setupScreen();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the view exists, so categoryId and listType are ready when onViewCreated
        // builds the pager and when onResume sets the subtitle.
        readArguments();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppController.getInstance().currentPage = AppController.NavigationPage.FORUMS_LIST;
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).configureToolbarForFragment(getArguments());
            // The subtitle is set only when both id and name are non-blank, so a launch URL that
            // matched no cached category leaves the subtitle unchanged.
            if (!StringUtils.isBlank(categoryId) && !StringUtils.isBlank(categoryName)) {
                ((BaseActivity) getContext()).setToolbarSubtitle(categoryName);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Runs on every start rather than once, so categories stored in preferences while the
            // screen was stopped appear when it returns; forumsAdapter already exists because
            // onViewCreated precedes onStart.
            loadForumCategories();
            AppController.getInstance().pendingAction = "BLOGS";
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    public void onDestroy() {

        try {

            unregisterActivity();

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        try {
            unregisterActivity();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        super.onPause();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        try {
            optionsMenu = menu;
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    private void setupScreen() {
        // An empty log type means the analytics event goes out without an "Error" field.
        logScreenEvent("");
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).invalidateOptionsMenu();
            ((BaseActivity) getContext()).expandAppBar();
        }

        // Get Activity Size
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // The same preferences file is read again directly in findCategory and addStoredForums.
        preferences = getContext().getSharedPreferences(PrefKeys.zPulsePrefsName, getContext().MODE_PRIVATE);
        // The recycler is set up before the pager, so forumsAdapter exists before any category
        // selection can reach onCategorySelected.
        setupRecyclerView();
        setupViewPager();
    }

    private void unregisterActivity() {
        try {
            Activity activity = AppController.getInstance().getCurrentActivity();
            if (activity != null && activity.equals(this)) {
                AppController.getInstance().setCurrentActivity(null);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Closes both overlays together: the filter card and any liked-members list; bound to taps on
     * the filter card itself.
     */
    private void onCloseClicked(View view) {
        try {
            hideFilter();
            dismissLikedList();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    private void readArguments() {
        if (getArguments() != null) {
            // categoryUrl is kept even when findCategory finds no match, in which case categoryId
            // and categoryName stay null.
            if (getArguments().containsKey("forum_category_url")) {
                JSONObject categoryObj = findCategory(getArguments().getString("forum_category_url"));
                if (categoryObj != null) {
                    categoryId = categoryObj.optString("id", "");
                    categoryName = categoryObj.optString("name", "");
                }
                categoryUrl=getArguments().getString("forum_category_url");
            }
            if (getArguments().containsKey("listType")) {
                listType = getArguments().getString("listType");
            }
        }
    }

    /**
     * Returns the first cached category whose "partitionUrl" equals the argument, or null when
     * none match. Null is also returned when the stored value is blank or not bracketed like a
     * JSON array. Any parse error, or an element that is not an object, is logged and also ends in
     * null.
     */
    private JSONObject findCategory(String partitionUrl) {
        try {
            int i = 0;
            SharedPreferences pref = getContext().getSharedPreferences(PrefKeys.zPulsePrefsName, Context.MODE_PRIVATE);
            // The bracket checks keep JSONArray from being asked to parse a missing or non-array
            // value.
            if (!StringUtils.isBlank(pref.getString(PrefKeys.blogCategoriesListKey, "")) && pref.getString(PrefKeys.blogCategoriesListKey, "").startsWith("[") && pref.getString(PrefKeys.blogCategoriesListKey, "").endsWith("]")) {
                JSONArray array = new JSONArray(pref.getString(PrefKeys.blogCategoriesListKey, ""));
                for (i = 0; i < array.length(); i++) {
                    if (array.getJSONObject(i).optString("partitionUrl", "").equals(partitionUrl)) {
                        return array.getJSONObject(i);
                    }
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return null;
    }

    /**
     * Builds six BlogListFragment pages whose order must match the tab order in setupTabs, since
     * tabs and pages are linked only by index.
     */
    void setupViewPager() {
        try {
            ArrayList<Fragment> fragments = new ArrayList<>();
            // Recent Posts
            BlogListFragment fragment = new BlogListFragment();
            Bundle readBundle = new Bundle();
            readBundle.putString("listType", "recentBlogs");
            // Only this first page is scoped to the launch category; the other five start
            // unfiltered until onCategorySelected writes categoryId into all of them.
            if (!StringUtils.isBlank(categoryId))
                readBundle.putString("categoryId", categoryId);
            fragment.setArguments(readBundle);
            fragments.add(fragment);

            // Articles of Interest
            fragment = new BlogListFragment();
            readBundle = new Bundle();
            readBundle.putString("listType", "blogInterestedTopics");
            fragment.setArguments(readBundle);
            fragments.add(fragment);
            // BookMarks
            fragment = new BlogListFragment();
            readBundle = new Bundle();
            readBundle.putString("listType", "bookmarkedBlogs");
            fragment.setArguments(readBundle);
            fragments.add(fragment);
            // BlogPosts I follow
            fragment = new BlogListFragment();
            readBundle = new Bundle();
            readBundle.putString("listType", "blogPostsIFollow");
            fragment.setArguments(readBundle);
            fragments.add(fragment);
            // My Articles
            fragment = new BlogListFragment();
            readBundle = new Bundle();
            readBundle.putString("listType", "userActiveBlogs");
            fragment.setArguments(readBundle);
            fragments.add(fragment);
            // My Drafts
            fragment = new BlogListFragment();
            readBundle = new Bundle();
            readBundle.putString("listType", "myDraftBlogs");
            fragment.setArguments(readBundle);
            fragments.add(fragment);
            pagerAdapter = new FragmentListPagerAdapter(getContext(), getChildFragmentManager(), tabLayout.getTabCount(), fragments);
            // A limit equal to the page count keeps all six pages alive while swiping, so
            // onCategorySelected and onActivityResult can reach any of them through the adapter.
            viewPager.setOffscreenPageLimit(fragments.size());
            viewPager.setAdapter(pagerAdapter);
            // Maps the launch key to a tab index, for example "postsifollow" gives 3, the
            // "blogPostsIFollow" page. An unknown or blank key leaves -1 and falls through to the
            // stored landing-tab preference.
            int selectTab = -1;
            if (!StringUtils.isBlank(listType)) {
                if (listType.equals("recentforums")) {
                    selectTab = 0;
                } else if (listType.equals("interestedtopics")) {
                    selectTab = 1;
                } else if (listType.equals("bookmarks")) {
                    selectTab = 2;
                } else if (listType.equals("postsifollow")) {
                    selectTab = 3;
                } else if (listType.equals("myforums")) {
                    selectTab = 4;
                } else if (listType.equals("mydrafts")) {
                    selectTab = 5;
                }
            }
            // Fallback: a landing tab of "RECENT_POSTS" opens page 0 and any other non-blank value
            // opens page 3; a blank value leaves the pager on its default first page.
            if (selectTab == -1) {
                String blogLandingTab = AppUtils.getBlogLandingTab2();
                if (!StringUtils.isBlank(blogLandingTab)) {
                    if (blogLandingTab.equals("RECENT_POSTS")) {
                        viewPager.setCurrentItem(0);
                    } else {
                        viewPager.setCurrentItem(3);
                    }
                }
            }
            // Extends the TabLayout page listener so swiping still updates the selected tab, then
            // adds the badge rule used in onTabSelected.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout) {
                @Override
                public void onPageScrolled(int position, float positionOffset,
                              int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);
                }

                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    if (getActivity() instanceof BaseActivity) {
                        if (position == 0)
                            ((BaseActivity) getActivity()).binding.toolbarContainer.bottomNavigationView.getOrCreateBadge(ResourceIds2.notificationsTab).setVisible(true);
                        else
                            ((BaseActivity) getActivity()).binding.toolbarContainer.bottomNavigationView.getOrCreateBadge(ResourceIds2.notificationsTab).setVisible(false);
                    }
                }
            });
            tabLayout.addOnTabSelectedListener(tabSelectedListener);
            // The count check stops a mapped index beyond the adapter's pages from being applied.
            if (selectTab > -1 && pagerAdapter != null && pagerAdapter.getCount() > selectTab) {
                viewPager.setCurrentItem(selectTab);
            }
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    /**
     * Puts a MembersFragment over the activity's likedListContainer, passing the stream id and
     * action type. The transaction goes on the back stack under "likedList", and the fragment is
     * recorded in likedListFragment.
     */
    public void showLikedList(String streamId, String actiontype) {
        try {
            Bundle readBundle = new Bundle();
            readBundle.putString("streamId", streamId);
            readBundle.putString("action_type", actiontype);
            if (getContext() instanceof BaseActivity) {
                FragmentTransaction fragmentTransaction = ((BaseActivity) getContext()).getSupportFragmentManager().beginTransaction().addToBackStack("likedList");
                likedListFragment = new MembersFragment();
                fragmentTransaction.add(ViewIds.likedListContainer, likedListFragment);
                // Arguments are attached before commit, so they are in place before the fragment
                // is created.
                likedListFragment.setArguments(readBundle);
                fragmentTransaction.commit();
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Removes whatever sits in likedListContainer, but only when it is a MembersFragment, then
     * clears likedListFragment. Errors are ignored here, not logged.
     */
    public void dismissLikedList() {
        try {
            if (getContext() instanceof BaseActivity) {
                FragmentManager fragmentmanager = ((BaseActivity) getContext()).getSupportFragmentManager();
                if (fragmentmanager != null && fragmentmanager.findFragmentById(ViewIds.likedListContainer) != null && (fragmentmanager.findFragmentById(ViewIds.likedListContainer) instanceof MembersFragment)) {
                    fragmentmanager.beginTransaction().remove(fragmentmanager.findFragmentById(ViewIds.likedListContainer)).commit();
                    likedListFragment = null;
                }
            }
        } catch (Exception e) {

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            switch (item.getItemId()) {
                // The home button is consumed with no action, so it never reaches the default
                // handling.
                case android.R.id.home:
                    return true;
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back closes one layer per press, in this order: the liked list, then the filter card, then
     * the screen itself. A launch with "from" equal to "tabGroups" finishes the activity; any
     * other launch uses the activity's own back navigation.
     */
    public void onBackPressed() {
        try {
            UiHelper.hideKeyboard(getActivity());
            if (likedListFragment != null) {
                dismissLikedList();
            } else if (filterCard.getVisibility() == View.VISIBLE) {
                filterCard.setVisibility(View.GONE);
            } else if (getContext() != null && getContext() instanceof BaseActivity) {
                if (getArguments() != null && getArguments().containsKey("from") && getArguments().getString("from").equals("tabGroups"))
                    ((BaseActivity) getContext()).finish();
                else
                    ((BaseActivity) getContext()).navigateBackOrFinish();
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Applies a chosen category. It hides the keyboard and filter, scrolls the list to top and
     * clears the search text, which makes the TextWatcher refilter with an empty query. It then
     * updates the subtitle and pushes the category id into every page. The leading "all forums"
     * row from loadForumCategories has an empty id, so choosing it writes an empty categoryId.
     */
    public void onCategorySelected(JSONObject object) {
        try {
            UiHelper.hideKeyboard(getActivity());
            resetFilter();
            searchEditText.setText("");
            if (getContext() instanceof BaseActivity) {
                categoryName = object.optString("name", "");
                ((BaseActivity) getContext()).setToolbarSubtitle(categoryName);
            }
            // getString throws when "id" is missing; the catch then skips every page update below,
            // though the subtitle has already changed.
            categoryId = object.getString("id");
            pagerAdapter.setTitle(categoryId);
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                if (pagerAdapter.getItem(i) instanceof BlogListFragment) {
                    Bundle readBundle = pagerAdapter.getItem(i).getArguments();
                    if (readBundle == null) {
                        readBundle = new Bundle();
                    }
                    // Every page's existing bundle is updated in place, keeping its listType, and
                    // its pagination time is reset so the next load starts from the first page of
                    // results.
                    readBundle.putString("categoryId", categoryId);
                    ((BlogListFragment) pagerAdapter.getItem(i)).setPaginationTime("");
                    pagerAdapter.getItem(i).setArguments(readBundle);
                }
            }
            // Reattaching the same adapter makes the pager rebuild its pages with the new
            // arguments. Saving and restoring the index keeps the user on the same tab, for
            // example page 2 stays on bookmarks.
            int i;
            i = viewPager.getCurrentItem();
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(i);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Fills the category list with a first row for all forums (localized forums label, empty id),
     * followed by every category cached in preferences. For example, two stored categories give
     * three rows.
     */
    void loadForumCategories() {
        try {
            ArrayList<JSONObject> categories = new ArrayList<>();
            categories.add(createCategoryJson(new AppUtils().localizeModuleNames(requireContext(), StringIds.forumsLabel), ""));

            forumsAdapter.updateItems(addStoredForums(categories));
            forumsAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Appends the stored categories to the given list and returns that same list, or null if
     * reading preferences fails. A missing value is an empty string, which fails the bracket
     * check, so nothing is appended.
     */
    ArrayList addStoredForums(ArrayList<JSONObject> categories) {
        try {
            SharedPreferences pref = getContext().getSharedPreferences(PrefKeys.zPulsePrefsName, getContext().MODE_PRIVATE);
            int i = 0;
            if (pref.getString(PrefKeys.blogCategoriesListKey, "").startsWith("[") && pref.getString(PrefKeys.blogCategoriesListKey, "").endsWith("]")) {
                JSONArray array = new JSONArray(pref.getString(PrefKeys.blogCategoriesListKey, ""));
                for (i = 0; i < array.length(); i++) {
                    // The try around each element means one non-object entry is logged and skipped
                    // while the rest are still added.
                    try {
                        categories.add(array.getJSONObject(i));
                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                    }
                }
            }
            return categories;
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return null;
    }

    /**
     * Stores the URL under the "id" key, which is the key onCategorySelected and findCategory's
     * callers read.
     */
    JSONObject createCategoryJson(String name, String partitionUrl) {
        JSONObject category = new JSONObject();
        try {
            category.put("name", name);
            category.put("id", partitionUrl);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return category;
    }

    void setListeners() {
        try {
            // The filter card listener closes overlays rather than toggling, and the touch
            // listener handles only the clear icon; all other touches fall through to normal
            // editing.
            filterCard.setOnClickListener(filterToggleClickListener);
            searchEditText.addTextChangedListener(searchTextWatcher);
            searchEditText.setOnTouchListener(clearTouchListener);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    View.OnClickListener filterToggleClickListener = view -> onCloseClicked(view);

    TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                // The search icon always sits at the start, and the clear icon appears at the end
                // only while there is text. clearTouchListener relies on this, since it acts only
                // when an end drawable exists.
                searchEditText.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.searchIcon, 0, s.length() > 0 ? DrawableIds.clearIcon : 0, 0);
                forumsAdapter.getFilter().filter(s);
                forumsAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };



    View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                hideFilter();
                dismissLikedList();
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };

    /**
     * Opens the detail screen for the blog held in the shared BlogListAdapter.selectedBlog, and
     * only when the network is available. The shared object is changed first by setting its type
     * to "BLOG", and then it is serialized into the intent. A missing "id" makes getString throw,
     * so the activity is not started.
     */
    public void openForumDetail(String from, int position) {
        try {
            if (NetworkUtils.isNetworkAvailable(getContext())) {

                Intent intent = new Intent(getContext(), ForumDetailActivity.class);
                intent.putExtra("viewType", from);
                intent.putExtra("position", position);
                intent.putExtra("from", "ForumList");
                BlogListAdapter.selectedBlog.put("type", "BLOG");
                intent.putExtra("selectedObj", BlogListAdapter.selectedBlog.toString());
                intent.putExtra("blogId", BlogListAdapter.selectedBlog.getString("id"));
                intent.putExtra("singleStreamType", "BLOG");
                ((Activity) getContext()).startActivityForResult(intent, 39);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Toggles the filter card: hidden opens it, and visible closes it along with any liked list.
     */
    View.OnClickListener filterButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                if (filterCard.getVisibility() == View.GONE) {
                    showFilter();
                } else {
                    hideFilter();
                    dismissLikedList();
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };

    void showFilter() {
        try {
            filterCard.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    void hideFilter() {
        try {
            filterCard.setVisibility(View.GONE);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Used when a category is chosen, so the category list is back at its top with the keyboard
     * down.
     */
    void resetFilter() {
        try {
            UiHelper.hideKeyboard(getActivity());
            hideFilterAndScrollTop();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    void hideFilterAndScrollTop() {
        try {
            filterCard.setVisibility(View.GONE);
            recyclerView.scrollToPosition(0);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Treats an ACTION_UP over the end (clear) drawable as a request to clear the search text, and
     * returns true to consume that touch. Every other touch returns false so the EditText handles
     * it.
     */
    View.OnTouchListener clearTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            try {
                int loc[] = new int[2];
                view.getLocationOnScreen(loc);

                // Clear the search text when the end drawable is tapped
                if (((EditText) view).getCompoundDrawablesRelative()[2] != null) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (((EditText) view).getCompoundDrawablesRelative()[2] != null) {
                            // In right-to-left layouts the end drawable sits on the left. The hit
                            // zone runs from the view's left edge across paddingEnd, the drawable
                            // width and a 10dp margin.
                            if (AppUtils.isRtlLocale()) {
                                if (event.getRawX() <= loc[0] + view.getPaddingEnd() + ((EditText) view).getCompoundDrawablesRelative()[2].getBounds().width() + SnackbarHelper.dpToPx(view.getContext(), 10)) {
                                    searchEditText.setText("");
                                    return true;
                                }
                            } else {
                                // Left-to-right: the tap must land within the drawable's width
                                // from the right edge. For example, with the view at x=100, width
                                // 600 and drawable 48, any raw x at or above 652 clears the text.
                                if (event.getRawX() >= (loc[0] + view.getWidth() - ((EditText) view).getCompoundDrawablesRelative()[2].getBounds().width())) {
                                    // Clearing the text fires onTextChanged, which refilters with
                                    // an empty query and removes the clear icon.
                                    searchEditText.setText("");
                                    return true;
                                }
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

    void setupRecyclerView() {
        try {
            recyclerView = rootView.findViewById(ViewIds.forumsRecyclerView);
            recyclerView.addOnScrollListener(scrollListener);

            LinearLayoutManager layoutmanager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutmanager);


            // Starts with no items; loadForumCategories supplies them on start.
            forumsAdapter = new SearchListAdapter(getContext(), null);
            recyclerView.setAdapter(forumsAdapter);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Any scroll state change hides the keyboard, so scrolling the category list dismisses typing
     * in the search box.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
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

    @Override
    public void onRefresh() {
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 6000L);

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    void logScreenEvent(String logType) {
        try {
            JSONObject logInfo = new JSONObject();
            // Adds the "Error" field only for a non-blank type; setupScreen passes an empty one.
            if (!StringUtils.isBlank(logType))
                logInfo.put("Error", logType);

            AnalyticsTracker.logEventWithDetails("List", "Forum", logInfo);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    void bindViews() {
        try {
            filterCard = rootView.findViewById(ViewIds.filterCard);
            headerLayout = rootView.findViewById(ViewIds.headerLayout);
            // Hidden at bind time so the category filter is closed when the screen first shows.
            filterCard.setVisibility(View.GONE);

            tabLayout = rootView.findViewById(ViewIds.tabLayout);
            viewPager = rootView.findViewById(ViewIds.viewPager);
            searchEditText=rootView.findViewById(ViewIds.searchEditText);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful result, whatever its request code, goes to the page at index 1, the
        // "blogInterestedTopics" page. The cast assumes that page is a BlogListFragment, which
        // setupViewPager guarantees.
        if (resultCode == Activity.RESULT_OK) {
            if(pagerAdapter != null) {
                ((BlogListFragment) pagerAdapter.getItem(1)).updatePinnedState(data);
            }
        }
    }

    void setupTabs() {
        try {
            // Tab order here defines the indexes used by setupViewPager's mapping and by
            // onTabSelected: recent, interests, favourites, followed posts, your forums, drafts.
            tabLayout.addTab(tabLayout.newTab().setText(new AppUtils().localizeModuleNames(requireContext(), StringIds.recentPosts).toUpperCase()));
            tabLayout.addTab(tabLayout.newTab().setText(new AppUtils().localizeModuleNames(requireContext(), StringIds.interests).toUpperCase()));
            tabLayout.addTab(tabLayout.newTab().setText(new AppUtils().localizeModuleNames(requireContext(), StringIds.favourites).toUpperCase()));
            tabLayout.addTab(tabLayout.newTab().setText(new AppUtils().localizeModuleNames(requireContext(), StringIds.posts).toUpperCase()));
            tabLayout.addTab(tabLayout.newTab().setText(new AppUtils().localizeModuleNames(requireContext(), StringIds.yourForums).toUpperCase()));
            tabLayout.addTab(tabLayout.newTab().setText(new AppUtils().localizeModuleNames(requireContext(), StringIds.drafts)));
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
}
