/*
 * Enum of the two media kinds, each carrying the lowercase string value returned by getValue.
 */
package app.meeting2;

public enum MediaType2 {
    AUDIO("audio"),
    VIDEO("video");

    public static final MediaTypeCompanion Companion = new MediaTypeCompanion();
    private final String value;

    MediaType2(final String value) {

        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    /**
     * Companion with no members beyond its private constructor.
     */
    public static final class MediaTypeCompanion {
        private MediaTypeCompanion() {
        }
    }
}
