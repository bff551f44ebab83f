// Stand-in for the WebRTC Android SDK (org.webrtc), which no registry serves and whose native code cannot load
// under Robolectric. Plain Java: only the members the app calls; no real media is captured, encoded or sent.
package org.webrtc;

import android.graphics.Point;
import android.view.View;

/** Stands in for org.webrtc.RendererCommon: scaling types, renderer events and the layout measure helper. */
public class RendererCommon {
    public enum ScalingType { SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_ASPECT_BALANCED }

    public interface RendererEvents {
        void onFirstFrameRendered();

        void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation);
    }

    public interface GlDrawer {
        void release();
    }

    /** Works out a view size from the measure specs and the frame size, keeping the frame aspect when it may. */
    public static class VideoLayoutMeasure {
        private ScalingType visibleFractionMatchOrientation = ScalingType.SCALE_ASPECT_BALANCED;
        private ScalingType visibleFractionMismatchOrientation = ScalingType.SCALE_ASPECT_BALANCED;

        public void setScalingType(ScalingType scalingType) {
            setScalingType(scalingType, scalingType);
        }

        public void setScalingType(ScalingType matchOrientation, ScalingType mismatchOrientation) {
            this.visibleFractionMatchOrientation = matchOrientation;
            this.visibleFractionMismatchOrientation = mismatchOrientation;
        }

        public Point measure(int widthSpec, int heightSpec, int frameWidth, int frameHeight) {
            int maxWidth = View.getDefaultSize(Integer.MAX_VALUE, widthSpec);
            int maxHeight = View.getDefaultSize(Integer.MAX_VALUE, heightSpec);
            if (frameWidth == 0 || frameHeight == 0 || maxWidth == 0 || maxHeight == 0) {
                return new Point(maxWidth, maxHeight);
            }
            boolean sameOrientation = (frameWidth > frameHeight) == (maxWidth > maxHeight);
            ScalingType type = sameOrientation ? visibleFractionMatchOrientation : visibleFractionMismatchOrientation;
            Point size = new Point(maxWidth, maxHeight);
            if (type == ScalingType.SCALE_ASPECT_FILL) {
                return size;
            }
            float aspect = frameWidth / (float) frameHeight;
            if (maxWidth / (float) maxHeight > aspect) {
                size.x = Math.round(maxHeight * aspect);
            } else {
                size.y = Math.round(maxWidth / aspect);
            }
            if (View.MeasureSpec.getMode(widthSpec) == View.MeasureSpec.EXACTLY) {
                size.x = maxWidth;
            }
            if (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.EXACTLY) {
                size.y = maxHeight;
            }
            return size;
        }
    }
}
