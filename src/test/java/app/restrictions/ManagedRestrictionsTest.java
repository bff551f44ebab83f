/*
 * Checks that a managed-configuration restriction, placed in Robolectric's RestrictionsManager
 * shadow before the app starts, leaves the home screen's window marked FLAG_SECURE.
 * AppStart.launch walks from the launcher activity through sign-in, following each started
 * activity, against a ConnectServer stub whose address is published in connect.server for the
 * test's length.
 */
package app.restrictions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.RestrictionsManager;
import android.os.Bundle;
import android.view.WindowManager;
import com.zoho.zohopulse.AppStart;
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

/** A device manager's restriction restrict.screen-capture keeps every screen out of screenshots (FLAG_SECURE). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ManagedRestrictionsTest {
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
    public void screenCaptureRestrictionSecuresTheScreens() throws Exception {
        Bundle restrictions = new Bundle();
        restrictions.putBoolean("restrict.screen-capture", true);
        // Stored before launch so the restriction is already there when the first activity is
        // created.
        shadowOf((RestrictionsManager) RuntimeEnvironment.getApplication().getSystemService(Context.RESTRICTIONS_SERVICE))
                .setApplicationRestrictions(restrictions);
        List<ActivityController<? extends Activity>> open = AppStart.launch(12);
        // launch returns the open controllers with the top one last, so the final entry is the
        // screen the user sees.
        Activity home = open.get(open.size() - 1).get();
        assertEquals("com.zoho.zohopulse.main.BaseActivity", home.getClass().getName());
        // The AND is non-zero only when the FLAG_SECURE bit (0x2000) is set; other flags on their
        // own give 0.
        assertNotEquals(0, home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
    }
}
