/*
 * Checks the home screen after a launch. home starts the app with AppStart.launch and takes the
 * last activity opened, bar searches the view tree depth first for the bottom navigation view, and
 * tabs reads its menu titles in order. texts collects visible labels recursively and scrolls any
 * RecyclerView in steps, so rows not yet bound are read too. The second test replaces the
 * userScopeMetaDetails handler before launch to control which app types the app receives.
 */
package com.zoho.zohopulse.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zoho.zohopulse.AppStart;
import connect.stub.ConnectServer;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Land on home after login. LoginRedirector loads the network's meta details (userScopeMetaDetails);
 * UserScopeManager puts its first three apps on BaseActivity's bottom bar and the rest in the More menu.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LandOnHomeTest {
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

    /**
     * The launch list is in order, so its last controller holds the screen the user lands on, and
     * the check fails early if that is not BaseActivity.
     */
    private static Activity home() throws Exception {
        List<ActivityController<? extends Activity>> open = AppStart.launch(12);
        Activity home = open.get(open.size() - 1).get();
        assertEquals(BaseActivity.class, home.getClass());
        return home;
    }

    /**
     * Returns the first BottomNavigationView met in child order, or null if there is none, in
     * which case tabs fails on getMenu.
     */
    private static BottomNavigationView bar(View view) {
        if (view instanceof BottomNavigationView) {
            return (BottomNavigationView) view;
        }
        // Because of the instanceof test in the loop condition, a plain view ends the loop at
        // once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            BottomNavigationView found = bar(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static List<String> tabs(Activity home) {
        Menu menu = bar(home.getWindow().getDecorView()).getMenu();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            titles.add(String.valueOf(menu.getItem(i).getTitle()));
        }
        return titles;
    }

    /** Every label the view shows, the More menu's rows scrolled into view one by one. */
    private static List<String> texts(View view, List<String> into) throws Exception {
        if (view instanceof TextView && view.isShown()) {
            into.add(String.valueOf(((TextView) view).getText()));
        }
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) view;
            // Steps by 3 rows, and the extra 3 lets the last step reach the end while the position
            // is clamped to the last index. For 8 items, i runs 0, 3, 6, 9 and scrolls to 0, 3, 6,
            // 7. Rows seen in several windows are added more than once, which is harmless because
            // callers only test containment.
            for (int i = 0; i < list.getAdapter().getItemCount() + 3; i += 3) {
                list.scrollToPosition(Math.min(i, list.getAdapter().getItemCount() - 1));
                // Lets the list lay out the new position before its attached children are read.
                AppStart.settle(200);
                // Only the children attached after the scroll are walked, since the else-if keeps
                // the ViewGroup branch from walking the list a second time.
                for (int j = 0; j < list.getChildCount(); j++) {
                    texts(list.getChildAt(j), into);
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    @Test
    public void landOnHome() throws Exception {
        Activity home = home();
        assertTrue(AppStart.fragments(home).contains(MainFragment.class.getName()));
        // The bar holds three apps followed by Notifications and More.
        assertEquals(List.of("Feed", "Groups", "People", "Notifications", "More"), tabs(home));

        // The tab click switches the content fragment, and settle lets the transaction run.
        home.findViewById(app.res.ResourceIds2.groupsTab).performClick();
        AppStart.settle(1500);
        assertTrue(AppStart.fragments(home).contains(app.dashboard2.GroupsListFragment.class.getName()));

        home.findViewById(app.res.ResourceIds2.moreTab).performClick();
        AppStart.settle(1500);
        assertTrue(AppStart.fragments(home).contains(app.dashboard2.MoreFragment.class.getName()));
        // Takes the first attached MoreFragment; get throws if none is attached.
        View more = ((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof app.dashboard2.MoreFragment).findFirst().get().getView();
        List<String> rows = texts(more, new ArrayList<>());
        for (String app : new String[] {"Events", "Tasks", "Files", "Manuals", "Blogs", "Surveys", "Townhall", "Sign out"}) {
            assertTrue("the More menu lists " + app + ": " + rows, rows.contains(app));
        }
        // Groups is already on the bar and must not be repeated among the More rows.
        assertFalse("bottom-bar apps stay off the More menu", rows.contains("Groups"));
    }

    /** Only the module types the app knows reach the menus: an IDEAS app is left out, PEOPLE alone fills the bar. */
    @Test
    public void unknownAppTypesAreLeftOut() throws Exception {
        // The handler is replaced before launch so the app receives only an IDEAS and a PEOPLE
        // app. The other fields carry the signed-in user's details and the server's scope id so
        // the rest of the launch proceeds.
        server.api("userScopeMetaDetails", call -> new JSONObject().put("userDetails", call.user.details())
                .put("userPartitions", new JSONArray()).put("favourites", new JSONArray())
                .put("apps", new JSONArray().put(new JSONObject().put("type", "IDEAS").put("name", "Ideas"))
                        .put(new JSONObject().put("type", "PEOPLE").put("name", "People")))
                .put("zoid", server.scopeId).put("memberType", "MEMBER"));
        Activity home = home();
        // With PEOPLE as the only known app, the bar holds that one app plus Notifications and
        // More.
        assertEquals(List.of("People", "Notifications", "More"), tabs(home));
        home.findViewById(app.res.ResourceIds2.moreTab).performClick();
        AppStart.settle(1500);
        View more = ((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof app.dashboard2.MoreFragment).findFirst().get().getView();
        // The IDEAS app appears in neither the bar nor the More menu.
        assertFalse(texts(more, new ArrayList<>()).contains("Ideas"));
    }
}
