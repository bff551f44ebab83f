/*
 * Tests editing the signed-in user's own profile. editProfile signs in, opens the More page, taps
 * its profile header, checks that the own profile shows its edit control, taps it and returns the
 * EditProfile screen. inputs collects the form's value fields in view order. savedField reads one
 * named field back from the server's userProfile for user 5001, so saving is judged by what the
 * server stored and not by the screen. One test saves a changed work location. The other empties
 * the first field and expects nothing stored and the screen still open, showing an error.
 */
package com.zoho.zohopulse.main.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import app.dashboard2.MoreFragment;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.JobScreens;
import com.zoho.zohopulse.R;
import com.zoho.zohopulse.SignedIn;
import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.volley.AppController.NavigationPage;
import connect.stub.ConnectServer;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Edit own profile: the More tab's profile header opens the user's own profile (ProfileDetailActivity),
 * whose edit button opens EditProfile with the form the server gives (editProfile); Save sends the edited fields
 * (saveUserProfile) and closes the screen. A mandatory field left empty is not sent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditProfileTest {
    private ConnectServer server;

    @Before
    public void setUp() throws Exception {
        server = ConnectServer.start();
        // The app reads connect.server to reach this server, so it must be set before signIn
        // builds any activity.
        System.setProperty("connect.server", server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared after stopping so a later test does not inherit this server's URL.
        System.clearProperty("connect.server");
    }

    /** More tab -> own profile -> Edit; returns the edit screen. */
    private static Activity editProfile() throws Exception {
        BaseActivity home = JobScreens.signIn();
        JobScreens.open(home, NavigationPage.MORE_NAVIGATION, MoreFragment.class);
        MoreFragment more = (MoreFragment) home.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
        // The click starts the own profile activity, which followStarted then picks up.
        more.getView().findViewById(R.id.empty_view).performClick(); // the profile header (binding.leftLayout)
        Activity profile = SignedIn.followStarted(4000);
        System.out.println("profile: " + profile + " screenshot: " + AppStart.screenshot(profile, "ownprofile"));
        // Checked before the click because performClick would fire the listener even on a hidden
        // view.
        assertTrue(profile.findViewById(R.id.edit_layout).isShown());
        profile.findViewById(R.id.edit_layout).performClick();
        Activity edit = SignedIn.followStarted(4000);
        System.out.println("edit: " + edit + " screenshot: " + AppStart.screenshot(edit, "editprofile"));
        assertEquals(EditProfile.class, edit.getClass());
        return edit;
    }

    /** The form's value inputs, in order (display name, work location). */
    private static List<EditText> inputs(View view, List<EditText> into) {
        // Depth first in child order, so index 0 is the first field laid out; EditTexts with any
        // other id are skipped.
        if (view instanceof EditText && view.getId() == R.id.valueInput) {
            into.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                inputs(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    private String savedField(String name) throws Exception {
        // Returns the value of the first server field called name for user 5001, or null when no
        // field has that name.
        JSONArray fields = SignedIn.ask(server, "userProfile", "userId=5001").getJSONArray("profileFields");
        for (int i = 0; i < fields.length(); i++) {
            if (fields.getJSONObject(i).getString("name").equals(name)) {
                return fields.getJSONObject(i).getString("value");
            }
        }
        return null;
    }

    @Test
    public void editOwnProfile() throws Exception {
        Activity edit = editProfile();
        List<EditText> form = inputs(edit.findViewById(R.id.fields_container), new ArrayList<>());
        // Field 0 arrives filled from the server's form with the current display name; field 1 is
        // the work location.
        assertEquals("Ada Lovelace", form.get(0).getText().toString());
        form.get(1).setText("Marylebone, London");
        edit.findViewById(R.id.save_button).performClick();
        AppStart.settle(2000);
        // Read from the server, so this passes only if saveUserProfile stored the new value.
        assertEquals("Marylebone, London", savedField("workLocation"));
        assertTrue("the edit screen closes once saved", edit.isFinishing());
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyMandatoryFieldIsNotSaved() throws Exception {
        Activity edit = editProfile();
        List<EditText> form = inputs(edit.findViewById(R.id.fields_container), new ArrayList<>());
        // Emptying mandatory field 0 while filling field 1 shows the whole save is held back:
        // afterwards savedField finds no workLocation on the server at all.
        form.get(0).setText("");
        form.get(1).setText("Marylebone, London");
        edit.findViewById(R.id.save_button).performClick();
        AppStart.settle(2000);
        assertEquals(null, savedField("workLocation"));
        assertFalse(edit.isFinishing());
        // The emptied input must carry an error message marking it as required.
        assertNotNull("the emptied field shows it is required", form.get(0).getError());
    }
}
