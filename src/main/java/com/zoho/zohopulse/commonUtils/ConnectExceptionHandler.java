/*
 * Exception whose message is a localized connection-error string, resolved once per instance at
 * construction using the AppController instance as context.
 */
package com.zoho.zohopulse.commonUtils;

import app.res.ResourceIds;
import app.util.AppUtils;

import com.zoho.zohopulse.volley.AppController;

public class ConnectExceptionHandler extends Exception {
    private final int errorCode = 16;

    private final String errorMessage = new AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.connectErrorMessage);

    @Override
    public String getMessage() {
        return errorMessage;
    }


}
