/*
 * A single Robolectric test signs in, searches "handbook" from the main screen's search menu item,
 * and inspects three sections of the results' "All" tab. The search helper opens SearchActivity,
 * submits the word and returns the view of the "All" fragment. The rows helper turns one section
 * into a single string, either its row texts joined by "|" or "(hidden)" when the section is not
 * shown. The stub server, whose address is passed through the "connect.server" property, is
 * started and stopped around the test.
 */
package app.comments2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import app.res.ResourceIds2;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.JobScreens;
import com.zoho.zohopulse.SignedIn;
import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.main.search.SearchActivity;
import com.zoho.zohopulse.main.search.SearchResultActivity;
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
 * Search manuals / articles / blogs: the user searches a word from the feed's toolbar; the "All" tab of
 * SearchResultActivity (SearchResultsFragment2) asks searchManuals, searchArticles and searchBlogs and lists, in
 * their sections, only the manuals, articles and blog posts that hold the word.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchManualsTest {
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

    /** Searches the word as the user does; returns the "All" tab's view. */
    private View search(String word) throws Exception {
        BaseActivity main = JobScreens.signIn();
        // Clicking the menu item starts SearchActivity, which followStarted picks up within 3000
        // ms.
        shadowOf(main).clickMenuItem(ResourceIds2.menuSearch);
        Activity search = SignedIn.followStarted(3000);
        assertTrue("started " + search, search instanceof SearchActivity);
        TextView input = search.findViewById(ResourceIds2.search_input);
        input.setText(word);
        // The IME search action submits the word, which starts SearchResultActivity within the
        // 5000 ms wait.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity results = SignedIn.followStarted(5000);
        assertTrue("started " + results, results instanceof SearchResultActivity);
        return ((SearchResultActivity) results).allFragment.getView();
    }

    private static String rows(View all, int list) {
        View section = all.findViewById(list);
        List<String> rows = JobScreens.rows(section);
        // The rows are read even when the section is hidden, but then only "(hidden)" is returned.
        // A hidden section therefore never passes or fails a test on rows it still holds.
        return section.isShown() ? String.join("|", rows) : "(hidden)";
    }

    @Test
    public void searchManualsArticlesAndBlogs() throws Exception {
        View all = search("handbook");
        String manuals = rows(all, com.zoho.zohopulse.R.id.recyclerViewSearchManuals);
        assertTrue("manual rows: " + manuals, manuals.contains("Employee handbook"));
        String articles = rows(all, com.zoho.zohopulse.R.id.recyclerViewSearchArticles);
        // Welcome must appear and Leave policy must not, so the check covers the filtering as well
        // as the match.
        assertTrue("article rows: " + articles, articles.contains("Welcome") && !articles.contains("Leave policy"));
        String blogs = rows(all, com.zoho.zohopulse.R.id.recyclerViewSearchForums);
        // An empty string means the section is shown with no rows, because joining an empty list
        // gives "". Either that or a hidden section passes.
        assertTrue("blog rows: " + blogs, blogs.isEmpty() || blogs.equals("(hidden)"));
        AppStart.screenshot(all.getRootView(), "search-manuals");
    }
}
