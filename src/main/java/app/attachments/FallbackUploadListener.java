/*
 * Relays upload results from a FileUploader back to a ProfilePhotoFragment, which creates this
 * callback for uploads that are not group profiles. Each callback copies its arguments into finals
 * and posts a notify method to the UI thread of the fragment's context, so nothing is reported
 * when that context is not an Activity. Results go to the fragment's GalleryCallback when it has
 * one, otherwise to an EditProfile or ProfileDetailActivity host. Success and error hide the
 * progress layout before calling dismissFragment, because the fragment only removes itself once
 * that layout is GONE.
 */
package app.attachments;

import app.util.ExceptionLogger;

import android.app.Activity;
import android.view.View;

import com.zoho.zohopulse.main.profile.EditProfile;
import com.zoho.zohopulse.main.profile.ProfileDetailActivity;

/**
 * Forwards the callbacks of a non-group profile photo upload to the fragment's
 * listener or its host activity on the UI thread.
 */
class FallbackUploadListener implements FileUploader.UploadCallback {

    /**
     * Every callback is routed through this fragment's listener, context, progressLayout and
     * dismissFragment, read afresh on each call, so later changes to those fields are seen here.
     */
    private final ProfilePhotoFragment fragment;

    FallbackUploadListener(ProfilePhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String uploadId, int type, String newUrl, int progress) {
        final String finalUploadId = uploadId;
        final int finalType = type;
        final String finalNewUrl = newUrl;
        final int finalProgress = progress;
        if (fragment.context instanceof Activity) {
            ((Activity) fragment.context).runOnUiThread(() -> notifySuccess(finalUploadId, finalType, finalNewUrl, finalProgress));
        }
    }

    private void notifySuccess(String uploadId, int type, String newUrl, int progress) {
        fragment.progressLayout.setVisibility(View.GONE);
        if (fragment.listener != null) {
            fragment.listener.onUploadFinished(uploadId, type, newUrl, progress);
        } else if (fragment.context instanceof EditProfile) {
            ((EditProfile) fragment.context).onUploadFinished(uploadId, type, newUrl, progress);
        } else if (fragment.context instanceof ProfileDetailActivity) {
            ((ProfileDetailActivity) fragment.context).onUploadFinished(uploadId, type, newUrl, progress);
        }

        fragment.dismissFragment();
    }

    @Override
    public void onProgress(String uploadId, int type, int progress) {
        try {
            final String finalUploadId = uploadId;
            final int finalType = type;
            final int finalProgress = progress;
            if (fragment.context instanceof Activity) {
                ((Activity) fragment.context).runOnUiThread(() -> notifyProgress(finalUploadId, finalType, finalProgress));
            }
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    private void notifyProgress(String uploadId, int type, int progress) {
        // Progress has no ProfileDetailActivity branch, so such a host without a listener gets no
        // progress updates, only the final result.
        if (fragment.listener != null) {
            fragment.listener.onUploadProgress(uploadId, type, progress);
        } else if (fragment.context instanceof EditProfile) {
            ((EditProfile) fragment.context).onUploadProgress(uploadId, type, progress);
        }
    }

    @Override
    public void onError(String uploadId, Exception e, int type) {
        // The cast below has no instanceof check; a non-Activity or null context makes it throw,
        // and the exception is logged here rather than passed back to the uploader.
        try {
            final String finalUploadId = uploadId;
            final Exception finalException = e;
            final int finalType = type;
            ((Activity) fragment.context).runOnUiThread(() -> notifyError(finalUploadId, finalException, finalType));
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    private void notifyError(String uploadId, Exception e, int type) {
        // Hiding the layout first lets dismissFragment below remove the fragment and re-enables
        // the crop buttons if it stays.
        fragment.progressLayout.setVisibility(View.GONE);
        if (fragment.listener != null) {
            fragment.listener.onUploadError(uploadId, e, type);
        } else if (fragment.context instanceof EditProfile) {
            ((EditProfile) fragment.context).onUploadError(uploadId, e, type);
        }
        fragment.dismissFragment();
    }
}
