/*
 * Shared no-op finally block for SafeRunner: the zero-argument invoke calls an empty method and
 * returns Unit, so nothing extra runs after the try.
 */
package app.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DefaultFinallyHandler extends Lambda implements Function0 {
    public static final DefaultFinallyHandler INSTANCE = new DefaultFinallyHandler();

    DefaultFinallyHandler() {
        super(0);
    }

    public final void doNothing() {
    }

    @Override
    public Object invoke() {
        doNothing();
        return Unit.INSTANCE;
    }
}
