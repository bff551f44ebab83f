/*
 * Shows who reacted to a post or comment, or who answered an event invitation, as swipeable tabs
 * with one list page per category. onCreate inflates the layout, binds the views, sets up the
 * toolbar, empties every category array and then reads the launch intent. The intent either
 * supplies the going, not-going and maybe lists directly, or names a request whose response is
 * fetched and split by reaction type. addReactionTabs then adds each non-empty category as a tab
 * and a ResponseListFragment in the same order, so tab index and page index line up.
 * setupViewPager links the two and picks the starting tab from the intent's activity_type or
 * selectedObj.
 */
package com.zoho.zohopulse.main;

import app.util.ExceptionLogger;
import app.util.NetworkUtils;
import app.util.StringResolver;
import app.util.TextUtils2;
import app.util.UiHelper;
import callbacks.ResponseCallback2;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zoho.zohopulse.BaseActivity2;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;

import app.comments2.ResponseListFragment;

import java.util.ArrayList;
import java.util.List;

import app.res.MenuIds;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.DrawableIds;
import app.res.ResourceIds2;

import app.network3.ApiClient;
import app.network3.ApiUrls;

public class ReactionLikedListActivity extends BaseActivity2 {
    /**
     * Reaction key such as "LIKE" or "UPVOTE" from the intent. It picks the first tab when
     * activityType is blank, and when it is an upvote or downvote key the All tab is hidden.
     */
    String selectedObj;
    CustomTextView titleView18;
    TabLayout tabLayout;
    /**
     * likedUsers holds the whole usersDetails array from the response and feeds the All tab. It
     * stays null when the RSVP lists come from the intent, and addReactionTabs then skips that
     * tab.
     */
    JSONArray downvoteUsers, upvoteUsers, likedUsers;
    JSONArray likeUsers, loveUsers, hahaUsers, wowUsers, sadUsers, angryUsers, dislikeUsers;
    /**
     * RSVP lists parsed from intent extras; they are filled only in the attendee branch of
     * loadFromIntent.
     */
    JSONArray goingList, notGoingList, mayGoList;
    ViewPager viewPager;
    ReactionPagerAdapter pagerAdapter;
    ProgressBar progressBar;
    Toolbar toolbar;
    /**
     * activityType is compared with the localized going, not-going and maybe tab titles, and in
     * selectInitialTab with each page's action type.
     */
    String apiUrl, activityType;
    /**
     * One client per screen; each request is tagged with the action type, which is also the key
     * read back from the response.
     */
    final ApiClient reactionApi = new ApiClient();

    /**
     * Gives every category a fresh empty array. It must run before addReactionTabs, which calls
     * length() on the reaction arrays without null checks, and before each categorization so that
     * a response is never added on top of an earlier one.
     */
    private void resetLists() {
        likeUsers = new JSONArray();
        loveUsers = new JSONArray();
        hahaUsers = new JSONArray();
        wowUsers = new JSONArray();
        sadUsers = new JSONArray();
        angryUsers = new JSONArray();
        dislikeUsers = new JSONArray();
        upvoteUsers = new JSONArray();
        downvoteUsers = new JSONArray();
        goingList = new JSONArray();
        notGoingList = new JSONArray();
        mayGoList = new JSONArray();
    }

    /**
     * Tabs are centred and scroll sideways because the number of categories varies. The adapter is
     * created here empty and is filled only by addReactionTabs.
     */
    private void initViews() {
        tabLayout = findViewById(ResourceIds2.tabLayout);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        viewPager = findViewById(ResourceIds2.viewPager);
        progressBar = findViewById(ResourceIds2.progressBar);
        pagerAdapter = new ReactionPagerAdapter(getSupportFragmentManager());
    }

