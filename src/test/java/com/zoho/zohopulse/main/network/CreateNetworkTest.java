package com.zoho.zohopulse.main.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MenuItem;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.util.AppUtils;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.SignedIn;
import connect.stub.ConnectServer;
import java.util.List;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * A user in no network signs in (the stand-in's allScopes answers NO_NETWORKS_FOUND), lands on
 * EmptyNetworkActivity, taps its create entry and submits CreateNetworkActivity's form from its menu; the stand-in
 * then lists the new network for that user.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CreateNetworkTest {
    private ConnectServer server;

    @Before
    public void setUp() throws Exception {
        server = ConnectServer.start();
        System.setProperty("connect.server", server.baseUrl());
        // the e-mail AppStart signs in now belongs to a new account (a new sign-up): it is in no network yet
        server.accounts.put("ada@acme.test", new ConnectServer.Account("5009", "Ada Newcomer", "ada@acme.test"));
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("connect.server");
    }

    /** Signs in, taps the no-network screen's create entry and fills the form: name (the URL follows it), third option. */
    private static CreateNetworkActivity fillForm(String name) throws Exception {
        List<ActivityController<? extends Activity>> open = AppStart.launch(12);
        EmptyNetworkActivity empty = (EmptyNetworkActivity) open.get(open.size() - 1).get();
        AppStart.screenshot(empty, "empty_network");
        empty.databinding.handleView.performClick();
        CreateNetworkActivity form = Robolectric.buildActivity(CreateNetworkActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        form.databinding.inputField.setText(name);
        form.databinding.thirdOption.performClick();
        AppStart.settle(500);
        AppStart.screenshot(form, "create_network");
        MenuItem submit = form.databinding.actionHolder.toolbar.getMenu().findItem(ResourceIds2.actionSubmit);
        form.onOptionsItemSelected(submit);
        AppStart.settle(3000);
        return form;
    }

    /** The networks the stand-in lists for the signed-in account (allScopes, as a next sign-in asks). */
    private JSONObject allScopes() throws Exception {
        return SignedIn.ask(server, "allScopes", "");
    }

    @Test
    public void createNetwork() throws Exception {
        CreateNetworkActivity form = fillForm("Newcomer Labs");
        assertTrue(form.isFinishing());
        JSONObject network = allScopes().getJSONArray("scopes").getJSONObject(0);
        assertEquals("Newcomer Labs", network.getString("name"));
        assertEquals(server.baseUrl() + "/Newcomer-Labs", network.getString("url"));
        // the third option is sent as access type 1
        assertEquals(1, network.getInt("accessType"));
    }

    @Test
    public void aTakenUrlShowsTheErrorAndStays() throws Exception {
        CreateNetworkActivity form = fillForm("Acme");
        assertFalse(form.isFinishing());
        assertEquals(new AppUtils().localizeModuleNames(form, ResourceIds.createNetworkError), ShadowToast.getTextOfLatestToast());
        assertEquals("NO_NETWORKS_FOUND", allScopes().getString("errorCode"));
    }
}
