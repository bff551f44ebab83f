/*
 * A Robolectric test of people search: setUp adds five accounts sharing one surname to the stub
 * server. The test then types "charl" into SearchActivity's field and checks that only the
 * matching name is listed. Next it types the shared surname, follows the "more" control into
 * MemberSearchFragment, and checks that exactly those five appear. The server's address reaches
 * the app through the "connect.server" property, which is cleared with the server in tearDown.
 */
package app.comments2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.res.ResourceIds2;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.JobScreens;
import com.zoho.zohopulse.SignedIn;
import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.main.search.SearchActivity;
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
 * Search people: the people the app cached from the server's mentionUsers list are searched by name in
 * SearchActivity; with five or more matches "more" opens MemberSearchFragment listing every match.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchPeopleTest {
    private ConnectServer server;

    @Before
    public void setUp() throws Exception {
        server = ConnectServer.start();
        System.setProperty("connect.server", server.baseUrl());
        // five colleagues of one family in the network besides Ada and Charles
        for (String first : new String[]{"Grace", "Alan", "Edsger", "Barbara", "Donald"}) {
            // The email is the map key, so five distinct first names give five distinct accounts
            // and none replaces another.
            String email = first.toLowerCase() + ".hopper@acme.test";
            // Each id is 6000 plus the map size before the put; the size grows by one with each
            // put, so the five ids are consecutive and distinct.
            server.accounts.put(email, new ConnectServer.Account(String.valueOf(6000 + server.accounts.size()), first + " Hopper", email));
        }
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("connect.server");
    }

    @Test
    public void searchPeople() throws Exception {
        BaseActivity main = JobScreens.signIn();
        shadowOf(main).clickMenuItem(ResourceIds2.menuSearch);
        Activity search = SignedIn.followStarted(3000);
        assertTrue("started " + search, search instanceof SearchActivity);
        TextView input = search.findViewById(ResourceIds2.search_input);
        // No submit follows, because the member list updates from the typed text; the 500 ms
        // settle lets it refresh.
        input.setText("charl");
        AppStart.settle(500);
        List<String> rows = JobScreens.rows(search.findViewById(ResourceIds2.member_list));
        // The check requires the match and also the absence of a non-match, so a list showing
        // everyone fails.
        assertTrue("people rows: " + rows, rows.contains("Charles Babbage") && !rows.contains("Ada Lovelace"));
        AppStart.screenshot(search, "search-people");

        // The surname matches all five added accounts, enough for the "more" control the next
        // assert expects.
        input.setText("hopper");
        AppStart.settle(500);
        View more = search.findViewById(ResourceIds2.member_more);
        assertTrue("more shown", more.isShown());
        more.performClick();
        AppStart.settle(1000);
        // The member list replaces the screen content in fragment_container.
        Fragment list = ((FragmentActivity) search).getSupportFragmentManager().findFragmentById(ResourceIds2.fragment_container);
        assertTrue(String.valueOf(list), list instanceof MemberSearchFragment);
        rows = JobScreens.rows(list.getView().findViewById(ResourceIds2.membersRecyclerView));
        assertTrue("member rows: " + rows, rows.contains("Grace Hopper") && rows.contains("Donald Hopper") && !rows.contains("Charles Babbage"));
        // Exactly 5 rows: the five added accounts and nothing else.
        assertEquals(5, ((androidx.recyclerview.widget.RecyclerView) list.getView().findViewById(ResourceIds2.membersRecyclerView)).getAdapter().getItemCount());
    }
}
