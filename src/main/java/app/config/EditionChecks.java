/*
 * Static checks that tell which edition of the app is running, plus a few shared display settings,
 * a server type derived from the configured domain and an Android version test. Most checks
 * resolve a package-id resource through AppUtils.localizeModuleNames and compare the result with
 * one fixed literal; the rest look at the last segment of AppController.appPackageName. Nothing is
 * cached, so each call repeats the lookup and needs AppController's instance to be available.
 * Composite checks OR single ones with short-circuit evaluation, so the first true edition ends
 * the chain. Extending PortalUrls and implementing the constant interfaces makes all those
 * constants reachable through this one type.
 */
package app.config;

import android.os.Build;

import com.zoho.zohopulse.main.login.AccountStore;
import com.zoho.zohopulse.volley.AppController;

import app.portal.LoginMode;
import app.portal.UserAccount;
import app.res.ResourceIds;
import app.util.AppUtils;
import app.util.ExceptionLogger;

public abstract class EditionChecks extends PortalUrls implements UserAgentInfo, NotificationTypes,
        PrefKeys, ContentPatterns {

    /**
     * A mutable static shared by every caller, so a change made by one screen is seen by all of
     * them.
     */
    public static String displayDateFormat = "dd MMM yyyy";
    public static boolean isEnabledFlag = true;

    /**
     * True only when the text resolved for the resource is exactly the fixed package literal. The
     * literal is the receiver of equals, so a null result simply gives false.
     */
    public static boolean isStandaloneEdition() {
        return "com.example.community".equals(new AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.standalonePackage));
    }

    public static boolean isAnyManagedEdition() {
        return isCloudEdition() || isEnterpriseEdition() || isCommunityEdition() || isClientPortalEdition() || isHybridEdition();
    }


    /**
     * Editions with two resource ids match when either one resolves to the literal.
     */
    public static boolean isClientPortalEdition() {
        return "com.example.community".equals(new AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.clientPortalPackage)) ||
                "com.example.community".equals(new AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.clientPortalAltPackage));
    }

    public static boolean isClientSession(UserAccount session) {
        // A null argument means the current account from AccountStore. If that is also null, the
        // result is false. Otherwise the build must be a client-portal edition and the account
        // must have the CLIENT login mode.
        if (session == null) session = AccountStore.SHARED.getCurrentAccount();
        return session != null && isClientPortalEdition() && session.getLoginMode() == LoginMode.CLIENT;
    }

    public static boolean isHybridEdition() {
        return "com.example.community".equals(new AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.hybridPackage));
    }

    public static boolean isCloudEdition() {
        return "com.example.community".equals(new AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.cloudPackage)) ||
                "com.example.community".equals(new AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.cloudAltPackage));
    }

    public static boolean isEnterpriseEdition() {
        return "com.example.community".equals(new AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.enterprisePackage)) ||
                "com.example.community".equals(new AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.enterpriseAltPackage));
    }

    public static boolean isWorkspaceEdition() {
        return "com.example.community".equals(new AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.workspacePackage));
    }


   public static void configureDomain(String domain) {
        // Qualified with PortalUrls because this static method hides the inherited one of the same
        // name. An unqualified call would call itself until the stack overflows.
        PortalUrls.configureDomain(domain);
    }

    // Maps the configured domain to a server type code
    public static int resolveServerType() {
        int serverType;
        try {
            // The two domain checks come before the refreshing flag, so on the staging domain a
            // refresh still gives 3. With neither special domain, the result is 1 while
            // AppController.isRefreshing is set and 0 otherwise.
            if (PortalUrls.domain.equals("local.example"))
                serverType = 2;
            else if (PortalUrls.domain.equals("staging.example"))
                serverType = 3;
            else if (AppController.isRefreshing)
                serverType = 1;
            else
                serverType = 0;
            return serverType;
        } catch (Exception e) {
            // A failure, such as a null domain making equals throw, is logged and reported as 0,
            // the same value as the default case.
            ExceptionLogger.logThrowable(e);
        }
        return 0;
    }

    public static boolean isBusinessEdition() {
        return "com.example.community".equals(new AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.businessPackage)) ||
                "com.example.community".equals(new AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.businessAltPackage));
    }

    public static boolean isAnyTeamEdition() {
        // Each check is evaluated in turn until one is true, and each one does its own resource
        // lookup.
        return isUserEdition() || isWorkEdition() || isHybridEdition() || isWorkspaceEdition() || isInternalEdition() || isPartnerEdition();
    }

    public static boolean isInternalEdition() {
        return "com.example.community".equals(new AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.internalPackage));
    }

    public static boolean isPartnerEdition() {
        return "com.example.community".equals(new AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.partnerPackage));
    }

    public static boolean isAnyTeamOrClientEdition() {
        return isAnyTeamEdition() || isClientPortalEdition();
    }


    public static boolean isAnyOrCommEdition() {
        return isCloudEdition() || isCommunityEdition();
    }

    public static boolean isCommunityEdition() {
        return "com.example.community".equals(new AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.communityPackage)) ||
                "com.example.community".equals(new AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.communityAltPackage));
    }

    public static boolean isPremiumEdition() {
        return "com.example.community".equals(new AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.premiumPackage)) ||
                "com.example.community".equals(new AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.premiumAltPackage));
    }


    public static boolean isUserEdition() {
        return "com.example.community".equals(new AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.userPackage)) ||
                "com.example.community".equals(new AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.userAltPackage));
    }

    public static boolean isTrialEdition() {
        return "com.example.community".equals(new AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.trialPackage)) ||
                "com.example.community".equals(new AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.trialAltPackage));
    }

    public static boolean isWorkEdition() {
        return "com.example.community".equals(new AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.workPackage));
    }

    public static boolean isEducationEdition() {
        return "com.example.community".equals(new AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.educationPackage)) ||
                "com.example.community".equals(new AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.educationAltPackage));
    }

    public static boolean isNonProfitEdition() {
        return "com.example.community".equals(new AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.nonProfitPackage));
    }

    public static boolean isAndroid13OrLater() {
        // API level 33 is Android 13. This reads the SDK level of the device running the app.
        return Build.VERSION.SDK_INT >= 33;
    }

    /** Date pattern used next to times in event details. */
    public static String dateFormat = "MMM dd, yyyy";
    /** Times are shown on the 12-hour clock ("hh:mm a") while this is set. */
    public static boolean IS_ACNABLED_FLAG = true;

    /**
     * Whether this build is the given edition. An edition build carries its code as the last part
     * of the application id (e.g. "...im"); the main app carries none, so every check is false.
     */
    private static boolean isEditionBuild(String... codes) {
        // The package name is read anew on each call. While it is unset, every edition code gives
        // false.
        String pkg = AppController.appPackageName;
        if (pkg == null) {
            return false;
        }
        // Varargs: returns true as soon as any one code matches, and calling with no codes gives
        // false.
        for (String code : codes) {
            // The leading dot makes the code match a whole last segment. With "com.a.im", the code
            // "im" matches, but "m" does not; "com.a.sim" does not match "im" either.
            if (pkg.endsWith("." + code)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isImEdition() {
        return isEditionBuild("im");
    }

    public static boolean isMmOrNmEdition() {
        return isEditionBuild("mm", "nm");
    }

    public static boolean isBbOrCbEdition() {
        return isEditionBuild("bb", "cb");
    }

    public static boolean isR9OrS9Edition() {
        return isEditionBuild("r9", "s9");
    }

    public static boolean isPkEdition() {
        return isEditionBuild("pk");
    }

    public static boolean isHaOrIaEdition() {
        return isEditionBuild("ha", "ia");
    }

    public static boolean isFOrSEdition() {
        // Single-letter codes still need the dot, so only a last segment of exactly "f" or "s"
        // counts.
        return isEditionBuild("f", "s");
    }

    public static boolean isAjEdition() {
        return isEditionBuild("aj");
    }

    public static boolean isYbEdition() {
        return isEditionBuild("yb");
    }

    public static boolean isTfOrUfEdition() {
        return isEditionBuild("tf", "uf");
    }

    public static boolean isI3Edition() {
        return isEditionBuild("i3");
    }

    public static boolean isB2Edition() {
        return isEditionBuild("b2");
    }

    /** Builds made for one company's own portal. */
    public static boolean isBrandedEdition() {
        return isBbOrCbEdition() || isHaOrIaEdition() || isB2Edition();
    }

    /** Editions whose sign-in goes straight to one portal instead of listing portals. */
    public static boolean isDirectPortalLogin() {
        return isClientPortalEdition() || isBrandedEdition();
    }
}
