package renderer;

/**
 * Receives first-frame and resolution events forwarded by RendererView.
 */
public interface FrameListener {
    void onFirstFrame();

    void onFrameResolutionChanged(int i, int i2, int i3);
}
