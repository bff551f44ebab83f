package app.media;

/**
 * State of a media track: Active while the native track is live, Ended once it has ended. Both carry
 * whether the track was muted.
 */
public abstract class TrackState {
    private final boolean muted;

    private TrackState(boolean muted) {
        this.muted = muted;
    }

    public final boolean isMuted() {
        return this.muted;
    }

    public static final class Active extends TrackState {
        public Active(boolean muted) {
            super(muted);
        }

        @Override
        public String toString() {
            return "Active(muted=" + isMuted() + ")";
        }
    }

    public static final class Ended extends TrackState {
        public Ended(boolean muted) {
            super(muted);
        }

        @Override
        public String toString() {
            return "Ended(muted=" + isMuted() + ")";
        }
    }
}
