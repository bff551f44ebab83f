/*
 * Exercises three post-menu actions on feed cards. ReadTheFeedTest reaches a signed-in home, finds
 * cards by their text and reads the server's copy of a post, and PostMenuTest.pick chooses a menu
 * entry by its title. After each action the test settles, reads the result back from the server
 * rather than from the UI, and looks the card up again instead of reusing an earlier holder.
 * Entries other than Hide are matched by localized resource text, not fixed English strings.
 */
package com.zoho.zohopulse.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adapter.FeedAdapter;
import android.app.Activity;
import android.content.Intent;
import app.res.ResourceIds;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.pinpost.PinPostActivity;
import connect.stub.ConnectServer;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The feed card's post menu: hide a colleague's post, then undo it; lock an own post's comments and allow
 * anonymous comments; pin an own post in the pin form the menu opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HideLockAndPinAPostTest {
    ConnectServer server;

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
     * Turns a resource id into the text that pick matches against, with module names localized for
     * the given activity.
     */
    static String label(Activity home, int id) {
        return new app.util.StringResolver().localizeModuleNames(home, id);
    }

    @Test
    public void hideAPost() throws Exception {
        Activity home = ReadTheFeedTest.home();
        PostMenuTest.pick(ReadTheFeedTest.card(home, "difference engine"), "Hide");
        AppStart.settle(1500);
        // Once hidden, the post is no longer found among the feed the server returns.
        assertNull("the feed still lists the hidden post", ReadTheFeedTest.storedPost(server, "difference engine"));
        // The card is now found by its hidden-post notice, and its menu control reads Undo instead
        // of More.
        FeedAdapter.FeedViewHolder hidden = ReadTheFeedTest.card(home, "You hid this post.");
        assertEquals("Undo", hidden.menuIcon.getText().toString());

        // Clicking Undo restores the post, and its card's control returns to More.
        hidden.menuIcon.performClick();
        AppStart.settle(1500);
        assertNotNull("the stand-in still hides the post", ReadTheFeedTest.storedPost(server, "difference engine"));
        assertEquals("More", ReadTheFeedTest.card(home, "difference engine").menuIcon.getText().toString());
    }

    @Test
    public void lockAPostAndAllowAnonymousComments() throws Exception {
        Activity home = ReadTheFeedTest.home();
        // Lock and anonymous comments are switched on one after the other, each followed by a
        // settle, before both flags are read from the server.
        PostMenuTest.pick(ReadTheFeedTest.card(home, "Welcome to Acme Network"), label(home, ResourceIds.lockComments));
        AppStart.settle(1500);
        PostMenuTest.pick(ReadTheFeedTest.card(home, "Welcome to Acme Network"), label(home, ResourceIds.enableAnonymousComments));
        AppStart.settle(1500);
        JSONObject stored = ReadTheFeedTest.storedPost(server, "Welcome to Acme Network");
        assertEquals(true, stored.getBoolean("isLocked"));
        assertEquals(true, stored.getBoolean("canAnonymousComment"));
        // the menu now offers the opposite entries
        PostMenuTest.pick(ReadTheFeedTest.card(home, "Welcome to Acme Network"), label(home, ResourceIds.unlockComments));
        AppStart.settle(1500);
        // Each reverse entry is checked on its own flag right after it is picked.
        assertEquals(false, ReadTheFeedTest.storedPost(server, "Welcome to Acme Network").getBoolean("isLocked"));
        PostMenuTest.pick(ReadTheFeedTest.card(home, "Welcome to Acme Network"), label(home, ResourceIds.disableAnonymousComments));
        AppStart.settle(1500);
        assertEquals(false, ReadTheFeedTest.storedPost(server, "Welcome to Acme Network").getBoolean("canAnonymousComment"));
    }

    @Test
    public void pinAPost() throws Exception {
        Activity home = ReadTheFeedTest.home();
        PostMenuTest.pick(ReadTheFeedTest.card(home, "Welcome to Acme Network"), label(home, ResourceIds.pinPost));
        // Pinning opens a form rather than acting at once, so the started intent is replayed into
        // PinPostActivity by hand.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("Pin post opened nothing", intent);
        PinPostActivity form = Robolectric.buildActivity(PinPostActivity.class, intent).setup().get();
        AppStart.screenshot(form, "pin_form");
        // pin without an end date
        form.getBinding().titleLabel1.performClick();
        // Polls up to six times with a bound of 500 each and stops as soon as the form finishes
        // after its server call.
        for (int i = 0; i < 6 && !form.isFinishing(); i++) {
            AppStart.settle(500);
        }
        assertTrue("the pin form did not close", form.isFinishing());
        // isPinnedPost being true confirms the server received the pin.
        assertEquals(true, ReadTheFeedTest.storedPost(server, "Welcome to Acme Network").getBoolean("isPinnedPost"));
    }
}
