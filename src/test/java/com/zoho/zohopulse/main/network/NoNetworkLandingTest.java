/*
 * Checks that a signed-in user with no network ends on EmptyNetworkActivity. setUp replaces the
 * server's allScopes answer, and the test launches the app and inspects the last activity it
 * opened.
 */
package com.zoho.zohopulse.main.network;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import com.zoho.zohopulse.AppStart;
import connect.stub.ConnectServer;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A user who belongs to no network lands, after signing in, on the no-network screen instead of the home screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NoNetworkLandingTest {
    private ConnectServer server;

    @Before
    public void setUp() throws Exception {
        server = ConnectServer.start();
        System.setProperty("connect.server", server.baseUrl());
        // Overrides allScopes for this test only: userProfile and emailId still come from the
        // calling user so sign-in can complete, while the empty scopes array leaves no network to
        // enter.
        server.api("allScopes", call -> new JSONObject().put("scopes", new JSONArray())
                .put("userProfile", call.user.details()).put("emailId", call.user.email));
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("connect.server");
    }

    @Test
    public void userWithoutNetworkLandsOnNoNetworkScreen() throws Exception {
        List<ActivityController<? extends Activity>> open = AppStart.launch(12);
        // The last controller returned by AppStart.launch holds the activity the sign-in ended on.
        Activity top = open.get(open.size() - 1).get();
        assertEquals(EmptyNetworkActivity.class, top.getClass());
    }
}
