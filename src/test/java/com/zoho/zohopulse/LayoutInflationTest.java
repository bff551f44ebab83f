package com.zoho.zohopulse;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Every layout of the app's own res/layout* folders inflates with the app's theme: the data-bound ones
 * (root tagged "layout/<name>_0", or named, by file or alias, in the app's mapper) through DataBindingUtil under each
 * such name, which must build their binding; the others through LayoutInflater. A <merge> layout inflates into a
 * parent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LayoutInflationTest {
    private static final Pattern ROOT = Pattern.compile("<([A-Za-z][\\w.$]*)([^>]*)>");
    private static final Pattern TAG = Pattern.compile("android:tag=\"layout/(\\w+)_0\"");
    private static final Pattern ALIAS = Pattern.compile("<item type=\"layout\" name=\"(\\w+)\">@layout/(\\w+)<");
    private static final Pattern FRAGMENT = Pattern.compile("<fragment\\b|FragmentContainerView[^>]*android:name=");
    /** The app's resource folder (the build passes it; the source tree's when run by hand from the root). */
    private static final String RES = System.getProperty("app.res", "src/main/res");
    private FragmentActivity host;

    private FragmentActivity host() {
        if (host == null) {
            ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
            controller.get().setTheme(R.style.AppTheme);
            host = controller.setup().get();
        }
        return host;
    }

    @Test
    public void everyAppLayoutInflates() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        // layout aliases (res/values: <item type="layout" name="alias">@layout/file</item>): the code inflates by them too
        Map<String, List<String>> aliases = new HashMap<>();
        for (File values : new File(RES, "values").listFiles((d, n) -> n.endsWith(".xml"))) {
            Matcher alias = ALIAS.matcher(new String(Files.readAllBytes(values.toPath()), "UTF-8"));
            while (alias.find()) {
                aliases.computeIfAbsent(alias.group(2), k -> new ArrayList<>()).add(alias.group(1));
            }
        }
        List<String> failures = new ArrayList<>();
        for (File dir : new File(RES).listFiles((d, n) -> n.startsWith("layout"))) {
            for (File file : new TreeSet<>(Arrays.asList(dir.listFiles((d, n) -> n.endsWith(".xml"))))) {
                String name = file.getName().replace(".xml", "");
                String xml = new String(Files.readAllBytes(file.toPath()), "UTF-8");
                Matcher root = ROOT.matcher(xml.replaceAll("<\\?.*?\\?>|<!--(?s:.*?)-->", ""));
                root.find();
                boolean merge = root.group(1).equals("merge");
                // data-bound: the names (file, root's "layout/<name>_0" tag, aliases) the app's mapper knows
                LinkedHashSet<String> bound = new LinkedHashSet<>();
                Matcher tag = TAG.matcher(root.group(2));
                if (tag.find()) {
                    bound.add(tag.group(1));
                }
                List<String> names = new ArrayList<>(aliases.getOrDefault(name, new ArrayList<>()));
                names.add(0, name);
                for (String n : names) {
                    if (mapper.getLayoutId("layout/" + n + "_0") != 0) {
                        bound.add(n);
                    }
                }
                for (String n : bound.isEmpty() ? names.subList(0, 1) : bound) {
                    int id = context.getResources().getIdentifier(n, "layout", context.getPackageName());
                    FrameLayout parent = new FrameLayout(context);
                    try {
                        // a layout naming a fragment is inflated by its host activity (the fragment manager's factory)
                        LayoutInflater by = FRAGMENT.matcher(xml).find() ? host().getLayoutInflater() : inflater;
                        if (bound.isEmpty()) {
                            by.inflate(id, parent, merge);
                        } else if (DataBindingUtil.inflate(by, id, parent, merge) == null) {
                            failures.add(file + " as " + n + ": no binding");
                        }
                    } catch (Throwable e) {
                        Throwable cause = e;
                        while (cause.getCause() != null) {
                            cause = cause.getCause();
                        }
                        failures.add(file + " as " + n + ": " + e + (cause == e ? "" : " <- " + cause));
                    }
                }
            }
        }
        failures.forEach(System.out::println);
        assertTrue(failures.size() + " layouts fail:\n" + String.join("\n", failures), failures.isEmpty());
    }
}
