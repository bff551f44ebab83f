package app.security;

import java.util.List;

/**
 * Checks that a URL may be opened with the user's credentials: the same host check as
 * {@link SearchService#isUrlAllowed}.
 */
public class UrlValidator {

    private static UrlValidator instance;

    public static synchronized UrlValidator getInstance() {
        if (instance == null) {
            instance = new UrlValidator();
        }
        return instance;
    }

    public boolean isValid(String url, boolean exactHostOnly, boolean isPlus, List allowedHosts, List keywords, List excludedHosts) {
        return SearchService.getInstance().isUrlAllowed(url, exactHostOnly, isPlus, allowedHosts, keywords, excludedHosts);
    }
}
