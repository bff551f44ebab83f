/*
 * Tests More -> Language against a ConnectServer that MoreMenuTest.withApps prepares in setUp.
 * openLanguages taps the Language row, finds LanguageDialog by its tag and waits until the
 * account's languages are listed. withText searches a view tree depth-first for a TextView showing
 * exactly the given text, and waitFor lets the app run in 200 ms steps until a condition holds.
 * One test picks a language and follows the save and the restart. The other makes the preferences
 * request fail and checks that the sheet closes with an error toast and nothing is saved.
 */
package app.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import app.dashboard2.MoreMenuTest;
import com.zoho.zohopulse.AppStart;
import connect.stub.ConnectServer;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** More -> Language opens LanguageDialog with the account's languages; picking one saves it and restarts the app in it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChangeAppLanguageTest {
    private ConnectServer server;
    /**
     * Captured when the test object is built, before the test runs, so tearDown can put it back.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void setUp() throws Exception {
        server = ConnectServer.start();
        System.setProperty("connect.server", server.baseUrl());
        MoreMenuTest.withApps(server);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("connect.server");
        // the language change sets the JVM's default locale
        Locale.setDefault(locale);
    }

    /** Opens More -> Language; returns the sheet's root view once the languages are listed. */
    private static View openLanguages(Activity home) throws Exception {
        // The row label is read from the app's resources rather than written out in the test.
        MoreMenuTest.tapRow(home, home.getString(com.zoho.zohopulse.R.string.language));
        LanguageDialog dialog = (LanguageDialog) ((FragmentActivity) home).getSupportFragmentManager()
                .findFragmentByTag("language_change_dialog_fragment");
        assertNotNull("the language sheet is shown", dialog);
        // waitFor does not fail when its time runs out; a sheet that never lists English shows up
        // later as a null from withText.
        waitFor(() -> withText(dialog.getView(), "English") != null);
        return dialog.getView();
    }

    /** Lets the app work until done holds (the server's reply has come back), at most 15 s. */
    private static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
        // At most 75 passes of 200 ms each, so 15 s; the condition is checked before each settle,
        // so one already true costs no wait.
        for (int i = 0; i < 75 && !done.getAsBoolean(); i++) {
            AppStart.settle(200);
        }
    }

    /** The view in the sheet showing text (a language's radio button, the done button). */
    private static TextView withText(View view, String text) {
        // contentEquals compares the whole character content of the shown text, so a view showing
        // longer text containing the words does not match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        // For a view that is not a ViewGroup the loop condition is false at once; among children,
        // the first match in child order is returned.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void changeAppLanguage() throws Exception {
        Activity home = MoreMenuTest.openMore();
        View sheet = openLanguages(home);
        assertTrue("the saved language is checked", ((RadioButton) withText(sheet, "English")).isChecked());

        // The short settle lets the radio button's check register before done is pressed.
        withText(sheet, "Deutsch").performClick();
        AppStart.settle(300);
        withText(sheet, home.getString(com.zoho.zohopulse.R.string.done)).performClick();
        // Waits until home is finishing, which happens when the app restarts in the new language.
        waitFor(home::isFinishing);

        // The server keyed the saved language by the signed-in account's zuid.
        assertEquals("the stand-in saved ada's language", "de_DE",
                server.settings.language.get(server.accounts.get("ada@acme.test").zuid));
        assertEquals("de_DE", app.util.AppUtils.getAppLanguageCode());
        assertEquals(Locale.GERMANY, Locale.getDefault());
        // Started intents are read in order; the loop skips any whose component is not
        // SplashActivity, leaving null if none was.
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null && !"com.zoho.zohopulse.main.SplashActivity".equals(next.getComponent().getClassName())) {
            next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("the app restarts from the splash screen", next);
        assertTrue(home.isFinishing());
    }

    @Test
    public void languagesThatCannotLoadCloseTheSheet() throws Exception {
        // The preferences call answers 500 with an empty body, so the languages cannot load.
        server.route("/pulse/nativeapi/getAccountPreferences", call -> new ConnectServer.Reply(500, "text/plain", new byte[0]));
        Activity home = MoreMenuTest.openMore();
        MoreMenuTest.tapRow(home, home.getString(com.zoho.zohopulse.R.string.language));
        // Waits until the sheet's fragment is gone from the manager.
        waitFor(() -> ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("language_change_dialog_fragment") == null);
        assertNull("the sheet closes", ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("language_change_dialog_fragment"));
        assertEquals(home.getString(app.res.ResourceIds.errorMessage), ShadowToast.getTextOfLatestToast());
        assertFalse("the app stays open", home.isFinishing());
        // Nothing reached the server's saved languages.
        assertTrue(server.settings.language.isEmpty());
    }
}
