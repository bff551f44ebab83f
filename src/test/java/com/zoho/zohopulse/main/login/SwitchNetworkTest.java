/*
 * Drives the network switch end to end under Robolectric against a fresh ConnectServer per test.
 * join adds the signed-in account to a second network over HTTP. The test then opens the More tab,
 * expands its header and taps that network's row, and builds each activity the app starts in turn
 * until the chain stops. It checks four things: the app ends back on BaseActivity, no token was
 * added on the server, the one stored account now has the joined network's portal id and cached
 * user id, and the More tab names the new network.
 */
package com.zoho.zohopulse.main.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import app.dashboard2.MoreFragment;
import app.dashboard2.MoreMenuTest;
import app.databinding.MemberListBinding;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.volley.AppController;
import connect.stub.ConnectServer;
import java.net.HttpURLConnection;
import java.net.URL;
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

/**
 * Switch network. Home -> More tab -> tap the header to list the user's networks (PortalDrawerAdapter) -> tap
 * another network: AccountManager2.setCurrentUser selects it and the app re-enters through LoginActivity, without a
 * new sign-in, into home in that network.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SwitchNetworkTest {
    /**
     * Started in setUp and stopped in tearDown; the test reads and changes its tokens and accounts
     * maps directly.
     */
    private ConnectServer server;

    @Before
    public void setUp() throws Exception {
        server = ConnectServer.start();
        // Set after the server starts, so its base URL is known, and before any activity is built,
        // since the app reads this property to find the server.
        System.setProperty("connect.server", server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared so the next test does not inherit the URL of a server that is already stopped.
        System.clearProperty("connect.server");
    }

    /** ada accepts the stand-in's invitation to network scopeId (as she would on another device). */
    static void join(ConnectServer server, String scopeId) throws Exception {
        // A temporary token, "elsewhere", authorizes the request below as ada without using the
        // token the app holds; it is removed once the call succeeds, leaving the server's token
        // map as before.
        server.tokens.put("elsewhere", server.accounts.get("ada@acme.test"));
        HttpURLConnection join = (HttpURLConnection) new URL(server.baseUrl()
                + "/pulse/nativeapi/acceptInvitationToNetwork?scopeId=" + scopeId + "&em=ada@acme.test").openConnection();
        join.setRequestProperty("Authorization", "Zoho-oauthtoken elsewhere");
        // readAllBytes performs the request; an HTTP error status throws from getInputStream, and
        // any other reply must carry a success result.
        assertTrue(new String(join.getInputStream().readAllBytes()).contains("\"result\":\"success\""));
        server.tokens.remove("elsewhere");
    }

    /** The More tab's header and network list of the home activity. */
    static MemberListBinding more(Activity home) {
        // Takes the first MoreFragment attached to the activity and returns the data binding of
        // its root view; get() throws if no MoreFragment is attached yet.
        return DataBindingUtil.getBinding(((FragmentActivity) home).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MoreFragment).findFirst().get().getView());
    }

    @Test
    public void switchNetwork() throws Exception {
        // Network 2000 is joined before the app opens, so the server already lists a second
        // network when the More header is tapped.
        join(server, "2000");
        Activity home = MoreMenuTest.openMore();
        assertEquals("Acme Network", more(home).subtitleView.getText().toString());
        more(home).headerLayout.performClick();
        AppStart.settle(1000);
        View beta = withText(more(home).recyclerView, "Beta Network");
        assertNotNull("the network list shows Beta Network", beta);
        // The matching TextView may not hold the click listener itself, so parents are climbed
        // until one has a listener.
        while (!beta.hasOnClickListeners()) {
            beta = (View) beta.getParent();
        }
        // Snapshot of the server's tokens before the tap; the same count afterwards shows the
        // switch issued no new token, i.e. no new sign-in.
        int tokens = server.tokens.size();
        beta.performClick();
        AppStart.settle(1500);
        // The tap finishes home and queues LoginActivity on the application's started-activity
        // queue.
        assertTrue(home.isFinishing());
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        Activity top = null;
        // Builds each queued activity and settles it, stopping when nothing more is queued or
        // after four hops; top ends as the last activity built.
        for (int i = 0; next != null && i < 4; i++) {
            top = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            AppStart.settle(3000);
            next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals("home again, without a new sign-in", com.zoho.zohopulse.main.BaseActivity.class.getName(), top.getClass().getName());
        assertEquals(tokens, server.tokens.size());
        // A single stored account whose portal is 2000 shows the existing account was moved to the
        // new network rather than a second account added; cachedUserId of 2000 shows requests now
        // target it.
        assertEquals("the same account, now in Beta Network", 1, AccountStore.SHARED.getAccounts().size());
        assertEquals("2000", AccountStore.SHARED.getCurrentAccount().getPortalId());
        assertEquals("requests go to the Beta Network", "2000", AppController.getInstance().cachedUserId);
        // Opens the More tab on the rebuilt home so its header can be read again.
        top.findViewById(app.res.ResourceIds2.moreTab).performClick();
        AppStart.settle(1500);
        assertEquals("Beta Network", more(top).subtitleView.getText().toString());
    }

    /**
     * Depth-first search that returns the first shown TextView whose text equals text exactly,
     * visiting children in index order; null means none matched.
     */
    static View withText(View view, String text) {
        if (view instanceof android.widget.TextView && view.isShown() && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = withText(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
