package com.zoho.zohopulse.workmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import app.config.PrefKeys;
import app.portal.PortalScopeStore;
import app.util.AppUtils;
import app.util.PreferenceManager;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.volley.AppController;
import connect.stub.ConnectServer;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The fetch (and parser) workers BaseActivity's start-up (StartupCoroutine) enqueues at home start run
 * through WorkManager against the server stand-in and apply their replies where the app reads them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartupWorkersTest {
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

    /** Starts the app (sign-in to the home screen) and waits until the given workers, enqueued by this start, succeeded. */
    private static void homeStartRuns(Class<?>... workers) throws Exception {
        // WorkManager (started with the app's providers) keeps the work of earlier tests in this process (some cut off
        // running when their test ended): note it first, and look only at the work this start enqueues
        java.util.Set<java.util.UUID> before = new java.util.HashSet<>();
        for (int i = 0; WorkManager.isInitialized() && i < workers.length; i++) {
            WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosByTag(workers[i].getName()).get().forEach(w -> before.add(w.getId()));
        }
        AppStart.launch(12);
        WorkManager workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        for (int i = 0; i < workers.length; i++) {
            List<WorkInfo> infos = newWork(workManager, workers[i], before);
            for (int wait = 0; wait < 60 && (infos.isEmpty() || !infos.stream().allMatch(w -> w.getState().isFinished())); wait++) {
                AppStart.settle(500);
                infos = newWork(workManager, workers[i], before);
            }
            String states = infos.stream().map(WorkInfo::getState).collect(Collectors.toList()).toString();
            assertTrue(workers[i].getSimpleName() + " " + states, !infos.isEmpty()
                    && infos.stream().allMatch(w -> w.getState() == WorkInfo.State.SUCCEEDED));
        }
        AppStart.settle(500);
    }

    private static List<WorkInfo> newWork(WorkManager workManager, Class<?> worker, java.util.Set<java.util.UUID> before) throws Exception {
        return workManager.getWorkInfosByTag(worker.getName()).get().stream().filter(w -> !before.contains(w.getId())).collect(Collectors.toList());
    }

    private static String prefs(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(PrefKeys.prefsName, Context.MODE_PRIVATE).getString(key, "");
    }

    @Test
    public void fetchAndApplyNotificationCounts() throws Exception {
        homeStartRuns(NotificationCountFetchWorker.class, NotificationCountParserWorker.class);
        // the stand-in holds two unread notifications for the user: the notification dot is on, "read all" offered
        assertTrue(PreferenceManager.INSTANCE.getAppPreferences().getBoolean(PrefKeys.NOTIFICATION_COUNT_DOT_KEY, false));
        assertTrue(PreferenceManager.INSTANCE.getAppPreferences().getBoolean(PrefKeys.NOTIFICATIONS_READ_ALL_KEY, false));
    }

    @Test
    public void fetchAndApplyBadgeCounts() throws Exception {
        homeStartRuns(BadgeNotificationCountFetchWorker.class, BadgeNotificationParserWorker.class);
        assertEquals(Integer.valueOf(2), PortalScopeStore.INSTANCE.getPortalById(server.scopeId).getNotificationCount());
        assertEquals(2, AppController.pendingCount);
    }

    @Test
    public void fetchAndApplyBlogCategories() throws Exception {
        homeStartRuns(BlogCategoriesFetchWorker.class, BlogCategoriesParserWorker.class);
        assertTrue(prefs(PrefKeys.blogCategoriesListKey), prefs(PrefKeys.blogCategoriesListKey).contains("\"name\""));
    }

    @Test
    public void fetchAndApplyEventTypes() throws Exception {
        homeStartRuns(FetchEventTypesWorker.class, EventTypeParserWorker.class);
        assertTrue(prefs(PrefKeys.eventTypesListKey), prefs(PrefKeys.eventTypesListKey).contains("Workshop"));
    }

    @Test
    public void fetchGroups() throws Exception {
        homeStartRuns(GroupsListFetchWorker.class);
        // the worker hands the request to Retrofit and succeeds at once; the reply is saved when it arrives
        for (int wait = 0; wait < 20 && !AppUtils.getUserGroupsFromPrefs(false).toString().contains("Analysts"); wait++) {
            AppStart.settle(500);
        }
        assertTrue(AppUtils.getUserGroupsFromPrefs(false).toString(), AppUtils.getUserGroupsFromPrefs(false).toString().contains("Analysts"));
    }

    @Test
    public void fetchMentionUsers() throws Exception {
        homeStartRuns(UserDetailFetchWorker.class, MentionUserDataParsingWorker.class);
        assertTrue(AppController.mentionUsersLoaded);
        assertTrue(AppUtils.getMentionUsersFromPrefs().toString(), AppUtils.getMentionUsersFromPrefs().toString().contains("Charles Babbage"));
    }
}
