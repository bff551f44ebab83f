/*
 * Drives a search from the main screen's menu to its results and checks that the live townhall is
 * listed. The search menu item starts the search screen, the typed word plus the keyboard's search
 * action starts the results screen, and that screen's townhall fragment must list "Ask the
 * founders". Each step waits for the next started activity with SignedIn.followStarted, and the
 * instanceof checks name the wrong screen if another one opens.
 */
package com.zoho.zohopulse.main.townhall;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import com.zoho.zohopulse.JobScreens;
import com.zoho.zohopulse.SignedIn;
import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.main.search.SearchActivity;
import com.zoho.zohopulse.main.search.SearchResultActivity;
import app.res.ResourceIds2;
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
 * A search for a word of a townhall's title lists the townhall in the results' TOWNHALL tab
 * (SearchResultActivity -> TownhallListFragment, "searchTownhalls").
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FindTownhallInSearchTest {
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
    public void findTownhallInSearch() throws Exception {
        BaseActivity main = JobScreens.signIn();
        shadowOf(main).clickMenuItem(ResourceIds2.menuSearch);
        Activity search = SignedIn.followStarted(3000);
        assertTrue("started " + search, search instanceof SearchActivity);
        TextView input = search.findViewById(ResourceIds2.search_input);
        input.setText("founders");
        // Fires the keyboard's search action, the step that submits the typed word.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity results = SignedIn.followStarted(5000);
        assertTrue("started " + results, results instanceof SearchResultActivity);
        TownhallListFragment townhalls = ((SearchResultActivity) results).townhallFragment;
        // TownhallQuestionsTest.rows lays the list out at 720 by 1000 first, so its rows exist to
        // be read.
        List<String> rows = TownhallQuestionsTest.rows(townhalls.recyclerView);
        com.zoho.zohopulse.AppStart.screenshot(townhalls.getView(), "townhall_search");
        assertTrue("townhall rows: " + rows, rows.contains("Ask the founders"));
    }
}
