/*
 * Drives the voice-note rename end to end under Robolectric against a local ConnectServer, whose
 * base URL is published as the connect.server system property before each test and cleared after
 * it. The test taps the card's second attachment and picks share from the options dialog. It types
 * a new name into the rename dialog and confirms, then polls until the feed row shows the new
 * name. Finally it checks the server's stored attachments, the row text and the confirmation
 * toast.
 */
package com.zoho.zohopulse.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adapter.FeedAdapter;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.zoho.zohopulse.AppStart;
import connect.stub.ConnectServer;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Rename audio: on the feed the user taps a post's voice note; its options (AttachmentClickListener) offer
 * download or share, and share asks for a new file name (RenameDialog) that AudioFileRenamer sends to
 * updateAttachFileName; the stored attachment and the feed row take the new name (with the .wav the app adds).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RenameAVoiceNoteTest {
    ConnectServer server;

    @Before
    public void setUp() throws Exception {
        server = ConnectServer.start();
        // The property is set only after the server has started, so it holds a live base URL;
        // tearDown clears it so no later test sees the address of a stopped server.
        System.setProperty("connect.server", server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("connect.server");
    }

    @Test
    public void renameAVoiceNote() throws Exception {
        Activity home = ReadTheFeedTest.home();
        // Child 1 is the second attachment view; the stored list checked at the end puts the pdf
        // at index 0 and the voice note at index 1.
        TextView voiceNote = (TextView) ReadTheFeedTest.card(home, "difference engine").attachmentsContainer.getChildAt(1);
        assertEquals("review-notes.wav", voiceNote.getText().toString());
        voiceNote.performClick();
        // Idling the main looper runs the work the click posted, so the options dialog exists
        // before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();

        // the voice note's options: pick share
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = options.getListView();
        String share = home.getString(app.res.ResourceIds.shareAction);
        // Stays -1 when no row matches; the loop does not stop at a match, so with duplicate
        // labels the last matching row wins.
        int row = -1;
        for (int i = 0; i < list.getCount(); i++) {
            row = share.equals(list.getItemAtPosition(i)) ? i : row;
        }
        assertTrue("no share option", row >= 0);
        // Clicks with a freshly built row view, passing row as both position and id, so the list's
        // item-click listener runs as it would for a tap.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        shadowOf(Looper.getMainLooper()).idle();

        // the rename dialog offers the current name; the user types a new one and confirms
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText name = rename.findViewById(app.res.ViewIds.renameTextId);
        assertNotNull(name);
        // The dialog is pre-filled with the current name, extension included.
        assertEquals("review-notes.wav", name.getText().toString());
        // Typed without an extension; the expected result below is this text plus ".wav".
        name.setText("engine review");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Polls for at most 20 settle rounds. It stops early once the second row reads "engine
        // review.wav", or once the card has fewer than two attachment views, because child 1 would
        // then not exist.
        for (int i = 0; i < 20 && ReadTheFeedTest.card(home, "difference engine").attachmentsContainer.getChildCount() > 1
                && !"engine review.wav".contentEquals(((TextView) ReadTheFeedTest.card(home, "difference engine").attachmentsContainer.getChildAt(1)).getText()); i++) {
            AppStart.settle(250);
        }

        JSONArray stored = ReadTheFeedTest.storedPost(server, "difference engine").getJSONArray("attachments");
        // The renamed entry keeps index 1 and the pdf at index 0 is unchanged, so only the chosen
        // attachment was renamed.
        assertEquals("engine review.wav", stored.getJSONObject(1).getString("name"));
        assertEquals("engine-drawing.pdf", stored.getJSONObject(0).getString("name"));
        TextView shown = (TextView) ReadTheFeedTest.card(home, "difference engine").attachmentsContainer.getChildAt(1);
        assertEquals("engine review.wav", shown.getText().toString());
        // The latest toast must be the app's attachmentRenamed string, which ties the success
        // message to this rename.
        assertEquals(home.getString(app.res.ResourceIds.attachmentRenamed), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
