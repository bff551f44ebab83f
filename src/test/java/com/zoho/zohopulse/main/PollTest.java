/*
 * Covers creating, closing and reopening a poll from the feed, and the composer's validation rule.
 * openPollComposer taps the feed's poll button, checks that the started intent names
 * NewPollActivity, and builds that activity by hand. It also hands the intent back through a
 * one-element array so the test can later deliver the composer's result to home. Post state is
 * read from the server with ReadTheFeedTest.storedPost, and menu entries are matched by their
 * localized labels.
 */
package com.zoho.zohopulse.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.res.ResourceIds;
import com.zoho.zohopulse.AppStart;
import connect.stub.ConnectServer;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * On the feed the user taps the poll button, asks a question with options and posts it; the feed shows the poll,
 * and from its menu the user closes it. And the composer's rule: a poll needs a question and two options.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PollTest {
    ConnectServer server;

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

    /** Taps the feed's poll button and opens the composer the app starts. */
    static NewPollActivity openPollComposer(BaseActivity home, Intent[] started) throws InterruptedException {
        // tapFab is handed the poll button from home's binding, so the tap goes through the feed's
        // own button.
        ReadTheFeedTest.tapFab(home, home.binding.navHeader.pollFab);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the poll button started nothing", intent);
        assertEquals(NewPollActivity.class.getName(), intent.getComponent().getClassName());
        // started works as an out parameter, because the caller needs this exact intent to route
        // the composer's result back to home.
        started[0] = intent;
        return Robolectric.buildActivity(NewPollActivity.class, intent).setup().get();
    }

    @Test
    public void createAPollAndCloseIt() throws Exception {
        BaseActivity home = (BaseActivity) ReadTheFeedTest.home();
        Intent[] started = new Intent[1];
        NewPollActivity composer = openPollComposer(home, started);
        composer.questionInput.setText("Where should the review be held?");
        // Options are entered one per line, so these two lines give the options Library and
        // Workshop.
        composer.optionsInput.setText("Library\nWorkshop");
        composer.postButton.performClick();
        // Waits for up to 20 rounds with a bound of 500 each for the composer to finish after
        // posting.
        for (int i = 0; i < 20 && !composer.isFinishing(); i++) {
            AppStart.settle(500);
        }
        assertTrue("the poll composer did not close", composer.isFinishing());
        // Results are not delivered between hand-built activities, so the composer's result code
        // and intent are passed to home with receiveResult, keyed by the intent that started it.
        shadowOf((android.app.Activity) home).receiveResult(started[0], shadowOf(composer).getResultCode(), shadowOf(composer).getResultIntent());
        AppStart.settle(1000);

        JSONObject stored = ReadTheFeedTest.storedPost(server, "review be held");
        assertNotNull("the stand-in did not store the poll", stored);
        assertEquals("POLL", stored.getString("type"));
        // Options keep their entered order, so index 1 is the second line, Workshop.
        assertEquals("Workshop", stored.getJSONObject("polls").getJSONArray("options").getJSONObject(1).getString("option"));
        // Three cards means the new poll plus the two posts the feed held, and the poll is on top
        // at index 0.
        assertEquals(3, ReadTheFeedTest.cards(home).size());
        assertEquals("Where should the review be held?", ReadTheFeedTest.cards(home).get(0).contentLabel.getText().toString());

        // Close and reopen are looked up by their localized labels, and the menu offers whichever
        // one fits the poll's current state.
        String close = new app.util.StringResolver().localizeModuleNames(home, ResourceIds.disablePoll);
        PostMenuTest.pick(ReadTheFeedTest.card(home, "review be held"), close);
        AppStart.settle(1500);
        assertEquals(true, ReadTheFeedTest.storedPost(server, "review be held").getBoolean("isPollDisabled"));
        // reopening is offered now
        PostMenuTest.pick(ReadTheFeedTest.card(home, "review be held"), new app.util.StringResolver().localizeModuleNames(home, ResourceIds.enablePoll));
        AppStart.settle(1500);
        assertEquals(false, ReadTheFeedTest.storedPost(server, "review be held").getBoolean("isPollDisabled"));
    }

    @Test
    public void aPollNeedsTwoOptions() throws Exception {
        BaseActivity home = (BaseActivity) ReadTheFeedTest.home();
        NewPollActivity composer = openPollComposer(home, new Intent[1]);
        composer.questionInput.setText("Tea or coffee?");
        // A single option breaks the composer's rule even though a question is given.
        composer.optionsInput.setText("Tea");
        composer.postButton.performClick();
        AppStart.settle(500);
        // The composer stays open and shows the rule as a toast.
        assertEquals(false, composer.isFinishing());
        assertEquals("Add a question and at least two options", ShadowToast.getTextOfLatestToast());
        // recentStreams still holds its 2 streams, so nothing was posted.
        assertEquals(2, ReadTheFeedTest.ask(server, "recentStreams", "").getJSONArray("streams").length());
    }
}
