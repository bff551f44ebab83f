/*
 * Walks the path from a feed card to the post screen (ConversationActivity), and from there to the
 * comment composer and the editor, checking each change against what the local ConnectServer
 * stores. Robolectric does not start activities on a tap, so each step pops the recorded intent,
 * builds the target activity from it with setup(), and for the composer or editor hands the
 * finished activity's result back to the post screen with receiveResult. The static helpers
 * openPost, comment, edit, find and shows are shared with other tests, such as MoveAPostTest.
 * Server answers are read through ReadTheFeedTest.storedPost and ReadTheFeedTest.ask.
 */
package com.zoho.zohopulse.main.feedconversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import adapter.FeedAdapter;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.main.BaseActivity;
import connect.stub.ConnectServer;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * On the feed the user taps a post's card; the post screen opens with the post and its comment.
 * There the user taps the reply prompt, writes a comment and sends it; the stand-in stores it and the screen lists it;
 * a comment on a locked post is refused and the composer shows the server's reason. The user likes a comment.
 * From a row's menu (More -> Edit) the user edits the post, and an own comment. More -> Delete on an
 * own comment.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OpenAPostTest {
    /**
     * A fresh server per test, started in setUp and stopped in tearDown, so stored comments and
     * likes never carry over between tests.
     */
    ConnectServer server;

    @Before
    public void setUp() throws Exception {
        server = ConnectServer.start();
        // Set before any screen is built, so the app's requests in this test reach this server.
        System.setProperty("connect.server", server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared so a later test cannot pick up the address of this stopped server.
        System.clearProperty("connect.server");
    }

    /** Starts the app, taps the card showing text and opens the screen the app starts for it. */
    static ConversationActivity openPost(String text) throws Exception {
        List<ActivityController<? extends Activity>> open = AppStart.launch(12);
        // The last controller AppStart.launch returns holds the screen the app ended on, which
        // must be the main BaseActivity itself; a subclass would fail the exact class check.
        Activity home = open.get(open.size() - 1).get();
        assertEquals(BaseActivity.class, home.getClass());
        return openPost(home, text);
    }

    static ConversationActivity openPost(Activity home, String text) throws Exception {
        FeedAdapter.FeedViewHolder card = com.zoho.zohopulse.main.ReadTheFeedTest.card(home, text);
        card.itemView.performClick();
        // The card's click is only recorded by the shadow application; popping it here returns
        // this tap's intent and clears it for the next lookup.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the card opened nothing", intent);
        assertEquals(ConversationActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs the activity through create, start, resume and visible; the settle then
        // lets the post and its comments load before callers inspect the screen.
        ConversationActivity post = Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
        AppStart.settle(3000);
        return post;
    }

    static boolean shows(View view, String text) {
        // isShown requires the view and every ancestor to be visible, so text in hidden views
        // never counts; a match is a substring, so "Glad" would match "Glad to be here!".
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The first shown view of a type under view, or null. */
    static <T extends View> T find(View view, Class<T> type) {
        // Pre-order search, so the result is the first shown match in layout order; comment and
        // edit rely on this to treat the first EditText as the input and the first Button as send.
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void addAComment() throws Exception {
        ConversationActivity post = openPost("Welcome to Acme Network");
        // A one-element array acts as an out-parameter, because comment returns the composer but
        // the caller also needs the intent for receiveResult.
        Intent[] started = new Intent[1];
        Activity composer = comment(post, "Count me in for the review", started);
        Intent intent = started[0];
        // The composer finishes only after its send went through, and Robolectric does not route
        // its result back by itself, so the test delivers it.
        assertEquals(true, composer.isFinishing());
        shadowOf(post).receiveResult(intent, shadowOf(composer).getResultCode(), shadowOf(composer).getResultIntent());
        AppStart.settle(1000);

        org.json.JSONObject stored = com.zoho.zohopulse.main.ReadTheFeedTest.storedPost(server, "Welcome to Acme Network");
        // Two comments: the post's existing one ("Glad to be here!") plus the new one.
        assertEquals(2, stored.getInt("commentCount"));
        org.json.JSONArray comments = com.zoho.zohopulse.main.ReadTheFeedTest.ask(server, "allComments", "streamId=" + stored.getString("id")).getJSONArray("comments");
        // Index 1, because the new comment comes after the one the post already had.
        assertEquals("Count me in for the review", comments.getJSONObject(1).getJSONArray("content").getJSONObject(0).getString("text"));
        assertEquals(true, shows(post.getWindow().getDecorView(), "Count me in for the review"));
    }

    /** Taps the reply prompt, writes text and sends it; returns the composer after its reply came. */
    static Activity comment(ConversationActivity post, String text, Intent[] started) throws Exception {
        post.findViewById(app.res.ResourceIds2.replyPromptView).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the reply prompt opened nothing", intent);
        // The reply prompt must open the composer in comment mode, identified by the "Comment"
        // activity_type extra.
        assertEquals("Comment", intent.getStringExtra("activity_type"));
        started[0] = intent;
        Activity composer = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        find(composer.getWindow().getDecorView(), android.widget.EditText.class).setText(text);
        find(composer.getWindow().getDecorView(), android.widget.Button.class).performClick();
        // Polls at most 6 times 500 ms, about 3 s, and stops as soon as the composer finishes; it
        // asserts nothing, so a refused send can be checked by the caller.
        for (int i = 0; i < 6 && !composer.isFinishing(); i++) {
            AppStart.settle(500);
        }
        return composer;
    }

    @Test
    public void aCommentOnALockedPostShowsTheReason() throws Exception {
        ConversationActivity post = openPost("Welcome to Acme Network");
        String id = com.zoho.zohopulse.main.ReadTheFeedTest.storedPost(server, "Welcome to Acme Network").getString("id");
        // The post is locked on the server after the screen loaded it, so the screen still offers
        // the reply prompt but the server refuses the send.
        com.zoho.zohopulse.main.ReadTheFeedTest.ask(server, "lockStream", "streamId=" + id);
        Activity composer = comment(post, "Too late?", new Intent[1]);
        // A refused send leaves the composer open with the server's reason in a toast, and
        // commentCount stays at the original 1.
        assertEquals(false, composer.isFinishing());
        assertEquals("post is locked", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(1, com.zoho.zohopulse.main.ReadTheFeedTest.storedPost(server, "Welcome to Acme Network").getInt("commentCount"));
    }

    @Test
    public void likeAComment() throws Exception {
        ConversationActivity post = openPost("Welcome to Acme Network");
        androidx.recyclerview.widget.RecyclerView list = post.findViewById(app.res.ResourceIds2.commentsRecyclerView);
        // Position 0 is the post, position 1 its first comment.
        FeedAdapter.FeedViewHolder row = (FeedAdapter.FeedViewHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals("Glad to be here!", row.contentLabel.getText().toString());
        row.likeIcon.performClick();
        AppStart.settle(1500);
        String id = com.zoho.zohopulse.main.ReadTheFeedTest.storedPost(server, "Welcome to Acme Network").getString("id");
        org.json.JSONObject stored = com.zoho.zohopulse.main.ReadTheFeedTest.ask(server, "allComments", "streamId=" + id).getJSONArray("comments").getJSONObject(0);
        assertEquals(1, stored.getInt("likeCount"));
        // Only the comment's likeCount rises to 1; the post's own likeCount stays 0, so the tap
        // did not reach the post.
        assertEquals(0, com.zoho.zohopulse.main.ReadTheFeedTest.storedPost(server, "Welcome to Acme Network").getInt("likeCount"));
        assertEquals("1 like \u00b7 0 comments", ((FeedAdapter.FeedViewHolder) list.findViewHolderForAdapterPosition(1)).infoLabel.getText().toString());
    }

    /** Row's menu -> Edit, writes text in the editor the app opens, sends it and hands the result back to the post screen. */
    static void edit(ConversationActivity post, int row, String text) throws Exception {
        androidx.recyclerview.widget.RecyclerView list = post.findViewById(app.res.ResourceIds2.commentsRecyclerView);
        com.zoho.zohopulse.main.PostMenuTest.pick((FeedAdapter.FeedViewHolder) list.findViewHolderForAdapterPosition(row),
                new app.util.StringResolver().localizeModuleNames(post, app.res.ResourceIds.editLabel));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("Edit opened nothing", intent);
        Activity editor = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        android.widget.EditText input = find(editor.getWindow().getDecorView(), android.widget.EditText.class);
        // A post editor's first field is the title: if it already has text and the hint "Title",
        // the body is taken as the next child of the same parent; a comment editor has no such
        // title, so its first field is kept.
        if (!input.getText().toString().isEmpty() && "Title".contentEquals(input.getHint())) {
            input = (android.widget.EditText) ((ViewGroup) input.getParent()).getChildAt(((ViewGroup) input.getParent()).indexOfChild(input) + 1);
        }
        input.setText(text);
        find(editor.getWindow().getDecorView(), android.widget.Button.class).performClick();
        // Allows up to 20 times 500 ms, about 10 s, for the save to come back, then requires the
        // editor to have finished before its result is handed over.
        for (int i = 0; i < 20 && !editor.isFinishing(); i++) {
            AppStart.settle(500);
        }
        assertEquals(true, editor.isFinishing());
        // Reusing the editor's own intent as the request lets the post screen treat the result as
        // the reply to the edit it started.
        shadowOf(post).receiveResult(intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        AppStart.settle(1000);
    }

    @Test
    public void editAPost() throws Exception {
        ConversationActivity post = openPost("Welcome to Acme Network");
        // Row 0 edits the post itself.
        edit(post, 0, "Say hello to everyone here.");
        assertEquals("Say hello to everyone here.", com.zoho.zohopulse.main.ReadTheFeedTest.storedPost(server, "Welcome to Acme Network").getString("content"));
        assertEquals(true, shows(post.getWindow().getDecorView(), "Say hello to everyone here."));
    }

    @Test
    public void editAComment() throws Exception {
        Activity home = com.zoho.zohopulse.main.ReadTheFeedTest.home();
        String id = com.zoho.zohopulse.main.ReadTheFeedTest.storedPost(server, "difference engine").getString("id");
        // The comment is added on the server before the screen opens, so the post screen loads it
        // as row 1; "+" is the form-encoded space.
        com.zoho.zohopulse.main.ReadTheFeedTest.ask(server, "addComment", "streamId=" + id + "&comment=Looks+great");
        ConversationActivity post = openPost(home, "difference engine");
        edit(post, 1, "Looks great, see you at the review");
        org.json.JSONArray comments = com.zoho.zohopulse.main.ReadTheFeedTest.ask(server, "allComments", "streamId=" + id).getJSONArray("comments");
        // Index 0 holds the comment added above, the only one this post has, as deleteAComment's
        // count of zero after one deletion bears out.
        assertEquals("Looks great, see you at the review", comments.getJSONObject(0).getJSONArray("content").getJSONObject(0).getString("text"));
        assertEquals(true, shows(post.getWindow().getDecorView(), "Looks great, see you at the review"));
    }

    @Test
    public void deleteAComment() throws Exception {
        Activity home = com.zoho.zohopulse.main.ReadTheFeedTest.home();
        String id = com.zoho.zohopulse.main.ReadTheFeedTest.storedPost(server, "difference engine").getString("id");
        com.zoho.zohopulse.main.ReadTheFeedTest.ask(server, "addComment", "streamId=" + id + "&comment=Looks+great");
        ConversationActivity post = openPost(home, "difference engine");
        androidx.recyclerview.widget.RecyclerView list = post.findViewById(app.res.ResourceIds2.commentsRecyclerView);
        com.zoho.zohopulse.main.PostMenuTest.pick((FeedAdapter.FeedViewHolder) list.findViewHolderForAdapterPosition(1),
                new app.util.StringResolver().localizeModuleNames(post, app.res.ResourceIds.deleteAction));
        // Delete asks for confirmation first; the positive button sends the deletion.
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.settle(1500);
        assertEquals(0, com.zoho.zohopulse.main.ReadTheFeedTest.ask(server, "allComments", "streamId=" + id).getJSONArray("comments").length());
        // Deleting a comment leaves the post screen open.
        assertEquals(false, post.isFinishing());
    }

    @Test
    public void openAPost() throws Exception {
        ConversationActivity post = openPost("Welcome to Acme Network");
        AppStart.screenshot(post, "post");
        View root = post.getWindow().getDecorView();
        assertEquals(true, shows(root, "Say hello to your colleagues here."));
        assertEquals(true, shows(root, "Glad to be here!"));
    }
}
