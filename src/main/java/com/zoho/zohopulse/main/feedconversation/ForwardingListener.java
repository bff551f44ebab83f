/*
 * Relays the three upload events (success, progress and error) to ConversationActivity, reaching
 * it through the AuthTokenCallback that created it. For success, the arguments are reordered to
 * match onUploadResult.
 */
package com.zoho.zohopulse.main.feedconversation;

/**
 * Forwards upload callbacks to ConversationActivity through the owning
 * AuthTokenCallback.
 */
class ForwardingListener implements app.attachments.FileUploader.UploadCallback {
    final AuthTokenCallback callback;

    ForwardingListener(AuthTokenCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String attachId, int attachType, String attachResId, int position) {
        callback.activity.onUploadResult(attachId, position, attachResId, attachType);
    }

    @Override
    public void onProgress(String b64Bucket, int progress, int position) {
        callback.activity.onProgressUpdate(b64Bucket, progress, position);
    }

    @Override
    public void onError(String attachId, Exception e, int position) {
        callback.activity.onUploadError(attachId, e, position);
    }
}