    /**
     * Chooses between the two data sources. The endpoint is built from the action type, with
     * streamId passed as either the stream id or the comment id. If activity_type matches one of
     * the three localized RSVP titles, the lists come from the intent and no request is made.
     */
    private void loadFromIntent() {
        String actionType = getIntent().getStringExtra("action_type");
        String streamId = getIntent().getStringExtra("streamId");
        if (getIntent().hasExtra("activity_type")) {
            activityType = getIntent().getStringExtra("activity_type");
        }
        if (getIntent().hasExtra("selectedObj")) {
            selectedObj = getIntent().getStringExtra("selectedObj");
        }
        Bundle bundle = new Bundle();
        bundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
        // Only these two action types yield a URL; any other action type leaves apiUrl unset.
        if (actionType != null && actionType.equalsIgnoreCase("streamLikedMembers")) {
            bundle.putString("streamId", streamId);
            apiUrl = ApiUrls.instance.streamLikedMembersUrl(bundle);
        } else if (actionType != null && actionType.equalsIgnoreCase("commentLikedMembers")) {
            bundle.putString("commentId", streamId);
            apiUrl = ApiUrls.instance.commentLikedMembersUrl(bundle);
        }
        // This is an exact, case-sensitive match against the localized titles, so the caller must
        // send the title in the current language.
        if (activityType != null && (activityType.equals(new StringResolver().localizeModuleNames(ReactionLikedListActivity.this, ResourceIds.goingTabTitle)) || activityType.equals(new StringResolver().localizeModuleNames(ReactionLikedListActivity.this, ResourceIds.notGoingTabTitle))
                || activityType.equals(new StringResolver().localizeModuleNames(ReactionLikedListActivity.this, ResourceIds.mayGoTabTitle)))) {
            if (getIntent().hasExtra("goingList")) {
                try {
                    // A missing extra becomes an empty array. A malformed one throws and is
                    // logged, and that list and the ones after it keep the empty arrays from
                    // resetLists.
                    goingList = (getIntent().getStringExtra("goingList") != null) ? new JSONArray(getIntent().getStringExtra("goingList")) : new JSONArray();
                    notGoingList = (getIntent().getStringExtra("notGoingList") != null) ? new JSONArray(getIntent().getStringExtra("notGoingList")) : new JSONArray();
                    mayGoList = (getIntent().getStringExtra("mayGoList") != null) ? new JSONArray(getIntent().getStringExtra("mayGoList")) : new JSONArray();
                } catch (JSONException e) {
                    ExceptionLogger.logThrowable(e);
                }
            }
            // No request is made in this branch, so the spinner is hidden and the tabs are built
            // right away.
            titleView18.setText(new StringResolver().localizeModuleNames(this, ResourceIds.attendeesTitle));
            progressBar.setVisibility(View.GONE);
            addReactionTabs();
        } else {
            fetchLikedUsers(apiUrl, actionType);
        }
    }

    /**
     * A request is sent only when a network connection is available. Otherwise the spinner is
     * hidden and a toast is shown, and the screen gets no tabs. tag serves as both the request tag
     * and the response key.
     */
    private void fetchLikedUsers(String apiUrl, final String tag) {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            ResponseCallback2 callback = new ResponseCallback2() {
                @Override
                public void onError(String errorMsg) {
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(JSONObject responseObj) {
                    try {
                        progressBar.setVisibility(View.GONE);
                        // The response is keyed by the action type, e.g. {"streamLikedMembers":
                        // {"usersDetails": [...]}}; a response without that key shows no tabs.
                        if (responseObj.has(tag)) {
                            JSONArray responseArr = responseObj.getJSONObject(tag).optJSONArray("usersDetails");
                            likedUsers = responseArr;
                            // Empties the arrays again before sorting this response's users.
                            resetLists();
                            categorizeReactions(responseArr);
                        }
                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                    }
                }
            };
            reactionApi.requestWithTag(ReactionLikedListActivity.this, tag, apiUrl, callback);

        } else {
            progressBar.setVisibility(View.GONE);
            UiHelper.showShortToast(new StringResolver().localizeModuleNames(ReactionLikedListActivity.this, ResourceIds.noNetworkMessage));
        }
    }

