package com.zoho.zohopulse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import connect.stub.ConnectServer;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the app starts from its launcher activity as the start command does (AppStart),
 * signs in through LoginActivity against the server stand-in and shows BaseActivity with MainFragment's feed
 * holding a post the stand-in served.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {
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

    static boolean showsText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void startSignsInAndShowsTheFeed() throws Exception {
        List<?> open = AppStart.launch(12);
        Activity top = ((org.robolectric.android.controller.ActivityController<?>) open.get(open.size() - 1)).get();
        assertEquals("com.zoho.zohopulse.main.BaseActivity", top.getClass().getName());
        AppStart.screenshot(top, "home");
        assertTrue(AppStart.fragments(top).contains("com.zoho.zohopulse.main.MainFragment"));
        assertTrue("the feed shows the stand-in's announcement", showsText(top.getWindow().getDecorView(), "Welcome to Acme Network"));
    }

    /** A meta-details fetch that the server fails (HTTP 500, no body) still lets sign-in go on to the home screen. */
    @Test
    public void aFailedMetaDetailsFetchStillSignsIn() throws Exception {
        server.route("/userScopeMetaDetails", call -> ConnectServer.Reply.json(500, new org.json.JSONObject()));
        List<?> open = AppStart.launch(12);
        assertEquals("com.zoho.zohopulse.main.BaseActivity", ((org.robolectric.android.controller.ActivityController<?>) open.get(open.size() - 1)).get().getClass().getName());
    }
}
