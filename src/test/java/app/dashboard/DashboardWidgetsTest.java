/*
 * Checks, under Robolectric at a fixed 360x640dp screen, that the dashboard fragment opened from a
 * signed-in home screen renders the widget sections served by a local ConnectServer. setUp starts
 * the server and publishes its base URL in the connect.server system property before the test
 * signs in. tearDown stops the server and clears the property, so each test starts from a fresh
 * server. The single test flattens the fragment's view into row texts and checks for the featured
 * post, its counts, a quick link and the section title.
 */
package app.dashboard;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.JobScreens;
import com.zoho.zohopulse.R;
import com.zoho.zohopulse.SignedIn;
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

/**
 * Native dashboard: the Dashboard tab (app.dashboard.DashboardFragment, opened as
 * BaseActivity.handleMenuItemClick does for its bottom item) shows the network's widget sections
 * (dashboardWidgets): the featured posts with their like / comment / view counts, and the quick links.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DashboardWidgetsTest {
    private ConnectServer server;

    @Before
    public void setUp() throws Exception {
        server = ConnectServer.start();
        // Set before the test signs in, so everything the test launches sees this server's
        // address.
        System.setProperty("connect.server", server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("connect.server");
    }

    @Test
    public void viewDashboardWidgets() throws Exception {
        BaseActivity home = JobScreens.signIn();
        JobScreens.open(home, NavigationPage.DASH_BOARD, DashboardFragment.class);
        // The fragment is read from mainContainer straight after open, so this relies on open
        // having finished showing DashboardFragment there.
        View dashboard = home.getSupportFragmentManager().findFragmentById(R.id.mainContainer).getView();
        System.out.println("fragments: " + AppStart.fragments(home) + " screenshot: " + AppStart.screenshot(home, "dashboard"));
        // Each visible text becomes one entry, and the checks below only ask whether an entry is
        // present anywhere in the list.
        List<String> shown = JobScreens.rows(dashboard);
        System.out.println("rows: " + shown);
        assertTrue(shown.contains("Welcome to Acme Network"));
        // The counts 3, 1 and 12 are matched as separate texts anywhere in the view, not as parts
        // of one card.
        assertTrue("the featured card shows the post's like, comment and view counts",
                shown.containsAll(java.util.Arrays.asList("3", "1", "12")));
        assertTrue(shown.contains("Holiday calendar"));
        assertNotNull("the quick links section shows its title", SignedIn.withText(dashboard, "Quick links"));
    }
}
