/*
 * Turns a successful token fetch into a background upload of one attachment. onSuccess adds a
 * scheme prefix to the token, starts a thread that builds a FileUploader with a ForwardingListener
 * pointing back at this callback, and records that thread in the activity's threads list. Token
 * errors only show the generic error toast.
 */
package com.zoho.zohopulse.main.feedconversation;

import app.res.ResourceIds;
import app.util.AppUtils;
import app.util.UiHelper;

import android.os.Bundle;

/**
 * Receives the auth token and starts a FileUploader for the attachment on a
 * new thread owned by ConversationActivity.
 */
class AuthTokenCallback implements app.callback.AuthCallback {
    /**
     * ForwardingListener reads this to route upload events back to the screen.
     */
    final ConversationActivity activity;
    final app.attachment.CustomGallery attachment;
    /**
     * Passed to the uploader and returned in each upload callback, so the activity can match every
     * result to its attachment slot.
     */
    final int position;

    AuthTokenCallback(ConversationActivity activity, app.attachment.CustomGallery attachment, int position) {
        this.activity = activity;
        this.attachment = attachment;
        this.position = position;
    }

    @Override
    public void onSuccess(Bundle oauthTokenBundle) {
        try {
            final String uploadToken = "Zoho-oauthtoken " + oauthTokenBundle.getString("authtoken");
            try {
                Thread uploadThread = new Thread(() -> fetchWithToken(attachment, position, uploadToken));
                uploadThread.start();
                // The thread is recorded only after start, so it may already be running or even
                // finished when it is added.
                activity.threads.add(uploadThread);
            } catch (Exception e) {
                app.util.ExceptionLogger.logThrowable(e);
            }
        } catch (Exception e) {
            app.util.ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    public void onError(Exception e, String errorCode, String errorMessage) {
        UiHelper.showShortToast(new AppUtils().localizeModuleNames(activity, ResourceIds.errorMessage));
    }

    @Override
    public void onCancelled() {
    }

    private void fetchWithToken(app.attachment.CustomGallery attachment, int position, String uploadToken) {
        app.attachments.FileUploader uploader = new app.attachments.FileUploader(activity, attachment, position, new ForwardingListener(this), uploadToken);
        uploader.start();
    }
}
