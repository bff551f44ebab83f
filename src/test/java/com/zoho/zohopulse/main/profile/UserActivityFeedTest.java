package com.zoho.zohopulse.main.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import app.feed2.UserActivityFragment;
import com.zoho.zohopulse.JobScreens;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.SignedIn;
import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.volley.AppController.NavigationPage;
import connect.stub.ConnectServer;
import java.util.List;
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
        server.stop();
        System.clearProperty("connect.server");
    }

    @Test
    public void userActivityFeed() throws Exception {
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
        List<String> rows = JobScreens.rows(activities.getView());
        assertTrue(rows.toString(), rows.contains("The difference engine prototype is ready for review."));
        assertTrue(rows.toString(), !rows.contains("Welcome to Acme Network"));
    }
}
