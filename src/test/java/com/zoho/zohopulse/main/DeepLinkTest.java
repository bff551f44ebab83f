/*
 * Runs the app's link handling on Robolectric against a local ConnectServer, whose base URL each
 * test publishes through the "connect.server" system property. Each test builds a browsable VIEW
 * intent and runs DeepLinkingActivity through open, which then lets queued work settle. The test
 * then checks the next activity the application was asked to start, the fragments of a hand-built
 * LoginActivity, the portal store, or the latest alert dialog. The two invitation tests launch the
 * app signed in first, so their link is handled by a signed-in app.
 */
package com.zoho.zohopulse.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import app.portal.PortalScopeStore;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.main.login.LoginActivity;
import connect.stub.ConnectServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Opening an app link (DeepLinkingActivity with a VIEW intent), a sign-in link, and accepting an invitation to a network (the
 * link routed to NetworkInvitation -> acceptInvitationToNetwork).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DeepLinkTest {
    /**
     * A new server is started before each test and stopped after it, so no server state carries
     * from one test to the next.
     */
    private ConnectServer server;

    @Before
    public void setUp() throws Exception {
        server = ConnectServer.start();
        // This is set only after the server is running so that the app reads this test's URL. It
        // is cleared in tearDown so a later test cannot reach a stopped server.
        System.setProperty("connect.server", server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("connect.server");
    }

    /** The system hands the link to DeepLinkingActivity (its manifest filter: VIEW + BROWSABLE). */
    private static Activity open(String link) throws Exception {
        // The category matches the activity's browsable filter, and the package restriction keeps
        // resolution inside this app.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup takes the activity through create, start and resume, so its link handling begins
        // before settle runs.
        Activity links = Robolectric.buildActivity(DeepLinkingActivity.class, view).setup().get();
        // Lets work queued by the activity finish before the caller reads started intents or
        // dialogs.
        AppStart.settle(4000);
        return links;
    }

    @Test
    public void aLinkBeforeSignInOpensSignIn() throws Exception {
        Activity links = open("https://connect.example.test/acme/groups/42");
        // getNextStartedActivity removes and returns the oldest intent the shadow application
        // recorded, which is the one DeepLinkingActivity started.
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The link travels to sign-in as extras so it can be resumed, and the url extra must equal
        // the opened link exactly.
        assertTrue(next.getBooleanExtra("fromDeepLink", false));
        assertEquals("https://connect.example.test/acme/groups/42", next.getStringExtra("url"));
        // The link activity finishes itself once it has handed off.
        assertTrue(links.isFinishing());
    }

    /** A sign-in link opens the app's sign-in screen (LoginActivity -> LoginFragment). */
    @Test
    public void aSignInLinkOpensTheSignInScreen() throws Exception {
        open("https://connect.example.test/signin");
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A signin path is flagged with isSignIn instead of being passed on as a fromDeepLink url.
        assertTrue(next.getBooleanExtra("isSignIn", false));
        // Robolectric records started activities without launching them, so the intent is replayed
        // into LoginActivity by hand.
        Activity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        AppStart.settle(2000);
        assertTrue(AppStart.fragments(login).toString(),
                AppStart.fragments(login).contains(com.zoho.zohopulse.main.login.LoginFragment.class.getName()));
    }

    @Test
    public void acceptAnInvitation() throws Exception {
        // Launches the app signed in before the link is opened, so acceptance can run for the
        // current user.
        AppStart.launch(12);
        Activity links = open("https://connect.example.test/acceptInvitation?scopeId=2000&em=ada@acme.test");
        // The portal for scope 2000 is present only if acceptance reached the server and the app
        // stored the returned network.
        assertNotNull("the new network is among the user's networks", PortalScopeStore.INSTANCE.findPortalInScope("2000", null));
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("the app switches to the network and signs in there", LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(links.isFinishing());
    }

    @Test
    public void aSpentInvitationShowsTheServersReason() throws Exception {
        AppStart.launch(12);
        // The first open uses up the invitation on the server.
        open("https://connect.example.test/acceptInvitation?scopeId=2000&em=ada@acme.test");
        // Opening the same link again meets the used invitation, and the app shows the server's
        // message.
        Activity again = open("https://connect.example.test/acceptInvitation?scopeId=2000&em=ada@acme.test");
        // getLatestDialog returns any Dialog; the next lines also require an AlertDialog and
        // compare its message text exactly.
        android.app.Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertNotNull(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("This invitation is no longer valid",
                Shadows.shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
