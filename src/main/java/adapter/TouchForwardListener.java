/*
 * Passes each touch on its view to the content tracker of the runnable's holder, returning false
 * so the touch is not consumed.
 */
package adapter;

import android.view.MotionEvent;
import android.view.View;

class TouchForwardListener implements View.OnTouchListener {
    final TouchAttachRunnable runnable;

    TouchForwardListener(TouchAttachRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        runnable.holder.contentTracker.handleTouch(event);
        return false;
    }
}
