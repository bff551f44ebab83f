package app.util;

import cd.a_2;
import cd.l_2;
import dd.t_2;

/**
 * Runs tryCode. On an Exception it runs catchBlock and then logs. finallyBlock runs in every case.
 */
public abstract class SafeRunner {
    public static final void tryCatchFinally(
        a_2 tryCode,
        l_2 catchBlock,
        a_2 finallyBlock
    ){
        t_2.f(tryCode, "tryCode");
        t_2.f(catchBlock, "catchBlock");
        t_2.f(finallyBlock, "finallyBlock");


        try {
            tryCode.invoke();
        }
        catch (Exception e){
            // If catchBlock itself throws, the log call is skipped, but finallyBlock still runs.
            catchBlock.invoke(e);

            ExceptionLogger.logThrowable(e);
        }
        finally {
            finallyBlock.invoke();
        }
    }

    /**
     * Mask bit 2 swaps in the no-op catch handler and bit 4 the no-op finally handler, so mask 6
     * swaps both.
     */
    public static void tryCatchFinallyWithDefaults(a_2 tryCode, l_2 catchBlock, a_2 finallyBlock, int mask, Object arg4Object) {
        if ((mask & 2) != 0) {
            catchBlock = DefaultCatchHandler.INSTANCE;
        }

        if ((mask & 4) != 0) {
            finallyBlock = DefaultFinallyHandler.INSTANCE;
        }

        tryCatchFinally(tryCode, catchBlock, finallyBlock);
    }

}
