package com.zoho.accounts.clientframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import connect.stub.ConnectServer;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Sign in (client-portal OAuth): the app's own sign-in SDK (IAMClientSDK, as
 * auth.AuthManager drives it) exchanges the code the accounts server redirects back with for
 * tokens, keeps them, and hands the access token out for API calls; the server stand-in accepts it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignInWithZohoAccountTest {
    private static final String REDIRECT = "connect-oauth://callback";
    private ConnectServer server;

    @Before
    public void setUp() throws Exception {
        server = ConnectServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The accounts server's authorize page signs the user in and redirects with a one-time code. */
    private String authorizeCode(String email) throws Exception {
        URL url = new URL(server.baseUrl() + "/accounts/op/" + server.scopeId + "/oauth/v2/default/mobile/auth?login_id="
                + URLEncoder.encode(email, "UTF-8") + "&redirect_uri=" + URLEncoder.encode(REDIRECT, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setInstanceFollowRedirects(false);
        String location = connection.getHeaderField("Location");
        connection.disconnect();
        return android.net.Uri.parse(location).getQueryParameter("code");
    }

    private IAMToken await(java.util.function.Consumer<IAMTokenCallback> request) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<IAMToken> token = new AtomicReference<>();
        AtomicReference<IAMErrorCodes> error = new AtomicReference<>();
        request.accept(new IAMTokenCallback() {
            @Override public void onTokenFetched(IAMToken t) { token.set(t); done.countDown(); }
            @Override public void onTokenFetchFailed(IAMErrorCodes e) { error.set(e); done.countDown(); }
            @Override public void onTokenFetchStarted() { }
        });
        assertTrue("token request timed out", done.await(20, TimeUnit.SECONDS));
        assertEquals(null, error.get());
        return token.get();
    }

    @Test
    public void signInWithZohoAccount() throws Exception {
        IAMClientSDK sdk = IAMClientSDK.getInstance(RuntimeEnvironment.getApplication());
        sdk.init(server.baseUrl(), server.scopeId, REDIRECT, "1000.connect-client", "ZohoPulse.feedList.ALL");

        String code = authorizeCode("ada@acme.test");
        assertNotNull(code);
        IAMToken signedIn = await(callback -> sdk.requestTokenFromCode(code, callback));

        // The signed-in user is kept, and later API calls get the same valid token from the store.
        assertTrue(sdk.isAuthenticated(sdk.getCurrentUser().getPortalId()));
        IAMToken forApi = await(callback -> sdk.getTokenForUser(sdk.getCurrentUser().getPortalId(), callback));
        assertEquals(signedIn.getToken(), forApi.getToken());
        assertEquals("ada@acme.test", server.tokens.get(forApi.getToken()).email);
    }
}
