/*
 * Tests the app-lock flows under Robolectric against a ConnectServer that is started per test and
 * named through connect.server. The first test goes through More, Privacy policy and App lock,
 * then drives PasscodeLockFragment step by step: each step types into that step's field and clicks
 * the binding's cancelText view, and the outcome is read from view flippers, hint text and
 * AppLockPrefs. The resume tests store a PIN and enable the lock directly, cycle the home
 * activity, then play the lock activity's result back to home, which stays open or finishes
 * depending on that result. The last test opens ConnectAppLockActivity with isFromRestriction and
 * checks that back cancels it.
 */
package com.zoho.zohopulse.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.dashboard2.MoreMenuTest;
import app.privacy.PrivacySettingsFragment;
import app.util.PreferenceManager;
import app.config.PrefKeys;
import applock.AppLockPrefs;
import com.zoho.zohopulse.AppStart;
import connect.stub.ConnectServer;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * Set / change / remove the app-lock passcode (More -> Privacy policy -> App lock), and unlock the
 * app with the passcode when a screen resumes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLockTest {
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

    private static <T extends Fragment> T shown(Activity activity, Class<T> type) {
        // Returns the first fragment of the type among those the support fragment manager holds;
        // when there is none, the error lists AppStart.fragments so the failure shows what was on
        // screen.
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown: " + AppStart.fragments(activity));
    }

    /** Types the passcode into the field the passcode screen shows and taps its next button. */
    private static void next(PasscodeLockFragment screen, android.widget.EditText field, String text) throws Exception {
        field.setText(text);
        // Setting the text and this click make up the whole step; the caller reads the step's
        // result, such as a flipper moving on or a hint changing, after the settle.
        screen.fragmentLockScreenBinding.cancelText.performClick();
        AppStart.settle(300);
    }

    @Test
    public void setChangeAndRemoveThePasscode() throws Exception {
        // openMore yields the signed-in home activity; tapping its privacy row shows
        // PrivacySettingsFragment there, whose app-lock row starts ConnectAppLockActivity by
        // intent.
        Activity home = MoreMenuTest.openMore();
        MoreMenuTest.tapRow(home, "Privacy policy");
        shown(home, PrivacySettingsFragment.class).binding.appLockLayout.performClick();
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ConnectAppLockActivity.class.getName(), started.getComponent().getClassName());
        // Built from the recorded intent, the lock activity receives whatever extras the privacy
        // screen put on it.
        Activity lock = Robolectric.buildActivity(ConnectAppLockActivity.class, started).setup().get();
        AppStart.settle(1000);

        // set a PIN: new PIN, then the same again
        AppLockFragment settings = shown(lock, AppLockFragment.class);
        AppStart.screenshot(lock, "applock_settings");
        // phoneText on the settings binding opens the PIN set-up flow in a PasscodeLockFragment.
        settings.getBinding().phoneText.performClick();
        AppStart.settle(500);
        PasscodeLockFragment pin = shown(lock, PasscodeLockFragment.class);
        AppStart.screenshot(lock, "applock_pin");
        next(pin, pin.fragmentLockScreenBinding.newPasscode, "12");
        // Two digits are refused: the second flipper stays on the new-passcode field and the lock
        // remains off, while four digits are accepted next.
        assertEquals("a PIN under four digits is refused", pin.fragmentLockScreenBinding.newPasscode.getId(),
                pin.fragmentLockScreenBinding.secondFlipper.getCurrentView().getId());
        assertFalse(AppLockPrefs.isAppLockEnabled());
        next(pin, pin.fragmentLockScreenBinding.newPasscode, "1234");
        // After both the new PIN and its confirmation are entered as 1234, the lock is on, 1234 is
        // the stored passcode, it counts as a PIN lock, and the PIN screen is gone.
        next(pin, pin.fragmentLockScreenBinding.phoneField, "1234");
        assertTrue(AppLockPrefs.isAppLockEnabled());
        assertEquals("1234", AppLockPrefs.getStoredPasscode());
        assertTrue(AppLockPrefs.isPinLock());
        assertFalse("the PIN screen closes", AppStart.fragments(lock).contains(PasscodeLockFragment.class.getName()));

        // change it: current PIN, new PIN, new PIN again. With a lock on, the binding shows the change row
        // but disables its label (ItemDetailBinding), so the user taps the row, which forwards to the label.
        settings.getBinding().deleteDivider.performClick();
        AppStart.settle(500);
        pin = shown(lock, PasscodeLockFragment.class);
        // A wrong current PIN, 9999 against the stored 1234, keeps the fourth flipper on the
        // current-PIN field; the right one moves on to the new PIN and its confirmation, which
        // replace it with 5678 and leave the lock on.
        next(pin, pin.fragmentLockScreenBinding.inputField, "9999");
        assertEquals("a wrong current PIN keeps the step", pin.fragmentLockScreenBinding.inputField.getId(),
                pin.fragmentLockScreenBinding.fourthFlipper.getCurrentView().getId());
        next(pin, pin.fragmentLockScreenBinding.inputField, "1234");
        next(pin, pin.fragmentLockScreenBinding.newChangePasscode, "5678");
        next(pin, pin.fragmentLockScreenBinding.nameField, "5678");
        assertEquals("5678", AppLockPrefs.getStoredPasscode());
        assertTrue(AppLockPrefs.isAppLockEnabled());

        // remove it
        settings.getBinding().labelText1.performClick();
        AppStart.settle(300);
        assertFalse(AppLockPrefs.isAppLockEnabled());

        // a password lock: a wrong current password is named as a password
        settings.getBinding().emailText.performClick();
        AppStart.settle(500);
        pin = shown(lock, PasscodeLockFragment.class);
        next(pin, pin.fragmentLockScreenBinding.newPasscode, "abcd");
        next(pin, pin.fragmentLockScreenBinding.phoneField, "abcd");
        assertFalse(AppLockPrefs.isPinLock());
        // labelText2 opens the change flow for this password lock; a wrong current entry sets the
        // hint to "Wrong current password", worded for a password rather than a PIN.
        settings.getBinding().labelText2.performClick();
        AppStart.settle(500);
        pin = shown(lock, PasscodeLockFragment.class);
        next(pin, pin.fragmentLockScreenBinding.inputField, "zzzz");
        assertEquals("Wrong current password", pin.fragmentLockScreenBinding.hintText.getText().toString());
    }

    @Test
    public void unlockOnResume() throws Exception {
        List<ActivityController<? extends Activity>> open = AppStart.launch(12);
        ActivityController<? extends Activity> home = open.get(open.size() - 1);
        // The PIN and the enabled flag are written straight to preferences, skipping the settings
        // screens, before the activity leaves and comes back.
        PreferenceManager.INSTANCE.putAppLock(PrefKeys.SHARED_PREFS_APPLOCK_PIN, "2468");
        AppLockPrefs.setLockEnabled(true);
        // Pause and stop, then restart, start and resume, replay a return to the app; the lock
        // check on resume asks for UserAppLockActivity with a result request, which the shadow
        // records.
        home.pause().stop();
        home.restart().start().resume();
        ShadowActivity.IntentForResult asked = Shadows.shadowOf(home.get()).getNextStartedActivityForResult();
        assertNotNull("the lock screen opens when the app comes back", asked);
        assertEquals(UserAppLockActivity.class.getName(), asked.intent.getComponent().getClassName());

        UserAppLockActivity lock = Robolectric.buildActivity(UserAppLockActivity.class, asked.intent).setup().get();
        lock.binding.passcodeText.setText("1111");
        // IME_ACTION_DONE submits the field as the keyboard's done key would; 1111 against the
        // stored 2468 shows the incorrect-PIN subtitle and keeps the screen open.
        lock.binding.passcodeText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertFalse("a wrong PIN keeps the screen", lock.isFinishing());
        assertEquals(lock.getString(com.zoho.zohopulse.R.string.incorrect_pin), lock.binding.subtitleText.getText().toString());
        lock.binding.passcodeText.setText("2468");
        lock.binding.passcodeText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The correct PIN finishes the lock screen with RESULT_OK.
        assertTrue(lock.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(lock).getResultCode());

        // The two activities were built separately, so the result is handed to home explicitly;
        // after RESULT_OK the app counts as unlocked and home stays open.
        Shadows.shadowOf(home.get()).receiveResult(asked.intent, Activity.RESULT_OK, null);
        assertTrue(AppLockPrefs.isUnlocked());
        assertFalse(home.get().isFinishing());
    }

    @Test
    public void leavingTheLockScreenClosesTheApp() throws Exception {
        List<ActivityController<? extends Activity>> open = AppStart.launch(12);
        ActivityController<? extends Activity> home = open.get(open.size() - 1);
        PreferenceManager.INSTANCE.putAppLock(PrefKeys.SHARED_PREFS_APPLOCK_PIN, "2468");
        AppLockPrefs.setLockEnabled(true);
        // Pause followed by resume, with no stop in between, is enough to make home request the
        // lock screen.
        home.pause().resume();
        ShadowActivity.IntentForResult asked = Shadows.shadowOf(home.get()).getNextStartedActivityForResult();
        UserAppLockActivity lock = Robolectric.buildActivity(UserAppLockActivity.class, asked.intent).setup().get();
        // Back on the lock screen sets RESULT_CANCELED; once that result is handed to home, home
        // finishes, which closes the app.
        lock.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(lock).getResultCode());
        Shadows.shadowOf(home.get()).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        assertTrue(home.get().isFinishing());
    }

    /** The passcode screen an admin's restriction opens (ShareContentActivity): leaving it closes it and tells the caller. */
    @Test
    public void leavingTheRequiredPasscodeScreenReturnsToTheCaller() throws Exception {
        Activity home = com.zoho.zohopulse.SignedIn.home();
        // The extra alone selects the restriction mode; home serves only as the context for the
        // intent.
        Intent intent = new Intent(home, ConnectAppLockActivity.class).putExtra("isFromRestriction", true);
        Activity lock = Robolectric.buildActivity(ConnectAppLockActivity.class, intent).setup().get();
        AppStart.settle(500);
        lock.onBackPressed();
        assertTrue(lock.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(lock).getResultCode());
    }
}
