/*
 * Checks the feed's widgets entry. SignedIn.home reaches a signed-in home, the MainFragment is
 * found among the activity's fragments, and its options handler is called with a fake menu item.
 * The started WidgetsActivity is then followed and its view tree searched for card text. The
 * server is also asked directly for myfeedWidgets to fix how many widget entries it serves.
 */
package com.zoho.zohopulse.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.SignedIn;
import connect.stub.ConnectServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

/**
 * On the feed the user picks the widgets entry of the feed's menu (MainFragment.onOptionsItemSelected with
 * menuWidgets); WidgetsActivity loads myfeedWidgets and shows the announcements card and the upcoming events card
 * with the event the server holds.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FeedWidgetsTest {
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
    public void feedWidgets() throws Exception {
        Activity home = SignedIn.home();
        MainFragment feed = null;
        // When several MainFragments are attached, the loop keeps the last one found, not the
        // first.
        for (androidx.fragment.app.Fragment f : ((BaseActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment) {
                feed = (MainFragment) f;
            }
        }
        assertNotNull(feed);
        // RoboMenuItem carries only the id, which is enough for onOptionsItemSelected to choose
        // the widgets branch without inflating the menu.
        feed.onOptionsItemSelected(new RoboMenuItem(app.res.ResourceIds2.menuWidgets));
        // Follows the activity the menu started, waiting with a bound of 3000.
        Activity widgets = SignedIn.followStarted(3000);
        assertEquals(WidgetsActivity.class, widgets.getClass());
        // Queried outside the app with an empty body; the two customwidgets entries are what the
        // cards below are built from.
        assertEquals(2, SignedIn.ask(server, "myfeedWidgets", "").getJSONArray("customwidgets").length());
        // The whole decor view is searched, so the card text can sit anywhere in the window.
        android.view.View root = widgets.getWindow().getDecorView();
        assertNotNull("no announcements card", SignedIn.withText(root, "Announcements"));
        assertNotNull("no upcoming event", SignedIn.withText(root, "Engine design review"));
    }
}
