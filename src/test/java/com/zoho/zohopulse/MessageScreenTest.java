/*
 * Drives the fixed message screen under Robolectric: each test launches the app to its last
 * screen, lets UiHelper.openMessageActivity build the intent, checks that it targets
 * OtherMsgDisplayActivity and builds that activity from it. A local ConnectServer is started
 * before each test and its base URL published through the connect.server system property; both are
 * undone afterwards, so tests share no server state. The checks read the header, message, link and
 * ticket button by view id: one test covers a link message and copying it, the other the
 * no-network case.
 */
package com.zoho.zohopulse;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import app.util.UiHelper;
import connect.stub.ConnectServer;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The fixed message screen (OtherMsgDisplayActivity) opened by UiHelper.openMessageActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MessageScreenTest {
    private ConnectServer server;

    @Before
    public void setUp() throws Exception {
        server = ConnectServer.start();
        // The app under test finds its server through this property, so it must be set before the
        // launch sends its first requests.
        System.setProperty("connect.server", server.baseUrl());
    }

    @After
    public void tearDown() {
        // Stopping the server and clearing the property keeps a later test from reaching a closed
        // server through a stale URL.
        server.stop();
        System.clearProperty("connect.server");
    }

    /** From the home screen, the app's own opener builds the intent; the screen it starts is returned. */
    private static Activity openMessage(String url, String message) throws Exception {
        // The last controller in the returned list is the screen the launch ended on; it serves as
        // the context that opens the message screen.
        List<ActivityController<? extends Activity>> open = AppStart.launch(12);
        UiHelper.openMessageActivity(open.get(open.size() - 1).get(), url, message);
        // Under Robolectric the opener only records the started intent; nothing runs until the
        // test builds the activity from it.
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OtherMsgDisplayActivity.class.getName(), started.getComponent().getClassName());
        // setup runs create, start and resume with the recorded intent, so the screen reads its
        // url and message extras as it would when the system starts it.
        Activity screen = Robolectric.buildActivity(OtherMsgDisplayActivity.class, started).setup().get();
        // Called after setup so that work the screen queued while being created gets a chance to
        // run before the caller reads its views.
        AppStart.settle(300);
        return screen;
    }

    /**
     * The generic findViewById infers TextView here; the ticket button is fetched the same way,
     * which needs its view to be a TextView or a subclass of it.
     */
    private static TextView text(Activity screen, int id) {
        return screen.findViewById(id);
    }

    @Test
    public void showAMessageAndCopyItsLink() throws Exception {
        String link = "https://connect.example.test/acceptInvitation?scopeId=3000";
        // The message is the app's own accept-invitation string, so the expected subtitle follows
        // whatever the resources hold.
        String message = RuntimeEnvironment.getApplication().getString(R.string.accept_invitation);
        Activity screen = openMessage(link, message);
        // With a link message, the header shows the error title, the message and the link appear
        // exactly as given, and the ticket button is hidden.
        assertEquals(screen.getString(R.string.error_title), text(screen, R.id.headerTXT).getText().toString());
        assertEquals(message, text(screen, R.id.subTXT).getText().toString());
        assertEquals(link, text(screen, R.id.linkTXT).getText().toString());
        assertEquals(View.GONE, text(screen, R.id.raiseTicketBTN).getVisibility());

        // Tapping the link copies it: the clipboard's first item must equal the link string.
        text(screen, R.id.linkTXT).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void noNetworkOffersATicketInsteadOfTheLink() throws Exception {
        // A null link with the literal message "no_network" selects the other layout: the
        // no-network title, the ticket button shown and the link hidden.
        Activity screen = openMessage(null, "no_network");
        assertEquals(screen.getString(R.string.no_network_title), text(screen, R.id.headerTXT).getText().toString());
        assertEquals(View.VISIBLE, text(screen, R.id.raiseTicketBTN).getVisibility());
        assertEquals(View.GONE, text(screen, R.id.linkTXT).getVisibility());
    }
}
