package app.util;

import Oc.F_2;
import cd.a_2;
import dd.u_2;

/**
 * Finally handler that does nothing, chosen by mask bit 4.
 */
final class DefaultFinallyHandler extends u_2 implements a_2 {
    public static final DefaultFinallyHandler INSTANCE = new DefaultFinallyHandler();

    DefaultFinallyHandler() {
        super(0);
    }

    public final void doNothing() {
    }

    @Override
    public Object invoke() {
        doNothing();
        return F_2.a;
    }
}
