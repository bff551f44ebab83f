/*
 * Opens the notification settings screen directly and checks it shows settings loaded from the
 * server. It then flips the email switch and confirms the server's stored value changed.
 * noMoreEmails reads the server's copy through SignedIn.ask, so each assertion checks what the
 * server holds rather than the switch state.
 */
package com.zoho.zohopulse.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.SignedIn;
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
 * Mobile notification settings: NotificationSettingsActivity, opened with the intent the notifications
 * list's settings option builds (no extras), loads mobileNotificationSettings from the stand-in; turning the email
 * switch off stores NO_MORE_EMAILS on the server (updateMobileNotificationSetting).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NotificationSettingsTest {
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
     * Walks notifications, noNotification and doNotNotify, then reads the NO_MORE_EMAILS flag of
     * the first element. A missing key makes a getter throw JSONException, which fails the test.
     */
    private boolean noMoreEmails() throws Exception {
        return SignedIn.ask(server, "mobileNotificationSettings", "").getJSONObject("notifications")
                .getJSONObject("noNotification").getJSONArray("doNotNotify").getJSONObject(0).getBoolean("NO_MORE_EMAILS");
    }

    @Test
    public void turnOffNotificationEmails() throws Exception {
        Activity home = SignedIn.home();
        // The intent carries no extras, like the one the notifications list's settings option
        // builds.
        Activity settings = Robolectric.buildActivity(NotificationSettingsActivity.class,
                new Intent(home, NotificationSettingsActivity.class)).setup().get();
        AppStart.settle(2000);
        assertNotNull("the server's settings show", SignedIn.withText(settings.getWindow().getDecorView(), "Email me about activity"));
        AppStart.screenshot(settings, "notification_settings");
        CompoundButton emails = settings.findViewById(app.res.ResourceIds2.noMoreEmailsSwitch);
        // The switch starts checked while NO_MORE_EMAILS is false, so checked means emails are on
        // and a click should set the flag to true.
        assertTrue("emails are on", emails.isChecked());
        assertFalse(noMoreEmails());
        // performClick toggles the switch, and settle lets the update reach the server before it
        // is read again.
        emails.performClick();
        AppStart.settle(1500);
        assertTrue("the server stores no more emails", noMoreEmails());
    }
}
