/*
 * Signs in through JobScreens, opens the EVENTS_LIST navigation page and waits for
 * EventsListFragment. It then searches the row texts collected from the window for the event the
 * server holds, saving a screenshot named upcoming_events on the way.
 */
package com.zoho.zohopulse.main;

import static org.junit.Assert.assertTrue;

import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.JobScreens;
import com.zoho.zohopulse.volley.AppController.NavigationPage;
import connect.stub.ConnectServer;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The EVENTS tab lists the upcoming events the server holds (EventsListFragment through UpcomingEvents, "upcomingEvents"). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ListUpcomingEventsTest {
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
    public void listUpcomingEvents() throws Exception {
        BaseActivity main = JobScreens.signIn();
        JobScreens.open(main, NavigationPage.EVENTS_LIST, EventsListFragment.class);
        AppStart.screenshot(main, "upcoming_events");
        // Rows come from the whole decor view, and the failure message lists every row found so a
        // missing event is easy to diagnose.
        List<String> rows = JobScreens.rows(main.getWindow().getDecorView());
        assertTrue("event rows: " + rows, rows.contains("Engine design review"));
    }
}
