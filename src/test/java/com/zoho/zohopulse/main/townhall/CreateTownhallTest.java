package com.zoho.zohopulse.main.townhall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.AutoCompleteTextView;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.JobScreens;
import com.zoho.zohopulse.SignedIn;
import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.main.model.TownhallDetailModel;
import connect.stub.ConnectServer;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Create a townhall with a tag (TownhallCreateEditActivity, TownhallPreferenceFragment's tag search
 * "searchTownhallTags", save "editTownhall"). Started with the intent TownhallListFragment.openCreateTownhall builds:
 * the add button shows only when AppUtils.canCreateTownhall(), which nothing in the app grants.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CreateTownhallTest {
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
    public void createTownhallWithTag() throws Exception {
        BaseActivity main = JobScreens.signIn();
        Intent intent = new Intent(main, TownhallCreateEditActivity.class).putExtra("createMode", true);
        TownhallCreateEditActivity create = Robolectric.buildActivity(TownhallCreateEditActivity.class, intent).setup().get();
        AppStart.settle(2000);
        AppStart.screenshot(create, "townhall_create");
        // the tag field suggests the tags townhalls already use; the user picks the first one
        AutoCompleteTextView tag = JobScreens.find(create.getWindow().getDecorView(), AutoCompleteTextView.class);
        assertNotNull("tag input", tag);
        tag.setText("eng");
        AppStart.settle(2000);
        // the suggestions the reply brought show with the next letter typed (the list filters what it already has)
        tag.append("i");
        AppStart.settle(2000);
        assertEquals("engine", tag.getAdapter().getItem(0));
        // the user taps the first suggestion of the drop-down list
        tag.getOnItemClickListener().onItemClick(new android.widget.ListView(create), tag, 0, 0);
        create.titleInput.setText("Quarterly review");
        create.saveButton.performClick();
        AppStart.settle(3000);

        assertTrue("the form closes", create.isFinishing());
        JSONArray townhalls = SignedIn.ask(server, "townhalls", "").getJSONArray("townhalls");
        JSONObject created = townhalls.getJSONObject(townhalls.length() - 1);
        assertEquals("Quarterly review", created.getString("name"));
        assertEquals("[\"engine\"]", created.getJSONArray("tags").toString());
    }

    /** The description typed on the form comes back with the saved townhall, which the list shows. */
    @Test
    public void createTownhallReturnsItsDescription() throws Exception {
        BaseActivity main = JobScreens.signIn();
        Intent intent = new Intent(main, TownhallCreateEditActivity.class).putExtra("createMode", true);
        TownhallCreateEditActivity create = Robolectric.buildActivity(TownhallCreateEditActivity.class, intent).setup().get();
        AppStart.settle(2000);
        create.titleInput.setText("Quarterly review");
        create.descInput.setText("Plans for the next quarter");
        create.saveButton.performClick();
        AppStart.settle(3000);

        assertTrue("the form closes", create.isFinishing());
        TownhallDetailModel saved = org.robolectric.Shadows.shadowOf(create).getResultIntent().getParcelableExtra("townhallViewModel");
        assertEquals("Plans for the next quarter", saved.getDesc());
    }
}
