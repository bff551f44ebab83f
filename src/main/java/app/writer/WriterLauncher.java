package app.writer;

import android.app.Activity;

/**
 * Contract for opening a document in the Writer app.
 */
public interface WriterLauncher {
    /**
     * Opens the given document in the Writer app.
     * @param activity Activity that starts the Writer app
     * @param resId    resource id
     * @param fId      file id
     * @param zuId     user id
     */
    void launchDocument(Activity activity, String resId, String fId, String zuId);
}
