/*
 * Opens a post in Robolectric against a local ConnectServer, then drives the post row's own menu
 * and checks the result on the server and on screen. Each test gets a fresh server from setUp, and
 * tearDown stops it. The move test first visits the Groups tab and returns to the feed. It then
 * opens the post through OpenAPostTest.openPost, picks Move via PostMenuTest.pick, and submits the
 * move screen that ShareAPostTest.shareScreen finds. The editor test picks Edit and builds the
 * editor activity from the intent the tap recorded.
 */
package com.zoho.zohopulse.main.feedconversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import adapter.FeedAdapter;
import android.view.Menu;
import androidx.recyclerview.widget.RecyclerView;
import app.comments2.ShareStreamFragment;
import app.res.ResourceIds2;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.main.PostMenuTest;
import com.zoho.zohopulse.main.ReadTheFeedTest;
import com.zoho.zohopulse.main.ShareAPostTest;
import connect.stub.ConnectServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * On the post screen: the user opens an own post and moves it to a group from the post's menu. The post screen's
 * options menu (stream_menu) holds the three items it hides. And the editor opens with the post's text.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MoveAPostTest {
    /**
     * A new server per test, created in setUp and stopped in tearDown, so no test sees another's
     * stored posts.
     */
    ConnectServer server;

    @Before
    public void setUp() throws Exception {
        server = ConnectServer.start();
        // Published as a system property before the test starts any screen, so the screens built
        // afterwards can find the server's base URL.
        System.setProperty("connect.server", server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        // Removing the property keeps a later test from inheriting the address of a server that is
        // already stopped.
        System.clearProperty("connect.server");
    }

    @Test
    public void moveAPostToAGroup() throws Exception {
        com.zoho.zohopulse.main.BaseActivity home = (com.zoho.zohopulse.main.BaseActivity) ReadTheFeedTest.home();
        // the groups the move screen offers are the ones the app cached when the Groups tab loaded them
        home.navigateToMenuItem(com.zoho.zohopulse.volley.AppController.NavigationPage.GROUPS_LIST, null);
        AppStart.settle(3000);
        // Back to the feed, whose cards openPost looks for; each settle gives the screen's loading
        // time to finish.
        home.navigateToMenuItem(com.zoho.zohopulse.volley.AppController.NavigationPage.FEED, null);
        AppStart.settle(3000);
        ConversationActivity post = OpenAPostTest.openPost(home, "Welcome to Acme Network");
        Menu options = shadowOf(post).getOptionsMenu();
        // The post screen's options menu holds three items, and the next check requires all three
        // hidden, since the post's actions come from the row's own menu instead.
        assertEquals(3, options.size());
        assertEquals(false, options.getItem(0).isVisible() || options.getItem(1).isVisible() || options.getItem(2).isVisible());

        // Adapter position 0 of commentsRecyclerView is the post itself; the menu label is
        // resolved the way the app localizes it, so the pick matches the text the menu shows.
        RecyclerView list = post.findViewById(ResourceIds2.commentsRecyclerView);
        PostMenuTest.pick((FeedAdapter.FeedViewHolder) list.findViewHolderForAdapterPosition(0),
                new app.util.StringResolver().localizeModuleNames(post, app.res.ResourceIds.move));
        AppStart.settle(1000);
        ShareStreamFragment move = ShareAPostTest.shareScreen(post);
        assertNotNull("the move screen did not open", move);
        android.widget.TextView group = move.getView().findViewById(ResourceIds2.destination_label);
        // A destination label that is neither empty nor the "Select destination" prompt means the
        // move screen preselected a group from the groups cached above.
        assertEquals(false, group.getText().toString().isEmpty() || group.getText().toString().equals("Select destination"));
        move.getView().findViewById(ResourceIds2.submit_button).performClick();
        AppStart.settle(2000);
        // A non-empty partitionId on the stored post is how the server shows it now belongs to a
        // group.
        assertEquals(false, ReadTheFeedTest.storedPost(server, "Welcome to Acme Network").getString("partitionId").isEmpty());
        // shareScreen returning null means the move screen closed itself after the server accepted
        // the move.
        org.junit.Assert.assertNull("the move screen is still open", ShareAPostTest.shareScreen(post));
    }

    @Test
    public void theEditorOpensWithThePostsText() throws Exception {
        ConversationActivity post = OpenAPostTest.openPost("Welcome to Acme Network");
        RecyclerView list = post.findViewById(ResourceIds2.commentsRecyclerView);
        PostMenuTest.pick((FeedAdapter.FeedViewHolder) list.findViewHolderForAdapterPosition(0),
                new app.util.StringResolver().localizeModuleNames(post, app.res.ResourceIds.editLabel));
        // Robolectric only records the start of the editor; popping the intent here also keeps a
        // later getNextStartedActivity from returning it again.
        android.content.Intent intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        android.app.Activity editor = org.robolectric.Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(android.app.Activity.class), intent).setup().get();
        java.util.List<String> inputs = new java.util.ArrayList<>();
        texts(editor.getWindow().getDecorView(), inputs);
        // Order comes from the depth-first walk: the title field comes before the body field, so
        // the list reads title, then text.
        assertEquals("[Welcome to Acme Network, Say hello to your colleagues here.]", inputs.toString());
    }

    /** The texts of the EditTexts under view. */
    static void texts(android.view.View view, java.util.List<String> into) {
        // Collects EditTexts whether or not they are shown, unlike OpenAPostTest.find, which skips
        // hidden views.
        if (view instanceof android.widget.EditText) {
            into.add(((android.widget.EditText) view).getText().toString());
        }
        // Pre-order recursion: a view is recorded before its children, and a non-ViewGroup ends
        // the loop at once.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            texts(((android.view.ViewGroup) view).getChildAt(i), into);
        }
    }
}
