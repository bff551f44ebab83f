/*
 * Checks the question flow against a local ConnectServer set up for each test. The first test
 * posts a question through StatusActivity in QUESTION mode and reads the stored post back. It adds
 * a comment through the API, then opens StreamQuestionActivity and polls until the view model
 * holds the stream, the title shows and the comment fragment has a row. The other two tests create
 * a question with addStream, open it with ReadAndTranslateAQuestionTest.open, and check the intent
 * sent by the author photo and the listener held by the comment row. first and showing are
 * depth-first searches of a view tree, used to find controls and visible text.
 */
package com.zoho.zohopulse.main.streamquestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.main.ReadTheFeedTest;
import com.zoho.zohopulse.main.StatusActivity;
import connect.stub.ConnectServer;
import fragment.CommentFragment;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The user asks a question in the composer (activity_type QUESTION, as a group's question
 * button starts it); the stand-in stores a QUESTION post; the question screen (opened with the intent NotificationAdapter
 * builds for a question) loads it through v1/singleStream and lists its comments in the screen's comment container.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AskAQuestionTest {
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

    /**
     * Searches depth-first and returns the view itself when it matches, otherwise the first match
     * among its children in child order, or null when nothing matches. If several EditTexts exist,
     * the one reached first in tree order wins.
     */
    static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // The instanceof test in the loop condition stops at once for leaf views, so only
        // ViewGroups are cast and searched.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown TextView whose text is exactly text, or null. */
    static TextView showing(View view, String text) {
        // A match needs the exact text and isShown, which is true only when the view and all its
        // ancestors are visible and attached, so hidden views with that text are skipped.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = showing(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void askAQuestionAndOpenIt() throws Exception {
        Activity home = ReadTheFeedTest.home();
        StatusActivity composer = Robolectric.buildActivity(StatusActivity.class,
                new Intent(home, StatusActivity.class).putExtra("activity_type", "QUESTION")).setup().get();
        // The first EditText and the first Button in tree order are used as the question field and
        // the post button.
        first(composer.getWindow().getDecorView(), android.widget.EditText.class).setText("Which gear ratio suits the mill?");
        first(composer.getWindow().getDecorView(), android.widget.Button.class).performClick();
        // Waits at most six rounds of 500 and stops early once the composer is finishing, which it
        // does after posting.
        for (int i = 0; i < 6 && !composer.isFinishing(); i++) {
            AppStart.settle(500);
        }
        // The stored post is looked up on the server by part of its text; its type and id come
        // from what the server kept.
        JSONObject stored = ReadTheFeedTest.storedPost(server, "Which gear ratio");
        assertEquals("QUESTION", stored.getString("type"));
        String id = stored.getString("id");
        // %20 encodes the spaces, so the stored comment reads "Try three to one", which is the
        // text checked in the comment list later.
        ReadTheFeedTest.ask(server, "addComment", "streamId=" + id + "&comment=Try%20three%20to%20one");

        // createMode false together with streamId makes the screen load an existing stream rather
        // than open a new one.
        Intent intent = new Intent(home, StreamQuestionActivity.class).putExtra("createMode", false)
                .putExtra("singleStreamType", "QUESTION").putExtra("streamId", id).putExtra("viewType", "Details")
                .putExtra("from", "Notifications");
        StreamQuestionActivity question = Robolectric.buildActivity(StreamQuestionActivity.class, intent).setup().get();
        // Polls up to eight times until the view model holds the loaded stream; without the wait,
        // getStreamModel() could still be null in the assertions below.
        for (int i = 0; i < 8 && question.getViewModel().getStreamModel() == null; i++) {
            AppStart.settle(500);
        }
        assertEquals(id, question.getViewModel().getStreamModel().getId());
        assertEquals("Which gear ratio suits the mill?", question.getViewModel().getStreamModel().getTitle());
        // the question itself shows above its comments (the screen binds each loaded stream: LikeTypeHandler)
        for (int i = 0; i < 8 && showing(question.getWindow().getDecorView(), "Which gear ratio suits the mill?") == null; i++) {
            AppStart.settle(500);
        }
        assertTrue("the question's title shows", showing(question.getWindow().getDecorView(), "Which gear ratio suits the mill?") != null);
        // The comment fragment is found by the id of the binding's thumbnail view, which is the
        // container it was placed in.
        CommentFragment comments = (CommentFragment) question.getSupportFragmentManager()
                .findFragmentById(question.streamQuestionDetailLayoutBinding.thumbnail.getId());
        // the comment list loads its comments itself (CommentFragment's own request)
        for (int i = 0; i < 8 && first(comments.requireView(), TextView.class) == null; i++) {
            AppStart.settle(500);
        }
        TextView row = first(comments.requireView(), TextView.class);
        assertTrue(String.valueOf(row.getText()), row.getText().toString().contains("Try three to one"));
        AppStart.screenshot(question, "question");
    }

    /** Tapping the question author's photo opens the author's profile (the binding calls back with the author's id and name). */
    @Test
    public void tapTheAuthorOpensTheirProfile() throws Exception {
        Activity home = ReadTheFeedTest.home();
        // %3F encodes the question mark, so the decoded title is "Who owns the lathe?", the text
        // open waits for.
        JSONObject stream = ReadTheFeedTest.ask(server, "addStream", "streamType=QUESTION&streamTitle=Who%20owns%20the%20lathe%3F"
                + "&streamContent=For%20the%20rota").getJSONObject("stream");
        StreamQuestionActivity question = ReadAndTranslateAQuestionTest.open(home, stream.getString("id"), "Who owns the lathe?");
        question.streamQuestionDetailLayoutBinding.coverImage.performClick();
        Intent next = org.robolectric.Shadows.shadowOf(question).getNextStartedActivity();
        assertTrue("a screen opens", next != null);
        assertEquals(com.zoho.zohopulse.main.profile.ProfileDetailActivity.class.getName(), next.getComponent().getClassName());
        // The expected id is the zuid in the userDetails that addStream returned for the new
        // question, so the profile opened must be the author's.
        assertEquals(stream.getJSONObject("userDetails").getString("zuid"), next.getStringExtra("user_id"));
    }

    /** A tap on the question's comment row goes to the screen's comment click (the reply icon keeps the reply click). */
    @Test
    public void tapTheCommentRowGoesToTheCommentClick() throws Exception {
        Activity home = ReadTheFeedTest.home();
        String id = ReadTheFeedTest.ask(server, "addStream", "streamType=QUESTION&streamTitle=Who%20locks%20up%3F"
                + "&streamContent=For%20Fridays").getJSONObject("stream").getString("id");
        StreamQuestionActivity question = ReadAndTranslateAQuestionTest.open(home, id, "Who locks up?");
        // assertSame checks identity, so the reply layout must hold the view model's own comment
        // listener and not a wrapper or copy.
        assertSame(question.getViewModel().getCommentClickListener(), org.robolectric.Shadows.shadowOf(
                question.streamQuestionDetailLayoutBinding.includedList.replyLayout).getOnClickListener());
    }
}
