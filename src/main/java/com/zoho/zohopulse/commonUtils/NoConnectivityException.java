/*
 * IOException that looks up its message on every getMessage call as a localized no-connectivity
 * string, using the AppController instance as context.
 */
package com.zoho.zohopulse.commonUtils;

import app.res.ResourceIds;
import app.util.AppUtils;

import com.zoho.zohopulse.volley.AppController;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class NoConnectivityException extends IOException {
    @Override
    public String getMessage() {
        String message = new AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.noConnectivityMessage);
        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        return message;
    }
}