    /**
     * Sorts each user into one array by reactionType, matched case-insensitively, and then builds
     * the tabs once. For [LIKE, like, UPVOTE], likeUsers gets 2 and upvoteUsers gets 1, while the
     * All tab still lists all 3. Users with no reactionType or an unknown type appear only in All.
     * Any exception is logged and stops the method before tabs are added.
     */
    private void categorizeReactions(JSONArray likedUsers) {
        try {
            for (int i = 0; i < likedUsers.length(); i++) {
                JSONObject userObj = likedUsers.getJSONObject(i);
                if (!userObj.has("reactionType")) continue;
                String reactionType = likedUsers.getJSONObject(i).getString("reactionType");
                if (reactionType.equalsIgnoreCase("LIKE")) {
                    likeUsers.put(userObj);
                } else if (reactionType.equalsIgnoreCase("LOVE")) {
                    loveUsers.put(userObj);
                } else if (reactionType.equalsIgnoreCase("HAHA")) {
                    hahaUsers.put(userObj);
                } else if (reactionType.equalsIgnoreCase("WOW")) {
                    wowUsers.put(userObj);
                } else if (reactionType.equalsIgnoreCase("SAD")) {
                    sadUsers.put(userObj);
                } else if (reactionType.equalsIgnoreCase("ANGRY")) {
                    angryUsers.put(userObj);
                } else if (reactionType.equalsIgnoreCase("DISLIKE")) {
                    dislikeUsers.put(userObj);
                } else if (reactionType.equalsIgnoreCase("UPVOTE")) {
                    // Any vote switches the toolbar title from reactions to votes.
                    upvoteUsers.put(userObj);
                    titleView18.setText(new StringResolver().localizeModuleNames(this, ResourceIds.votesTitle));
                } else if (reactionType.equalsIgnoreCase("DOWNVOTE")) {
                    downvoteUsers.put(userObj);
                    titleView18.setText(new StringResolver().localizeModuleNames(this, ResourceIds.votesTitle));
                }
            }
            addReactionTabs();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Adds tabs in a fixed order: going, not going, maybe, All, then LIKE through DOWNVOTE,
     * skipping empty categories. Each helper adds one tab and one fragment together, which keeps
     * tab i and page i on the same category.
     */
    private void addReactionTabs() {
        if (goingList != null && goingList.length() > 0) {
            addCountedTab(new StringResolver().localizeModuleNames(ReactionLikedListActivity.this, ResourceIds.goingTabTitle), goingList.length(), goingList.toString(), new StringResolver().localizeModuleNames(ReactionLikedListActivity.this, ResourceIds.goingTabTitle));
        }
        if (notGoingList != null && notGoingList.length() > 0) {
            addCountedTab(new StringResolver().localizeModuleNames(this, ResourceIds.notGoingTabTitle), notGoingList.length(), notGoingList.toString(), new StringResolver().localizeModuleNames(this, ResourceIds.notGoingTabTitle));
        }
        if (mayGoList != null && mayGoList.length() > 0) {
            addCountedTab(new StringResolver().localizeModuleNames(this, ResourceIds.mayGoTabTitle), mayGoList.length(), mayGoList.toString(), new StringResolver().localizeModuleNames(this, ResourceIds.mayGoTabTitle));
        }
        if (likedUsers != null && likedUsers.length() > 0) {
            // The All tab is left out when selectedObj is UPVOTE or DOWNVOTE in any letter case; a
            // blank selectedObj keeps it.
            if (TextUtils2.isBlank(selectedObj) || (!selectedObj.equalsIgnoreCase("UPVOTE") && !selectedObj.equalsIgnoreCase("DOWNVOTE"))) {
                addFragmentTab(null, new StringResolver().localizeModuleNames(ReactionLikedListActivity.this, ResourceIds.allTabTitle), likedUsers.toString(), new StringResolver().localizeModuleNames(ReactionLikedListActivity.this, ResourceIds.allTabTitle));
            }
        }
        // Reaction tabs show an icon with the count as their label; for example, 2 likes give the
        // like icon and "2". action_type is the upper-case key that selectInitialTab matches
        // against selectedObj.
        if (likeUsers.length() > 0) {
            addFragmentTab(StringResolver.getDrawable(getApplicationContext(), DrawableIds.likeReaction), "" + likeUsers.length(), likeUsers.toString(), "LIKE");
        }
        if (loveUsers.length() > 0) {
            addFragmentTab(StringResolver.getDrawable(getApplicationContext(), DrawableIds.loveReaction), "" + loveUsers.length(), loveUsers.toString(), "LOVE");
        }
        if (hahaUsers.length() > 0) {
            addFragmentTab(StringResolver.getDrawable(getApplicationContext(), DrawableIds.hahaReaction), "" + hahaUsers.length(), hahaUsers.toString(), "HAHA");
        }
        if (wowUsers.length() > 0) {
            addFragmentTab(StringResolver.getDrawable(getApplicationContext(), DrawableIds.wowReaction), "" + wowUsers.length(), wowUsers.toString(), "WOW");
        }
        if (sadUsers.length() > 0) {
            addFragmentTab(StringResolver.getDrawable(getApplicationContext(), DrawableIds.sadReaction), "" + sadUsers.length(), sadUsers.toString(), "SAD");
        }
        if (angryUsers.length() > 0) {
            addFragmentTab(StringResolver.getDrawable(getApplicationContext(), DrawableIds.angryReaction), "" + angryUsers.length(), angryUsers.toString(), "ANGRY");
        }
        if (dislikeUsers.length() > 0) {
            addFragmentTab(StringResolver.getDrawable(getApplicationContext(), DrawableIds.dislikeReaction), "" + dislikeUsers.length(), dislikeUsers.toString(), "DISLIKE");
        }
        if (upvoteUsers.length() > 0) {
            addFragmentTab(StringResolver.getDrawable(getApplicationContext(), DrawableIds.upvoteReaction), "" + upvoteUsers.length(), upvoteUsers.toString(), "UPVOTE");
        }
        if (downvoteUsers.length() > 0) {
            addFragmentTab(StringResolver.getDrawable(getApplicationContext(), DrawableIds.downvoteReaction), "" + downvoteUsers.length(), downvoteUsers.toString(), "DOWNVOTE");
        }
        // The adapter is attached only here, after all pages exist.
        setupViewPager();
    }

    /**
     * Passes the users to the page as a JSON string under "response", with the category key under
     * "action_type". The adapter title is null; the visible label lives in the tab's custom view.
     */
    private void addFragmentTab(Drawable icon, String title, String userObjects, String actionType) {
        Bundle bundle = new Bundle();
        bundle.putString("response", userObjects);
        bundle.putString("action_type", actionType);
        tabLayout.addTab(createIconTab("" + title, icon, tabLayout));
        Fragment calcFragment = new ResponseListFragment();
        calcFragment.setArguments(bundle);
        pagerAdapter.addFragment(calcFragment, null);
    }

    /**
     * Works like addFragmentTab but with a text-only tab that shows the count; it is used for the
     * RSVP lists.
     */
    private void addCountedTab(String title, int count, String userObjects, String actionType) {
        Bundle bundle = new Bundle();
        bundle.putString("response", userObjects);
        bundle.putString("action_type", actionType);
        tabLayout.addTab(createCountTab(count, title, tabLayout));
        Fragment calcFragment = new ResponseListFragment();
        calcFragment.setArguments(bundle);
        pagerAdapter.addFragment(calcFragment, null);
    }

    /**
     * Moves the pager to the first page whose fragment actionType equals the wanted key exactly. A
     * non-blank activityType wins and selectedObj is then ignored. If nothing matches, the pager
     * stays on page 0.
     */
    private void selectInitialTab() {
        if (!TextUtils2.isBlank(activityType) && pagerAdapter != null && pagerAdapter.getCount() > 0) {
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                // getItem returns the stored instance, so the cast reads the fragment that was
                // added for this position.
                ResponseListFragment f = (ResponseListFragment) pagerAdapter.getItem(i);
                if (f != null && f.actionType != null && f.actionType.equals(activityType)) {
                    viewPager.setCurrentItem(i);
                    break;
                }
            }
        } else if (!TextUtils2.isBlank(selectedObj)) {
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                ResponseListFragment f = (ResponseListFragment) pagerAdapter.getItem(i);
                if (f != null && f.actionType != null && f.actionType.equals(selectedObj)) {
                    viewPager.setCurrentItem(i);
                    break;
                }
            }
        }
    }

