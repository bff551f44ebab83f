package app.callbacks;

/**
 * A screen that picks, uploads and deletes a photo or file through the gallery/camera sheet and
 * the uploader: told about the camera, the upload's progress and result, and the session.
 * Every step defaults to nothing; screens override the ones they show.
 */
public interface GalleryCallback {
    default void openCamera() {
    }

    default void onCameraCancel() {
    }

    default void openGallery() {
    }

    default void openFilePicker() {
    }

    default void onUploadStarted() {
    }

    default void onSessionExpired() {
    }

    default void onUploadUpdate(String id, int progress, int total) {
    }

    default void onUploadResponse(String id, int status, String response, int fileStatus) {
    }

    default void onUploadFailed(String id, Exception exception, int status) {
    }

    default void onDeleteComplete() {
    }

    default void onSuccess(String response) {
    }

    default void onUploadProgress(String fieldId, int progress, int max) {
    }

    default void onUploadError(String fieldId, Exception exception, int statusCode) {
    }

    default void onUploadFinished(String fieldId, int statusCode, String response, int extra) {
    }

    default void cancelCurrentAdapter() {
    }

    default void closeCurrentAdapter() {
    }

    default void refreshCurrentAdapter() {
    }

    default void showDialog() {
    }
}
