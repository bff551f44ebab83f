/*
 * Edition-based switches computed once from EditionChecks in the static initializer and read
 * through getters on the single instance. The stored flags never change after class loading. Only
 * isAccessAllowed is worked out on each call, because it also reads the current login state.
 */
package app.util;

import app.config.EditionChecks;
import com.zoho.zohopulse.main.login.AccountStore;

public final class FeatureFlags {
    private static final boolean isPreview;
    public static final FeatureFlags instance;
    private static final boolean isDemo;

    private static final boolean useNewLayout;

    private static final boolean showBanner;

    private static final boolean hideLegacy;

    /** Editions whose users still sign in with the SSO account (cloud, MM/NM): they may add SSO accounts. */
    private static final boolean nonMigrated;

    public final boolean isNonMigratedEdition() {
        return nonMigrated;
    }
    public final boolean isAccessAllowed() {
        // IM editions are allowed only while no user is logged in; cloud and R9/S9 editions are
        // allowed whatever the login state.
        return (EditionChecks.isImEdition() && !AccountStore.SHARED.isLoggedIn()) || EditionChecks.isCloudEdition() || EditionChecks.isR9OrS9Edition();
    }

    public final boolean getUseNewLayout() {
       return useNewLayout;
    }
    public final boolean getShowBanner() {
        return showBanner;
    }

    public final boolean getHideLegacy() {
        return hideLegacy;
    }

    private FeatureFlags() {
    }

    static {
        FeatureFlags featureFlags = new FeatureFlags();
        instance = featureFlags;

        if (!EditionChecks.isCloudEdition()) {
            EditionChecks.isMmOrNmEdition();
        }
        nonMigrated = EditionChecks.isCloudEdition() || EditionChecks.isMmOrNmEdition();
        isPreview = false;

        isDemo = false;

        // True for managed editions that are not team editions.
        useNewLayout = EditionChecks.isAnyManagedEdition() && !EditionChecks.isAnyTeamEdition();

        showBanner = (EditionChecks.isMmOrNmEdition()||EditionChecks.isImEdition()) && !EditionChecks.isAnyTeamEdition();

        // hideLegacy is true in every edition except IM.
        hideLegacy = !EditionChecks.isImEdition();
    }
}
