package com.zoho.zohopulse.main.groups;

import static org.junit.Assert.assertEquals;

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
 * Groups (job 52; opening a group, job 57, is GroupDetailTest): the home screen's groups list (GroupsListFragment, opened through
 * BaseActivity.navigateToMenuItem(GROUPS_LIST) as the More menu's Groups item does; the stand-in's portal has no
 * bottom-bar apps) loads the user's groups (userPartitions) into its list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GroupsTest {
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

    private GroupsListFragment groupsList() throws Exception {
        Activity home = SignedIn.home();
        ((BaseActivity) home).navigateToMenuItem(NavigationPage.GROUPS_LIST, null);
        AppStart.settle(3000);
        for (Fragment fragment : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GroupsListFragment) {
                return (GroupsListFragment) fragment;
            }
        }
        throw new AssertionError("no groups list in " + AppStart.fragments(home));
    }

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
        assertEquals("the list holds the groups the user is in", List.of("Engineering", "Analysts"),
                names(presenter.getAdapter().getAllItems()));
        assertEquals(2, presenter.getAdapter().getItemCount());
    }
}
