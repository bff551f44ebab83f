/*
 * Drives the privacy settings reached from the More menu under Robolectric, against a local
 * ConnectServer stub started for each test. The test turns the copy-text switch off and checks
 * that the static AppController.allowCopy flag and the stored preference both follow. It then
 * clicks the policy and terms links. Robolectric records a started activity without launching it,
 * so each Intent is taken from the shadow application and built by hand into a PrivacyPolicy
 * activity, whose WebView address and title are compared.
 */
package app.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import app.config.PortalUrls;
import app.config.PrefKeys;
import app.dashboard2.MoreMenuTest;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.main.PrivacyPolicy;
import com.zoho.zohopulse.volley.AppController;
import connect.stub.ConnectServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Privacy settings (More -> Privacy policy), the privacy policy and the terms of service pages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PrivacySettingsTest {
    private ConnectServer server;

    @Before
    public void setUp() throws Exception {
        server = ConnectServer.start();
        // Set before any screen is built, so code that reads connect.server during the test finds
        // this run's port.
        System.setProperty("connect.server", server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared so a later test in the same JVM can't pick up the address of a stopped server.
        System.clearProperty("connect.server");
    }

    /** Starts the page the click opened, as the system would; returns the WebView's loaded address. */
    private static String page(Activity page) throws Exception {
        // Half a second of looper and background time lets the built activity issue its page load
        // before the shadow's last loaded URL is read.
        AppStart.settle(500);
        android.webkit.WebView web = page.findViewById(app.res.ResourceIds2.webView);
        return Shadows.shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void privacySettingsPolicyAndTerms() throws Exception {
        Activity home = MoreMenuTest.openMore();
        MoreMenuTest.tapRow(home, "Privacy policy");
        // get() throws NoSuchElementException if tapping the row added no PrivacySettingsFragment.
        PrivacySettingsFragment settings = (PrivacySettingsFragment) ((androidx.fragment.app.FragmentActivity) home)
                .getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof PrivacySettingsFragment).findFirst().get();
        AppStart.screenshot(home, "privacy_settings");

        // copying text from posts: on by default, off once the user turns the switch off
        assertTrue(settings.binding.copyTextSwitch.isChecked());
        // Pressed first so the change reads as a touch, as a real tap leaves the switch, before
        // the checked state flips.
        settings.binding.copyTextSwitch.setPressed(true);
        settings.binding.copyTextSwitch.setChecked(false);
        assertFalse(AppController.allowCopy);
        // The default of true means this passes only if false was actually written under the key.
        assertFalse(settings.sharedPreferences.getBoolean(PrefKeys.textCopyEnabledKey, true));

        settings.binding.privacyPolicyText.performClick();
        // getNextStartedActivity removes the intent from the queue, so the intent read after the
        // terms click is that click's own.
        Intent policy = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PrivacyPolicy.class.getName(), policy.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(PrivacyPolicy.class, policy).setup().get();
        // The policy address is a template with %s, filled with the portal domain; the terms
        // address is compared unchanged.
        assertEquals(PortalUrls.getPrivacyPolicyUrl().replace("%s", PortalUrls.getDomain()), page(page));
        assertEquals("Privacy policy", ((TextView) page.findViewById(app.res.ResourceIds2.titleText)).getText().toString());

        settings.binding.termsOfServiceText.performClick();
        Intent terms = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("TOS", terms.getStringExtra("content"));
        page = Robolectric.buildActivity(PrivacyPolicy.class, terms).setup().get();
        assertEquals(PortalUrls.getTermsUrl(), page(page));
        assertEquals("Terms of service", ((TextView) page.findViewById(app.res.ResourceIds2.titleText)).getText().toString());
    }
}
