package files;

/**
 * Kinds of media a picker (AttachmentAdapter, the gallery sheet) is limited to.
 */
public final class MediaTypes {
    private MediaTypes() {
    }

    public enum FileType {
        /** Photos only: the profile photo and the group picture. */
        IMAGE
    }
}
