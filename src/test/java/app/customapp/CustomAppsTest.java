/*
 * Robolectric tests of the Custom Apps tab run against a stub server started per test and passed
 * to the app through the "connect.server" property. Helpers open the tab, build list rows through
 * the list's own adapter, and pop the next activity intent the application started. The tests
 * cover toggling a favourite and checking it on the server, pinning a home-screen shortcut,
 * opening an app by the default view intent, and opening it through CustomAppStartActivity with
 * the target app installed and without it. AppController.allowScreenshot is static, and
 * openInCreator turns it off, so tearDown restores it.
 */
package app.customapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.JobScreens;
import com.zoho.zohopulse.R;
import com.zoho.zohopulse.SignedIn;
import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.main.customApps.CustomAppStartActivity;
import com.zoho.zohopulse.volley.AppController;
import com.zoho.zohopulse.volley.AppController.NavigationPage;
import connect.stub.ConnectServer;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import ui.OpenInAppDialog;

/**
 * Custom apps: the Custom Apps tab (CustomAppsFragment, opened as BaseActivity.handleMenuItemClick
 * does for its bottom item) lists the network's Creator apps (customApps); a row's More menu marks one favourite
 * (favouriteCustomApp); a tap on a row opens the app: in the app's viewer by default, or, once the settings sheet
 * (OpenInAppDialog) chose the Creator app, through CustomAppStartActivity, which hands the link to the Creator app
 * when it is installed and offers the store listing when not.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CustomAppsTest {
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
        // Restores the static flag that openInCreator clears, so later tests start with it set.
        AppController.allowScreenshot = true;
    }

    private static CustomAppsFragment customApps(BaseActivity home) throws Exception {
        // JobScreens.open shows the tab; the fragment is then read back from R.id.mainContainer.
        JobScreens.open(home, NavigationPage.CUSTOM_APPS_LIST, CustomAppsFragment.class);
        System.out.println("fragments: " + AppStart.fragments(home) + " screenshot: " + AppStart.screenshot(home, "customapps"));
        return (CustomAppsFragment) home.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
    }

    /** Row i of the list, made and bound by the list's own adapter (JobScreens.rows). */
    private static View row(RecyclerView list, int i) {
        // Uses the row's own view type, so the helper also works for lists that mix row types,
        // such as the popup's options.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
        list.getAdapter().bindViewHolder(holder, i);
        return holder.itemView;
    }

    private static Intent nextStarted() {
        // Each call takes one intent off the shadow application's queue, so a second call returns
        // the next one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void listAndFavouriteCustomApps() throws Exception {
        BaseActivity home = JobScreens.signIn();
        CustomAppsFragment fragment = customApps(home);
        assertTrue(JobScreens.rows(fragment.getView()).contains("Leave Tracker"));
        RecyclerView list = fragment.getView().findViewById(R.id.customAppsList);
        // The row's R.id.innermore control opens its options in a PopupWindow, which is read back
        // as the latest popup.
        row(list, 0).findViewById(R.id.innermore).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView options = menu.getContentView().findViewById(R.id.recyc);
        View option = row(options, 0);
        // While the app is not a favourite, the first option offers to add it.
        assertEquals("Add to favourites", ((TextView) option.findViewById(R.id.popupItemText)).getText().toString());
        option.findViewById(R.id.rowLayout).performClick();
        AppStart.settle(2000);
        // Reads the tab list back from the server, so the check proves that the favourite was
        // stored, not only shown.
        JSONObject app = SignedIn.ask(server, "customApps", "scopeID=1000").getJSONArray("tabs").getJSONObject(0);
        assertTrue("the server has Leave Tracker among the user's favourites", app.getBoolean("isFavourite"));
        row(list, 0).findViewById(R.id.innermore).performClick();
        options = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyc);
        // A fresh popup is read after the second tap; its first option has flipped to the remove
        // label.
        assertEquals("Remove from favourites", ((TextView) row(options, 0).findViewById(R.id.popupItemText)).getText().toString());
    }

    /** 192: the row menu's Open asks the launcher to pin a home-screen shortcut that opens the app through CustomAppStartActivity. */
    @Test
    public void pinAHomeScreenShortcut() throws Exception {
        BaseActivity home = JobScreens.signIn();
        RecyclerView list = customApps(home).getView().findViewById(R.id.customAppsList);
        row(list, 0).findViewById(R.id.innermore).performClick();
        RecyclerView options = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyc);
        // Option index 1 is Open, checked by its label before it is clicked.
        View open = row(options, 1);
        assertEquals("Open", ((TextView) open.findViewById(R.id.popupItemText)).getText().toString());
        open.findViewById(R.id.rowLayout).performClick();
        // The shortcut is read from ShortcutManager's pinned list, and the first entry is the one
        // just pinned.
        android.content.pm.ShortcutInfo pinned = home.getSystemService(android.content.pm.ShortcutManager.class).getPinnedShortcuts().get(0);
        assertEquals("Leave Tracker", pinned.getShortLabel().toString());
        Intent shortcut = pinned.getIntent();
        assertEquals(CustomAppStartActivity.class.getName(), shortcut.getComponent().getClassName());
        // The shortcut intent carries the app as JSON in the "customAppObj" extra.
        assertEquals("Leave Tracker", new JSONObject(shortcut.getStringExtra("customAppObj")).getString("name"));
    }

    @Test
    public void openACustomApp() throws Exception {
        BaseActivity home = JobScreens.signIn();
        RecyclerView list = customApps(home).getView().findViewById(R.id.customAppsList);
        // With no setting changed, a tap on the tile starts a view intent for the app's address on
        // the stub server.
        row(list, 0).findViewById(R.id.tile_view).performClick();
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(server.baseUrl() + "/charles/leave-tracker", view.getDataString());
    }

    /** Chooses "open in the Creator app" in the tab's settings sheet, then taps the first app. */
    private static CustomAppStartActivity openInCreator(BaseActivity home) throws Exception {
        CustomAppsFragment fragment = customApps(home);
        // A RoboMenuItem with the settings id stands in for a toolbar tap and opens the settings
        // sheet.
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.customAppSettings));
        AppStart.settle(1000);
        OpenInAppDialog sheet = (OpenInAppDialog) fragment.getChildFragmentManager().findFragmentByTag("custom_app_setting");
        AppStart.screenshot(sheet.getDialog().getWindow().getDecorView(), "open_in_app");
        // Choosing this option in the sheet also clears AppController.allowScreenshot, which the
        // next line asserts.
        sheet.binding.dateText.performClick();
        assertFalse(AppController.allowScreenshot);
        RecyclerView list = fragment.getView().findViewById(R.id.customAppsList);
        row(list, 0).findViewById(R.id.tile_view).performClick();
        // After the choice, the same tile tap starts CustomAppStartActivity instead of a view
        // intent.
        return (CustomAppStartActivity) SignedIn.followStarted(1000);
    }

    @Test
    public void openACustomAppInTheCreatorApp() throws Exception {
        BaseActivity home = JobScreens.signIn();
        android.content.pm.PackageInfo creator = new android.content.pm.PackageInfo();
        creator.packageName = "com.zoho.creator.a";
        // The package is registered with the shadow PackageManager before the tap, so the bridge
        // finds it installed when it starts.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(creator);
        Activity bridge = openInCreator(home);
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(server.baseUrl() + "/charles/leave-tracker", view.getDataString());
        // With the package installed, the bridge passes on the link and finishes.
        assertTrue("the bridge screen closes once the Creator app has the link", bridge.isFinishing());
    }

    @Test
    public void withoutTheCreatorAppTheStoreListingIsOffered() throws Exception {
        BaseActivity home = JobScreens.signIn();
        Activity bridge = openInCreator(home);
        // Without the package the bridge stays open so that it can offer the install.
        assertFalse(bridge.isFinishing());
        System.out.println("screenshot: " + AppStart.screenshot(bridge, "creatorbridge"));
        // The bridge screen shows the signed-in account's email.
        assertNotNull(SignedIn.withText(bridge.getWindow().getDecorView(), "ada@acme.test"));
        bridge.findViewById(R.id.installLayout).performClick();
        // The install control starts a market URI for the target package.
        assertEquals("market://details?id=com.zoho.creator.a", nextStarted().getDataString());
    }
}
