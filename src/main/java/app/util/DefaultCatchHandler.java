/*
 * No-op catch handler: the typed invoke only checks that the exception is non-null, and the
 * generic invoke casts its argument to Exception and returns Unit, so SafeRunner's own logging is
 * the only effect.
 */
package app.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DefaultCatchHandler extends Lambda implements Function1 {
    public static final DefaultCatchHandler INSTANCE = new DefaultCatchHandler();

    DefaultCatchHandler() {
        super(1);
    }

    public final void invoke(Exception it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override
    public Object invoke(Object exception) {
        invoke((Exception) exception);
        return Unit.INSTANCE;
    }
}
