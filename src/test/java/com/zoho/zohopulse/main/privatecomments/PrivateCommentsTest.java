/*
 * Tests private comments on the stored post "Welcome to Acme Network". Each test signs in, looks
 * up that post's id on the server, seeds one private comment through the addComment API, and
 * builds PrivateCommentsActivity directly with the streamType and streamId extras. The first test
 * then sends a second comment through the screen's add row and dialog, and checks the server's
 * private list and public count and the screen. The second recreates the activity, then checks
 * that the seeded comment is still listed and that the add row still opens a dialog.
 */
package com.zoho.zohopulse.main.privatecomments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import com.zoho.zohopulse.AppStart;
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
 * A post's private comments open in PrivateCommentsActivity with the intent the post detail builds
 * (StreamDetailBase.openPrivateComments: streamType, streamId). The screen lists the post's private comment; the user
 * taps the add row, writes a comment and sends it; the server stores it as private (the public list keeps one comment)
 * and the screen lists it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PrivateCommentsTest {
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
    public void privateComments() throws Exception {
        // Called for its sign-in; the returned home activity is not used.
        SignedIn.home();
        String id = ReadTheFeedTest.storedPost(server, "Welcome to Acme Network").getString("id");
        // Seeds a private comment so the screen has one to list on first load; isPrivate=true
        // keeps it off the public list, whose count is checked as 1 at the end.
        SignedIn.ask(server, "addComment", "streamId=" + id + "&comment=Only+for+the+organisers&isPrivate=true");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivateCommentsActivity.class);
        intent.putExtra("streamType", "ANNOUNCEMENT");
        intent.putExtra("streamId", id);
        // setup runs create through resume, which starts the screen's load; settle lets the load
        // finish before the list is searched.
        Activity screen = Robolectric.buildActivity(PrivateCommentsActivity.class, intent).setup().get();
        AppStart.settle(2000);
        assertNotNull(SignedIn.withText(screen.getWindow().getDecorView(), "Only for the organisers"));

        // the add row (binding.actionsContainer)
        screen.findViewById(app.res.ViewIds.emptyText).performClick();
        // Gives the dialog opened by the add row time to appear before it is read as the latest
        // dialog.
        AppStart.settle(500);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) com.zoho.zohopulse.JobScreens.find(ask.getWindow().getDecorView(), EditText.class)).setText("Budget is approved");
        // The positive button sends the text typed into the dialog's EditText.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.settle(2000);

        JSONArray privates = SignedIn.ask(server, "streamPrivateComments", "streamId=" + id).getJSONArray("comments");
        // Two private comments: the seeded one, then the one just sent at index 1.
        assertEquals(2, privates.length());
        assertEquals("Budget is approved", privates.getJSONObject(1).getJSONArray("content").getJSONObject(0).getString("text"));
        // The public count is still 1, so the comment sent from the screen was stored as private
        // only.
        assertEquals(1, ReadTheFeedTest.storedPost(server, "Welcome to Acme Network").getInt("commentCount"));
        assertNotNull(SignedIn.withText(screen.getWindow().getDecorView(), "Budget is approved"));
        AppStart.screenshot(screen, "private-comments");
    }

    /** When the screen is rebuilt (rotation, process restore) its list still shows the private comments and the add row still asks for one. */
    @Test
    public void privateCommentsAfterTheScreenIsRebuilt() throws Exception {
        SignedIn.home();
        String id = ReadTheFeedTest.storedPost(server, "Welcome to Acme Network").getString("id");
        SignedIn.ask(server, "addComment", "streamId=" + id + "&comment=Only+for+the+organisers&isPrivate=true");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivateCommentsActivity.class).putExtra("streamType", "ANNOUNCEMENT").putExtra("streamId", id);
        // The controller is kept so the same activity can be recreated, which destroys it and
        // builds a new instance from saved state, as on rotation.
        org.robolectric.android.controller.ActivityController<PrivateCommentsActivity> controller = Robolectric.buildActivity(PrivateCommentsActivity.class, intent).setup();
        AppStart.settle(2000);
        Activity screen = controller.recreate().get();
        AppStart.settle(2000);
        assertNotNull(SignedIn.withText(screen.getWindow().getDecorView(), "Only for the organisers"));
        // The latest dialog is remembered before the tap; a different one afterwards shows the add
        // row opened a new dialog. If no dialog existed before, before is null and any dialog
        // passes.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        screen.findViewById(app.res.ViewIds.emptyText).performClick();
        AppStart.settle(500);
        org.junit.Assert.assertNotSame("the add row asks for a comment", before, ShadowDialog.getLatestDialog());
    }
}
