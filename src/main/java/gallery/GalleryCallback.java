package gallery;

/**
 * What the task screen gets back from its attachment adapters (AttachmentAdapter takes the screen
 * as its callbacks.GalleryCallback): picker refresh/pause, the select-all state, and the upload
 * failures.
 */
public interface GalleryCallback extends callbacks.GalleryCallback {

    void refreshPlayer();

    void pausePlayer();

    void updateSelectAllState();

    void onBackgroundFailure(String message, Exception exception, int errorCode);

    void onFailure(String message, Exception exception, int errorCode);

    void onAttachmentsFailed(String url, int responseCode, String responseMessage, int status);
}
