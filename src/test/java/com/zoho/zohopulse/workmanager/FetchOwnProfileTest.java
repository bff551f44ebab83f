package com.zoho.zohopulse.workmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import app.util.AppUtils;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.SignedIn;
import com.zoho.zohopulse.volley.AppController;
import connect.stub.ConnectServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * With the user's id known and AppController.userDisplayName not set, UserProfileFetchWorker then
 * UserProfileParserWorker, chained through WorkManager as a host enqueues them (the fetch's output is the parser's
 * input), fetch the signed-in user's profile from the stand-in and apply it (UserScopeManager.saveUserProfile).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FetchOwnProfileTest {
    private ConnectServer server;

    @Before
    public void setUp() throws Exception {
        server = ConnectServer.start();
        System.setProperty("connect.server", server.baseUrl());
        // the app starts as a new process: no name left in AppController by an earlier test of this JVM
        AppController.userDisplayName = "";
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("connect.server");
    }

    private static WorkInfo.State state(WorkManager work, OneTimeWorkRequest request) throws InterruptedException {
        try {
            return work.getWorkInfoById(request.getId()).get().getState();
        } catch (java.util.concurrent.ExecutionException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void fetchAndApplyTheOwnProfile() throws Exception {
        SignedIn.home();
        AppStart.settleQuiet(5000);
        // the worker's condition: the user's id known, AppController.userDisplayName not set (a fresh sign-in sets none)
        assertEquals("5001", AppUtils.getCurrentUserDisplayName());
        assertEquals("", AppController.userDisplayName);
        // ada's e-mail address changed on the server since (as another session would change it)
        ConnectServer.Account ada = server.find("5001");
        ConnectServer.Account changed = new ConnectServer.Account(ada.zuid, ada.name, "ada.lovelace@acme.test");
        server.accounts.remove(ada.email);
        server.accounts.put(changed.email, changed);
        server.tokens.replaceAll((token, user) -> user == ada ? changed : user);

        OneTimeWorkRequest fetch = OneTimeWorkRequest.from(UserProfileFetchWorker.class);
        OneTimeWorkRequest parse = OneTimeWorkRequest.from(UserProfileParserWorker.class);
        WorkManager work = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        work.beginWith(fetch).then(parse).enqueue();
        assertTrue(AppStart.settleQuiet(10000, () -> state(work, parse).isFinished()));
        assertEquals(WorkInfo.State.SUCCEEDED, state(work, fetch));
        assertEquals(WorkInfo.State.SUCCEEDED, state(work, parse));
        // saveUserProfile keeps the profile's e-mail address in AppController.userDisplayName and the app's prefs
        assertEquals("ada.lovelace@acme.test", AppController.userDisplayName);
        assertEquals("ada.lovelace@acme.test", AppUtils.getCurrentUserEmail());
    }
}
