/*
 * Completes OverScrollerBase by forwarding computeScrollOffset to the shared OverScroller, which
 * advances its current position.
 */
package scroll;

import android.content.Context;

public class ScrollerImpl extends OverScrollerBase
{
    public ScrollerImpl(Context context) {
        super(context);
    }

    @Override
    public boolean computeScrollOffset() {
        return this.scroller.computeScrollOffset();
    }
}
