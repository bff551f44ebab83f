/*
 * Runs global search from the signed-in home screen to its results, against a local ConnectServer
 * set up and torn down for each test. Each test clicks the toolbar's search item, follows the
 * started SearchActivity, types a query, fires the keyboard's search action and follows the
 * started SearchResultActivity. The first test checks that the All tab's feed section lists only
 * the matching post, then visits the other tabs. The second test finds a person, then applies a
 * filter query that matches nobody and expects the People tab to empty and show its empty layout.
 * tapTab selects a tab by finding its page's index in the pager adapter.
 */
package com.zoho.zohopulse.main.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import app.res.ResIdsMain;
import app.res.ResourceIds2;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.JobScreens;
import com.zoho.zohopulse.SignedIn;
import com.zoho.zohopulse.main.BaseActivity;
import connect.stub.ConnectServer;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Global search: the user taps search in the feed's toolbar, types a word in SearchActivity and hits
 * search; SearchResultActivity asks the server (searchStreams) and lists the post that holds the word.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GlobalSearchTest {
    private ConnectServer server;

    @Before
    public void setUp() throws Exception {
        server = ConnectServer.start();
        System.setProperty("connect.server", server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("connect.server");
    }

    @Test
    public void searchThePosts() throws Exception {
        BaseActivity main = JobScreens.signIn();
        // The shadow delivers the search menu item to the activity as a toolbar tap would.
        shadowOf(main).clickMenuItem(ResourceIds2.menuSearch);
        // The screen started by the tap is checked by type at once, so landing on the wrong screen
        // fails here and not at a later lookup.
        Activity search = SignedIn.followStarted(3000);
        assertTrue("started " + search, search instanceof SearchActivity);
        TextView input = search.findViewById(ResourceIds2.search_input);
        input.setText("engine");
        // Sending IME_ACTION_SEARCH to the field acts like the keyboard's search key; setText
        // alone does not submit the query.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity results = SignedIn.followStarted(5000);
        assertTrue("started " + results, results instanceof SearchResultActivity);
        // the "All" tab's feed section (SearchResultsFragment2)
        List<String> rows = JobScreens.rows(((SearchResultActivity) results).allFragment.getView().findViewById(com.zoho.zohopulse.R.id.recyclerViewSearchStreams));
        assertTrue("result rows: " + rows, String.join("|", rows).contains("The difference engine prototype is ready for review."));
        // The welcome post lacks the word "engine", so its absence shows the list is filtered by
        // the query and is not the whole feed.
        assertTrue("result rows: " + rows, !String.join("|", rows).contains("Say hello to your colleagues here."));
        AppStart.screenshot(results, "global-search");
        // the "My feed" and "People" tabs, as the user taps them
        tapTab((SearchResultActivity) results, ((SearchResultActivity) results).myFeedFragment);
        AppStart.screenshot(results, "global-search-myfeed");
        tapTab((SearchResultActivity) results, ((SearchResultActivity) results).peopleFragment);
        AppStart.screenshot(results, "global-search-people");
    }

    @Test
    public void aNewSearchThatMatchesNoOneEmptiesThePeopleTab() throws Exception {
        BaseActivity main = JobScreens.signIn();
        shadowOf(main).clickMenuItem(ResourceIds2.menuSearch);
        Activity search = SignedIn.followStarted(3000);
        TextView input = search.findViewById(ResourceIds2.search_input);
        input.setText("charl");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchResultActivity results = (SearchResultActivity) SignedIn.followStarted(5000);
        // The People page's view is held once and read again after the filter, so the check covers
        // the same list the user sees.
        View people = results.peopleFragment.getView();
        List<String> rows = JobScreens.rows(people);
        assertTrue("people rows: " + rows, rows.contains("Charles Babbage"));
        // on the People tab the user opens the filter panel, types a name nobody has and applies it
        tapTab(results, results.peopleFragment);
        AppStart.settleQuiet(5000);
        rows = JobScreens.rows(people);
        assertTrue("people rows on the People tab: " + rows, rows.contains("Charles Babbage"));
        results.findViewById(ResourceIds2.filterButtonId).performClick();
        AppStart.settleQuiet(5000);
        View panel = results.filterFragment.getView();
        ((TextView) panel.findViewById(ResourceIds2.search_input)).setText("zzqx");
        panel.findViewById(ResourceIds2.apply_search).performClick();
        // A condition is passed along with the wait, namely that the people list is empty.
        AppStart.settleQuiet(5000, () -> JobScreens.rows(people).isEmpty());
        rows = JobScreens.rows(people);
        assertTrue("people rows after searching zzqx: " + rows, rows.isEmpty());
        // Besides having no rows, the tab must show its empty layout instead of an empty list.
        assertEquals(View.VISIBLE, people.findViewById(ResIdsMain.empty_layout).getVisibility());
    }

    /**
     * Pages are compared by identity with each adapter item. When a page matches, its tab is
     * selected; a page not in the adapter selects nothing, and the method still waits.
     */
    private static void tapTab(SearchResultActivity screen, androidx.fragment.app.Fragment page) throws Exception {
        for (int i = 0; i < screen.pagerAdapter.getCount(); i++) {
            if (screen.pagerAdapter.getItem(i) == page) screen.tabLayout.getTabAt(i).select();
        }
        AppStart.settleQuiet(10000);
    }
}
