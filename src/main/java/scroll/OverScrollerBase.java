/*
 * Adapts android.widget.OverScroller to the Scroller base type by forwarding fling, stop, position
 * and finished queries to one OverScroller built from the given context. Subclasses reach it
 * through the protected field, as ScrollerImpl does for computeScrollOffset.
 */
package scroll;

import android.content.Context;
import android.widget.OverScroller;

public abstract class OverScrollerBase extends Scroller
{
    protected final OverScroller scroller;
    private boolean flingActive;

    public OverScrollerBase(Context context) {
        this.flingActive = false;
        this.scroller = new OverScroller(context);
    }

    @Override
    public void fling(int n, int n2, int n3, int n4, int n5, int n6, int n7, int n8, int n9, int n10) {
        // All ten arguments go to OverScroller.fling unchanged and in the same order.
        this.scroller.fling(n, n2, n3, n4, n5, n6, n7, n8, n9, n10);
    }

    @Override
    public void forceFinished(boolean forceFinished) {
        this.scroller.forceFinished(forceFinished);
    }

    @Override
    public int getCurrX() {
        return this.scroller.getCurrX();
    }

    @Override
    public int getCurrY() {
        return this.scroller.getCurrY();
    }

    @Override
    public boolean isFinished() {
        return this.scroller.isFinished();
    }
}
