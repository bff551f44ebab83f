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
import com.zoho.zohopulse.main.MainFragment;
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel;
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
 * A group's screen: a group of the home screen's groups list opens GroupDetailTabActivity with the
 * intent the list builds on a tap (GroupsListFragment.onItemClick; the list's rows get no height in the generated
 * layout), which loads the group's tabs, info and feed from the stand-in; leaving (More menu -> Leave group ->
 * confirm) and joining (the join button of a group one is not in) change the group's members on the server; a private
 * group one is not in offers the request to join (PrivateGroupRequestDialog), stored with the group's pending
 * requests; the member count lists the members.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GroupDetailTest {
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

    /** Signs in, opens the groups list and taps the group named name; returns the group's screen. */
    private static GroupDetailTabActivity openGroup(String name) throws Exception {
        Activity home = SignedIn.home();
        ((BaseActivity) home).navigateToMenuItem(NavigationPage.GROUPS_LIST, null);
        AppStart.settle(3000);
        for (Fragment fragment : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GroupsListFragment) {
                GroupsListFragment list = (GroupsListFragment) fragment;
                for (PartitionMainModel group : new ViewModelProvider(list).get(LeftMenuPresenter.class).getAdapter().getAllItems()) {
                    if (name.equals(group.getName())) {
                        list.onItemClick(group, 0, null, null);
                        GroupDetailTabActivity screen = (GroupDetailTabActivity) SignedIn.followStarted(3000);
                        // until the group's header (partitionStreams) has come in
                        for (int wait = 0; wait < 20 && !loaded(screen); wait++) {
                            AppStart.settle(500);
                        }
                        return screen;
                    }
                }
            }
        }
        throw new AssertionError("no group " + name + " in the groups list");
    }

    private static boolean loaded(GroupDetailTabActivity screen) {
        com.zoho.zohopulse.main.model.PartitionStreamsModel header =
                (com.zoho.zohopulse.main.model.PartitionStreamsModel) screen.getGroupDetailViewModel().getPartitionDetailData().getValue();
        return header != null && header.getPartition() != null && header.getPartition().isJoined() != null;
    }

    /** A group the user is not in (no list of the user's groups shows it), opened with the intent GroupsListFragment.onPartitionClicked builds. */
    private static GroupDetailTabActivity openById(String id, String name) throws Exception {
        Activity home = SignedIn.home();
        android.content.Intent open = new android.content.Intent(home, GroupDetailTabActivity.class)
                .putExtra("partitionstreamId", id).putExtra("partitionstream", name).putExtra("activityType", "GroupListActivity");
        GroupDetailTabActivity group = (GroupDetailTabActivity) org.robolectric.Robolectric.buildActivity(GroupDetailTabActivity.class, open).setup().get();
        AppStart.settle(4000);
        return group;
    }

    private String groupId(String group) throws Exception {
        JSONArray groups = SignedIn.ask(server, "publicGroups", "").getJSONArray("groups");
        for (int i = 0; i < groups.length(); i++) {
            if (groups.getJSONObject(i).getString("name").equals(group)) {
                return groups.getJSONObject(i).getString("id");
            }
        }
        throw new AssertionError("no group " + group);
    }

    private JSONArray memberIds(String group) throws Exception {
        return SignedIn.ask(server, "groupMembers", "partitionId=" + groupId(group)).getJSONArray("usersDetails");
    }

    /** More menu -> the popup's item with the text. */
    private static void menu(GroupDetailTabActivity screen, String item) throws Exception {
        shadowOf(screen).clickMenuItem(app.res.Ids.menuMore);
        AppStart.settle(500);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        androidx.recyclerview.widget.RecyclerView options = popup.getContentView().findViewById(app.res.Ids.optionsList);
        View row = null;
        // the list lays out one row at a time (the row layout fills the list): scroll each into view
        for (int i = 0; row == null && i < options.getAdapter().getItemCount(); i++) {
            options.scrollToPosition(i);
            AppStart.settle(300);
            row = SignedIn.withText(options, item);
        }
        if (row != null) {
            // the row's tap target (MixedItemAdapter listens on rowLayout)
            assertTrue(((View) row.getParent()).findViewById(com.zoho.zohopulse.R.id.rowLayout).performClick());
            AppStart.settle(2000);
            return;
        }
        throw new AssertionError("the menu offers no " + item);
    }

    @Test
    public void openAGroup() throws Exception {
        GroupDetailTabActivity group = openGroup("Engineering");
        assertEquals("the group's feed tab and the four tabs the server lists", 5, ((com.zoho.zohopulse.main.model.GetGroupTabsModel) group.getGroupDetailViewModel().getGroupTabsData().getValue()).getTabs().size());
        assertEquals("the pager shows the feed tab", 1,
                group.getGroupDetailTabBinding().viewPager.getAdapter().getCount());
        assertTrue(AppStart.fragments(group).contains(MainFragment.class.getName()));
        assertNotNull("the group's description shows", SignedIn.withText(group.getWindow().getDecorView(), "Engine design and build"));
        System.out.println("screenshot: " + AppStart.screenshot(group, "group"));
    }

    // after the screen turns (the activity is recreated, its ViewModel kept), the group's feed page still shows
    @Test
    public void turnTheScreenOnAGroupStillShowsItsFeed() throws Exception {
        GroupDetailTabActivity group = openGroup("Engineering");
        // the screen turns: the app's activity is recreated by the controller that runs it (Activity.recreate)
        group.recreate();
        @SuppressWarnings("unchecked")
        org.robolectric.android.controller.ActivityController<GroupDetailTabActivity> controller =
                org.robolectric.util.ReflectionHelpers.getField(shadowOf(group), "controller");
        AppStart.settleUntil(4000, () -> controller.get() != group && controller.get().getGroupDetailTabBinding().viewPager.getAdapter() != null);
        GroupDetailTabActivity turned = controller.get();
        assertTrue("the screen was recreated", turned != group);
        assertTrue("the same group's ViewModel", turned.getGroupDetailViewModel() == group.getGroupDetailViewModel());
        androidx.viewpager.widget.PagerAdapter pages = turned.getGroupDetailTabBinding().viewPager.getAdapter();
        assertNotNull("the turned screen's pager has its pages", pages);
        assertEquals("the pager shows the feed tab", 1, pages.getCount());
        View feed = null;
        for (Fragment fragment : turned.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainFragment) {
                feed = fragment.getView();
            }
        }
        assertNotNull("the feed page is there", feed);
        assertTrue("the feed page shows in the pager", feed.isShown() && feed.getParent() == turned.getGroupDetailTabBinding().viewPager);
    }

    @Test
    public void headerShowsTheGroupsColour() throws Exception {
        GroupDetailTabActivity group = openGroup("Engineering");
        // the server's bgColor (hex digits, no '#') colours the header's cover (GroupDetailViewModel.bindCoverImage)
        android.graphics.drawable.Drawable cover = group.getGroupDetailTabBinding().coverImage.getBackground();
        assertTrue("the cover has the group's colour: " + cover, cover instanceof android.graphics.drawable.ColorDrawable);
        assertEquals(0xFF2196F3, ((android.graphics.drawable.ColorDrawable) cover).getColor());
    }

    @Test
    public void avatarShowsTheGroupsLogo() throws Exception {
        GroupDetailTabActivity group = openGroup("Engineering");
        // the group has no logo image (the stand-in serves none): the header's avatar falls back to the group's logo,
        // its initials, on the group's colour (GroupDetailViewModel.bindCircleImage)
        AppStart.settle(2000);
        android.widget.TextView initials = group.findViewById(com.zoho.zohopulse.R.id.initials_text);
        assertTrue("the avatar's initials show", initials.isShown());
        assertEquals("EN", initials.getText().toString());
    }

    @Test
    public void avatarOfAGroupWithNoLogo() throws Exception {
        // Design, the stand-in's group with no logo (initials) and no logo image, opened by its id alone, as a
        // notification or a newly created group opens it (NotificationAdapter, GroupCreateViewModel)
        Activity home = SignedIn.home();
        org.robolectric.android.controller.ActivityController<GroupDetailTabActivity> open = org.robolectric.Robolectric.buildActivity(
                GroupDetailTabActivity.class, new android.content.Intent(home, GroupDetailTabActivity.class).putExtra("partitionstreamId", "31004"));
        // on a device the screen binds its first frame before the group's reply comes in; the stand-in answers at once
        open.create().get().getGroupDetailTabBinding().executePendingBindings();
        GroupDetailTabActivity group = open.start().postCreate(null).resume().visible().get();
        AppStart.settle(4000);
        assertTrue("the group's header came in", loaded(group));
        // the avatar has no initials to fall back to, and shows no other value of the screen's (not the
        // 'com.zoho.community' the screen sets as the binding's subtitle)
        android.widget.TextView initials = group.findViewById(com.zoho.zohopulse.R.id.initials_text);
        assertEquals("the avatar's initials", "", initials.getText().toString());
    }

    @Test
    public void joinAndLeaveAGroup() throws Exception {
        GroupDetailTabActivity group = openGroup("Analysts");
        assertEquals(2, memberIds("Analysts").length());
        String leave = new app.util.AppUtils().localizeModuleNames(group, resources.Strings.leaveGroup);
        menu(group, leave);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        AppStart.settle(2000);
        assertEquals("Ada left Analysts on the server", 1, memberIds("Analysts").length());
        // the header offers Join to someone not in the group (canJoin, not joined): back out, open the group again
        group.finish();
        group = openById(groupId("Analysts"), "Analysts");
        View join = group.getGroupDetailTabBinding().joinButton;
        assertTrue("the join button shows", join.isShown());
        join.performClick();
        AppStart.settle(2000);
        assertEquals("Ada joined Analysts again", 2, memberIds("Analysts").length());
    }

    @Test
    public void listGroupMembers() throws Exception {
        GroupDetailTabActivity group = openGroup("Analysts");
        // the header's member count opens the members list (GroupDetailViewModel.openMembers)
        View count = group.getGroupDetailTabBinding().memberCount;
        assertTrue("the member count shows", count.isShown());
        assertTrue("it counts the two members", ((android.widget.TextView) count).getText().toString().startsWith("2 "));
        assertTrue(count.performClick());
        AppStart.settle(3000);
        Fragment list = group.getSupportFragmentManager().findFragmentById(com.zoho.zohopulse.R.id.fragment_container);
        assertTrue("the members list shows: " + AppStart.fragments(group), list instanceof app.comments2.MembersFragment);
        System.out.println("screenshot: " + AppStart.screenshot(group, "groupmembers"));
        JSONArray members = memberIds("Analysts");
        assertEquals(2, members.length());
        for (int i = 0; i < members.length(); i++) {
            assertNotNull("the list shows " + members.getJSONObject(i).getString("name"),
                    SignedIn.withText(list.requireView(), members.getJSONObject(i).getString("name")));
        }
        // back closes the members list and shows the group again
        group.onBackPressed();
        AppStart.settleUntil(3000, () -> group.getSupportFragmentManager().findFragmentById(com.zoho.zohopulse.R.id.fragment_container) == null);
        assertNull("back closes the members list", group.getSupportFragmentManager().findFragmentById(com.zoho.zohopulse.R.id.fragment_container));
        assertFalse("back does not leave the group", group.isFinishing());
    }

    @Test
    public void requestToJoinAPrivateGroup() throws Exception {
        // Board, the stand-in's private group (Ada is not in it)
        String board = "31003";
        GroupDetailTabActivity group = openById(board, "Board");
        assertEquals("Board", SignedIn.ask(server, "infoAboutPartition", "partitionId=" + board).getJSONObject("partition").getString("name"));
        // the group's feed reply says showRequestDialog: the screen offers the request in PrivateGroupRequestDialog
        PrivateGroupRequestDialog dialog = (PrivateGroupRequestDialog) group.getSupportFragmentManager().findFragmentByTag("request_fragment");
        assertNotNull("the request dialog shows", dialog);
        System.out.println("screenshot: " + AppStart.screenshot(dialog.getDialog().getWindow().getDecorView(), "grouprequest"));
        View request = dialog.getBinding().labelFive;
        assertTrue("its request button shows", request.isShown());
        assertTrue(request.performClick());
        AppStart.settle(2000);
        assertTrue("the server holds Ada's request", SignedIn.ask(server, "infoAboutPartition", "partitionId=" + board)
                .getJSONObject("partition").getBoolean("isRequested"));
    }
    /** The request dialog of Board (the stand-in's private group Ada is not in), as the group's screen shows it. */
    private static PrivateGroupRequestDialog requestDialog() throws Exception {
        GroupDetailTabActivity group = openById("31003", "Board");
        PrivateGroupRequestDialog dialog = (PrivateGroupRequestDialog) group.getSupportFragmentManager().findFragmentByTag("request_fragment");
        assertNotNull("the request dialog shows", dialog);
        return dialog;
    }

    private static String label(View view, int id) {
        return view.getResources().getString(id);
    }

    @Test
    public void requestButtonShowsTheRequestMade() throws Exception {
        PrivateGroupRequestDialog dialog = requestDialog();
        android.widget.TextView request = dialog.getBinding().labelFive;
        assertEquals("before the request, the button offers to ask", label(request, app.res.AppResources.ResourceIds.disabledUnselectedLabel), request.getText().toString());
        assertTrue(request.performClick());
        AppStart.settle(2000);
        // the dialog's selected (the group's isRequested, set by RequestJoinCallback) picks the button's text
        assertEquals("after the request, the button names the request made", label(request, app.res.AppResources.ResourceIds.disabledSelectedLabel), request.getText().toString());
    }

    @Test
    public void requestButtonShowsTheRequestUnderWay() throws Exception {
        PrivateGroupRequestDialog dialog = requestDialog();
        android.widget.TextView request = dialog.getBinding().labelFive;
        assertTrue(request.performClick());
        // the next frame, before the server's reply is handled (the callback waits on the main looper)
        dialog.getBinding().executePendingBindings();
        // the dialog's enabled (requestInProgress) picks the button's text while the request runs
        assertEquals("while the request runs, the button says so", label(request, app.res.AppResources.ResourceIds.enabledUnselectedLabel), request.getText().toString());
        AppStart.settle(2000);
        assertEquals(label(request, app.res.AppResources.ResourceIds.disabledSelectedLabel), request.getText().toString());
    }

    /** A group's header whose restricted-access message (clientSharedInfo.msg) is only spaces shows no restricted-access header. */
    @Test
    public void aBlankRestrictedMessageShowsNoRestrictedHeader() throws Exception {
        Activity home = SignedIn.home();
        String id = groupId("Analysts");
        org.json.JSONObject header = SignedIn.ask(server, "partitionStreams", "partitionId=" + id)
                .put("canShowPrivateRequestJoin", true).put("clientSharedInfo", new org.json.JSONObject().put("msg", "   "));
        server.api("partitionStreams", call -> header);
        GroupDetailTabActivity group = org.robolectric.Robolectric.buildActivity(GroupDetailTabActivity.class, new android.content.Intent(home, GroupDetailTabActivity.class)
                .putExtra("partitionstreamId", id).putExtra("partitionstream", "Analysts").putExtra("activityType", "GroupListActivity")).setup().get();
        for (int wait = 0; wait < 20 && !loaded(group); wait++) {
            AppStart.settle(500);
        }
        assertTrue("the group's header came in", loaded(group));
        assertEquals(View.GONE, group.getGroupDetailTabBinding().headerLayout.titleView.getVisibility());
    }
}
