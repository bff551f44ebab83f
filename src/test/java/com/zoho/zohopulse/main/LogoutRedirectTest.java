package com.zoho.zohopulse.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import com.zoho.accounts.zohoaccounts.SsoAccountManager;
import com.zoho.zohopulse.main.login.LoginActivity;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.SignedIn;
import com.zoho.zohopulse.volley.AppController;
import connect.stub.ConnectServer;
import java.util.ArrayList;
import java.util.List;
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
 * The sign-in server's sign-out redirect (a VIEW intent whose data is the redirect URL) reaches
 * HandleRedirectActivity, which hands it to the SSO SDK (AuthManager.promptLogout -> handleLogoutRedirect); the
 * SDK ends the session, so the next start of the app goes to sign-in, not home.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LogoutRedirectTest {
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

    @Test
    public void aLogoutRedirectEndsTheSession() throws Exception {
        SignedIn.home();
        // promptLogout acts on the current session: a fresh sign-in drops it (LoginFragment's loginCallback), a start
        // that restores the signed-in account sets it (LoginFragment.proceedWithAccount)
        SignedIn.home();
        assertNotNull(AppController.getInstance().currentSession);
        SsoAccountManager sso = SsoAccountManager.getInstance(RuntimeEnvironment.getApplication());
        assertNotNull(sso.getCurrentUser());

        Intent redirect = new Intent(Intent.ACTION_VIEW, Uri.parse("connect-sso://callback?action=logout"))
                .setClass(RuntimeEnvironment.getApplication(), HandleRedirectActivity.class);
        Robolectric.buildActivity(HandleRedirectActivity.class, redirect).setup();
        AppStart.settleQuiet(3000);
        assertNull("the SSO SDK ended the session", sso.getCurrentUser());

        int tokens = server.tokens.size();
        List<Activity> reached = startWithoutActing();
        Activity top = reached.get(reached.size() - 1);
        assertFalse("not home", reached.stream().anyMatch(a -> a instanceof BaseActivity));
        assertTrue("sign-in", top instanceof LoginActivity);
        assertEquals(java.util.List.of("app.portal.OnboardingFragment"), AppStart.fragments(top));
        assertEquals("no sign-in yet", tokens, server.tokens.size());
    }

    /**
     * Starts the app from its launcher and follows the activities it starts (as the system does) until none is
     * started; the user does nothing. Returns the activities reached, in order.
     */
    private static List<Activity> startWithoutActing() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<Activity> reached = new ArrayList<>();
        for (int step = 0; intent != null && step < 12; step++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            reached.add(Robolectric.buildActivity(type, intent).setup().get());
            AppStart.settleQuiet(5000);
            // SplashActivity.onDestroy interrupts the thread it runs on (here the test's), see AppStart.launch
            Thread.interrupted();
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return reached;
    }
}
