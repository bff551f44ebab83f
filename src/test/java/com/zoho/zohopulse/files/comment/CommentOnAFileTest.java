/*
 * Tests the file comment screen end to end against a stub server. Each test reaches
 * CommentActivity from the FILES tab through the helper that picks Comments in notes.txt's row
 * menu, acts on the screen, then checks both the comments the server stores and the rows the
 * screen shows. The first test sends a comment on a file that has none; the second adds one
 * comment through the server's API before opening the screen and deletes it from its row menu.
 * Views are looked up by the ids held in ResourceIds2.
 */
package com.zoho.zohopulse.files.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.res.ResourceIds2;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.JobScreens;
import com.zoho.zohopulse.LaidOut;
import com.zoho.zohopulse.SignedIn;
import com.zoho.zohopulse.main.BaseActivity;
import connect.stub.ConnectServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Comment on a file: on the FILES tab the user opens a file row's menu and picks Comments
 * (FileListAdapter starts CommentActivity with the file's id); the screen lists the file's comments
 * (fileComments), sends a new one (addFileComment) and deletes one from its row menu (CommentsAdapter, deleteFileComment).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CommentOnAFileTest {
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

    /** Opens notes.txt's menu on the FILES tab, picks Comments and follows the started screen. */
    private CommentActivity openComments(BaseActivity main) throws Exception {
        app.files.FileActionsTest.pickFromFileMenu(main, "notes.txt", "Comments");
        // The cast fails with a ClassCastException if the menu pick started some other screen
        // within the 3000 ms.
        return (CommentActivity) SignedIn.followStarted(3000);
    }

    /**
     * Returns the server's comments for the file (scopeID=1000) as raw JSON text, read straight
     * from the server and not through the screen, so the checks can search it for a message.
     */
    private String held(String fileId) throws Exception {
        return SignedIn.ask(server, "fileComments", "scopeID=1000&fileId=" + fileId).toString();
    }

    @Test
    public void commentOnAFile() throws Exception {
        CommentActivity screen = openComments(JobScreens.signIn());
        // The file's id is read from the intent that started the screen, so the server check is on
        // the same file the menu picked.
        String fileId = screen.getIntent().getStringExtra("fileId");
        // The list starts empty, so after sending, the only row is the new comment.
        assertEquals(0, ((RecyclerView) screen.findViewById(ResourceIds2.commentList)).getAdapter().getItemCount());
        ((TextView) screen.findViewById(ResourceIds2.commentInput)).setText("Ship it & tell ops");
        screen.findViewById(ResourceIds2.sendButton).performClick();
        AppStart.settle(3000);
        // held(fileId) is called twice: once for the failure message, once for the check. The
        // match is on the exact JSON field text, so the ampersand must reach the server unchanged.
        assertTrue(held(fileId), held(fileId).contains("\"message\":\"Ship it & tell ops\""));
        assertTrue("comment rows " + LaidOut.rows(screen.getWindow().getDecorView()),
                LaidOut.rows(screen.getWindow().getDecorView()).contains("Ship it & tell ops"));
        // layOut makes the RecyclerView measure and lay out so its row views exist; child 0 is the
        // sent comment's row.
        View row = LaidOut.layOut((RecyclerView) screen.findViewById(ResourceIds2.commentList)).getChildAt(0);
        assertEquals("Ada Lovelace", ((TextView) row.findViewById(ResourceIds2.authorText)).getText().toString());
    }

    @Test
    public void deleteAComment() throws Exception {
        BaseActivity main = JobScreens.signIn();
        String fileId = null;
        // The id is found by name among recentFiles because no screen is open yet to supply it; if
        // no file is named notes.txt, fileId stays null and the requests below carry "null".
        org.json.JSONArray files = SignedIn.ask(server, "recentFiles", "scopeID=1000").getJSONArray("files");
        for (int i = 0; i < files.length(); i++) {
            if ("notes.txt".equals(files.getJSONObject(i).getString("name"))) {
                fileId = files.getJSONObject(i).getString("id");
            }
        }
        // The comment is added through the API before the screen opens, so it reaches the screen
        // from the server's list; the "+" stands for the space in "Old note".
        SignedIn.ask(server, "addFileComment", "scopeID=1000&fileId=" + fileId + "&comment=Old+note");
        CommentActivity screen = openComments(main);
        RecyclerView list = LaidOut.layOut((RecyclerView) screen.findViewById(ResourceIds2.commentList));
        // Exactly one row must be laid out, so child 0 is the added comment.
        assertEquals(1, list.getChildCount());
        list.getChildAt(0).findViewById(ResourceIds2.menuButton).performClick();
        // The row menu opens as a PopupWindow, which Robolectric's shadow of the application
        // records as the latest one shown.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // tapRow returns false when no row of the menu has this text, and the failure message then
        // lists the rows it does have.
        assertTrue("menu " + LaidOut.rows(menu.getContentView()), LaidOut.tapRow(menu.getContentView(), "Delete option"));
        AppStart.settle(3000);
        // The server's copy and the screen's adapter are both checked, so a delete that reaches
        // only one of them fails.
        assertFalse(held(fileId), held(fileId).contains("Old note"));
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
