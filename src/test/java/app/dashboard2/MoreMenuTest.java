/*
 * Tests the More tab of the home screen against a local ConnectServer whose meta details list one
 * app, so the menu has content to build. openMore signs in through the app's launch flow, checks
 * that BaseActivity is on top and switches to MoreFragment. tapRow finds a row label and scrolls
 * the menu's RecyclerView while the label is not yet laid out. It then clicks the nearest ancestor
 * that has a click listener. withText and list are depth-first searches over the view tree. The
 * tests cover sign-out revoking the token and returning to login, the settings rows, and the dark
 * mode screen storing and showing the chosen mode.
 */
package app.dashboard2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.main.login.AccountStore;
import connect.stub.ConnectServer;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the More tab of the home screen (BaseActivity's bottom navigation -> MoreFragment) leads to:
 * the More menu, sign out, dark mode, language.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MoreMenuTest {
    private ConnectServer server;

    @Before
    public void setUp() throws Exception {
        server = ConnectServer.start();
        System.setProperty("connect.server", server.baseUrl());
        // Installed in setUp so the answer is in place before openMore launches the app.
        withApps(server);
    }

    /** A network with an app: the More menu is built from the meta details' apps (UserScopeManager.buildAppMenu). */
    public static void withApps(ConnectServer server) {
        // Each call answers with the calling user's details, empty partitions and favourites, a
        // single PEOPLE app, the server's scope id, upload and download URLs under its own base
        // URL, and a MEMBER type.
        server.api("userScopeMetaDetails", call -> new org.json.JSONObject().put("userDetails", call.user.details())
                .put("userPartitions", new org.json.JSONArray()).put("favourites", new org.json.JSONArray())
                .put("apps", new org.json.JSONArray().put(new org.json.JSONObject().put("type", "PEOPLE").put("name", "People")))
                .put("zoid", server.scopeId).put("uploadServerUrl", server.baseUrl() + "/upload")
                .put("downloadServerUrl", server.baseUrl() + "/download/").put("memberType", "MEMBER"));
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("connect.server");
    }

    /** Signs in, lands on home and taps the More tab; returns the home activity showing MoreFragment. */
    public static Activity openMore() throws Exception {
        // The last controller launched is taken as the current screen, which must be the home
        // BaseActivity.
        List<ActivityController<? extends Activity>> open = AppStart.launch(12);
        Activity home = open.get(open.size() - 1).get();
        assertEquals("com.zoho.zohopulse.main.BaseActivity", home.getClass().getName());
        home.findViewById(app.res.ResourceIds2.moreTab).performClick();
        // The condition lets the wait end once MoreFragment is attached; the assertion below fails
        // the test if it never was.
        AppStart.settleQuiet(1500, () -> AppStart.fragments(home).contains(MoreFragment.class.getName()));
        assertTrue(AppStart.fragments(home).contains(MoreFragment.class.getName()));
        return home;
    }

    /**
     * Returns the first shown TextView in depth-first order whose text equals the string exactly.
     * isShown also checks ancestors, so a label inside a hidden parent never matches; returns null
     * when nothing matches.
     */
    static View withText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The More menu's list: the first RecyclerView in the fragment's view. */
    static androidx.recyclerview.widget.RecyclerView list(View view) {
        // Depth-first: the view itself when it is a RecyclerView, otherwise the first one among
        // its descendants, or null.
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            return (androidx.recyclerview.widget.RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            androidx.recyclerview.widget.RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the More menu row labelled text (the row's clickable layout holds the label). */
    public static void tapRow(Activity home, String text) throws Exception {
        View label = withText(home.getWindow().getDecorView(), text);
        // rows below the screen are laid out only when the list scrolls to them
        androidx.recyclerview.widget.RecyclerView list = list(((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof MoreFragment).findFirst().get().getView());
        // Scrolls three positions at a time until the label appears, with min clamping to the last
        // item; the bound count+3 allows one clamped pass. With 7 items, i runs 0, 3, 6, 9,
        // scrolling to 0, 3, 6 and 6, and stops at 12.
        for (int i = 0; label == null && list != null && i < list.getAdapter().getItemCount() + 3; i += 3) {
            list.scrollToPosition(Math.min(i, list.getAdapter().getItemCount() - 1));
            AppStart.settle(200);
            label = withText(list, text);
        }
        assertNotNull("the More menu shows " + text, label);
        View row = label;
        // The label itself usually has no listener; the first ancestor that has one is clicked, as
        // a tap on the row would be.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        AppStart.settleQuiet(1500);
    }

    @Test
    public void signOut() throws Exception {
        Activity home = openMore();
        AppStart.screenshot(home, "more");
        // A token must exist first, so the empty check after sign-out shows it was revoked.
        assertFalse(server.tokens.isEmpty());
        tapRow(home, "Sign out");
        // Sign out asks for confirmation in a dialog; its positive button confirms.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.settle(3000);
        assertTrue("the stand-in revoked ada's token", server.tokens.isEmpty());
        assertNull(AccountStore.SHARED.getCurrentAccount());
        assertTrue(home.isFinishing());
        // The first activity started after signing out must be the login screen.
        android.content.Intent next = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.zoho.zohopulse.main.login.LoginActivity", next.getComponent().getClassName());
    }
    @Test
    public void moreMenuShowsTheAppSettings() throws Exception {
        Activity home = openMore();
        View more = ((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MoreFragment).findFirst().get().getView();
        for (String row : new String[] {"Downloads", "Dark mode", "Push notifications"}) {
            assertNotNull("the More menu shows " + row, withText(more, row));
        }
    }

    @Test
    public void darkMode() throws Exception {
        Activity home = openMore();
        tapRow(home, "Dark mode");
        assertTrue(AppStart.fragments(home).contains(DarkModeSettingsFragment.class.getName()));
        View dark = withText(home.getWindow().getDecorView(), "Dark");
        dark.setPressed(true);
        dark.performClick();
        AppStart.settle(500);
        // Choosing Dark stores ENABLE as the sync mode, and the home screen is started again.
        assertEquals(DarkModeOption.ENABLE, app.util.AppUtils.getSyncMode());
        android.content.Intent next = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("the home screen restarts in the new mode", "com.zoho.zohopulse.main.BaseActivity", next.getComponent().getClassName());
    }

    @Test
    public void darkModeOpensWithTheSavedModeChecked() throws Exception {
        Activity home = openMore();
        // a mode saved earlier, as the screen saves it (PreferenceManager.putDefault under PREFS_DARK_MODE)
        app.util.PreferenceManager.INSTANCE.putDefault(app.config.PrefKeys.PREFS_DARK_MODE, DarkModeOption.ENABLE.name());
        tapRow(home, "Dark mode");
        assertTrue(AppStart.fragments(home).contains(DarkModeSettingsFragment.class.getName()));
        View decor = home.getWindow().getDecorView();
        AppStart.screenshot(home, "darkmode");
        // Of the three options, only the saved one is checked.
        assertTrue("the saved mode's button is checked", ((android.widget.CompoundButton) withText(decor, "Dark")).isChecked());
        assertFalse(((android.widget.CompoundButton) withText(decor, "Light")).isChecked());
        assertFalse(((android.widget.CompoundButton) withText(decor, "Use device setting")).isChecked());
    }
}
