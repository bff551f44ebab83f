/*
 * Checks the report flow from a colleague's profile against a local ConnectServer. reportCharles
 * signs in through SignedIn.home and navigates to PEOPLE. It taps the person's row, follows the
 * profile activity that starts and taps its report button, then looks up the ItemDeleteDialog by
 * the "reportItem" tag and returns that sheet's data binding, so tests type and send through its
 * fields. reported asks the server for its reportedEntities list, which shows whether a report
 * arrived.
 */
package app.itemdelete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.databinding.DataBindingUtil;
import app.databinding.ScrollFormBinding;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.R;
import com.zoho.zohopulse.SignedIn;
import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.volley.AppController.NavigationPage;
import connect.stub.ConnectServer;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Report: on a colleague's profile (people directory -> Charles Babbage) the report button opens the
 * report sheet (ItemDeleteDialog through DeepLinkOpener); the reason typed and sent reaches the server's reported
 * items (reportEntity -> reportedEntities). A report without a reason is not sent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReportContentTest {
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

    /** Opens Charles Babbage's profile from the people directory and taps its report button; returns the sheet. */
    private static ScrollFormBinding reportCharles() throws Exception {
        Activity home = SignedIn.home();
        ((BaseActivity) home).navigateToMenuItem(NavigationPage.PEOPLE, null);
        AppStart.settle(3000);
        assertTrue(SignedIn.tap(home, "Charles Babbage"));
        // The tap starts the profile activity; followStarted waits up to 4000 ms for it.
        Activity profile = SignedIn.followStarted(4000);
        profile.findViewById(R.id.report_spam_button).performClick();
        AppStart.settle(1500);
        // The sheet is found by its tag in the profile's support fragment manager; if it were not
        // shown, sheet is null and requireView below throws.
        ItemDeleteDialog sheet = (ItemDeleteDialog) ((androidx.fragment.app.FragmentActivity) profile).getSupportFragmentManager().findFragmentByTag("reportItem");
        // Prints the sheet and the screenshot's result to the test output as a diagnostic, whether
        // or not the test passes.
        System.out.println("report sheet: " + sheet + " screenshot: " + AppStart.screenshot(profile, "report"));
        // The binding attached to the sheet's root view exposes inputField and headerText to the
        // tests.
        return (ScrollFormBinding) DataBindingUtil.getBinding(sheet.requireView());
    }

    private JSONArray reported() throws Exception {
        return SignedIn.ask(server, "reportedEntities", "scopeID=1000").getJSONArray("reportEntities");
    }

    @Test
    public void reportAUser() throws Exception {
        ScrollFormBinding sheet = reportCharles();
        sheet.inputField.setText("Sends chain letters to everyone");
        sheet.headerText.performClick(); // Send
        // The wait lets the reportEntity request reach the server before the list is read.
        AppStart.settle(2000);
        // Each reported() call sends a new query, so these three assertions each read the server's
        // current list.
        assertEquals(1, reported().length());
        assertEquals("5002", reported().getJSONObject(0).getString("id"));
        assertEquals("Sends chain letters to everyone", reported().getJSONObject(0).getString("msg"));
    }

    @Test
    public void aReportWithoutAReasonIsNotSent() throws Exception {
        ScrollFormBinding sheet = reportCharles();
        sheet.headerText.performClick();
        AppStart.settle(1500);
        // An empty list shows no report went out; the toast is only required to exist, its text is
        // not checked.
        assertEquals(0, reported().length());
        assertNotNull("the sheet asks for a reason", ShadowToast.getTextOfLatestToast());
    }
}
