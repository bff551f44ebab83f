/*
 * Checks the update offer made after sign-in: each test routes the server's androidAppVersion
 * endpoint to a chosen version reply, starts and signs in through AppStart.launch, then inspects
 * the newest dialog. setUp starts a fresh ConnectServer per test and publishes its base URL in the
 * "connect.server" system property; tearDown stops it and clears the property. The tests cover an
 * optional update put off with remind-later, a mandatory one with no remind button, and an offer
 * above the installed version.
 */
package com.zoho.zohopulse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import connect.stub.ConnectServer;
import java.util.List;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** On its first resume every screen (BaseActivity2) asks the server for androidAppVersion and offers an update. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppUpdateCheckTest {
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

    /**
     * The route must be registered before launch, since the check runs during it; the given reply
     * is nested under an "androidAppVersion" key, and the latest dialog is returned, or null when
     * none opened.
     */
    private AlertDialog homeWithVersionReply(JSONObject reply) throws Exception {
        server.route("/pulse/nativeapi/androidAppVersion", call -> ConnectServer.Reply.json(200, new JSONObject().put("androidAppVersion", reply)));
        List<ActivityController<? extends Activity>> open = AppStart.launch(12);
        assertEquals("com.zoho.zohopulse.main.BaseActivity", open.get(open.size() - 1).get().getClass().getName());
        // Whatever dialog opened last is taken as the update dialog, so another dialog shown later
        // in launch would be returned instead.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void optionalUpdateCanBePutOff() throws Exception {
        // No isMandatory flag, so the reply counts as optional.
        AlertDialog dialog = homeWithVersionReply(new JSONObject().put("versionCode", 13).put("newAppVersionCode", 20));
        assertTrue(dialog.isShowing());
        assertEquals("Optional update text", ((TextView) dialog.findViewById(app.res.ResourceIds2.updateMessage)).getText().toString());
        dialog.findViewById(app.res.ResourceIds2.remindButton).performClick();
        // Lets the click's dismissal and preference write run on the main looper before the
        // checks.
        AppStart.settle(300);
        assertFalse(dialog.isShowing());
        // The remind-later choice must persist in the app's shared preferences, not only close the
        // dialog.
        assertTrue("remind later is remembered", org.robolectric.RuntimeEnvironment.getApplication()
                .getSharedPreferences(app.config.PrefKeys.zPulsePrefsName, Context.MODE_PRIVATE).getBoolean(app.config.PrefKeys.isRemindLaterKey, false));
    }

    @Test
    public void mandatoryUpdateCannotBePutOff() throws Exception {
        AlertDialog dialog = homeWithVersionReply(new JSONObject().put("versionCode", 14).put("isMandatory", true));
        assertTrue(dialog.isShowing());
        assertEquals("Mandatory update text", ((TextView) dialog.findViewById(app.res.ResourceIds2.updateMessage)).getText().toString());
        // GONE rather than merely hidden: a mandatory update leaves no way to put it off.
        assertEquals(View.GONE, dialog.findViewById(app.res.ResourceIds2.remindButton).getVisibility());
    }

    @Test
    public void updateIsOfferedAboveTheInstalledVersion() throws Exception {
        // the installed app is version 1 (AndroidManifest.xml), below the server's 5
        AlertDialog dialog = homeWithVersionReply(new JSONObject().put("versionCode", 5).put("isMandatory", true));
        // The null check turns a missing dialog into a named assertion failure instead of a
        // NullPointerException.
        assertTrue("update dialog", dialog != null && dialog.isShowing());
        assertEquals("Mandatory update text", ((TextView) dialog.findViewById(app.res.ResourceIds2.updateMessage)).getText().toString());
    }
}
