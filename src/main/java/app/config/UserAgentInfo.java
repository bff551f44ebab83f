package app.config;

import app.res.ResourceIds;
import app.util.AppUtils;

import com.zoho.zohopulse.volley.AppController;

/**
 * User-agent value: the configured prefix followed by " Android".
 */
public interface UserAgentInfo {
    String userAgent = new AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.userAgentPrefix) + " Android";
}
