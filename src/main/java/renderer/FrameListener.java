/*
 * Callbacks for a video view's first rendered frame and for changes in frame size or rotation.
 */
package renderer;

public interface FrameListener {
    void onFirstFrame();

    void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation);
}
