/*
 * Exercises following a user back from a "started following you" notification against a local
 * ConnectServer. Each test first makes user 5002 follow the signed-in user 5001 through a raw HTTP
 * POST sent with 5002's own token. It then opens the Notifications tab, climbs from the
 * notification text to its row and clicks that row's follow button. The server's userProfile
 * answer for 5002 decides whether the follow state changed, and the button text is compared with
 * the localized follow or following label.
 */
package app.dashboard2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.SignedIn;
import connect.stub.ConnectServer;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Follow back from a notification: Charles follows Ada, so Ada's notifications list a "started
 * following you" row (FOLLOW_PARTITION) with a Follow button (NotificationAdapter); tapping it follows Charles
 * (followUser) and the button turns to Following; on a user Ada already follows it shows Following and unfollows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FollowBackTest {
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

    /** Charles (5002) follows Ada (5001) through the stand-in's followUser, as his own app would. */
    private void charlesFollowsAda() throws Exception {
        // Maps a token to user 5002, so the request below acts as that user and not as the
        // signed-in one; the token only has to match the Authorization header.
        server.tokens.put("charles-token", server.find("5002"));
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + "/pulse/nativeapi/followUser?userId=5001").openConnection();
        http.setRequestMethod("POST");
        http.setRequestProperty("Authorization", "Zoho-oauthtoken charles-token");
        // HttpURLConnection throws from getInputStream on an error status, so a rejected follow
        // fails here before the JSON is read.
        try (InputStream in = http.getInputStream()) {
            assertEquals("success", new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getJSONObject("followUser").getString("result"));
        }
    }

    /** The Notifications tab's follow button on Charles's "started following you" row. */
    private static com.zoho.zohopulse.viewutils.CustomTextView followButton(Activity home) throws Exception {
        assertTrue(home.findViewById(app.res.ResourceIds2.notificationsTab).performClick());
        AppStart.settle(3000);
        View row = SignedIn.withText(home.getWindow().getDecorView(), "Charles Babbage started following you");
        assertNotNull("the follow notification shows", row);
        // Climbs from the matched text to its itemLayout row, so the button found below belongs to
        // this notification and not to another row.
        while (row.getId() != app.res.ViewIds.itemLayout) {
            row = (View) row.getParent();
        }
        com.zoho.zohopulse.viewutils.CustomTextView follow = row.findViewById(app.res.ViewIds.followButton);
        assertEquals(View.VISIBLE, follow.getVisibility());
        return follow;
    }

    @Test
    public void followBackFromANotification() throws Exception {
        Activity home = SignedIn.home();
        charlesFollowsAda();
        // Before the tap the signed-in user does not follow 5002, so a true result afterwards can
        // only come from the button.
        assertFalse(SignedIn.ask(server, "userProfile", "userId=5002").getBoolean("isFollowing"));
        com.zoho.zohopulse.viewutils.CustomTextView follow = followButton(home);
        assertTrue(follow.performClick());
        AppStart.settle(2000);
        assertTrue("Ada follows Charles on the server", SignedIn.ask(server, "userProfile", "userId=5002").getBoolean("isFollowing"));
        // The following state is compared in upper case, while the plain follow label is compared
        // unchanged.
        assertEquals(new app.util.AppUtils().localizeModuleNames(home, app.res.StringIds.following).toUpperCase(),
                follow.getText().toString());
    }

    @Test
    public void aFollowedUsersButtonUnfollows() throws Exception {
        Activity home = SignedIn.home();
        charlesFollowsAda();
        // Makes the signed-in user follow 5002 through the API before the tab opens, so the row is
        // drawn in its following state.
        SignedIn.ask(server, "followUser", "userId=5002");
        com.zoho.zohopulse.viewutils.CustomTextView following = followButton(home);
        assertEquals(new app.util.AppUtils().localizeModuleNames(home, app.res.StringIds.following).toUpperCase(),
                following.getText().toString());
        assertTrue(following.performClick());
        AppStart.settle(2000);
        assertFalse("Ada no longer follows Charles", SignedIn.ask(server, "userProfile", "userId=5002").getBoolean("isFollowing"));
        assertEquals(new app.util.AppUtils().localizeModuleNames(home, app.res.StringIds.follow), following.getText().toString());
    }
}
