/*
 * Immutable value holding a capture width, height and frame rate; equality and hashing use all
 * three ints, so two specs with the same numbers are interchangeable as map keys.
 */
package app.protocol;

/**
 * Wanted capture size and frame rate of a camera or screen track (for example 1080 x 720 at 15 fps).
 */
public final class CaptureSpec {
    private final int width;
    private final int height;
    private final int fps;

    /**
     * Values are stored as given with no range check, so zero or negative sizes and rates pass
     * through unchanged.
     */
    public CaptureSpec(int width, int height, int fps) {
        this.width = width;
        this.height = height;
        this.fps = fps;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getFps() {
        return this.fps;
    }

    /** Same value as getFps. */
    public final int getFrameRate() {
        return this.fps;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The class is final, so instanceof cannot admit a subclass that would make equals
        // asymmetric.
        if (!(other instanceof CaptureSpec)) {
            return false;
        }
        CaptureSpec that = (CaptureSpec) other;
        return width == that.width && height == that.height && fps == that.fps;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself; for 1080, 720, 15 this gives
        // (1080*31+720)*31+15 = 1060215, and larger values wrap on overflow without error.
        return (Integer.hashCode(width) * 31 + Integer.hashCode(height)) * 31 + Integer.hashCode(fps);
    }

    @Override
    public String toString() {
        return "CaptureSpec(width=" + width + ", height=" + height + ", fps=" + fps + ")";
    }
}
