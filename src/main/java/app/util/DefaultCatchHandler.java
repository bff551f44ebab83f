package app.util;

import Oc.F_2;
import cd.l_2;
import dd.t_2;
import dd.u_2;

/**
 * Catch handler that ignores the exception. tryCatchFinally still logs it after this returns.
 */
final class DefaultCatchHandler extends u_2 implements l_2 {
    public static final DefaultCatchHandler INSTANCE = new DefaultCatchHandler();

    DefaultCatchHandler() {
        super(1);
    }

    public final void invoke(Exception it) {
        t_2.f(it, "it");
    }

    @Override
    public Object invoke(Object p1) {
        invoke((Exception) p1);
        return F_2.a;
    }
}
