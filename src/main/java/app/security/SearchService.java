package app.security;

import android.net.Uri;

import java.util.List;
import java.util.Locale;

/**
 * Checks outgoing URLs against the portal's allowed hosts before the app adds its auth headers to
 * them (WebView interception, authenticated image loads). initialize stores the service id the
 * app is built with.
 */
public class SearchService {

    private static SearchService instance;
    private String serviceId = "";

    public static synchronized SearchService getInstance() {
        if (instance == null) {
            instance = new SearchService();
        }
        return instance;
    }

    public void initialize(String serviceId) {
        this.serviceId = serviceId != null ? serviceId : "";
    }

    public String getServiceId() {
        return serviceId;
    }

    /**
     * True when the URL is http(s), its host (or host:port) is one of allowedHosts (or, unless
     * exactHostOnly, a subdomain of one), it is not under excludedHosts and, when keywords are
     * given, its path or query names one of them. isPlus (the server type) does not change the check.
     */
    public boolean isUrlAllowed(String url, boolean exactHostOnly, boolean isPlus, List allowedHosts, List keywords, List excludedHosts) {
        if (url == null || allowedHosts == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme == null) {
            return false;
        }
        scheme = scheme.toLowerCase(Locale.ROOT);
        if (!scheme.equals("https") && !scheme.equals("http")) {
            return false;
        }
        String host = uri.getHost() != null ? uri.getHost().toLowerCase(Locale.ROOT) : null;
        String authority = uri.getAuthority() != null ? uri.getAuthority().toLowerCase(Locale.ROOT) : null;
        if (host == null) {
            return false;
        }
        if (excludedHosts != null && matchesAny(host, authority, excludedHosts, exactHostOnly)) {
            return false;
        }
        if (!matchesAny(host, authority, allowedHosts, exactHostOnly)) {
            return false;
        }
        if (keywords != null && !keywords.isEmpty()) {
            String rest = (uri.getPath() != null ? uri.getPath() : "") + "?" + (uri.getQuery() != null ? uri.getQuery() : "");
            for (Object keyword : keywords) {
                if (keyword != null && rest.contains(keyword.toString())) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    private static boolean matchesAny(String host, String authority, List hosts, boolean exactHostOnly) {
        for (Object item : hosts) {
            if (item == null) {
                continue;
            }
            String allowed = item.toString().toLowerCase(Locale.ROOT);
            if (allowed.isEmpty()) {
                continue;
            }
            if (allowed.equals(host) || allowed.equals(authority)) {
                return true;
            }
            if (!exactHostOnly && (host.endsWith("." + allowed) || (authority != null && authority.endsWith("." + allowed)))) {
                return true;
            }
        }
        return false;
    }
}
