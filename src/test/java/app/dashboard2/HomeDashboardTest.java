package app.dashboard2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import app.config.PortalUrls;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.JobScreens;
import com.zoho.zohopulse.R;
import com.zoho.zohopulse.SignedIn;
import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.main.login.LoginRedirector;
import connect.stub.ConnectServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Home dashboard: a network whose landing app is a home dashboard opens the portal's dashboard page
 * (LoginRedirector.openDashboardUrl, as sign-in does for such a landing app; inside BaseActivity it switches to
 * DASH_BOARD_HOME) in the dashboard tab's WebView; a failure of that page swaps the WebView for its reason.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeDashboardTest {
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

    /** Opens the home dashboard /acme/dashboard; returns its WebView. */
    private static WebView dashboard(BaseActivity home) throws Exception {
        new LoginRedirector(home).openDashboardUrl("acme/dashboard");
        AppStart.settle(3000);
        System.out.println("fragments: " + AppStart.fragments(home) + " screenshot: " + AppStart.screenshot(home, "homedashboard"));
        assertTrue(AppStart.fragments(home).contains(DashboardFragment.class.getName()));
        return JobScreens.find(home.getSupportFragmentManager().findFragmentById(R.id.mainContainer).getView(), WebView.class);
    }

    @Test
    public void openTheHomeDashboard() throws Exception {
        WebView page = dashboard(JobScreens.signIn());
        assertEquals(PortalUrls.connectUrl + "acme/dashboard", shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void aFailedDashboardPageShowsTheReason() throws Exception {
        BaseActivity home = JobScreens.signIn();
        WebView page = dashboard(home);
        shadowOf(page).getWebViewClient().onReceivedError(page, -2, "net::ERR_NAME_NOT_RESOLVED", shadowOf(page).getLastLoadedUrl());
        assertEquals(View.GONE, page.getVisibility());
        assertNotNull(SignedIn.withText(home.getWindow().getDecorView(), "net::ERR_NAME_NOT_RESOLVED"));
    }
}
