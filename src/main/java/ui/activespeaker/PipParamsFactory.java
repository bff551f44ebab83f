package ui.activespeaker;

import android.app.PictureInPictureParams;

/**
 * Holds only a static method, so callers never need an instance.
 */
public abstract class PipParamsFactory {
    /** Returns a new picture-in-picture parameters builder. */
    public static PictureInPictureParams.Builder newBuilder() {
        return new PictureInPictureParams.Builder();
    }
}