    /**
     * Holds the fragments in a plain list in the order they were added; fragments and titles grow
     * together in addFragment.
     */
    class ReactionPagerAdapter extends FragmentStatePagerAdapter {

        private List fragments;
        private List titles;

        public ReactionPagerAdapter(FragmentManager fm) {
            super(fm);
            try {
                fragments = new ArrayList();
                titles = new ArrayList();
            } catch (Exception ex) {
                ExceptionLogger.logThrowable(ex);
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        /**
         * A failure while creating a page is logged and null is returned in its place.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            try {
                return super.instantiateItem(container, position);
            } catch (Exception ex) {
                ExceptionLogger.logThrowable(ex);
                return null;
            }
        }

        public void addFragment(Fragment fragment, String title) {
            try {
                fragments.add(fragment);
                titles.add(title);
            } catch (Exception ex) {
                ExceptionLogger.logThrowable(ex);
            }
        }

        /**
         * An out-of-range position is logged and yields null.
         */
        @Override
        public Fragment getItem(int position) {
            try {
                // Tab i shows page i in every locale; TabLayout mirrors the tab layout itself.
                int pos = position;
                return (Fragment) fragments.get(pos);
            } catch (Exception ex) {
                ExceptionLogger.logThrowable(ex);
                return null;
            }
        }

        @Override
        public int getCount() {
            try {
                return fragments != null ? fragments.size() : 0;
            } catch (Exception ex) {
                ExceptionLogger.logThrowable(ex);
                return 0;
            }
        }

        /**
         * Every stored title is null here, so this returns null; the labels come from the tabs'
         * custom views.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            try {
                return (CharSequence) titles.get(position);
            } catch (Exception ex) {
                ExceptionLogger.logThrowable(ex);
                return null;
            }
        }

    }

    /**
     * Binds the toolbar with an up arrow and sets the reactions title, which the votes and
     * attendees paths later overwrite.
     */
    public void setupToolbar() {
        try {
            toolbar = findViewById(ResourceIds2.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            titleView18 = findViewById(ResourceIds2.toolbarTitle);
            titleView18.setText(new StringResolver().localizeModuleNames(this, ResourceIds.reactionsTitle));
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    /**
     * Inflates the shared tab layout. The icon is shown only when a drawable is given, so the All
     * tab is text only.
     */
    private TabLayout.Tab createIconTab(String title, Drawable drawable, TabLayout tabs) {
        LinearLayout tabContainer = (LinearLayout) LayoutInflater.from(this).inflate(ResIdsMain.tabItem, null);
        CustomTextView t = (CustomTextView) tabContainer.findViewById(ResourceIds2.tabTitle);
        ImageView icon = (ImageView) tabContainer.findViewById(ResourceIds2.tabIcon);
        t.setText(title);
        if (drawable != null) {
            icon.setVisibility(View.VISIBLE);
            icon.setImageDrawable(drawable);
        } else {
            icon.setVisibility(View.GONE);
        }
        return tabs.newTab().setCustomView(tabContainer);
    }

    private TabLayout.Tab createCountTab(int count, String title, TabLayout tabs) {
        LinearLayout tabContainer = (LinearLayout) LayoutInflater.from(this).inflate(ResIdsMain.tabItem, null);
        CustomTextView t = (CustomTextView) tabContainer.findViewById(ResourceIds2.tabTitle);
        ImageView icon = (ImageView) tabContainer.findViewById(ResourceIds2.tabIcon);
        icon.setVisibility(View.GONE);
        // For count 3 and title "Going" the label is "Going (3)"; a count of zero shows the bare
        // title.
        String labelText = (count > 0) ?
                title + " (" + count + ")"
                : title;
        t.setText(labelText);
        return tabs.newTab().setCustomView(tabContainer);
    }

    /**
     * Links the pager and the tabs both ways: swiping a page moves the tab indicator, and tapping
     * a tab moves the pager.
     */
    public void setupViewPager() {
        try {
            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            // A limit equal to the tab count keeps every page alive, so swiping back does not
            // rebuild the lists.
            viewPager.setOffscreenPageLimit(tabLayout.getTabCount());
            // setOnTabSelectedListener replaces any earlier listener rather than adding another
            // one.
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    try {
                        viewPager.setCurrentItem(tab.getPosition());
                    } catch (Exception ex) {
                        ExceptionLogger.logThrowable(ex);
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            // Runs after setAdapter so that setCurrentItem has pages to move to.
            selectInitialTab();
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(ResIdsMain.reactionLikedList, contentFrame);
        initViews();
        // Must precede loadFromIntent, because the attendee path writes to titleView18 straight
        // away.
        setupToolbar();
        // Runs before loadFromIntent so that the attendee path, which never categorizes, still has
        // empty reaction arrays for addReactionTabs.
        resetLists();
        loadFromIntent();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Both the up arrow and the close item finish the screen; the item is still passed to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            int id = item.getItemId();
            if (id == android.R.id.home) {
                finish();
            } else if (id == MenuIds.closeItem) {
                finish();
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return super.onOptionsItemSelected(item);
    }
}
