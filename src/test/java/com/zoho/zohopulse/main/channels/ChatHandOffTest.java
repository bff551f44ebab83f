/*
 * Tests ChannelChatActivity's hand-off to an external chat app against a local ConnectServer.
 * chatWithCharles builds the screen with a profileObj carrying zuid 5002 and isProfileView set.
 * The first test registers com.zoho.chat in Robolectric's package manager, with a launcher
 * activity, and checks the hand-off intent and that the screen finishes. The second leaves the
 * package unregistered, so the screen stays open, and its install layout opens the store link.
 */
package com.zoho.zohopulse.main.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.SignedIn;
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
 * Chat hand-off: ChannelChatActivity, opened with the intent the people list builds to chat with a
 * user (profileObj {"zuid"}, isProfileView), hands the chat to the external chat app (com.zoho.chat) with the
 * user's zuid and closes; without the chat app it stays and its install row opens the store page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatHandOffTest {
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

    /** Opens the chat screen for Charles (zuid 5002) as PeopleListAdapter.openChatWithZuid does. */
    private static Activity chatWithCharles() throws Exception {
        // Signs in and reaches the home screen first, so the chat screen runs with a signed-in
        // user.
        Activity home = SignedIn.home();
        Intent chat = new Intent(home, ChannelChatActivity.class);
        // profileObj is a JSON string whose zuid is itself a string; the hand-off test expects it
        // passed on as "5002".
        chat.putExtra("profileObj", "{\"zuid\":\"5002\"}");
        chat.putExtra("isProfileView", true);
        // setup() runs the create, start and resume steps, so any hand-off in them has already
        // started its intent.
        Activity screen = Robolectric.buildActivity(ChannelChatActivity.class, chat).setup().get();
        AppStart.settle(500);
        return screen;
    }

    @Test
    public void chatWithAColleague() throws Exception {
        PackageInfo chatApp = new PackageInfo();
        chatApp.packageName = "com.zoho.chat";
        // Registers the package so the package manager reports com.zoho.chat as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(chatApp);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.zoho.chat";
        launcher.activityInfo.name = "com.zoho.chat.MainActivity";
        // Adds a MAIN/LAUNCHER activity for the package, so that resolving a launcher intent for
        // com.zoho.chat finds com.zoho.chat.MainActivity.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.zoho.chat"), launcher);
        Activity screen = chatWithCharles();
        Intent handOff = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the chat app is started", handOff);
        assertEquals("com.zoho.chat", handOff.getComponent().getPackageName());
        assertEquals("5002", handOff.getStringExtra("zuid"));
        // The usinfo extra must be 1; getIntExtra's default of 0 makes a missing extra fail the
        // check.
        assertEquals(1, handOff.getIntExtra("usinfo", 0));
        assertTrue("the hand-off screen closes", screen.isFinishing());
    }

    @Test
    public void withoutTheChatAppTheStorePageOpens() throws Exception {
        // No package is registered in this test, so the screen stays open and offers the install
        // row.
        Activity screen = chatWithCharles();
        assertTrue(!screen.isFinishing());
        // performClick returns true only when a listener is attached to the install layout.
        assertTrue(screen.findViewById(app.res.ViewIds.InstallChatLayout).performClick());
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.zoho.chat", store.getDataString());
    }
}
