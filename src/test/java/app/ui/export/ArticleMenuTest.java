/*
 * Tests two actions of the article screen, each reached through openArticle: sign in, switch to
 * the manuals page, tap a titled row and follow the started activity to WebViewActivity. The
 * export test goes through the options popup, an alert dialog and a bottom sheet tagged
 * export_pdf. It then checks that BlogsManualsApi on the stub recorded exactly one export carrying
 * the typed password. The translate test checks that a French article is loaded as HTML data, taps
 * the translate button and expects the English text and title in its place.
 */
package app.ui.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import app.manuals.ManualsFragment;
import app.res.ResourceIds2;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.JobScreens;
import com.zoho.zohopulse.LaidOut;
import com.zoho.zohopulse.SignedIn;
import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.main.login.WebViewActivity;
import com.zoho.zohopulse.volley.AppController.NavigationPage;
import connect.stub.BlogsManualsApi;
import connect.stub.ConnectServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The article screen's menu (WebViewActivity, reached from a favourite article of the MANUALS tab):
 * export the article as a password-protected PDF (More options -> Article options -> Export ->
 * ExportBottomSheet, exportArticleAsPDF); translate an article written in another language (the server
 * detects its language, the screen offers Translate, translateContent's translation replaces the page).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ArticleMenuTest {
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

    /** Signs in, opens the MANUALS tab and taps the favourite article. */
    private WebViewActivity openArticle(String title) throws Exception {
        BaseActivity main = JobScreens.signIn();
        JobScreens.open(main, NavigationPage.MANUALS_LIST, ManualsFragment.class);
        // tapRow reports whether a row with the title was found and tapped, so a missing article
        // fails here rather than later.
        assertTrue(LaidOut.tapRow(main.getWindow().getDecorView(), title));
        Activity article = SignedIn.followStarted(3000);
        assertTrue(String.valueOf(article), article instanceof WebViewActivity);
        return (WebViewActivity) article;
    }

    @Test
    public void exportAnArticleAsPdf() throws Exception {
        WebViewActivity article = openArticle("Leave policy");
        // Selected through the activity's shadow as if from the action bar; the options then show
        // as a popup window, read from the application's shadow next.
        shadowOf(article).clickMenuItem(ResourceIds2.moreOptionsMenu);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no options popup", menu);
        assertTrue("menu " + LaidOut.rows(menu.getContentView()), LaidOut.tapRow(menu.getContentView(), "Article options"));
        AppStart.settle(500);
        // The latest dialog is the Article options one; the cast fails if something other than an
        // AlertDialog was shown last.
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(options.isShowing());
        options.findViewById(ResourceIds2.exportOption).performClick();
        AppStart.settle(1000);
        // Looked up by its tag; null means the export option added no sheet.
        ExportBottomSheet sheet = (ExportBottomSheet) ((FragmentActivity) article).getSupportFragmentManager().findFragmentByTag("export_pdf");
        assertNotNull("export sheet not shown", sheet);
        AppStart.screenshot(sheet.getDialog().getWindow().getDecorView(), "export_sheet");
        // the user types the zip password and taps export
        ((android.widget.TextView) sheet.requireView().findViewById(ResourceIds2.bodyInput)).setText("s3cret");
        // The form's binding gives the sheet's titleText view, which is clicked as the export
        // action.
        app.databinding.TextInputFormBinding form = androidx.databinding.DataBindingUtil.getBinding(sheet.requireView());
        form.titleText.performClick();
        AppStart.settle(3000);
        assertEquals(1, BlogsManualsApi.of(server).pdfExports.size());
        // The recorded export's value is the password the user typed.
        assertEquals("s3cret", BlogsManualsApi.of(server).pdfExports.values().iterator().next());
        // Either removal is under way or the fragment is already gone; both count as closed.
        assertTrue("the sheet closes once the server took the export", sheet.isRemoving() || !sheet.isAdded());
    }

    @Test
    public void translateAnArticle() throws Exception {
        WebViewActivity article = openArticle("Horaires");
        WebView web = JobScreens.find(article.getWindow().getDecorView(), WebView.class);
        // The article reaches the WebView as HTML data through loadDataWithBaseURL, not as an
        // address, so its text is checked in the data.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Le bureau ouvre"));
        // detectContentLanguage said "fr": the article offers a translation
        TextView translate = article.findViewById(ResourceIds2.translateBtn);
        assertNotNull("no translate bar", translate);
        assertTrue(translate.isShown());
        translate.performClick();
        AppStart.settle(3000);
        // The translation is loaded as new data into the same WebView, so the last loaded data now
        // holds the English text.
        String shown = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(shown, shown.contains("The office opens at nine."));
        TextView title = article.findViewById(ResourceIds2.translatedTitle);
        assertEquals("Opening hours", title.getText().toString());
        AppStart.screenshot(article, "article_translated");
        // isShown holds only if the title and every ancestor are visible and attached.
        assertTrue(title.isShown());
    }
}
