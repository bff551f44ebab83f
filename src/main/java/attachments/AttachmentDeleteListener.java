package attachments;

import app.attachment.CustomGallery;

/** Told when an attachment row was deleted (on the server, or locally for an unsent file). */
public interface AttachmentDeleteListener {
    void onAttachmentDeleted(CustomGallery attachment, String fileId, int position);
}
