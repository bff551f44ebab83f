package com.zoho.zohopulse.socialcampaign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.main.ReadTheFeedTest;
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
import org.robolectric.shadows.ShadowToast;

/**
 * The feed's campaign button opens the campaign composer. A campaign is posted in a group: from the feed no group
 * is set (the composer has no group picker wired; a group's screen passes its group), so the composer refuses to post and
 * the server gets nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CampaignPostTest {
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

    @Test
    public void aCampaignFromTheFeedNeedsAGroup() throws Exception {
        BaseActivity home = (BaseActivity) ReadTheFeedTest.home();
        // the feed shows its FAB menu (configureToolbarForFragment on the feed's resume); its buttons show while it is open
        assertTrue("the feed shows its FAB menu", home.binding.navHeader.fabMenu.isShown());
        ReadTheFeedTest.tapFab(home, home.binding.navHeader.campaignFab);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the campaign button started nothing", intent);
        CreateSocialCampaign composer = Robolectric.buildActivity(CreateSocialCampaign.class, intent).setup().get();
        assertEquals("Select a group", composer.groupLabel.getText().toString());
        composer.titleInput.setText("Spring launch");
        composer.urlInput.setText("https://acme.test/spring");
        composer.postButton.performClick();
        AppStart.settle(500);
        assertEquals("Select a group", ShadowToast.getTextOfLatestToast());
        assertEquals(false, composer.isFinishing());
        assertEquals(2, ReadTheFeedTest.ask(server, "recentStreams", "").getJSONArray("streams").length());
    }
}
