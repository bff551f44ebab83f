/*
 * Immutable capture format of width, height and frame rate, compared and hashed field by field.
 */
package app.meeting2;

public final class VideoCaptureSpec {
    private final int fps;
    private final int width;
    private final int height;

    /**
     * Parameters come in width, height, fps order, which differs from the field declaration order;
     * nothing here checks for zero or negative values.
     */
    public VideoCaptureSpec(final int width, final int height, final int fps) {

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

    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoCaptureSpec)) {
            return false;
        }
        final VideoCaptureSpec videoCaptureSpec = (VideoCaptureSpec) obj;
        if (this.width != videoCaptureSpec.width) {
            return false;
        }
        if (this.height != videoCaptureSpec.height) {
            return false;
        }
        if (this.fps != videoCaptureSpec.fps) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Example: 1280 x 720 at 30 fps gives (1280 * 31 + 720) * 31 + 30 = 40400 * 31 + 30 =
        // 1252430.
        return (((this.width * 31) + this.height) * 31) + this.fps;
    }

    public String toString() {
        return "VideoCaptureSpec(width=" + this.width + ", height=" + this.height + ", fps=" + this.fps + ')';
    }
}
