/*
 * Runs the manual-article comment flow under Robolectric against a local ConnectServer, whose URL
 * reaches the app through the connect.server system property. Each test signs in, opens the
 * manuals list, and taps the "Leave policy" row. It then follows each started activity with
 * SignedIn.followStarted, so every step acts on the screen the step before it started. The first
 * test builds the comment composer from its intent and hands the composer's result back to the
 * list itself. The second adds a private comment straight through the server's addComment action
 * and then reads the count line on a reopened list.
 */
package com.zoho.zohopulse.main.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.JobScreens;
import com.zoho.zohopulse.LaidOut;
import com.zoho.zohopulse.SignedIn;
import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.main.login.WebViewActivity;
import com.zoho.zohopulse.volley.AppController.NavigationPage;
import connect.stub.ConnectServer;
import org.json.JSONArray;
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
 * On a manual article (WebViewActivity) the user opens the comments (its comments menu item ->
 * ArticlesCommentListActivity, allComments), taps "add comment", writes and sends it (StatusActivity, v2/addComment);
 * the stand-in stores it on the article, the list takes it, and the article's comments list it when opened again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ArticleCommentsTest {
    /**
     * A new server per test, started in setUp and stopped in tearDown, so comments stored by one
     * test never show up in another.
     */
    private ConnectServer server;

    @Before
    public void setUp() throws Exception {
        server = ConnectServer.start();
        // Must be set before JobScreens.signIn, since the app takes the server's base URL from
        // this property for its requests.
        System.setProperty("connect.server", server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared after the stop so no later test class reads the URL of a stopped server.
        System.clearProperty("connect.server");
    }

    @Test
    public void commentOnAnArticle() throws Exception {
        BaseActivity main = JobScreens.signIn();
        JobScreens.open(main, NavigationPage.MANUALS_LIST, app.manuals.ManualsFragment.class);
        assertTrue(LaidOut.tapRow(main.getWindow().getDecorView(), "Leave policy"));
        // followStarted waits up to 3000 ms for the next started activity; the assertion's message
        // prints whatever came instead of the article screen.
        Activity article = SignedIn.followStarted(3000);
        assertTrue(String.valueOf(article), article instanceof WebViewActivity);
        shadowOf(article).clickMenuItem(app.res.ResourceIds2.commentsMenu);
        ArticlesCommentListActivity list = (ArticlesCommentListActivity) SignedIn.followStarted(3000);
        // Before anything is added, the article's list shows its empty-state text.
        assertNotNull(SignedIn.withText(list.getWindow().getDecorView(), "No comments yet"));

        list.getBinding().addCommentLayout.addCommentText.performClick();
        // Robolectric only records the intent the add row started; nothing runs until the composer
        // is built from it below.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("Comment", started.getStringExtra("activity_type"));
        // The composer is built from the class named in the intent and from the intent itself, so
        // it gets the same extras the app passed, such as activity_type and streamId.
        Activity composer = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
        JobScreens.find(composer.getWindow().getDecorView(), EditText.class).setText("Does this cover part-time staff?");
        JobScreens.find(composer.getWindow().getDecorView(), Button.class).performClick();
        // Polls at most six times at 500 ms each, about 3 s, and stops as soon as the composer
        // finishes after sending.
        for (int i = 0; i < 6 && !composer.isFinishing(); i++) {
            AppStart.settle(500);
        }
        // Robolectric does not route the result back by itself, so the composer's result code and
        // intent are delivered to the list against the intent that started it.
        shadowOf(list).receiveResult(started, shadowOf(composer).getResultCode(), shadowOf(composer).getResultIntent());
        AppStart.settle(1000);
        // One row: the sent comment has replaced the empty state.
        assertEquals(1, list.getBinding().recyclerView.getAdapter().getItemCount());
        // Reads back by the streamId the composer got, then checks that the first comment's first
        // content part holds the text that was sent.
        JSONArray stored = SignedIn.ask(server, "allComments", "streamId=" + started.getStringExtra("streamId")).getJSONArray("comments");
        assertEquals("Does this cover part-time staff?", stored.getJSONObject(0).getJSONArray("content").getJSONObject(0).getString("text"));

        // A new list activity starts, and it must load the stored comment from the server rather
        // than keep it from the earlier list.
        shadowOf(article).clickMenuItem(app.res.ResourceIds2.commentsMenu);
        Activity again = SignedIn.followStarted(3000);
        assertNotNull(SignedIn.withText(again.getWindow().getDecorView(), "Does this cover part-time staff?"));
        AppStart.screenshot(again, "article-comments");
    }

    /**
     * The article's private comments: the list's count line (the binding's one variable, which the screen sets from
     * allComments' privateCommentCount) shows the count once the article has a private comment.
     */
    @Test
    public void privateCommentsCountShows() throws Exception {
        BaseActivity main = JobScreens.signIn();
        JobScreens.open(main, NavigationPage.MANUALS_LIST, app.manuals.ManualsFragment.class);
        assertTrue(LaidOut.tapRow(main.getWindow().getDecorView(), "Leave policy"));
        Activity article = SignedIn.followStarted(3000);
        shadowOf(article).clickMenuItem(app.res.ResourceIds2.commentsMenu);
        ArticlesCommentListActivity list = (ArticlesCommentListActivity) SignedIn.followStarted(3000);
        // The id comes from the open list's intent, so the comment added next belongs to the same
        // article.
        String streamId = list.getIntent().getStringExtra("streamId");
        // Added on the server only: the list that is already open never hears of it, which is why
        // the test reopens the comments.
        SignedIn.ask(server, "addComment", "streamId=" + streamId + "&comment=Only+for+HR&isPrivate=true");

        shadowOf(article).clickMenuItem(app.res.ResourceIds2.commentsMenu);
        ArticlesCommentListActivity again = (ArticlesCommentListActivity) SignedIn.followStarted(3000);
        // Lets the reopened list's allComments load finish before titleText is read.
        AppStart.settle(1000);
        android.widget.TextView count = again.getBinding().titleText;
        assertEquals("the private comments' count is shown", android.view.View.VISIBLE, count.getVisibility());
        // Only the leading "1 " is checked, so the words after the count can change without
        // breaking the test.
        assertTrue(String.valueOf(count.getText()), String.valueOf(count.getText()).startsWith("1 "));
    }
}
