package com.zoho.zohopulse.main.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import app.feed2.FeedFragment;
import app.feed2.UserActivityFragment;
import com.zoho.zohopulse.JobScreens;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.R;
import com.zoho.zohopulse.SignedIn;
import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.volley.AppController;
import com.zoho.zohopulse.volley.AppController.NavigationPage;
import connect.stub.ConnectServer;
import java.util.List;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * User activity feed: in the people directory the user taps a colleague, whose profile (ProfileDetailActivity)
 * opens; its activities tab (UserActivityFragment) loads userActivities and lists the posts the colleague wrote, and
 * not the user's own.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UserActivityFeedTest {
    private ConnectServer server;

    @Before
    public void setUp() throws Exception {
        server = ConnectServer.start();
        System.setProperty("connect.server", server.baseUrl());
    }

    @After
    public void tearDown() {
        AppController.canShowAnonymous = false;
        AppController.userEmail = "";
        server.stop();
        System.clearProperty("connect.server");
    }

    @Test
    public void userActivityFeed() throws Exception {
        UserActivityFragment activities = openActivities();
        List<String> rows = JobScreens.rows(activities.getView());
        assertTrue(rows.toString(), rows.contains("The difference engine prototype is ready for review."));
        assertTrue(rows.toString(), !rows.contains("Welcome to Acme Network"));
    }

    /** A further page that arrives while the list is shown reaches the list's rows only on the UI thread, which tells the list. */
    @Test
    public void aFurtherPageReachesTheRowsOnTheUiThread() throws Exception {
        UserActivityFragment activities = openActivities();
        RecyclerView list = activities.getView().findViewById(R.id.recyclerview);
        int shown = list.getAdapter().getItemCount();
        activities.hasMore = true;
        activities.loadActivities();
        // the UI thread runs only until the page's worker thread has started parsing (it settles hasMore first)
        for (int i = 0; i < 1000 && activities.hasMore; i++) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(10);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        assertFalse("the page is parsed", activities.hasMore);
        Thread.sleep(1000);
        assertEquals(shown, list.getAdapter().getItemCount());
        AppStart.settle(2000);
        assertTrue(list.getAdapter().getItemCount() > shown);
    }

    /** On the user's own profile, a further page of the anonymous-posts tab (FeedFragment) that arrives while the list is shown reaches the list's rows only on the UI thread, which tells the list. */
    @Test
    public void aFurtherAnonymousPostsPageReachesTheRowsOnTheUiThread() throws Exception {
        BaseActivity home = JobScreens.signIn();
        // the user's own posts as NEW_STREAM activities; modifiedTime "0" says there is no further page
        JSONObject page = SignedIn.ask(server, "userActivities", "");
        assertTrue(page.getJSONArray("activities").length() > 0);
        server.api("anonymousPosts", call -> page);
        // the network lets anonymous posts show; the tab is on the signed-in user's own profile
        AppController.canShowAnonymous = true;
        AppController.userEmail = "5001";
        home.startActivity(new Intent(home, ProfileDetailActivity.class).putExtra("user_id", "5001"));
        Activity profile = SignedIn.followStarted(4000);
        // the anonymous-posts tab
        JobScreens.find(profile.getWindow().getDecorView(), androidx.viewpager2.widget.ViewPager2.class).setCurrentItem(2, false);
        AppStart.settle(3000);
        FeedFragment feed = null;
        for (androidx.fragment.app.Fragment f : ((ProfileDetailActivity) profile).getSupportFragmentManager().getFragments()) {
            if (f instanceof FeedFragment) {
                feed = (FeedFragment) f;
            }
        }
        RecyclerView list = feed.getView().findViewById(R.id.feedRecyclerView);
        int shown = list.getAdapter().getItemCount();
        feed.hasMoreItems = true;
        feed.loadFeed();
        // the UI thread runs only until the page's worker thread has started parsing (it settles hasMoreItems first)
        for (int i = 0; i < 1000 && feed.hasMoreItems; i++) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(10);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        assertFalse("the page is parsed", feed.hasMoreItems);
        Thread.sleep(1000);
        assertEquals(shown, list.getAdapter().getItemCount());
        AppStart.settle(2000);
        assertTrue(list.getAdapter().getItemCount() > shown);
    }

    /** A page without activities parsed on the worker thread after the tab has left its screen gives the no-activities text rather than throwing. */
    @Test
    public void aPageParsedAfterTheTabLeftGivesNoActivities() throws Exception {
        java.lang.reflect.Method parse = UserActivityFragment.class.getDeclaredMethod("parseActivitiesResponse", JSONObject.class);
        parse.setAccessible(true);
        assertEquals(new app.util.AppUtils().localizeModuleNames(null, app.res.ResourceIds.noActivitiesMessage), parse.invoke(new UserActivityFragment(), new JSONObject()));
    }

    /** Signs in, opens a colleague's profile from the people directory and its activities tab; returns the tab once loaded. */
    private static UserActivityFragment openActivities() throws Exception {
        BaseActivity home = JobScreens.signIn();
        home.navigateToMenuItem(NavigationPage.PEOPLE, null);
        AppStart.settle(3000);
        assertTrue(SignedIn.tap(home, "Charles Babbage"));
        Activity profile = SignedIn.followStarted(4000);
        assertEquals(ProfileDetailActivity.class, profile.getClass());
        // the activities tab
        JobScreens.find(profile.getWindow().getDecorView(), androidx.viewpager2.widget.ViewPager2.class).setCurrentItem(1, false);
        AppStart.settle(3000);
        UserActivityFragment activities = null;
        for (androidx.fragment.app.Fragment f : ((ProfileDetailActivity) profile).getSupportFragmentManager().getFragments()) {
            if (f instanceof UserActivityFragment) {
                activities = (UserActivityFragment) f;
            }
        }
        return activities;
    }
}
