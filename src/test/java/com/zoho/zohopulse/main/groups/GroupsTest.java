/*
 * Checks the home screen's groups list against a ConnectServer started fresh for each test. It
 * covers which groups the list loads, what its discover tab shows, and that the create form adds a
 * group on the server and then opens it. groupsList signs in, switches home to the list and
 * returns its fragment, and each test then works through that fragment's presenter, its tab
 * adapter or the home FAB. Expected values come from the server's own replies through
 * SignedIn.ask, so assertions compare the screen with the server's data. setUp sets connect.server
 * before any sign-in, and tearDown stops the server and clears the property.
 */
package com.zoho.zohopulse.main.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import app.dashboard2.GroupsListFragment;
import app.tasks2.LeftMenuPresenter;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.SignedIn;
import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel;
import com.zoho.zohopulse.volley.AppController.NavigationPage;
import connect.stub.ConnectServer;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Groups (opening a group is GroupDetailTest): the home screen's groups list (GroupsListFragment, opened through
 * BaseActivity.navigateToMenuItem(GROUPS_LIST) as the More menu's Groups item does; the stand-in's portal has no
 * bottom-bar apps) loads the user's groups (userPartitions) into its list; its "Discover groups" tab lists the public
 * groups the user is not in (discoverGroups), and its FAB opens the form that creates a group (addGroup).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GroupsTest {
    /**
     * Started in setUp and stopped in tearDown; the tests query it to get their expected group
     * names and ids.
     */
    private ConnectServer server;

    @Before
    public void setUp() throws Exception {
        server = ConnectServer.start();
        // Set only after start, since the base URL is known only then.
        System.setProperty("connect.server", server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        // Clearing it keeps a later test from seeing a stopped server's URL.
        System.clearProperty("connect.server");
    }

    private GroupsListFragment groupsList() throws Exception {
        Activity home = SignedIn.home();
        ((BaseActivity) home).navigateToMenuItem(NavigationPage.GROUPS_LIST, null);
        // A 3000 ms settle lets the list's first load finish before the fragment is looked up.
        AppStart.settle(3000);
        // Returns the first GroupsListFragment among home's fragments; the error message lists
        // every fragment found, to show what opened instead.
        for (Fragment fragment : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GroupsListFragment) {
                return (GroupsListFragment) fragment;
            }
        }
        throw new AssertionError("no groups list in " + AppStart.fragments(home));
    }

    /**
     * Keeps the adapter's order and any duplicates, so the comparison in browseMyGroups checks
     * order as well as content.
     */
    private static List<String> names(List<PartitionMainModel> groups) {
        List<String> names = new ArrayList<>();
        for (PartitionMainModel group : groups) {
            names.add(group.getName());
        }
        return names;
    }

    @Test
    public void browseMyGroups() throws Exception {
        GroupsListFragment list = groupsList();
        LeftMenuPresenter presenter = new ViewModelProvider(list).get(LeftMenuPresenter.class);
        // List equality is order-sensitive: the adapter must hold exactly these two names, in this
        // order.
        assertEquals("the list holds the groups the user is in", List.of("Engineering", "Analysts"),
                names(presenter.getAdapter().getAllItems()));
        assertEquals(2, presenter.getAdapter().getItemCount());
        // Prints where AppStart saved the screenshot, for looking at the screen by hand.
        System.out.println("screenshot: " + AppStart.screenshot(list.requireActivity(), "groups"));
    }

    @Test
    public void discoverGroups() throws Exception {
        GroupsListFragment list = groupsList();
        // the list's "Discover groups" tab (appLeftMenu's secondary tabs) opens DiscoverGroupsFragment: the tab row's
        // tap (AppOrganizerItemsAdapter hands the row's tab to onTabSelected; the rows get no height in the generated layout)
        for (com.zoho.zohopulse.main.model.SecondaryTabsModel tab : list.getGroupsAdapter().getItemsList()) {
            if ("DISCOVER_GROUPS".equals(tab.getType())) {
                list.onTabSelected(tab);
            }
        }
        AppStart.settle(3000);
        Fragment discover = null;
        // If several DiscoverGroupsFragment instances are attached, the last one in the manager's
        // list is kept.
        for (Fragment fragment : list.requireActivity().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof app.groups.DiscoverGroupsFragment) {
                discover = fragment;
            }
        }
        assertNotNull("the discover screen shows: " + AppStart.fragments(list.requireActivity()), discover);
        app.groups.DiscoverGroupsFragment screen = (app.groups.DiscoverGroupsFragment) discover;
        // Polls up to 10 times at 1000 ms each until the screen has its discover data; the loop
        // gives up silently and leaves the failure to the assertions.
        for (int wait = 0; wait < 10 && screen.getDiscoverDetail() == null; wait++) {
            AppStart.settle(1000);
        }
        // The server's own discoverGroups reply is the expected data, so the assertions hold
        // whatever the server's groups are named.
        org.json.JSONArray joinable = SignedIn.ask(server, "discoverGroups", "").getJSONArray("groups");
        assertEquals("the server offers the one public group Ada is not in", 1, joinable.length());
        assertEquals("the recent groups section shows it", android.view.View.VISIBLE, screen.recentGroupsLayout.getVisibility());
        // The first recent group on screen must be the server's first joinable group, matched by
        // name.
        assertEquals(joinable.getJSONObject(0).getString("name"), screen.getDiscoverDetail().getRecentGroups().get(0).getName());
        assertEquals(1, screen.recentAdapter.getItemCount());
        assertEquals("no empty state", android.view.View.GONE, screen.emptyStateLayout.getVisibility());
        System.out.println("screenshot: " + AppStart.screenshot(list.requireActivity(), "discovergroups"));
    }

    @Test
    public void createAGroup() throws Exception {
        GroupsListFragment list = groupsList();
        // the home screen's FAB on the groups list (BaseActivity sets the list's retryClickListener on it)
        assertTrue(((BaseActivity) list.requireActivity()).getFab().performClick());
        com.zoho.zohopulse.main.groups.create.CreateGroupActivity create =
                (com.zoho.zohopulse.main.groups.create.CreateGroupActivity) SignedIn.followStarted(2000);
        System.out.println("screenshot: " + AppStart.screenshot(create, "creategroup"));
        // The group name goes into commentInput, and clicking the included item binding's
        // actionView submits the form.
        create.getBinding().commentInput.setText("Robotics");
        assertTrue(create.getBinding().itemBindingInclude.actionView.performClick());
        AppStart.settle(3000);
        String id = null;
        // Scans the user's groups on the server for the new name, keeping the id of the last
        // match; it stays null if the group was not created.
        org.json.JSONArray mine = SignedIn.ask(server, "userGroups", "").getJSONArray("groups");
        for (int i = 0; i < mine.length(); i++) {
            if ("Robotics".equals(mine.getJSONObject(i).getString("name"))) {
                id = mine.getJSONObject(i).getString("id");
            }
        }
        assertNotNull("the server holds Ada's new group: " + mine, id);
        assertTrue("the form closes", create.isFinishing());
        // The next intent the form started must open the group screen, with partitionstreamId set
        // to the id the server assigned.
        android.content.Intent opened = org.robolectric.Shadows.shadowOf(create).getNextStartedActivity();
        assertEquals("the new group's screen opens", GroupDetailTabActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(id, opened.getStringExtra("partitionstreamId"));
    }
}
