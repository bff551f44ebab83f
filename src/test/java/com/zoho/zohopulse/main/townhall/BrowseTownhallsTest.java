/*
 * Signs in, opens the TOWNHALL tab and checks that the rows on screen include the live townhall's
 * title and its host's name rather than the host's id. Each test gets its own ConnectServer: setUp
 * points the app at it through the connect.server property before any screen starts, and tearDown
 * stops it and clears the property.
 */
package com.zoho.zohopulse.main.townhall;

import static org.junit.Assert.assertTrue;

import com.zoho.zohopulse.JobScreens;
import com.zoho.zohopulse.main.BaseActivity;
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

/** The TOWNHALL tab lists the townhall that is live on the server (TownhallDataFetcher, "dashboardTownhalls"). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BrowseTownhallsTest {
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
    public void browseTownhalls() throws Exception {
        BaseActivity main = JobScreens.signIn();
        JobScreens.open(main, NavigationPage.TOWNHALL, com.zoho.zohopulse.main.TownhallListFragment.class);
        com.zoho.zohopulse.AppStart.screenshot(main, "townhalls_list");
        List<String> rows = JobScreens.rows(main.getWindow().getDecorView());
        // Each check uses List.contains, so a row's text must match in full; the id check fails if
        // the host's raw id appears as a row.
        assertTrue("townhall rows: " + rows, rows.contains("Ask the founders"));
        // the card names its host (the reply's userDetails) beside the title, and not by the host's id
        assertTrue("townhall rows: " + rows, rows.contains("Ada Lovelace") && !rows.contains("5001"));
    }
}
