/*
 * Exercises group settings end to end against a ConnectServer started fresh for each test, whose
 * base URL reaches the app through the connect.server system property. Each test opens a named
 * group with openGroup, then opens its settings from the More menu with openSettings. It then
 * looks for a Delete button with deleteButton and checks the server's public group list with
 * groupOnServer. setUp must run before any sign-in so the property is set, and tearDown stops the
 * server and clears the property so no test sees another's server.
 */
package com.zoho.zohopulse.main.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import app.dashboard2.GroupsListFragment;
import app.tasks2.LeftMenuPresenter;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.SignedIn;
import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel;
import com.zoho.zohopulse.settings.ModuleSettingsActivity;
import com.zoho.zohopulse.volley.AppController.NavigationPage;
import connect.stub.ConnectServer;
import org.json.JSONArray;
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
 * Group settings: on a group Ada administers (Engineering), the group screen's More menu offers
 * "Manage group", which opens ModuleSettingsActivity (GroupDetailTabActivity.openGroupSettings); its settings
 * (partitionAdvancedInfo) offer Delete, and confirming deletes the group on the server (deletePartition) and
 * closes the settings with the isDeleted result; a member (not the admin) gets the group's info without Delete.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GroupSettingsTest {
    /**
     * Created in setUp and stopped in tearDown, so each test starts from the server's initial
     * data; only groupOnServer queries it directly.
     */
    private ConnectServer server;

    @Before
    public void setUp() throws Exception {
        server = ConnectServer.start();
        // The property carries the server's base URL, so it can only be set after start returns.
        System.setProperty("connect.server", server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        // Clearing it keeps a later test from picking up the URL of a server that is already
        // stopped.
        System.clearProperty("connect.server");
    }

    /** Signs in, taps the group in the groups list (as GroupDetailTest) and waits for its header. */
    private static GroupDetailTabActivity openGroup(String name) throws Exception {
        // The helper is static and never touches the server field; it signs in, switches home to
        // the groups list and settles 3000 ms so the list can load.
        Activity home = SignedIn.home();
        ((BaseActivity) home).navigateToMenuItem(NavigationPage.GROUPS_LIST, null);
        AppStart.settle(3000);
        for (Fragment fragment : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GroupsListFragment) {
                // Scans the items of the fragment-scoped LeftMenuPresenter's adapter for an exact
                // name match; the first match is clicked and opened.
                for (PartitionMainModel group : new ViewModelProvider(fragment).get(LeftMenuPresenter.class).getAdapter().getAllItems()) {
                    if (name.equals(group.getName())) {
                        ((GroupsListFragment) fragment).onItemClick(group, 0, null, null);
                        GroupDetailTabActivity screen = (GroupDetailTabActivity) SignedIn.followStarted(3000);
                        // Polls at most 20 times at 500 ms each, up to 10 seconds, until the admin
                        // flag is known; if it stays null the screen is returned anyway and later
                        // assertions fail instead.
                        for (int wait = 0; wait < 20 && screen.getGroupDetailViewModel().getIsAdmin() == null; wait++) {
                            AppStart.settle(500);
                        }
                        return screen;
                    }
                }
            }
        }
        // Reached when there is no groups list fragment or no item has the given name.
        throw new AssertionError("no group " + name + " in the groups list");
    }

    private boolean groupOnServer(String name) throws Exception {
        // Returns true at the first exact name match and false when nothing matches, including
        // when the server returns an empty list.
        JSONArray groups = SignedIn.ask(server, "publicGroups", "").getJSONArray("groups");
        for (int i = 0; i < groups.length(); i++) {
            if (groups.getJSONObject(i).getString("name").equals(name)) {
                return true;
            }
        }
        return false;
    }

    /** More menu -> the item with the text -> the settings screen it starts. */
    private static Activity openSettings(GroupDetailTabActivity group, int item) throws Exception {
        shadowOf(group).clickMenuItem(app.res.Ids.menuMore);
        AppStart.settle(500);
        // The More menu shows as a popup window, so the latest popup Robolectric recorded is taken
        // to be that menu.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        androidx.recyclerview.widget.RecyclerView options = popup.getContentView().findViewById(app.res.Ids.optionsList);
        // item is a string resource id, localized the way the app does, so the search uses the
        // same text the menu shows.
        String text = new app.util.AppUtils().localizeModuleNames(group, item);
        View row = null;
        // Each position is scrolled into view before searching, because a RecyclerView only
        // creates views for rows on screen; the loop stops at the first match or after the last
        // position.
        for (int i = 0; row == null && i < options.getAdapter().getItemCount(); i++) {
            options.scrollToPosition(i);
            AppStart.settle(300);
            row = SignedIn.withText(options, text);
        }
        assertNotNull("the menu offers " + text, row);
        // The click goes to the rowLayout beside the matched text, and performClick returns true
        // only if a click listener ran.
        assertTrue(((View) row.getParent()).findViewById(com.zoho.zohopulse.R.id.rowLayout).performClick());
        AppStart.settle(1000);
        Activity settings = SignedIn.followStarted(3000);
        // The message includes the activity, so a failure names whatever screen opened instead.
        assertTrue("settings open: " + settings, settings instanceof ModuleSettingsActivity);
        return settings;
    }

    private static View deleteButton(Activity settings) {
        // Returns the first view whose text equals the localized delete label, or null when the
        // settings screen has none, which the member test relies on.
        return SignedIn.withText(settings.getWindow().getDecorView(), new app.util.AppUtils().getString(settings, app.res.ResourceIds.delete));
    }

    @Test
    public void deleteAGroup() throws Exception {
        Activity settings = openSettings(openGroup("Engineering"), resources.Strings.manageGroup);
        View delete = deleteButton(settings);
        assertNotNull("the admin's settings offer Delete", delete);
        assertTrue(delete.performClick());
        AppStart.settle(500);
        // button1 is the dialog's positive button, so this click confirms the deletion.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        // Gives the delete request 3000 ms to reach the server before it is queried.
        AppStart.settle(3000);
        assertFalse("Engineering is deleted on the server", groupOnServer("Engineering"));
        // The settings screen must finish with RESULT_OK and isDeleted set; the extra defaults to
        // false, so a missing extra fails the test.
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertTrue(shadowOf(settings).getResultIntent().getBooleanExtra("isDeleted", false));
    }

    @Test
    public void aMemberCannotDeleteTheGroup() throws Exception {
        // Analysts is Charles's: Ada's menu offers Group info; its settings (canShowDelete false) hide Delete
        Activity settings = openSettings(openGroup("Analysts"), resources.Strings.groupInfo);
        // An extra second lets the screen finish loading, so a null Delete is not just a view that
        // has not appeared yet.
        AppStart.settle(1000);
        assertNull("no Delete for a member", deleteButton(settings));
        // The group is still on the server, so no delete request went out.
        assertTrue(groupOnServer("Analysts"));
    }
}
