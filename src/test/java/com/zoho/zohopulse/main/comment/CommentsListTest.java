/*
 * Opens the post comment screen directly, with an intent built around a post the server already
 * holds. It waits for that post's existing comment to appear and then adds a comment through the
 * add row's dialog. The test checks the result in two places: in the server's stored comments and
 * on the screen. SignedIn.home() runs before the screen is built, and each server exchange is
 * given time with AppStart.settle.
 */
package com.zoho.zohopulse.main.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.JobScreens;
import com.zoho.zohopulse.SignedIn;
import com.zoho.zohopulse.main.ReadTheFeedTest;
import connect.stub.ConnectServer;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * A post's comment list (CommentsListActivity, which nothing in the app opens: started with the intent its extras
 * imply, streamId and streamType): it lists the post's comments (CommentsFragment, allComments); the user taps the
 * list's add row, writes a comment and sends it (v2/addComment); the stand-in stores it and the list shows it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CommentsListTest {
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
    public void listAndAddComments() throws Exception {
        SignedIn.home();
        // Looks the post up by title with ReadTheFeedTest.storedPost and takes its id, so the id
        // is never hard-coded.
        String id = ReadTheFeedTest.storedPost(server, "Welcome to Acme Network").getString("id");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentsListActivity.class);
        intent.putExtra("streamId", id);
        intent.putExtra("streamType", "ANNOUNCEMENT");
        Activity screen = Robolectric.buildActivity(CommentsListActivity.class, intent).setup().get();
        // Gives the allComments request 2000 ms to return before the existing comment "Glad to be
        // here!" is looked for.
        AppStart.settle(2000);
        assertNotNull(SignedIn.withText(screen.getWindow().getDecorView(), "Glad to be here!"));

        // the add row (binding.noItemsLayout.container)
        screen.findViewById(com.zoho.zohopulse.R.id.toggle_container).performClick();
        AppStart.settle(500);
        // The add row opens a dialog, not an activity, and the latest dialog shown is taken as the
        // comment prompt.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        JobScreens.find(ask.getWindow().getDecorView(), EditText.class).setText("Count me in");
        // The positive button sends the typed comment.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.settle(2000);

        JSONArray comments = SignedIn.ask(server, "allComments", "streamId=" + id).getJSONArray("comments");
        // Two comments in order: the one the post already had, then the new one, which is why the
        // text is read at index 1.
        assertEquals(2, comments.length());
        assertEquals("Count me in", comments.getJSONObject(1).getJSONArray("content").getJSONObject(0).getString("text"));
        // The same screen must show the new comment without being reopened.
        assertNotNull(SignedIn.withText(screen.getWindow().getDecorView(), "Count me in"));
    }
}
