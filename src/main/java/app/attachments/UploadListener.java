/*
 * Callback receiving an uploaded CustomGallery item together with a string and an int.
 */
package app.attachments;

import app.attachment.CustomGallery;

public interface UploadListener {
    void onUploadResult(CustomGallery customGallery, String str, int i);
}
