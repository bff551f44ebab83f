/*
 * Enum of stream kinds, each tied to the lowercase string returned by getValue.
 */
package app.meeting2;

public enum StreamType {
    AUDIO("audio"),
    VIDEO("video"),
    /**
     * The string value is "datachannel", written as one word.
     */
    DATA_CHANNEL("datachannel"),
    /**
     * Maps to "screen", not the "screen_share" that ShareType uses.
     */
    SCREEN_SHARE("screen");

    public static final StreamTypeCompanion Companion = new StreamTypeCompanion();
    private final String value;

    StreamType(final String value) {

        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    public static final class StreamTypeCompanion {
        private StreamTypeCompanion() {
        }
    }
}
