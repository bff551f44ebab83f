package scroll;

/**
 * A fling scroller: the operations OverScrollerBase forwards to its OverScroller, plus
 * computeScrollOffset, which each implementation supplies to advance the animation.
 */
public abstract class Scroller
{
    public abstract boolean computeScrollOffset();

    public abstract void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY);

    public abstract void forceFinished(boolean finished);

    public abstract int getCurrX();

    public abstract int getCurrY();

    public abstract boolean isFinished();
}
