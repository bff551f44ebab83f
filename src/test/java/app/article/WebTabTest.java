package app.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import com.google.gson.Gson;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.JobScreens;
import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.main.model.WebtabModel;
import com.zoho.zohopulse.volley.AppController.NavigationPage;
import connect.stub.ConnectServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Web tab: a web tab of the More menu (MoreMenuAdapter's WEBTAB item: navigateToMenuItem(WEB_TAB) with the
 * app as a WebtabModel) that uses custom authentication asks the server for its signed-in address
 * (customAuthConfDetails) and opens it; a tab the server does not know shows the server's reason and closes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WebTabTest {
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

    /** Taps the More menu's web tab named Intranet (configuration configurationId), as MoreMenuAdapter does. */
    private static BaseActivity openWebTab(String configurationId) throws Exception {
        BaseActivity home = JobScreens.signIn();
        String app = "{\"type\":\"WEBTAB\",\"name\":\"Intranet\",\"configurationId\":\"" + configurationId + "\",\"isCustomAuth\":true}";
        Bundle args = new Bundle();
        args.putString("activity_type", "Intranet");
        args.putString("selectedPartitionName", "Intranet");
        args.putString("from", "Moremenu");
        args.putParcelable("webtabModel", new Gson().fromJson(app, WebtabModel.class));
        args.putBoolean("shouldHideFragment", true);
        home.navigateToMenuItem(NavigationPage.WEB_TAB, args);
        AppStart.settle(3000);
        System.out.println("fragments: " + AppStart.fragments(home) + " screenshot: " + AppStart.screenshot(home, "webtab"));
        return home;
    }

    @Test
    public void openAWebTab() throws Exception {
        openWebTab("7201");
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://intranet.acme.test/home?ticket=T-5001", page.getDataString());
    }

    @Test
    public void anUnknownWebTabShowsTheServersReasonAndCloses() throws Exception {
        BaseActivity home = openWebTab("7299");
        assertEquals("This tab is not configured for your network", ShadowToast.getTextOfLatestToast());
        assertTrue(!AppStart.fragments(home).contains(WebTabFragment.class.getName()));
    }
}
