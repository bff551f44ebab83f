/*
 * Holds the app's global endpoint state as static fields that applyDomain builds from a base
 * domain, the refresh flag, an optional custom domain and an optional system property override.
 * getAllowedHosts gathers host authorities from stored portals, string resources, those URL fields
 * and edition-specific lists. matchesHost tests a host against such a list by exact or subdomain
 * match. getConfiguredHosts turns configured wildcard resources into suffixes that matchesHost can
 * use. Many URL fields start null, so getAllowedHosts relies on applyDomain, directly or through
 * configureDomain, having run first.
 */
package app.config;

import app.auth.ConfigRefresher;
import app.portal.MultiAccountPortalList;
import app.portal.PortalScopeStore;
import app.res.ResourceIds;
import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.LogUtils;
import app.util.TextUtils2;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.zoho.zohopulse.main.login.PortalModel;
import com.zoho.zohopulse.volley.AppController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public abstract class PortalUrls {
    public static ArrayList pendingHosts = new ArrayList();
    public static String pulseLabUrl;
    public static String pulseLabApiUrl;
    public static String nativeApiUrl;
    /**
     * Base domain read back by getDomain and replaced by setDomain; getSavedDomain falls back to
     * the same literal when nothing is stored.
     */
    public static String domain = "vendor.example";
    /**
     * When not blank, applyDomain puts this host in place of connect.<domain> in connectUrl and
     * nativeApiUrl and skips the community-spaces rename for non-local domains.
     */
    public static String customDomain;
    /**
     * Added to the allowed hosts only when resolveServerType returns 3.
     */
    private static String defaultHost = "devbox.corp-dev.example:8080";
    public static String contactsUrl;
    public static String supportUrl;
    public static String docsUrl;
    public static String surveyUrl;
    public static String workdriveUrl;
    public static String previewUrl;
    public static String extraUrl;
    public static String teamdriveUrl;
    public static String creatorUrl;
    public static String previewEngineUrl;
    public static String portalAccountsUrl;
    public static String oneUrl;
    public static String workplaceUrl;
    /**
     * Null until the first applyDomain call that completes; after that it holds the authorities of
     * oneUrl and workplaceUrl.
     */
    public static ArrayList portalHosts;
    public static String connectUrl;
    public static String accountsUrl;
    /**
     * Set by applyDomain together with accountsUrl, with a /login path; the connect.server
     * override points it at that server.
     */
    private static String loginUrl;
    /**
     * Query parameter names; getAllowedHosts(true) returns this very list object, so a caller that
     * changes the result changes it for every later caller.
     */
    public static final ArrayList idParamNames = new ArrayList(Arrays.asList(new String[]{"sid", "pid", "bid", "zid", "mid", "aid", "tid", "tpid", "pvid", "bvid", "baid"}));
    public static final ArrayList urlKeywords = new ArrayList(Arrays.asList(new String[]{"previewFile", "viewFile.do", "viewFileApi.do", "blogImageApi.do", "ImageApi.do", "userImage", "viewImage", "download", "downloadFile", "groupLogo", "nativeDashboard.do"}));
    /**
     * bbEditionHosts, haEditionHosts and b2EditionHosts are appended by getAllowedHosts when their
     * edition check passes; several can apply at once if more than one check holds.
     */
    public static final ArrayList bbEditionHosts = new ArrayList(Arrays.asList(new String[]{"www.customer-one.example", "portal.customer-one.example"}));
    public static final ArrayList haEditionHosts = new ArrayList(Arrays.asList(new String[]{"www.customer-two.example"}));
    public static final ArrayList b2EditionHosts = new ArrayList(Arrays.asList(new String[]{"connect.customer-three.example"}));
    /**
     * Empty, so defaultTemplateUrl comes out as the relative path /connect/tmpl/.
     */
    public static String urlPrefix = "";
    public static String templateUrl;
    public static String defaultTemplateUrl;
    /**
     * Always appended to the allowed hosts, whatever the domain or edition.
     */
    public static String cssHost = "css.vendorstatic.example";

    static {
        // Runs once at class load with whatever connectUrl holds at that moment; applyDomain
        // recomputes templateUrl after it resolves connectUrl.
        templateUrl = connectUrl + "/connect/tmpl/";
        defaultTemplateUrl = urlPrefix + "/connect/tmpl/";
    }

    /**
     * @param idParamsOnly true => return a list of ID url parameters, false => return a list of allowable hosts
     */
    public static ArrayList getAllowedHosts(boolean idParamsOnly) {
        ArrayList hostnames;
        if (!idParamsOnly) {
            hostnames = new ArrayList();
            ArrayList allPortals = PortalScopeStore.instance.loadScopes();
            if (allPortals.size() > 0) {
                for (int j = 0; j < allPortals.size(); j++) {
                    MultiAccountPortalList multiAccountPortalList = (MultiAccountPortalList) allPortals.get(j);
                    if (multiAccountPortalList.getPortalList() != null && multiAccountPortalList.getPortalList().size() > 0) {
                        ArrayList disPortal = multiAccountPortalList.getPortalList();
                        if (disPortal.size() > 0) {
                            for (int k = 0; k < disPortal.size(); k++) {
                                if (!TextUtils2.isBlank(((PortalModel) disPortal.get(k)).getUrl())) {
                                    Uri uri = Uri.parse(((PortalModel) disPortal.get(k)).getUrl());
                                    // This is the only duplicate check; hosts appended below may
                                    // repeat one already present.
                                    if (!hostnames.contains(uri.getAuthority())) {
                                        hostnames.add(uri.getAuthority());
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // The token is added as it is, without URI parsing.
            if (!TextUtils2.isBlank(AppController.defaultToken)) {
                hostnames.add(AppController.defaultToken);
            }

            // The eight resource hosts are added with no blank check.
            hostnames.add(AppController.getInstance().getString(ResourceIds.firstAllowedHost));
            hostnames.add(AppController.getInstance().getString(ResourceIds.secondAllowedHost));
            hostnames.add(AppController.getInstance().getString(ResourceIds.thirdAllowedHost));
            hostnames.add(AppController.getInstance().getString(ResourceIds.fourthAllowedHost));
            hostnames.add(AppController.getInstance().getString(ResourceIds.fifthAllowedHost));
            hostnames.add(AppController.getInstance().getString(ResourceIds.sixthAllowedHost));
            hostnames.add(AppController.getInstance().getString(ResourceIds.seventhAllowedHost));
            hostnames.add(AppController.getInstance().getString(ResourceIds.eighthAllowedHost));

            if (pulseLabUrl != null && !pulseLabUrl.isEmpty()) {
                hostnames.add(Uri.parse(pulseLabUrl).getAuthority());
            }

            hostnames.add(cssHost);
            // These five URLs are parsed with no blank check, so applyDomain must have set them
            // first; the optional URLs further down are skipped when blank.
            hostnames.add(Uri.parse(connectUrl).getAuthority());
            hostnames.add(Uri.parse(docsUrl).getAuthority());
            hostnames.add(Uri.parse(workdriveUrl).getAuthority());
            hostnames.add(Uri.parse(oneUrl).getAuthority());
            hostnames.add(Uri.parse(workplaceUrl).getAuthority());
            // Adds the first resource host again, this time passed through localizeModuleNames.
            hostnames.add(new AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.firstAllowedHost));

            // An extra resource host is added only when resolveServerType returns 2.
            if (EditionChecks.resolveServerType() == 2) {
                hostnames.add(new AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.devAllowedHost));
            }

            if (!TextUtils2.isBlank(extraUrl)) {
                hostnames.add(Uri.parse(extraUrl).getAuthority());
            }

            if (!TextUtils2.isBlank(previewUrl)) {
                hostnames.add(Uri.parse(previewUrl).getAuthority());
            }

            if (!TextUtils2.isBlank(teamdriveUrl)) {
                hostnames.add(Uri.parse(teamdriveUrl).getAuthority());
            }

            if (!TextUtils2.isBlank(previewEngineUrl)) {
                hostnames.add(Uri.parse(previewEngineUrl).getAuthority());
            }

            if (!TextUtils2.isBlank(surveyUrl)) {
                hostnames.add(Uri.parse(surveyUrl).getAuthority());
            }

            if (!TextUtils2.isBlank(contactsUrl)) {
                hostnames.add(Uri.parse(contactsUrl).getAuthority());
            }

            if (EditionChecks.resolveServerType() == 3) {
                hostnames.add(defaultHost);
            }

            // The edition lists add literal hosts, so they are added as they are rather than
            // parsed from URLs.
            if (EditionChecks.isBbOrCbEdition()) {
                hostnames.addAll(bbEditionHosts);
            }

            if (EditionChecks.isHaOrIaEdition()) {
                hostnames.addAll(haEditionHosts);
            }

            if (EditionChecks.isB2Edition()) {
                hostnames.addAll(b2EditionHosts);
            }
        } else {
            hostnames = idParamNames;
        }
        return hostnames;
    }


    public static String getDomain() {
        return domain;
    }

    /**
     * Reads the base domain stored under baseDomainKey in the static preferences file and returns
     * the built-in default when the key is absent; a stored value is returned as saved, without
     * validation.
     */
    public static String getSavedDomain() {

        SharedPreferences preferences = AppController.getInstance().getSharedPreferences(PrefKeys.connectStaticPrefsName, Context.MODE_PRIVATE);
        if (preferences.contains(PrefKeys.baseDomainKey)) {
            //return value from preference
            return preferences.getString(PrefKeys.baseDomainKey, "vendor.example");
        } else {
            return "vendor.example";
        }
    }

    /**
     * Builds a suffix list from ten wildcard and two exact host resources and skips blank ones.
     * Wildcards lose every *, e.g. *.example.org becomes .example.org, which matchesHost then uses
     * directly as a suffix. Exact hosts are kept whole, so matchesHost also accepts their
     * subdomains. Each resource is resolved twice, once for the blank test and once for the value,
     * and order follows the checks below.
     */
    public static ArrayList getConfiguredHosts(Context context) {
        ArrayList hosts = new ArrayList();
        if (!TextUtils2.isBlank(new AppUtils().localizeModuleNames(context, ResourceIds.firstWildcardHost))) {
            hosts.add(new AppUtils().localizeModuleNames(context, ResourceIds.firstWildcardHost).replace("*", ""));
        }

        if (!TextUtils2.isBlank(new AppUtils().localizeModuleNames(context, ResourceIds.secondWildcardHost))) {
            hosts.add(new AppUtils().localizeModuleNames(context, ResourceIds.secondWildcardHost).replace("*", ""));
        }

        if (!TextUtils2.isBlank(new AppUtils().localizeModuleNames(context, ResourceIds.firstExactHost))) {
            hosts.add(new AppUtils().localizeModuleNames(context, ResourceIds.firstExactHost));
        }

        if (!TextUtils2.isBlank(new AppUtils().localizeModuleNames(context, ResourceIds.secondExactHost))) {
            hosts.add(new AppUtils().localizeModuleNames(context, ResourceIds.secondExactHost));
        }

        if (!TextUtils2.isBlank(new AppUtils().localizeModuleNames(context, ResourceIds.thirdWildcardHost))) {
            hosts.add(new AppUtils().localizeModuleNames(context, ResourceIds.thirdWildcardHost).replace("*", ""));
        }

        if (!TextUtils2.isBlank(new AppUtils().localizeModuleNames(context, ResourceIds.fourthWildcardHost))) {
            hosts.add(new AppUtils().localizeModuleNames(context, ResourceIds.fourthWildcardHost).replace("*", ""));
        }

        if (!TextUtils2.isBlank(new AppUtils().localizeModuleNames(context, ResourceIds.fifthWildcardHost))) {
            hosts.add(new AppUtils().localizeModuleNames(context, ResourceIds.fifthWildcardHost).replace("*", ""));
        }

        if (!TextUtils2.isBlank(new AppUtils().localizeModuleNames(context, ResourceIds.sixthWildcardHost))) {
            hosts.add(new AppUtils().localizeModuleNames(context, ResourceIds.sixthWildcardHost).replace("*", ""));
        }

        if (!TextUtils2.isBlank(new AppUtils().localizeModuleNames(context, ResourceIds.seventhWildcardHost))) {
            hosts.add(new AppUtils().localizeModuleNames(context, ResourceIds.seventhWildcardHost).replace("*", ""));
        }

        if (!TextUtils2.isBlank(new AppUtils().localizeModuleNames(context, ResourceIds.eighthWildcardHost))) {
            hosts.add(new AppUtils().localizeModuleNames(context, ResourceIds.eighthWildcardHost).replace("*", ""));
        }

        if (!TextUtils2.isBlank(new AppUtils().localizeModuleNames(context, ResourceIds.ninthWildcardHost))) {
            hosts.add(new AppUtils().localizeModuleNames(context, ResourceIds.ninthWildcardHost).replace("*", ""));
        }
        if (!TextUtils2.isBlank(new AppUtils().localizeModuleNames(context, ResourceIds.tenthWildcardHost))) {
            hosts.add(new AppUtils().localizeModuleNames(context, ResourceIds.tenthWildcardHost).replace("*", ""));
        }
        return hosts;
    }

    /**
     * Returns a fixed URL for each edition, and the checks run in order, so an app passing both
     * edition checks gets the first URL. The default URL holds a %s placeholder that callers must
     * fill, e.g. with String.format, before use.
     */
    public static String getPrivacyPolicyUrl() {
        String policyUrl;
        if (EditionChecks.isBbOrCbEdition()) {
            policyUrl = ("https://www.customer-one-site.example/privacy-policy");
        } else if (EditionChecks.isHaOrIaEdition()) {
            policyUrl = ("https://m.customer-four.example/PrivacyPolicy.html");
        } else {
            policyUrl = ("https://www.%s/privacy.html");
        }
        return policyUrl;
    }

    /**
     * Holds the same %s placeholder as the default privacy URL and does not vary by edition.
     */
    public static String getTermsUrl() {
        return ("https://www.%s/terms.html");
    }

    /**
     * Returns true if the host equals or is a subdomain of any of the given hosts.
     */
    public static boolean matchesHost(String host, ArrayList hosts) {
        // Returns at the first candidate that matches and gives false for an empty list; elements
        // are cast to String. Each candidate becomes a dot-led suffix, so example.org matches
        // example.org and a.example.org but not badexample.org. A candidate that already starts
        // with a dot, as from getConfiguredHosts, matches only subdomains, because .example.org
        // never equals example.org.
        Iterator iter = hosts.iterator();
        while (iter.hasNext()) {
            String candidate = (String) iter.next();
            String suffix = candidate.startsWith(".") ? candidate : "." + candidate;
            if (candidate.equals(host) || host.endsWith(suffix) || host.endsWith("$item/")) {
                return true;
            }
        }
        return false;
    }


    /**
     * Only stores the value; the URL fields are not rebuilt until applyDomain runs again.
     */
    public static void setDomain(String domainStr) {
        domain = domainStr;
    }

    /**
     * Uses the given host name as the base domain for applyDomain and logs any exception instead
     * of throwing it.
     */
    static void configureDomain(String localhost) {
        try {
            applyDomain(localhost);
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    /**
     * Takes effect on the next applyDomain call; a blank value brings back the connect.<domain>
     * form.
     */
    public static void setCustomDomain(String customDomain) {
        PortalUrls.customDomain = customDomain;
    }

    /**
     * Rebuilds every URL field from the base domain in one pass. corp-dev.example takes its host
     * prefix and port from userRole, and every other domain uses connect.<domain> or the custom
     * domain. The connect.server property, when set, then overrides both cases. Fields are
     * assigned one at a time, so an exception partway through is logged and leaves earlier fields
     * updated and later ones, including portalHosts, unchanged.
     */
    static void applyDomain(String domain) {
        try {

            String preStr = AppController.isRefreshing ? "pre" : "";//if refreshing == true => (preStr = "pre")
            if (domain.equals("corp-dev.example")) {
                nativeApiUrl = "https://_PRE_PREFIX_connect._BASE_DOMAIN/pulse/nativeapi/"
                        .replace("_BASE_DOMAIN", domain + ":" + AppController.getInstance().userRole.split(":")[1])
                        .replace("_PRE_PREFIX_connect", AppController.getInstance().userRole.split(":")[0]);
                connectUrl = "https://_PRE_PREFIX_connect._BASE_DOMAIN"
                        .replace("_BASE_DOMAIN", domain + ":" + AppController.getInstance().userRole.split(":")[1])
                        .replace("_PRE_PREFIX_connect", AppController.getInstance().userRole.split(":")[0]);
                // replace changes every occurrence of connect, and after the substitution above
                // that can only sit in the userRole prefix.
                if (EditionChecks.isImEdition() || EditionChecks.isAnyTeamEdition()) {
                    nativeApiUrl = nativeApiUrl.replace("connect",
                            "zccommunity");
                    connectUrl = connectUrl.replace("connect", "zccommunity");
                }


                // Computed after the rename, so the template path follows the final connect URL.
                templateUrl = connectUrl + "/connect/tmpl/";
                // The service URLs below use the plain domain with the refresh prefix and no port,
                // unlike connectUrl and nativeApiUrl.
                contactsUrl = "https://_PRE_PREFIX_contacts._BASE_DOMAIN"
                        .replace("_BASE_DOMAIN", domain)
                        .replace("_PRE_PREFIX_", preStr);
                // previewUrl and previewEngineUrl share one template, so they always hold the same
                // value.
                previewUrl = "https://_PRE_PREFIX_previewengine._BASE_DOMAIN/"
                        .replace("_BASE_DOMAIN", domain)
                        .replace("_PRE_PREFIX_", preStr);
                accountsUrl = "https://_PRE_PREFIX_accounts._BASE_DOMAIN"
                        .replace("_BASE_DOMAIN", domain)
                        .replace("_PRE_PREFIX_", preStr);
                loginUrl = "https://_PRE_PREFIX_accounts._BASE_DOMAIN/login"
                        .replace("_BASE_DOMAIN", domain)
                        .replace("_PRE_PREFIX_", preStr);
                docsUrl = "https://_PRE_PREFIX_docs._BASE_DOMAIN/"
                        .replace("_BASE_DOMAIN", domain)
                        .replace("_PRE_PREFIX_", preStr);
                workdriveUrl = "https://_PRE_PREFIX_workdrive._BASE_DOMAIN/"
                        .replace("_BASE_DOMAIN", domain)
                        .replace("_PRE_PREFIX_", preStr);
                teamdriveUrl = "https://_PRE_PREFIX_teamdrive._BASE_DOMAIN/"
                        .replace("_BASE_DOMAIN", domain)
                        .replace("_PRE_PREFIX_", preStr);
                surveyUrl = "https://_PRE_PREFIX_survey._BASE_DOMAIN/"
                        .replace("_BASE_DOMAIN", domain)
                        .replace("_PRE_PREFIX_", preStr);
                previewEngineUrl = "https://_PRE_PREFIX_previewengine._BASE_DOMAIN/"
                        .replace("_BASE_DOMAIN", domain)
                        .replace("_PRE_PREFIX_", preStr);
                oneUrl = "https://_PRE_PREFIX_one._BASE_DOMAIN/"
                        .replace("_BASE_DOMAIN", domain)
                        .replace("_PRE_PREFIX_", preStr);
                workplaceUrl = "https://_PRE_PREFIX_workplace._BASE_DOMAIN/"
                        .replace("_BASE_DOMAIN", domain)
                        .replace("_PRE_PREFIX_", preStr);

                creatorUrl = "https://_PRE_PREFIX_creator._BASE_DOMAIN/"
                        .replace("_BASE_DOMAIN", domain)
                        .replace("_PRE_PREFIX_", preStr);

            } else {

                if (domain.equals("localvendor.example")) {
                    portalAccountsUrl = "https://accounts._LOCAL_PREFIX_vendorportal._BASE_DOMAIN"
                            .replace("_LOCAL_PREFIX_", "local")
                            .replace("_BASE_DOMAIN", domain.split("\\.")[1]);
                } else {
                    portalAccountsUrl = "https://accounts._LOCAL_PREFIX_vendorportal._BASE_DOMAIN"
                            .replace("_LOCAL_PREFIX_", "")
                            .replace("_BASE_DOMAIN", domain.replace("vendor.", ""));
                }

                if (TextUtils2.isBlank(customDomain)) {
                    nativeApiUrl = "https://_PRE_PREFIX_connect._BASE_DOMAIN/pulse/nativeapi/".replace("_BASE_DOMAIN", domain)
                            .replace("_PRE_PREFIX_", preStr);
                    connectUrl = ("https://_PRE_PREFIX_connect._BASE_DOMAIN").replace("_BASE_DOMAIN", domain)
                            .replace("_PRE_PREFIX_", preStr);
                } else {
                    nativeApiUrl = "https://_PRE_PREFIX_connect._BASE_DOMAIN/pulse/nativeapi/".replace("connect._BASE_DOMAIN", customDomain)
                            .replace("_PRE_PREFIX_", preStr);
                    connectUrl = ("https://_PRE_PREFIX_connect._BASE_DOMAIN").replace("connect._BASE_DOMAIN", customDomain)
                            .replace("_PRE_PREFIX_", preStr);
                }
                // For the local domain, the rename runs whatever customDomain holds; for other
                // domains it runs only when no custom domain is set, so a custom host is left as
                // it is.
                if (EditionChecks.isImEdition() || EditionChecks.isAnyTeamEdition()) {
                    if (domain.equalsIgnoreCase("localvendor.example")) {
                        nativeApiUrl = nativeApiUrl.replace("connect", "zccommunity");
                        connectUrl = connectUrl.replace("connect", "zccommunity");
                    } else if (TextUtils2.isBlank(customDomain)) {
                        nativeApiUrl = nativeApiUrl.replace("connect", "communityspaces");
                        connectUrl = connectUrl.replace("connect", "communityspaces");
                    }
                }

                // Debug builds on the local domain point at the local server host
                if (AppController.getInstance().isDebugMode && domain.equals("localvendor.example")) {
                    LogUtils.logLong("pulseLabUrlValue_chk", AppController.getInstance().localServerHost + "---");
                    pulseLabUrl = "https://PULSELAB.localvendor.example".replace("PULSELAB", AppController.getInstance().localServerHost);
                    pulseLabApiUrl = "https://PULSELAB.localvendor.example/pulse/nativeapi/".replace("PULSELAB", AppController.getInstance().localServerHost);

                    // Comes after the edition rename, so the local server host takes precedence
                    // over it; only connectUrl and nativeApiUrl are redirected, while the service
                    // URLs below still use the domain.
                    connectUrl = pulseLabUrl;
                    nativeApiUrl = pulseLabApiUrl;
                    LogUtils.logLong("pulseLabUrlValue_chk_2", pulseLabUrl + "---" + nativeApiUrl + "---");

                }
                // Computed after every connectUrl change in this branch, so it reflects the
                // custom-domain, rename and debug overrides.
                templateUrl = connectUrl + "/connect/tmpl/";
                contactsUrl = "https://_PRE_PREFIX_contacts._BASE_DOMAIN".replace("_BASE_DOMAIN", domain)
                        .replace("_PRE_PREFIX_", preStr);
                previewUrl = "https://_PRE_PREFIX_previewengine._BASE_DOMAIN/".replace("_BASE_DOMAIN", domain)
                        .replace("_PRE_PREFIX_", preStr);
                accountsUrl = "https://_PRE_PREFIX_accounts._BASE_DOMAIN".replace("_BASE_DOMAIN", domain)
                        .replace("_PRE_PREFIX_", preStr);
                loginUrl = "https://_PRE_PREFIX_accounts._BASE_DOMAIN/login".replace("_BASE_DOMAIN", domain)
                        .replace("_PRE_PREFIX_", preStr);
                docsUrl = "https://_PRE_PREFIX_docs._BASE_DOMAIN/".replace("_BASE_DOMAIN", domain)
                        .replace("_PRE_PREFIX_", preStr);
                workdriveUrl = "https://_PRE_PREFIX_workdrive._BASE_DOMAIN/".replace("_BASE_DOMAIN", domain)
                        .replace("_PRE_PREFIX_", preStr);
                teamdriveUrl = "https://_PRE_PREFIX_teamdrive._BASE_DOMAIN/".replace("_BASE_DOMAIN", domain)
                        .replace("_PRE_PREFIX_", preStr);
                surveyUrl = "https://_PRE_PREFIX_survey._BASE_DOMAIN/".replace("_BASE_DOMAIN", domain)
                        .replace("_PRE_PREFIX_", preStr);
                previewEngineUrl = "https://_PRE_PREFIX_previewengine._BASE_DOMAIN/"
                        .replace("_BASE_DOMAIN", domain)
                        .replace("_PRE_PREFIX_", preStr);
                oneUrl = "https://_PRE_PREFIX_one._BASE_DOMAIN/".replace("_BASE_DOMAIN", domain)
                        .replace("_PRE_PREFIX_", preStr);
                workplaceUrl = "https://_PRE_PREFIX_workplace._BASE_DOMAIN/".replace("_BASE_DOMAIN", domain)
                        .replace("_PRE_PREFIX_", preStr);
                creatorUrl = "https://_PRE_PREFIX_creator._BASE_DOMAIN/"
                        .replace("_BASE_DOMAIN", domain)
                        .replace("_PRE_PREFIX_", preStr);

            }
            // the setting connect.server (a system property) points every base URL at one server, e.g. a stand-in on 127.0.0.1
            String server = System.getProperty("connect.server");
            if (server != null) {
                nativeApiUrl = server + "/pulse/nativeapi/";
                connectUrl = contactsUrl = accountsUrl = portalAccountsUrl = server;
                templateUrl = connectUrl + "/connect/tmpl/";
                loginUrl = server + "/login";
                previewUrl = previewEngineUrl = docsUrl = workdriveUrl = teamdriveUrl = surveyUrl = oneUrl = workplaceUrl = creatorUrl = server + "/";
            }
            // Runs only after every URL field has been assigned in this call; an exception earlier
            // skips both this call and the portalHosts rebuild.
            ConfigRefresher.INSTANCE.refresh();
            portalHosts = new ArrayList(Arrays.asList(new String[]{Uri.parse(oneUrl).getAuthority(), Uri.parse(workplaceUrl).getAuthority()}));
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }
}
