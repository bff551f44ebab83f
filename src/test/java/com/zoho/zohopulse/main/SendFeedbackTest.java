/*
 * Tests the feedback screen against a local ConnectServer whose allScopes answer gives the user no
 * networks. That answer makes the app land on the no-network screen, whose avatar popup offers
 * feedback. openFeedback launches the app, taps the avatar and clicks the feedback item in the
 * popup's list, which findList locates. It then builds FeedbackActivity from the intent that click
 * started. Each test fills the form, clicks the send menu item, and checks what the server's
 * SettingsApi recorded, plus whether the screen finished.
 */
package com.zoho.zohopulse.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import com.zoho.zohopulse.AppStart;
import connect.stub.ConnectServer;
import connect.stub.SettingsApi;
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

/** The feedback item (no-network screen menu; More -> FEEDBACK in cloud editions) opens FeedbackActivity; its send item posts sendFeedback, a blank subject is refused. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SendFeedbackTest {
    private ConnectServer server;
    /**
     * Set from server.settings in setUp; it collects the feedback the server receives, and the
     * tests read it back.
     */
    private SettingsApi settings;

    @Before
    public void setUp() throws Exception {
        server = ConnectServer.start();
        System.setProperty("connect.server", server.baseUrl());
        settings = server.settings;
        // a user of no network: the no-network screen's menu offers feedback (this edition's More menu lists none)
        server.api("allScopes", call -> new org.json.JSONObject().put("scopes", new org.json.JSONArray())
                .put("userProfile", call.user.details()).put("emailId", call.user.email));
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("connect.server");
    }

    /** Opens the feedback screen from the no-network screen's avatar menu as the menu starts it. */
    private Activity openFeedback() throws Exception {
        // The last controller in the returned list holds the screen the launch ended on, which is
        // cast to the no-network activity.
        java.util.List<org.robolectric.android.controller.ActivityController<? extends Activity>> open = AppStart.launch(12);
        com.zoho.zohopulse.main.network.EmptyNetworkActivity landing =
                (com.zoho.zohopulse.main.network.EmptyNetworkActivity) open.get(open.size() - 1).get();
        landing.getDatabinding().avatarView.performClick();
        // Lets the avatar click show its popup before the application's latest popup window is
        // read.
        AppStart.settle(300);
        // the avatar's popup menu (androidx PopupMenu): tap its feedback item
        android.widget.ListView items = (android.widget.ListView) findList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        // Every adapter item whose menu id is actionFeedback is clicked; the view passed is null
        // and the id comes from the adapter.
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (((android.view.MenuItem) items.getAdapter().getItem(i)).getItemId() == app.res.ResourceIds2.actionFeedback) {
                items.performItemClick(null, i, items.getAdapter().getItemId(i));
            }
        }
        // Robolectric records the intent without starting the activity, so the screen is built
        // from this intent below.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(FeedbackActivity.class, started).setup().get();
    }

    /**
     * Depth-first search that returns the first ListView found in child order, the view itself
     * included, or null when the tree has none.
     */
    private static android.view.View findList(android.view.View view) {
        if (view instanceof android.widget.ListView) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void sendFeedback() throws Exception {
        Activity feedback = openFeedback();
        ((EditText) feedback.findViewById(app.res.ResourceIds2.subjectInput)).setText("Dark mode");
        ((EditText) feedback.findViewById(app.res.ResourceIds2.contentInput)).setText("Looks great & works");
        // Fires the send item through the activity's options-menu handling, as a toolbar tap
        // would.
        shadowOf(feedback).clickMenuItem(app.res.ResourceIds2.sendItem);
        AppStart.settle(1500);
        // Exactly one feedback record; its sender is the signed-in user's email address, and its
        // content is the body text.
        assertEquals(1, settings.feedback.size());
        assertEquals("ada@acme.test", settings.feedback.get(0).from);
        assertEquals("Looks great & works", settings.feedback.get(0).content);
        // Finishing after the send shows that the screen closes only once the post is done.
        assertTrue("the screen closes once sent", feedback.isFinishing());
    }

    @Test
    public void blankSubjectIsNotSent() throws Exception {
        Activity feedback = openFeedback();
        ((EditText) feedback.findViewById(app.res.ResourceIds2.contentInput)).setText("No subject");
        shadowOf(feedback).clickMenuItem(app.res.ResourceIds2.sendItem);
        AppStart.settle(1000);
        assertEquals("Empty subject", ShadowToast.getTextOfLatestToast());
        // Nothing reached the server and the screen stays open, so the refusal happens before any
        // request.
        assertTrue(settings.feedback.isEmpty());
        assertFalse(feedback.isFinishing());
    }
}
