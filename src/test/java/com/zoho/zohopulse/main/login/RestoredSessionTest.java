/*
 * Covers a second start of an app that is already signed in, against a ConnectServer started fresh
 * for each test. Each test launches the app twice: the first launch signs in, the test then
 * changes state, and the second launch shows how the app reacts. The size of server.tokens is
 * compared before and after the second launch to count sign-ins. The first test also compares
 * WorkManager work tagged with AllScopesFetchWorker's class name before and after that launch, so
 * only the refresh that launch started is checked.
 */
package com.zoho.zohopulse.main.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import app.portal.PortalScopeStore;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.workmanager.AllScopesFetchWorker;
import connect.stub.ConnectServer;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * All scopes refresh: a second start while signed in (SplashActivity -> LoginActivity's normal start) goes
 * straight home through LoginRedirector.redirect(true); home's start-up work then runs AllScopesFetchWorker, which
 * stores the user's networks as the stand-in lists them now.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RestoredSessionTest {
    /**
     * Started in setUp and stopped in tearDown; its tokens list counts the sign-ins made against
     * it.
     */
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
    public void aSecondStartGoesHomeAndRefreshesTheNetworks() throws Exception {
        // The first launch signs in; the scope store must not yet know network 2000, so finding it
        // later can only come from a refresh.
        AppStart.launch(12);
        assertNull(PortalScopeStore.INSTANCE.findPortalInScope("2000", null));
        // Only the server learns of the join here; the app's store does not change until it
        // refreshes.
        SwitchNetworkTest.join(server, "2000");
        int tokens = server.tokens.size();
        WorkManager workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        // Records the work the first launch already queued, so it can be left out later; get()
        // waits for WorkManager's answer.
        List<WorkInfo> before = workManager.getWorkInfosByTag(AllScopesFetchWorker.class.getName()).get();
        List<ActivityController<? extends Activity>> open = AppStart.launch(12);
        // The last controller holds the topmost activity, which must be home.
        Activity home = open.get(open.size() - 1).get();
        assertEquals(BaseActivity.class.getName(), home.getClass().getName());
        assertEquals("no new sign-in", tokens, server.tokens.size());
        assertTrue(home.getIntent().getBooleanExtra("hasUserMeta", false));
        // Polls up to 20 times at 500 ms each for the refresh to store network 2000.
        for (int i = 0; i < 20 && PortalScopeStore.INSTANCE.findPortalInScope("2000", null) == null; i++) {
            AppStart.settle(500);
        }
        List<java.util.UUID> earlier = before.stream().map(WorkInfo::getId).collect(java.util.stream.Collectors.toList());
        List<WorkInfo> refresh = workManager.getWorkInfosByTag(AllScopesFetchWorker.class.getName()).get().stream()
                .filter(w -> !earlier.contains(w.getId())).collect(java.util.stream.Collectors.toList());
        assertEquals(1, refresh.size());
        assertEquals(WorkInfo.State.SUCCEEDED, refresh.get(0).getState());
        assertNotNull("the refresh stored the network joined since", PortalScopeStore.INSTANCE.findPortalInScope("2000", null));
    }

    /** LoginActivity re-checks the stored account's session with the SSO SDK: a session gone from the device means signing in again. */
    @Test
    public void aStartWithoutTheSsoSessionSignsInAgain() throws Exception {
        AppStart.launch(12);
        com.zoho.accounts.zohoaccounts.SsoAccountManager sso = com.zoho.accounts.zohoaccounts.SsoAccountManager.getInstance(RuntimeEnvironment.getApplication());
        // Clears the SSO session of the current user while the app's own stored account stays in
        // place.
        sso.clearUserSession(sso.getCurrentUser());
        int tokens = server.tokens.size();
        List<ActivityController<? extends Activity>> open = AppStart.launch(12);
        assertEquals(BaseActivity.class.getName(), open.get(open.size() - 1).get().getClass().getName());
        // Exactly one new token shows the second launch signed in once more.
        assertEquals("signed in again on the stand-in", tokens + 1, server.tokens.size());
        // The store still holds one account, so signing in again reused the stored account and did
        // not add a second one.
        assertEquals("the same stored account", 1, AccountStore.SHARED.getAccounts().size());
    }
}
