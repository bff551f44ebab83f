/*
 * Reads the app's own package info under Robolectric, with activities, services and receivers
 * requested, and checks each declared component name against the platform base class of its kind.
 * The static helper gathers every mismatch or unloadable name into one shared list instead of
 * failing at the first, so the final assertion reports them all at once, one per line.
 */
package com.zoho.zohopulse;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every activity, service and receiver the manifest declares is a class of the app of the right kind. */
@RunWith(RobolectricTestRunner.class)
public class ManifestComponentsTest {

    private static void check(ComponentInfo[] components, Class<?> kind, List<String> wrong) {
        // A kind the package has none of can come back as a null array; iterating an empty array
        // instead skips it without a NullPointerException.
        for (ComponentInfo component : components != null ? components : new ComponentInfo[0]) {
            try {
                // isAssignableFrom on the base type accepts subclasses at any depth; Class.forName
                // loads the name through this test class's own loader.
                if (!kind.isAssignableFrom(Class.forName(component.name))) {
                    wrong.add(component.name + " is no " + kind.getSimpleName());
                }
            } catch (ClassNotFoundException e) {
                wrong.add(component.name + " has no class");
            }
        }
    }

    @Test
    public void everyDeclaredComponentResolvesToAClass() throws Exception {
        PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(),
                PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES | PackageManager.GET_RECEIVERS);
        List<String> wrong = new ArrayList<>();
        check(info.activities, Activity.class, wrong);
        check(info.services, Service.class, wrong);
        check(info.receivers, BroadcastReceiver.class, wrong);
        // Requires more than 50 declared activities, so the test cannot pass on a read that
        // returned almost no components.
        assertTrue(info.activities.length > 50);
        // The failure message joins every collected problem with newlines.
        assertTrue(String.join("\n", wrong), wrong.isEmpty());
    }
}
