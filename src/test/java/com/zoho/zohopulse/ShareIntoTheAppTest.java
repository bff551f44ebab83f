/*
 * Exercises sharing plain text into the app through ShareContentActivity, with a ConnectServer per
 * test whose URL the app reads from the connect.server property. Each step is one screen built
 * under Robolectric from the intent the previous screen recorded as started, followed by a settle
 * before the next read or tap. The signed-out test stops at the redirect to SplashActivity. The
 * signed-in test walks the portal list, the action picker and the composer, then checks that the
 * server stored the post as a status.
 */
package com.zoho.zohopulse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import connect.stub.ConnectServer;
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
 * Signed in, the user shares a text from another app (a SEND intent to ShareContentActivity), picks the network
 * on the portal list, then "Status" on SelectActionType; the composer opens with the shared text and posting it stores
 * the post on the server. Signed out, a share goes to the splash screen (sign-in) and keeps the shared content.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShareIntoTheAppTest {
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

    private static Intent send(String text) {
        Intent send = new Intent(Intent.ACTION_SEND);
        // The component is set by class name, making this an explicit intent that needs no
        // intent-filter resolution; the type and EXTRA_TEXT match what a sharing app sends for
        // plain text.
        send.setClassName(RuntimeEnvironment.getApplication(), "com.zoho.zohopulse.ShareContentActivity");
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        return send;
    }

    @Test
    public void aShareWhileSignedOutGoesToSignIn() throws Exception {
        // No sign-in step runs before this test, so the share screen meets a signed-out app.
        AppStart.startProviders();
        Activity share = Robolectric.buildActivity(com.zoho.zohopulse.ShareContentActivity.class, send("Minutes of the meeting")).setup().get();
        AppStart.settle(1000);
        // The redirect must keep the SEND action and the shared text and add
        // isFromShareContent=true; reading that extra with a default of false makes a missing
        // extra fail the check.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.zoho.zohopulse.main.SplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.ACTION_SEND, next.getAction());
        assertEquals("Minutes of the meeting", next.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(true, next.getBooleanExtra("isFromShareContent", false));
        assertEquals(true, share.isFinishing());
    }

    @Test
    public void shareIntoTheApp() throws Exception {
        SignedIn.home();
        Activity share = Robolectric.buildActivity(com.zoho.zohopulse.ShareContentActivity.class, send("Notes on the analytical engine")).setup().get();
        AppStart.settle(2000);
        RecyclerView portals = com.zoho.zohopulse.JobScreens.find(share.getWindow().getDecorView(), RecyclerView.class);
        // Exactly one portal row is expected for the signed-in account; tapping it starts the next
        // screen.
        assertEquals(1, portals.getChildCount());
        portals.getChildAt(0).performClick();
        AppStart.settle(1500);

        // Builds the screen the portal tap started, which must be SelectActionType.
        Activity pick = SignedIn.followStarted(1500);
        assertEquals(com.zoho.zohopulse.SelectActionType.class, pick.getClass());
        RecyclerView actions = com.zoho.zohopulse.JobScreens.find(pick.getWindow().getDecorView(), RecyclerView.class);
        // withText matches any shown TextView containing "label", so the assertion pins the first
        // action row's text to exactly "Status label".
        assertEquals("Status label", SignedIn.withText(actions.getChildAt(0), "label").getText().toString());
        // the row's tap target (IconListAdapter's holder.row)
        actions.getChildAt(0).findViewById(app.res.ResourceIds2.El).performClick();
        AppStart.settle(1000);

        // The Status row records the composer's intent; if nothing was started it is null and the
        // assertion names this step.
        Intent composeIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("Status opened nothing", composeIntent);
        Activity composer = Robolectric.buildActivity(com.zoho.zohopulse.main.StatusActivity.class, composeIntent).setup().get();
        // The shared text must appear in a shown EditText; matching the fragment "analytical
        // engine" finds the field even if it holds more than the shared string.
        EditText content = (EditText) SignedIn.withText(composer.getWindow().getDecorView(), "analytical engine");
        assertNotNull("the composer does not show the shared text", content);
        SignedIn.tap(composer, "Post");
        // Waits in at most ten settle rounds of 500 and stops early once the composer is
        // finishing, which the next assertion requires.
        for (int i = 0; i < 10 && !composer.isFinishing(); i++) {
            AppStart.settle(500);
        }
        assertEquals(true, composer.isFinishing());
        // The post is looked up on the server by its full text and must have type STATUS, the
        // action that was picked.
        org.json.JSONObject post = com.zoho.zohopulse.main.ReadTheFeedTest.storedPost(server, "Notes on the analytical engine");
        assertNotNull("the server holds no shared post", post);
        assertEquals("STATUS", post.getString("type"));
    }
}
