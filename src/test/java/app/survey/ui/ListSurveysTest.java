/*
 * Signs in, switches to the SURVEY page and checks the listed row texts against the surveys the
 * ConnectServer stub holds: two titles, and a subtitle that begins with the stub's scope name. The
 * stub is started per test and its address shared through connect.server.
 */
package app.survey.ui;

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

/** The SURVEY tab lists the surveys the server holds (SurveyListFragment2 through SurveyLoader, "surveys"), each with its group. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ListSurveysTest {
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
    public void listSurveys() throws Exception {
        BaseActivity main = JobScreens.signIn();
        JobScreens.open(main, NavigationPage.SURVEY_LIST, SurveyListFragment.class);
        List<String> rows = JobScreens.rows(main.getWindow().getDecorView());
        com.zoho.zohopulse.AppStart.screenshot(main, "surveys_list");
        // The message carries the whole row list, so a failure shows what was listed.
        assertTrue("survey rows: " + rows, rows.contains("Office move survey"));
        assertTrue("survey rows: " + rows, rows.contains("Lunch preferences"));
        // each row's subtitle names the survey's group (partition.name) before its time
        assertTrue("survey rows: " + rows, rows.stream().anyMatch(text -> text.startsWith(server.scopeName + ", ")));
    }
}
