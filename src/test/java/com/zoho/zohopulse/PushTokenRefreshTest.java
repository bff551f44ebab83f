/*
 * Checks that a new push token reaching the signed-in app is stored and then used for
 * registration. After launching the app, the test builds FirebaseMsgService under Robolectric,
 * calls onNewToken directly as FCM would, and reads the outcome from static state. A ConnectServer
 * started per test, and named through the connect.server property, receives the app's calls.
 */
package com.zoho.zohopulse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zoho.zohopulse.main.login.PushRegistrar;
import com.zoho.zohopulse.volley.AppController;
import connect.stub.ConnectServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * FCM hands the signed-in app a new push token (FirebaseMsgService.onNewToken); the app stores it as its
 * push property id and registers the device for pushes with it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PushTokenRefreshTest {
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
    public void pushTokenRefresh() throws Exception {
        AppStart.launch(12);
        // create() runs the service's onCreate before the callback, in the order the system uses.
        Robolectric.buildService(FirebaseMsgService.class).create().get().onNewToken("fcm-token-138");
        // The token must land verbatim in the static AppController.propertyId, and PushRegistrar
        // must then report the device registered and pushes enabled.
        assertEquals("fcm-token-138", AppController.propertyId);
        assertTrue(PushRegistrar.Companion.isRegistered());
        assertTrue(PushRegistrar.isPushEnabled());
    }
}
