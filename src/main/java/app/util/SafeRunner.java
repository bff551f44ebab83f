/*
 * Runs a Kotlin function block from Java and turns any exception into logging. tryCatchFinally
 * invokes tryCode, hands an Exception to catchBlock and then logs it, and runs finallyBlock in
 * every case. The one-argument form reaches it through tryCatchFinallyWithDefaults, whose mask
 * bits swap in the no-op handlers.
 */
package app.util;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class SafeRunner {
    public static final void tryCatchFinally(
        Function0 tryCode,
        Function1 catchBlock,
        Function0 finallyBlock
    ){
        Intrinsics.checkNotNullParameter(tryCode, "tryCode");
        Intrinsics.checkNotNullParameter(catchBlock, "catchBlock");
        Intrinsics.checkNotNullParameter(finallyBlock, "finallyBlock");


        try {
            tryCode.invoke();
        }
        catch (Exception e){
            // The handler runs before the log, so if it throws, the log is skipped, though the
            // finally block still runs.
            catchBlock.invoke(e);

            ExceptionLogger.logThrowable(e);
        }
        finally {
            finallyBlock.invoke();
        }
    }

    /** tryCatchFinally with the default handlers: the catch only logs, nothing runs finally. */
    public static void tryCatchFinally(Function0 tryCode) {
        // Mask 6 sets bits 2 and 4, so both null handlers are replaced.
        tryCatchFinallyWithDefaults(tryCode, null, null, 6, null);
    }

    public static void tryCatchFinallyWithDefaults(Function0 tryCode, Function1 catchBlock, Function0 finallyBlock, int mask, Object arg4Object) {
        if ((mask & 2) != 0) {
            catchBlock = DefaultCatchHandler.INSTANCE;
        }

        if ((mask & 4) != 0) {
            finallyBlock = DefaultFinallyHandler.INSTANCE;
        }

        tryCatchFinally(tryCode, catchBlock, finallyBlock);
    }


    /** Runs block; an exception it throws is logged instead of propagating. */
    public static void execute(Function0<kotlin.Unit> block) {
        try {
            block.invoke();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
}
