package adapter;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets the comment icon's touches reach the holder's content tracker.
 */
class TouchForwarder implements View.OnTouchListener {
    final TouchListenerSetup setup;

    TouchForwarder(TouchListenerSetup setup) {
        this.setup = setup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Reads the tracker from the holder on every touch, not once at construction.
        setup.holder.contentTracker.handleTouch(event);
        // Not consumed, so the view still handles the touch itself
        return false;
    }
}
