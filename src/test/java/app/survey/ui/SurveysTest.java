/*
 * Exercises two survey flows, each starting from a fresh sign-in and the SURVEY page opened by
 * surveys(). answerASurvey taps a published survey, picks view details in its popup and follows
 * the started activity to TakeSurveyWebView. It then replays the WebView's page request against
 * the stub with the same auth header, to prove the server accepts the token. publishASurvey climbs
 * from a draft's title to its list row, opens that row's options menu, picks Publish and asks the
 * stub whether the survey is now published.
 */
package app.survey.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import app.res.ResourceIds2;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.JobScreens;
import com.zoho.zohopulse.LaidOut;
import com.zoho.zohopulse.SignedIn;
import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.main.survey.TakeSurveyWebView;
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
 * On the SURVEY tab the user taps a published survey and "view details" in its popup;
 * TakeSurveyWebView asks the server for a survey token (accessSurvey) and opens the survey's page with it. The user
 * picks "Publish" in a draft's menu: SurveyListAdapter sends publishSurvey and says it is published.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SurveysTest {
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

    private BaseActivity surveys() throws Exception {
        BaseActivity main = JobScreens.signIn();
        JobScreens.open(main, NavigationPage.SURVEY_LIST, SurveyListFragment.class);
        return main;
    }

    @Test
    public void answerASurvey() throws Exception {
        BaseActivity main = surveys();
        assertTrue(LaidOut.tapRow(main.getWindow().getDecorView(), "Office move survey"));
        // The latest popup window is the one the row tap opened; null means the tap opened none.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("the survey's popup", popup);
        popup.getContentView().findViewById(ResourceIds2.viewDetails).performClick();
        Activity survey = SignedIn.followStarted(3000);
        assertTrue(String.valueOf(survey), survey instanceof TakeSurveyWebView);
        WebView web = JobScreens.find(survey.getWindow().getDecorView(), WebView.class);
        String token = shadowOf(web).getLastAdditionalHttpHeaders().get("X-User-Auth-Token");
        String url = shadowOf(web).getLastLoadedUrl();
        // The colon after the domain shows that an explicit port follows the survey host.
        assertTrue(url, url.startsWith("http://survey." + app.config.PortalUrls.getDomain() + ":"));
        // the page the WebView opens answers to the token the server handed out
        java.net.HttpURLConnection page = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + new java.net.URL(url).getPath()).openConnection();
        page.setRequestProperty("X-User-Auth-Token", shadowOf(web).getLastAdditionalHttpHeaders().get("X-User-Auth-Token"));
        // A 200 with the survey's title in the body means the stub accepted the copied token.
        assertEquals(200, page.getResponseCode());
        assertTrue(new String(page.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("Office move survey"));
    }

    @Test
    public void publishASurvey() throws Exception {
        BaseActivity main = surveys();
        assertTrue(LaidOut.rows(main.getWindow().getDecorView()).contains("Lunch preferences"));
        View row = SignedIn.withText(main.getWindow().getDecorView(), "Lunch preferences");
        // Climbs to the direct child of the RecyclerView, the row item, so the options button
        // found next belongs to this row; text outside any RecyclerView ends in a
        // ClassCastException once the parent is no longer a View.
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(ResourceIds2.optionsButton).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(LaidOut.tapRow(menu.getContentView(), "Publish"));
        AppStart.settle(3000);
        // Asks the stub itself, so the check covers server state and not just what the list shows.
        assertTrue(SignedIn.ask(server, "surveys", "filter=published").toString().contains("Lunch preferences"));
        // Only that some toast appeared is checked, not its wording.
        assertNotNull("the published message", ShadowToast.getTextOfLatestToast());
    }
}
